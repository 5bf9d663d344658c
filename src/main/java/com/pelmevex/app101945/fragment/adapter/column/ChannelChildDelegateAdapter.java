/*
 * Extends the base delegate adapter to build child adapters for two extra module types and to
 * handle the delete requests that come back through DelegateAdapterCallback. addExtraSingleData
 * turns a module item into either a search adapter or a pai adapter; the pai adapter also receives
 * the stored FragmentManager and this object as its callback. The delete methods edit the list
 * returned by getAdapters and then refresh the display.
 */
package com.pelmevex.app101945.fragment.adapter.column;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.DelegateAdapterCallback;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module.adapter.a_121.InfoFlowPaiAdapter;
import com.qianfan.module.adapter.a_131.InfoFlowSearchAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowSearchEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

public class ChannelChildDelegateAdapter extends BaseQfDelegateAdapter implements DelegateAdapterCallback {
    /**
     * Set only by the four-argument constructor; with the three-argument one it stays null and is
     * passed on to every pai adapter as null.
     */
    public FragmentManager fragmentManager;

    public ChannelChildDelegateAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager) {
        super(context, viewPool, layoutManager);
    }

    public ChannelChildDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, FragmentManager fragmentManager) {
        super(context, pool, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void deleteUserWithId(int userId) {
        // Applies the base helper to the current adapter list for this user id, then calls update
        // so the change is shown.
        deleteWithUserId(getAdapters(), userId);
        update();
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> qfAdapters, ModuleItemEntity itemEntity) {
        // Any type other than 121 or 131 adds nothing, and nothing is added when the parsed entity
        // comes back null.
        int type = itemEntity.getType();
        // 121: pai module, 131: search module
        if (type != 121) {
            if (type == 131) {
                InfoFlowSearchEntity infoFlowSearch = (InfoFlowSearchEntity) BaseQfDelegateAdapter.getInfoFlowEntity(itemEntity.getData(), InfoFlowSearchEntity.class);
                if (infoFlowSearch != null) {
                    qfAdapters.add(new InfoFlowSearchAdapter(mContext, infoFlowSearch).setLine(itemEntity.getLine()));
                }
            }
        } else {
            InfoFlowPaiEntity infoFlowPai = (InfoFlowPaiEntity) BaseQfDelegateAdapter.getInfoFlowEntity(itemEntity.getData(), InfoFlowPaiEntity.class);
            if (infoFlowPai != null) {
                qfAdapters.add(new InfoFlowPaiAdapter(
                        getContext(), infoFlowPai, fragmentManager, this).setLine(itemEntity.getLine()));
            }
        }
    }

    @Override
    public void delegateNotifyDataSetChanged() {
        // Lets child adapters ask for a full refresh of this adapter.
        notifyDataSetChanged();
    }

    @Override
    public void deletePai(int sideId) {
        // Removes the pai adapter found for this id from the live list and passes that list back
        // through setQfAdapters before notifying the view.
        InfoFlowPaiAdapter infoFlowPaiAdapter = findPaiAdapterBySideId(this, sideId);
        getAdapters().remove(infoFlowPaiAdapter);
        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }

}
