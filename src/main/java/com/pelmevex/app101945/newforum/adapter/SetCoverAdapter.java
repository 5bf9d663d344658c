/*
 * Binds attachment thumbnails in a RecyclerView whose look and tap behavior depend on
 * currentModel. Selection lives in two places that clicks keep in step: each entity's
 * chooseForPreview flag and the caller's choose list, which the adapter changes in place.
 * Single-select and cover modes keep one chosen entity, and cover mode accepts only videos.
 * Multi-select keeps up to three entities in pick order and numbers them. Every click redraws the
 * whole list and then notifies changeListener.
 */
package com.pelmevex.app101945.newforum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import image.DisplayOptions;
import image.ImageLoader;

import java.util.List;

import listener.NoDoubleClickListener;

public class SetCoverAdapter extends BaseQuickAdapter<CommonAttachEntity, BaseView> {
    private int currentModel;// 0，预览模式，1单选也，2多选页，3封面选择页

    /**
     * The caller's choose list, mutated in place by clicks. Its order sets the numbers shown in
     * multi-select mode.
     */
    List<CommonAttachEntity> previewList;
    private boolean isJustShow;//只是查看
    SelectImagesChangeListener changeListener;

    public void setChangeListener(SelectImagesChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * @param data         list
     * @param currentModel 0，预览模式，1单选也，2多选页，3封面选择页
     * @param choose       当前的选中集合，单选或者多选
     */
    public SetCoverAdapter(@Nullable List<CommonAttachEntity> data, int currentModel, List<CommonAttachEntity> choose) {
        super(R.layout.item_set_cover, data);
        this.currentModel = currentModel;
        this.previewList = choose;
        // Also triggers a full redraw. setChooseStyle can be called again later to switch modes on
        // the same data.
        setChooseStyle(currentModel);
    }

    /**
     * 0，预览模式，1单选也，2多选页，3封面选择页
     */
    public void setChooseStyle(int currentModel) {
        this.currentModel = currentModel;
        notifyDataSetChanged();
    }

    /**
     * 刷新列表
     */
    public void updateData(List<CommonAttachEntity> data) {
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NonNull final BaseView baseViewHolder, CommonAttachEntity item) {
        final ImageView imageView = (ImageView) baseViewHolder.getView(R.id.sdv_cover);
        ImageView imv_play = (ImageView) baseViewHolder.getView(R.id.play_icon);
        ImageView iv_select = baseViewHolder.getView(R.id.iv_single_select);
        TextView multiSelect = baseViewHolder.getView(R.id.iv_mulite_select);
        View mask = baseViewHolder.getView(R.id.view_zhe_zao);
        ImageView blur_iv = baseViewHolder.getView(R.id.sdv_cover);

        ImageLoader.INSTANCE.loadImage(imageView, item.getUrl(), DisplayOptions.Companion.placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
        // Mask and play icon are reset first because holders are recycled. Each mode branch then
        // turns on only what it needs.
        mask.setVisibility(View.GONE);
        imv_play.setVisibility(View.GONE);

        if (currentModel == 0) {
            mask.setVisibility(View.VISIBLE);
            multiSelect.setVisibility(View.GONE);
            iv_select.setVisibility(View.GONE);
            //预览模式
        } else if (1 == currentModel) {
            multiSelect.setVisibility(View.GONE);
            mask.setVisibility(View.GONE);
            //单选模式
            if (item.isChooseForPreview()) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
        } else if (2 == currentModel) {
            iv_select.setVisibility(View.GONE);
            mask.setVisibility(View.GONE);
            //多选模式
            if (item.isChooseForPreview()) {
                multiSelect.setVisibility(View.VISIBLE);
                // The badge is the 1-based position in previewList, so the oldest of three picks
                // shows 1.
                multiSelect.setText("" + (previewList.indexOf(item) + 1));
            } else {
                multiSelect.setVisibility(View.GONE);
            }
        } else if (3 == currentModel) {
            //封面选择模式
            multiSelect.setVisibility(View.GONE);

            // In cover mode only videos show the play icon and stay unmasked. Images are masked,
            // matching the click handler, which ignores them in this mode.
            if (item.getType() == 2) {
                mask.setVisibility(View.GONE);
                imv_play.setVisibility(View.VISIBLE);
            } else {
                mask.setVisibility(View.VISIBLE);
                imv_play.setVisibility(View.GONE);
            }

            if (item.isChooseForPreview()) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }

        }

        baseViewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (1 == currentModel) {
                    // Clears the flag on every entity in mData, not just the previous pick, so
                    // exactly one item stays chosen.
                    for (CommonAttachEntity commonAttachEntity : mData) {
                        commonAttachEntity.setChooseForPreview(false);
                    }
                    item.setChooseForPreview(true);
                    previewList.clear();
                    previewList.add(item);
                } else if (2 == currentModel) {
                    if (item.isChooseForPreview()) {
                        item.setChooseForPreview(false);
                        // List.remove(Object) finds the entry through CommonAttachEntity's equals.
                        previewList.remove(item);
                    } else {
                        item.setChooseForPreview(true);
                        // With three already picked, the oldest is unflagged and dropped before
                        // the new one is added. Picking A, B, C and then D leaves B, C, D numbered
                        // 1 to 3.
                        if (previewList.size() >= 3) {
                            previewList.get(0).setChooseForPreview(false);
                            previewList.remove(0);
                        }
                        previewList.add(item);
                    }
                } else if (3 == currentModel) {
                    // A tap on an image in cover mode changes nothing, but the list still redraws
                    // and the listener is still notified.
                    if (item.getType() == 2) {
                        for (CommonAttachEntity commonAttachEntity : mData) {
                            commonAttachEntity.setChooseForPreview(false);
                        }
                        item.setChooseForPreview(true);
                        previewList.clear();
                        previewList.add(item);

                    }
                }
                // A full redraw is needed because one tap can change flags on many rows and every
                // multi-select number.
                notifyDataSetChanged();
                if (changeListener != null) {
                    changeListener.change();
                }


            }
        });


    }


    /**
     * Fires after each click's redraw; receivers read previewList for the new selection.
     */
    public interface SelectImagesChangeListener {
        void change();
    }
}
