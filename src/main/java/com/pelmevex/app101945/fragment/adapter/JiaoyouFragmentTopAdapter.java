/*
 * Builds the top section of a module-based list. It adds a notice module to the given adapter list
 * for a feed entry of type 2108 when the "show_meet_notice" preference is true or unset.
 * removeNoticeAdapter takes the first notice module out again.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app101945.entity.home.DatingAnnouncementEntity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

public class JiaoyouFragmentTopAdapter extends BaseQfDelegateAdapter {
    public JiaoyouFragmentTopAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        super(context, pool, layoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity moduleItemEntity) {
        /* 2108 为公告模块类型 */
        if (storage.SpUtil.getInstance().getBoolean("show_meet_notice", true) && moduleItemEntity.getType() == 2108) {
            DatingAnnouncementEntity jiaoyouHomeNoticeEntity = BaseQfDelegateAdapter.getInfoFlowEntity(moduleItemEntity.getData(),DatingAnnouncementEntity.class);
            // A null conversion result adds nothing.
            if (jiaoyouHomeNoticeEntity != null) {
                qfModuleAdapters.add(new JiaoyouFragmentNoticeAdapter(mContext, jiaoyouHomeNoticeEntity));
            }
        }
    }

    /**
     * Removes only the first JiaoyouFragmentNoticeAdapter found; if there is none, nothing
     * changes.
     */
    public void removeNoticeAdapter() {
        List<QfModuleAdapter> noticeAdapters = findAdaptersByType(JiaoyouFragmentNoticeAdapter.class);
        if (noticeAdapters != null && noticeAdapters.size() > 0) {
            removeQfAdapter(noticeAdapters.get(0));
        }
    }
}
