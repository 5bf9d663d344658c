/*
 * Extends the shared module adapter so that a module of type 142 becomes a one-row active-user
 * card. addExtraSingleData parses the module's data into a PaiActiveEntity and wraps it in an
 * ActiveUserAdapter. Any other type adds nothing here. Each card binds through
 * Pai24hActiveAdapter.bindUser, so it looks and acts like a row of that adapter. updateItem walks
 * every child adapter and updates the follow state on each card for one user id.
 */
package com.pelmevex.app101945.fragment.pai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.pai.PaiActiveEntity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The modules of the active users' list: each active user (module TYPE_ACTIVE_USER, a
 * PaiActiveEntity) is a row as Pai24hActiveAdapter shows it; other types come from the module table.
 */
public class PaiActiveDeletgateAdapter extends BaseQfDelegateAdapter {

    /**
     * This is both the module type matched in addExtraSingleData and the view type every card
     * reports.
     */
    public static final int TYPE_ACTIVE_USER = 142;

    public PaiActiveDeletgateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        super(context, pool, layoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity moduleItemEntity) {
        if (moduleItemEntity.getType() == TYPE_ACTIVE_USER) {
            // The module's data is parsed as a PaiActiveEntity.
            PaiActiveEntity user = getInfoFlowEntity(moduleItemEntity.getData(), PaiActiveEntity.class);
            // If no entity comes back, the module is dropped and no card is added for it.
            if (user != null) {
                // The card takes the module's line setting before it joins the list.
                qfModuleAdapters.add(new ActiveUserAdapter(mContext, user).setLine(moduleItemEntity.getLine()));
            }
        }
    }

    /** User id is now followed (status 1) or not (0): its rows show it. */
    public void updateItem(int id, int status) {
        // The loop does not stop at the first match, so every card with that user id is updated
        // and redrawn.
        for (QfModuleAdapter adapter : getAdapters()) {
            if (adapter instanceof ActiveUserAdapter && ((ActiveUserAdapter) adapter).user.getUser_id() == id) {
                ((ActiveUserAdapter) adapter).user.setIs_followed(status);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** One active user's row. */
    static class ActiveUserAdapter extends QfModuleAdapter<PaiActiveEntity, BaseView> {

        private final Context context;
        /**
         * This is the single entity the card shows. updateItem and bindUser change its follow
         * state in place, and the next bind reads it.
         */
        private final PaiActiveEntity user;

        ActiveUserAdapter(Context context, PaiActiveEntity user) {
            this.context = context;
            this.user = user;
        }

        @Override
        public LayoutHelper createLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public PaiActiveEntity getEntity() {
            return user;
        }

        @Override
        public int getItemCount() {
            // Each card is exactly one row.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ACTIVE_USER;
        }

        @NonNull
        @Override
        public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseView(LayoutInflater.from(context).inflate(R.layout.item_pai_active_user, parent, false));
        }

        @Override
        public void bindData(BaseView holder, int position, int globalPosition) {
            // After a follow toggle, the card redraws its only row through notifyDataSetChanged.
            Pai24hActiveAdapter.bindUser(context, holder.itemView, user, this::notifyDataSetChanged);
        }
    }
}
