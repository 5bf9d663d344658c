package editcallback;

import listener.DataListener;

/**
 * Holds the callback of the screen that opened the picture editor; the editor hands it the
 * saved file's path and clears it when it closes.
 */
public class EditPicCallbacks {

    public static final EditPicCallbacks manager = new EditPicCallbacks();

    private DataListener<String> callback;

    public DataListener<String> getCallback() {
        return callback;
    }

    public void setCallback(DataListener<String> callback) {
        this.callback = callback;
    }
}
