/*
 * Binds each category entry to a list row, setting its name and loading its logo through
 * ImageLoader when one is present.
 */
package com.pelmevex.app101945.classify.adapter;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.wedgit.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.pelmevex.app101945.classify.entity.CategoryDetailEntity;

import android.widget.ImageView;

import com.wangjing.utilslibrary.StringUtils;
import image.ImageLoader;

import java.util.List;

public class SelectClassifyAdapter extends BaseQuickAdapter<CategoryDetailEntity> {

    /**
     * The row layout id and the data list go straight to BaseQuickAdapter, which calls convert
     * once per visible entry.
     */
    public SelectClassifyAdapter(int layoutResId, List<CategoryDetailEntity> mData) {
        super(layoutResId, mData);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryDetailEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        // With no logo the image call is skipped and the image view is cleared.
        if (!StringUtils.isEmpty(item.getLogo())) {
            ImageLoader.INSTANCE.loadImage(helper.getView(R.id.sdv_image), item.getLogo());
        } else {
            ((ImageView) helper.getView(R.id.sdv_image)).setImageDrawable(null);
        }
    }
}
