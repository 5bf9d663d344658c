/*
 * Fills RemoveLBSDialog's btnSure field from a layout and sets it back to null on unbind, throwing
 * if unbind is called a second time.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class RemoveLBSDialog_ViewBinding implements Unbinder {
    public RemoveLBSDialog target;

    @UiThread
    public RemoveLBSDialog_ViewBinding(RemoveLBSDialog target) {
        // Uses the decor view as the search root, which finds the button only once the dialog's
        // content has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemoveLBSDialog_ViewBinding(RemoveLBSDialog target, View source) {
        this.target = target;

        // Throws if btn_sure is absent or is not a Button.
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemoveLBSDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSure = null;
    }
}
