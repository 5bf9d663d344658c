/*
 * Turns a list of server module items into vlayout sub-adapters and keeps them, plus a status
 * footer, in a DelegateAdapter. Each item is offered first to the subclass's addExtraSingleData,
 * and only if that adds nothing does addCommonSingleData map known type numbers to adapters after
 * converting the data with fastjson. Every change to the module list goes through update(), which
 * renumbers the modules, appends the footer last and passes the whole list to setAdapters. Static
 * helpers remove modules by user_id, find a pai module by post id and convert raw module data.
 */
package com.qianfan.module_delegate_adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowFollowAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowPraiseAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowThreeImageAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowTopicHeardAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowTopicRankAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowTopicRecommendAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowTxtEntranceAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowViewpagerAdMainAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowViewpagerAdPaiAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPraiseEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTopicRecommendEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTxtEntranceEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.qianfan.module.adapter.a_121.InfoFlowPaiAdapter;
import com.qianfanyun.base.entity.follow.InfoFollowEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.ArrayList;
import java.util.List;

import lib.app.common.util.UiUtils;

/**
 * A page made of modules: each ModuleItemEntity of the server's page data becomes one or more
 * QfModuleAdapters (addExtraSingleData, per page), shown in order by vlayout.
 */
public abstract class BaseQfDelegateAdapter extends DelegateAdapter {

