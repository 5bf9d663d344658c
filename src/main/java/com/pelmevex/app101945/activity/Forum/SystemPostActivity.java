package com.pelmevex.app101945.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.js.AndroidJsUtil;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.webviewlibrary.WebViewConfig;
import com.pelmevex.app101945.wedgit.PostAwardTip;
import com.pelmevex.app101945.wedgit.PostBottomRedPacket;
import com.pelmevex.app101945.wedgit.dialog.PhotoDialog;
import com.pelmevex.app101945.wedgit.dialog.ChooserDialog;
import com.pelmevex.app101945.wedgit.dialog.PageJumpDialog;
import com.pelmevex.app101945.wedgit.dialog.MenuDialog;
import com.pelmevex.app101945.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.ShareDialog;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.LogUtil;

import d2.ImageHelper;

import fa.PostHelper;

import k9.ConfigManager;

import q1.PosterBuilder;

public class SystemPostActivity extends BaseActivity {
    public static final int REQUEST_CODE_PHOTO = 520;
    public static final int PAGE_TYPE_POST = 1;
    public static final int PAGE_TYPE_COMMENT = 2;
    public static final int VIDEO_STATE_NORMAL = 1;
    public static final int VIDEO_STATE_FULL = 2;
    public static final int VIDEO_STATE_SMALL = 3;
    /**
     * These flags are static, so they are shared by every instance of this activity for the life
     * of the process.
     */
    public static boolean hasShowPraise;
    public static boolean hasShowShareIcon;
    public int postType;
    public String shareTitle;
    public PaiPublishZhuanFaEntity forwardEntity;
    public String shareContent;
    public String shareImage;
    public int praiseCount;
    public boolean isPraised;
    public String shareUrl;
    public String shareWord;
    public String posterUrl;
    public PostHelper postHelper;
    public ShareDialog shareDialog;
    public ShareEntity shareEntity;
    public String redPacketUrl;
    public PageJumpDialog pageJumpDialog;
    public hd.WebViewCallback webViewCallback;
    public ProgressDialog loadingDialog;
    public ViewStub failedViewStub;
    public String replyContent;
    public WebView systemWebView;
    public l2.ScreenshotHelper screenShotListener;
    public MenuDialog menuDialog;
    public ImageView backImage;
    public FrameLayout webViewContainer;
    public WapAppInterface wapAppInterface;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    @BindView(R.id.cover)
    View cover;
    public ChooserDialog chooserDialog;
    public String pageUrl;
    public String from;
    public String authorId;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public View fullVideoView;
    public int screenWidth;
    public int screenHeight;
    public int toolbarHeight;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    public int position;
    public float density;
    public PhotoDialog photoDialog;
    public String title;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    public int replyNum;
    public String shareLink;
    public int zanNum;
    public int shareNum;
    public String postId;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    public int collectNum;
    public boolean isLoadFinished;
    public int collectState;
    public long startTime;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public int zanState;
    public WebChromeClient.CustomViewCallback customViewCallback;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public String authorName;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public String authorAvatar;
    public String forumName;
    public JsReplyView jsReplyView;
    public String forumIcon;
    public ReplyConfig replyConfig;
    public String shareFrom;
    public ImageHelper imageHelper;
    public int forumId;
    public WxParams wxParams;
    public PosterBuilder posterBuilder;
    public String threadId = null;
    /**
     * The floor id is held as text and starts at "0".
     */
    public String lastFloorId = "0";
    public boolean isPause = false;
    public int replyPage = 0;
    public int replyTotal = 0;
    public boolean hasReported = false;
    public boolean isShowTopBar = true;
    public String userIcon = "";
    public String userName = "";
    public boolean isCollecting = false;
    public boolean isZaning = false;
    public boolean isSharing = false;
    public boolean canComment = true;
    public boolean canScroll = true;
    public boolean canShare = false;
    public int scrollDistance = 0;
    public int sortType = 2;
    public int orderType = 0;
    /**
     * page and authorPage start at 1, while replyPage and replyTotal start at 0.
     */
    public int page = 1;
    public int authorPage = 1;
    public int clickCount = 0;
    public boolean isLoadFailed = false;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    public Handler handler = new Handler();
    public long lastClickTime = 0L;
    public long lastReplyTime = 0L;
    /**
     * It starts at 0, which matches none of the VIDEO_STATE constants.
     */
    public int fullVideoState = 0;
    public boolean isReplying = false;
    public boolean isForward = false;
    public boolean isPosterLoading = false;
    public boolean hasPoster = false;
    public long lastShareTime = 0L;
    public boolean isAnonymous = false;
    public boolean isVideoFullScreen = false;
    public boolean isFirstResume = true;
    public boolean isDestroyed = false;
    public boolean useSystemWebView = false;

