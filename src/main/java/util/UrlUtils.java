package util;

/** Url helpers for image addresses. */
public class UrlUtils {

    /** Escapes '#' ("jing") in a url so it is not read as a fragment; null gives "". */
    public static String relpaceJING(String url) {
        if (url == null) {
            return "";
        }
        return url.replace("#", "%23");
    }
}
