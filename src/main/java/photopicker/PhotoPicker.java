package photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app101945.entity.js.JsUploadOptions;
import com.wangjing.utilslibrary.AppStateUtils;

import pickerconfig.PickerConfig;

/**
 * Picks images and videos: a builder of the options, then start(listener) opens the system's
 * content picker (PhotoPickerActivity) over the top screen and hands the picked files on.
 */
public class PhotoPicker {

    /** The picker that is open now; PhotoPickerActivity reads it. */
    static PhotoPicker current;

    int useCameraType;
    int maxSelectNum = 9;
    boolean canTakePhoto = true;
    boolean photoFirst = true;
    boolean cropEnabled;
    boolean showTakePhoto = true;
    PickerConfig.Option.SelectType selectType = PickerConfig.Option.SelectType.ALL;
    PickerConfig.Option.Style style = PickerConfig.Option.Style.DEFAULT;
    PickerConfig.Option.Scene scene;
    JsUploadOptions jsUploadOptions;
    CancelListener cancelListener;
    ResultListener resultListener;

    /** Called when the user leaves the picker without picking. */
    public interface CancelListener {
        void cancel();
    }

    /** A new picker with the default options. */
    public static PhotoPicker getInstance() {
        return new PhotoPicker();
    }

    public PhotoPicker setUseCameraType(int useCameraType) {
        this.useCameraType = useCameraType;
        return this;
    }

    public PhotoPicker setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PhotoPicker setCanTakePhoto(boolean canTakePhoto) {
        this.canTakePhoto = canTakePhoto;
        return this;
    }

    public PhotoPicker setPhotoFirst(boolean photoFirst) {
        this.photoFirst = photoFirst;
        return this;
    }

    public PhotoPicker setSelectType(PickerConfig.Option.SelectType selectType) {
        this.selectType = selectType;
        return this;
    }

    public PhotoPicker setStyle(PickerConfig.Option.Style style) {
        this.style = style;
        return this;
    }

    public PhotoPicker setScene(PickerConfig.Option.Scene scene) {
        this.scene = scene;
        return this;
    }

    public PhotoPicker setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return this;
    }

    public PhotoPicker setShowTakePhoto(boolean showTakePhoto) {
        this.showTakePhoto = showTakePhoto;
        return this;
    }

    /** A web page's upload request: its upload count limits the pick. */
    public PhotoPicker setJsUploadOptions(JsUploadOptions jsUploadOptions) {
        this.jsUploadOptions = jsUploadOptions;
        if (jsUploadOptions != null && jsUploadOptions.getUploadNum() > 0) {
            this.maxSelectNum = jsUploadOptions.getUploadNum();
        }
        return this;
    }

    public PhotoPicker showCamera(boolean showCamera) {
        this.showTakePhoto = showCamera;
        return this;
    }

    public PhotoPicker setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /** Opens the picker over the top screen; the listener gets the picked files. */
    public void start(ResultListener listener) {
        this.resultListener = listener;
        Context context = AppStateUtils.getTopActivity();
        if (context == null) {
            context = AppStateUtils.getAppContext();
        }
        if (context == null) {
            return;
        }
        current = this;
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
