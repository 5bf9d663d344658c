package fileuri;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** A uri for a local file. */
public class FileUriUtils {

    public static Uri getUriForPath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