    /**
     * These static accessors let the nested callback classes reach this activity's fields and
     * private methods. Several of them return the same field under different names.
     */
    public static JsReplyView getJsReplyView(SystemPostActivity activity) {
        return activity.jsReplyView;
    }

    public static void setLastFloorId(SystemPostActivity activity, String lastFloorId) {
        activity.lastFloorId = lastFloorId;
    }

    public static LoadingView getLoadingView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static Context getContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static PageJumpDialog getPageJumpDialog(SystemPostActivity activity) {
        return activity.pageJumpDialog;
    }

    public static void setHasReported(SystemPostActivity activity, boolean hasReported) {
        activity.hasReported = hasReported;
    }

    public static LoadingView getLoadingView2(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static Context getFavoriteContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Handler getHandler(SystemPostActivity activity) {
        return activity.handler;
    }

    public static void setForwardEntity(SystemPostActivity activity, PaiPublishZhuanFaEntity entity) {
        activity.forwardEntity = entity;
    }

    public static LoadingView getLoadingView3(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    /**
     * Called when the page has finished loading: injects the JS bridge if the page
     * does not have it yet, then finishes the refresh and starts the task progress.
     */
    private void onPageLoaded() {
        // When young mode is on, the getVConsoleJs script is evaluated before the view is reported
        // and before the bridge check.
        if (k8.YoungModeState.isOn()) {
            w8.JsInjector.evaluate(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }
        // Concatenating with "" turns a null threadId or postId into the text "null" rather than
        // failing. threadId stays null until setThreadId is called.
        ConfigManager.getInstance().reportView("" + String.valueOf(ed.UserManager.getInstance().getUid()), "" + this.threadId, "" + this.postId, "", "0", "" + UrlJumper.getTimestamp(), 0, "4", "", "", "");
        try {
            if (w8.WebViewType.isX5(getIWebview())) {
                // The probe yields the string "true" only when the page already defines QF as a
                // function. Any other result, including "false" or "undefined", starts the
                // injection chain. When QF is already there, nothing in the chain runs, so neither
                // QFH5ready nor client_view_reply is called from here.
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        if (!"true".equals(result)) {
                            LogUtil.debug("\u672a\u6ce8\u5165\u8fc7js\uff0c\u5f00\u59cb\u6ce8\u5165\uff0c\u6ce8\u5165\u5b8c\u6210\u8c03\u7528QFH5ready");
                            // The three scripts go in strictly in this order: video, wap, then the
                            // base script. Each step starts only from the previous step's
                            // callback, so a later script always sees the earlier ones. Calling
                            // them side by side would drop that ordering.
                            w8.JsInjector.evaluateWithCallback(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(SystemPostActivity.getLikeContext(SystemPostActivity.this)), null, new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object obj) {
                                    w8.JsInjector.evaluateWithCallback(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(SystemPostActivity.getSubmitContext(SystemPostActivity.this)), null, new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object obj2) {
                                            w8.JsInjector.evaluateWithCallback(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(SystemPostActivity.getContext(SystemPostActivity.this)), null, new ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object obj3) {
                                                    // QFH5ready is called only after all three scripts
                                                    // have been evaluated. The typeof guard lets pages
                                                    // that don't define it finish the chain without a
                                                    // script error.
                                                    w8.JsInjector.evaluateWithCallback(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", null, new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object obj4) {
                                                            // The reply view is opened only at the end of the
                                                            // chain, so client_view_reply can rely on every
                                                            // injected script being present.
                                                            if (SystemPostActivity.isCommentEnabled(SystemPostActivity.this)) {
                                                                SystemPostActivity.setSelected(SystemPostActivity.this, false);
                                                                w8.JsInjector.evaluate(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            } else {
                // This is the same chain for the system WebView. Here each callback comes before
                // the trailing null, which is the reverse of the X5 branch, so the argument order
                // must follow the web view type.
                getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        if (!"true".equals(result)) {
                            LogUtil.debug("\u672a\u6ce8\u5165\u8fc7js\uff0c\u5f00\u59cb\u6ce8\u5165\uff0c\u6ce8\u5165\u5b8c\u6210\u8c03\u7528QFH5ready");
                            w8.JsInjector.evaluateWithCallback(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(SystemPostActivity.getFavoriteContext(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object obj) {
                                    w8.JsInjector.evaluateWithCallback(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(SystemPostActivity.getReplyContext(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object obj2) {
                                            w8.JsInjector.evaluateWithCallback(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(SystemPostActivity.getContext2(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object obj3) {
                                                    w8.JsInjector.evaluateWithCallback(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", new android.webkit.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object obj4) {
                                                            if (SystemPostActivity.isCommentEnabled(SystemPostActivity.this)) {
                                                                SystemPostActivity.setSelected(SystemPostActivity.this, false);
                                                                w8.JsInjector.evaluate(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    }, null);
                                                }
                                            }, null);
                                        }
                                    }, null);
                                }
                            }, null);
                        }
                    }
                });
            }
            // evaluateJavascript returns before its callback runs. These steps therefore run
            // straight after the probe is queued, so sharing is enabled before injection has
            // finished.
            this.swipeRefreshLayout.setRefreshing(false);
            this.canShare = true;
            this.icon_share.setEnabled(true);
            // canScroll only ever moves from true to false here; nothing in this method sets it
            // back.
            if (this.canScroll) {
                this.canScroll = false;
            }
            // The thread id is set before the progress view is bound and counting starts.
            a3.ReadTaskManager.getInstance().setThreadId(this.threadId);
            a3.ReadTaskManager.getInstance().bindProgressView(this.circle_task_progress);
            a3.ReadTaskManager.getInstance().setCounting(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WapAppInterface getWapAppInterface(SystemPostActivity activity) {
        return activity.wapAppInterface;
    }

    public static void setLastReplyTime(SystemPostActivity activity, long lastReplyTime) {
        activity.lastReplyTime = lastReplyTime;
    }

    public static LoadingView getLoadingView4(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    private void updateProgress(int progress) {
        try {
            // After a load failure, progress updates are ignored, so the bar and bottom bar stay
            // as the failure left them.
            if (!isLoadFailed) {
                ProgressBar progressbar = this.progressbar;
                if (progressbar != null) {
                    progressbar.setProgress(progress);
                }
                // At exactly 100 the bar is hidden, the bottom bar is shown and the refresh
                // spinner stops. Any other value keeps the bar visible.
                if (progress == 100) {
                    this.progressbar.setVisibility(8);
                    linBottom.setVisibility(0);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    this.progressbar.setVisibility(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getReplyPage(SystemPostActivity activity) {
        return activity.replyPage;
    }

    public static void setAuthorId(SystemPostActivity activity, String authorId) {
        activity.authorId = authorId;
    }

    public static LoadingView getLoadingView5(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getReplyTotal(SystemPostActivity activity) {
        return activity.replyTotal;
    }

    public static void setForumName(SystemPostActivity activity, String forumName) {
        activity.forumName = forumName;
    }

    public static LoadingView getLoadingView6(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static MenuDialog getMenuDialog(SystemPostActivity activity) {
        return activity.menuDialog;
    }

    public static void setForumIcon(SystemPostActivity activity, String forumIcon) {
        activity.forumIcon = forumIcon;
    }

    public static Context getContext3(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * Handles dial links, links of the app's own scheme and other non-http schemes;
     * returns whether the web view should not load the url itself.
     */
    private boolean overrideUrlLoading(WebResourceRequest request) {
        // Every url the web view tries to open is logged.
        LogUtil.e("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent("android.intent.action.DIAL", uri));
            return true;
        }
        // The app's own scheme, taken from the app_name_pinyin resource, is checked before the
        // generic scheme handling. That way its links go through UrlJumper instead of an external
        // intent.
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            UrlJumper.jump(mContext, url, false);
            return true;
        }
        // A url that is neither a dial link nor the app's own scheme is sent out as an ACTION_VIEW
        // intent, but only if some activity resolves it. Otherwise control falls through to the
        // version check below.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < 26) {
            beforeLoadUrl();
        }
        // Below API 26 this also returns true for a non-http url that no activity resolves, or
        // whose intent threw, but beforeLoadUrl is not called for it. From API 26 on, such a url
        // is handed back to the web view.
        return Build.VERSION.SDK_INT < 26;
    }

    public static ChooserDialog getChooserDialog(SystemPostActivity activity) {
        return activity.chooserDialog;
    }

    public static void setAuthorAvatar(SystemPostActivity activity, String authorAvatar) {
        activity.authorAvatar = authorAvatar;
    }

    public static Context getContext4(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getOrderType(SystemPostActivity activity) {
        return activity.orderType;
    }

    public static void setAuthorName(SystemPostActivity activity, String authorName) {
        activity.authorName = authorName;
    }

    public static Context getContext5(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getLastFloorId(SystemPostActivity activity) {
        return activity.lastFloorId;
    }

    public static void setSortType(SystemPostActivity activity, int sortType) {
        activity.sortType = sortType;
    }

    public static Context getContext6(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static PaiPublishZhuanFaEntity getForwardEntity(SystemPostActivity activity) {
        return activity.forwardEntity;
    }

    public static void setCustomViewCallback(SystemPostActivity activity, WebChromeClient.CustomViewCallback callback) {
        activity.customViewCallback = callback;
    }

    public static Context getContext7(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static long getLastReplyTime(SystemPostActivity activity) {
        return activity.lastReplyTime;
    }

    public static void setPage(SystemPostActivity activity, int page) {
        activity.page = page;
    }

    public static Context getContext8(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getPosterUrl(SystemPostActivity activity) {
        return activity.posterUrl;
    }

    public static void setPostId(SystemPostActivity activity, String postId) {
        activity.postId = postId;
    }

    public static Context getContext9(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getAuthorId(SystemPostActivity activity) {
        return activity.authorId;
    }

    public static void setThreadId(SystemPostActivity activity, String threadId) {
        activity.threadId = threadId;
    }

    public static LoadingView getLoadingView7(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getPostType(SystemPostActivity activity) {
        return activity.postType;
    }

    public static void setAuthorPage(SystemPostActivity activity, int authorPage) {
        activity.authorPage = authorPage;
    }

    public static LoadingView getLoadingView8(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    /** Web view cache mode: -1 when caching is enabled, otherwise 2. */
    private int getCacheMode() {
        // -1 and 2 are WebSettings.LOAD_DEFAULT and LOAD_NO_CACHE. With caching disabled, every
        // load goes to the network.
        if (WebViewConfig.INSTANCE.isCacheEnabled()) {
            return -1;
        }
        return 2;
    }

    public static String getShareUrl(SystemPostActivity activity) {
        return activity.shareUrl;
    }

    public static void setForumId(SystemPostActivity activity, int forumId) {
        activity.forumId = forumId;
    }

    public static LoadingView getLoadingView9(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String getForumIcon(SystemPostActivity activity) {
        return activity.forumIcon;
    }

    public static void setAnonymous(SystemPostActivity activity, boolean isAnonymous) {
        activity.isAnonymous = isAnonymous;
    }

    public static LoadingView getLoadingView10(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String getAuthorAvatar(SystemPostActivity activity) {
        return activity.authorAvatar;
    }

    public static void setWxParams(SystemPostActivity activity, WxParams wxParams) {
        activity.wxParams = wxParams;
    }

    public static LoadingView getLoadingView11(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String getAuthorName(SystemPostActivity activity) {
        return activity.authorName;
    }

    public static void setCustomViewCallback2(SystemPostActivity activity, IX5WebChromeClient.CustomViewCallback callback) {
        activity.customViewCallback2 = callback;
    }

    public static LoadingView getLoadingView12(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getPage(SystemPostActivity activity) {
        return activity.page;
    }

    /**
     * This gives callbacks outside the class a way to run the private onPageLoaded.
     */
    public static void callOnPageLoaded(SystemPostActivity activity) {
        activity.onPageLoaded();
    }

    public static Context getContext10(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getPostId(SystemPostActivity activity) {
        return activity.postId;
    }

    /**
     * The web view's progress callback reaches updateProgress through this, and gets its
     * load-failure and 100 handling.
     */
    public static void callUpdateProgress(SystemPostActivity activity, int progress) {
        activity.updateProgress(progress);
    }

    public static LoadingView getLoadingView13(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String getThreadId(SystemPostActivity activity) {
        return activity.threadId;
    }

    /**
     * The file chooser request is passed on for the system WebView. The X5 counterpart is
     * callShowX5FileChooser.
     */
    public static boolean callShowFileChooser(SystemPostActivity activity, android.webkit.ValueCallback callback,
            WebChromeClient.FileChooserParams params) {
        return activity.showFileChooser(callback, params);
    }

    public static LoadingView getLoadingView14(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getAuthorPage(SystemPostActivity activity) {
        return activity.authorPage;
    }

    public static boolean callShowX5FileChooser(SystemPostActivity activity, ValueCallback callback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        return activity.showX5FileChooser(callback, params);
    }

    public static Context getContext11(SystemPostActivity activity) {
        return activity.mContext;
    }
}
