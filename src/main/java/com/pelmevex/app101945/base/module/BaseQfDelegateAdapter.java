/*
 * Builds a scrolling feed out of server-sent module entities and adds one footer row after them.
 * Each ModuleItemEntity passes through addModuleItem into createModuleAdapters, which picks a
 * module adapter by the entity's type code and appends it to the shared modules list. A subclass
 * may append more through the addModuleAdapters hook. Appending alone changes nothing on screen:
 * applyModules and then notifyDataSetChanged must follow, and update, addModuleItems,
 * addModuleData and resetModules do both. The footer sits at the last position with view type
 * 9999, and footerState decides which of its views is visible.
 */
package com.pelmevex.app101945.base.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.infoflowmodule.AbovePictureAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.ContentGridAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.ContentListAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.EventCalendarAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.HeadlineAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowBaiduInfoAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowBannerAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowBigPicBannerAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowCardAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowCountDownAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowFriendRecommendAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowFriendRecommendEmptyAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowGdtAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowGoodsAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowHotVideoAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowIconEntranceAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowMakeFriendAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowMasterAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowOneImageAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowPaiHotAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowPicNavigationAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowPictureMixAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowPictureMixGridAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowPictureSlipAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowPraiseAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowRollNoticeAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowSectionRecommendAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowSmallPicCardAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowSpecialFootAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowSpecialTopAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowTasksAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowTextGridAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowThreeImageAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowTopicRecommendAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowTxtEntranceAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowViewpagerAdMainAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowViewpagerAdPaiAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.InfoFlowWeatherAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.LeftPictureAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.SmartCloudAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.TextTopicAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.viewholder.BaseView;
import com.pelmevex.app101945.activity.infoflowmodule.viewholder.InfoFlowIconEntranceViewHolder;
import com.pelmevex.app101945.activity.infoflowmodule.viewholder.InfoFlowTxtEntranceViewHolder;
import com.pelmevex.app101945.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.pelmevex.app101945.base.retrofit.BaseEntity;
import com.pelmevex.app101945.entity.BaiduInfolEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.pelmevex.app101945.entity.cloudad.SmartCloudAdEntity;
import com.pelmevex.app101945.entity.infoflowmodule.AbovePictureEntiy;
import com.pelmevex.app101945.entity.infoflowmodule.ContentListEntiy;
import com.pelmevex.app101945.entity.infoflowmodule.EventCalendarEntiy;
import com.pelmevex.app101945.entity.infoflowmodule.HeadlineBannerEntiy;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowBigPicBannerEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowCardEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowCountDownEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowFriendRecommendEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowGoodsEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowHotVideoEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowMakeFriendEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowMasterEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiHotEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPicNavigationEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPictureMixEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPictureSlipEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPraiseEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowRollNoticeEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowSectionRecommendEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowSmallPicCardEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowSpecialEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTasksEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTextGridEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTopicRecommendEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTxtEntranceEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowWeatherEntity;
import com.pelmevex.app101945.entity.infoflowmodule.TextTopicEntiy;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app101945.entity.infoflowmodule.base.ModuleItemBaseData;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.pelmevex.app101945.entity.weather.HomeWeatherEntity;

import common.base.text.StringUtils;
import common.core.app.utils.CommonUtils;
import common.core.app.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 一个RecycabeViewAdapter,一个Module接口，RecycleViewAdapter 可以添加Module
 * 便于快速组装实现布局
 * */
public abstract class BaseQfDelegateAdapter extends DelegateAdapter {

    /**
     * Live, ordered list of module adapters that makes up the feed. getModuleList returns this
     * same list, several module adapters get it in their constructors, and the removal callbacks
     * edit it directly. After any change, applyModules and notifyDataSetChanged must run (update
     * does both) before the screen follows.
     */
    public List<QfModuleAdapter> modules = new ArrayList<>();
    /**
     * Used to inflate the footer, to read colour resources and to construct every module adapter.
     */
    public Context context;
    /**
     * Optional. When it is null, taps on footer views do nothing.
     */
    public OnFooterClickListener footerListener;
    /**
     * Replaces the no-more text in state 1105 only when non-empty; otherwise the layout's own
     * text, or an earlier footerText, stays.
     */
    public String footerText;
    /**
     * When set, every non-footer row gets a long-press handler at bind time; when null this class
     * attaches none.
     */
    public OnItemLongClickListener longClickListener;

    /**
     * The starting value 1107 hides every footer view, so the footer row is present but blank
     * until setFooterState or updateFooterState picks another state.
     */
    public int footerState = 1107;
    /**
     * Shared pool handed to the module adapters that host inner lists; createModuleAdapters raises
     * per-view-type caps on it before building those adapters.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * -1 keeps the footer layout's own background; any other value is read as a colour resource id
     * each time the footer binds.
     */
    public int backgroundColorRes = -1;
    /**
     * Created once in the constructor and handed to every ad module built for type 501, so all of
     * them remove themselves through the same code.
     */
    public InfoFlowGdtAdapter.OnRemoveListener gdtListener;

