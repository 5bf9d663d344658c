package com.pelmevex.app101945.fragment.channel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.adapter.CouponPagerAdapter;
import com.pelmevex.app101945.entity.ChannelModuleEntity;
import com.pelmevex.app101945.fragment.adapter.column.ChannelChildDelegateAdapter;
import com.pelmevex.app101945.fragment.home.HomeForumFragment;
import com.pelmevex.app101945.fragment.home.HomeTopicFragment;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.util.ArrayList;
import java.util.List;

import api.ModuleApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * A channel page: cid (0 dynamic, 1 circle, 2 find, 4 my, 5 community) or channel_id names it;
 * without either argument the cid of the link that opened the screen (ChannelActivity). It shows
 * the channel's title and modules in a header that scrolls away, and one column page per tab of
 * the channel under it (HomeForumFragment for a forum column, HomeTopicFragment for a topic
 * column). This channel page has neither a
 * header of its own nor its own pull-to-refresh, so the column pages inside it keep theirs.
 */
public class ChannelFragment extends BaseHomeFragment {

    public TextView titleView;
    public RecyclerView moduleList;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ChannelChildDelegateAdapter moduleAdapter;
    public ChannelModuleEntity channel;
    public final List<BaseColumnFragment> columns = new ArrayList<>();

    public static ChannelFragment newInstance(Bundle bundle, boolean showBack) {
        Bundle args = bundle == null ? new Bundle() : bundle;
        args.putBoolean("show_back", showBack);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ChannelFragment newInstance(String cid, boolean isInMainTab, String title, boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putBoolean("isInMaintab", isInMainTab);
        bundle.putString("title", title);
        return newInstance(bundle, showBack);
    }

    public static ChannelFragment newInstanceByChannelId(int channelId, boolean isInMainTab, String title, boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("isInMaintab", isInMainTab);
        bundle.putString("title", title);
        return newInstance(bundle, showBack);
    }

    /**
     * Whether the channel around this column page does the pull-to-refresh itself.
     */
    public static boolean isChannelRefresh(Fragment column) {
        return false;
    }

    /**
     * Whether the channel around this column page shows a header above it.
     */
    public static boolean hasChannelHeader(Fragment column) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void init() {
        titleView = rootView.findViewById(R.id.tv_channel_title);
        moduleList = rootView.findViewById(R.id.rv_channel_modules);
        tabLayout = rootView.findViewById(R.id.tab_channel);
        viewPager = rootView.findViewById(R.id.vp_channel);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        moduleList.setLayoutManager(layoutManager);
        moduleAdapter = new ChannelChildDelegateAdapter(context, moduleList.getRecycledViewPool(), layoutManager, getChildFragmentManager());
        moduleList.setAdapter(moduleAdapter);
    }

    @Override
    public void onLazyLoad() {
        loadingView.showLoading(false);
        loadChannel();
    }

    /** The cid of the arguments, or of the link that opened the screen when the arguments have none. */
    public String getCid() {
        String cid = getArguments() == null ? null : getArguments().getString("cid");
        if (TextUtils.isEmpty(cid) && getActivity() != null && getActivity().getIntent().getData() != null) {
            Uri link = getActivity().getIntent().getData();
            cid = link.getQueryParameter("cid");
        }
        return cid == null ? "" : cid;
    }

    public int getChannelId() {
        return getArguments() == null ? 0 : getArguments().getInt("channel_id", 0);
    }

    public void loadChannel() {
        HttpClient.getInstance().create(ModuleApi.class).getChannelData(getCid(), getChannelId()).enqueue(new HttpCallback<BaseEntity<ChannelModuleEntity>>() {
            @Override
            public void onSuc(BaseEntity<ChannelModuleEntity> entity) {
                loadingView.dismissLoadingView();
                showChannel(entity.getData());
            }

            @Override
            public void onFail(Call<BaseEntity<ChannelModuleEntity>> call, Throwable t, int code) {
                showFailed(code);
            }

            @Override
            public void onOtherRet(BaseEntity<ChannelModuleEntity> entity, int ret) {
                showFailed(ret);
            }
        });
    }

    private void showFailed(int code) {
        loadingView.showFailed(false, code);
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                loadChannel();
            }
        });
    }

    /** The title, the head and top modules (and the feed when there are no columns), then the columns. */
    public void showChannel(ChannelModuleEntity entity) {
        channel = entity;
        ChannelModuleEntity.ExtBean ext = entity.getExt();
        String title = getArguments() == null ? null : getArguments().getString("title");
        titleView.setText(TextUtils.isEmpty(title) && ext != null ? ext.getTitle() : title);
        List<ColumnEditEntity> tabs = ext == null || ext.getTabs() == null ? new ArrayList<ColumnEditEntity>() : ext.getTabs();
        List<ModuleItemEntity> modules = new ArrayList<>();
        addAll(modules, entity.getTop());
        addAll(modules, entity.getHead());
        if (tabs.isEmpty()) {
            addAll(modules, entity.getFeed());
        }
        moduleAdapter.setData(modules);
        ViewGroup page = rootView.findViewById(R.id.cl_channel);
        if (tabs.isEmpty() && moduleList.getParent() != page) {
            // Without columns the modules are the page's list, under the title.
            ((ViewGroup) moduleList.getParent()).removeView(moduleList);
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            page.addView(moduleList, params);
        }
        if (!tabs.isEmpty()) {
            // Above the columns the modules stack at their full height (vlayout measures no
            // wrap_content list), so a plain list lays out the same module rows.
            moduleList.setLayoutManager(new LinearLayoutManager(context));
        }
        columns.clear();
        List<String> titles = new ArrayList<>();
        for (ColumnEditEntity tab : tabs) {
            BaseColumnFragment column = "topic".equals(tab.getType())
                    ? HomeTopicFragment.newInstance(tab.getTab_id(), getChannelId(), true, tab.getAuth())
                    : HomeForumFragment.newInstance(tab.getTab_id(), getChannelId(), true, tab.getAuth());
            column.getArguments().putString("tab_name", tab.getTab_name());
            columns.add(column);
            titles.add(tab.getTab_name());
        }
        tabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(tabs.isEmpty() ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(new CouponPagerAdapter(getChildFragmentManager(), new ArrayList<Fragment>(columns), titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    private static void addAll(List<ModuleItemEntity> into, List<ModuleItemEntity> items) {
        if (items != null) {
            into.addAll(items);
        }
    }

    /** The column shown now, or null while the channel has none. */
    public BaseColumnFragment getCurrentColumn() {
        return columns.isEmpty() ? null : columns.get(viewPager.getCurrentItem());
    }

    /** A second tap on the tab: the column shown goes back to its top and loads again. */
    @Override
    public void scrollToTopAndRefresh() {
        BaseColumnFragment column = getCurrentColumn();
        if (column != null && column.isAdded()) {
            column.onDoubleClick();
        } else if (column == null && channel != null) {
            loadChannel();
        }
    }
}
