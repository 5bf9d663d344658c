package photo;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

import listener.DataListener;

/**
 * The photos picked in the current pick-and-edit session: the edit and crop screens read
 * selectedFiles, and finishEditing hands them to the listener of whoever started the pick.
 */
public class PhotoManager {

    private static final PhotoManager INSTANCE = new PhotoManager();

    public final List<FileEntity> selectedFiles = new ArrayList<>();
    public boolean needCrop;
    public DataListener<List<FileEntity>> resultListener;

    public static PhotoManager getInstance() {
        return INSTANCE;
    }

    /** Hands the edited files to the result listener and ends the session. */
    public void finishEditing() {
        List<FileEntity> result = new ArrayList<>(selectedFiles);
        DataListener<List<FileEntity>> listener = resultListener;
        selectedFiles.clear();
        needCrop = false;
        resultListener = null;
        if (listener != null) {
            listener.getData(result);
        }
    }
}
