/*
 * Resolves the dialog's title, content and two button views by id into its fields; unbind clears
 * the target reference and all four fields. The one-argument constructor searches the dialog's
 * decor view, so the dialog's content must be set first.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class UmengDialog_ViewBinding implements Unbinder {
    public UmengDialog target;

    @UiThread
    public UmengDialog_ViewBinding(UmengDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UmengDialog_ViewBinding(UmengDialog target, View source) {
        this.target = target;

        target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
        target.dialog_content = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialog_content'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        // Each lookup throws if the id is absent or the view is not of the requested class, so a
        // layout mismatch fails at bind time.
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UmengDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialog_title = null;
        target.dialog_content = null;
        target.btnCancel = null;
        target.btnSure = null;
    }
}
