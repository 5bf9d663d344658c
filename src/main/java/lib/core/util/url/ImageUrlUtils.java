package lib.core.util.url;

/** Normalises image urls from the server. */
public class ImageUrlUtils {

    /** Trims the url and gives a protocol-relative one ("//host/x") the https scheme. */
    public static String format(String url) {
        if (url == null) {
            return "";
        }
        String u = url.trim();
        return u.startsWith("//") ? "https:" + u : u;
    }
}
