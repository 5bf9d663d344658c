/*
 * Shows a forum board page: a header list of modules, an optional ad, and a tab strip over a pager
 * of post lists, with toolbar actions for search, post-type selection, sort filtering, sharing and
 * publishing. init takes the board id from the fragment arguments or, when not hosted in a module,
 * from the host activity's intent, including a VIEW deep link with query parameters. It then
 * builds the views, wires the listeners and calls loadData. Each successful response refills the
 * header and updates the filter, type and share state kept in fields that later click handlers
 * read; the pager and tabs are created only the first time. Bus handlers, registered in init and
 * unregistered in onDestroy, react to type selection, refresh completion, publish-button
 * visibility and user changes.
 */
package com.pelmevex.app101945.fragment.forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.ForumPublishActivity;
import com.pelmevex.app101945.activity.Forum.SelectTypeActivity;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.pelmevex.app101945.fragment.adapter.ForumPlatePagerAdapter;
import com.pelmevex.app101945.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.wedgit.AlphaMaskLayout;
import com.pelmevex.app101945.wedgit.NoHScrollFixedViewPager;
import com.pelmevex.app101945.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app101945.wedgit.QFSwipeRefreshLayout;
import com.pelmevex.app101945.wedgit.FilterPopup;
import com.pelmevex.app101945.wedgit.TypePopup;
import com.pelmevex.app101945.wedgit.dialog.ShareDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.pelmevex.app101945.event.LogoutEvent;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.util.LoginUtil;
import com.qianfanyun.base.util.AdUtil;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.base.wedgit.doubleclick.DoubleTapRelativeLayout;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.UrlUtils;
import com.wangjing.utilslibrary.StringUtils;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ForumApi;

import account.AccountManager;

import http.HttpClient;

import retrofit2.Call;

import event.RefreshDoneEvent;
import event.TabRefreshEvent;
import event.PublishVisibilityEvent;
import event.TypeSelectEvent;

import user.UserManager;

import listener.OnDoubleClickListener;

/**
 * 版块主页
 *
 */
public class ForumPlateFragment extends BaseHomeFragment {

    public static final String TAG = "ForumPlateActivity";

    @BindView(R.id.rv_content)
    RecyclerView rv_content; // 内容
    @BindView(R.id.appBar)
    AppBarLayout barLayout; // 头部区域

    /**
     * Read from the host intent in init and only passed on to the local share entity built in
     * share().
     */
    public boolean fromAllPlat = false;  // 是否来自全部版块
    public int childPlatIndex = -1;  // 子版块下标，默认-1
    public static final String KEY_FROM_SOURCE_BY_ALLPLAT = "from_source_by_allplat";
    public static final String KEY_F_CHILD_PLAT_INDEX = "f_child_plat_index";
    /**
     * Used both as an intent extra name and as the deep-link query parameter name for the board
     * id.
     */
    public static final String KEY_FID = "fid";
    public static final String KEY_FNAME = "FNAME";

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    @BindView(R.id.iv_forward)
    ImageView iv_forward;
    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;

