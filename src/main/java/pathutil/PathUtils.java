package pathutil;

/** Local file paths. */
public class PathUtils {

    /** The plain path of a file given as a path or a file:// uri. */
    public static String toLocalPath(String path) {
        return path != null && path.startsWith("file://") ? path.substring(7) : path;
    }
}
