package photopicker;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

/** Receives the files picked with PhotoPicker. */
public interface ResultListener {
    void onResult(List<FileEntity> list);
}
