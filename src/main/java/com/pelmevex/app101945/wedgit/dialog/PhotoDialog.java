/*
 * Works in two modes, chosen by whether a Listener is set when show runs. With a Listener, a
 * record-video and pick-photo list calls it back. Without one, a single item starts the chooser
 * intent taken from the web page's FileChooserParams. The receiver stored by either file-callback
 * setter is then answered once. It gets the picker's result through a PickFragment with no view,
 * or RESULT_CANCELED when the dialog closes without the item being tapped or the picker cannot
 * start.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Lets the user pick files for a web page's file input. The picked files, or none when the user
 * backs out, go to the page's callback exactly once.
 */
public class PhotoDialog {
    private final Context context;
    private AlertDialog dialog;
    private Intent chooserIntent;
    private Receiver receiver;
    private DialogInterface.OnDismissListener onDismissListener;

    /** The older screens' choice: record a video, pick a photo, or cancel. */
    public interface Listener {
        void onRecordVideo(android.view.View view);

        void onChoosePhoto(android.view.View view);

        void onCancel(android.view.View view);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Receiver {
        void receive(int resultCode, Intent data);
    }

    public PhotoDialog(Context context) {
        this.context = context;
    }

    public void setFilePathCallback(final ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        chooserIntent = params.createIntent();
        // The receiver turns a result code and intent into the Uri array the page expects through
        // parseResult, then passes it to the page's callback.
        receiver = (resultCode, data) -> callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    }

    /**
     * Wires the same receiver for the other WebChromeClient package's callback and params types.
     */
    public void setX5FilePathCallback(final com.tencent.smtt.sdk.ValueCallback<Uri[]> callback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        chooserIntent = params.createIntent();
        receiver = (resultCode, data) -> callback.onReceiveValue(com.tencent.smtt.sdk.WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show() {
        if (listener != null) {
            dialog = new AlertDialog.Builder(context)
                    .setItems(new String[]{"拍摄视频", "从相册选择"}, (d, which) -> {
                        if (which == 0) listener.onRecordVideo(null);
                        else listener.onChoosePhoto(null);
                    })
                    .setNegativeButton("取消", (d, which) -> listener.onCancel(null))
                    .create();
            dialog.setOnDismissListener(onDismissListener);
            dialog.show();
            return;
        }
        // The receiver is captured here, so a later setter call does not change which callback
        // this dialog answers.
        final Receiver pending = receiver;
        // A one-element array lets the lambdas share a flag. A tap sets it before the dialog
        // dismisses, so a cancel is sent only when the dialog is closed without picking. The
        // caller's dismiss listener runs after that.
        final boolean[] handled = {false};
        dialog = new AlertDialog.Builder(context)
                .setItems(new String[]{"从相册或文件选择"}, (d, which) -> {
                    handled[0] = true;
                    pick(pending);
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (!handled[0] && pending != null) {
                pending.receive(Activity.RESULT_CANCELED, null);
            }
            if (onDismissListener != null) {
                onDismissListener.onDismiss(d);
            }
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void pick(Receiver pending) {
        if (pending == null) {
            return;
        }
        // Without a FragmentActivity there is nothing to host the picker, and without an intent
        // there is nothing to start. In either case the page is sent a cancel so it is not left
        // waiting.
        if (!(context instanceof FragmentActivity) || chooserIntent == null) {
            pending.receive(Activity.RESULT_CANCELED, null);
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.intent = chooserIntent;
        fragment.receiver = pending;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "photo_dialog_pick").commitAllowingStateLoss();
    }

    /**
     * Starts the picker from the page's screen and hands back its result, then removes itself.
     */
    public static class PickFragment extends Fragment {
        /**
         * Both are plain fields set by pick before the fragment is added, so a fragment the system
         * recreates has them null.
         */
        Intent intent;
        Receiver receiver;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // With no intent there is nothing to start, so the fragment only removes itself.
            if (intent == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            try {
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                // If starting the intent throws, for example because no app can handle it, the
                // page is told the pick was cancelled.
                finish(Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            finish(resultCode, data);
        }

        private void finish(int resultCode, Intent data) {
            if (receiver != null) {
                receiver.receive(resultCode, data);
                // The receiver is cleared after the first call so it is answered at most once.
                receiver = null;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
