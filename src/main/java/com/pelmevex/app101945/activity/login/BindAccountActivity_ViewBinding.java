/*
 * Fills the activity's eight @BindView fields from the layout and clears them on unbind. The
 * constructor looks up each id under the given root and throws if a view is missing or, for typed
 * lookups, has the wrong type. unbind nulls the fields once and throws on a second call. No click
 * listeners are set here; the activity wires its own.
 */
package com.pelmevex.app101945.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

public class BindAccountActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a second unbind sees null and throws.
     */
    public BindAccountActivity target;

    @UiThread
    public BindAccountActivity_ViewBinding(BindAccountActivity bindAccountActivity) {
        // Looks up views from the decor view, so the activity must have set its content view
        // first.
        this(bindAccountActivity, bindAccountActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        BindAccountActivity bindAccountActivity = this.target;
        if (bindAccountActivity != null) {
            this.target = null;
            // Nulling the fields on the activity drops its references to the views after unbind.
            bindAccountActivity.v_edit_username = null;
            bindAccountActivity.v_edit_password = null;
            bindAccountActivity.edit_username = null;
            bindAccountActivity.edit_password = null;
            bindAccountActivity.btn_login = null;
            bindAccountActivity.tv_forget = null;
            bindAccountActivity.btn_finish = null;
            bindAccountActivity.toolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public BindAccountActivity_ViewBinding(BindAccountActivity bindAccountActivity, View view) {
        this.target = bindAccountActivity;
        // The two divider views are bound as plain View, so no type check is done.
        bindAccountActivity.v_edit_username = Utils.findRequiredView(view, R.id.v_edit_username, "field 'v_edit_username'");
        bindAccountActivity.v_edit_password = Utils.findRequiredView(view, R.id.v_edit_password, "field 'v_edit_password'");
        // A view of the wrong class makes findRequiredViewAsType throw IllegalStateException
        // instead of failing later with a cast error.
        bindAccountActivity.edit_username = Utils.findRequiredViewAsType(view, R.id.edit_username, "field 'edit_username'", EditText.class);
        bindAccountActivity.edit_password = Utils.findRequiredViewAsType(view, R.id.edit_password, "field 'edit_password'", EditText.class);
        bindAccountActivity.btn_login = Utils.findRequiredViewAsType(view, R.id.btn_login, "field 'btn_login'", VariableStateButton.class);
        bindAccountActivity.tv_forget = Utils.findRequiredViewAsType(view, R.id.tv_forget, "field 'tv_forget'", TextView.class);
        bindAccountActivity.btn_finish = Utils.findRequiredViewAsType(view, R.id.btn_finish, "field 'btn_finish'", RelativeLayout.class);
        bindAccountActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
