package com.pelmevex.app101945.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.wedgit.dialog.PhotoDialog;
import com.pelmevex.app101945.wedgit.dialog.ChooserDialog;
import com.pelmevex.app101945.wedgit.dialog.PageJumpDialog;
import com.pelmevex.app101945.wedgit.dialog.MenuDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ThemeUtil;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import account.UserManager;

import browser.IWebview;
import browser.WebviewStrategy;

import config.AppConfig;

import debug.DebugFunction;

import helper.ImageHelper;

import storage.PreferenceStore;

/**
 * Shows a post in a web view with page jumping, like, collect, share and reply controls.
 */
public class SystemPostActivity extends BaseActivity {

    public String searchText = "";

    public boolean commentEnabled = false;
    public ImageHelper imageLoader;
    public String inspireCallbackName;
    public boolean isFirstLoad2 = false;
    public View fullVideoView;
    public int fullVideoState;

    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.cover)
    View cover;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public int extraCode;
    public String postTitle;
    public int extraFlag;

    public boolean isEditable = true;
    public int anonymousFlag = 0;
    /**
     * These paging defaults must match the values in resetPaging.
     */
    public int pageStep = 2;
    public int postState = 0;
    public int currentPage = 1;
    public int maxPage = 1;
    public int pointValue = 0;

    public ChooserDialog loadingDialog2;
    public boolean isAnonymous = false;
    public int floorIndex = 0;


    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;  //总的最下面的控件
    @BindView(R.id.imv_comment)
    ImageView imvComment; //总的最下面的控件评论图标
    @BindView(R.id.icon_share)
    RelativeLayout icon_share; //总的最下面的控件分享图标
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew; // 那个红点
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public WxParams wxParams;

    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    public ShareEntity shareEntity;
    public String shareContent;
    public String shareUrl;
    public String authorName;
    public ImageView imageView;
    public int forumId;
    public int postId;
    public int likeState;
    public int collectState;
    public PhotoDialog photoDialog;
    public boolean isSharing = false;
    public boolean isPaused = false;

    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;

    /**
     * Starts at "0" until a floor id is set.
     */
    public String lastFloorId = "0";
    public int pageNumber = 0;
    public String searchKeyword;

    public String modeClass;
    public PageJumpDialog shareDialog2;
    public MenuDialog loadingView;

    public String pageTitle;
    public String pageUrl;
    public int commentCount;
    public int loadState;
    public int totalPage;
    public String coverUrl;
    public String shareImage;
    public String shareLink;
    public boolean isFixedAddress;
    public boolean refreshNeeded = false;
    public WebviewStrategy webviewStrategy;

    /**
     * Uses shareDialog2, so this must run after initView has created it. Otherwise getConfirmView
     * would be called on null.
     */
    private void initListener() {

        llWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openReplyDialog(SystemPostActivity.this);
            }
        });
        imageLoader = new ImageHelper();
        imageLoader.setClickListener(rl_forum_detail_like, new ImageHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Every like click clears the fixed-address flag first.
                SystemPostActivity.setFixedAddressFlag(SystemPostActivity.this, false);
                if (UserManager.getInstance().isLogin()) {
                    // A page number of 0 means the post has not loaded yet. Liking is refused
                    // until it has.
                    if (SystemPostActivity.getPageNumber(SystemPostActivity.this) == 0) {
                        Toast.makeText(SystemPostActivity.getPageContext(SystemPostActivity.this),
                                "加载中，请稍后操作...", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Like state 0 (not liked) moves the counter to state 2, and any other
                        // state moves it to 3.
                        if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                            SystemPostActivity.getLikeCounter(SystemPostActivity.this).setState(2);
                        } else {
                            SystemPostActivity.getLikeCounter(SystemPostActivity.this).setState(3);

                        }
                        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(SystemPostActivity.getClickContext(SystemPostActivity.this),
                                R.animator.btn_like_click);
                        // imageView is looked up from R.id.imv_like, the same view as imvLike.
                        // Both branches below therefore change the same icon.
                        set.setTarget(SystemPostActivity.this.imageView);
                        set.start();
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                try {
                                    if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                                        SystemPostActivity.this.imageView.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getLikeContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getLoginContext(SystemPostActivity.this)))
                                        );
                                    } else {
                                        SystemPostActivity.this.imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                    }
                                    SystemPostActivity.refreshLikeState(SystemPostActivity.this, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    // Guards against opening LoginActivity twice from a quick double tap.
                    if (SystemPostActivity.this.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(SystemPostActivity.getHostContext(SystemPostActivity.this), LoginActivity.class);
                    SystemPostActivity.this.startActivity(intent);
                }
            }
        });

        shareDialog2.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textData = getPageJumpDialog(SystemPostActivity.this).getInputView().getText().toString();
                if (StringUtils.isEmpty(textData.trim())) {
                    Toast.makeText(SystemPostActivity.this, "请输入需要跳转的页数", Toast.LENGTH_SHORT).show();
                } else {
                    int pageData = 0;
                    try {
                        // The text is parsed untrimmed, so " 3" fails to parse and pageData stays
                        // 0. Because 0 is outside 1..max, a bad number reaches the "wrong page"
                        // toast instead of throwing.
                        pageData = Integer.valueOf(textData);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Only pages 1 through the max page count are accepted. With a max of 5, the
                    // input 5 loads and 6 is rejected.
                    if (pageData >= 1 && pageData <= getMaxPageCount(SystemPostActivity.this)) {
                        setCurrentPageValue(SystemPostActivity.this, pageData);
                        hideKeyboardFor(SystemPostActivity.this);
                        getPageJumpDialog(SystemPostActivity.this).dismiss();
                        checkAndLoad(SystemPostActivity.this);
                    } else {
                        Toast.makeText(SystemPostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        shareDialog2.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardFor(SystemPostActivity.this);
                getPageJumpDialog(SystemPostActivity.this).dismiss();
            }
        });

    }

    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                // With no focused view, the token of the page-jump dialog's input is used. This
                // closes the keyboard the dialog opened.
                imm.hideSoftInputFromWindow(shareDialog2.getInputView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Restores the same values the fields start with, so a refresh pages again from page 1.
     */
    private void resetPaging() {
        anonymousFlag = 0;
        pageStep = 2;
        postState = 0;
        currentPage = 1;
        maxPage = 1;
    }

    private void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }

    /**
     * Decides how the web view handles a navigation. tel: links open the dialer, links with the
     * app's own scheme prefix go to UrlJumper, and other non-http links open in any app that can
     * resolve them. Below API 26, http(s) links call loadPostPage and return true so the web view
     * does not navigate itself. From API 26 on, false is returned and the web view loads the link.
     */
    private boolean afterShouldOverrideUrlLoading(android.webkit.WebResourceRequest request) {
        LogUtil.e("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        }
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            UrlJumper.jump(mContext, url, false);
            return true;
        }
        // 非 http 链接交给能处理它的应用打开
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < 26) {
            // The link is not loaded directly; the post page is reloaded instead.
            loadPostPage();
        }
        // Below API 26 this also returns true for a non-http link that no app resolves, so nothing
        // loads. From API 26 on, that link goes back to the web view.
        return Build.VERSION.SDK_INT < 26;
    }

    private IWebview getIWebview() {
        return getWebviewStrategy().getWebview();
    }

    /**
     * Creates the strategy lazily and rebuilds it whenever it or its web view is null. AppConfig
     * picks the X5 or the system web view at creation time, so changing that setting later only
     * takes effect on the next rebuild.
     */
    private WebviewStrategy getWebviewStrategy() {
        WebviewStrategy strategy = webviewStrategy;
        if (strategy == null || strategy.getWebview() == null) {
            IWebview webview = AppConfig.getInstance().isX5Enabled() ? new CustomWebviewX5(this) : new CustomWebview(this);
            // The new strategy replaces the cached one, so later calls reuse this web view.
            webviewStrategy = new WebviewStrategy(webview);
        }
        return webviewStrategy;
    }

    private void initView() {

        setSupportActionBar(toolbar);
        // The root fits system windows so content is not drawn under the status bar.
        rel_root.setFitsSystemWindows(true);
        // Clears the toolbar's default start and end insets so custom content can span its full
        // width.
        toolbar.setContentInsetsAbsolute(0, 0);
        imageView = (ImageView) findViewById(R.id.imv_like);
        loadingView = new MenuDialog(mContext);
        shareDialog2 = new PageJumpDialog(mContext);
        // The dark comment icon is tinted white in night mode so it stays visible.
        if (ThemeUtil.isNightMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Order matters here: the bottom bar is shown again, old page data is cleared,
                // state is reset, and only then is the post reloaded.
                ll_bottom.setVisibility(View.VISIBLE);
                clearPageData(SystemPostActivity.this);
                resetBeforeRefresh(SystemPostActivity.this);
                checkAndLoad(SystemPostActivity.this);
            }
        });

        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMenuDialog(SystemPostActivity.this).showAt(getMaxPageCount(SystemPostActivity.this),
                        getPageIndex(SystemPostActivity.this), toolbar);
            }
        });

        loadingView.setListener(new MenuDialog.Listener() {
            @Override
            public void onDismiss() {
                cover.startAnimation(getMenuDialog(SystemPostActivity.this).hideAnimation(getDismissAnimContext(SystemPostActivity.this)));
                cover.setVisibility(View.GONE);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's own size first.
                Drawable top = ContextCompat.getDrawable(getActivityContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_down);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, top, null);
            }

            @Override
            public void onPageSelected(int index) {
                setCurrentPageValue(SystemPostActivity.this, index);
                // The page label is reset to "0" before the selected page loads.
                setPageIndexText(SystemPostActivity.this, "0");
                checkAndLoad(SystemPostActivity.this);
            }

            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(getMenuDialog(SystemPostActivity.this).showAnimation(getActivityContext2(SystemPostActivity.this)));
                Drawable top = ContextCompat.getDrawable(getPostContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_up);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, top, null);
            }
        });
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collect state 1 means already collected, so the request sends 0 to remove it.
                // Any other state sends 1. The post id text must be numeric, or parseInt throws
                // here.
                if (getCollectState2(SystemPostActivity.this) == 1) {
                    showLoadingMessage(SystemPostActivity.this, "正在取消收藏...");
                    requestCollect(SystemPostActivity.this, Integer.parseInt(getPostIdText(SystemPostActivity.this)), 0);
                } else {
                    showLoadingMessage(SystemPostActivity.this, "正在收藏...");
                    requestCollect(SystemPostActivity.this, Integer.parseInt(getPostIdText(SystemPostActivity.this)), 1);
                }
            }
        });
        MyApplication.getBus().register(this);//订阅事件
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                // Records that the share red dot has been dismissed.
                PreferenceStore.getInstance().putBoolean("forum_has_show_share_red_point", true);

            }
        });

        setupClickListeners();

        initListener();

        // 两次点击标题栏间隔小于 200ms 时滚动到顶部
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLikeEnabled(SystemPostActivity.this)) {
                    if (getLastTimestamp(SystemPostActivity.this) > 0) {
                        setPreviousClickTime(SystemPostActivity.this, System.currentTimeMillis());
                        if (getCurrentClickTime(SystemPostActivity.this) - getLastTimestamp(SystemPostActivity.this) < 200) {
                            getWebViewHelper(SystemPostActivity.this).scrollTo(0, 0);
                            setLastTimestamp(SystemPostActivity.this, 0);
                            setFullScreenMode(SystemPostActivity.this, true);
                            return;
                        }
                    }
                    setLastTimestamp(SystemPostActivity.this, System.currentTimeMillis());
                    setFullScreenMode(SystemPostActivity.this, false);
                }
            }
        });
        // 调试功能，仅作调试用
        addDebugFunction(new DebugFunction("海报固定地址") {
            @Override
            public String call() throws Exception {
                // Flips the flag read by isVideoPlaying and returns the label for the new state.
                SystemPostActivity.setVideoPlaying(SystemPostActivity.this, !SystemPostActivity.isVideoPlaying(SystemPostActivity.this));
                return SystemPostActivity.isVideoPlaying(SystemPostActivity.this) ? "固定地址" : "正常地址";
            }
        });

        adjustButtonWidths();
    }

    /**
     * Every page load from the refresh, the page menu and the jump dialog goes through here.
     */
    public static void checkAndLoad(SystemPostActivity activity) {
        activity.loadPostPage();
    }

    /**
     * These static helpers take the activity explicitly so the anonymous listeners can reach its
     * members. All the getXContext variants return the same mContext.
     */
    public static Context getOwnerContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setShareContent(SystemPostActivity activity, String content) {
        activity.shareContent = content;
    }

    public static void showLoadingMessage(SystemPostActivity activity, String message) {
        activity.showLoading(message);
    }

    public static Context getCurrentContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setShareUrl(SystemPostActivity activity, String url) {
        activity.shareUrl = url;
    }

    public static void showFullVideo(SystemPostActivity activity, View view) {
        activity.enterFullVideo(view);
    }

    public static Context getScreenContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setCommentCount(SystemPostActivity activity, int count) {
        activity.commentCount = count;
    }

    public static String processUrl(SystemPostActivity activity, String url) {
        return activity.buildUrl(url);
    }

    public static Context getWindowContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setTotalPage(SystemPostActivity activity, int total) {
        activity.totalPage = total;
    }

    public static IWebview getWebViewHelper(SystemPostActivity activity) {
        return activity.getIWebview();
    }

    public static Context getDialogContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setFloorIndex(SystemPostActivity activity, int index) {
        activity.floorIndex = index;
    }

    public static String getShareText(SystemPostActivity activity) {
        return activity.buildShareText();
    }

    public static Context getPageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setSharing(SystemPostActivity activity, boolean sharing) {
        activity.isSharing = sharing;
    }

    public static void openReplyDialog(SystemPostActivity activity) {
        activity.showReplyDialog();
    }

    public static Context getClickContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setPostTitle(SystemPostActivity activity, String title) {
        activity.postTitle = title;
    }

    public static void hideKeyboardFor(SystemPostActivity activity) {
        activity.hideKeyboard();
    }

    public static Context getLikeContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setPostId(SystemPostActivity activity, int id) {
        activity.postId = id;
    }

    public static void refreshWebviewFor(SystemPostActivity activity) {
        activity.refreshWebview();
    }

    public static Context getLoginContext(SystemPostActivity activity) {
        return activity.mContext;
    }

}