    protected Context mContext;
    /**
     * Passed to the adapters built for types 120 and 212.
     */
    protected RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * The live module list; it is passed by reference to addExtraSingleData, to the adapters of
     * types 101 and 113, and out through getAdapters.
     */
    private final List<QfModuleAdapter> qfAdapters = new ArrayList<>();
    /** Footer under the modules: 1103 loading, 1104 more, 1105 no more, 1106 failed, 1107 none, 1108 empty, 1109 load all. */
    private int footerState = 1107;
    /**
     * Called from the footer row's click listener.
     */
    private OnFooterClickListener footerClickListener;
    /**
     * A single footer instance, always placed last by update().
     */
    private final FooterAdapter footerAdapter = new FooterAdapter();

    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        // The layout manager goes to DelegateAdapter, which lays out every sub-adapter.
        super(layoutManager);
        this.mContext = context;
        this.recycledViewPool = pool;
    }

    /** Adds the adapters for one module item; items of a type the page doesn't show add none. */
    public abstract void addExtraSingleData(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity moduleItemEntity);

    public Context getContext() {
        return mContext;
    }

    public List<QfModuleAdapter> getAdapters() {
        return qfAdapters;
    }

    /** Replaces the modules with these items. */
    public void setData(List<ModuleItemEntity> items) {
        // Clears before adding, so setData(null) empties the page and still calls update.
        qfAdapters.clear();
        addData(items);
    }

    /**
     * Appends the modules of these items: the page's own types first (addExtraSingleData), then
     * the types of the module table (addCommonSingleData).
     */
    public void addData(List<ModuleItemEntity> items) {
        if (items != null) {
            for (ModuleItemEntity item : items) {
                // The size before the subclass runs shows whether it handled the item; if it adds
                // even one adapter, the common table is skipped.
                int before = qfAdapters.size();
                addExtraSingleData(qfAdapters, item);
                if (qfAdapters.size() == before) {
                    addCommonSingleData(qfAdapters, item);
                }
            }
        }
        // One update after the whole batch, not one per item.
        update();
    }

    /**
     * The module table: the adapter of each module type that any page shows. An item of another
     * type, or whose data doesn't convert, adds nothing.
     */
    public void addCommonSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        Object data = item.getData();
        QfModuleAdapter adapter = null;
        switch (item.getType()) {
            case 101: {
                // Ad carousel: types 1, 4 and 5 with a title, 2 and 3 without (a third of the width high).
                InfoFlowViewPagerAdEntity ad = getInfoFlowEntity(data, InfoFlowViewPagerAdEntity.class);
                // A carousel without items adds nothing, and neither does a type other than 1 to
                // 5.
                if (ad != null && ad.getItems() != null && !ad.getItems().isEmpty()) {
                    if (ad.getType() == 1 || ad.getType() == 4 || ad.getType() == 5) {
                        adapter = new InfoFlowViewpagerAdMainAdapter(mContext, ad, this, qfAdapters);
                    } else if (ad.getType() == 2 || ad.getType() == 3) {
                        // For types 2 and 3 the height is the width divided by 3.3023; a
                        // 1080px-wide screen gives 327px.
                        adapter = new InfoFlowViewpagerAdPaiAdapter(mContext, ad, (int) (UiUtils.getScreenWidth(mContext) / 3.3023), this, qfAdapters);
                    }
                }
                break;
            }
            case 113: {
                InfoFlowListEntity entity = getInfoFlowEntity(data, InfoFlowListEntity.class);
                if (entity != null) {
                    adapter = new InfoFlowThreeImageAdapter(mContext, entity, this, qfAdapters);
                }
                break;
            }
            case 117: {
                InfoFlowTopicEntity entity = getInfoFlowEntity(data, InfoFlowTopicEntity.class);
                if (entity != null) {
                    adapter = new InfoFlowTopicRankAdapter(mContext, entity);
                }
                break;
            }
            case 120: {
                InfoFollowEntity entity = getInfoFlowEntity(data, InfoFollowEntity.class);
                // The follow module needs a FragmentManager, so it is built only when mContext is
                // a FragmentActivity; otherwise type 120 adds nothing.
                if (entity != null && mContext instanceof FragmentActivity) {
                    adapter = new InfoFlowFollowAdapter(mContext, entity, ((FragmentActivity) mContext).getSupportFragmentManager(), recycledViewPool, this);
                }
                break;
            }
            case 141: {
                InfoFlowPraiseEntity entity = getInfoFlowEntity(data, InfoFlowPraiseEntity.class);
                if (entity != null) {
                    adapter = new InfoFlowPraiseAdapter(mContext, entity);
                }
                break;
            }
            case 205: {
                InfoFlowTxtEntranceEntity entity = getInfoFlowEntity(data, InfoFlowTxtEntranceEntity.class);
                if (entity != null) {
                    adapter = new InfoFlowTxtEntranceAdapter(mContext, entity);
                }
                break;
            }
            case 212: {
                InfoFlowTopicRecommendEntity entity = getInfoFlowEntity(data, InfoFlowTopicRecommendEntity.class);
                if (entity != null) {
                    adapter = new InfoFlowTopicRecommendAdapter(mContext, entity, recycledViewPool);
                }
                break;
            }
            // Type 1170 needs no data and is added whatever the item holds.
            case 1170:
                adapter = new InfoFlowTopicHeardAdapter(mContext);
                break;
            default:
                break;
        }
        if (adapter != null) {
            // Every adapter made by the table takes its line from the item.
            adapter.setLine(item.getLine());
            adapters.add(adapter);
        }
    }

    /** Takes the modules of this user (their data's user_id) out of the page. */
    public void deleteUserWithId(int userId) {
        deleteWithUserId(qfAdapters, userId);
        update();
    }

    /** Removes from adapters each module whose data names this user (user_id). */
    public static void deleteWithUserId(List<QfModuleAdapter> adapters, int userId) {
        // Walks backwards so that removing index i doesn't shift the entries still to be checked.
        for (int i = adapters.size() - 1; i >= 0; i--) {
            Object json = JSON.toJSON(adapters.get(i).getEntity());
            // getIntValue gives 0 when user_id is missing, so a userId of 0 also matches entities
            // that have no user_id.
            if (json instanceof JSONObject && ((JSONObject) json).getIntValue("user_id") == userId) {
                adapters.remove(i);
            }
        }
    }

    /** The pai module of this post (its id) in the page, or null. */
    public static InfoFlowPaiAdapter findPaiAdapterBySideId(BaseQfDelegateAdapter delegateAdapter, int sideId) {
        for (QfModuleAdapter adapter : delegateAdapter.getAdapters()) {
            // Only InfoFlowPaiAdapter modules are checked, and the first one with that id is
            // returned.
            if (adapter instanceof InfoFlowPaiAdapter && ((InfoFlowPaiAdapter) adapter).getEntity().getId() == sideId) {
                return (InfoFlowPaiAdapter) adapter;
            }
        }
        return null;
    }

    /** Drops every module (the list shows nothing until the next setData/addData). */
    public void cleanData() {
        // update still runs, so the footer remains as the only adapter.
        qfAdapters.clear();
        update();
    }

    public void cleanDataWithNotify() {
        cleanData();
        // Forces a full refresh after update has passed the empty module list on.
        notifyDataSetChanged();
    }

    public void setQfAdapters(List<QfModuleAdapter> adapters) {
        // Passing qfAdapters itself skips the copy, which would otherwise clear the source before
        // copying it.
        if (adapters != qfAdapters) {
            qfAdapters.clear();
            qfAdapters.addAll(adapters);
        }
        update();
    }

    /** Takes one module out of the list and shows the rest. */
    public void removeQfAdapter(QfModuleAdapter adapter) {
        // update runs only if the adapter was in the list.
        if (qfAdapters.remove(adapter)) {
            update();
        }
    }

    /** Hands the current modules to vlayout. */
    public void update() {
        // The module index is the 0-based position among modules, not counting the footer;
        // renumbering on every update keeps it right after removals.
        for (int i = 0; i < qfAdapters.size(); i++) {
            qfAdapters.get(i).setModuleIndex(i);
        }
        // A copy, so the footer is added only to the list given to vlayout and not to qfAdapters.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<DelegateAdapter.Adapter>(qfAdapters);
        adapters.add(footerAdapter);
        setAdapters(adapters);
    }

    public void setFooterState(int state) {
        footerState = state;
        // Only the footer is refreshed, since its row count can change between 0 and 1.
        footerAdapter.notifyDataSetChanged();
    }

    public int getFooterState() {
        return footerState;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        footerClickListener = listener;
    }

    /** The modules of exactly this class, in list order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAdaptersByType(Class<?> type) {
        List<T> result = new ArrayList<>();
        for (QfModuleAdapter adapter : qfAdapters) {
            // getClass().equals leaves out subclass instances; for example, a subclass of
            // InfoFlowPaiAdapter is not found by InfoFlowPaiAdapter.class.
            if (adapter.getClass().equals(type)) {
                // The cast to T is unchecked, so a wrong T only shows when the caller uses an
                // element.
                result.add((T) adapter);
            }
        }
        return result;
    }

    /** Told the footer's state when the footer is tapped in state 1105, 1106, 1108 or 1109. */
    public interface OnFooterClickListener {
        void onFooterClick(int footerState);
    }

    /** One line of text for the footer state; no row in state 1107 or an unknown state. */
    private class FooterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

        private String text() {
            switch (footerState) {
                case 1103:
                    return "加载中...";
                case 1104:
                    return "上拉加载更多";
                case 1105:
                    return "已经到底了";
                case 1106:
                    return "加载失败，点击重试";
                case 1108:
                    return "还没有评论，点击抢沙发";
                case 1109:
                    return "点击加载全部";
                default:
                    return null;
            }
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public int getItemCount() {
            // text() is computed on each call, so the count follows footerState whenever the
            // footer is refreshed.
            return text() == null ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // A fixed view type for the footer row.
            return 1107;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(text());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read at tap time rather than bind time, so a state set after
                    // binding is still reported correctly.
                    int state = footerState;
                    if (footerClickListener != null && (state == 1105 || state == 1106 || state == 1108 || state == 1109)) {
                        footerClickListener.onFooterClick(state);
                    }
                }
            });
        }
    }

    /**
     * The module data (a JSON object as fastjson parsed it) as an instance of entityClass; null
     * when it doesn't convert.
     */
    public static <T> T getInfoFlowEntity(Object data, Class<T> entityClass) {
        if (data == null) {
            return null;
        }
        try {
            // A String is parsed as it is; any other object, such as a fastjson JSONObject, is
            // first written back to JSON text and then parsed into entityClass.
            String json = data instanceof String ? (String) data : JSON.toJSONString(data);
            return JSON.parseObject(json, entityClass);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
