/*
 * Shows a bottom-anchored, screen-wide action sheet of six rows and passes row taps to a listener
 * the caller supplies. The constructor inflates the layout, sizes and animates the window, then
 * wires every row to this dialog's onClick. The caller then calls setOptions to hide the rows that
 * do not apply and to register the listener. Only the cancel row closes the dialog itself; the
 * other rows leave it open and let the listener decide.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.pelmevex.app101945.R;
import com.wangjing.utilslibrary.DensityUtils;

public class PaiItemDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public LinearLayout contentView;
    public LinearLayout manager, copy, blacklist, delete, report, cancel;

    public PaiItemListener listener;

    /**
     * Callbacks for the five action rows; cancel has no callback because the dialog handles it by
     * dismissing.
     */
    public interface PaiItemListener {
        void onManager();
        void onCopy();
        void onBlacklist();
        void onDelete();
        void onReport();
    }

    public PaiItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pai_item, null);
        setContentView(contentView);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        window.setLayout(DensityUtils.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        bindItems();
    }

    /**
     * Must run after setContentView, because the lookups search the inflated content view; a
     * missing id would make the following setOnClickListener calls throw.
     */
    public final void bindItems() {
        manager = (LinearLayout) contentView.findViewById(R.id.pai_item_manager);
        copy = (LinearLayout) contentView.findViewById(R.id.pai_item_copy);
        blacklist = (LinearLayout) contentView.findViewById(R.id.pai_item_blacklist);
        delete = (LinearLayout) contentView.findViewById(R.id.pai_item_delete);
        report = (LinearLayout) contentView.findViewById(R.id.pai_item_report);
        cancel = (LinearLayout) contentView.findViewById(R.id.pai_item_cancel);

        manager.setOnClickListener(this);
        copy.setOnClickListener(this);
        blacklist.setOnClickListener(this);
        delete.setOnClickListener(this);
        report.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void onContentReady() {

    }

    /**
     * Rows are only ever hidden here, never shown again, so a second call cannot bring back a row
     * an earlier call removed. For example, isSelf=true with isAdmin=false leaves copy, delete and
     * cancel visible.
     */
    public void setOptions(boolean isSelf, boolean isAdmin, PaiItemListener listener) {
        if (isSelf) {
            blacklist.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.GONE);
        }
        if (!isAdmin) {
            manager.setVisibility(View.GONE);
        }
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the five action rows do nothing when tapped.
        switch (v.getId()) {
            case R.id.pai_item_blacklist:
                if (listener != null) listener.onBlacklist();
                break;
            case R.id.pai_item_cancel:
                this.dismiss();
                break;
            case R.id.pai_item_copy:
                if (listener != null) listener.onCopy();
                break;
            case R.id.pai_item_delete:
                if (listener != null) listener.onDelete();
                break;
            case R.id.pai_item_manager:
                if (listener != null) listener.onManager();
                break;
            case R.id.pai_item_report:
                if (listener != null) listener.onReport();
                break;
        }
    }
}
