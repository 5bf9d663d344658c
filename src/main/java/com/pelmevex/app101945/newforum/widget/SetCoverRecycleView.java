/*
 * Wraps a horizontal list of attachment images from which a cover is picked. The constructors only
 * inflate the layout. The list gets its adapter, spacing and layout manager in dealWithData, and
 * setCurrentStyle afterwards forwards a style change to that adapter.
 */
package com.pelmevex.app101945.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.newforum.adapter.SetCoverAdapter;
import com.pelmevex.app101945.newforum.adapter.SetCoverSpaceItemDecoration;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class SetCoverRecycleView extends LinearLayout {

    private RecyclerView rv_choose_list;
    public Context mContext;
    private SetCoverAdapter setCoverAdapter;


    public SetCoverRecycleView(Context context

    ) {
        super(context);
        initView(context);
    }

    public SetCoverRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SetCoverRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this and the list is found inside it.
        View inflate = View.inflate(context, R.layout.layout_set_cover, this);
        rv_choose_list = inflate.findViewById(R.id.rv_choose_list);

    }


    /**
     * Builds a fresh adapter from the given lists and style on every call and wires the listener
     * to it before the list shows it.
     */
    public void dealWithData(List<CommonAttachEntity> values, int chooseStyle, List<CommonAttachEntity> dataSource, SetCoverAdapter.SelectImagesChangeListener listener) {
        setCoverAdapter = new SetCoverAdapter(values, chooseStyle, dataSource);
        setCoverAdapter.setChangeListener(listener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        rv_choose_list.addItemDecoration(new SetCoverSpaceItemDecoration(mContext, 7));
        rv_choose_list.setLayoutManager(linearLayoutManager);
        rv_choose_list.setAdapter(setCoverAdapter);
    }

    public void setCurrentStyle(int style) {
        // Does nothing until dealWithData has created the adapter.
        if (setCoverAdapter != null) {
            setCoverAdapter.setChooseStyle(style);
        }
    }

    public void getPreviewList() {

    }


}