   /**
    * Stores the context and the shared pool, passes the layout manager to the delegating base, and
    * builds the ad removal callback that edits modules.
    */
   public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                 VirtualLayoutManager virtualLayoutManager) {
        super(virtualLayoutManager,true);
        this.context = context;
        this.recycledViewPool = recycledViewPool;
        this.gdtListener = new InfoFlowGdtAdapter.OnRemoveListener() {
            @Override
            public void onRemove(int position,int topdatasListSize) {
                // When the callback reports a non-empty top list, the module right after position
                // is removed as well, and it goes first. Removing position first would shift that
                // neighbour down into position, so position + 1 would then hit the wrong module.
                // Example: position 3 with size 2 removes index 4, then index 3; with size 0 only
                // index 3 goes.
                if(topdatasListSize > 0){
                    BaseQfDelegateAdapter.this.modules.remove(position +1);
                }
                BaseQfDelegateAdapter.this.modules.remove(position);
                // Rebuilds the delegate list and refreshes every row so the removed modules vanish
                // at once.
                update();
            }
        };
    }


    /**
     * Empties the list only. No refresh is made, so old rows stay on screen until applyModules and
     * notifyDataSetChanged run.
     */
    public void clearModules() {
        this.modules.clear();
    }

    /**
     * 添加module到列表并更新
     *
     * @param itemEntity
     */
    public void addModuleItems(List<ModuleItemEntity> itemEntity) {
        // A null list still reapplies and refreshes the current modules. Items go through
        // addModuleItem in list order, so display order follows the given list; entities that
        // yield no adapter are dropped without notice.
        if (itemEntity != null) {
            for (int i = 0; i < itemEntity.size(); i++) {
                addModuleItem(itemEntity.get(i));
            }
        }
        // One rebuild and full notify after the loop covers every appended module, rather than one
        // per item.
        applyModules(modules);
        notifyDataSetChanged();
    }


    /**
     * 绑定module到Adapter，
     *
     * @param modules
     */
    public void setModuleItems(List<ModuleItemEntity> modules) {
        // Clearing first turns addModuleItems into a full replacement; it then rebuilds and
        // refreshes.
        this.modules.clear();
        addModuleItems(modules);
    }


    /**
     * 应用模块
     *
     * @param moduleAdapters
     */
    public void applyModules(List<QfModuleAdapter> moduleAdapters) {
        // Calls b() with no argument, then b with a copy of moduleAdapters typed as List<Adapter>;
        // the copy keeps the order given, which is the display order.
        b();
        List<Adapter> adapters = new ArrayList<Adapter>();
        adapters.addAll(moduleAdapters);
        b(adapters);
    }

    @Override
    public int getItemCount() {

        // One row beyond the modules' rows is the footer, so the count is at least 1 even with no
        // modules. Example: modules holding 10 rows give 11, and position 10 is the footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // The last position always gets view type 9999, which onCreateViewHolder maps to
        // FooterViewHolder; every other position uses the type the base reports. With no modules,
        // position 0 is the footer.
        if (position == getItemCount() - 1) {
            return 9999;
        }

        return super.getItemViewType(position);
    }


    /**
     * Takes a colour resource id, or -1 to keep the layout background; it takes effect on the next
     * footer bind.
     */
    public void setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    /**
     * 设置底部下拉状态
     *
     * @param state
     */
    public void setFooterState(int state) {
        // Stores the state for the footer's next bind, then notifies only the last module adapter,
        // not the footer row. With no modules nothing is notified, and the footer shows the new
        // state when it is next bound.
        this.footerState = state;

        if (modules.size() > 0) {
            modules.get(modules.size() - 1).notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {

        // Footer rows are handled wholly in this branch; module rows go to the base binding in the
        // else branch.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;

            // Each listed state shows exactly one of the six footer views and hides the rest,
            // except 1107, which hides all of them. A state not listed leaves the visibilities as
            // the holder's last bind set them.
            switch (getFooterState()) {
                case 1103:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    break;
                case 1104:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    break;
                case 1105:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    // An empty or null footerText keeps whatever the view already shows, which
                    // after an earlier bind may be a previous footerText.
                    if (!TextUtils.isEmpty(footerText)) {
                        footerHolder.noMoreText.setText(footerText);
                    }
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);

                    break;
                case 1106:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.VISIBLE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    break;
                case 1107:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    break;
                case 1108:
                    footerHolder.emptyLayout.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    break;
                case 1109:
                    footerHolder.loadAllText.setVisibility(View.VISIBLE);
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    break;

            }
            // Click handlers are set anew on every bind. Each reports the state code tied to its
            // view: retry 1106, load-all 1109, empty layout 1108, no-more 1105. The load-more text
            // and the progress bar get no handler here.
            footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (footerListener != null) {
                        footerListener.onFooterClick(1106);
                    }
                }
            });
            footerHolder.loadAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (footerListener != null) {
                        footerListener.onFooterClick(1109);
                    }
                }
            });
            footerHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (footerListener != null) {
                        footerListener.onFooterClick(1108);
                    }
                }
            });
            footerHolder.noMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (footerListener != null) {
                        footerListener.onFooterClick(1105);
                    }
                }
            });
            // Only a set resource id changes the background; with -1 no call is made, so a colour
            // applied at an earlier bind of this holder stays.
            if (backgroundColorRes != -1) {
                footerHolder.rootLayout.setBackgroundColor(context.getResources().getColor(backgroundColorRes));
            }
        } else {

            // The base binding without payloads is called, so payloads given to this method are
            // not passed on to the module adapters.
            super.onBindViewHolder(holder, position);
            if (longClickListener != null) {
                // The position captured at this bind is the one reported on a long press, and
                // moduleIndexOfPosition maps it to the module whose rows contain it.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A position past all module rows gives -1 and no callback, yet the press
                        // is still consumed by returning true.
                        int moduleIndex = moduleIndexOfPosition(position);
                        if (moduleIndex >= 0) {
                            longClickListener.onItemLongClick(modules.get(moduleIndex), position);
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Walks the modules in order, adding each item count to a running end; the first module whose
     * end exceeds position holds it. Example: counts 2, 3, 1 and position 4: end 2 fails, end 5
     * passes, so index 1. Positions at or past the total, such as the footer's, give -1.
     */
    private int moduleIndexOfPosition(int position) {
        int end = 0;
        for (int i = 0; i < modules.size(); i++) {
            end += modules.get(i).getItemCount();
            if (position < end) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the footer type is created here; every other view type goes to the base, which
        // creates it from the module adapters.
        if (viewType == 9999) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Holds the views of the footer layout, looked up by id once per holder; onBindViewHolder then
     * only toggles their visibility and listeners according to footerState.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * 没有更多
         */
        public TextView noMoreText;
        /**
         * 重新加载
         */
        public TextView retryText;

        /**
         * 上拉加载更多
         */
        public TextView loadMoreText;
        /**
         * 空布局
         */
        public RelativeLayout emptyLayout;
        /**
         * 进度条
         */
        public ProgressBar progressBar;
        /**
         * 没有新消息了
         */
        public TextView loadAllText;

        /**
         * 底部
         */
        public FrameLayout rootLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            loadAllText = (TextView) itemView.findViewById(R.id.tv_footer_load_all);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
            emptyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_pai_reply_empty);
            rootLayout = (FrameLayout) itemView.findViewById(R.id.fl_root);
        }
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The footer's type 9999 comes from this class, not from a module adapter, so its attach,
        // detach and recycle events are kept from the base.
        if (holder instanceof FooterViewHolder) {
            return;
        }

        super.onViewAttachedToWindow(holder);
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        if (holder instanceof FooterViewHolder) {
            return;
        }
        // Any exception from the base detach is printed and swallowed, so the detach event does
        // not stop the list.
        try {
            super.onViewDetachedFromWindow(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // As with attach and detach, a recycled footer holder returns before reaching the base.
        if (holder instanceof FooterViewHolder) {
            return;
        }
        super.onViewRecycled(holder);
    }


    /**
     * Reapplies the current list and refreshes all rows. The ad and countdown removal callbacks
     * call it after editing modules.
     */
    public void update() {
        applyModules(modules);
        notifyDataSetChanged();
    }

    /**
     * createModuleAdapters builds built-in modules only while this is true. It always is here; a
     * subclass that overrides it to return false leaves only the addModuleAdapters hook.
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 添加module到列表并更新
     *
     * @param moduleDataEntity
     */
    public void addModuleData(ModuleDataEntity.DataEntity moduleDataEntity) {
        // moduleDataEntity must not be null. The top list is read here, but no module is built
        // from it in this method.
        List<ModuleItemEntity> topdatas = moduleDataEntity.getTop();
        ModuleItemEntity headerEntity = null;
        if (topdatas != null && topdatas.size() > 0) {
            headerEntity = topdatas.get(0);
        }

        // Head items are appended before feed items, so within one call head modules sit above
        // feed modules; a null list in either part is skipped.
        List<ModuleItemEntity> datas = moduleDataEntity.getHead();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                addModuleItem(datas.get(i));
            }
        }
        List<ModuleItemEntity> feedDatas = moduleDataEntity.getFeed();
        if (feedDatas != null) {
            for (int i = 0; i < feedDatas.size(); i++) {
                addModuleItem(feedDatas.get(i));
            }
        }
        // After both lists are appended, one rebuild and full notify covers them.
        applyModules(modules);
        notifyDataSetChanged();
    }

    /**
     * 绑定module到Adapter，
     *
     * @param moduleDataEntity
     */
    public void setModuleData(ModuleDataEntity.DataEntity moduleDataEntity) {
        // Clearing first turns addModuleData into a full replacement instead of an append.
        this.modules.clear();
        addModuleData(moduleDataEntity);
    }

    /**
     * 是否是底部刷新状态
     */
    public boolean isLoadingFooter() {
        // True only for state 1104. That state shows the load-more text, and updateFooterState
        // sets it when a page brought feed items.
        return footerState == 1104;

    }

    public int getFooterState() {
        return footerState;
    }


    /**
     * Returns the live list, not a copy; edits made through it reach the screen only after
     * applyModules and a notify.
     */
    public List<QfModuleAdapter> getModuleList() {
        return modules;
    }


    /**
     * Maps entity.getType() to a module adapter. In each case the data payload is parsed into the
     * matching entity class, and a null result or a failed size check skips the module. Otherwise
     * the adapter gets the entity's line and is appended to moduleAdapters. A type code the switch
     * does not list builds nothing here. A null entity returns at once, and the hook is not called
     * for it.
     */
    public void createModuleAdapters(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity entity) {
        if (entity == null) {
            return;
        }
        if (isLoadMoreEnabled()) {
            switch (entity.getType()) {
                case 101: {
                    InfoFlowViewPagerAdEntity datasBean = (InfoFlowViewPagerAdEntity) parseEntity(entity.getData(),
                            InfoFlowViewPagerAdEntity.class);
                    // Only a non-empty item list produces a module. Types 1, 4 and 5 share the
                    // main pager adapter, 2 and 3 share the other one, and any other type adds
                    // nothing.
                    if (datasBean != null && datasBean.getItems().size() > 0) {

                        if (datasBean.getType() == 1 || datasBean.getType() == 4 || datasBean.getType() == 5) {
                            QfModuleAdapter<List<InfoFlowViewPagerAdEntity.Item>, BaseViewHolder> moduleAdapter = new
                                    InfoFlowViewpagerAdMainAdapter(context, datasBean, this, modules);
                            moduleAdapter.setLine(entity.getLine());
                            moduleAdapters.add(moduleAdapter);
                        } else if (datasBean.getType() == 2) {

                            // The height passed to this pager is screen width divided by 3.3023,
                            // truncated. Example: a 1080-pixel-wide screen gives about 327.04, so
                            // 327.
                            QfModuleAdapter<List<InfoFlowViewPagerAdEntity.Item>, BaseViewHolder> moduleAdapter = new
                                    InfoFlowViewpagerAdPaiAdapter(context, datasBean, (int) (CommonUtils.getScreenWidth(context) / 3.3023),
                                    this, modules);
                            moduleAdapter.setLine(entity.getLine());
                            moduleAdapters.add(moduleAdapter);
                        } else if (datasBean.getType() == 3) {

                            QfModuleAdapter<List<InfoFlowViewPagerAdEntity.Item>, BaseViewHolder> moduleAdapter = new
                                    InfoFlowViewpagerAdPaiAdapter(context, datasBean, (int) (CommonUtils.getScreenWidth(context) / 3.3023),
                                    this, modules);
                            moduleAdapter.setLine(entity.getLine());
                            moduleAdapters.add(moduleAdapter);
                        }
                    }
                }
                break;
                case 109: {
                    // Parses the payload into a list entity; a payload that is not a JSON object
                    // makes parseEntity return null, and the module is skipped.
                    InfoFlowListEntity dataList = (InfoFlowListEntity) parseEntity(entity.getData(), InfoFlowListEntity
                            .class);
                    if (dataList != null) {
                        QfModuleAdapter<InfoFlowListEntity, BaseView> moduleAdapter = new
                                LeftPictureAdapter(context, dataList, this, modules);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 115: {
                    InfoFlowSpecialEntity specialList = (InfoFlowSpecialEntity) parseEntity(entity.getData(), InfoFlowSpecialEntity
                            .class);
                    if (specialList != null) {
                        QfModuleAdapter<InfoFlowSpecialEntity, BaseViewHolder> moduleAdapter = new
                                InfoFlowSpecialTopAdapter(context, specialList);
                        moduleAdapter.setLine(1);
                        moduleAdapters.add(moduleAdapter);

                        List<ModuleItemEntity> listItem = specialList.getItems();
                        // Each nested entity is handled like a top-level one and reaches the
                        // addModuleAdapters hook on its own.
                        for (ModuleItemEntity item : listItem) {
                            addModuleItem(item);
                        }

                        QfModuleAdapter<InfoFlowSpecialEntity, BaseView> foot = new
                                InfoFlowSpecialFootAdapter(context, specialList);
                        foot.setLine(3);
                        moduleAdapters.add(foot);
                    }
                }
                break;
                case 111: {
                    InfoFlowListEntity dataList = (InfoFlowListEntity) parseEntity(entity.getData(), InfoFlowListEntity
                            .class);
                    if (dataList != null) {
                        QfModuleAdapter<InfoFlowListEntity, BaseView> moduleAdapter = new
                                InfoFlowNoImageAdapter(context, dataList, this, modules);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 112: {
                    InfoFlowListEntity dataList = (InfoFlowListEntity) parseEntity(entity.getData(), InfoFlowListEntity
                            .class);
                    if (dataList != null) {
                        QfModuleAdapter<InfoFlowListEntity, BaseView> moduleAdapter = new
                                InfoFlowOneImageAdapter(context, dataList, this, moduleAdapters);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 113: {
                    InfoFlowListEntity dataList = (InfoFlowListEntity) parseEntity(entity.getData(), InfoFlowListEntity
                            .class);
                    if (dataList != null) {
                        QfModuleAdapter<InfoFlowListEntity, BaseView> moduleAdapter = new
                                InfoFlowThreeImageAdapter(context, dataList, this, modules);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 114: {
                    InfoFlowListEntity dataList = (InfoFlowListEntity) parseEntity(entity.getData(), InfoFlowListEntity
                            .class);
                    if (dataList != null) {
                        QfModuleAdapter<InfoFlowListEntity, BaseView> moduleAdapter = new
                                InfoFlowBannerAdapter(context, dataList, this, modules);
                        moduleAdapter.setLine(entity.getLine());
                        // added to the adapter's own module list, not to the passed one
                        modules.add(moduleAdapter);
                    }
                }
                break;
                case 2103: {

                    InfoFlowBigPicBannerEntity dataList = (InfoFlowBigPicBannerEntity) parseEntity(entity.getData(),
                            InfoFlowBigPicBannerEntity.class);
                    if (dataList != null) {
                        QfModuleAdapter<InfoFlowBigPicBannerEntity, BaseView> moduleAdapter = new
                                InfoFlowBigPicBannerAdapter(context,
                                dataList);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 201: {

                    InfoFlowIconEntranceEntity dataList = (InfoFlowIconEntranceEntity) parseEntity(entity.getData(),
                            InfoFlowIconEntranceEntity.class);
                    if (dataList != null) {
                        // setMaxRecycledViews sets how many spare views of one view type the pool
                        // may hold. Here the cap for type 1000 is set to 30 before the icon
                        // entrance adapter is built, and that adapter gets the same pool. Other
                        // cases do the same with their own type and count, and only when their
                        // module is actually built.
                        recycledViewPool.setMaxRecycledViews(1000, 30);
                        QfModuleAdapter<InfoFlowIconEntranceEntity, InfoFlowIconEntranceViewHolder> moduleAdapter = new
                                InfoFlowIconEntranceAdapter(context, dataList, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 2106: {

                    InfoFlowTextGridEntity dataList = (InfoFlowTextGridEntity) parseEntity(entity.getData(),
                            InfoFlowTextGridEntity.class);
                    if (dataList != null) {
                        QfModuleAdapter<InfoFlowTextGridEntity, BaseView> moduleAdapter = new
                                InfoFlowTextGridAdapter(context, dataList);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 202: {

                    InfoFlowPictureSlipEntity dataList = (InfoFlowPictureSlipEntity) parseEntity(entity.getData(),
                            InfoFlowPictureSlipEntity.class);
                    if (dataList != null) {
                        // The picture slip module sets the pool cap for type 1001 to 100 before
                        // sharing the pool with its adapter.
                        recycledViewPool.setMaxRecycledViews(1001, 100);
                        QfModuleAdapter<InfoFlowPictureSlipEntity, InfoFlowPictureSlipAdapter.ViewHolder> moduleAdapter = new
                                InfoFlowPictureSlipAdapter(context, dataList, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 2104: {

                    InfoFlowCountDownEntity dataList = (InfoFlowCountDownEntity) parseEntity(entity.getData(),
                            InfoFlowCountDownEntity.class);
                    if (dataList != null) {
                        // The delete callback removes this adapter from modules and then rebuilds
                        // and refreshes; if the adapter is no longer in the list, only the rebuild
                        // happens.
                        InfoFlowCountDownAdapter.OnDeleteListener deletedListener = new InfoFlowCountDownAdapter.OnDeleteListener() {
                            @Override
                            public void onDelete(Adapter adapter) {
                                modules.remove(adapter);
                                update();
                            }
                        };
                        QfModuleAdapter<InfoFlowCountDownEntity, BaseView> moduleAdapter = new
                                InfoFlowCountDownAdapter(context, dataList, deletedListener);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 203: {

                    InfoFlowPictureMixEntity dataList = (InfoFlowPictureMixEntity) parseEntity(entity.getData(),
                            InfoFlowPictureMixEntity.class);
                    // The picture mix needs at least three items; a null list or two or fewer
                    // items drop the module without notice.
                    if (dataList != null && dataList.getItems() != null && dataList.getItems().size() >= 3) {
                        QfModuleAdapter<InfoFlowPictureMixEntity, InfoFlowPictureMixAdapter.ViewHolder> moduleAdapter = new
                                InfoFlowPictureMixAdapter(context, dataList);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 204: {

                    InfoFlowCardEntity dataList = (InfoFlowCardEntity) parseEntity(entity.getData(),
                            InfoFlowCardEntity.class);
                    if (dataList != null) {
                        // The card module sets the cap for type 1002 to 5 before the pool is
                        // shared.
                        recycledViewPool.setMaxRecycledViews(1002, 5);
                        QfModuleAdapter<InfoFlowCardEntity, InfoFlowCardAdapter.ViewHolder> moduleAdapter = new
                                InfoFlowCardAdapter(context, dataList, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 2042: {

                    InfoFlowSmallPicCardEntity dataList = (InfoFlowSmallPicCardEntity) parseEntity(entity.getData(),
                            InfoFlowSmallPicCardEntity.class);
                    if (dataList != null) {
                        recycledViewPool.setMaxRecycledViews(1032, 100);
                        QfModuleAdapter<InfoFlowSmallPicCardEntity, InfoFlowSmallPicCardAdapter.ViewHolder>
                                moduleAdapter = new
                                InfoFlowSmallPicCardAdapter(context, dataList, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 205: {

                    InfoFlowTxtEntranceEntity dataList = (InfoFlowTxtEntranceEntity) parseEntity(entity.getData(),
                            InfoFlowTxtEntranceEntity.class);
                    // Same three-item minimum as the picture mix; shorter lists build nothing.
                    if (dataList != null && dataList.getItems() != null && dataList.getItems().size() >= 3) {
                        QfModuleAdapter<InfoFlowTxtEntranceEntity, InfoFlowTxtEntranceViewHolder> moduleAdapter = new
                                InfoFlowTxtEntranceAdapter(context, dataList);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 215: {

                    InfoFlowGoodsEntity dataList = (InfoFlowGoodsEntity) parseEntity(entity.getData(),
                            InfoFlowGoodsEntity.class);
                    if (dataList != null) {
                        recycledViewPool.setMaxRecycledViews(1006, 7);
                        QfModuleAdapter<InfoFlowGoodsEntity, InfoFlowGoodsAdapter.ViewHolder> moduleAdapter = new
                                InfoFlowGoodsAdapter(context, dataList, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 214: {

                    InfoFlowSectionRecommendEntity dataList = (InfoFlowSectionRecommendEntity) parseEntity(entity.getData(),
                            InfoFlowSectionRecommendEntity.class);
                    // The three-item minimum is checked before the pool cap for type 1005 is set,
                    // so a rejected entity leaves the pool unchanged.
                    if (dataList != null && dataList.getItems() != null && dataList.getItems().size() >= 3) {
                        recycledViewPool.setMaxRecycledViews(1005, 7);
                        QfModuleAdapter<InfoFlowSectionRecommendEntity, InfoFlowSectionRecommendAdapter.ViewHolder>
                                moduleAdapter = new InfoFlowSectionRecommendAdapter(context, dataList, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 206: {

                    InfoFlowRollNoticeEntity dataList = (InfoFlowRollNoticeEntity) parseEntity(entity.getData(),
                            InfoFlowRollNoticeEntity.class);
                    if (dataList != null) {
                        QfModuleAdapter<InfoFlowRollNoticeEntity, InfoFlowRollNoticeAdapter.ViewHolder>
                                moduleAdapter = new
                                InfoFlowRollNoticeAdapter(context, dataList);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 122: {

                    InfoFlowFriendRecommendEntity dataList = (InfoFlowFriendRecommendEntity) parseEntity(entity.getData(),
                            InfoFlowFriendRecommendEntity.class);
                    if (dataList != null) {
                        // Only one empty friend-recommend module is added per list. filterModules
                        // matches the exact class, so the first type 122 entity adds the empty
                        // module ahead of its own module, and later ones add only theirs. Example:
                        // two type 122 entities give empty, first, second.
                        if (filterModules(moduleAdapters, InfoFlowFriendRecommendEmptyAdapter.class).isEmpty()) {
                            QfModuleAdapter<Object, InfoFlowFriendRecommendEmptyAdapter.ViewHolder> emptyAdapter = new
                                    InfoFlowFriendRecommendEmptyAdapter(context);
                            emptyAdapter.setLine(entity.getLine());
                            moduleAdapters.add(emptyAdapter);
                        }
                        QfModuleAdapter<InfoFlowFriendRecommendEntity, InfoFlowFriendRecommendAdapter.ViewHolder>
                                moduleAdapter = new
                                InfoFlowFriendRecommendAdapter(context, dataList);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 207: {

                    InfoFlowWeatherEntity dataList = (InfoFlowWeatherEntity) parseEntity(entity.getData(),
                            InfoFlowWeatherEntity.class);
                    if (dataList != null) {
                        QfModuleAdapter<InfoFlowWeatherEntity, InfoFlowWeatherAdapter.ViewHolder>
                                moduleAdapter = new
                                InfoFlowWeatherAdapter(context, dataList);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 141: {

                    InfoFlowPraiseEntity dataList = (InfoFlowPraiseEntity) parseEntity(entity.getData(),
                            InfoFlowPraiseEntity.class);
                    if (dataList != null) {
                        QfModuleAdapter<InfoFlowPraiseEntity, BaseView>
                                moduleAdapter = new
                                InfoFlowPraiseAdapter(context, dataList);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 213: {

                    InfoFlowPaiHotEntity dataList = (InfoFlowPaiHotEntity) parseEntity(entity.getData(),
                            InfoFlowPaiHotEntity.class);
                    if (dataList != null) {
                        recycledViewPool.setMaxRecycledViews(1011, 10);
                        QfModuleAdapter<InfoFlowPaiHotEntity, BaseView>
                                moduleAdapter = new
                                InfoFlowPaiHotAdapter(context, dataList, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 2102: {
                    HeadlineBannerEntiy dataList = (HeadlineBannerEntiy) parseEntity(entity.getData(),
                            HeadlineBannerEntiy.class);
                    if (dataList != null) {
                        QfModuleAdapter<HeadlineBannerEntiy, HeadlineAdapter.ViewHolder> moduleAdapter = new
                                HeadlineAdapter(context, dataList);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 210: {
                    // Unlike parseEntity, this serializes the payload to JSON text and reads it
                    // back with a TypeReference, so the generic item type inside
                    // ModuleItemBaseData is kept. No exception is caught here.
                    ModuleItemBaseData itemsBeanListData = JSON.parseObject(JSON.toJSONString(entity.getData()), new
                            TypeReference<ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean>>() {
                            });
                    if (itemsBeanListData != null) {
                        QfModuleAdapter<ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean>, BaseView>
                                moduleAdapter = new
                                InfoFlowPictureMixGridAdapter(context,
                                itemsBeanListData);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;

                case 219: {
                    InfoFlowHotVideoEntity hotVideoEntity = (InfoFlowHotVideoEntity) parseEntity(entity
                                    .getData(),
                            InfoFlowHotVideoEntity.class);
                    if (hotVideoEntity != null) {
                        QfModuleAdapter<InfoFlowHotVideoEntity, BaseView>
                                moduleAdapter = new
                                InfoFlowHotVideoAdapter(context, hotVideoEntity);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 2202: {
                    BaiduInfolEntity baiduInfolEntity = (BaiduInfolEntity) parseEntity(entity
                                    .getData(),
                            BaiduInfolEntity.class);
                    if (baiduInfolEntity != null) {
                        // Sets the cap for view type 1036 to 10. This adapter also receives this
                        // delegate adapter itself, besides the pool.
                        recycledViewPool.setMaxRecycledViews(1036, 10);
                        QfModuleAdapter<BaiduInfolEntity, InfoFlowBaiduInfoAdapter.ViewHolder>
                                moduleAdapter = new
                                InfoFlowBaiduInfoAdapter(context, baiduInfolEntity, recycledViewPool,
                                this);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;

                case 2201: {
                    ContentListEntiy data = (ContentListEntiy) parseEntity(entity
                                    .getData(),
                            ContentListEntiy.class);
                    if (data != null) {
                        // Style 1 gives the grid adapter and style 2 the list adapter, each with
                        // its own pool cap; any other style adds nothing for this entity.
                        if (data.getStyle() == 1) {
                            recycledViewPool.setMaxRecycledViews(1028, 5);
                            QfModuleAdapter<ContentListEntiy, ContentGridAdapter.ViewHolder>
                                    moduleAdapter = new
                                    ContentGridAdapter(context, data, recycledViewPool);
                            moduleAdapter.setLine(entity.getLine());
                            moduleAdapters.add(moduleAdapter);
                        } else if (data.getStyle() == 2) {
                            recycledViewPool.setMaxRecycledViews(1027, 5
                            );
                            QfModuleAdapter<ContentListEntiy, ContentListAdapter.ViewHolder>
                                    moduleAdapter = new
                                    ContentListAdapter(context, data, recycledViewPool);
                            moduleAdapter.setLine(entity.getLine());
                            moduleAdapters.add(moduleAdapter);
                        }

                    }
                }
                break;

                case 2041: {
                    AbovePictureEntiy data = (AbovePictureEntiy) parseEntity(entity
                                    .getData(),
                            AbovePictureEntiy.class);
                    if (data != null) {
                        recycledViewPool.setMaxRecycledViews(1025, 5);
                        QfModuleAdapter<AbovePictureEntiy, AbovePictureAdapter.ViewHolder>
                                moduleAdapter = new
                                AbovePictureAdapter(context, data, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 2105: {
                    EventCalendarEntiy data = (EventCalendarEntiy) parseEntity(entity
                                    .getData(),
                            EventCalendarEntiy.class);
                    if (data != null) {
                        recycledViewPool.setMaxRecycledViews(1029, 5);
                        QfModuleAdapter<EventCalendarEntiy, EventCalendarAdapter.ViewHolder>
                                moduleAdapter = new
                                EventCalendarAdapter(context, data, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 212: {
                    InfoFlowTopicRecommendEntity dataList = (InfoFlowTopicRecommendEntity) parseEntity(entity
                                    .getData(),
                            InfoFlowTopicRecommendEntity.class);
                    if (dataList != null) {
                        recycledViewPool.setMaxRecycledViews(1004, 5);
                        QfModuleAdapter<InfoFlowTopicRecommendEntity, InfoFlowTopicRecommendAdapter.ViewHolder>
                                moduleAdapter = new
                                InfoFlowTopicRecommendAdapter(context, dataList, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 2101: {
                    InfoFlowPicNavigationEntity navigationEntity = (InfoFlowPicNavigationEntity) parseEntity
                            (entity.getData(), InfoFlowPicNavigationEntity.class);
                    if (navigationEntity != null) {
                        recycledViewPool.setMaxRecycledViews(1031, 100);
                        QfModuleAdapter<InfoFlowPicNavigationEntity, InfoFlowPicNavigationAdapter.ViewHolder>
                                moduleAdapter = new
                                InfoFlowPicNavigationAdapter(context, navigationEntity, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 501: {
                    GdtAdEntity data = (GdtAdEntity) parseEntity(entity.getData(),
                            GdtAdEntity.class);
                    if (data != null) {
                        // The ad module is built only when the boolean resource open_gdt is true.
                        // It gets the entity's line twice, once in its constructor and once
                        // through setLine, plus the shared gdtListener through which a later
                        // removal edits modules.
                        if (CommonUtils.getBoolean(R.bool.open_gdt)) {
                            QfModuleAdapter<GdtAdEntity, InfoFlowGdtAdapter.ViewHolder>
                                    moduleAdapter = new
                                    InfoFlowGdtAdapter(context, data, "5_5",entity.getLine(),gdtListener);
                            moduleAdapter.setLine(entity.getLine());
                            moduleAdapters.add(moduleAdapter);
                        }
                    }
                }
                break;
                case 510: {
                    // Parsed with JsonUtils instead of parseEntity; after parsing, a position_type
                    // of 0 drops the module.
                    SmartCloudAdEntity data = (SmartCloudAdEntity) JsonUtils.parseObject(entity.getData(),
                            SmartCloudAdEntity.class);
                    if (data != null) {
                        if(data.getPosition_type() != 0){
                            QfModuleAdapter<SmartCloudAdEntity, BaseView>
                                    moduleAdapter = new
                                    SmartCloudAdapter(context,data,this);
                            moduleAdapter.setLine(entity.getLine());
                            moduleAdapters.add(moduleAdapter);
                        }
                    }
                }
                break;
                case 211: {
                    InfoFlowMasterEntity data = (InfoFlowMasterEntity) parseEntity(entity.getData(),
                            InfoFlowMasterEntity.class);
                    if (data != null) {
                        // Sets the cap for view type 1003 to 5 before the master module shares the
                        // pool.
                        recycledViewPool.setMaxRecycledViews(1003, 5);
                        QfModuleAdapter<InfoFlowMasterEntity, InfoFlowMasterAdapter.ViewHolder> moduleAdapter = new
                                InfoFlowMasterAdapter(context, data, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 216: {
                    InfoFlowTasksEntity dataList = (InfoFlowTasksEntity) parseEntity(entity.getData(),
                            InfoFlowTasksEntity.class);
                    if (dataList != null) {
                            QfModuleAdapter<InfoFlowTasksEntity, InfoFlowTasksAdapter.ViewHolder>
                                    moduleAdapter = new
                                    InfoFlowTasksAdapter(context, dataList);
                            moduleAdapter.setLine(entity.getLine());
                            moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 217: {
                    TextTopicEntiy data = (TextTopicEntiy) parseEntity(entity.getData(),
                            TextTopicEntiy.class);
                    if (data != null) {
                        recycledViewPool.setMaxRecycledViews(1026, 5);
                        QfModuleAdapter<TextTopicEntiy, TextTopicAdapter.ViewHolder> moduleAdapter = new
                                TextTopicAdapter(context, data, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
                case 218: {
                    InfoFlowMakeFriendEntity data = (InfoFlowMakeFriendEntity) parseEntity(entity.getData(),
                            InfoFlowMakeFriendEntity.class);
                    if (data != null) {
                        recycledViewPool.setMaxRecycledViews(1033, 100);
                        QfModuleAdapter<InfoFlowMakeFriendEntity, InfoFlowMakeFriendAdapter.ViewHolder> moduleAdapter = new
                                InfoFlowMakeFriendAdapter(context, data, recycledViewPool);
                        moduleAdapter.setLine(entity.getLine());
                        moduleAdapters.add(moduleAdapter);
                    }
                }
                break;
            }
        }
        // Runs for every non-null entity after any built-in module was appended, so the subclass
        // sees a list that already holds it and may add more.
        addModuleAdapters(moduleAdapters, entity);
    }
    /**
     * Returns the pool given to the constructor, including any caps createModuleAdapters has set
     * on it so far.
     */
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }
    /**
     * Hook each subclass supplies. It gets the same list and entity as createModuleAdapters and
     * may append modules for types the switch does not build.
     */
    public abstract void addModuleAdapters(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity entity);

    /**
     * Unlike clearModules, also rebuilds and refreshes, leaving only the footer row on screen.
     */
    public void resetModules() {
        modules.clear();
        applyModules(modules);
        notifyDataSetChanged();
    }

    /**
     * 移除并更新Modules
     *
     * @param modulePosition
     */
    public void removeModuleAt(int modulePosition) {
        // modulePosition is an index into the module list, not an adapter position; an index out
        // of range throws from the list before any rebuild.
        getModuleList().remove(modulePosition);
        applyModules(getModuleList());
        notifyDataSetChanged();
    }


    public Context getContext() {
        return context;
    }

    /**
     * Appends to the live list without a rebuild; callers must run applyModules and a notify
     * afterwards, as addModuleItems and addModuleData do.
     */
    public void addModuleItem(ModuleItemEntity entity) {
        createModuleAdapters(getModuleList(), entity);
    }

    public void updateWeather(HomeWeatherEntity homeWeatherEntity) {
        // Only the first weather module in the list is updated; with none present nothing happens.
        List<InfoFlowWeatherAdapter> moduleAdapters = getModulesOfType(InfoFlowWeatherAdapter.class);
        if (moduleAdapters != null && !moduleAdapters.isEmpty()) {
            InfoFlowWeatherAdapter bigPicBannerAdapter = moduleAdapters.get(0);
            InfoFlowWeatherEntity infoFlowWeatherEntity = bigPicBannerAdapter.getEntity();
            if (homeWeatherEntity != null && infoFlowWeatherEntity != null) {
                // The tips change only when the weather text is non-empty. City, weather type and
                // icon are copied regardless, even when they are null.
                if (!StringUtils.isEmpty(homeWeatherEntity.getWeather())) {
                    infoFlowWeatherEntity.setTips(homeWeatherEntity.getWeather());
                }
                infoFlowWeatherEntity.setCity(homeWeatherEntity.getCity_name());
                infoFlowWeatherEntity.setWeather_type(homeWeatherEntity.getWeather_type());
                infoFlowWeatherEntity.setIcon(homeWeatherEntity.getWeather_pic());
            }
            // The weather module refreshes all of its rows, even when nothing was copied because
            // one of the two entities was null.
            bigPicBannerAdapter.notifyItemRangeChanged(0, bigPicBannerAdapter.getItemCount());
        }
    }

    /**
     * 更新页尾数据
     */
    public void updateFooterState(BaseEntity<ModuleDataEntity.DataEntity> dataEntity) {
        // A null response sets 1105. Otherwise getData() must be non-null: a non-empty feed sets
        // 1104, and an empty or null feed sets 1105. Example: a page with 20 feed items gives
        // 1104, and the next page with 0 gives 1105.
        if (dataEntity == null) {
            setFooterState(1105);
        } else {
            List<ModuleItemEntity> modules = dataEntity.getData().getFeed();
            if (modules != null && modules.size() != 0) {
                setFooterState(1104);
            } else {
                setFooterState(1105);
            }
        }

    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setFooterListener(OnFooterClickListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Filters the live module list by exact class; the result is a new list, so removing from it
     * leaves modules unchanged.
     */
    public <E extends QfModuleAdapter> List<E> getModulesOfType(Class<E> clazz) {
        List<QfModuleAdapter> adapters = getModuleList();
        return filterModules(adapters, clazz);
    }

    public <E extends QfModuleAdapter> List<E> filterModules(List<QfModuleAdapter> adapters, Class<E> clazz) {
        // Keeps the order of adapters; with no match the result is an empty list, never null.
        List<E> result = new ArrayList<>();
        for (QfModuleAdapter adapter : adapters) {
            // getClass().equals means subclasses of clazz do not match; the cast to E holds
            // because the class matched exactly.
            if (adapter.getClass().equals(clazz)) {
                result.add((E) adapter);
            }
        }
        return result;
    }

    public interface OnFooterClickListener {

        /**
         * Receives the state code tied to the tapped footer view, one of 1105, 1106, 1108 or 1109.
         */
        void onFooterClick(int currentEngine);
    }

    public interface OnItemLongClickListener {
        /**
         * Gets the module whose rows contain the pressed row, and the adapter position captured
         * when that row was bound.
         */
        void onItemLongClick(QfModuleAdapter moduleAdapter, int position);
    }

    /**
     * Serializes object as a JSONObject and parses the text into c. Only ClassCastException is
     * caught, which returns null when object is not a JSONObject; any other failure reaches the
     * caller.
     */
    public static <T> T parseEntity(Object object, Class c){
        try {
            T t = (T) JSON.parseObject(((JSONObject)object).toJSONString(), c);
            return t;
        }catch (ClassCastException e) {
            return null;
        }
    }
    /**
     * Collects, in ascending order, the indexes of modules whose class equals clazz exactly.
     * Example: modules of classes A, B, A with clazz A give {0, 2}; no match gives an empty array.
     */
    public int[] indexesOfType(Class clazz) {
        List<Integer> index = new ArrayList<>();
        for (int i = 0; i < this.getModuleList().size(); i++) {
            QfModuleAdapter adapter = this.getModuleList().get(i);
            if (adapter.getClass().equals(clazz)) {
                index.add(i);
            }
        }
        int[] indexes = new int[index.size()];
        for (int j = 0; j < index.size(); j++) {
            indexes[j] = index.get(j);
        }
        return indexes;
    }
}
