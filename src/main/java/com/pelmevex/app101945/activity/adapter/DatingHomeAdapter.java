package com.pelmevex.app101945.activity.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app101945.entity.home.DataEntity;
import com.pelmevex.app101945.entity.home.DatingHomeHeaderEntity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/** The modules of a dating home page: its top (the profile header first) and feed items. */
public class DatingHomeAdapter extends BaseQfDelegateAdapter {

    private DatingHomeHeaderEntity headerEntity;
    private ModuleItemEntity headerItem;

    public DatingHomeAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        super(context, pool, layoutManager);
    }

    /** Shows the page's top and feed modules; the first top item is the profile header. */
    public void setData(DataEntity data) {
        headerEntity = null;
        headerItem = null;
        cleanData();
        if (data == null) {
            return;
        }
        List<ModuleItemEntity> top = data.getTop();
        if (top != null && !top.isEmpty() && top.get(0) != null) {
            headerEntity = getInfoFlowEntity(top.get(0).getData(), DatingHomeHeaderEntity.class);
            headerItem = top.get(0);
        }
        addData(top);
        addData(data.getFeed());
    }

    /** The profile header of the shown page, null before data or when the page has none. */
    public DatingHomeHeaderEntity getHeaderEntity() {
        return headerEntity;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity moduleItemEntity) {
        if (moduleItemEntity == headerItem && headerEntity != null) {
            qfModuleAdapters.add(new DatingHomeHeaderAdapter(getContext(), headerEntity));
        }
    }
}
