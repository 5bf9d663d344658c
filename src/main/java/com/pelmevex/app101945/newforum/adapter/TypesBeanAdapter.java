/*
 * Shows type tags as a single-select list that can also be cleared. Tapping the selected tag
 * deselects it and reports 0 through the DataCallback. Tapping any other tag selects only that tag
 * and reports its type id.
 */
package com.pelmevex.app101945.newforum.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

import callback.DataCallback;
import listener.NoDoubleClickListener;

public class TypesBeanAdapter extends BaseQuickAdapter<TypesBean, BaseView> {
    /**
     * Must be non-null, because clicks call it without a check.
     */
    private DataCallback<Integer> listener;


    public TypesBeanAdapter(List<TypesBean> data, DataCallback<Integer> listener) {
        super(R.layout.item_type, data);
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseView baseViewHolder, TypesBean item) {

        RTextView typeName = baseViewHolder.getView(R.id.type_name);
        typeName.setSelected(item.isSelect());
        typeName.setText(item.getTypename());

        typeName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                if (item.isSelect()) {
                    item.setIsSelect(false);
                    listener.getData(0);
                } else {

                    // Every flag is cleared before the new one is set, so at most one tag stays
                    // selected.
                    for (TypesBean typesBean : mData) {
                        typesBean.setIsSelect(false);
                    }
                    item.setIsSelect(true);
                    listener.getData(item.getTypeid());

                }
                // Redraws all rows, so the previously selected tag loses its selected look too.
                notifyDataSetChanged();
            }
        });
    }
}
