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

    public List<FileEntity> selectedFiles = new ArrayList<>();
    public boolean needCrop;
    public DataListener<List<FileEntity>> resultListener;

    public static PhotoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the edited files to the result listener and ends the session; the next session gets a
     * new list, so the screens still showing this one keep their files.
     */
    public void finishEditing() {
        List<FileEntity> result = selectedFiles;
        DataListener<List<FileEntity>> listener = resultListener;
        selectedFiles = new ArrayList<>();
        needCrop = false;
        resultListener = null;
        if (listener != null) {
            listener.getData(result);
        }
    }
}
