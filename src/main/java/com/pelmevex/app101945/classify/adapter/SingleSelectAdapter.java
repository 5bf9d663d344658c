/*
 * Shows each string in the data list as the tv_content text of one row built from the given
 * layout.
 */
package com.pelmevex.app101945.classify.adapter;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.wedgit.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

public class SingleSelectAdapter extends BaseQuickAdapter<String> {

    public SingleSelectAdapter(int layoutResId, List<String> mData) {
        super(layoutResId, mData);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);

    }
}
