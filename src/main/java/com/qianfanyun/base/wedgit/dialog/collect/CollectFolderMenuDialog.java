/*
 * Shows a one-item menu for a collect folder, titled with the folder's name, whose only action
 * asks the server to delete it. The folder travels in the fragment arguments, so onCreateDialog
 * can read it back even after the fragment manager recreates the dialog. The delete listener is
 * set in code and is called only after the server reports success.
 */
package com.qianfanyun.base.wedgit.dialog.collect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.qianfanyun.base.apiservice.CollectService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CollectFolderEntity;

import callback.HttpCallback;
import http.HttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The menu of one collect folder: delete it (the default folder can't be deleted).
 */
public class CollectFolderMenuDialog extends DialogFragment {

    private CollectFolderEntity folder;
    private Function0<Unit> onDeleteListener;

    /** For the fragment manager, which makes the dialog again when its screen is made again. */
    public CollectFolderMenuDialog() {
    }

    public CollectFolderMenuDialog(CollectFolderEntity folder) {
        Bundle arguments = new Bundle();
        // Stored as a Serializable under the key "folder", which is the key that onCreateDialog
        // reads.
        arguments.putSerializable("folder", folder);
        setArguments(arguments);
    }

    /** Runs after the folder was deleted on the server. */
    public void setOnDeleteListener(Function0<Unit> listener) {
        this.onDeleteListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments rather than kept from the constructor, so a dialog rebuilt
        // through the no-argument constructor still gets the folder from its saved arguments.
        folder = (CollectFolderEntity) requireArguments().getSerializable("folder");
        return new AlertDialog.Builder(requireContext())
                .setTitle(folder.getName())
                .setItems(new String[]{"删除收藏夹"}, (dialog, which) -> delete())
                .setNegativeButton("取消", null)
                .create();
    }

    private void delete() {
        // The default folder (getIsDefault() == 1) is refused locally with a notice, and no server
        // call is made.
        if (folder.getIsDefault() == 1) {
            Toast.makeText(requireContext(), "默认收藏夹不能删除", Toast.LENGTH_SHORT).show();
            return;
        }
        // The application context is captured because the response may arrive after this dialog
        // has closed, and requireContext() would then throw.
        final android.content.Context context = requireContext().getApplicationContext();
        HttpClient.getInstance().create(CollectService.class).deleteFolder(folder.getId())
                .enqueue(new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> response) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        // The listener is optional; the success notice shows whether or not a
                        // listener was set.
                        if (onDeleteListener != null) {
                            onDeleteListener.invoke();
                        }
                    }
                });
    }
}
