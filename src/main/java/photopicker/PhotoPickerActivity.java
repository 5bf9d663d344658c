/*
 * Carries out the pick that PhotoPicker.start set up. It opens the system chooser for images and
 * videos and turns the chosen content uris into FileEntity items for the picker's result listener.
 * When nothing comes back, it calls the cancel listener instead. PhotoPicker.current is the
 * hand-off between the two classes: this screen reads it on creation and clears it once a result
 * arrives. The screen finishes itself after every result.
 */
package photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with no view of its own: it opens the system's content picker for PhotoPicker.current
 * and hands the picked files (type 0 image, 2 video) to its listener, or calls its cancel listener.
 */
public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    private PhotoPicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = PhotoPicker.current;
        // With no pending pick there is nothing to run, so the screen closes at once.
        if (picker == null) {
            finish();
            return;
        }
        // After the screen is recreated the chooser is already open, so it is not launched again;
        // picker still comes from current, which stays set until the result arrives.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            // Multiple selection is offered only when more than one file may be picked; the limit
            // itself is enforced when the result is read.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.maxSelectNum > 1);
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        PhotoPicker.current = null;
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            // When ClipData is present its items are taken and getData is not read.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            if (picker.cancelListener != null) {
                picker.cancelListener.cancel();
            }
        } else if (picker.resultListener != null) {
            List<FileEntity> files = new ArrayList<>();
            for (Uri uri : uris) {
                // Picks beyond maxSelectNum are dropped: with a limit of 3 and 5 picked, the first
                // 3 are kept.
                if (files.size() >= picker.maxSelectNum) {
                    break;
                }
                String mime = getContentResolver().getType(uri);
                FileEntity file = new FileEntity();
                file.setPath(uri.toString());
                // The path is the content uri as a string, not a file path; an unknown or
                // non-video type counts as an image (0).
                file.setType(mime != null && mime.startsWith("video/") ? 2 : 0);
                files.add(file);
            }
            picker.resultListener.onResult(files);
        }
        finish();
    }
}
