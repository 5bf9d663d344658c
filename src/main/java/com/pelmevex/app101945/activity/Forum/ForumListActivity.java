/*
 * Shows one forum board as a three-tab pager of thread lists, with a header that can follow or
 * unfollow the board, a type picker on the title and a sort filter. init reads the board id either
 * from the fid query parameter of a VIEW intent's data uri or from extras; with no id it shows the
 * empty state, otherwise it builds the pager, whose fragments receive the id through their
 * arguments. Later state arrives on the application bus: ThemeTypesEvent supplies types and sorts,
 * TypeSelectEvent applies a picked type, and other events toggle the publish button or switch
 * tabs. The public setHeadInfo fills the header and wires the follow toggle, which calls
 * requestFavor and posts a ForumFavorEvent on success, while onNewIntent rebuilds the pager for a
 * new board.
 */
package com.pelmevex.app101945.activity.Forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.EntityRequester;
import com.pelmevex.app101945.activity.LoginActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.event.forum.ForumEvent;
import com.pelmevex.app101945.event.forum.PublishFabEvent;
import com.pelmevex.app101945.event.forum.TabSwitchEvent;
import event.TypeSelectEvent;
import com.pelmevex.app101945.event.forum.ThemeTypesEvent;
import com.pelmevex.app101945.event.ForumFavorEvent;
import com.pelmevex.app101945.entity.SimpleReplyEntity;
import com.pelmevex.app101945.entity.forum.ForumListActivityEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.pelmevex.app101945.util.IndicatorUtils;
import com.wangjing.utilslibrary.LogUtil;
import listener.OnDoubleClickListener;
import com.wangjing.utilslibrary.StringUtils;
import com.qianfanyun.base.util.DrawableUtil;
import user.UserManager;
import com.qianfanyun.base.util.PublishCheckUtil;
import lib.core.image.ImageLoader;
import com.pelmevex.app101945.wedgit.AlphaMaskLayout;
import com.qianfanyun.base.wedgit.doubleclick.DoubleTapRelativeLayout;
import com.pelmevex.app101945.wedgit.FilterPopup;
import com.pelmevex.app101945.wedgit.TypePopup;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ForumListActivity extends BaseActivity {

    public static final int TRYAGAIN = 1;

    /**
     * Fields marked with BindView are assigned by ButterKnife.bind in init, so they are null
     * before that call.
     */
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.imv_filter)
    ImageView imv_filter;
    @BindView(R.id.imv_collect)
    ImageView imv_collect;//收藏按钮
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;
    @BindView(R.id.ll_head_forum)
    LinearLayout ll_head_forum;
    @BindView(R.id.sdv_forum_icon)
    SimpleDraweeView sdv_forum_icon;
    @BindView(R.id.tv_forum_head_name)
    TextView tv_forum_head_name;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.btn_collect_plat)
    ImageButton btn_collect_plat;
    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;
    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;
    @BindView(R.id.iv_forward)
    ImageView iv_forward;

    /**
     * Intent extra keys; FID is also the fragment argument key and the key sent to the publish,
     * type-select and detail screens, while outgoing intents put the name under the lowercase
     * literal "fname".
     */
    public static final String FNAME = "FNAME";
    public static final String FID = "fid";
    public static final String F_DEFAULT_ORDER = "f_default_order";
    public static final String F_FROM_SOURCE_BY_ALLPLAT = "from_source_by_allplat";
    public static final String F_CHILD_PLAT_INDEX = "f_child_plat_index";
    /**
     * Created in setupViews, so it exists only once a board id was found; requestFavor sends the
     * follow request through it.
     */
    private EntityRequester<SimpleReplyEntity> favorRequest;
    /**
     * Spinner shown while a follow request runs; its message is set per direction before the
     * request starts.
     */
    private ProgressDialog progressDialog;//显示进度条

    /**
     * Mirrors whether the sort popup is open: the filter icon click flips it and the popup's
     * dismiss listener resets it to false.
     */
    private boolean filterShowing;
    private FilterPopup filterPopup;
    private ForumListActivity.ForumPagerAdapter pagerAdapter;

    /**
     * Both come from the launching intent and end up in ForumFavorEvent; -1 means the intent
     * carried no index.
     */
    private boolean fromAllPlat = false;//是否来自全部板块
    private int childPlatIndex = -1;//全部板块中cell所在的位置
    
    /**
     * Passed to IndicatorUtils as both indicator margins.
     */
    private static int indicatorMargin = 26;

    /**
     * Tab titles in pager order: index 0, 1 and 2 match the latest-reply, latest-publish and hot
     * fragments built in getItem, and index 2 is the page where the filter icon is hidden.
     */
    private String[] tabTitles = new String[]{"最新回复", "最新发布", "精华热帖"};
    private String forumId = null;
    private String forumName = null;

    /**
     * Forwarded to every fragment's arguments under "enter_after_publish_forum".
     */
    private boolean enterAfterPublish = false;
    /**
     * When true, back leaves through finishAndGoToMain instead of finish.
     */
    private boolean goToMain = false;
    private TypePopup forumNamePopup;
    /**
     * Set by ThemeTypesEvent; sortType 1 makes the publish button open SelectTypeActivity first,
     * any other value sends the theme and the flag straight to ForumPublishActivity.
     */
    private ThemeTypeEntity forumTheme;
    /**
     * Created once in initPopup and given to the type popup; ThemeTypesEvent clears and refills
     * this same list and TypeSelectEvent flips each entry's selected flag.
     */
    private List<TypesBean> themeTypes;
    private int sortType;
    /**
     * Last page reported by onPageSelected, starting at 0.
     */
    private int currentPosition;
    /**
     * Sort options from ThemeTypesEvent; while null or empty the filter icon stays hidden.
     */
    private List<ForumListActivityEntity.DataEntity.SortEntity> sortList;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forumlist);
        ButterKnife.bind(this);
        // The isRegistered check keeps the activity from being registered on the bus a second
        // time.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        // Both flags default to false when the intent lacks them.
        enterAfterPublish = getIntent().getBooleanExtra("enter_after_publish_forum", false);
        goToMain = getIntent().getBooleanExtra("isGoToMain", false);

        LogUtil.d("forumListActivity init", "enterAfterPublishForum: " + enterAfterPublish);
        try {
            // A VIEW intent names the board only by the fid query parameter, so the name starts
            // empty and setHeadInfo later replaces it with the board's real name.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    forumId = uri.getQueryParameter("fid");
                    forumName = "";
                    // goToMain is true only when this activity is the task root, so back then goes
                    // through finishAndGoToMain.
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                }
            } else {
                forumId = getIntent().getStringExtra("fid");
                forumName = getIntent().getExtras().getString(FNAME, "");
                LogUtil.d("ForumListActivity", "fid: " + forumId + ";fname" + forumName);
            }
        } catch (Exception e) {
            // Fields assigned before an exception keep their values and the rest stay as they
            // were, so a missing fid still leads to the empty state below.
            e.printStackTrace();
        }

        // With no board id the loading view shows its empty state and slide-back, the pager and
        // the listeners are not set up; the popups below are still created.
        if (StringUtils.isEmpty(forumId)) {
            mLoadingView.showEmpty(false);
        } else {
            setSlideBack();
            setupViews();
            initListeners();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Read after the branch above whatever the id; they matter only when a follow request
        // succeeds.
        fromAllPlat = getIntent().getBooleanExtra(F_FROM_SOURCE_BY_ALLPLAT, false);
        childPlatIndex = getIntent().getIntExtra(F_CHILD_PLAT_INDEX, -1);

        // filterPopup must exist before selectTab(0) and before the page listener, which both call
        // it.
        initPopup();
        initFilter();
        filterPopup.selectTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On page 2 the filter icon is hidden; other pages show it only once sorts exist
                // and switch the filter to the tab of the same index, so moving from page 2 to
                // page 1 with sorts loaded shows the icon and calls selectTab(1).
                if (position == 2) {
                    imv_filter.setVisibility(View.GONE);
                } else {
                    if (sortList != null&& sortList.size() > 0) {
                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    filterPopup.selectTab(position);
                }
                // Stored so a later ThemeTypesEvent can tell which page is showing.
                currentPosition = position;
            }
        });
    }

    private void initPopup() {
        // The title and the arrow beside it open the same type popup anchored on the title, and a
        // click is ignored while it is already open; setupViews disables the title and
        // ThemeTypesEvent enables it only when the board has types.
        themeTypes = new ArrayList<>();
        forumNamePopup = new TypePopup(ForumListActivity.this);
        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forumNamePopup.isShowing()) {
                    forumNamePopup.show(tv_forum_name);
                }
            }
        });

        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forumNamePopup.isShowing()) {
                    forumNamePopup.show(tv_forum_name);
                }
            }
        });
    }


    @Override
    protected void setAppTheme() {
    }

    /**
     * 初始化过滤器
     */
    private void initFilter() {
        filterPopup = new FilterPopup(this);
        imv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips the state: opening tints the icon with the main color and shows
                // the popup under the toolbar, closing restores the grey icon and closes the
                // popup.
                if (!filterShowing) {
                    imv_filter.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext,
                            R.mipmap.ic_filtrer_select), ContextCompat.getColor(mContext, R.color.color_main)));
                    filterShowing = true;
                    filterPopup.show(toolbar);
                } else {
                    filterShowing = false;
                    imv_filter.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext,
                            R.mipmap.ic_filtrer_normal), ContextCompat.getColor(mContext, R.color.color_666666)));
                    if (filterPopup != null) {
                        filterPopup.close();
                    }
                }

                // Toggled after either branch so the mask follows the popup's state.
                aml_layout.toggleMask();
            }
        });

        // Runs however the popup is dismissed, so the mask, the flag and the icon return to the
        // closed state even without a tap on the icon.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.hideMask();
                filterShowing = false;
                imv_filter.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext,
                        R.mipmap.ic_filtrer_normal), ContextCompat.getColor(mContext, R.color.color_666666)));
            }
        });
    }

    /**
     * 设置VIEW
     */

    private void setupViews() {
        // Called from init and onNewIntent only with a non-empty board id; each call builds a new
        // requester and a new adapter.
        favorRequest = new EntityRequester<SimpleReplyEntity>();
        toolbar.setContentInsetsAbsolute(0, 0);
        // The title starts as the passed name, empty for a VIEW intent, and stays disabled until
        // ThemeTypesEvent reports types.
        tv_forum_name.setText("" + forumName);
        tv_forum_name.setEnabled(false);
        // Hidden until ThemeTypesEvent brings at least one sort.
        imv_filter.setVisibility(View.GONE);

        pagerAdapter = new ForumListActivity.ForumPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Selected and unselected colors start equal; TabSwitchEvent later gives the selected tab
        // its own color.
        tabLayout.setTabTextColors(getResources().getColor(R.color.color_666666), getResources()
                .getColor(R.color.color_666666));
        // With three pages, a limit of 2 keeps every page alive from any position, so the
        // fragments cached by the adapter stay attached for refreshFragment.
        viewPager.setOffscreenPageLimit(2);
        IndicatorUtils.setIndicator( this, tabLayout, indicatorMargin, indicatorMargin);
    }

    /**
     * 设置监听
     */
    private void initListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without login this opens the login screen; with login,
        // PublishCheckUtil.canPublish(mContext, 1) may stop the flow, and because sortType is 0
        // until ThemeTypesEvent arrives, an early tap goes straight to ForumPublishActivity with a
        // null theme.
        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    if (!PublishCheckUtil.canPublish(mContext, 1)) {
                        return;
                    }
                    if (sortType == 1) {
                        Intent intent = new Intent(mContext, SelectTypeActivity.class);
                        intent.putExtra("fname", "" + forumName);
                        intent.putExtra(FID, "" + forumId);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ForumPublishActivity.class);
                        intent.putExtra("fname", "" + forumName);
                        intent.putExtra(FID, "" + forumId);
                        intent.putExtra("ftheme", forumTheme);
                        intent.putExtra("f_is_sort", sortType);
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // A double tap on the toolbar refreshes only the page currently shown.
        rl_toolbar.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                pagerAdapter.refreshFragment(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Keeps one instance per tab in the three fields so refreshFragment can reach them, while
     * instantiateItem keeps those fields pointing at the fragments the manager actually attached.
     */
    private class ForumPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private ForumListLatestReplyFragment latestReplyFragment;
        private ForumListLatestPublishFragment latestPublishFragment;
        private ForumListHotFragment hotFragment;

        public ForumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Arguments are rebuilt from the current board id and intent on each call, so
            // fragments created after onNewIntent get the new values; upload_entity_id is -1 when
            // the intent lacks it.
            Bundle bundle = new Bundle();
            bundle.putString(FID, forumId);
            bundle.putBoolean("enter_after_publish_forum", enterAfterPublish);
            bundle.putLong("upload_entity_id", getIntent().getLongExtra("upload_entity_id", -1));

            // Each case reuses the cached instance if one exists, gives it these arguments and
            // records it in fragments at its own index.
            switch (position) {
                case 0:
                    if (latestReplyFragment == null)
                        latestReplyFragment = new ForumListLatestReplyFragment();
                    latestReplyFragment.setArguments(bundle);
                    fragments.add(0, latestReplyFragment);
                    fragment = latestReplyFragment;
                    break;
                case 1:
                    if (latestPublishFragment == null)
                        latestPublishFragment = new ForumListLatestPublishFragment();
                    latestPublishFragment.setArguments(bundle);
                    fragments.add(1, latestPublishFragment);
                    fragment = latestPublishFragment;
                    break;
                case 2:
                    if (hotFragment == null)
                        hotFragment = new ForumListHotFragment();
                    hotFragment.setArguments(bundle);
                    fragments.add(2, hotFragment);
                    fragment = hotFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Also caches fragments restored by the fragment manager, which skip getItem().
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    latestReplyFragment = (ForumListLatestReplyFragment) fragment;
                    break;
                case 1:
                    latestPublishFragment = (ForumListLatestPublishFragment) fragment;
                    break;
                case 2:
                    hotFragment = (ForumListHotFragment) fragment;
                    break;
            }
            return fragment;
        }

        /**
         * For hashCode 5 and position 2 the id is (5 << 32) | 2 = 21474836482; the shift leaves
         * the low 32 bits zero, so the position survives the OR even for a negative hash.
         */
        @Override
        public long getItemId(int position) {
            // Fragment tags depend on the forum id, so another forum builds its own fragments.
            return ((long) forumId.hashCode() << 32) | position;
        }

        @Override
        public int getCount() {
            // The tab count comes from tabTitles, whose order must match the cases in getItem(). A
            // position past 2 yields null.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes tabTitles directly, so the position must lie within 0 to 2.
            return tabTitles[position];
        }

        /**
         * Refreshes the fragment cached for the tab by instantiateItem(). A double tap on the
         * toolbar triggers it.
         */
        public void refreshFragment(int position) {
            // Positions other than 0 to 2 do nothing.
            switch (position) {
                case 0:
                    latestReplyFragment.refreshData();
                    break;
                case 1:
                    latestPublishFragment.refreshData();
                    break;
                case 2:
                    hotFragment.refreshData();
                    break;
            }
        }
    }

    /**
     * Fills the header from a board entity and wires the follow icon and the header click. The
     * title changes only when the stored name differs, which fills in the empty name of a board
     * opened by a VIEW intent. The follow click reads getIsfavor() at tap time, so after
     * requestFavor updates the entity the next tap goes the other way: isfavor 0 sends 1, any
     * other value sends 0.
     */
    public void setHeadInfo(final ForumListActivityEntity.DataEntity.ForumEntity forum) {
        // Loads the logo resized to 50 by 50.
        ImageLoader.loadResized(sdv_forum_icon, "" + forum.getLogo(), 50, 50);
        tv_forum_head_name.setText("" + forum.getName());
        if (!forumName.equals("" + forum.getName())) {
            tv_forum_name.setText("" + forum.getName());
            forumName = "" + forum.getName();
        }
        // The follower count is appended to the localized label.
        tv_follow_num.setText(mContext.getString(R.string.plat_collect_title) + forum.getFavors());
        // isfavor 0 shows the grey unselected icon; any other value shows the tinted selected one.
        if (forum.getIsfavor() == 0) {
            imv_collect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext,
                    R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext, R.color.color_666666)));
        } else {
            imv_collect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext,
                    R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
        }
        imv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    int isFollow = forum.getIsfavor() == 0 ? 1 : 0;
                    if (isFollow == 1) {
                        // Only the message is set here; requestFavor's onBefore shows the dialog.
                        progressDialog.setMessage("正在收藏...");
                    } else {
                        progressDialog.setMessage("正在取消收藏...");
                    }

                    requestFavor(forum, isFollow);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
        // Opens the board detail screen with this board's id and name.
        ll_head_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ForumDetailActivity.class);
                intent.putExtra(FID, "" + forum.getFid());
                intent.putExtra("title", "" + forum.getName());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * While the request runs, onBefore disables the follow icon and shows the dialog so further
     * taps on the icon are blocked, and onAfter re-enables it and dismisses the dialog.
     */
    private void requestFavor(final ForumListActivityEntity.DataEntity.ForumEntity forum, final int isFollow) {
        favorRequest.followForum("" + forum.getFid(), isFollow,
                new HttpCallback<SimpleReplyEntity>() {
                    @Override
                    public void onSuccess(SimpleReplyEntity entity) {
                        super.onSuccess(entity);
                        // Only ret 0 changes state; any other ret leaves the entity, the icon and
                        // the bus untouched.
                        if (entity.getRet() == 0) {
                            String toastStr = "";
                            if (isFollow == 0) {
                                toastStr = "取消收藏成功";
                                forum.setIsfavor(0);
                                imv_collect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext,
                                        R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext, R.color.color_666666)));
                            } else {
                                toastStr = "收藏成功";
                                forum.setIsfavor(1);
                                imv_collect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext,
                                        R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                            }

                            int fid = forum.getFid();
                            // This local forumName shadows the activity field, so the title is not
                            // touched here.
                            String forumName = forum.getName();
                            String logo = forum.getLogo();

                            ForumFavorEvent event = new ForumFavorEvent();
                            event.setIsFollow(isFollow);
                            event.setFromAllPlat(fromAllPlat);
                            event.setFid(fid);
                            event.setName(forumName);
                            event.setLogo(logo);
                            // The index is attached only when fromAllPlat is true, and is -1 if
                            // the intent had none.
                            if (fromAllPlat) {
                                event.setChildPlatIndex(childPlatIndex);
                            }

                            // Records the new follow state in MyApplication as well as posting the
                            // event to bus subscribers.
                            MyApplication.getInstance().followForumPlate(fid + "", isFollow);
                            MyApplication.getBus().post(event);
                            Toast.makeText(mContext, toastStr, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        imv_collect.setEnabled(false);
                        progressDialog.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        imv_collect.setEnabled(true);
                        progressDialog.dismiss();
                    }
                });
    }

    public void onEvent(PublishFabEvent event) {
        // Type 0 shows the publish button and type 1 hides it, other types are ignored, and the
        // null checks skip the call when the button field is null.
        if (event.getType() == 0) {
            if (null != iv_publish) {
                iv_publish.show();
            }
        } else if (event.getType() == 1) {
            if (null != iv_publish) {
                iv_publish.hide();
            }
        }
    }

    public void onEvent(ForumEvent event) {

    }

    public void onEvent(TabSwitchEvent event) {
        // From here on selected tabs use color_two_tab; index 0 or 1 then jumps to that page, and
        // any other index changes only the colors.
        tabLayout.setTabTextColors(getResources().getColor(R.color.color_666666), getResources()
                .getColor(R.color.color_two_tab));
        if (event.getIndex() == 0) {
            viewPager.setCurrentItem(0);
        } else if (event.getIndex() == 1) {
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * Keeps the board's theme, its type-first flag and its sorts (which the filter popup then
     * offers). Prepends a synthetic 全部 (all) entry with typeid 0, already selected, then replaces
     * themeTypes with the result. With no types, the title is disabled and themeTypes keeps
     * whatever it held.
     */
    public void onEvent(ThemeTypesEvent event) {
        forumTheme = event.getThemeType();
        sortType = event.getIsSort();
        sortList = event.getSortList();
        if (sortList != null && sortList.size() > 0) {
            filterPopup.setData(sortList, 0);
            // Uses currentPosition so the icon stays hidden if page 2 is showing when the sorts
            // arrive.
            imv_filter.setVisibility(currentPosition == 2 ? View.GONE : View.VISIBLE);
        }
        List<TypesBean> typeList = event.getThemeType().getTypes();

        if (typeList != null && typeList.size() > 0) {
            TypesBean forumAllTypes = new TypesBean();  //全部
            forumAllTypes.setTypeid(0);
            forumAllTypes.setTypename("全部");
            forumAllTypes.setSelect(true);
            typeList.add(0, forumAllTypes);
            themeTypes.clear();
            themeTypes.addAll(typeList);
            iv_forward.setVisibility(View.VISIBLE);
            tv_forum_name.setEnabled(true);
            forumNamePopup.setData(themeTypes);
        } else {
            iv_forward.setVisibility(View.GONE);
            tv_forum_name.setEnabled(false);
        }
    }

    /**
     * Closes the type popup, then marks each entry whose typeid equals the picked id as selected
     * and clears the rest. Example: with entries 0 (全部) and 7, picking 7 selects entry 7 and shows
     * its name in the title, while picking 0 restores the board name. An exception inside the loop
     * is swallowed, leaving earlier entries already updated.
     */
    public void onEvent(TypeSelectEvent event) {
        forumNamePopup.close();
        try {
            for (int i = 0; i < themeTypes.size(); i++) {
                TypesBean typesBean = themeTypes.get(i);
                if (typesBean.getTypeid() == event.getTypeId()) {
                    typesBean.setSelect(true);

                    if (typesBean.getTypeid() == 0) {
                        tv_forum_name.setText(forumName);
                    } else {
                        tv_forum_name.setText(typesBean.getTypename());
                    }
                } else {
                    typesBean.setSelect(false);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // The rl_finish click also routes here, so both exits follow goToMain.
        if (goToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration made in init, then closes and drops the filter popup.
        MyApplication.getBus().unregister(this);
        if (filterPopup != null) {
            filterPopup.close();
            filterPopup = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, including the ones in getItem and the
        // isGoToMain read below, see the new intent.
        setIntent(intent);
        try {
            enterAfterPublish = intent.getBooleanExtra("enter_after_publish_forum", false);
            fromAllPlat = intent.getBooleanExtra(F_FROM_SOURCE_BY_ALLPLAT, false);
            childPlatIndex = intent.getIntExtra(F_CHILD_PLAT_INDEX, -1);
            // Only extras are read here, not a VIEW intent's data uri; a missing fid leads to the
            // empty state below.
            forumId = intent.getStringExtra(FID);
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            forumName = intent.getExtras().getString(FNAME, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (goToMain) {

        } else {
        }
        if (StringUtils.isEmpty(forumId)) {
            mLoadingView.showEmpty(false);
        } else {
            LogUtil.d("ForumListActivity", "onNewIntent===>fid: " + forumId + " ; fname: " + forumName);
            // setupViews builds a new requester, title state and pager adapter, and initListeners
            // reattaches the click handlers; the popups, the filter and the page listener from
            // init are kept.
            pagerAdapter = null;
            setupViews();
            initListeners();
        }
    }
}
