/*
 * Inflates and binds a one-button confirmation layout in its constructor and exposes that button
 * so the caller can attach its own click handling. The dialog itself sets no listener on it.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;

public class RemoveLBSDialog extends Dialog{

    @BindView(R.id.btn_sure)
    Button btnSure;

    public Button getBtnSure() {
        return btnSure;
    }

    public Context context;

    public RemoveLBSDialog(Context context){
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_lbs,null,false);
        setContentView(view);
        // Binding runs right after setContentView, so btnSure is non-null by the time either
        // constructor returns.
        ButterKnife.bind(this, view);
    }

    public RemoveLBSDialog(Context context, int themeResId){
        super(context, themeResId);
        this.context = context;
        initView();
    }

}