    @BindView(R.id.imv_filter)
    ImageView imv_filter; // 详细分类的筛选
    @BindView(R.id.icon_share)
    LinearLayout icon_share; // 分享

    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewpager)
    NoHScrollFixedViewPager viewpager; // 内容

    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish; // 发布按钮

    @BindView(R.id.srf_refresh)
    QFSwipeRefreshLayout srf_refresh; // 下拉刷新

    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    public String[] pageTitles = new String[3];
    /**
     * Board id; if it is still empty after init, only the empty state is shown and no views are
     * set up or data loaded.
     */
    public String fid = null;
    public String pageTitle = "";
    /**
     * True when the fragment sits inside a module host; then the host intent is not consulted for
     * fid, and the pager uses the child fragment manager.
     */
    public boolean isFromModule;

    public ForumPlatePagerAdapter pagerAdapter;

    public String forumName = null;
    /**
     * Set only on the deep-link path, recording whether the host activity is the root of its task.
     */
    public boolean isTaskRoot = false;
    public ForumApi api = HttpClient.getInstance().create(ForumApi.class);
    public ShareDialog shareDialog;
    /**
     * Id of the selected tab, -1 until the first load builds the tabs; updated on each page change
     * and sent with TabRefreshEvent on pull-to-refresh.
     */
    public int tabId = -1;
    /**
     * Copied from the board info on each load; a value of 1 sends the publish button to
     * SelectTypeActivity instead of a publish screen.
     */
    public int isSort; // 是否帖子需详细分类 0:否 1:是

    public VirtualLayoutManager layoutManager;
    public ForumPlateHeadDelegateAdapter headAdapter;
    /**
     * Set by the pull-to-refresh listener; while true, loadData skips filterPopup.setData.
     */
    public boolean refreshing = false;
    /**
     * True from the start of loadData until its onAfter callback; share() refuses to open while it
     * is set.
     */
    public boolean loading; // 接口初始化中
    /**
     * Guards pager creation so only the first successful load that has an ext block builds the
     * adapter and tab strip; later loads reuse them.
     */
    public boolean tabsInitialized = false;
    /**
     * Tab list from the latest response; onPageSelected indexes it by pager position to update
     * tabId.
     */
    public List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    public InfoFlowForumExtEntity forumExt;
    /**
     * Same board entity as forumExt, stored after updateForumName; share() reads its favourite
     * flag.
     */
    public InfoFlowForumExtEntity forumInfo;
    public List<ForumPlateFilterEntity> filters;
    /**
     * 0 means all types; set from a deep link's typeid or a TypeSelectEvent, and sent to the API,
     * the pager adapter and the old publish screen.
     */
    public int typeId = 0; // 帖子分类
    /**
     * Created in initTypePopup and handed to typePopup; loadData clears and refills this same
     * instance instead of replacing it.
     */
    public List<TypesBean> types;
    public ThemeTypeEntity themeType;

    public TypePopup typePopup;
    public FilterPopup filterPopup;
    public ForumPlateShareEntity shareEntity;
    /**
     * String-resource flag; only "1" lets the publish button appear, both in initViews and on
     * PublishVisibilityEvent.
     */
    public String publishEnabled = "1";
    /**
     * Tracks whether the filter popup is open, so a click on the filter icon toggles it.
     */
    public boolean filterShowing;

    /**
     * Stores the board id, module flag and title under "fid", "isFromModule" and "pagettitle";
     * init reads them back with these exact keys.
     */
    public static ForumPlateFragment newInstance(String fid, boolean isFromModule, String pageTitle) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putBoolean("isFromModule", isFromModule);
        args.putString("pagettitle", pageTitle);
        ForumPlateFragment fragment = new ForumPlateFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_plate;
    }

    @Override
    public void init() {
        // Registration is skipped when already registered, so calling init again does not register
        // this fragment twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Arguments are read first; when isFromModule is false, the host-intent path below may
        // overwrite fid.
        if (getArguments() != null) {
            isFromModule = getArguments().getBoolean("isFromModule");
            fid = getArguments().getString("fid");
            pageTitle = getArguments().getString("pagettitle");
        }
        // A failure while reading the host intent, such as a missing extras bundle, is logged, and
        // fid keeps the value taken from the arguments.
        try {
            if (!isFromModule) { // 外部scheme 跳转
                // A VIEW action means a deep link: for example ?fid=12&typeid=3&sortid=5 gives fid
                // "12", typeId 3 and sortId 5.
                if (Intent.ACTION_VIEW.equals(getActivity().getIntent().getAction())) {
                    String typeidStr;
                    String sortidStr;
                    Uri data = getActivity().getIntent().getData();
                    if (data != null) {
                        fid = data.getQueryParameter(KEY_FID);
                        typeidStr = data.getQueryParameter("typeid");
                        sortidStr = data.getQueryParameter("sortid");
                        // A non-numeric typeid is logged and typeId stays at 0; a bad sortid
                        // likewise leaves sortId at 0.
                        try {
                            if (!TextUtils.isEmpty(typeidStr)) {
                                typeId = Integer.parseInt(typeidStr);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            if (!TextUtils.isEmpty(sortidStr)) {
                                sortId = Integer.parseInt(sortidStr);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            sortId = 0;
                        }
                        // A deep link carries no name, so forumName starts empty and
                        // updateForumName fills it after loading.
                        forumName = "";
                        if (getActivity().isTaskRoot()) {
                            isTaskRoot = true;
                        } else {
                            isTaskRoot = false;
                        }
                    }
                } else {
                    // On a normal launch the name comes from the extras, with "" when the key is
                    // absent.
                    fid = getActivity().getIntent().getStringExtra(KEY_FID);
                    forumName = getActivity().getIntent().getExtras().getString(KEY_FNAME, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果id为空，不加载数据
        if (StringUtils.isEmpty(fid)) {
            // With no board id, initViews, bindListeners and loadData are all skipped, and only
            // the empty state is shown.
            mLoadingView.showEmpty(true);
        } else {
            mLoadingView.showLoading(true);
            // 初始化 view
            initViews();
            bindListeners();
            loadData();
        }

        // Read from the host intent whether or not the fragment is module-hosted.
        fromAllPlat = getActivity().getIntent().getBooleanExtra(KEY_FROM_SOURCE_BY_ALLPLAT, false);
        childPlatIndex = getActivity().getIntent().getIntExtra(KEY_F_CHILD_PLAT_INDEX, -1);

        // Both popups are created after loadData was started, but its callback uses types,
        // typePopup and filterPopup, so they must exist by the time the response arrives.
        // selectTab(0) presets the filter popup to the first pager page.
        initTypePopup();
        initFilterPopup();
        filterPopup.selectTab(0);
    }

    /**
     * Refreshes the module tab bar only when its view is bound; called on resume, after user-info
     * updates and after logout.
     */
    private void refreshMainTabBar() {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
    }

    @Override
    public void scrollToTop() {

    }

    /**
     * When a module config is given, the module tab bar replaces the toolbar, the publish button
     * is hidden, and a double tap on the tab bar scrolls the current pager page to the top. A null
     * module leaves the layout unchanged.
     */
    @Override
    public void showModule(Module module) {
        if (module != null) {
            mainTabBar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            mainTabBar.setModule(module);
            iv_publish.hide();
            mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {
                @Override
                public void onDoubleClick() {
                    if (pagerAdapter != null) {
                        pagerAdapter.scrollToTop(viewpager.getCurrentItem());
                    }
                }
            });
        }
    }

    @Override
    public void onFragmentVisible() {
    }

    @Override
    public void onFragmentInvisible() {
    }

    /**
     * Runs only when fid is present, after the loading view is shown and before the first request.
     */
    private void initViews() {
        refreshMainTabBar();
        // The publish button starts visible only when the resource flag is "1".
        publishEnabled = ResUtils.getString(R.string.bbs_publish);
        if ("1".equals(publishEnabled)) {
            iv_publish.show();
        } else {
            iv_publish.hide();
        }
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        toolbar.setContentInsetsAbsolute(0, 0);
        tv_forum_name.setText("" + forumName);
        // The title is not clickable until loadData finds post types for this board.
        tv_forum_name.setEnabled(false);
        imv_filter.setVisibility(View.GONE);
        // Search mode 2 shows a search button that builds a search URL with type "thread" and this
        // board's id as category_id, then opens it through UrlJumper.
        if (AccountManager.getInstance().getSearchMode() == 2) {
            imvSearch.setVisibility(View.VISIBLE);
            imvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> searchMap = new HashMap<>();
                    searchMap.put("type", "thread");
                    searchMap.put("category_id", ForumPlateFragment.this.fid);
                    final String hostUrl = UrlUtils.INSTANCE.buildUrl(ResUtils.getString(R.string.app_name_pinyin), "powerfulsearch", searchMap);
                    UrlJumper.jump(mContext, hostUrl, false);
                }
            });

        } else {
            imvSearch.setVisibility(View.GONE);
        }

        // The header list uses VirtualLayoutManager, and the delegate adapter shares the
        // RecyclerView's view pool so its sub-adapters can reuse views.
        layoutManager = new VirtualLayoutManager(mContext);
        rv_content.setLayoutManager(layoutManager);
        headAdapter = new ForumPlateHeadDelegateAdapter(mContext, rv_content.getRecycledViewPool(), layoutManager);
        if (rv_content.getItemAnimator() != null) {
            // A zero change duration redraws updated items without a cross-fade.
            rv_content.getItemAnimator().setChangeDuration(0);
        }
        rv_content.addItemDecoration(new ModuleDivider(mContext, headAdapter.getAdapters()));
        rv_content.setAdapter(headAdapter);
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded; any collapse,
                // for example an offset of -40, disables it until the offset is back to 0.
                if (verticalOffset >= 0) {
                    srf_refresh.setEnabled(true);
                } else {
                    srf_refresh.setEnabled(false);
                }
            }
        });
        // Shows the title passed in the arguments, through the base class helper.
        setPageTitle(tv_forum_name, pageTitle);

    }

    private void bindListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to LoginActivity. Otherwise LoginUtil.check may
                // stop the flow; boards with isSort 1 go to type selection; publish mode 0 opens
                // the old publish screen and mode 1 the new one. Any other mode does nothing.
                if (UserManager.getInstance().isLogin()) {
                    if (!LoginUtil.check(mContext, 1)) {
                        return;
                    }
                    if (isSort == 1) { // 跳转至分类选择界面
                        Intent intent = new Intent(mContext, SelectTypeActivity.class);
                        intent.putExtra("fname", "" + forumName);
                        intent.putExtra("fid", "" + fid);
                        mContext.startActivity(intent);
                    } else {
                        if (AccountManager.getInstance().getPublishMode() == 0) { // 跳转至老论坛
                            if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
                                return;
                            }
                            // The "all" entry with typeid 0, which loadData prepends, is removed
                            // from themeType's list before that list goes to the old publish
                            // screen.
                            List<TypesBean> types = null;
                            TypesBean type0 = null;
                            if (themeType != null) {
                                types = themeType.getTypes();
                                if (types != null && types.size() > 0) {
                                    for (int i = 0; i < types.size(); i++) {
                                        if (types.get(i).getTypeid() == 0) {
                                            type0 = types.get(i);
                                            break;
                                        }
                                    }
                                }

                                if (type0 != null) {
                                    types.remove(type0);
                                }
                            }

                            Intent intent = new Intent(mContext, ForumPublishActivity.class);
                            intent.putExtra("fname", "" + forumName);
                            intent.putExtra("fid", "" + fid);
                            intent.putExtra("ftheme", themeType);
                            intent.putExtra("type_id", typeId);  // 在版块页发布页带入详细分类
                            mContext.startActivity(intent);
                        } else if (AccountManager.getInstance().getPublishMode() == 1) { // 跳转至新论坛
                            // The new publish screen takes the board id as an integer parsed from
                            // fid.
                            NewForumPublishActivity.navToActivityWithFid(mContext, Integer.valueOf(fid));
                        }
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // 标题栏双击回顶部
        rl_toolbar.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // Double-tapping the toolbar scrolls the currently shown pager page to the top.
                if (pagerAdapter != null) {
                    pagerAdapter.scrollToTop(viewpager.getCurrentItem());
                }
            }

        });

        // 下拉刷新
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh so loadData skips resetting the filter popup, reloads the
                // board, and posts TabRefreshEvent with the current tabId. The spinner stops when
                // a RefreshDoneEvent arrives.
                refreshing = true;
                loadData();
                TabRefreshEvent event = new TabRefreshEvent();
                event.setTabId(tabId);
                MyApplication.getBus().post(event);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index 2 never shows the filter icon. Other pages show it when the board has
                // sort filters and move the popup to that page's index.
                if (position == 2) {
                    imv_filter.setVisibility(View.GONE);
                } else {
                    if (filters != null && filters.size() > 0) {
                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    if (filterPopup != null) {
                        filterPopup.selectTab(position);
                    }
                }
                if (tabs != null) {
                    // The page position indexes tabs directly, so tab order must match pager
                    // order.
                    tabId = tabs.get(position).getTab_id();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 分享按钮
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    /**
     * Each call requests the board with the current typeId, fid and sortId. Success rebuilds the
     * header modules every time, but builds the pager only on the first call.
     */
    private void loadData() {
        loading = true;
        api.getForumPlate(1, typeId, fid, 0, sortId, null).enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                mLoadingView.dismissLoadingView();
                // A response without a data body dismisses the loading view and leaves all other
                // state unchanged.
                if (data.getData() != null) {
                    headAdapter.cleanData();
                    headAdapter.setData(data.getData().getHead());

                    if (AdUtil.adEnabled) {
                        // The top ad goes into flAd only when ads are globally enabled; onDestroy
                        // destroys whatever view ends up there.
                        AdUtil.showAd(getActivity(), data.getData().getTop(), flAd, "8_3");
                    }
                    ModuleDataEntity.DataEntity.ExtEntity ext = data.getData().getExt();
                    if (ext != null) {
                        int tab_id = ext.getTab_id();
                        new StringBuilder().append("getTab_id: ").append(tab_id);
                        tabs = ext.getTabs();
                        for (int i = 0; i < tabs.size(); i++) {
                            new StringBuilder().append("getTab_name: ").append(tabs.get(i).getTab_name());
                            new StringBuilder().append("getTab_id: ").append(tabs.get(i).getTab_id());
                        }

                        // The pager is built once, so a refresh updates the header and filters but
                        // keeps the existing tabs and pages.
                        if (!tabsInitialized) {
                            viewpager.removeAllViews();
                            FragmentManager fm;
                            // Module-hosted pages are nested in the child manager. Otherwise the
                            // parent manager is used, falling back to the activity's manager when
                            // there is none and the fragment is attached. With no activity, the
                            // rest of this response is dropped.
                            if (isFromModule) {
                                fm = getChildFragmentManager();
                            } else {
                                fm = getFragmentManager();
                                if (fm == null && isAdded()) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    fm = getActivity().getSupportFragmentManager();
                                }
                            }
                            pagerAdapter = new ForumPlatePagerAdapter(fm, fid, typeId, tabs, sortId);
                            viewpager.setAdapter(pagerAdapter);

                            tabLayout.setViewPager(viewpager);

                            // Keeps up to three pages on each side of the current one alive, so
                            // switching tabs does not recreate them.
                            viewpager.setOffscreenPageLimit(3);

                            // The last tab whose id equals the server's tabid wins, the first tab
                            // when none does. That index is both shown and stored as tabId.
                            int selectIndex = 0;
                            // For example, tab ids [5, 7, 7] with server tabid 7 select index 2,
                            // while ids [5, 7] with tabid 9 select index 0.
                            for (int i = 0; i < tabs.size(); i++) {
                                if (ext.getTabid() == tabs.get(i).getTab_id()) {
                                    selectIndex = i;
                                }
                            }
                            viewpager.setCurrentItem(selectIndex);
                            tabId = tabs.get(selectIndex).getTab_id();
                            tabsInitialized = true;
                        }
                        forumExt = ext.getForum();
                        if (forumExt != null) {
                            filters = forumExt.getSort();
                            if (filters != null && filters.size() > 0) {
                                imv_filter.setVisibility(View.VISIBLE);
                                // On a pull-to-refresh the filter popup keeps its data and
                                // selection.
                                if (!refreshing) {
                                    filterPopup.setData(filters, sortId);
                                }
                            } else {
                                imv_filter.setVisibility(View.GONE);
                            }

                            themeType = forumExt.getType();
                            if (themeType != null) {
                                List<TypesBean> typeList = themeType.getTypes();
                                if (typeList != null && typeList.size() > 0) {
                                    // With a type already chosen, for example typeId 3 from a deep
                                    // link, the matching type is marked selected and its name
                                    // becomes the title. An "all" entry with typeid 0 is prepended
                                    // and selected only when no type matched; then the board name
                                    // is shown instead.
                                    if (typeId > 0) {
                                        boolean isExist = false;
                                        for (int i = 0; i < typeList.size(); i++) {
                                            if (typeList.get(i).getTypeid() == typeId) {
                                                typeList.get(i).setSelect(true);
                                                isExist = true;
                                                tv_forum_name.setText("" + typeList.get(i).getTypename());
                                                break;
                                            }
                                        }

                                        TypesBean type0 = new TypesBean();
                                        type0.setTypeid(0);
                                        type0.setTypename("全部");
                                        type0.setSelect(!isExist);
                                        typeList.add(0, type0);
                                        if (!isExist) {
                                            tv_forum_name.setText("" + forumExt.getName());
                                        }
                                    } else {
                                        // With no type chosen, the prepended "all" entry is the
                                        // selected one.
                                        TypesBean type0 = new TypesBean();
                                        type0.setTypeid(0);
                                        type0.setTypename("全部");
                                        type0.setSelect(true);
                                        typeList.add(0, type0);
                                    }

                                    // Clearing first makes each load replace the list rather than
                                    // append to it.
                                    types.clear();
                                    types.addAll(typeList);

                                    // The arrow and a clickable title appear only when the board
                                    // has post types.
                                    iv_forward.setVisibility(View.VISIBLE);
                                    tv_forum_name.setEnabled(true);

                                    typePopup.setData(types);
                                } else {
                                    iv_forward.setVisibility(View.GONE);
                                    tv_forum_name.setEnabled(false);
                                }
                            }

                            // Read on each load and used by the publish button.
                            isSort = forumExt.getIs_sort();
                        }

                        shareEntity = ext.getShare();

                        // The board name replaces the title only when typeId is 0, so a type name
                        // set above stays visible.
                        updateForumName(ext.getForum());
                        forumInfo = ext.getForum();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                // Shows the failure code, and a tap on the failed view runs loadData again.
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int code) {
                // Shows the server's ret code; no retry listener is set on this path.
                mLoadingView.showFailed(data.getRet());
            }

            @Override
            public void onAfter() {
                // Clearing loading here lets share() open again.
                loading = false;
            }
        });
    }

    // 分享
    private void share() {
        // While a load is running, a toast is shown instead of the dialog; without share data from
        // the server, nothing happens.
        if (loading) {
            Toast.makeText(mContext, "正在初始化...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareEntity != null) {
            // The dialog is built on first use and reused for later shares.
            if (shareDialog == null) {
                shareDialog = new ShareDialog.Builder(mContext, 6).build();
            }
            ShareEntity mShareEntity = new ShareEntity(fid, shareEntity.getTitle(), shareEntity.getUrl(), shareEntity.getDesc(),
                    shareEntity.getImage(), 6, 0
                    , 0, 1, shareEntity.getDirect());
            // The local entity carries the board's favourite flag and the all-boards source
            // details along with the board id and share URL.
            LocalShareEntity shareEntity = new LocalShareEntity(fid, this.shareEntity.getUrl(), 6, forumInfo.getIsfavor(), fromAllPlat, childPlatIndex, forumInfo);
            shareDialog.show(mShareEntity, shareEntity, null);
        }
    }

    /**
     * The filter icon toggles the popup: opening tints the icon with the theme's main colour and
     * anchors the popup to the toolbar, while closing restores the grey icon. The mask is toggled
     * either way.
     */
    public final void initFilterPopup() {
        filterPopup = new FilterPopup(getActivity());
        imv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filterShowing) {
                    imv_filter.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_select), ConfigHelper.getColorMainInt(mContext)));
                    filterShowing = true;
                    filterPopup.show(toolbar);
                } else {
                    filterShowing = false;
                    imv_filter.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_normal),
                            ContextCompat.getColor(mContext, R.color.color_666666)));
                    if (filterPopup != null) {
                        filterPopup.close();
                    }
                }
                aml_layout.toggleMask();

            }
        });

        // When the popup is dismissed, the mask, the flag and the icon are reset, so the next
        // click opens it again.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.hideMask();
                filterShowing = false;
                imv_filter.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_normal),
                        ContextCompat.getColor(mContext, R.color.color_666666)));
            }
        });
    }

    /**
     * Sort filter id from a deep link's sortid, otherwise 0; sent by loadData and used to
     * preselect the filter popup.
     */
    public int sortId = 0;

    /**
     * Creates the types list and the popup that shows it; both the title and the arrow open the
     * popup when it is not already showing.
     */
    public final void initTypePopup() {
        types = new ArrayList<>();
        typePopup = new TypePopup(getActivity());
        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!typePopup.isShowing()) {
                    typePopup.show(tv_forum_name);
                }
            }
        });
        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!typePopup.isShowing()) {
                    typePopup.show(tv_forum_name);
                }
            }
        });
    }

    /**
     * Always stores the board name for the share and publish intents and for the "all" title, but
     * shows it only when no type is selected.
     */
    public void updateForumName(InfoFlowForumExtEntity forumExtEntity) {
        if (typeId == 0) {
            tv_forum_name.setText(forumExtEntity.getName());
        }
        this.forumName = "" + forumExtEntity.getName();
    }

    /**
     * Destroys the first ad view, unregisters from the bus, then closes and drops the filter
     * popup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flAd != null && flAd.getChildCount() > 0) {
            AdUtil.destroyAd(flAd.getChildAt(0));
        }
        MyApplication.getBus().unregister(this);
        if (filterPopup != null) {
            filterPopup.close();
            filterPopup = null;
        }
    }

    /**
     * 用户信息更新后,刷新mainTabBar
     */
    public void onEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        refreshMainTabBar();
    }

    /**
     * Closes the popup and marks only the entry whose id matches the event as selected. The title
     * shows the board name for typeid 0 and the type name otherwise, and typeId takes the event's
     * id. If no entry matches, all are deselected and typeId is unchanged. Errors are swallowed.
     */
    public void onEvent(TypeSelectEvent event) {
        typePopup.close();
        try {
            for (int i = 0; i < types.size(); i++) {
                TypesBean entity = types.get(i);
                if (entity.getTypeid() == event.getTypeId()) {
                    entity.setSelect(true);
                    if (entity.getTypeid() == 0) {
                        tv_forum_name.setText(forumName);
                    } else {
                        tv_forum_name.setText(entity.getTypename());
                    }
                    typeId = event.getTypeId();
                } else {
                    entity.setSelect(false);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops the pull-to-refresh spinner once a refresh is reported done.
     */
    public void onEvent(RefreshDoneEvent event) {
        srf_refresh.setRefreshing(false);
    }

    /**
     * Type 0 hides the publish button; type 1 shows it only when publishing is enabled; any other
     * type is ignored.
     */
    public void onEvent(PublishVisibilityEvent event) {
        if (event.getType() == 0) {
            if (iv_publish != null) {
                iv_publish.hide();
            }
        } else if (event.getType() == 1) {
            if (iv_publish != null && "1".equals(publishEnabled)) {
                iv_publish.show();
            }
        }
    }

    /**
     * 退出登录后刷新主tab
     */
    public void onEventMainThread(LogoutEvent event) {
        refreshMainTabBar();
    }

    @Override
    public void onResume() {
        // Refreshes the tab bar each time the fragment resumes.
        super.onResume();
        refreshMainTabBar();
    }
}
