/*
 * Shows a centered hint dialog with a title, a content text and two buttons; each button calls an
 * optional listener and then closes the dialog. Either constructor inflates the layout, binds the
 * views, sizes the window and attaches the button handlers. setTitleAndContent and setButtons can
 * therefore be called right after construction and before show.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.wangjing.utilslibrary.DensityUtils;

public class UmengDialog extends Dialog {

    @BindView(R.id.dialog_title)
    TextView dialog_title;
    @BindView(R.id.dialog_content)
    TextView dialog_content;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;
    public Context context;
    public ButtonClickListener listener;


    public interface ButtonClickListener {
        void onCancel(View v);

        void onConfirm(View v);
    }


    public UmengDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_hint, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window m_Window = getWindow();
        //设置弹窗居中
        m_Window.setGravity(Gravity.CENTER);
        m_Window.setWindowAnimations(R.style.qf_anim_bottom);
        // The window is the screen width minus 36 dp; on a 1080 px screen at density 3 that is
        // 1080 - 108 = 972 px.
        m_Window.setLayout(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 36), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must come after the bind call, because the handlers are attached to the bound buttons.
        bindListeners();
    }

    public final void bindListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog is dismissed; with no listener, the button
                // only closes the dialog.
                if (listener != null) listener.onCancel(v);
                UmengDialog.this.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm(v);
                UmengDialog.this.dismiss();
            }
        });
    }

    public UmengDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * The listener is read at click time, so calling this again replaces the callbacks for both
     * buttons.
     */
    public void setButtons(String confirmText, String cancelText, ButtonClickListener listener) {
        btnSure.setText(confirmText);
        btnCancel.setText(cancelText);
        this.listener = listener;
    }

    public void setTitleAndContent(String title, String content) {
        dialog_title.setText(title);
        dialog_content.setText(content);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
