package com.pelmevex.app101945.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.ArrayList;
import java.util.List;

/** The modules of an info-flow page (discover, home forum tab). Only the library's common module types, no extra ones. */
public class InfoFlowDelegateAdapter extends BaseQfDelegateAdapter {

    public InfoFlowDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        super(context, pool, layoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity moduleItemEntity) {
    }

    /** Shows a page's modules instead of the ones shown. */
    public void setData(ModuleDataEntity.DataEntity data) {
        getAdapters().clear();
        addData(data);
    }

    /** Adds a page's modules: top, then head, then feed. */
    public void addData(ModuleDataEntity.DataEntity data) {
        if (data == null) {
            return;
        }
        List<ModuleItemEntity> items = new ArrayList<>();
        if (data.getTop() != null) {
            items.addAll(data.getTop());
        }
        if (data.getHead() != null) {
            items.addAll(data.getHead());
        }
        if (data.getFeed() != null) {
            items.addAll(data.getFeed());
        }
        addData(items);
    }
}
