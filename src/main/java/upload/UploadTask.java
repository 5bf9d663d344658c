package upload;

import java.util.ArrayList;
import java.util.List;

/**
 * A background publish job made of file uploads. State 1 = uploading, 2 = done, 3 = cancelled.
 * A task is listed in UploadTaskManager.tasks until it is cancelled.
 */
public abstract class UploadTask {

    public static final int STATE_UPLOADING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_CANCELLED = 3;

    protected int taskState = STATE_UPLOADING;
    protected final List<FileUploadTask> fileUploadTasks = new ArrayList<>();

    public int getTaskState() {
        return taskState;
    }

    public List<FileUploadTask> getFileUploadTasks() {
        return fileUploadTasks;
    }

    /** One unit per file. */
    public float getTotalProgress() {
        return fileUploadTasks.size();
    }

    /** Sum of the files' progress, each 0..1. */
    public float getCurrentProgress() {
        float sum = 0;
        for (FileUploadTask task : fileUploadTasks) {
            sum += task.getProgress();
        }
        return sum;
    }

    public void cancel() {
        taskState = STATE_CANCELLED;
        UploadTaskManager.getInstance().tasks.remove(this);
    }
}
