package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * A plain Dialog (not a fragment) showing getLayoutId(): on create it binds the ButterKnife
 * fields, then runs init(), initView(), setListener() and initWindow(this).
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    public void init() {
    }

    public void initView() {
    }

    public void setListener() {
    }

    public void initWindow(Dialog dialog) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
        initView();
        setListener();
        initWindow(this);
    }
}
