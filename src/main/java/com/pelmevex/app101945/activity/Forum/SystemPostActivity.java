/*
 * Shows one forum thread as server-rendered HTML in a web view and keeps a native bottom bar of
 * comment, like, collect and share buttons in step with it. init reads the thread id from a VIEW
 * intent's query or from extras and calls initView; once the base settings arrive, initWebview
 * builds an X5 or system web view and calls loadPostData, which fetches the thread through
 * ForumApi.getPostDetail, loads the returned HTML and copies the response's Params into many
 * fields. When a page finishes, onPageLoaded injects the bridge scripts in a fixed chain and
 * starts the circle task counter. Pages call back through the QFNew, QFH5 and QFNewPost interfaces
 * and through bus events; many onEvent handlers ignore events whose tag differs from pageTitle and
 * answer through JsCallbackUtil. The static accessors let nested callbacks reach fields, and
 * several of them read or write a field other than the one their name suggests, so check the body
 * before using one.
 */
package com.pelmevex.app101945.activity.Forum;

import config.YoungModeState;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import account.AccountManager;
import api.ForumApi;
import api.UserApi;
import asset.AssetBitmapLoader;
import audio.AudioPlayer;
import browser.IWebview;
import browser.WebviewStrategy;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import callback.HttpCallback;
import capture.PosterCallback;
import circletask.CircleTaskManager;
import circletask.CircleTaskShowEvent;
import circletask.CircleTaskStopEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.advertisement.RewardVideoActivity;
import com.pelmevex.app101945.entity.umeng.event.UmengContentDetailEntity;
import com.pelmevex.app101945.event.RedPacketEvent;
import com.pelmevex.app101945.js.FunctionCallback;
import com.pelmevex.app101945.js.AndroidJsUtil;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.js.WebAppInterface;
import com.pelmevex.app101945.js.system.SystemCookieUtil;
import com.pelmevex.app101945.util.HostUtil;
import com.pelmevex.app101945.util.TrackUtil;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.webviewlibrary.SystemPermissionRequestWrapper;
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app101945.webviewlibrary.WebPermissionHelper;
import com.pelmevex.app101945.webviewlibrary.WebViewConfig;
import com.pelmevex.app101945.webviewlibrary.WebViewHelper;
import com.pelmevex.app101945.webviewlibrary.X5PermissionRequestWrapper;
import com.pelmevex.app101945.wedgit.PostAwardTip;
import com.pelmevex.app101945.wedgit.PostBottomRedPacket;
import com.pelmevex.app101945.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app101945.wedgit.dialog.ChooserDialog;
import com.pelmevex.app101945.wedgit.dialog.MenuDialog;
import com.pelmevex.app101945.wedgit.dialog.PageJumpDialog;
import com.pelmevex.app101945.wedgit.dialog.PhotoDialog;
import com.pelmevex.app101945.wedgit.postview.NewSharePosterView;
import com.pelmevex.app101945.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.base.util.PlatformShareHelper;
import com.qianfanyun.base.util.PostPermissionUtil;
import com.qianfanyun.base.util.ReplyCheckUtil;
import com.qianfanyun.base.util.ReplyJumpUtil;
import com.qianfanyun.base.util.RewardAdUtil;
import com.qianfanyun.base.util.ShareLinkUtil;
import com.qianfanyun.base.util.TabNavigator;
import com.qianfanyun.base.util.ThemeUtil;
import com.qianfanyun.base.util.UserDataSaver;
import com.qianfanyun.base.util.WebParamUtil;
import com.qianfanyun.base.util.WebViewConfigUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.ShareDialog;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.qianfanyun.base.wedgit.share.ShareListener;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.DelayedTaskUtil;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadPoolUtil;
import dialog.DialogFactory;
import config.AppConstants;
import database.DbManager;
import debug.DebugFunction;
import event.CaptureEvent;
import event.RefreshPostEvent;
import event.ReloadRequestEvent;
import event.WebviewLoginEvent;
import history.ViewHistoryStore;
import http.HttpClient;
import image.BitmapUtil;
import image.ImageHelper;
import imageevent.ImageSaveEvent;
import jsbridge.JsCallbackUtil;
import com.pelmevex.app101945.event.forum.FollowUserEvent;
import com.pelmevex.app101945.event.forum.PostReplyEvent;
import com.pelmevex.app101945.event.forum.ForumLikeEvent;
import com.pelmevex.app101945.event.forum.ForumPageEvent;
import com.pelmevex.app101945.event.forum.ForumReportEvent;
import com.pelmevex.app101945.event.forum.ForumReplyEvent;
import jsevent.RewardListEvent;
import jsevent.SendSuccessOldEvent;
import offline.OfflineInterceptor;
import pageevent.ClosePageEvent;
import popup.PopupManager;
import poster.PosterBuilder;
import postevent.ReplyConfigEvent;
import publishevent.ForumRefreshEvent;
import publishevent.PublishCancelEvent;
import publishevent.PublishFailEvent;
import publishevent.PublishSuccessEvent;
import replyevent.ReplyRequestEvent;
import retrofit2.Call;
import rewardevent.RewardCallbackEvent;
import rewardevent.RewardResultEvent;
import screenshot.ScreenshotHelper;
import setting.BaseSettingListener;
import sharemenu.ShareMenu;
import mediasdk.ConfigManager;
import storage.SpUtil;
import systemcallback.SystemFileChooserCallback;
import systemcallback.SystemInterceptRequestCallback;
import systemcallback.SystemUrlLoadingCallback;
import systemcallback.SystemWebClientCallback;
import track.ThreadTracker;
import config.UrlConfig;
import user.UserManager;
import viewstate.ForumViewStateHelper;
import web.WebHelper;
import webcore.OnScrollChangedListener;
import webcore.WebviewBuilder;
import webview.StatusViewHolder;
import x5callback.X5FileChooserCallback;
import x5callback.X5InterceptRequestCallback;
import x5callback.X5UrlLoadingCallback;
import x5callback.X5WebClientCallback;
import x5util.X5Checker;

public class SystemPostActivity extends BaseActivity {
    public static final int REQUEST_CODE_PHOTO = 520;

    public static final int PAGE_TYPE_POST = 1;

    public static final int PAGE_TYPE_COMMENT = 2;

    public static final int VIDEO_STATE_NORMAL = 1;

    public static final int VIDEO_STATE_FULL = 2;

    public static final int VIDEO_STATE_SMALL = 3;

    /**
     * Static, so it lasts for the whole process: once loadPostData has shown the "like for a
     * reward" tip in any instance of this activity, later threads no longer show it.
     */
    public static boolean hasShowPraise;

    /**
     * Static like hasShowPraise: the "share for a red packet" tip in share mode 1 shows only once
     * per process.
     */
    public static boolean hasShowShareIcon;

    public int postType;

    /**
     * Holds the share link, not a title: loadPostData writes params.getSharelink() here through
     * setShareLink and QfH5_SetShareInfoEvent writes the page's url. When it is non-empty,
     * icon_share and post_share show even if ifcheck is not 1.
     */
    public String shareTitle;

    public PaiPublishZhuanFaEntity forwardEntity;

    /**
     * Written only through setShareContent, which copies the same value into avatarUrl.
     * initShareMenu shows the copy-link entry only when it is non-empty, and the long-press image
     * chooser passes it as post text.
     */
    public String shareContent;

    public int praiseCount;

    public boolean isPraised;

    /**
     * Besides setShareUrl, RewardResultEvent with ad state 3 stores the reward description here,
     * and PayResultEvent passes it as the last argument of client_reward_success.
     */
    public String shareUrl;

    public String shareWord;

    public String posterUrl;

    public PosterBuilder postHelper;

    public ShareDialog shareDialog;

    public ShareEntity shareEntity;

    public String redPacketUrl;

    public PageJumpDialog pageJumpDialog;

    public SystemWebClientCallback webViewCallback;

    public ProgressDialog loadingDialog;

    public ViewStub failedViewStub;

    public String replyContent;

    public WebView systemWebView;

    public ScreenshotHelper screenShotListener;

    public MenuDialog menuDialog;

    public ImageView backImage;

    /**
     * Found by id in init; nulled in onDestroy after the web view is torn down. Many callbacks
     * check it for null before touching the page, and loadPostData's success handler returns early
     * when it is null.
     */
    public FrameLayout webViewContainer;

    /**
     * Created in initWebview and registered as the QFNewPost bridge, so it is null before
     * initWebview runs. loadPostData pushes the forum id, author id, anonymity flag and tid into
     * it on every successful response.
     */
    public WapAppInterface wapAppInterface;

    /**
     * onPageLoaded binds this view to CircleTaskManager for the current thread and starts
     * counting; CircleTaskShowEvent binds it again.
     */
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;

    /**
     * Dimming view that the page menu dialog shows and hides with its own animations.
     */
    @BindView(R.id.cover)
    View cover;

    public ChooserDialog chooserDialog;

    /**
     * Holds a JS callback name set by PostSideEvent, not a page address. PublishSuccessEvent and
     * PublishFailEvent report to it and do nothing while it is empty; the share menu's onLoaded
     * also passes it to loadShareWeb.
     */
    public String pageUrl;

    public String from;

    public String authorId;

    @BindView(R.id.fl_all)
    FrameLayout fl_all;

    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;

    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;

    /**
     * The full-screen video view; enterFullscreenVideo hides it, and FullVideoSizeEvent makes it
     * visible once the page reports the video size.
     */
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

    public int zanNum;

    public int shareNum;

    /**
     * Set from params.getTouid(), so it carries the author's user id: it is sent with thumbsUp and
     * followUser, used as the reply target and parsed as the gift recipient. getForumType and
     * onActivityResult parse it with Integer.parseInt, so once set it must hold digits.
     */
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

    /**
     * 1 when the thread is collected, otherwise 0. It picks the tinted or grey collect icon,
     * decides which way a tap on rlCollect goes, and collectPost flips it on each successful
     * request.
     */
    public int collectState;

    /**
     * Set at the start of init; onDestroy reports the seconds since then and reportContentDetail
     * reports both milliseconds and seconds.
     */
    public long startTime;

    @BindView(R.id.rel_root)
    LinearLayout rel_root;

    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;

    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;

    public int zanState;

    /**
     * The system web view's full-screen callback; non-null only while a system full-screen video
     * is shown. onBackPressed and FullVideoSizeEvent use its presence to know that state, and
     * exitFullVideo clears it after telling it to hide.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    @BindView(R.id.share_tip)
    PostAwardTip share_tip;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public String authorName;

    /**
     * The X5 counterpart of customViewCallback, set in the X5 onShowCustomView and cleared in its
     * onHideCustomView after notifying it.
     */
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

    /**
     * Stays 0 until loadPostData calls setForumId with params.getFid(). Reply, share and
     * screenshot-share code treats 0 as "thread not loaded yet" and shows a wait toast instead of
     * acting.
     */
    public int forumId;

    public WxParams wxParams;

    public PosterBuilder posterBuilder;

    /**
     * The thread id as a string, from the intent. It is parsed with Integer.parseInt in many
     * places (history, scroll state, collect, reply dialog), and init builds nothing when it is
     * empty.
     */
    public String threadId = null;

    /**
     * Sent as the floor cursor in getPostDetail. refreshReplyState and setPageIndexText("0") reset
     * it to "0" before reloads that should start from the beginning.
     */
    public String lastFloorId = "0";

    public boolean isPause = false;

    /**
     * loadPostData stores params.getPackage_id() here through setReplyPage, so it holds a package
     * id rather than a page number.
     */
    public int replyPage = 0;

    public int replyTotal = 0;

    public boolean hasReported = false;

    /**
     * Written by setAtTop from the scroll listener: true while the page's scroll top is 1 px or
     * less.
     */
    public boolean isShowTopBar = true;

    public String userIcon = "";

    public String userName = "";

    public boolean isCollecting = false;

    /**
     * Read through isLikeEnabled; the toolbar's double-tap-to-top handler only runs while this is
     * false.
     */
    public boolean isZaning = false;

    public boolean isSharing = false;

    public boolean canComment = true;

    public boolean canScroll = true;

    public boolean canShare = false;

    public int scrollDistance = 0;

    public int sortType = 2;

    public int orderType = 0;

    public int page = 1;

    public int authorPage = 1;

    /**
     * Passed unchanged into every ShareEntity and LocalShareEntity this class builds.
     */
    public int clickCount = 0;

    public boolean isLoadFailed = false;

    /**
     * Created with the activity, so its runnables run on the main thread. loadPostData posts the
     * 5-second tip-hiding runnables here, and onDestroy removes all its callbacks so none run on a
     * torn-down view.
     */
    public Handler handler = new Handler();

    /**
     * Shared by isFastDoubleClick and the toolbar double-tap logic (through getLastTimestamp and
     * setLastTimestamp), so a tap on one can change the timing the other sees.
     */
    public long lastClickTime = 0L;

    public long lastReplyTime = 0L;

    /**
     * Holds params.getIs_hide_poster_content(); loadShareWeb passes whether it equals 1 to
     * NewSharePosterView.
     */
    public int fullVideoState = 0;

    public boolean isReplying = false;

    public boolean isForward = false;

    public boolean isPosterLoading = false;

    /**
     * Read through isVideoPlaying and toggled only by the debug function in initView; when true,
     * the share menu's onLoaded builds the poster from a fixed thread address instead of pageUrl.
     */
    public boolean hasPoster = false;

    public long lastShareTime = 0L;

    public boolean isAnonymous = false;

    public boolean isVideoFullScreen = false;

    public boolean isFirstResume = true;

    public boolean isDestroyed = false;

    public boolean useSystemWebView = false;


    public static JsReplyView getJsReplyView(SystemPostActivity activity) {
        return activity.jsReplyView;
    }


    public static void setLastFloorId(SystemPostActivity activity, String lastFloorId) {
        activity.lastFloorId = lastFloorId;
    }


