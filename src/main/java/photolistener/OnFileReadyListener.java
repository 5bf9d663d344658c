package photolistener;

import java.io.File;

/** The picture a photo view shows is on disk: the file and the path it was shown from. */
public interface OnFileReadyListener {
    void onFileReady(File file, String path);
}
