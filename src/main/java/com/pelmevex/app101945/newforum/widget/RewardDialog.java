/*
 * Shows a bottom-anchored, full-width dialog holding a list of reward options, which can be filled
 * in two ways. initData backs the list with a VoteDialogAdapter whose selected items go to the
 * DialogClickListener when confirm is tapped. setData instead backs it with an inline
 * single-choice adapter that reports each tap to a DataCallback. The constructor inflates the
 * layout and sizes the window, so the views exist before either method is called.
 */
package com.pelmevex.app101945.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.newforum.adapter.VoteDialogAdapter;
import com.pelmevex.app101945.newforum.entity.ItemSelectEntity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.forum.newforum.RewardStepBean;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

public class RewardDialog extends Dialog {
    TextView tv_cancel, tv_title, tv_confirm;
    RecyclerView recyclerView;
    VoteDialogAdapter adapter;
    private DialogClickListener listener;

    /**
     * Callbacks for the dialog's owner; within this class only onConfirmClick is invoked, from the
     * confirm button.
     */
    public interface DialogClickListener {
        void onConfirmClick(@NonNull List<ItemSelectEntity> selectEntitys);

        void onItemClick(@NonNull ItemSelectEntity entity);
    }

    public RewardDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        findView();
        initView();
    }

    private void findView() {
        setContentView(R.layout.bottom_reward_dialog);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        recyclerView = findViewById(R.id.recyclerView);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs. The listener is skipped when
                // initData was never called, because adapter is set only there, so a list filled
                // through setData never reaches onConfirmClick.
                dismiss();
                if (listener != null && adapter != null) {
                    listener.onConfirmClick(adapter.getSelectedItems());
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initView() {
        // -2 is WRAP_CONTENT: the window spans the full screen width and is as tall as its
        // content.
        getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), -2);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void initData(ArrayList<ItemSelectEntity> itemSelectEntities) {
        // Each call replaces the adapter, and confirm reads its selection from the newest one.
        adapter = new VoteDialogAdapter(R.layout.item_reward, itemSelectEntities);
        recyclerView.setAdapter(adapter);

    }

    public void setCenterTitle(String title) {
        tv_title.setText(title);
    }


    public void setData(List<RewardStepBean> itemSelectEntities, final DataCallback<RewardStepBean> callBack) {
        recyclerView.setAdapter(new BaseQuickAdapter<RewardStepBean, BaseView>(R.layout.item_reward, itemSelectEntities) {
            @Override
            public void convert(@androidx.annotation.NonNull BaseView helper, RewardStepBean item) {
                helper.setText(R.id.iv_name, item.title);
                helper.setVisible(R.id.iv_select, item.isSelect);
                //点击事件
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag before setting the tapped one keeps at most one
                        // option selected: tapping option 2 after option 0 leaves only option 2
                        // true. notifyDataSetChanged redraws all rows so the old mark disappears;
                        // callBack is used without a null check.
                        for (RewardStepBean rewardStepBean : mData) {
                            rewardStepBean.isSelect = false;
                        }
                        item.isSelect = true;
                        callBack.getData(item);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }


    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
