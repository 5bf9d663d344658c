/*
 * Shows a small, non-modal notice at the left edge saying who sent which gift and how many.
 * setData must run before show, because initView reads displayEntity when the view is built and
 * configWindow places the window from offsetIndex. addPending stops show from queuing a second add
 * while the first transaction is still pending. onAttach clears the flag, after which isAdded
 * takes over.
 */
package com.pelmevex.app101945.wedgit.dialog.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.base.BaseDialog;
import com.pelmevex.app101945.entity.gift.GiftDisplayEntity;
import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.util.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class GiftDisplayDialog extends BaseDialog {

    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.sdv_gift_cover)
    SimpleDraweeView sdvGiftCover;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;

    private GiftDisplayEntity displayEntity;
    /**
     * Stacks notices vertically, 55dp per step from the vertically centered position. For example,
     * index 2 gives y = 110dp, with x fixed at 15dp.
     */
    private int offsetIndex = 0;
    /**
     * True from the moment show queues the add until onAttach runs.
     */
    private boolean addPending = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        addPending = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_toast;
    }

    @Override
    protected void initView() {
        // With no data set, the layout keeps its default views and text.
        if(displayEntity != null){
            FrescoUtil.loadImage(sdvAvatar, Uri.parse(displayEntity.getAvatar()));
            tvUserName.setText(displayEntity.getUserName());
            tvGiftName.setText(getString(R.string.send_gift) + displayEntity.getGiftName());
            sdvGiftCover.setImageURI(Uri.parse(displayEntity.getGiftCover()));
            tvGiftNum.setText("×" + displayEntity.getGiftCount());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void configWindow(Dialog dialog) {
        // Assigning flags directly replaces any earlier window flags. NOT_TOUCH_MODAL together
        // with NOT_FOCUSABLE lets touches outside the notice reach the window behind it, and
        // leaves focus and the keyboard with that window.
        dialog.getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        dialog.getWindow().getAttributes().x = DisplayUtil.dpToPx(getContext(), 15.0F);
        dialog.getWindow().getAttributes().y = DisplayUtil.dpToPx(getContext(), 55.0F) * offsetIndex;
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_left_toast);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setData(GiftDisplayEntity entity, int offsetIndex){
        displayEntity = entity;
        this.offsetIndex = offsetIndex;
    }

    public void show(FragmentManager fragmentManager){
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Checking both conditions covers the gap between committing the add and the fragment
        // becoming attached, when isAdded is still false.
        if(!isAdded() && !addPending){
            addPending = true;
            ft.add(this, getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the fragment with state loss allowed. It does nothing when the fragment is not
     * attached or not added.
     */
    @Override
    public void dismiss() {
        if(getFragmentManager() != null){
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if(isAdded()){
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
