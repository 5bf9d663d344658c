/*
 * Binds ShareChatDialog's eight view fields from the inflated dialog view and releases them again.
 * The constructor finds each view by id and casts it to the field type, and the description names
 * the field in the error raised when a required view is missing. unbind drops the back-reference
 * and nulls every field, so the dialog no longer holds the views.
 */
package com.pelmevex.app101945.wedgit.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShareChatDialog_ViewBinding implements Unbinder {
    private ShareChatDialog dialog;

    public ShareChatDialog_ViewBinding(ShareChatDialog dialog, View view) {
        this.dialog = dialog;
        dialog.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The avatar field is bound from the id simpleDraweeView, whose name differs from the
        // field's.
        dialog.smvAvatar = Utils.findRequiredViewAsType(view, R.id.simpleDraweeView, "field 'smvAvatar'", SimpleDraweeView.class);
        dialog.smvImage = Utils.findRequiredViewAsType(view, R.id.smv_image, "field 'smvImage'", SimpleDraweeView.class);
        dialog.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        dialog.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        dialog.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
        dialog.tvCancel = Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        dialog.tvSend = Utils.findRequiredViewAsType(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareChatDialog dialog = this.dialog;
        // The cleared back-reference is how a repeated unbind is detected, and that second call
        // throws IllegalStateException.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.dialog = null;
            dialog.recyclerView = null;
            dialog.smvAvatar = null;
            dialog.smvImage = null;
            dialog.tvName = null;
            dialog.tvContent = null;
            dialog.etContent = null;
            dialog.tvCancel = null;
            dialog.tvSend = null;
        }
    }
}