    /**
     * mLoadingView and mContext are inherited from BaseActivity; every numbered getLoadingView and
     * getContext variant in this class returns one of those same two fields.
     */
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
        // The script from AndroidJsUtil.getVConsoleJs is evaluated first and only when
        // YoungModeState.useBaseFunctionMode is set.
        if (YoungModeState.useBaseFunctionMode) {
            JsCallbackUtil.evaluate(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }
        // Reports a view on every page finish, reloads included. The "" + concatenation turns a
        // null uid, threadId or postId into the text "null" rather than throwing.
        ConfigManager.getInstance().reportView("" + String.valueOf(user.UserManager.getInstance().getUid()), "" + this.threadId, "" + this.postId, "", "0", "" + UrlJumper.getTimestamp(), 0, "4", "", "", "");
        try {
            // Both branches do the same work with each engine's own callback type: ask the page
            // whether QF is already a function and, only if not, evaluate the video, wap and base
            // scripts and then QFH5ready. Each script runs in the previous one's completion
            // callback because evaluation is asynchronous; nesting is what keeps the order fixed.
            if (X5Checker.isX5WebView(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        // result is the page's answer serialized as text, so only the exact string
                        // "true" skips injection; any other value, null included, starts the
                        // chain.
                        if (!"true".equals(result)) {
                            LogUtil.debug("\u672a\u6ce8\u5165\u8fc7js\uff0c\u5f00\u59cb\u6ce8\u5165\uff0c\u6ce8\u5165\u5b8c\u6210\u8c03\u7528QFH5ready");
                            JsCallbackUtil.evaluateWithCallback(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(SystemPostActivity.getLikeContext(SystemPostActivity.this)), null, new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object videoJsResult) {
                                    JsCallbackUtil.evaluateWithCallback(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(SystemPostActivity.getContext(SystemPostActivity.this)), null, new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object wapJsResult) {
                                            JsCallbackUtil.evaluateWithCallback(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(SystemPostActivity.getContext(SystemPostActivity.this)), null, new ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object baseJsResult) {
                                                    JsCallbackUtil.evaluateWithCallback(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", null, new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object readyResult) {
                                                            // commentEnabled comes from the toComment extra or a
                                                            // comment-button tap; clearing it first makes
                                                            // client_view_reply run once per request rather than
                                                            // on every later reload.
                                                            if (SystemPostActivity.isCommentEnabled(SystemPostActivity.this)) {
                                                                SystemPostActivity.setSelected(SystemPostActivity.this, false);
                                                                JsCallbackUtil.evaluate(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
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
                getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        if (!"true".equals(result)) {
                            LogUtil.debug("\u672a\u6ce8\u5165\u8fc7js\uff0c\u5f00\u59cb\u6ce8\u5165\uff0c\u6ce8\u5165\u5b8c\u6210\u8c03\u7528QFH5ready");
                            JsCallbackUtil.evaluateWithCallback(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(SystemPostActivity.getFavoriteContext(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object videoJsResult) {
                                    JsCallbackUtil.evaluateWithCallback(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(SystemPostActivity.getContext(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object wapJsResult) {
                                            JsCallbackUtil.evaluateWithCallback(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(SystemPostActivity.getContext(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object baseJsResult) {
                                                    JsCallbackUtil.evaluateWithCallback(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", new android.webkit.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object readyResult) {
                                                            if (SystemPostActivity.isCommentEnabled(SystemPostActivity.this)) {
                                                                SystemPostActivity.setSelected(SystemPostActivity.this, false);
                                                                JsCallbackUtil.evaluate(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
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
            // These lines run as soon as the evaluation above is queued, not after the injection
            // chain ends, so refresh stops and sharing is enabled without waiting for the scripts.
            this.swipeRefreshLayout.setRefreshing(false);
            this.canShare = true;
            this.icon_share.setEnabled(true);
            // After any page finish canScroll ends up false whatever it was before.
            if (this.canScroll) {
                this.canScroll = false;
            }
            // Rebinds the circle task to this thread and restarts counting on each finished load,
            // including reloads triggered by refresh or page changes.
            CircleTaskManager.getInstance().setThreadId(this.threadId);
            CircleTaskManager.getInstance().bindProgressView(this.circle_task_progress);
            CircleTaskManager.getInstance().setCounting(true);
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


    /**
     * Mirrors web load progress into progressbar and does nothing once isLoadFailed is set. At 100
     * the bar hides, linBottom (the bottom bar) shows and the swipe refresh stops; any lower value
     * keeps the bar visible.
     */
    private void updateProgress(int progress) {
        try {
            if (!isLoadFailed) {
                ProgressBar progressbar = this.progressbar;
                if (progressbar != null) {
                    progressbar.setProgress(progress);
                }
                if (progress == 100) {
                    // 8 is View.GONE and 0 is View.VISIBLE.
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
        LogUtil.e("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        // tel: links open the dialer and are claimed so the web view does not try to load them.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent("android.intent.action.DIAL", uri));
            return true;
        }
        // URLs starting with the app_name_pinyin string resource are handed to UrlJumper.jump and
        // claimed.
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            UrlJumper.jump(mContext, url, false);
            return true;
        }
        // startsWith("http") already matches https, so this branch is taken for any URL that does
        // not begin with http. When no app resolves the VIEW intent, or parsing throws, control
        // falls through to the final return.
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
            afterShouldOverrideUrlLoading(url);
        }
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
        if (WebViewConfig.INSTANCE.isCacheEnabled()) {
            // -1 and 2 match WebSettings.LOAD_DEFAULT and LOAD_NO_CACHE.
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


    public static void callOnPageLoaded(SystemPostActivity activity) {
        activity.onPageLoaded();
    }


    public static Context getContext10(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static String getPostId(SystemPostActivity activity) {
        return activity.postId;
    }


    public static void callUpdateProgress(SystemPostActivity activity, int progress) {
        activity.updateProgress(progress);
    }


    public static LoadingView getLoadingView13(SystemPostActivity activity) {
        return activity.mLoadingView;
    }


    public static String getThreadId(SystemPostActivity activity) {
        return activity.threadId;
    }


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

    public int fromType;

    public String postTitle;

    public String avatarUrl;

    /**
     * Built lazily by initShareMenu from showShareDialog or CusShareEvent. While it is null,
     * QfH5_SetSharableEvent and QfH5_SetOutOpenEvent have nothing to update and do nothing.
     */
    public ShareMenu shareHelper;

    public String callBackType;

    public ImageView imageView;

    public String searchText;

    public String postContent;

    public int nightMode;

    public String shareDescription;

    /**
     * 1 when the user has liked the thread, 0 otherwise; loaded from params.getIsping() and
     * flipped by likePost only after the server accepts the change.
     */
    public int likeState;

    /**
     * initShareMenu shows the refresh entry only while this is 0.
     */
    public int commentCount;

    public String sortText;

    /**
     * setCanDelete stores params.getIs_can_del() here; initShareMenu shows the delete entry when
     * it is 1.
     */
    public int favoriteState;

    /**
     * initShareMenu shows the report entry only when this is 1.
     */
    public int shareLevel;

    public String shareImageUrl;

    public String shareWebUrl;

    public String replyText;

    /**
     * When true, initShareMenu builds the reduced menu with buildWithMenu(true) and
     * showShareDialog uses showWithManage.
     */
    public boolean isLoading = false;

    /**
     * setFid stores the forum id here, so 0 means the thread has not loaded; the like button shows
     * a wait toast in that case. It is also passed to wapAppInterface.setFid and TrackUtil.
     */
    public int pageNumber = 0;

    public boolean isFromJs = false;

    /**
     * The share word set by QfH5_SetShareWordEvent, passed into the share entities.
     */
    public String contentText = "";

    public boolean isCollect = false;

    public boolean isShowReplyBox = true;

    /**
     * Starts false and nothing shown sets it true, so onResume calls getReplyPackageTaskInfo on
     * every resume, the first one included.
     */
    public boolean isFirstLoad = false;

    public long lastLoadTime = 0L;

    /**
     * Mirrors params.package_open == 1 from the last successful load and feeds the refresh entry
     * in initShareMenu.
     */
    public boolean hasPackage = false;

    /**
     * Set by QfH5_SetShareInfoEvent and read through isFullScreenVideo; share success and failure
     * callbacks reach the page only while it is true.
     */
    public boolean isFromNewJs = false;


    /**
     * Builds a new ShareMenu from the current field values and wires its listener. Entry
     * visibility is fixed at build time, and its callers only build it while shareHelper is null,
     * so a menu built before the thread loads keeps those early choices.
     */
    private void initShareMenu() {
        // The collect entry shows when the account's collect setting is non-zero, report when
        // shareLevel is 1, and copy link when shareContent is non-empty.
        ShareMenu.Builder builder = new ShareMenu.Builder(mContext, 0)
                .setCollectVisible(AccountManager.getInstance().getCollectSetting() != 0)
                .setShowReport(shareLevel == 1)
                .setShowCopyLink(!TextUtils.isEmpty(shareContent));
        // While loading, every optional entry is hidden and the menu is built with
        // buildWithMenu(true). Otherwise, refresh appears only on page 0 or below, for a uid equal
        // to forumId, with refresh setting 1, hasPackage set and no comments. Font size appears
        // only past page 0, and delete only when the page says the thread may be deleted.
        if (!isLoading) {
            builder.setShowRefresh(pageNumber <= 0 && UserManager.getInstance().getUid() == forumId && AccountManager.getInstance().getRefreshSetting() == 1 && hasPackage && commentCount == 0)
                    .setShowFontSize(pageNumber > 0)
                    .setShowDelete(favoriteState == 1);
            shareHelper = builder.build();
        } else {
            builder.setShowRefresh(false)
                    .setShowFontSize(false)
                    .setShowDelete(false)
                    .setShowSetting(false)
                    .setShowPush(false)
                    .setShowComplain(false)
                    .setShowSearch(false)
                    .setShowForum(false)
                    .setShowBrowse(false)
                    .setShowSave(false).setShowWeb(false);
            shareHelper = builder.buildWithMenu(true);
        }

        // getIWebview creates a web view if none exists yet, so the menu always gets a non-null
        // wrapper to work on.
        shareHelper.setWebView( getIWebview());
        shareHelper.setShareListener(new ShareListener() {
            @Override
            public void onReplyChanged(int type) {
                // Stores type in anonymousFlag, moves pageStep from 1 to 2 (other values stay),
                // sets currentPage to 1 and reloads. These are the fields getPostDetail sends, so
                // the reload reflects the new choice.
                super.onReplyChanged(type);
                setReplyBoxState(SystemPostActivity.this, type);
                if (getInspireState(SystemPostActivity.this) == 1) {
                    setInspireState(SystemPostActivity.this, 2);
                }
                setDisplayState(SystemPostActivity.this, 1);
                accessLoadPostData(SystemPostActivity.this);
            }

            @Override
            public void onJumpPage() {
                super.onJumpPage();
                //跳页
                getPageJumpDialog(SystemPostActivity.this).getInputView().setText(null);
                // For example currentPage 2 and maxPage 5 give the title 当前2/5页.
                String pageStr = "当前" + getCurrentPage(SystemPostActivity.this) + "/" + getTotalPages(SystemPostActivity.this) + "页";
                getPageJumpDialog(SystemPostActivity.this).getTitleView().setText(pageStr);
                // Soft input mode 4 is SOFT_INPUT_STATE_VISIBLE, so the keyboard opens with the
                // dialog.
                getPageJumpDialog(SystemPostActivity.this).getWindow().setSoftInputMode(4);
                getPageJumpDialog(SystemPostActivity.this).show();


            }

            @Override
            public void onViewModeChanged() {
                super.onViewModeChanged();
                // getSavedScrollY reads the saved position for threadId: with none saved (0)
                // floorIndex becomes 1, otherwise 0. lastFloorId and maxPage are then reset and
                // the thread reloads.
                if (getSavedScrollY() == 0) {
                    setPageMode(SystemPostActivity.this, 1);
                } else {
                    setPageMode(SystemPostActivity.this, 0);
                }
                refreshReplyState(SystemPostActivity.this);
                reloadReplyList(SystemPostActivity.this);
                accessLoadPostData(SystemPostActivity.this);

            }

            @Override
            public void onCollectChanged(int type) {
                super.onCollectChanged(type);
                //收藏
                setCollectState(SystemPostActivity.this, type);
                if (getCollectState(SystemPostActivity.this) == 1) {
                    imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(getContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected),
                            ConfigHelper.getColorMainInt(getContext(SystemPostActivity.this))));
                } else {
                    imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(getContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected),
                            ContextCompat.getColor(getContext(SystemPostActivity.this), R.color.color_666666)));
                }


            }

            @Override
            public void onClose() {
                super.onClose();
                //关闭
                finish();
            }

            @Override
            public void onTabChanged(int type) {
                super.onTabChanged(type);
                // setSelectedTab writes postState, then currentPage goes back to 1 and the thread
                // reloads with the new value.
                setSelectedTab(SystemPostActivity.this, type);
                setDisplayState(SystemPostActivity.this, 1);
                accessLoadPostData(SystemPostActivity.this);
            }

            @Override
            public void onSortChanged() {
                super.onSortChanged();
                // Resets lastFloorId to "0" and maxPage to 1 and reloads; no sort field is changed
                // here.
                refreshReplyState(SystemPostActivity.this);
                reloadReplyList(SystemPostActivity.this);
                accessLoadPostData(SystemPostActivity.this);
            }

            @Override
            public void onLoaded() {
                super.onLoaded();
                LogUtil.e("cost_time_load", System.currentTimeMillis() + "");
                // isVideoPlaying reads hasPoster, which only the debug function toggles; when
                // false the poster is built from pageUrl.
                if (isVideoPlaying(SystemPostActivity.this)) {
                    loadShareWeb("https://forum.example/wap/thread/view-thread/tid/211583/share_user_id/1730");
                } else {
                    loadShareWeb(getPageUrl(SystemPostActivity.this));
                }
            }

        });

    }


    public static boolean handleOverrideUrlLoading(SystemPostActivity activity, android.webkit.WebResourceRequest request) {
        return activity.afterShouldOverrideUrlLoading(request);
    }


    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public int userType;

    /**
     * Holds params.getRetweet(), written by setRefreshing on each successful load.
     */
    public boolean refreshing;

    public WebHelper webHelper;

    /**
     * onDestroy destroys this view if it is non-null; the page itself is held by the IWebview from
     * getIWebview.
     */
    public WebView webView;


    public int extraCode;

    public int extraFlag;

    public float downY;
//点赞评论分享
    public int forumState;

    public String threadTitle;
//点赞
    public int replyCount;
//分享领红包提示
    public String authorName2;

    /**
     * Holds the share image: setShareImage writes params.getShareimg() and QfH5_SetShareInfoEvent
     * writes the page's image.
     */
    public String shareContent2;

    /**
     * Written by setSharePacketState from params.getPackage_status(). loadPostData reads it: 0
     * hides the red packet icon, 2 shows the empty icon until there is a share count, 1 shows the
     * tip and the full icon.
     */
    public int shareMode;

    /**
     * likePost sets it to whether a JS callback name was given; it decides between calling that
     * callback and calling client_ping_thread after a successful like.
     */
    public boolean hasJsCallback = false;

    /**
     * openReplyDialog and PostReplyEvent set it false, ForumReplyEvent sets it true.
     * ForumReplySuccessEvent sends replyPid to the page only while it is true and "0" otherwise.
     */
    public boolean canReply = true;

    public String extraText = "";

    public boolean isFullScreen = false;

    public boolean isLoaded = false;

    public boolean needReload = false;

    /**
     * True until the first loadPostData shows the loading view; after that loadPostData never
     * shows it again.
     */
    public boolean isEditable = true;

    /**
     * LoginEvent sets it; the next onResume resets the audio player with autoplay and clears it.
     */
    public boolean isPaused = false;

    /**
     * anonymousFlag, pageStep and postState are sent with every getPostDetail; resetPaging
     * restores 0, 2 and 0 and ReplyConfigEvent sets all three from the page.
     */
    public int anonymousFlag = 0;

    public int pageStep = 2;

    public int postState = 0;

    public int currentPage = 1;

    public int pageCount = 1;

    public long lastRefreshTime = 0L;

    /**
     * The last argument of getPostDetail; clearPageData sets it to 0 and setPageMode to 1 or 0.
     */
    public int floorIndex = 0;

    public boolean isPosterShown = false;

    public long enterTime = 0L;

    public boolean hasLoadedPage = false;


    //请求帖子详情，加载网页内容并刷新底部栏
    private void loadPostData() {
        try {
            // The loading view appears only on the first call; later reloads show only the swipe
            // or progress indicators.
            if (isEditable) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                isEditable = false;
            }
            // 0 when the account's login state is 0, otherwise 1.
            int isLogin = AccountManager.getInstance().getLoginState() == 0 ? 0 : 1;  //是否登陆（0否  1是）
            Map<String, String> mHeaderMaps = new HashMap<>();
            mHeaderMaps.put("screen-width", String.valueOf(AppConstants.screenWidth));
            HttpClient.getInstance()
                    .create(ForumApi.class)
                    .getPostDetail(mHeaderMaps, threadId, currentPage, anonymousFlag, postState, pageStep, isLogin,
                            lastFloorId, floorIndex).enqueue(new HttpCallback<BaseEntity<PostData>>() {
                @Override
                public void onAfter() {
                }

                @Override
                public void onFail(Call<BaseEntity<PostData>> call, Throwable t, int reqId) {
                    // A network failure shows the failed state with the request id; tapping it
                    // calls loadPostData again with the same fields.
                    if (null != SystemPostActivity.getLoadingView(SystemPostActivity.this)) {
                        SystemPostActivity.getLoadingView(SystemPostActivity.this).dismissLoadingView();
                        SystemPostActivity.getLoadingView(SystemPostActivity.this).showFailed(reqId);
                        SystemPostActivity.getLoadingView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.accessLoadPostData(SystemPostActivity.this);
                            }
                        });
                    }

                }

                @Override
                public void onSuc(BaseEntity<PostData> response) {
                    if (null != SystemPostActivity.getLoadingView(SystemPostActivity.this)) {
                        SystemPostActivity.getLoadingView(SystemPostActivity.this).dismissLoadingView();
                    }
                        // A response with empty HTML skips every update below and reaches only the
                        // log line and the width adjustment.
                        if (!TextUtils.isEmpty(response.getData().getData())) {
                            // webViewContainer is null after onDestroy, so a response that arrives
                            // late stops here instead of loading into a destroyed view.
                            if (webViewContainer == null) {
                                return;
                            }
                            String baseUrlNew = AccountManager.getInstance().getBaseUrl();
                            // The base URL resolves relative links and assets in the HTML; when
                            // the account has no base URL, AppConstants.BASE_URL plus "v5_0/" is used
                            // instead.
                            if (TextUtils.isEmpty(baseUrlNew))
                                SystemPostActivity.getWebViewHelper(SystemPostActivity.this).loadDataWithBaseURL(AppConstants.BASE_URL + "v5_0/", "" + response.getData().getData(), "text/html", "utf-8", null);
                            else
                                SystemPostActivity.getWebViewHelper(SystemPostActivity.this).loadDataWithBaseURL(baseUrlNew, "" + response.getData().getData(), "text/html", "utf-8", null);
                            // params is used without a null check, so every branch below assumes
                            // the server sent it.
                            Params params = response.getData().getParams();
                            SystemPostActivity.setRefreshing(SystemPostActivity.this, params.getRetweet());
                            // A deleted thread hides the share icon, collect button and bottom bar
                            // and leaves all stored fields unchanged; the post_share visibility
                            // check after this if/else still runs.
                            if (params.getIs_delete() == 1) {

                                icon_share.setVisibility(View.GONE);
                                rlCollect.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                            } else {

                                rlCollect.setVisibility(View.VISIBLE);
                                ll_bottom.setVisibility(View.VISIBLE);
                                // These setters write to fields other than their names suggest:
                                // setFid writes pageNumber, setShareLink writes shareTitle,
                                // setShareTitle writes title, setReferrerUrl writes
                                // replyCountText, setCanDelete writes favoriteState,
                                // setSharePacketState writes shareMode, setDirect writes jumpType,
                                // setAllowEditUrl writes linkUrl and setAuthor writes authorName2.
                                SystemPostActivity.setThreadId(SystemPostActivity.this, "" + params.getTid());
                                SystemPostActivity.setFid(SystemPostActivity.this, params.getFid());
                                SystemPostActivity.setForumState(SystemPostActivity.this, params.getIs_anonymous());
                                // setFid has just put params.getFid() into pageNumber and
                                // setPostId the touid into postId, so these wapAppInterface calls
                                // must stay after those two setters; getForumType parses postId
                                // into the author id.
                                SystemPostActivity.getWapAppInterface(SystemPostActivity.this).setFid(SystemPostActivity.getPageNumber(SystemPostActivity.this));
                                SystemPostActivity.setPostId(SystemPostActivity.this, params.getTouid());
                                SystemPostActivity.getWapAppInterface(SystemPostActivity.this).setAuthorId(SystemPostActivity.getForumType(SystemPostActivity.this));
                                SystemPostActivity.getWapAppInterface(SystemPostActivity.this).setAnonymous(SystemPostActivity.getForumState(SystemPostActivity.this));
                                SystemPostActivity.getWapAppInterface(SystemPostActivity.this).setTid(params.getTid());
                                SystemPostActivity.setThreadTitle(SystemPostActivity.this, params.getThreadTitle());
                                SystemPostActivity.setLikeState(SystemPostActivity.this, params.getIsping());//点赞
                                // getPraiseHelper returns imageHelper, which initListener creates,
                                // so initView must have run before the first response arrives.
                                SystemPostActivity.getPraiseHelper(SystemPostActivity.this).setPraiseState(SystemPostActivity.getLikeState(SystemPostActivity.this));
                                SystemPostActivity.setCollectState(SystemPostActivity.this, params.getIsfavor());
                                SystemPostActivity.setShareLink(SystemPostActivity.this, params.getSharelink());
                                SystemPostActivity.setShareImage(SystemPostActivity.this, params.getShareimg());
                                SystemPostActivity.setShareTitle(SystemPostActivity.this, params.getShareTitle());
                                SystemPostActivity.setShareContent(SystemPostActivity.this, params.getSharecontent());
                                SystemPostActivity.setWxMiniProgram(SystemPostActivity.this, params.getWxMiniProgram());
                                // replyCountText keeps the reply count as text;
                                // ForumReplySuccessEvent parses it and adds one.
                                SystemPostActivity.setReferrerUrl(SystemPostActivity.this, "" + params.getReplies());
                                SystemPostActivity.setTotalReplies(SystemPostActivity.this, params.getTotalReplies());
                                SystemPostActivity.setTotalPage(SystemPostActivity.this, params.getTotalpages());//总页数
                                SystemPostActivity.setCanDelete(SystemPostActivity.this, params.getIs_can_del());
                                SystemPostActivity.setReplyPage(SystemPostActivity.this, params.getPackage_id());
                                SystemPostActivity.setSharePacketState(SystemPostActivity.this, params.getPackage_status());
                                SystemPostActivity.setDirect(SystemPostActivity.this, params.getDirect());
                                SystemPostActivity.setAllowEditUrl(SystemPostActivity.this, params.getAllow_edit_url());
                                SystemPostActivity.setAuthor(SystemPostActivity.this, params.getAuthor());
                                SystemPostActivity.setSharePosterUrl(SystemPostActivity.this, params.getShare_poster_url());
                                SystemPostActivity.setForumId(SystemPostActivity.this, params.getFid());
                                SystemPostActivity.setReplyCount(SystemPostActivity.this, params.getReplies());
                                SystemPostActivity.setFullVideoState(SystemPostActivity.this, params.getIs_hide_poster_content());
                                //获取是否展示点赞，回复，分享上方的icon
                                if (params.getIfcheck() == 1) {
                                    icon_share.setVisibility(View.VISIBLE);
                                } else {
                                    if (!TextUtils.isEmpty(SystemPostActivity.getShareTitle(SystemPostActivity.this))) {
                                        icon_share.setVisibility(View.VISIBLE);
                                    } else {
                                        icon_share.setVisibility(View.GONE);
                                    }
                                }
                                SystemPostActivity.accessSaveReadHistory(SystemPostActivity.this, params);
                                // A zero reply count hides the badge with INVISIBLE, which keeps
                                // its layout space, while a zero like count below uses GONE.
                                if (SystemPostActivity.getReplyCount(SystemPostActivity.this) == 0) {
                                    tv_reply_num.setVisibility(View.INVISIBLE);
                                } else {
                                    tv_reply_num.setVisibility(View.VISIBLE);
                                    // formatCount shortens large counts, e.g. "12345" becomes
                                    // "1.2w".
                                    tv_reply_num.setText(formatCount(SystemPostActivity.getReplyCount(SystemPostActivity.this) + ""));
                                    adjustButtonWidths();
                                }
                                if(params.getPingnum()==0){
                                    post_zan_num.setVisibility(View.GONE);
                                }else {
                                    post_zan_num.setVisibility(View.VISIBLE);
                                    post_zan_num.setText(formatCount(params.getPingnum()+""));
                                    adjustButtonWidths();
                                }

                                LogUtil.e("Client_get_paramsEvent", "totalPages==>" + SystemPostActivity.getTotalPages(SystemPostActivity.this));
                                // imageView is the same imv_like view bound as imvLike: 1 gets the
                                // theme-tinted liked icon, 0 the plain one, and any other value
                                // leaves the icon as it was.
                                if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 1) {
                                    imageView.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getLikeContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getContext(SystemPostActivity.this))));
                                } else if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                                    imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                // Shows current page over total, e.g. currentPage 1 and maxPage 3
                                // give 1/3.
                                updatePageIndicator(SystemPostActivity.getTotalPages(SystemPostActivity.this), SystemPostActivity.getCurrentPage(SystemPostActivity.this));
                                if (SystemPostActivity.getCollectState(SystemPostActivity.this) == 1) {
                                    imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getContext(SystemPostActivity.this))));
                                } else {
                                    imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(SystemPostActivity.getContext(SystemPostActivity.this), R.color.color_666666)));
                                }
                                // Stores the author's user id, postId parsed as an int, under the
                                // key author_id.
                                SpUtil.getInstance().putInt("author_id", SystemPostActivity.getForumType(SystemPostActivity.this));
                                //分享小红点
                                if (UserManager.getInstance().isLogin() && SystemPostActivity.getForumType(SystemPostActivity.this) == UserManager.getInstance().getUid() && AccountManager.getInstance().getShareRedPointOpen() == 1 && !SpUtil.getInstance().getBoolean("forum_has_show_share_red_point", false) && SystemPostActivity.getForumState(SystemPostActivity.this) == 0) {
                                    imvShareNew.setVisibility(View.VISIBLE);
                                } else {
                                    imvShareNew.setVisibility(View.GONE);
                                }
                                // Share mode 0: no red packet icon; the share count shows only
                                // when share_help_num is present and not 0.
                                if (SystemPostActivity.getShareMode(SystemPostActivity.this) == 0) {
                                    imvRedPacket.setVisibility(View.GONE);
                                    if (StringUtils.isEmpty(params.getShare_help_num())) {
                                        post_share_num.setVisibility(View.GONE);
                                    } else {
                                        if (Integer.valueOf(params.getShare_help_num())==0) {
                                            post_share_num.setVisibility(View.GONE);
                                        } else {
                                            post_share_num.setVisibility(View.VISIBLE);
                                            post_share_num.setText(formatCount(params.getShare_help_num()));
                                        }
                                    }
                                    share_tip.setVisibility(View.GONE);
                                } else if (SystemPostActivity.getShareMode(SystemPostActivity.this) == 2) {
                                    share_tip.setVisibility(View.GONE);
                                    if (StringUtils.isEmpty(params.getShare_help_num())) {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    } else {
                                        if (Integer.valueOf(params.getShare_help_num())==0) {
                                            imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                            imvRedPacket.setVisibility(View.VISIBLE);
                                            post_share_num.setVisibility(View.GONE);
                                        } else {
                                            post_share_num.setVisibility(View.VISIBLE);
                                            imvRedPacket.setVisibility(View.GONE);
                                            post_share_num.setText(formatCount(params.getShare_help_num()));
                                        }
                                    }
                                } else if (SystemPostActivity.getShareMode(SystemPostActivity.this) == 1) {
                                    if (!hasShowShareIcon && AccountManager.getInstance().getHideRedPacket() == 0) {
                                        share_tip.setVisibility(View.VISIBLE);
                                        share_tip.setText("分享领红包");
                                        SystemPostActivity.getHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                share_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000);
                                        hasShowShareIcon = true;
                                    } else {
                                        share_tip.setVisibility(View.GONE);
                                    }
                                    if (StringUtils.isEmpty(params.getShare_help_num())) {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    } else {
                                        if (Integer.valueOf(params.getShare_help_num())==0) {
                                            imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                            imvRedPacket.setVisibility(View.VISIBLE);
                                            post_share_num.setVisibility(View.GONE);
                                        } else {
                                            post_share_num.setVisibility(View.VISIBLE);
                                            imvRedPacket.setVisibility(View.GONE);
                                            post_share_num.setText(formatCount(params.getShare_help_num()));
                                        }
                                    }
                                }

                                // Feeds the refresh entry of the share menu the next time
                                // initShareMenu builds it.
                                if (params.package_open == 1) {
                                    hasPackage = true;
                                } else {
                                    hasPackage = false;
                                }
                                // canShare is true only when ifcheck is 0 and a share link is
                                // stored; onPageLoaded later sets it true regardless.
                                if (params.getIfcheck() == 0 && !TextUtils.isEmpty(SystemPostActivity.getShareTitle(SystemPostActivity.this))) {
                                    SystemPostActivity.setShowShare(SystemPostActivity.this, true);
                                } else {
                                    SystemPostActivity.setShowShare(SystemPostActivity.this, false);
                                }
                                // Redraws the page indicator with the maxPage and currentPage just
                                // stored.
                                SystemPostActivity.refreshSortView(SystemPostActivity.this);
                                // Floating frame and task tips only appear when red packets are
                                // not hidden. The praise tip needs ping_open 1, a hidden share tip
                                // and no earlier showing in this process, so a share tip shown by
                                // this same response wins.
                                if (AccountManager.getInstance().getHideRedPacket() == 0) {
                                    postBottomRedPacket.setFloatFrame(params.getShow_float_frame(), params.getFloat_frame_icon(), params.getFloat_frame_direct());
                                    if (params.getTask_reply_info()!=null) {
                                        //点赞有礼
                                        postBottomRedPacket.setTaskReplyInfo(params.getTask_reply_info());
                                        postBottomRedPacket.showTaskReplyTip(params.getTask_reply_info());
                                        if (params.getTask_reply_info().ping_open == 1&&share_tip.getVisibility() != View.VISIBLE&&!hasShowPraise) {
                                            praise_tip.setText("点赞有礼");
                                            praise_tip.setVisibility(View.VISIBLE);
                                            SystemPostActivity.getHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    praise_tip.setVisibility(View.GONE);
                                                }
                                            }, 5000);
                                            hasShowPraise = true;

                                        } else {
                                            praise_tip.setVisibility(View.GONE);
                                        }
                                    }

                                }
                                try {
                                    // Wrapped in its own try so a tracking failure does not stop
                                    // the like and reply setup below.
                                    TrackUtil.getInstance().track(1, SystemPostActivity.getThreadId(SystemPostActivity.this), SystemPostActivity.getPageNumber(SystemPostActivity.this));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (params.getAllow_like() == 1) {
                                    rl_forum_detail_like.setVisibility(View.VISIBLE);
                                } else {
                                    rl_forum_detail_like.setVisibility(View.GONE);
                                }
                                // With replies allowed the write box shows the account's comment
                                // hint, or 说点什么吧... when that is empty; otherwise the comment
                                // button hides and the box is disabled with the forbid hint.
                                if (params.getAllow_reply() == 1) {
                                    post_comment.setVisibility(View.VISIBLE);
                                    String reply_content= AccountManager.getInstance().getCommentHint();
                                    if (StringUtils.isEmpty(reply_content)) {
                                        tvWriteComment.setText("说点什么吧...");
                                    }else {
                                        tvWriteComment.setText(reply_content);
                                    }
                                    llWriteComment.setEnabled(true);
                                } else {
                                    post_comment.setVisibility(View.GONE);
                                    tvWriteComment.setText(AccountManager.getInstance().getForbidReplyHint());
                                    llWriteComment.setEnabled(false);
                                }
                            }
                            if (params.getIfcheck() == 1) {
                                post_share.setVisibility(View.VISIBLE);
                            } else {
                                if (!TextUtils.isEmpty(SystemPostActivity.getShareTitle(SystemPostActivity.this))) {
                                    post_share.setVisibility(View.VISIBLE);
                                } else {
                                    post_share.setVisibility(View.GONE);
                                }
                            }
                        }
                    // Reached for every successful response except the early return on a missing
                    // webViewContainer, and it reads getData() again without a null check.
                    LogUtil.e("onResponse", "" + response.getData().getData());
                        // Reapplies the button widths after the visibility changes above.
                        adjustButtonWidths();
                }
                @Override
                public void onOtherRet(BaseEntity<PostData> response, int code) {
                    // A non-success return code shows the failed state with that code and the same
                    // retry as a network failure.
                    if (null != SystemPostActivity.getLoadingView(SystemPostActivity.this)) {
                        SystemPostActivity.getLoadingView(SystemPostActivity.this).dismissLoadingView();
                        SystemPostActivity.getLoadingView(SystemPostActivity.this).showFailed(code);
                        SystemPostActivity.getLoadingView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.accessLoadPostData(SystemPostActivity.this);
                            }
                        });
                    }
                }

            });

        } catch (Exception e) {
            // Only catches errors raised while building and enqueuing the request; exceptions
            // inside the callbacks happen later and are not caught here.
            e.printStackTrace();
        }
    }


    public static boolean isPageLoaded(SystemPostActivity activity) {
        return activity.hasLoadedPage;
    }


    public static boolean overrideRequest(SystemPostActivity activity, WebResourceRequest request) {
        return activity.overrideUrlLoading(request);
    }


    public static WxParams getWxParams(SystemPostActivity activity) {
        return activity.wxParams;
    }


    public static boolean overrideUrlLoading(SystemPostActivity activity, String url) {
        return activity.afterShouldOverrideUrlLoading(url);
    }


    public static Context getHostContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static IX5WebChromeClient.CustomViewCallback getX5CustomViewCallback(SystemPostActivity activity) {
        return activity.customViewCallback2;
    }


    /**
     * Starts from the toComment extra; post_comment's click sets it true through setSelected and
     * onPageLoaded clears it after calling client_view_reply.
     */
    public boolean commentEnabled = false;

    public String inspireCallbackName;

    public boolean isFirstLoad2 = false;

    /**
     * Total reply pages: from params.getTotalpages(), recomputed by ForumReplySuccessEvent with
     * calcPageCount, and the upper bound of the page jump dialog.
     */
    public int maxPage = 1;

    public int pointValue = 0;

    public String searchKeyword;


    public String modeClass;


    /**
     * Per-instance tag set in init to the current time in milliseconds followed by threadId, e.g.
     * 1000 and "123" give "1000123". It is the builder tag and bridge tag, and many onEvent
     * handlers compare incoming tags to it, so events from other pages are ignored. It is assigned
     * only when threadId is non-empty.
     */
    public String pageTitle;

    public int loadState;

    public String coverUrl;

    /**
     * True while the screenshot listener is registered: showScreenshotShare sets it,
     * stopScreenShotListen clears it, and the like button's click clears it without stopping the
     * listener.
     */
    public boolean isFixedAddress;

    public boolean refreshNeeded = false;

    public WebviewStrategy webviewStrategy;


    /**
     * Uses pageJumpDialog, so this must run after initView has created it. Otherwise getConfirmView
     * would be called on null.
     */
    private void initListener() {

        // The write-comment box opens the reply-to-author dialog.
        llWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openReplyDialog(SystemPostActivity.this);
            }
        });
        // imageHelper is created here and used by loadPostData and likePost, so initListener must
        // run before the first response.
        imageHelper = new ImageHelper();
        imageHelper.setClickListener(rl_forum_detail_like, new ImageHelper.ClickCallback() {
            @Override
            public void onClick() {
                SystemPostActivity.setFixedAddressFlag(SystemPostActivity.this, false);
                if (UserManager.getInstance().isLogin()) {
                    // pageNumber holds the forum id once loaded, so 0 means the thread has not
                    // arrived and the like is refused.
                    if (SystemPostActivity.getPageNumber(SystemPostActivity.this) == 0) {
                        Toast.makeText(SystemPostActivity.getPageContext(SystemPostActivity.this),
                                "加载中，请稍后操作...", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // ImageHelper gets state 2 when the thread is currently not liked and 3
                        // when it is; the request itself waits for the animation to end.
                        if (SystemPostActivity.getLikeState(SystemPostActivity.this) == 0) {
                            SystemPostActivity.getLikeCounter(SystemPostActivity.this).setState(2);
                        } else {
                            SystemPostActivity.getLikeCounter(SystemPostActivity.this).setState(3);

                        }
                        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(SystemPostActivity.getClickContext(SystemPostActivity.this),
                                R.animator.btn_like_click);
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
                                        // The icon changes before the request; likePost's
                                        // onOtherRet redraws it from likeState, while a network
                                        // failure only resets ImageHelper.
                                        SystemPostActivity.this.imageView.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getLikeContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getLoginContext(SystemPostActivity.this)))
                                        );
                                    } else {
                                        SystemPostActivity.this.imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                    }
                                    SystemPostActivity.accessLikePost(SystemPostActivity.this, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    // When logged out, a tap within 1 second of the previous one is ignored before
                    // opening the login page.
                    if (SystemPostActivity.this.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(SystemPostActivity.getHostContext(SystemPostActivity.this), LoginActivity.class);
                    SystemPostActivity.this.startActivity(intent);
                }
            }
        });

        pageJumpDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast; unparsable input leaves pageData at 0 and fails the
                // range check. With maxPage 5, "3" loads page 3 while "7" or "abc" shows the error
                // toast.
                String textData = getPageJumpDialog(SystemPostActivity.this).getInputView().getText().toString();
                if (StringUtils.isEmpty(textData.trim())) {
                    Toast.makeText(SystemPostActivity.this, "请输入需要跳转的页数", Toast.LENGTH_SHORT).show();
                } else {
                    int pageData = 0;
                    try {
                        pageData = Integer.valueOf(textData);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (pageData >= 1 && pageData <= getMaxPageCount(SystemPostActivity.this)) {
                        setCurrentPageValue(SystemPostActivity.this, pageData);
                        hideKeyboardFor(SystemPostActivity.this);
                        getPageJumpDialog(SystemPostActivity.this).dismiss();
                        // checkAndLoad just calls loadPostData; unlike the menu's onPageSelected
                        // this path leaves lastFloorId unchanged.
                        checkAndLoad(SystemPostActivity.this);
                    } else {
                        Toast.makeText(SystemPostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        pageJumpDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardFor(SystemPostActivity.this);
                getPageJumpDialog(SystemPostActivity.this).dismiss();
            }
        });

    }


    /**
     * Does nothing when the input method is not active; otherwise hides the keyboard from the
     * focused view's window, or from the page jump input when nothing has focus.
     */
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                imm.hideSoftInputFromWindow(pageJumpDialog.getInputView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Restores the paging request fields to their defaults before a full reload; lastFloorId and
     * floorIndex are left as they are.
     */
    private void resetPaging() {
        anonymousFlag = 0;
        pageStep = 2;
        postState = 0;
        currentPage = 1;
        maxPage = 1;
    }


    /**
     * Called lazily from the file chooser methods, so the dialog exists only after the first file
     * request.
     */
    private void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }


    /**
     * Decides how the web view handles a navigation. tel: links open the dialer, links with the
     * app's own scheme prefix go to UrlJumper, and other non-http links open in any app that can
     * resolve them. Below API 26, http(s) links open in a new SystemWebviewActivity and return true so the web view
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
            // The link is not loaded in this web view; it opens in a new page instead.
            afterShouldOverrideUrlLoading(url);
        }
        // A non-http link that no app resolves also ends here, so it gets the same
        // version-dependent result as an http link.
        return Build.VERSION.SDK_INT < 26;
    }


    /**
     * Every page operation goes through here; getWebviewStrategy may create the web view on first
     * use.
     */
    private IWebview getIWebview() {
        return getWebviewStrategy().getWebview();
    }


    /**
     * Creates the strategy on first use, and again whenever the held one has no web view, picking
     * CustomWebviewX5 when AppConstants.isX5Enabled() and CustomWebview otherwise. Only
     * initWebview adds the view to webViewContainer.
     */
    private WebviewStrategy getWebviewStrategy() {
        WebviewStrategy strategy = webviewStrategy;
        if (strategy == null || strategy.getWebview() == null) {
            IWebview webview = AppConstants.isX5Enabled() ? new CustomWebviewX5(this) : new CustomWebview(this);
            webviewStrategy = new WebviewStrategy(webview);
        }
        return webviewStrategy;
    }


    /**
     * Needs the views bound by ButterKnife, so init calls it right after bind. It creates
     * pageJumpDialog before calling initListener, which attaches listeners to that dialog.
     */
    private void initView() {

        setSupportActionBar(toolbar);
        // enterFullscreenVideo saves this setting before turning it off and exitFullVideo restores
        // the saved value.
        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Same view as imvLike; both references are used for the like icon.
        imageView = (ImageView) findViewById(R.id.imv_like);
        menuDialog = new MenuDialog(mContext);
        pageJumpDialog = new PageJumpDialog(mContext);
        if (ThemeUtil.isNightMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh shows the bottom bar, resets floorIndex and the paging fields, then
        // reloads.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ll_bottom.setVisibility(View.VISIBLE);
                clearPageData(SystemPostActivity.this);
                accessResetPagingState(SystemPostActivity.this);
                checkAndLoad(SystemPostActivity.this);
            }
        });

        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page menu listing maxPage pages with currentPage marked, anchored to
                // the toolbar.
                getMenuDialog(SystemPostActivity.this).showAt(getMaxPageCount(SystemPostActivity.this),
                        getCurrentPage(SystemPostActivity.this), toolbar);
            }
        });

        menuDialog.setListener(new MenuDialog.Listener() {
            @Override
            public void onDismiss() {
                // setCompoundDrawables uses the drawable's bounds, so setBounds must be called
                // first or the arrow would not show.
                cover.startAnimation(getMenuDialog(SystemPostActivity.this).hideAnimation(getContext(SystemPostActivity.this)));
                cover.setVisibility(View.GONE);
                Drawable top = ContextCompat.getDrawable(getActivityContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_down);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, top, null);
            }

            @Override
            public void onPageSelected(int index) {
                // A picked page also resets lastFloorId to "0" before reloading.
                setCurrentPageValue(SystemPostActivity.this, index);
                setPageIndexText(SystemPostActivity.this, "0");
                checkAndLoad(SystemPostActivity.this);
            }

            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(getMenuDialog(SystemPostActivity.this).showAnimation(getContext(SystemPostActivity.this)));
                Drawable top = ContextCompat.getDrawable(getContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_up);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, top, null);
            }
        });
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // collectState 1 means collected, so a tap un-collects; otherwise it collects.
                // threadId is parsed as an int here.
                if (getCollectState(SystemPostActivity.this) == 1) {
                    showLoadingMessage(SystemPostActivity.this, "正在取消收藏...");
                    accessCollectPost(SystemPostActivity.this, Integer.parseInt(getThreadId(SystemPostActivity.this)), 0);
                } else {
                    showLoadingMessage(SystemPostActivity.this, "正在收藏...");
                    accessCollectPost(SystemPostActivity.this, Integer.parseInt(getThreadId(SystemPostActivity.this)), 1);
                }
            }
        });
        // Registers every onEvent method with the app bus; onDestroy unregisters.
        MyApplication.getBus().register(this);//订阅事件
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
                // Once the share icon is tapped the stored flag keeps the red dot hidden for later
                // threads too.
                imvShareNew.setVisibility(View.GONE);
                SpUtil.getInstance().putBoolean("forum_has_show_share_red_point", true);

            }
        });

        setupClickListeners();

        initListener();

        // 两次点击标题栏间隔小于 200ms 时滚动到顶部
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Timing uses lastClickTime through getLastTimestamp and lastRequestTime through
                // setPreviousClickTime/getCurrentClickTime. A first tap at t=1000 stores 1000; a
                // tap at t=1150 gives 150 < 200, scrolls to top, zeroes the stamp and sets
                // fullScreenMode; a tap at t=1300 instead becomes the new first tap.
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
                // Toggles hasPoster, which switches the poster address used by the share menu's
                // onLoaded.
                SystemPostActivity.setVideoPlaying(SystemPostActivity.this, !SystemPostActivity.isVideoPlaying(SystemPostActivity.this));
                return SystemPostActivity.isVideoPlaying(SystemPostActivity.this) ? "固定地址" : "正常地址";
            }
        });

        // Sets the three bottom buttons to equal widths once views exist; loadPostData and the
        // like handlers call it again after counts change.
        adjustButtonWidths();
    }


    public static void checkAndLoad(SystemPostActivity activity) {
        activity.loadPostData();
    }


    public static Context getOwnerContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    /**
     * Writes the same value into shareContent and avatarUrl.
     */
    public static void setShareContent(SystemPostActivity activity, String content) {
        activity.shareContent = content;
        activity.avatarUrl = content;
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
        activity.enterFullscreenVideo(view);
    }


    public static Context getScreenContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static void setCommentCount(SystemPostActivity activity, int count) {
        activity.commentCount = count;
    }


    public static String processUrl(SystemPostActivity activity, String url) {
        return activity.getHostFromUrl(url);
    }


    public static Context getWindowContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    /**
     * Writes maxPage, the value the page indicator and page jump bound use.
     */
    public static void setTotalPage(SystemPostActivity activity, int total) {
        activity.maxPage = total;
    }


    /**
     * Returns getIWebview(), so it may create a web view if none exists.
     */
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
        return activity.getDisplayTitle();
    }


    public static Context getPageContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static void setSharing(SystemPostActivity activity, boolean sharing) {
        activity.isSharing = sharing;
    }


    public static void openReplyDialog(SystemPostActivity activity) {
        activity.openReplyDialog();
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


    /**
     * int overload that stores the id as text, keeping postId parseable by getForumType.
     */
    public static void setPostId(SystemPostActivity activity, int id) {
        activity.postId = String.valueOf(id);
    }


    public static void refreshWebviewFor(SystemPostActivity activity) {
        activity.loadPostData();
    }


    public static Context getLoginContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static final int PAGE_MODE_ONE = 1;

    public static final int PAGE_MODE_TWO = 2;

    public static final int REQUEST_TYPE_FIRST = 1;

    public static final int REQUEST_TYPE_SECOND = 2;

    /**
     * Request code passed to PostPermissionUtil.check when opening the reply dialog.
     */
    public static final int LOGIN_REQUEST_CODE = 3;

    public ImageView topImage;

    public int webContentWidth;

    public int webContentHeight;

    public float goldAmount;

    public String keyword;

    public int replyType;

    public boolean needRefresh;

    public String lastSearch;

    public String forumIdText = "0";

    public boolean dataLoaded = false;

    /**
     * Set true after a toolbar double-tap and false after a single tap.
     */
    public boolean fullScreenMode = false;

    public boolean showReplyBox = true;

    public String summary = "";

    public boolean replyShowing = false;

    /**
     * Used by the toolbar handler as the time of the latest tap.
     */
    public long lastRequestTime = 0L;

    public long lastScrollTime = 0L;

    public boolean collected = false;


    /**
     * Attaches the web view, whichever engine getIWebview() wraps, configures cookies, user agent
     * and JS bridges, installs all page callbacks, and then starts loading. It must run after
     * webViewContainer and the bound views exist, because the callbacks use fl_all,
     * frameFullVideoContent, frame_full_video and icon_share.
     */
    private void initWebview() {
        // -1, -1 is MATCH_PARENT for both axes, so the web view fills webViewContainer. The 0 on
        // the next line is VISIBLE.
        webViewContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(-1, -1));
        webViewContainer.setVisibility(0);
        // Third-party cookies are accepted so pages that load resources from other domains keep
        // their sessions.
        getIWebview().setAcceptThirdPartyCookies(true);
        // The leading dot scopes the synced cookie to the site domain and its subdomains. It runs
        // before loadPostData() so the first request already carries it.
        SystemCookieUtil.syncBBSCookie(this, "." + ResUtils.getString(com.pelmevex.app101945.R.string.site_domain));
        // The app's suffix is appended to the engine's default user agent, separated by "; ".
        String userAgent = getIWebview().getUserAgentString() + "; " + AppConstants.USER_AGENT_SUFFIX;
        // Created before the builder because the builder registers this instance as the QFNewPost
        // bridge and loadPostData later updates it.
        wapAppInterface = new WapAppInterface(this, getIWebview(), pageTitle);
        if (X5Checker.isX5WebView(getIWebview())) {
            WebViewConfigUtil.initX5Settings(getIWebview().getX5WebView());
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                // Video parameters are passed only when the X5 extension is available; without it
                // the defaults stay.
                Bundle bundle = new Bundle();
                bundle.putBoolean("standardFullScreen", false);
                bundle.putBoolean("supportLiteWnd", false);
                bundle.putInt("DefaultVideoScreen", 2);
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
            }
            // Two separate WebAppInterface instances are registered as QFNew and QFH5, tagged with
            // pageTitle so their events reach this activity's handlers.
            getIWebview()
                    .setWebviewBuilderWithBuild(new WebviewBuilder().setDebugMode(AppConstants.isDebug()).setUserAgent(userAgent)
                    .setCommonParams(WebParamUtil.getCommonParams())
                    .setTag(pageTitle).setCacheMode(getCacheMode()).setJavaScriptEnabled(true).setDomStorageEnabled(true)
                    .setHosts(HostUtil.getHosts())
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, pageTitle, 0, DensityUtils.dp2px(mContext, 50.0F)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, pageTitle, 0, DensityUtils.dp2px(mContext, 50.0F)), "QFH5")
                    .addJavascriptInterface(wapAppInterface, "QFNewPost").setOnScrollChangedListener(new OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                    // A scroll top of 1 px or less still counts as at the top; any scroll also
                    // dismisses the shared popup.
                    if (top <= 1) {
                        SystemPostActivity.setAtTop(SystemPostActivity.this, true);
                    } else {
                        SystemPostActivity.setAtTop(SystemPostActivity.this, false);
                    }
                    PopupManager.getInstance().dismiss();
                }
            }).setX5FileChooserCallback(new X5FileChooserCallback() {
                @Override
                public boolean onShowFileChooser(ValueCallback<Uri[]> callback,
                        com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
                    return SystemPostActivity.callShowX5FileChooser(SystemPostActivity.this, callback, params);
                }
            }).setX5UrlLoadingCallback(new X5UrlLoadingCallback() {
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    // The String overload always claims the URL and opens http links in a new
                    // SystemWebviewActivity; the request overload goes through the
                    // version-dependent overrideUrlLoading.
                    return SystemPostActivity.overrideUrlLoading(SystemPostActivity.this, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                    return SystemPostActivity.overrideRequest(SystemPostActivity.this, request);
                }
            }).setX5WebClientCallback(new X5WebClientCallback() {
                @Override
                public void onHideCustomView() {
                    LogUtil.e("Debug", "onHideCustomView");
                    // Tells X5 the custom view is hidden and clears the callback so a later hide
                    // does not notify it twice, then restores the normal content.
                    if (SystemPostActivity.getX5CustomViewCallback(SystemPostActivity.this) != null) {
                        SystemPostActivity.getX5CustomViewCallback(SystemPostActivity.this).onCustomViewHidden();
                        SystemPostActivity.setCustomViewCallback2(SystemPostActivity.this, null);
                    }
                    SystemPostActivity.this.fl_all.setVisibility(0);
                    SystemPostActivity.this.frameFullVideoContent.removeAllViews();
                    SystemPostActivity.this.frame_full_video.setVisibility(8);
                }

                @Override
                public void onJsAlert(String url, String message, JsResult result) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SystemPostActivity.getContext(SystemPostActivity.this))
                            .setTitle("\u63d0\u793a").setMessage(message)
                            .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The page's JS waits until the result is confirmed or cancelled, so
                            // the dialog is not cancelable and both buttons resolve it.
                            result.cancel();
                        }
                    }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create();
                    builder.show();
                }

                @Override
                public void onPageFinished(String url) {
                    super.onPageFinished(url);
                    // Loads made with loadDataWithBaseURL also finish here, so each loadPostData
                    // leads to an onPageLoaded run.
                    SystemPostActivity.callOnPageLoaded(SystemPostActivity.this);
                }

                @Override
                public void onPageStarted(String url, Bitmap bitmap) {
                    super.onPageStarted(url, bitmap);
                    try {
                        // Sharing stays disabled from page start until onPageLoaded enables it
                        // again.
                        SystemPostActivity.setPageLoaded(SystemPostActivity.this, false);
                        View icon_share = SystemPostActivity.this.icon_share;
                        if (icon_share != null) {
                            icon_share.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    // Wraps the X5 request so the shared permission helper can grant or deny it.
                    WebPermissionHelper.requestPermission(SystemPostActivity.getContext(SystemPostActivity.this),
                            new X5PermissionRequestWrapper(request));
                }

                @Override
                public void onProgressChanged(int progress) {
                    super.onProgressChanged(progress);
                    // Progress drives the top bar through updateProgress.
                    SystemPostActivity.callUpdateProgress(SystemPostActivity.this, progress);
                }

                @Override
                public void onReceivedSslError(SslErrorHandler handler, SslError error) {
                    // Only a cancel button is offered; proceed is never called on the handler
                    // here.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SystemPostActivity.getContext(SystemPostActivity.this));
                    builder.setMessage("SSL\u8bc1\u4e66\u9a8c\u8bc1\u5931\u8d25");
                    builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.create().show();
                }

                @Override
                public void onReceivedTitle(String title) {
                    super.onReceivedTitle(title);
                }

                // The X5 path only swaps frames; unlike the system path it does not change
                // padding, orientation or window flags.
                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    LogUtil.e("Debug", "onShowCustomViewX5");
                    SystemPostActivity.setCustomViewCallback2(SystemPostActivity.this, callback);
                    SystemPostActivity.this.frameFullVideoContent.removeAllViews();
                    SystemPostActivity.this.frameFullVideoContent.addView(view, 0);
                    SystemPostActivity.this.frame_full_video.setVisibility(0);
                    SystemPostActivity.this.fl_all.setVisibility(8);
                }
            }).setX5InterceptRequestCallback(new X5InterceptRequestCallback() {
                @Override
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view,
                        WebResourceRequest request) {
                    // This callback runs off the UI thread, so the cookie sync for the request's
                    // URL is posted to the UI thread, while the response comes from the offline
                    // interceptor; null lets the web view load normally.
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e("shouldInterceptRequest2", "\u6267\u884c\u4e86shouldInterceptRequest2");
                            String url = "" + request.getUrl().toString();
                            SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                        }
                    });
                    return OfflineInterceptor.INSTANCE.interceptX5Request(request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {}
                    });
                    // Returning null leaves every String-form request to the web view.
                    return null;
                }
            }));
            // Downloads are handed to any app that can VIEW the URL; if none resolves, nothing
            // happens.
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    LogUtil.log("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition
                            + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(SystemPostActivity.this.getPackageManager()) != null) {
                        SystemPostActivity.this.startActivity(intent);
                    }
                }
            });
        } else {
            // The system branch installs the same handlers with android.webkit types.
            WebViewConfigUtil.initSystemSettings(getIWebview().getWebView());
            getIWebview()
                    .setWebviewBuilderWithBuild(new WebviewBuilder().setDebugMode(AppConstants.isDebug()).setUserAgent(userAgent)
                    .setCommonParams(WebParamUtil.getCommonParams())
                    .setTag(pageTitle).setCacheMode(getCacheMode()).setJavaScriptEnabled(true).setDomStorageEnabled(true)
                    .setHosts(HostUtil.getHosts())
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, pageTitle, 0, DensityUtils.dp2px(mContext, 50.0F)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, pageTitle, 0, DensityUtils.dp2px(mContext, 50.0F)), "QFH5")
                    .addJavascriptInterface(wapAppInterface, "QFNewPost").setOnScrollChangedListener(new OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                    if (top <= 1) {
                        SystemPostActivity.setAtTop(SystemPostActivity.this, true);
                    } else {
                        SystemPostActivity.setAtTop(SystemPostActivity.this, false);
                    }
                    PopupManager.getInstance().dismiss();
                }
            }).setFileChooserCallback(new SystemFileChooserCallback() {
                @Override
                public boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
                    return SystemPostActivity.callShowFileChooser(SystemPostActivity.this, callback, params);
                }
            }).setUrlLoadingCallback(new SystemUrlLoadingCallback() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return SystemPostActivity.overrideUrlLoading(SystemPostActivity.this, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
                    return SystemPostActivity.handleOverrideUrlLoading(SystemPostActivity.this, request);
                }
            }).setWebClientCallback(new SystemWebClientCallback() {
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    LogUtil.e("Debug", "onHideCustomView");
                    // The system path goes through exitFullVideo, which also restores padding,
                    // orientation and window flags.
                    SystemPostActivity.accessExitFullVideo(SystemPostActivity.this);
                }

                @Override
                public void onJsAlert(String url, String message, android.webkit.JsResult result) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SystemPostActivity.getContext(SystemPostActivity.this))
                            .setTitle("\u63d0\u793a").setMessage(message)
                            .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create();
                    builder.show();
                }

                @Override
                public void onPageFinished(String url) {
                    super.onPageFinished(url);
                    SystemPostActivity.callOnPageLoaded(SystemPostActivity.this);
                }

                @Override
                public void onPageStarted(String url, Bitmap bitmap) {
                    super.onPageStarted(url, bitmap);
                    try {
                        SystemPostActivity.setPageLoaded(SystemPostActivity.this, false);
                        View icon_share = SystemPostActivity.this.icon_share;
                        if (icon_share != null) {
                            icon_share.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionRequest(android.webkit.PermissionRequest request) {
                    WebPermissionHelper.requestPermission(SystemPostActivity.getPermissionContext(SystemPostActivity.this),
                            new SystemPermissionRequestWrapper(request));
                }

                @Override
                public void onProgressChanged(int progress) {
                    super.onProgressChanged(progress);
                    SystemPostActivity.callUpdateProgress(SystemPostActivity.this, progress);
                }

                @Override
                public void onReceivedSslError(android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SystemPostActivity.getContext(SystemPostActivity.this));
                    builder.setMessage("SSL\u8bc1\u4e66\u9a8c\u8bc1\u5931\u8d25");
                    builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.create().show();
                }

                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    LogUtil.e("Debug", "onShowCustomView");
                    SystemPostActivity.setCustomViewCallback(SystemPostActivity.this, callback);
                    // enterFullscreenVideo changes padding and window flags and keeps the view
                    // hidden until FullVideoSizeEvent.
                    SystemPostActivity.showFullVideo(SystemPostActivity.this, view);
                }
            }).setInterceptRequestCallback(new SystemInterceptRequestCallback() {
                @Override
                public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view,
                        android.webkit.WebResourceRequest request) {
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = "" + request.getUrl().toString();
                            SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                        }
                    });
                    return OfflineInterceptor.INSTANCE.interceptRequest(request);
                }

                @Override
                public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {}
                    });
                    return null;
                }
            }));
            getIWebview().getWebView().setDownloadListener(new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    LogUtil.log("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition
                            + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(SystemPostActivity.this.getPackageManager()) != null) {
                        SystemPostActivity.this.startActivity(intent);
                    }
                }
            });
        }
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Hit test types 5 and 8 are images and linked images
                if (X5Checker.isX5WebView(SystemPostActivity.getWebViewHelper(SystemPostActivity.this))) {
                    com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult2X5 = SystemPostActivity.getWebViewHelper(SystemPostActivity.this)
                            .getHitTestResult2X5();
                    LogUtil.log("\u957f\u6309\u4e8b\u4ef6\u89e6\u53d1,type=====>" + hitTestResult2X5.getType() + "extra=====>"
                            + hitTestResult2X5.getExtra());
                    if (hitTestResult2X5.getType() == 5 || hitTestResult2X5.getType() == 8) {
                        SystemPostActivity.getChooserDialog(SystemPostActivity.this)
                                .setPostInfo("" + SystemPostActivity.getThreadTitle(SystemPostActivity.this),
                                "" + SystemPostActivity.getShareContent(SystemPostActivity.this), 0);
                        SystemPostActivity.getChooserDialog(SystemPostActivity.this).showWithImage(hitTestResult2X5.getExtra());
                    }
                } else {
                    WebView.HitTestResult hitTestResult2 = SystemPostActivity.getWebViewHelper(SystemPostActivity.this)
                            .getHitTestResult2();
                    LogUtil.log("\u957f\u6309\u4e8b\u4ef6\u89e6\u53d1,type=====>" + hitTestResult2.getType() + "extra=====>"
                            + hitTestResult2.getExtra());
                    if (hitTestResult2.getType() == 5 || hitTestResult2.getType() == 8) {
                        SystemPostActivity.getChooserDialog(SystemPostActivity.this)
                                .setPostInfo("" + SystemPostActivity.getThreadTitle(SystemPostActivity.this),
                                "" + SystemPostActivity.getShareContent(SystemPostActivity.this), 0);
                        SystemPostActivity.getChooserDialog(SystemPostActivity.this).showWithImage(hitTestResult2.getExtra());
                    }
                }
                // Returning false lets the web view's default long-press handling run as well.
                return false;
            }
        });
        // The drawing cache lets share code read getDrawingCache as a screenshot of the page.
        getIWebview().getIView().setDrawingCacheEnabled(true);
        // The first thread request starts only after every callback is installed.
        loadPostData();
    }


    public static void setLastRequestTime(SystemPostActivity activity, long time) {
        activity.lastRequestTime = time;
    }


    public static void accessInitWebview(SystemPostActivity activity) {
        activity.initWebview();
    }


    public static Context getViewContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static String getShareContent(SystemPostActivity activity) {
        return activity.shareContent;
    }


    public static void setDataLoaded(SystemPostActivity activity, boolean value) {
        activity.dataLoaded = value;
    }


    public static void accessLoadPostData(SystemPostActivity activity) {
        activity.loadPostData();
    }


    public static int getReplyType(SystemPostActivity activity) {
        return activity.replyType;
    }


    public static void setReplyShowing(SystemPostActivity activity, boolean value) {
        activity.replyShowing = value;
    }


    public static void accessSaveScrollPosition(SystemPostActivity activity) {
        activity.saveScrollPosition();
    }


    public static Context getMenuContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static int getFloorIndex(SystemPostActivity activity) {
        return activity.floorIndex;
    }


    public static void setNeedRefresh(SystemPostActivity activity, boolean value) {
        activity.needRefresh = value;
    }


    public static void accessCollectPost(SystemPostActivity activity, int first, int second) {
        activity.collectPost(first, second);
    }


    public static Context getWebContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static ReplyConfig getReplyConfig(SystemPostActivity activity) {
        return activity.replyConfig;
    }


    public static void setWebContentHeight(SystemPostActivity activity, int height) {
        activity.webContentHeight = height;
    }


    public static void accessLikePost(SystemPostActivity activity, String value) {
        activity.likePost(value);
    }


    public static Context getAppContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static ProgressDialog getProgressDialog(SystemPostActivity activity) {
        return activity.loadingDialog;
    }


    public static void setWebContentWidth(SystemPostActivity activity, int width) {
        activity.webContentWidth = width;
    }


    public static void accessResetPagingState(SystemPostActivity activity) {
        activity.resetPaging();
    }


    public static String getShareTitle(SystemPostActivity activity) {
        return activity.shareTitle;
    }


    public static void setCollectState(SystemPostActivity activity, int state) {
        activity.collectState = state;
    }


    public static void accessExitFullVideo(SystemPostActivity activity) {
        activity.exitFullVideo();
    }


    public static Context getPermissionContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static int getCurrentPage(SystemPostActivity activity) {
        return activity.currentPage;
    }


    public static void setCollected(SystemPostActivity activity, boolean value) {
        activity.collected = value;
    }


    public static void accessSaveReadHistory(SystemPostActivity activity, Params params) {
        activity.saveReadHistory(params);
    }


    public static Context getSharedContext(SystemPostActivity activity) {
        return activity.mContext;
    }


    public static long getLastRequestTime(SystemPostActivity activity) {
        return activity.lastRequestTime;
    }

    public boolean isFollowing = false;



    public boolean favoriteRequesting = false;

    public boolean hasPendingReply = false;

    public PaiPublishZhuanFaEntity paiPublishEntity;

    public String shareUrl2;

    public String imageTag;

    public String authorName3;

    public boolean isSharingPaiPost = false;

    public boolean fitsSystemWindows;

    public int rootPaddingTop;


    /**
     * 文件选择回调
     */
    public final boolean showFileChooser(android.webkit.ValueCallback<Uri[]> filePathCallback,
                                    WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the web view the app owns the callback; the photo dialog must later
        // deliver a result through it.
        LogUtil.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFilePathCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }


    public final boolean showX5FileChooser(ValueCallback<Uri[]> filePathCallback,
                                      com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setX5FilePathCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }



    /**
     * 获取Page总数，每页10条
     */
    public final int calcPageCount(int replies) {
        // Rounds replies / 10 up with a minimum of 1: 0 gives 1, 10 gives 1, 11 gives 2 and 25
        // gives 3.
        if (replies == 0) {
            return 1;
        }
        if (replies % 10 > 0) {
            return replies / 10 + 1;
        } else {
            return replies / 10;
        }
    }


    /**
     * 打赏跳转
     */
    public final void jumpToReward() {
        // Calls the page's client_reward_jump through a javascript: URL.
        getIWebview().loadUrl("javascript:client_reward_jump()");
    }

    /**
     * 切换软键盘
     */
    public final void toggleSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 调整按钮的宽度
     */
    public final void adjustButtonWidths() {
        // Each button gets (screen width − 43 dp) × 0.41551247 / 3. On a 1080 px screen where 43
        // dp is 129 px: 951 × 0.41551247 ≈ 395.15, / 3 ≈ 131.7, cast to 131 px each, whether or
        // not a button is visible.
        float ratio = 0.41551247f;
        float buttonWidth = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(mContext, 43f)) *
                ratio / 3f;

        ViewGroup.LayoutParams commentLp = post_comment.getLayoutParams();
        commentLp.width = ((int) buttonWidth);
        post_comment.setLayoutParams(commentLp);

        ViewGroup.LayoutParams shareLp = rl_forum_detail_like.getLayoutParams();
        shareLp.width = ((int) buttonWidth);
        rl_forum_detail_like.setLayoutParams(shareLp);

        ViewGroup.LayoutParams moreDetailLp = post_share.getLayoutParams();
        moreDetailLp.width = ((int) buttonWidth);
        post_share.setLayoutParams(moreDetailLp);
    }


    public final void checkSettingsAndLoad() {
        // When the site URL, site domain or allowed cookie domains are missing, the base settings
        // are fetched first; success loads the thread, failure shows error 9999 with a retry that
        // calls loadPostData directly.
        if (TextUtils.isEmpty(AccountManager.getInstance().getSiteUrl())
                || TextUtils.isEmpty(AccountManager.getInstance().getSiteDomain())
                || SystemCookieUtil.getAllowdomainsIsEmpty()) {
            AccountManager.getInstance().fetchBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    if (success) {
                        try {
                            accessLoadPostData(SystemPostActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (getLoadingView(SystemPostActivity.this) != null) {
                        getLoadingView(SystemPostActivity.this).dismissLoadingView();
                        getLoadingView(SystemPostActivity.this).showFailed(9999);
                        getLoadingView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                accessLoadPostData(SystemPostActivity.this);
                            }
                        });
                    }
                }
            });
        } else {
            loadPostData();
        }
    }


    /**
     * Each call shows a new dialog and overwrites loadingDialog, which the collect and follow
     * callbacks later dismiss.
     */
    public final void showLoading(String text) {
        if (DialogFactory.isEnabled()) {
            loadingDialog = ProgressDialog.show(mContext, null, text);
        } else {
            loadingDialog = ProgressDialog.show(mContext, null, text);
        }
    }


    //全屏显示视频
    public final void enterFullscreenVideo(View view) {
        // The overlay back button appears only when WebViewHelper says the device needs it; it
        // leaves through exitFullVideo.
        if (WebViewHelper.needVideoBackButton()) {
            imvVideoBack.setVisibility(View.VISIBLE);
            imvVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accessExitFullVideo(SystemPostActivity.this);
                }
            });
        }
        fullVideoView = view;
        fullVideoView.setVisibility(View.GONE);
        // Saves fitsSystemWindows and top padding so exitFullVideo can put them back.
        fitsSystemWindows = rel_root.getFitsSystemWindows();
        rootPaddingTop = rel_root.getPaddingTop();
        rel_root.setFitsSystemWindows(false);
        rel_root.setPadding(0, 0, 0, 0);

        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*hide navigation bar*/
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // The video view moves into the full-screen frame while the normal content hides.
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view);
        frame_full_video.setVisibility(View.VISIBLE);
        fl_all.setVisibility(View.GONE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//清除非全屏的flag
    }


    /**
     * 超过一万时以w为单位显示，解析失败时原样返回
     */
    public final String formatCount(String tmp) {
        // 9999 stays "9999", 12345 becomes "1.2w". String.format uses the default locale, so some
        // locales print a comma. Text that does not parse, null included, is returned unchanged.
        try {
            int value = Integer.parseInt(tmp);
            if (value >= 10000) {
                return String.format("%.1f", value / 10000f) + "w";
            } else
                return value + "";
        } catch (Exception e) {
            e.printStackTrace();
            return tmp;
        }
    }


    //通过url解析出主机名
    public final String getHostFromUrl(String url_ext) {
        // Returns the host part of the URL, or an empty string when the URL is malformed, for
        // example when it has no scheme.
        String hostName = "";
        URL url = null;
        try {
            url = new URL(url_ext);
            hostName = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return hostName;
    }


    //通过threadID读取保存在数据库中的滑动位置
    public final int getSavedScrollY() {
        // threadId is parsed as an int; 0 means nothing has been saved for this thread.
        ForumViewStateEntity tmp = ForumViewStateHelper.getViewState(Integer.parseInt(threadId));
        if (tmp == null) {
            return 0;
        }
        return tmp.getScrollY();
    }


    public final String getAuthorLabel() {
        // With authorName "abc" the label is 楼主(abc); otherwise just 楼主.
        if (!TextUtils.isEmpty(authorName)) {
            return "楼主" + "(" + authorName + ")";
        }
        return "楼主";
    }


    public final String getDisplayTitle() {
        // A title set by the page through QfH5_SetShareInfoEvent or setShareTitle wins;
        // threadTitle is the fallback.
        return TextUtils.isEmpty(title) ? threadTitle : title;
    }


    //回复楼主
    public final void openReplyDialog() {
        // A second tap within 1 second is ignored. Logged-out users go to login, an unloaded
        // thread shows a wait toast, and the permission check and face-auth limit can stop it
        // before the dialog opens with pid "0", type 1 and postId as target.
        if (!isFastDoubleClick()) {
            if (UserManager.getInstance().isLogin()) {
                if (forumId == 0) {
                    Toast.makeText(SystemPostActivity.this.mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                    return;
                }
                canReply = false;
                if (!PostPermissionUtil.check(mContext, LOGIN_REQUEST_CODE)) {

                    return;
                }
                if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) return;

                openCommentDialog("0", "回复 ", getAuthorLabel(), "" + this.postId, null, 1, null);
            } else {
                SystemPostActivity.this.startActivity(new Intent(SystemPostActivity.this, LoginActivity.class));
            }
        }
    }


    public final void setupClickListeners() {
        //分享按钮的点击事件
        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share mode 1 from the account settings uses the simpler ShareDialog; otherwise
                // the full share menu opens.
                if (AccountManager.getInstance().getShareMode() == 1) {
                    showShareDialog2();
                } else {
                    showShareDialog();
                }
            }
        });
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With replyId empty or "0", the page is asked to show its replies and
                // commentEnabled is set. Otherwise a new instance opens with the same tid and
                // toComment, and since it gets no reply_id extra it takes the in-page branch.
                if (TextUtils.isEmpty(getOriginalTid(SystemPostActivity.this)) || getOriginalTid(SystemPostActivity.this).equals("0")) {
                    if (webViewContainer != null) {
                        setSelected(SystemPostActivity.this, true);
                        setJumpToReply(SystemPostActivity.this, true);
                        getWebViewHelper(SystemPostActivity.this).loadUrl("javascript:client_view_reply();");
                    }
                } else {
                    if (webViewContainer != null) {
                        Intent intent = new Intent(SystemPostActivity.this, SystemPostActivity.class);
                        intent.putExtra("tid", "" + getThreadId(SystemPostActivity.this));
                        intent.putExtra("toComment", true);
                        SystemPostActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }


//保存滚动位置
    public final void saveScrollPosition() {
        // threadId is parsed as an int; the position is inserted on first save and updated
        // afterwards.
        ForumViewStateEntity tmp = ForumViewStateHelper.getViewState(Integer.parseInt(threadId));
        if (tmp == null) {
            ForumViewStateHelper.saveViewState(Integer.parseInt(threadId), getIWebview().getScrollY2(), 1);
        } else {
            tmp.setScrollY(getIWebview().getScrollY2());
            DbManager.getInstance().update(tmp);
        }
    }

//    收藏或取消收藏
    public final void collectPost(int id, int isCollect) {

        HttpClient.getInstance().create(ForumApi.class)
                .collect(id, isCollect)
                .enqueue(new HttpCallback<BaseEntity<CollectResponse>>() {
                    @Override
                    public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int statusCode) {
                    }

                    @Override
                    public void onSuc(BaseEntity<CollectResponse> response) {
                        // The new state comes from flipping collectState, not from the isCollect
                        // argument, so collectState must match the request that was sent.
                        if (collectState == 0) {
                            //收藏成功
                            collectState = 1;
                            Drawable drawable= ContextCompat.getDrawable(getAppContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected);
                            drawable = DrawableUtil.tint(drawable, ConfigHelper.getColorMainInt(SystemPostActivity.this.mContext));
                            imvCollect.setImageDrawable(drawable);
                            CollectToastUtil.INSTANCE.show(response.getData().getFavorite(), id, 2);
                            ConfigManager.getInstance().recordCollect(UserManager.getInstance().getUid() + "",id + "", getThreadTitle(SystemPostActivity.this), "4", true);
                        } else {
                            //收藏取消成功
                            collectState = 0;
                            Drawable drawable= ContextCompat.getDrawable(SystemPostActivity.this.mContext, R.mipmap.ic_forum_collection_unselected);
                            drawable = DrawableUtil.tint(drawable, ContextCompat.getColor(SystemPostActivity.this.mContext, R.color.color_666666));
                            imvCollect.setImageDrawable(drawable);
                            Toast.makeText(SystemPostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            ConfigManager.getInstance().recordCollect(UserManager.getInstance().getUid() + "",id + "", getThreadTitle(SystemPostActivity.this), "4", false);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // The loading dialog from showLoading is dismissed on every outcome unless
                        // the activity is finishing.
                        if (SystemPostActivity.this.isFinishing()) return;
                        if (getProgressDialog(SystemPostActivity.this) != null) {
                            getProgressDialog(SystemPostActivity.this).dismiss();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CollectResponse> response, int statusCode) {
                    }
                });
    }

    //点赞或取消点赞，name 为点赞成功后回调的js方法名
    public final void likePost(String name) {
        // isFollowing is the in-flight flag for both likes and follows (setLikeRequesting writes
        // it), so a like is dropped while a follow is running and the reverse.
        if (isFollowing) {
            return;
        }

        int tmpIsLike;
        // The request asks for the opposite of the current state: 1 to like when likeState is not
        // 1, 0 to unlike.
        if (likeState == 1) {
            tmpIsLike = 0;
        } else {
            tmpIsLike = 1;
        }

        isFollowing = true;
        // A null name means a native tap; any name routes the success to that JS function instead
        // of client_ping_thread.
        hasJsCallback = name != null;

        final int isLikePost = tmpIsLike;
        HttpClient.getInstance().create(ForumApi.class)
                .thumbsUp(isLikePost, postId + "", "" + threadId, authorName2, 3)
                .enqueue(new HttpCallback<BaseEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onAfter() {
                        setLikeRequesting(SystemPostActivity.this, false);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int statusCode) {
                        imageHelper.setState(likeState);
                        setLikeRequesting(SystemPostActivity.this, false);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ThumbsUpEntity> ret, int statusCode) {
                        imageHelper.setState(likeState);
                        if (likeState == 0) {
                            imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                        } else {
                            Drawable drawable= ContextCompat.getDrawable(getViewContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected);
                            drawable = DrawableUtil.tint(drawable, ConfigHelper.getColorMainInt(getDialogContext(SystemPostActivity.this)));
                            imageView.setImageDrawable(drawable);
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<ThumbsUpEntity> data) {
                        String uidString = "" + UserManager.getInstance().getUid();
                        String usernameString = "" + UserManager.getInstance().getUserName();
                        String authString = "" + UserManager.getInstance().getAuth();

                        PaiPostLikeEvent postLikeEvent = new PaiPostLikeEvent();
                        postLikeEvent.setFid(Integer.valueOf(getThreadId(SystemPostActivity.this)));
                        if ((likeState == 0)) {
                            postLikeEvent.setLike(true);
                        } else {
                            postLikeEvent.setLike(false);
                        }
                        MyApplication.getBus().post(postLikeEvent);

                        String tmp;
                        int tmpLong;
                        if ((likeState == 0)) {
                            // The count is taken from the badge text: "5" becomes "6"; an empty
                            // badge counts as 0 and becomes "1".
                            tmp = post_zan_num.getText().toString();
                            if (StringUtils.isEmpty(tmp)) {
                                tmpLong = 0;
                            } else {
                                tmpLong = Integer.parseInt(post_zan_num.getText().toString());
                            }
                            tmpLong++;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(formatCount(String.valueOf(tmpLong)));
                        } else {
                            tmpLong = Integer.parseInt(post_zan_num.getText().toString());
                            tmpLong--;
                            if (tmpLong <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(formatCount(String.valueOf(tmpLong)));
                            }
                        }
                        adjustButtonWidths();

                        if (hasJsLikeCallback(SystemPostActivity.this)) {
                            Drawable drawable= ContextCompat.getDrawable(getPageContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected);
                            drawable = DrawableUtil.tint(drawable, ConfigHelper.getColorMainInt(getWebContext(SystemPostActivity.this)));
                            imageView.setImageDrawable(drawable);
                            // toJsString turns each value into a quoted JS string, so names with
                            // quotes cannot break the call.
                            String tmpString = name + "(" + uidString + "," + toJsString(usernameString) + "," + toJsString(authString) + ");";

                            JsCallbackUtil.evaluate(getWebViewHelper(SystemPostActivity.this),tmpString);
                        } else {
                            getWebViewHelper(SystemPostActivity.this).loadUrl("javascript:client_ping_thread(" + uidString + ",\"" + usernameString + "\",\"" + authString + "\")");
                        }

                        // likeState flips only here, after the server accepts the change.
                        if (likeState == 0) {
                            likeState = 1;
                        } else {
                            likeState = 0;
                        }
                        imageHelper.setState(likeState);

                        if (isLikePost == 1) {
                            ConfigManager.getInstance().recordLike(String.valueOf(UserManager.getInstance().getUid()),getThreadId(SystemPostActivity.this), getThreadTitle(SystemPostActivity.this), 1, "4");
                        }else {
                            ConfigManager.getInstance().recordLike(String.valueOf(UserManager.getInstance().getUid()),getThreadId(SystemPostActivity.this), getThreadTitle(SystemPostActivity.this), 2, "4");
                        }

                        // Task info is shown only after a like, not after an unlike.
                        if (isLikePost == 1 && data.getData() != null && data.getData().task_info != null) {
                            postBottomRedPacket.setTaskInfo(data.getData().task_info);
                            postBottomRedPacket.showTaskInfo(data.getData().task_info);                        }

                    }
                });
    }

    /**
     * From the replyid query or reply_id extra; getOriginalTid reads it to decide how the comment
     * button behaves.
     */
    public String replyId = "0";

    public String errorMessage;

    public int shareType;


    public int bottomPadding;

    /**
     * Holds the order id from RewardResultEvent; PayResultEvent compares against it.
     */
    public int currentPage2;

    public View frameFullVideoView;

    public boolean isGoToMain = false;


    /**
     * Reads the intent, binds views and builds the UI; when threadId is non-empty it waits for the
     * base settings before initWebview starts the first load.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        setSlideBack();
        chooserDialog = new ChooserDialog(mContext);
        // A VIEW intent opened from outside: isGoToMain is set when this is the task root or
        // AppStateUtils asks for it, so back then goes to the main screen.
        if (("android.intent.action.VIEW").equals(getIntent().getAction())) {
            //如果是外部访问我们app，需要获得启动的intent的相关参数
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    if (isTaskRoot()) {
                        isGoToMain = true;
                    } else {
                        if (AppStateUtils.needGoToMain()) {
                            isGoToMain = true;
                        } else {
                            isGoToMain = false;
                        }
                    }
                    threadId = StringUtils.isEmpty(uri.getQueryParameter("tid")) ? "" : uri.getQueryParameter("tid");
                    replyId = uri.getQueryParameter("replyid") == null ? "0" : uri.getQueryParameter("replyid");
                } catch (Exception e) {
                    e.printStackTrace();
                    threadId = "";
                }
            }
        } else {

            // A missing extras bundle throws here and is caught, leaving threadId and the other
            // fields at their defaults.
            try {
                threadId = "" + getIntent().getExtras().getString("tid", "");
                replyId = "" + getIntent().getExtras().getString("reply_id", "0");
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                pointValue = getIntent().getExtras().getInt("point", 0);
                commentEnabled = getIntent().getExtras().getBoolean("toComment", false);
                LogUtil.log("reply_id", "" + replyId);
                LogUtil.log("reply_id", "reply_id==>" + replyId);
                isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webViewContainer = (FrameLayout) findViewById(R.id.web_layout);

        // With no thread id nothing is built, no page loads and pageTitle stays unset.
        if (!StringUtils.isEmpty(threadId)) {
            pageTitle = System.currentTimeMillis() + threadId;

            initView();
            if (mLoadingView != null) {
                mLoadingView.showLoading(true);
            }
            // The web view is set up whether or not the settings call succeeded.
            AccountManager.getInstance().getBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuc) {
                    SystemPostActivity.accessInitWebview(SystemPostActivity.this);
                }
            });
            ThreadTracker.onThreadOpened(Integer.parseInt(threadId));
        }
    }


    /**
     * 让回复数、点赞数、分享数角标贴在对应图标的右上角
     */
    public final void addViewLayoutListeners() {
        // Each listener removes itself after the first layout. The badge's x becomes the icon's
        // right edge minus width / 2.2 and it moves up by a quarter of its height: icon right 100
        // and badge width 44 give x = 80.
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tv_reply_num.setX(imvComment.getRight() - tv_reply_num.getWidth() / 2.2f);
                tv_reply_num.setTranslationY(-tv_reply_num.getHeight() / 4);
            }
        });

        post_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_zan_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_zan_num.setX(imvLike.getRight() - (post_zan_num.getWidth() / 2.2f));
                LogUtil.log("post_zan_num_x===>" + post_zan_num.getX() + "post_zan_num_trans===>" + post_zan_num.getTranslationX() + "width===>" + post_zan_num.getWidth());
                post_zan_num.setTranslationY(-post_zan_num.getHeight() / 4);
            }
        });

        post_share_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_share_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_share_num.setX(pai_image_share.getRight() - (post_share_num.getWidth() / 2.2f));
                post_share_num.setTranslationY(-post_share_num.getHeight() / 4);
            }
        });
    }


    public final void updatePageIndicator(int totalpage, int currentpage) {
        tvPage.setVisibility(View.VISIBLE);
        // Shown as current/total, e.g. 2/5.
        tvPage.setText(currentpage + "/" + totalpage);
        tvPage.setVisibility(View.VISIBLE);
    }


    public final void setRefreshEnabled(boolean canrefresh) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(canrefresh);
        }
    }


    @Override
    public void onBackPressed() {
        // With the full-screen frame visible, the system path exits through exitFullVideo; the X5
        // path only swaps the frames back.
        if (frame_full_video != null && frame_full_video.getVisibility() == View.VISIBLE) {
            if (customViewCallback != null) {
                exitFullVideo();
                return;
            }
            fl_all.setVisibility(View.VISIBLE);
            frameFullVideoContent.removeAllViews();
            frame_full_video.setVisibility(View.GONE);
            return;
        }
        // isGoToMain is set for external opens and by the isGoToMain extra.
        if (isGoToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }

    }


    @OnClick({R.id.rl_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    public final void saveReadHistory(Params entity) {
        // Nothing is saved when the not_save_read_history flag is set in MMKV; otherwise the
        // thread is stored as type 1 with a like count of -1.
        boolean isNotSave = MMKV.defaultMMKV().getBoolean("not_save_read_history", false);
        if (isNotSave)
            return;
        ViewHistoryItemEntity viewHistoryItemEntity = new ViewHistoryItemEntity();
        viewHistoryItemEntity.setUid(UserManager.getInstance().getUid());
        viewHistoryItemEntity.setSide_id(entity.getTid());
        viewHistoryItemEntity.setContent(entity.getThreadTitle());
        viewHistoryItemEntity.setNum_replay(entity.getReplies());
        viewHistoryItemEntity.setType(1);
        viewHistoryItemEntity.setNum_like(-1);
        ViewHistoryStore.getInstance().save(viewHistoryItemEntity);
    }


    /**
     * The callback is cleared after it is told to hide, so a later exit does not call it again.
     * Top padding and fitsSystemWindows go back to the values saved in rootPaddingTop and
     * fitsSystemWindows, and the screen is locked to portrait.
     */
    public final void exitFullVideo() {
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        frameFullVideoView = null;
        rel_root.setFitsSystemWindows(fitsSystemWindows);
        rel_root.setPadding(0, rootPaddingTop, 0, 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 退出全屏显示
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 显示状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        fl_all.setVisibility(View.VISIBLE);

    }


    /**
     * lastClickTime is updated on every call, even one that returns true, so taps at 0, 900 and
     * 1800 ms all count as fast after the first.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000L;
    }


    public final void showShareDialog2() {
        // A forumId of 0 means the thread details have not loaded yet, so the share dialog waits.
        // The dialog itself is created once and reused, but the entity is rebuilt on every call.
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(mContext, 1);
            }
            // Unlike showShareDialog, this entity puts authorName2 where that one puts the display
            // title.
            shareEntity = new ShareEntity(threadId + "", authorName2 + "", shareTitle + "", avatarUrl + "",
                    shareContent2 + "", 0, clickCount, pageNumber, shareType, searchText + "", UrlConfig.getUrl(UrlConfig.SHARE_THREAD) + threadId, contentText, wxParams);

            shareDialog.show(shareEntity, paiPublishEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 生成海报
     */
    public final void generatePoster(WebView webView) {
        // The builder is created once with the first webView passed; later calls reuse it and
        // ignore the argument.
        if (posterBuilder == null) {
            posterBuilder = new PosterBuilder.Builder(this).setWebView(webView).setLongCapture(true).setScrollStep(10).setCallback(new PosterCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Bitmap bitmap, boolean isLongDraw) {
                    pbPoster.setVisibility(View.GONE);
                    onPosterCreated(bitmap);
                    LogUtil.log("cost_time_pic_merg", "" + System.currentTimeMillis());
                    // Scrolls the page back to the top after the long capture has moved it.
                    webView.scrollTo(0, 0);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    pbPoster.setVisibility(View.GONE);
                    new StringBuilder().append("onFail = ").append(msg);
                }
            }).build();
        }
        posterBuilder.start();
    }


    public final void onPosterCreated(Bitmap bitmap) {

    }


    /**
     * Registers the screenshot listener only while isFixedAddress is false; the flag keeps a
     * second call from registering again.
     */
    public final void showScreenshotShare() {
        screenShotListener = ScreenshotHelper.getInstance(mContext);
        if (!isFixedAddress && screenShotListener != null) {
            screenShotListener.setListener(new ScreenshotHelper.Listener() {
                @Override
                public void onScreenshot(String path) {
                    // forumId is still 0 until the thread details have loaded, so sharing a
                    // screenshot is refused until then.
                    if (SystemPostActivity.accessForumId(SystemPostActivity.this) == 0) {
                        Toast.makeText(SystemPostActivity.getContext(SystemPostActivity.this), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ShareEntity shareEntity = new ShareEntity("" + SystemPostActivity.getThreadId(SystemPostActivity.this),
                            "" + SystemPostActivity.accessAuthorName2(SystemPostActivity.this),
                            "" + SystemPostActivity.getShareTitle(SystemPostActivity.this),
                            "" + SystemPostActivity.accessAvatarUrl(SystemPostActivity.this),
                            "" + SystemPostActivity.getShareContent(SystemPostActivity.this), 0,
                            SystemPostActivity.accessClickCount(SystemPostActivity.this),
                            SystemPostActivity.accessPageNumber(SystemPostActivity.this),
                            SystemPostActivity.accessShareType(SystemPostActivity.this),
                            "" + SystemPostActivity.accessSearchText(SystemPostActivity.this),
                            UrlConfig.getUrl(UrlConfig.SHARE_THREAD) + SystemPostActivity.getThreadId(SystemPostActivity.this),
                            SystemPostActivity.accessContentText(SystemPostActivity.this),
                            SystemPostActivity.getWxParams(SystemPostActivity.this));

                    CropScreenShareDialog cropScreenShareDialog = new CropScreenShareDialog();
                    cropScreenShareDialog.show((BaseActivity) AppStateUtils.getCurrentActivity(), path, shareEntity);
                }
            });
            screenShotListener.startListen();
            isFixedAddress = true;
        }
    }



    /**
     * The poster view takes the current shareEntity, which is null until a share dialog or
     * copy-link path has built one.
     */
    public void loadShareWeb(String url) {
        NewSharePosterView newSharePosterView=new NewSharePosterView();
        newSharePosterView.setData(url,shareEntity,fullVideoState==1);
        newSharePosterView.show(this);
    }



    /**
     * 友盟上报方法
     */
    public final void reportContentDetail() {
        UmengContentDetailEntity entity = new UmengContentDetailEntity();
        entity.setUM_Key_Content_id(threadId);
        if (UserManager.getInstance().isLogin()) {
            entity.setUM_Key_User_ID(UserManager.getInstance().getUid());
            entity.setUM_Key_User_Level("0");
        }
        entity.setUM_Key_Content_Type("帖子");
        entity.setUM_Key_Content_forum(String.valueOf(forumId));

        // The watch length is sent in milliseconds and the hold duration in seconds, e.g. 65432 ms
        // gives 65.
        entity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - startTime);
        entity.setUM_Key_Hold_Duration((System.currentTimeMillis() - startTime) / 1000L);

        UserDataSaver.report(mContext, entity);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 564 opens the gift dialog with postId as both recipient and target; 621 returns a
        // location to the page's callback.
        if (requestCode == 564) {
            if (resultCode == Activity.RESULT_OK) {
                GiftDialog giftDialog = new GiftDialog();
                GiftSourceEntity sourceEntity = new GiftSourceEntity();
                sourceEntity.setType(1);
                sourceEntity.setToUid(Integer.parseInt(postId));
                sourceEntity.setTargetId(Integer.parseInt(postId));
                giftDialog.show(getSupportFragmentManager(), sourceEntity);
            }
        } else if (requestCode == 621) {
            if (data != null) {
                String poiName = data.getExtras().getString("poi_name");
                String latitude = data.getExtras().getString("latitude", "");
                String lontitude = data.getExtras().getString("lontitude", "");
                String jsCall = data.getExtras().getString("jsCallbackName", "");
                if (!TextUtils.isEmpty(jsCall)) {
                    // The POI name 显示位置 means no place was picked and is reported as error status
                    // 2; any other name is sent with status 1 and the latitude and longitude
                    // extras.
                    if (poiName.equals("显示位置")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("error", "未选择位置");
                        JsCallbackUtil.callback(getIWebview(), 2, jsonObject.toString(), jsCall);
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("address", poiName);
                        jsonObject.put("latitude", latitude);
                        jsonObject.put("lontitude", lontitude);
                        JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), jsCall);
                    }

                }
            }


        }
    }


    public final void openCommentDialog(final String title, final String pre, final String after, final String pid,
                                       final String position, final int type, final Map<String, String> param) {


        // jsReplyView and replyConfig are created once and reused, so values set by an earlier
        // reply stay unless overwritten below.
        if (jsReplyView == null) {
            jsReplyView = new JsReplyView();
        }

        if (replyConfig == null) {
            replyConfig = new ReplyConfig();
        }
        ForumApi service = HttpClient.getInstance().create(ForumApi.class);
        Map<String, Object> map = new HashMap<>();
        map.put("fid", forumId);
        map.put("tid", threadId);
        service.checkAnonymous(map).enqueue(new HttpCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onFail(Call<BaseEntity<CheckAnonymous>> call, Throwable t, int id) {
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onSuc(BaseEntity<CheckAnonymous> data) {
                // anonymous 1 with a selectable button gives hideUser 2, anonymous 1 without it
                // gives 1, and anything else, failures included, gives 0.
                if (data.getData().anonymous == 1) {
                    if (data.getData().select_anonymous_btn == 1) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 2;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 1;
                    }
                } else {
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
                }
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).setCheckAnonymous(data.getData());
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> data, int id) {
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onAfter() {
                // Runs after every outcome, so the reply view opens even when the anonymity check
                // fails.
                ReplyConfig config = SystemPostActivity.getReplyConfig(SystemPostActivity.this);
                config.page_title_pre = pre;
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).page_title_after = after;
                if (TextUtils.isEmpty(AccountManager.getInstance().getCommentHint())) {
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).contentPlaceholder = SystemPostActivity.getContext(SystemPostActivity.this).getResources().getString(R.string.video_comment_hint);
                } else {
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).contentPlaceholder = AccountManager.getInstance().getCommentHint();
                }
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).login = 0;
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).content = 1;
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).style = 0;
                if (TextUtils.isEmpty(position)) {
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).at = 1;
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach = 3;
                } else {
                    // position carries a JSON string of options, not a number: emoji, at and
                    // section toggle emoticons, @ and attachments, and textPlaceholder renames the
                    // target, e.g. 回复abc becomes 回复给 abc.
                    JSONObject jsonObject = JSONObject.parseObject(position);
                    if (jsonObject.getBoolean("emoji")) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).emoticon = 0;
                    }
                    if (jsonObject.getBoolean("at")) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).at = 1;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).at = 0;
                    }
                    if (jsonObject.getBoolean("section")) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach = 1;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach = 0;
                    }
                    String tip = jsonObject.getString("textPlaceholder");
                    if (!TextUtils.isEmpty(tip)) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).page_title_pre = "回复给";
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).page_title_after = tip.replace("回复", "");
                    }
                }
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).filter_type = 0;
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).callBackName = "";
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).position = 1;
                // The fragment manager may be destroyed by the time the response arrives; the view
                // is shown only while it is alive.
                if (!getSupportFragmentManager().isDestroyed()) {
                    SystemPostActivity.getJsReplyView(SystemPostActivity.this).showReplyView(getSupportFragmentManager(),
                            SystemPostActivity.getReplyConfig(SystemPostActivity.this),
                            SystemPostActivity.getWebViewHelper(SystemPostActivity.this), true, type,
                            SystemPostActivity.accessForumId(SystemPostActivity.this),
                            Integer.parseInt(SystemPostActivity.getThreadId(SystemPostActivity.this)), title,
                            "" + SystemPostActivity.accessForumType(SystemPostActivity.this), pid,
                            SystemPostActivity.getAuthorName(SystemPostActivity.this), param, true,
                            SystemPostActivity.getForwardEntity(SystemPostActivity.this));

                }
            }
        });

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Holds the share callback name from QfH5_SetShareInfoEvent; share result events skip when it
     * is empty.
     */
    public String posterImage;

    public StatusViewHolder statusView;

    public String sourceName;

    public String sourceId;

    public String linkUrl;

    public String title2;

    public int replyPosition;

    public int jumpType;

    public String replyCountText;

    /**
     * The pid of the floor being replied to, set by ForumReplyEvent.
     */
    public String replyPid = "";

    public boolean isScrolled = false;


    /**
     * Reports a login failure to the page's function as fn(0, {error}), only while the user is
     * still logged out and a function name was given.
     */
    public void onEvent(WebviewLoginEvent event) {
        if (!event.getPageTag().equals(this.pageTitle)) {
            return;
        }
        LogUtil.e("onEvent", "收到WebviewLoginEvent");
        if (this.webViewContainer != null && !UserManager.getInstance().isLogin() && !TextUtils.isEmpty(event.getFunctionName())) {
            JSONObject json = new JSONObject();
            json.put("error", "登录失败");
            String str = "javascript:" + event.getFunctionName() + "(0," + json.toString() + ");";
            getIWebview().loadUrl(str);
        }
    }


    /**
     * Not filtered by tag, so every open instance reloads after a login; the scroll position is
     * saved first and isPaused makes the next onResume reset audio.
     */
    public void onEvent(LoginEvent loginEvent) {
        LogUtil.e("onEvent", "收到LoginEvent");
        if (this.webViewContainer != null) {
            resetPaging();
            saveScrollPosition();
            checkSettingsAndLoad();
        }
        this.isPaused = true;
    }


    /**
     * Logged-out users go to login; otherwise the thread id, user id and extend id are parsed as
     * ints for ReplyJumpUtil.
     */
    public void onEvent(ForumReportEvent replyManageEvent) {
        if (!replyManageEvent.getTag().equals(this.pageTitle)) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(this.mContext, LoginActivity.class);
            this.mContext.startActivity(intent);
            return;
        }
        ReplyJumpUtil.jump(this.mContext, Integer.valueOf(this.threadId), Integer.valueOf(replyManageEvent.getUserId()),
                Integer.valueOf(replyManageEvent.getExtendId()));
    }


    public void onEvent(ForumReplyEvent replyToFloor) {
        if (!replyToFloor.getTag().equals(this.pageTitle)) {
            return;
        }
        // forumId stays 0 until the post has loaded, so replies are refused with a "please wait"
        // toast until then.
        if (this.forumId == 0) {
            Toast.makeText(this.mContext, "加载中，请稍后操作...", 0).show();
            return;
        }
        if (!ReplyCheckUtil.check(this.mContext, 3)) {
            return;
        }
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        String replyId = replyToFloor.getPid();
        String floor = replyToFloor.getReplyUserName();
        String content = replyToFloor.getHintName();
        // A hint containing 楼主 appends (楼主) to the reply target's name.
        if (!TextUtils.isEmpty(content) && content.contains("楼主")) {
            floor = replyToFloor.getReplyUserName() + "(楼主)";
        }
        // The dialog title carries the floor pid and the target is the replied user's id; canReply
        // true makes the success event pass replyPid to the page.
        openCommentDialog(replyId, "回复", floor, replyToFloor.getReplyUserId(), null, 1, null);
        this.canReply = true;
        this.replyPid = replyId;
    }


    @Deprecated
    public void onEvent(SendSuccessOldEvent sendSuccessOldEvent) {
    }


    public void onEvent(CaptureEvent captureEvent) {
        LogUtil.e("onCaptureEvent", "收到了onCaptureEvent" + captureEvent.getContent());
        if (!this.pageTitle.equals(captureEvent.getPageTag())) {
            return;
        }
        // The content qianfan##1024 is the cancel marker and gets status 2; any other content goes
        // back with status 1.
        if (!captureEvent.getContent().equals("qianfan##1024")) {
            JSONObject json = new JSONObject();
            json.put("content", captureEvent.getContent());
            JsCallbackUtil.callback(getIWebview(), 1, json.toString(), captureEvent.getFunctionName());
            return;
        }
        JSONObject cancelJson = new JSONObject();
        cancelJson.put("error", "取消了扫一扫");
        JsCallbackUtil.callback(getIWebview(), 2, cancelJson.toString(), captureEvent.getFunctionName());
    }


    public void onEvent(FollowUserEvent attentionEvent) {
        if (!attentionEvent.getTag().equals(this.pageTitle)) {
            return;
        }
        // 1 follows the user, 0 cancels the follow
        int attentionState = attentionEvent.getFollowState() == 1 ? 0 : 1;
        // Shares isFollowing with likePost, so a follow is dropped while a like is in flight.
        if (this.isFollowing) {
            return;
        }
        try {
            this.isFollowing = true;
            if (attentionState == 1) {
                showLoading("正在关注用户...");
            } else if (attentionState == 0) {
                showLoading("正在取消关注用户...");
            }
            this.loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int finalAttentionState = attentionState;
        HttpClient.getInstance().create(UserApi.class).followUser(this.postId + "", attentionState)
                .enqueue(new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int httpCode) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> entity, int httpCode) {
                    }

                    @Override
                    public void onSuc(BaseEntity<String> entity) {
                        // Only a ret of 0 reports the new state to the page's callback; a
                        // successful follow also finishes task 2.
                        if (entity.getRet() == 0) {
                            JsCallbackUtil.evaluate(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), attentionEvent.getCallbackName() + "(" + finalAttentionState + ");");
                            if (finalAttentionState == 1) {
                                Toast.makeText(SystemPostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                                TabNavigator.Companion.finishTask(SystemPostActivity.getMenuContext(SystemPostActivity.this), 2);
                            } else {
                                Toast.makeText(SystemPostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        try {
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The follow is no longer in flight. Dialog cleanup runs on
                                    // the UI thread. It skips the dismiss when the activity is
                                    // finishing or no dialog exists.
                                    SystemPostActivity.setLikeRequesting(SystemPostActivity.this, false);
                                    if (SystemPostActivity.this.isFinishing()) {
                                        return;
                                    }
                                    if (SystemPostActivity.getProgressDialog(SystemPostActivity.this) == null) {
                                        return;
                                    }
                                    SystemPostActivity.getProgressDialog(SystemPostActivity.this).dismiss();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    public void onEvent(QfH5_AddressEvent addressEvent) {
        if (!this.pageTitle.equals(addressEvent.getTag())) {
            return;
        }
        JSONObject json = new JSONObject();
        // Returns the selected address id to the page's function with status 1.
        json.put("id", (Object) addressEvent.getId());
        JsCallbackUtil.callback(getIWebview(), 1, json.toString(), addressEvent.getFunctionName());
    }


    public void onEvent(PostReplyEvent jumpLoginEvent) {
        if (!jumpLoginEvent.getTag().equals(this.pageTitle)) {
            return;
        }
        // Same flow as openReplyDialog without the double-tap guard and with ReplyCheckUtil in
        // place of PostPermissionUtil; canReply is set false before the forumId check.
        if (UserManager.getInstance().isLogin()) {
            this.canReply = false;
            if (this.forumId == 0) {
                Toast.makeText(this.mContext, "加载中，请稍后操作...", 0).show();
                return;
            }
            if (!ReplyCheckUtil.check(this.mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            openCommentDialog("0", "回复 ", getAuthorLabel(), this.postId + "", null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    public void onEvent(QfH5_JumpBindMobileEvent jumpBindMobileEvent) {
        if (!this.pageTitle.equals(jumpBindMobileEvent.getTag())) {
            return;
        }
        JSONObject json = new JSONObject();
        // On success the user's uid, name, avatar, device id and phone go back with status 1 and
        // the thread reloads; on failure status 0 with an error.
        if (jumpBindMobileEvent.isBindSuccess()) {
            LogUtil.e("QfH5_JumpBindMobileEvent", "bind success");
            String uid = UserManager.getInstance().getUid() + "";
            String userName = UserManager.getInstance().getUserName() + "";
            String useravatar = UserManager.getInstance().getFaceUrl() + "";
            String deviceId = UrlJumper.getDeviceId() + "";
            String phone = UserManager.getInstance().getPhone() + "";
            json.put("uid", uid);
            json.put("etUserName", userName);
            json.put("face", useravatar);
            json.put("deviceid", deviceId);
            json.put("phone", phone);
            JsCallbackUtil.callback(getIWebview(), 1, json.toString(), jumpBindMobileEvent.getFunctionName());
            checkSettingsAndLoad();
        } else {
            json.put("error", "绑定手机失败");
            JsCallbackUtil.callback(getIWebview(), 0, json.toString(), jumpBindMobileEvent.getFunctionName());
            LogUtil.e("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }


    public void onEvent(QfH5_SetTitleEvent qfH5_SetTitleEvent) {
        qfH5_SetTitleEvent.getTag().equals(this.pageTitle);
    }


    public void onEvent(ForumLikeEvent jumpWenhouEvent) {
        if (!jumpWenhouEvent.getTag().equals(this.pageTitle)) {
            return;
        }
        // The name is the callback name plus "", so it is never null and the JS callback path is
        // always used.
        this.hasJsCallback = true;
        likePost(jumpWenhouEvent.getCallbackName() + "");
    }


    /**
     * Reloads with the current paging fields; there is no tag check and no reset.
     */
    public void onEvent(ReloadRequestEvent reloadRequestEvent) {
        loadPostData();
    }


    public void onEvent(ForumReplySuccessEvent event) {
        try {
            // Filtered by threadId rather than pageTitle, so every open instance of the same
            // thread reacts.
            if (!event.getTag().equals(this.threadId)) {
                return;
            }
            TabNavigator.Companion.finishTask(this.mContext, 4);
            String replyPidForJs = this.canReply ? this.replyPid : "0";
            this.replyContent = "" + event.getReplyContent();
            // replace emoticon codes like [s:12] with inline base64 images
            Matcher matcher = Pattern.compile("\\[s:[0-9]+\\]").matcher(this.replyContent);
            while (matcher.find()) {
                String smileName = matcher.group();
                Iterator<ExpressionClassification> iterator = ExpressionManager.getInstance().getClassifications()
                        .iterator();
                while (iterator.hasNext()) {
                    for (EveryExpression expression : iterator.next().allExpression) {
                        if (expression.getName().equals(smileName)) {
                            String localSmilePath = expression.getLocalSmilePath();
                            String imgTag = "<img src='data:image/png;base64,"
                                    + BitmapUtil.toBase64(localSmilePath.startsWith(ExpressionManager.LOCAL_DIR)
                                    ? BitmapFactory.decodeFile(localSmilePath) : AssetBitmapLoader.load(this.mContext, localSmilePath))
                                    + "' width='24' height='24' />";
                            this.replyContent = this.replyContent.replace(smileName, imgTag).replace("\n", "").replace("\r", "");
                        }
                    }
                }
            }
            String js = "javascript:client_comment_user(" + toJsString(replyPidForJs) + "," + toJsString(UserManager.getInstance().getFaceUrl())
                    + "," + toJsString(UserManager.getInstance().getUserName()) + "," + toJsString(this.replyContent) + ","
                    + toJsString(event.getReply_username()) + "," + toJsString(event.getReply_avatar()) + "," + toJsString(event.getPid()) + ")";
            LogUtil.e("ForumReplySuccessEvent", "url: " + js);
            if (X5Checker.isX5WebView(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.e("onReceiveValue", "s==>" + value);
                    }
                });
            } else {
                getIWebview().getWebView().evaluateJavascript(js, new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.e("onReceiveValue", "s==>" + value);
                    }
                });
            }
            // Counts go up locally: replyCountText "20" becomes 21, and maxPage becomes
            // calcPageCount(21) = 3.
            int newReplyCount = ++this.replyCount;
            this.tv_reply_num.setText(formatCount(String.valueOf(newReplyCount)));
            this.tv_reply_num.setVisibility(View.VISIBLE);
            adjustButtonWidths();
            int total = Integer.parseInt(this.replyCountText) + 1;
            this.replyCountText = "" + total;
            updatePageIndicator(this.maxPage = calcPageCount(total), this.currentPage);
            // Task info shows one second later so it does not overlap the reply result.
            DelayedTaskUtil.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (event.getTask_reply_info() != null) {
                        SystemPostActivity.this.postBottomRedPacket.setTaskInfo(event.getTask_reply_info());
                        SystemPostActivity.this.postBottomRedPacket.showTaskTip(event.getTask_reply_info());
                    }
                }
            }, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onEvent(ForumPageEvent postReplyCurrentPageEvent) {
        try {
            if (!postReplyCurrentPageEvent.getTag().equals(this.pageTitle)) {
                return;
            }
            // The guard tests the old currentPage; the new page from the page is stored as sent.
            if (this.currentPage <= this.maxPage) {
                this.currentPage = postReplyCurrentPageEvent.getPage();
            }
            if (this.tvPage != null) {
                this.tvPage.setText(this.currentPage + "/" + this.maxPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onEvent(RewardListEvent rewardlistEvent) {
        if (!rewardlistEvent.getTag().equals(this.pageTitle)) {
            return;
        }
        LogUtil.c("zhaolei", "postActivity rewardlist");
        rewardlistEvent.getReplyTitle();
        rewardlistEvent.getReplyPid();
        String type_header = rewardlistEvent.getTypeHeader();
        Intent intent = new Intent(this, RankListActivity.class);
        // The tid is passed as an int, or 0 when threadId is empty.
        intent.putExtra("tid", !StringUtils.isEmpty(this.threadId) ? Integer.valueOf(this.threadId).intValue() : 0);
        intent.putExtra("type", 1);
        intent.putExtra("type_header", type_header);
        startActivity(intent);
    }


    public void onEvent(QfH5_RefreshEvent event) {
        if (!this.pageTitle.equals(event.getTag())) {
            return;
        }
        // Resets paging and checks settings before reloading, unlike ReloadRequestEvent.
        resetPaging();
        checkSettingsAndLoad();
    }


    /**
     * No tag check, so every open instance reloads from its first page.
     */
    public void onEvent(RefreshPostEvent event) {
        resetPaging();
        checkSettingsAndLoad();
    }


    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(this.pageTitle)) {
            return;
        }
        LogUtil.e("PostActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        PlatformShareHelper shareHelper = new PlatformShareHelper(this.mContext,
                getSupportFragmentManager(), this.threadId + "", "" + getDisplayTitle(), this.shareTitle + "",
                this.avatarUrl + "", this.shareContent2 + "", 0, this.shareType, this.wxParams, this.contentText);
        shareHelper.setScreenshot(getIWebview().getIView().getDrawingCache());
        // Platforms 1 to 5 share to the matching app, 6 copies the link, and any other value
        // reports an error to the share callback when one is set.
        switch (event.getPlatform()) {
            case 1:
                shareHelper.shareWechat();
                break;
            case 2:
                shareHelper.shareWechatMoments();
                break;
            case 3:
                shareHelper.shareQQ();
                break;
            case 4:
                shareHelper.shareQZone();
                break;
            case 5:
                shareHelper.shareWeibo();
                break;
            case 6:
                shareEntity = new ShareEntity(this.threadId + "", "" + getDisplayTitle(), this.shareTitle + "",
                        this.avatarUrl + "", this.shareContent2 + "", 0, this.shareType, this.searchText);
                ShareLinkUtil.copyLink(this.mContext, shareEntity);
                break;
            default:
                if (!StringUtils.isEmpty(this.posterImage)) {
                    //分享平台错误回调
                    JSONObject json = new JSONObject();
                    json.put("error", "" + "分享平台错误，platforum:0不存在");
                    JsCallbackUtil.callback(getIWebview(), 0, json.toString(), this.posterImage);
                }
                break;
        }
    }


    public void onEvent(QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(this.pageTitle)) {
            return;
        }
        // Maps the page's share info into fields: title into title, url into shareTitle, image
        // into shareContent2, description into avatarUrl, app link into searchText, and the
        // callback name into posterImage.
        this.title = event.getTitle() + "";
        this.shareTitle = event.getUrl() + "";
        this.shareContent2 = event.getImage() + "";
        this.avatarUrl = event.getDescription() + "";
        this.shareType = event.getShareType();
        this.searchText = event.getShareAppLink();
        this.isFromNewJs = event.isFromNewJS();
        this.posterImage = event.getFunctionName();
        LogUtil.e("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: " + this.title + "; shareLink : " + this.shareTitle + ": sahreimg: " + this.shareContent2 + "; sharecontent: " + this.avatarUrl + "; fromNewJs: " + this.isFromNewJs + "; shareFunctionName: " + this.posterImage);
    }


    public void onEvent(QfH5_ShareSuccessEvent event) {
        // No tag check; the result reaches the page 500 ms later and only when isFromNewJs is set.
        if (StringUtils.isEmpty(this.posterImage)) {
            return;
        }
        if (this.webViewContainer != null) {
            this.webViewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int type = event.getPlatType();
                        LogUtil.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + type);
                        JSONObject json = new JSONObject();
                        json.put("type", type);
                        if (SystemPostActivity.isFullScreenVideo(SystemPostActivity.this)) {
                            JsCallbackUtil.callback(SystemPostActivity.getWebViewHelper(SystemPostActivity.this), 1, json.toString(),
                                    SystemPostActivity.getPosterImage(SystemPostActivity.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }


    /**
     * Produces a quoted JS string literal: a"b becomes "a\"b", and null becomes the quoted text
     * "null".
     */
    private static String toJsString(Object value) {
        return JSON.toJSONString(String.valueOf(value));
    }


    private boolean afterShouldOverrideUrlLoading(String url) {
        LogUtil.e("bbbbb", "" + url);
        // Always returns true: tel opens the dialer, the app scheme goes to UrlJumper.jumpByUrl,
        // other non-http links open in any app that resolves them, and http(s) links open in a new
        // SystemWebviewActivity task.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent("android.intent.action.DIAL", uri));
        } else if (url.startsWith(getString(com.pelmevex.app101945.R.string.app_name_pinyin))) {
            // links with the app's own scheme are handled inside the app
            UrlJumper.jumpByUrl(this.mContext, url, false);
        } else if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(this.mContext, SystemWebviewActivity.class);
            intent.putExtra("url", "" + url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.mContext.startActivity(intent);
        }
        return true;
    }


    @Override
    public void setAppTheme() {
        // Translucent format, no title bar and hardware acceleration are set on the window; the
        // base class calls this as its theme hook.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }


    @Override
    public void onDestroy() {
        try {
            // Browse time is reported in whole seconds since init.
            int time = (int) ((System.currentTimeMillis() - this.startTime) / 1000);
            ConfigManager.getInstance().reportBrowse(String.valueOf(UserManager.getInstance().getUid()), this.threadId, this.title2, "", "1", "" + UrlJumper.getNetworkState(), time, "4", "" + System.currentTimeMillis() / 1000, "", "");
            // saveScrollPosition parses threadId; if that throws, the catch skips every later
            // cleanup step here, though super.onDestroy still runs.
            saveScrollPosition();
            MyApplication.getBus().unregister(this);

            ViewGroup root = (ViewGroup) getWindow().getDecorView();
            root.removeAllViews();

            if (this.rel_root != null && this.webViewContainer != null) {
                // The extra webView is destroyed when set, then the IWebview, and the container is
                // removed and nulled so late callbacks see it as gone.
                if (this.webView != null) {
                    this.webView.destroy();
                }
                getIWebview().destroy();
                this.statusView = null;
                this.webViewContainer.setVisibility(View.GONE);
                this.webViewContainer.removeAllViews();
                this.rel_root.removeView(this.webViewContainer);
                this.webViewContainer = null;
            }

            // 移除handler
            this.handler.removeCallbacksAndMessages(null);
            reportContentDetail();

            AudioPlayer.getInstance().stop();
            AudioPlayer.getInstance().release();
            TrackUtil.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (this.isFirstLoad) {
            this.isFirstLoad = false;
        } else {
            this.postBottomRedPacket.getReplyPackageTaskInfo();
        }

        // Set by LoginEvent: audio resets with autoplay once and the flag clears.
        if (this.isPaused) {
            AudioPlayer.getInstance().reset();
            AudioPlayer.getInstance().setAutoPlay(true);
            this.isPaused = false;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    public void showShareDialog() {
        // Refused with a toast until the thread has loaded; the menu is built on first use and
        // both share entities are rebuilt from the current fields.
        if (this.forumId == 0) {
            Toast.makeText(this.mContext, "加载中，请稍后操作...", 0).show();
            return;
        }
        try {
            if (this.shareHelper == null) {
                initShareMenu();
            }
            shareEntity = new ShareEntity(this.threadId + "", "" + getDisplayTitle(), this.shareTitle + "",
                    this.avatarUrl + "", this.shareContent2 + "", 0, this.clickCount, this.pageNumber,
                    this.shareType, this.searchText + "", UrlConfig.getUrl(UrlConfig.SHARE_THREAD) + this.threadId, this.contentText, this.wxParams);
            LocalShareEntity localShareEntity = new LocalShareEntity(this.threadId + "", this.shareTitle + "", 0,
                    this.forumId, this.clickCount, this.pageNumber, this.authorName3 + "", this.collectState, this.postId, this.anonymousFlag == 1, this.postState == 0, null);
            localShareEntity.settTitle(getDisplayTitle());
            if (this.isLoading) {
                this.shareHelper.showWithManage(true, true, shareEntity, localShareEntity,
                        getIWebview().getIView().getDrawingCache());
            } else {
                this.shareHelper.show(shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stopScreenShotListen() {
        // Stops only when listening was started by showScreenshotShare and the helper exists.
        if (this.isFixedAddress && this.screenShotListener != null) {
            this.screenShotListener.stopListen();
            this.isFixedAddress = false;
        }
    }

    public String shareCallbackTag;

    public int typeValue;

    public int countValue;

    public int flagValue;

    public int loadCount = 0;

    public boolean hasLoaded = false;

    /**
     * Set by PreloadInspireEvent and cleared when the reward callback arrives; InspireVideoEvent
     * passes it to the reward activity.
     */
    public boolean hasPreload = false;


    public void onEvent(final QfH5_ShareFailedEvent event) {
        if (StringUtils.isEmpty(posterImage)) {
            return;
        }
        // 针对失败回调
        if (webViewContainer != null) {
            // The failure callback is posted 500 ms later and needs webViewContainer to exist. It only
            // reaches the page when the isFullScreenVideo check passes at that moment.
            webViewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + event.getFailedReason());
                    if (isFullScreenVideo(SystemPostActivity.this)) {
                        JsCallbackUtil.callback(getWebViewHelper(SystemPostActivity.this), 0, jsonObject.toString(), getPosterImage(SystemPostActivity.this));
                    }
                }
            }, 500);
        }
    }


    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(pageTitle)) {
            return;
        }
        // Only type 2 affects the share icon and collect button; other types are ignored.
        if (event.getType() == 2) {
            if (event.getHideMenu() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }
        }
    }


    public void onEvent(QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(pageTitle)) {
            return;
        }
        LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        // Only changes the menu if it exists; a menu built later starts without this setting.
        if (event.getHide() == 1) {
            LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>hide");
            if (shareHelper != null) {
                shareHelper.setShareHidden(true);
            }
        } else {
            LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (shareHelper != null) {
                shareHelper.setShareHidden(false);
            }
        }
    }


    public void onEvent(QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(pageTitle)) {
            return;
        }
        LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());
        if (event.getHideOut() == 1) {
            LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            if (shareHelper != null) {
                shareHelper.setOutOpenHidden(true);
            }
        } else {
            LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (shareHelper != null) {
                shareHelper.setOutOpenHidden(false);
            }
        }
    }


    public void onEvent(ClosePageEvent event) {
        if (!event.getTag().equals(pageTitle)) {
            return;
        }
        // Type 1 opens the main tab screen first; every matching event then finishes this page.
        if (event.getType() == 1) {//跳回首页
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }


    public void onEvent(RewardResultEvent event) {
        if (!event.getTag().equals(pageTitle)) {
            return;
        }
        // Only scene 1 is handled. Result 1 with ad state 4 reports gold and description, ad state
        // 3 stores the order id, gold and description for PayResultEvent, and result 2 reports the
        // error with status 2.
        if (event.getSceneType() != 1) {
            return;
        }
        if (event.getResultType() == 1) {
            if (event.getAdState() == 4) {
                try {
                    String desc = "";
                    if (!StringUtils.isEmpty(event.getAdInfo().getContent())) {
                        desc = event.getAdInfo().getContent();
                    } else if (!StringUtils.isEmpty(event.getAdInfo().getContent())) {
                        desc = event.getAdInfo().getContent();
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", 0);
                    jsonObject.put("cash", 0);
                    jsonObject.put("gold", event.getGold());
                    jsonObject.put("desc", desc);
                    JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), event.getCallbackName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event.getAdState() == 3) {
                // 记下订单信息，支付成功后回调页面
                currentPage2 = event.getOrderId();
                goldAmount = event.getGold();
                shareUrl = event.getRewardDesc();
            }
        } else if (event.getResultType() == 2) {//表示出错
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "" + event.getError());
            JsCallbackUtil.callback(getIWebview(), 2, jsonObject.toString(), event.getCallbackName());
        }
    }


    public void onEvent(final JsOpenRedPacketEvent event) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject;
            // No tag check. The event object becomes a JSON object with open and err added,
            // wrapped in an array, and event.open is used as the callback status.
            if (event.object != null) {
                jsonObject = (JSONObject) JSON.toJSON(event.object);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("open", event.open);
            jsonObject.put("err", event.err);
            jsonArray.add(jsonObject);
            JsCallbackUtil.callback(getIWebview(), event.open, jsonArray.toString(), event.getFunctionName());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onEvent(CircleTaskShowEvent event) {
        // No tag check; every open instance rebinds its progress view to its own thread.
        CircleTaskManager.getInstance().bindProgress(circle_task_progress, threadId);
    }


    public void onEvent(final PayResultEvent event) {
        if (!pageTitle.equals(event.getTag())) {
            return;
        }
        // Code 9000 with the stored order id calls client_reward_success; 9000 for any other order
        // reports just the order id 200 ms later; other codes report the error text with the code
        // as status.
        if (event.getResultCode() == 9000 && currentPage2 == event.getOrderId()) {
            String result = "javascript:client_reward_success(" + UserManager.getInstance().getUid() + ","
                    + FunctionCallback.toJsStringLiteral(UserManager.getInstance().getUserName()) + "," + FunctionCallback.toJsStringLiteral(UserManager.getInstance().getAvatar()) + ",2," + goldAmount + "," + FunctionCallback.toJsStringLiteral(shareUrl) + ")";
            if (webViewContainer != null) {
                getIWebview().loadUrl(result);
            }
        } else if (event.getResultCode() == 9000) {
            ThreadPoolUtil.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = new JSONObject();
                    object.put("order_id", event.getOrderId());
                    JsCallbackUtil.callback(getWebViewHelper(SystemPostActivity.this), 1, object.toString(), event.getFunctionName());
                }
            }, 200);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", event.getResultText());
            JsCallbackUtil.callback(getIWebview(), event.getResultCode(), jsonObject.toString(), event.getFunctionName());
        }
    }



    public void onEvent(ReplyConfigEvent event) {
        // The three values are used by the next getPostDetail; nothing reloads here.
        if (event.getTag().equals(pageTitle)) {
            this.anonymousFlag = event.getAnonymousFlag();
            this.pageStep = event.getPageStep();
            this.postState = event.getPostState();
        } else {
            return;
        }
    }


    public void onEvent(QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(pageTitle)) {
            return;
        }
        try {
            showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void onEvent(PublishSuccessEvent event) {
        // pageUrl holds the callback name set by PostSideEvent; without it the publish result is
        // dropped.
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        String sid = "" + event.getSid();
        String uid = "" + UserManager.getInstance().getUid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sid", sid);
        jsonObject.put("uid", uid);
        JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), pageUrl);
        LogUtil.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }


    public void onEvent(PublishFailEvent event) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        String paiName = ConfigHelper.getPaiName(mContext) + "发布失败";
        jsonObject.put("error", "" + paiName);
        JsCallbackUtil.callback(getIWebview(), 0, jsonObject.toJSONString(), pageUrl);
        LogUtil.e("UploadPaiFailedEvent", "本地圈发布失败");
    }


    public void onEvent(PostSideEvent event) {
        if (!pageTitle.equals(event.getTag())) {
            return;
        }
        pageUrl = event.getFunctionName();
    }


    public void onEvent(PublishCancelEvent event) {
        // extraText holds the callback name set by PostThreadEvent; without it the event is
        // dropped.
        if (TextUtils.isEmpty(extraText)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "帖子发布失败");
        JsCallbackUtil.callback(getIWebview(), 2, jsonObject.toString(), extraText);
        LogUtil.e("UploadForumFailedlEvent", "帖子发布失败");
    }


    public void onEvent(ForumRefreshEvent event) {
        if (TextUtils.isEmpty(extraText)) {
            return;
        }
        String tid = "" + event.getTid();
        String fid = "" + event.getFid();
        String title = "" + event.getTitle();
        String uid = "" + UserManager.getInstance().getUid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tid", tid);
        jsonObject.put("fid", fid);
        jsonObject.put("title", title);
        jsonObject.put("uid", uid);
        JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), extraText);
        LogUtil.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }


    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtil.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        String functionName = "" + event.getFunctionName();
        // "" + null gives the text "null", so only an empty name stops here.
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        if (!pageTitle.equals(event.getFromTag())) return;
        JsCallbackUtil.callback(getIWebview(), 1, "", event.getFunctionName());
    }


    public void onEvent(PostThreadEvent event) {
        if (!pageTitle.equals(event.getTag())) {
            return;
        }
        extraText = event.getFunctionName();
    }


    public void onEvent(GiftResultEvent event) {
        if (!pageTitle.equals(event.getTag())) {
            return;
        }
        if (event.getIsSuccess() == 1) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getDisplayEntity().getGiftName());
            jsonObject.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), event.getJsCallbackName());
            LogUtil.d("赠送礼物成功");
        } else {
            JSONObject jsonObject = new JSONObject();
            JsCallbackUtil.callback(getIWebview(), 0, jsonObject.toString(), event.getJsCallbackName());
            LogUtil.d("赠送礼物失败");
        }
    }


    public void onEvent(RedPacketEvent event) {
        // A red packet on this thread reloads it without resetting paging; no tag check.
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST
                && threadId.equals(Integer.toString(event.getTargetId()))) {
            checkSettingsAndLoad();
        }
    }


    public void onEvent(RedPacketReceiveEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST
                && threadId.equals(Integer.toString(event.getId()))) {
            checkSettingsAndLoad();
        }
    }


    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(pageTitle)) {
            return;
        }
        LogUtil.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        JsCallbackUtil.callback(getIWebview(), event.getState(), event.getJsonUrls(), event.getFunctionName());
    }


    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(pageTitle)) {
            return;
        }
        LogUtil.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event.getJsCallbackName());
        // Stores the word in contentText and the callback name in imageTag; an empty word is
        // reported back as status 2.
        contentText = event.getWord();
        imageTag = event.getJsCallbackName();
        if (!TextUtils.isEmpty(contentText)) {
            JsCallbackUtil.callback(getIWebview(), 1, "", imageTag);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "口令不能为空哦");
            JsCallbackUtil.callback(getIWebview(), 2, jsonObject.toString(), imageTag);
        }
    }


    public void onEvent(JsAddRedPacketEvent event) {
        // No tag check; every open instance reports the order and package ids to the named
        // function.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("order_id", event.getOrder_id());
        jsonObject.put("package_id", event.getPackage_id());
        JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), event.getFuncationName());
    }


    public void onEvent(final ReplyRequestEvent event) {
        if (pageTitle.equals(event.getTag())) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            // The map carries the page's request details to the reply view, and the event's post
            // id is passed as the options JSON with type 2.
            final Map<String, String> map = new HashMap<>();
            map.put("additionalParams", event.getAdditionalParams());
            map.put("requestUrl", event.getRequestUrl());
            map.put("callbackName", event.getJsCallbackName());
            map.put("jsTag", pageTitle);
            openCommentDialog("", "回复 ", AccountManager.getInstance().getCommentHint(), "0", event.getPostId(), 2, map);
        }
    }


    public void onEvent(CustomForumReplyEvent event) {
        if (pageTitle.equals(event.getTag())) {
            // Increments the local reply count, then passes the page's params back with
            // is_anonymous added.
            replyCount++;
            tv_reply_num.setText(formatCount(replyCount+""));
            tv_reply_num.setVisibility(View.VISIBLE);
            JSONObject callbackParams = JSON.parseObject(event.getCallbackParams());
            callbackParams.put("is_anonymous", event.getAnonymous());
            JsCallbackUtil.callbackWithData(getIWebview(), callbackParams.toString(), event.getCallbackName());
        }
    }


    public void onEvent(UpdateInsipreTask task) {
        if (pageTitle.equals(task.getTag())) {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }


    public void onEvent(CusShareEvent event) {
        List<CusShareEntity> list = event.getList();
        // This handler has no tag check and builds the share menu if it is not set yet.
        if (shareHelper == null) {
            initShareMenu();
        }
        shareHelper.setCustomShareList(list);
        shareHelper.show(getIWebview());
    }


    public void onEvent(FullVideoSizeEvent event) {
        LogUtil.e("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event.getHeight());
        // Only acts during a system full-screen video: it shows the hidden video view and turns to
        // landscape when the video is wider than tall.
        if (customViewCallback != null) {
            if (pageTitle.equals(event.getTag())) {
                if (fullVideoView != null) {
                    fullVideoView.setVisibility(View.VISIBLE);
                }
                if (event.getWidth() > event.getHeight()) {// 视频宽大于高时切换为横屏
                    SystemPostActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }


    public void onEvent(PreloadInspireEvent event) {
        LogUtil.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (pageTitle.equals(event.getTag())) {
            hasPreload = true;
            // Preloads the reward ad for this page and marks it so InspireVideoEvent can say a
            // preload exists.
            RewardAdUtil.instance.preloadInspire(mContext, event.getType(), pageTitle);
        }
    }


    public void onEvent(InspireVideoEvent event) {
        LogUtil.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (pageTitle.equals(event.getTag())) {
            // Keeps the callback name so RewardCallbackEvent can report the result to it.
            inspireCallbackName = event.getJsCallbackName();
            Intent intent = new Intent(mContext, RewardVideoActivity.class);
            intent.putExtra("sign_type", event.getType());
            intent.putExtra("wap_tag", pageTitle);
            intent.putExtra("has_preload", hasPreload);
            mContext.startActivity(intent);
        }
    }


    public void onEvent(RewardCallbackEvent event) {
        if (event == null) {
            return;
        }
        if (pageTitle.equals(event.getTag())) {
            hasPreload = false;
            // Sends the reward result to the stored callback name and clears hasPreload.
            RewardAdUtil.instance.sendRewardResult(getIWebview(), event.getStatus(), event.getData(), inspireCallbackName);
        }
    }


    public void onEvent(CircleTaskStopEvent event) {
        if (event == null) {
            return;
        }
        if (pageTitle.equals(event.getTag())) {
            CircleTaskManager.getInstance().stopTask();
        }
    }


    public void onEvent(ImageSaveEvent event) {
        if (event == null) {
            return;
        }
        if (pageTitle.equals(event.getTag())) {
            // Saves the image and shows a toast with success or the helper's error text.
            ImageSaveUtil.saveImage(event.getImageUrl(), new ImageSaveUtil.SaveCallback() {
                @Override
                public void onSuccess(String s) {
                    Toast.makeText(getContext(SystemPostActivity.this), "图片保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String s) {
                    Toast.makeText(getContext(SystemPostActivity.this), s, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // Accessors the nested callbacks of the parts call under these names.
    public static String accessAuthorName2(SystemPostActivity a) {
        return a.authorName2;
    }

    public static String accessAvatarUrl(SystemPostActivity a) {
        return a.avatarUrl;
    }

    public static int accessClickCount(SystemPostActivity a) {
        return a.clickCount;
    }

    public static String accessContentText(SystemPostActivity a) {
        return a.contentText;
    }

    public static int accessForumId(SystemPostActivity a) {
        return a.forumId;
    }

    /**
     * Returns forumId, the same value as accessForumId.
     */
    public static int accessForumType(SystemPostActivity a) {
        return a.forumId;
    }

    public static int accessPageNumber(SystemPostActivity a) {
        return a.pageNumber;
    }

    public static String accessSearchText(SystemPostActivity a) {
        return a.searchText;
    }

    public static int accessShareType(SystemPostActivity a) {
        return a.shareType;
    }

    public static void clearPageData(SystemPostActivity a) {
        a.floorIndex = 0;
    }

    public static int getCollectState(SystemPostActivity a) {
        return a.collectState;
    }

    /**
     * Returns lastRequestTime, the time the toolbar handler stored for the latest tap.
     */
    public static long getCurrentClickTime(SystemPostActivity a) {
        return a.lastRequestTime;
    }

    public static int getForumState(SystemPostActivity a) {
        return a.forumState;
    }

    /**
     * Parses postId into an int and returns 0 when it is null; an empty or non-numeric postId
     * throws.
     */
    public static int getForumType(SystemPostActivity a) {
        return a.postId == null ? 0 : Integer.parseInt(a.postId);
    }

    /**
     * Returns pageStep.
     */
    public static int getInspireState(SystemPostActivity a) {
        return a.pageStep;
    }

    /**
     * Returns lastClickTime, the field isFastDoubleClick also writes.
     */
    public static long getLastTimestamp(SystemPostActivity a) {
        return a.lastClickTime;
    }

    public static ImageHelper getLikeCounter(SystemPostActivity a) {
        return a.imageHelper;
    }

    public static int getLikeState(SystemPostActivity a) {
        return a.likeState;
    }

    public static int getMaxPageCount(SystemPostActivity a) {
        return a.maxPage;
    }

    /**
     * Returns replyId, the reply id from the intent.
     */
    public static String getOriginalTid(SystemPostActivity a) {
        return a.replyId;
    }

    public static int getPageNumber(SystemPostActivity a) {
        return a.pageNumber;
    }

    public static String getPageUrl(SystemPostActivity a) {
        return a.pageUrl;
    }

    public static String getPosterImage(SystemPostActivity a) {
        return a.posterImage;
    }

    public static ImageHelper getPraiseHelper(SystemPostActivity a) {
        return a.imageHelper;
    }

    public static int getShareMode(SystemPostActivity a) {
        return a.shareMode;
    }

    public static String getThreadTitle(SystemPostActivity a) {
        return a.threadTitle;
    }

    public static int getTotalPages(SystemPostActivity a) {
        return a.maxPage;
    }

    public static boolean hasJsLikeCallback(SystemPostActivity a) {
        return a.hasJsCallback;
    }

    public static boolean isCommentEnabled(SystemPostActivity a) {
        return a.commentEnabled;
    }

    /**
     * Returns isFromNewJs, which gates share result callbacks.
     */
    public static boolean isFullScreenVideo(SystemPostActivity a) {
        return a.isFromNewJs;
    }

    /**
     * Returns isZaning.
     */
    public static boolean isLikeEnabled(SystemPostActivity a) {
        return a.isZaning;
    }

    /**
     * Returns hasPoster.
     */
    public static boolean isVideoPlaying(SystemPostActivity a) {
        return a.hasPoster;
    }

    public static void refreshReplyState(SystemPostActivity a) {
        a.lastFloorId = "0";
    }

    public static void refreshSortView(SystemPostActivity a) {
        a.updatePageIndicator(a.maxPage, a.currentPage);
    }

    /**
     * Resets maxPage to 1 before a reload.
     */
    public static void reloadReplyList(SystemPostActivity a) {
        a.maxPage = 1;
    }

    public static void setAllowEditUrl(SystemPostActivity a, String url) {
        a.linkUrl = url;
    }

    public static void setAtTop(SystemPostActivity a, boolean atTop) {
        a.isShowTopBar = atTop;
    }

    public static void setAuthor(SystemPostActivity a, String author) {
        a.authorName2 = author;
    }

    /**
     * Writes favoriteState, which initShareMenu reads for the delete entry.
     */
    public static void setCanDelete(SystemPostActivity a, int canDelete) {
        a.favoriteState = canDelete;
    }

    public static void setCurrentPageValue(SystemPostActivity a, int page) {
        a.currentPage = page;
    }

    public static void setDirect(SystemPostActivity a, int direct) {
        a.jumpType = direct;
    }

    /**
     * Writes currentPage.
     */
    public static void setDisplayState(SystemPostActivity a, int page) {
        a.currentPage = page;
    }

    /**
     * Writes pageNumber, not a forum id field.
     */
    public static void setFid(SystemPostActivity a, int fid) {
        a.pageNumber = fid;
    }

    public static void setFixedAddressFlag(SystemPostActivity a, boolean flag) {
        a.isFixedAddress = flag;
    }

    public static void setForumState(SystemPostActivity a, int state) {
        a.forumState = state;
    }

    public static void setFullScreenMode(SystemPostActivity a, boolean mode) {
        a.fullScreenMode = mode;
    }

    public static void setFullVideoState(SystemPostActivity a, int state) {
        a.fullVideoState = state;
    }

    /**
     * Writes pageStep.
     */
    public static void setInspireState(SystemPostActivity a, int state) {
        a.pageStep = state;
    }

    public static void setJumpToReply(SystemPostActivity a, boolean jump) {
        a.hasPendingReply = jump;
    }

    public static void setLastTimestamp(SystemPostActivity a, long time) {
        a.lastClickTime = time;
    }

    /**
     * Writes isFollowing, the in-flight flag shared by likes and follows.
     */
    public static void setLikeRequesting(SystemPostActivity a, boolean requesting) {
        a.isFollowing = requesting;
    }

    public static void setLikeState(SystemPostActivity a, int state) {
        a.likeState = state;
    }

    /**
     * Writes lastFloorId.
     */
    public static void setPageIndexText(SystemPostActivity a, String floorId) {
        a.lastFloorId = floorId;
    }

    public static void setPageLoaded(SystemPostActivity a, boolean loaded) {
        a.isLoadFinished = loaded;
    }

    /**
     * Writes floorIndex.
     */
    public static void setPageMode(SystemPostActivity a, int mode) {
        a.floorIndex = mode;
    }

    public static void setPreviousClickTime(SystemPostActivity a, long time) {
        a.lastRequestTime = time;
    }

    /**
     * Writes replyCountText.
     */
    public static void setReferrerUrl(SystemPostActivity a, String replies) {
        a.replyCountText = replies;
    }

    public static void setRefreshing(SystemPostActivity a, boolean refreshing) {
        a.refreshing = refreshing;
    }

    /**
     * Writes anonymousFlag.
     */
    public static void setReplyBoxState(SystemPostActivity a, int type) {
        a.anonymousFlag = type;
    }

    public static void setReplyCount(SystemPostActivity a, int count) {
        a.replyCount = count;
    }

    public static int getReplyCount(SystemPostActivity a) {
        return a.replyCount;
    }

    /**
     * Writes replyPage; loadPostData passes the package id here.
     */
    public static void setReplyPage(SystemPostActivity a, int page) {
        a.replyPage = page;
    }

    /** The thread's share red packet (package_status): 0 none, 1 open, 2 used up; the share bar shows it. */
    public static void setSharePacketState(SystemPostActivity a, int state) {
        a.shareMode = state;
    }

    public static void setSelected(SystemPostActivity a, boolean selected) {
        a.commentEnabled = selected;
    }

    /**
     * Writes postState.
     */
    public static void setSelectedTab(SystemPostActivity a, int tab) {
        a.postState = tab;
    }

    // The thread's shares read the link from shareTitle, the image from shareContent2, the
    // description from avatarUrl and the title from title, as the page's share info sets them.
    public static void setShareImage(SystemPostActivity a, String image) {
        a.shareContent2 = image;
    }

    public static void setShareLink(SystemPostActivity a, String link) {
        a.shareTitle = link;
    }

    public static void setSharePosterUrl(SystemPostActivity a, String url) {
        a.posterUrl = url;
    }

    /**
     * Writes title, which getDisplayTitle prefers over threadTitle.
     */
    public static void setShareTitle(SystemPostActivity a, String title) {
        a.title = title;
    }

    public static void setShowShare(SystemPostActivity a, boolean show) {
        a.canShare = show;
    }

    public static void setThreadTitle(SystemPostActivity a, String title) {
        a.threadTitle = title;
    }

    public static void setTotalReplies(SystemPostActivity a, int total) {
        a.replyTotal = total;
    }

    public static void setVideoPlaying(SystemPostActivity a, boolean playing) {
        a.hasPoster = playing;
    }

    public static void setWxMiniProgram(SystemPostActivity a, WxParams params) {
        a.wxParams = params;
    }

}
