package upload;

/** The upload of one file of an UploadTask; progress runs from 0 to 1. */
public class FileUploadTask {

    private float progress;
    private boolean cancelled;

    public float getProgress() {
        return progress;
    }

    public void cancelUpload() {
        cancelled = true;
    }
}
