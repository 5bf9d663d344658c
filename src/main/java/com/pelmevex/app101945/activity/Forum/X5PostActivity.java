/*
 * Shows one forum thread by loading HTML rendered on the server into an X5 WebView and wrapping it
 * in native toolbar and bottom-bar controls. init reads the thread id from a deep link or from
 * extras, then builds the views, registers on the application bus and sets up the WebView;
 * loadSettings makes sure app settings exist before loadPostData asks for the page HTML and its
 * params. The params fill the fields that drive like, collect, share, paging and red-packet UI.
 * Script in the page reaches native code through JS interfaces whose events carry viewTag, and the
 * onEvent handlers send results back through named JS callbacks.
 */
package com.pelmevex.app101945.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.EntityRequester;
import com.pelmevex.app101945.api.EntityRequest;
import com.pelmevex.app101945.api.ForumPostRequest;
import com.pelmevex.app101945.api.DataRequest;
import com.pelmevex.app101945.activity.Forum.adapter.PostAlbumAdapter;
import com.pelmevex.app101945.activity.Forum.adapter.ForumPagerAdapter;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.ReportActivity;
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app101945.activity.photo.PhotoActivity;
import com.pelmevex.app101945.activity.video.RecordVideoActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.event.RewardJumpEvent;
import com.pelmevex.app101945.event.RedPacketEvent;
import com.pelmevex.app101945.event.CaptureEvent;
import com.pelmevex.app101945.event.forum.ForumReplyEvent;
import com.pelmevex.app101945.event.forum.FollowUserEvent;
import com.pelmevex.app101945.event.forum.ForumPageEvent;
import com.pelmevex.app101945.event.forum.ForumPublishEvent;
import com.pelmevex.app101945.event.forum.ForumReportEvent;
import com.pelmevex.app101945.event.forum.ForumTotalPageEvent;
import com.pelmevex.app101945.event.forum.ForumLikeEvent;
import com.pelmevex.app101945.event.forum.ForumDeprecatedEvent;
import com.pelmevex.app101945.event.forum.ForumRewardListEvent;
import com.pelmevex.app101945.event.forum.ForumFinishEvent;
import com.pelmevex.app101945.event.forum.PostReplyEvent;
import com.pelmevex.app101945.event.js.JsCallbackEvent;
import com.pelmevex.app101945.event.js.QfH5SetShareInfoEvent;
import com.pelmevex.app101945.event.js.QfH5ShareCheckEvent;
import com.pelmevex.app101945.event.js.QfH5ShareFailedEvent;
import com.pelmevex.app101945.event.js.QfH5ReloadEvent;
import com.pelmevex.app101945.event.js.QfH5OpenShareEvent;
import com.pelmevex.app101945.event.js.QfH5ShowActionEvent;
import com.pelmevex.app101945.event.js.QfH5SetSharableEvent;
import com.pelmevex.app101945.event.js.QfH5SetOutOpenEvent;
import com.pelmevex.app101945.event.js.QfH5ShareButtonEvent;
import com.pelmevex.app101945.event.js.QfH5ForumUrlEvent;
import com.pelmevex.app101945.event.js.QfH5ForumCallbackEvent;
import com.pelmevex.app101945.event.js.QfH5CallbackEvent;
import com.pelmevex.app101945.event.js.QfH5JumpWebviewEvent;
import com.pelmevex.app101945.event.HasReceivedEvent;
import com.pelmevex.app101945.event.WebviewLoginEvent;
import com.pelmevex.app101945.event.packet.RedPacketTargetEvent;
import com.pelmevex.app101945.event.wallet.RedPacketJsEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.pelmevex.app101945.event.gift.GiftSendEvent;
import com.pelmevex.app101945.event.pay.PaymentResultEvent;
import com.pelmevex.app101945.event.upload.UploadPaiSuccessEvent;
import com.pelmevex.app101945.event.upload.UploadPaiFailedEvent;
import com.pelmevex.app101945.event.upload.UploadForumFailedEvent;
import com.pelmevex.app101945.event.upload.UploadPublishForumSuccessEvent;
import com.pelmevex.app101945.event.ForumPageStateEvent;
import com.pelmevex.app101945.entity.RedPacketJsEntity;
import com.pelmevex.app101945.entity.SimpleReplyEntity;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.qianfanyun.base.entity.WxParams;
import com.pelmevex.app101945.entity.forum.ForumShareEntity;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.pelmevex.app101945.entity.forum.PostStringEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.pelmevex.app101945.entity.home.BaseSettingEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.pelmevex.app101945.js.AndroidJsUtil;
import com.pelmevex.app101945.js.CookieUtil;
import com.pelmevex.app101945.js.FunctionCallback;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.js.WebAppInterface;
import com.pelmevex.app101945.common.AppConfig;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.callback.HttpCallback;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.pelmevex.app101945.scanner.util.Base64Util;
import viewstate.ForumViewStateHelper;
import com.wangjing.utilslibrary.LogUtil;
import com.pelmevex.app101945.util.ForumShareHelper;
import com.pelmevex.app101945.util.ForumConfig;
import com.wangjing.utilslibrary.StringUtils;
import com.qianfanyun.base.util.DrawableUtil;
import user.UserManager;
import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.util.AppSettings;
import image.BitmapUtil;
import com.pelmevex.app101945.util.WebSettingsUtil;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import config.AppConstants;
import account.AccountManager;
import database.DbManager;
import history.ViewHistoryStore;
import com.pelmevex.app101945.util.AtInserter;
import com.pelmevex.app101945.wedgit.share.ForumShareDialog;
import com.pelmevex.app101945.wedgit.dialog.PhotoDialog;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDialog;
import com.pelmevex.app101945.wedgit.dialog.PageJumpDialog;
import com.pelmevex.app101945.wedgit.dialog.PagePopup;
import com.pelmevex.app101945.wedgit.dialog.ImageActionDialog;
import com.qianfan.DisplayRules;
import com.squareup.okhttp.Request;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most onEvent handlers first compare the event tag with viewTag, so only the instance whose page
 * sent the event reacts. Handlers that skip the check (login received, share result, uploads, red
 * packets, payment result, reward jump) run in every open instance.
 */
public class X5PostActivity extends BaseActivity {
    @BindView(R.id.post_bottom)
    LinearLayout linBottom;
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout rotate_header_web_view_frame;

    /**
     * Thread id kept as a string; it is compared with server and event ids as text and passed to
     * Integer.parseInt for collect, report and scroll-state storage. If it is empty, init stops
     * before any view or WebView setup.
     */
    private String threadId = null;
    /**
     * "0" means the whole thread is shown rather than a view anchored on one reply. A real id
     * makes the comment button open a fresh instance, and picking a page from the popup resets it
     * to "0".
     */
    private String replyId = "0";

    private PagePopup pagePopup;
    private PageJumpDialog pageJumpDialog;

    /**
     * Stays 0 until the first successful post load copies params in. Share, write-comment, like
     * and reply actions use 0 as "not loaded yet" and show a wait toast instead of acting.
     */
    private int forumId;
    private int authorId;
    private String threadTitle;
    /**
     * 1 means the current user has liked the thread and 0 means not. pingForum reads it to choose
     * like or unlike, and handleReply flips it only after the server confirms.
     */
    private int likeState;
    /**
     * 1 means collected and 0 means not. It is set by the post load, by collectForum's success
     * handler and by the share dialog's onCollectChanged, so the icon and dialog stay in step.
     */
    private int collectState;
    private int canDelete;
    private String shareLink;
    private String shareImage;
    private String shareContent;

    private int packageId = 0;
    /**
     * Red-packet state from the post params: 0 hides the red-packet views, 1 shows the active icon
     * and 2 shows the empty icon. It is also passed into the share entity.
     */
    private int packageStatus = 0;
    private String direct;

    private DataRequest<SimpleReplyEntity> followRequest = new DataRequest<>();
    private EntityRequester<SimpleReplyEntity> likeRequest = new EntityRequester<>();
    /**
     * Shared by pingForum and the follow handler. Whichever request is in flight makes the other
     * return at once, until onAfter clears the flag.
     */
    private boolean isRequesting = false;
    /**
     * Chooses the reply target that ForumPublishEvent sends to the page. true uses replyToId (the
     * floor recorded by ForumReplyEvent); false, set by a reply to the thread starter, uses "0".
     */
    private boolean isReplyToFloor = true;
    private String replyToId = "";

    private String hintText = "";

    private ProgressDialog progressDialog;

    private boolean isFirstResume = false;
    private boolean isTaskRoot = false;
    /**
     * One-shot request to jump to the reply section. It is set from the "toComment" extra or by
     * the comment button and is consumed by onPageFinished, which calls client_view_reply once the
     * page is ready.
     */
    private boolean toComment = false;

    /**
     * Only the first loadPostData shows the full loading view; refreshes and page changes reload
     * without it.
     */
    private boolean isFirstLoad = true;
    /**
     * Allows the saved scroll offset to be applied only on the first onPageFinished, so later
     * reloads such as page changes start at the top.
     */
    private boolean isScrollRestore = true;
    private boolean isPageFinished = false;

    /**
     * Paging, sort and filter sent with each post request. resetPagination brings back these
     * defaults; the share dialog, the page popup, the jump dialog and ForumPageStateEvent change
     * them.
     */
    private int sortType = 0;
    private int sortMode = 2;
    private int filterType = 0;
    private int currentPage = 1;
    private int totalPages = 1;

    /**
     * Comes from the "point" extra and is sent unchanged with every post request.
     */
    private int point = 0;

    /**
     * Tells the photo dialog's dismiss listener whether to cancel the pending file callback with
     * null. Each dialog option clears it first, so a choice that starts another activity leaves
     * the callback for onActivityResult.
     */
    private boolean needResetCallback = true;
    /**
     * Set by the comment button so the progress bar and bottom bar stop reacting to load progress
     * from then on.
     */
    private boolean isProgressBlocked = false;
    /**
     * Makes the 10-second red-packet hint appear at most once per activity, even across reloads.
     */
    private boolean redPacketHintShown = false;


    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;


    @BindView(R.id.cover)
    View cover;

    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;

    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.icon_share)
    RelativeLayout icon_share;

    @BindView(R.id.rlRedPacketHint)
    RelativeLayout rlRedPacketHint;

    @BindView(R.id.rlRedPacket)
    RelativeLayout rlRedPacket;

    @BindView(R.id.imvRedPacket)
    ImageView imvRedPacket;


    @BindView(R.id.web_progressbar)
    ProgressBar progressbar;
    /**
     * Not bound by ButterKnife; init looks it up by id after binding.
     */
    WebView webView;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    ImageView likeImage;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.rlCollect)
    RelativeLayout rlCollect;

    @BindView(R.id.tv_page)
    TextView tvPage;

    private ForumShareDialog shareDialog;
    private ForumShareEntity shareEntity;

    //底部跟帖布局控件
    @BindView(R.id.img_write_comment)
    ImageView imgWriteComment;
    @BindView(R.id.img_like)
    ImageView imvLike;
    @BindView(R.id.img_comment)
    ImageView imvComment;
    @BindView(R.id.img_share_new)
    ImageView imvShareNew;

    /**
     * Created lazily the first time the cached settings are incomplete, then reused by later
     * loadSettings calls.
     */
    private EntityRequest<BaseSettingEntity> settingRequest;

    private ForumPagerAdapter pagerAdapter;

    private StaggeredGridLayoutManager layoutManager;
    private PostAlbumAdapter albumAdapter;

    /**
     * Request code whose result refreshes the album adapter from the app-wide selected-image list.
     */
    public static final int REQUEST_CODE_PHOTO = 520;


    /**
     * Name of a JavaScript function recorded from QfH5ForumCallbackEvent. The upload events return
     * thread-publish results to it, and they do nothing while it is empty.
     */
    private String forumCallback;
    private int rewardId;
    private float rewardGold;
    private String rewardName;
    /**
     * JS callback recorded from QfH5ForumUrlEvent that receives upload success or failure for the
     * pai feature.
     */
    private String paiCallback;
    /**
     * JS callback set by QfH5SetShareInfoEvent. Share success and failure reach it only when
     * isShareEnabled is also true, and unknown share platforms report errors to it.
     */
    private String shareCallback;
    private boolean isShareEnabled;
    private int shareFlag;
    private WxParams wxParams;

    private String commentText;
    private PhotoDialog photoDialog;
    /**
     * Pending file-chooser callback from the page. Each path that ends a pick calls onReceiveValue
     * once (with a URI array or null) and then clears the field, so the page is never left waiting
     * on a stale callback.
     */
    private ValueCallback<Uri[]> fileCallback;
    private ImageActionDialog imageActionDialog;

    /**
     * Tag unique to this instance, built as current millis followed by the thread id (millis 1000
     * and thread "42" give "100042"). It is set on the WebView and given to the JS interface so
     * events can be matched to their page.
     */
    private String viewTag;

    @Override
    protected void setAppTheme() {
        // Runs before the content view is set: translucent pixel format, no title bar, and
        // hardware acceleration on API 11 and later.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void init(Bundle sis) {
        // Binding must come before the views are used; the intent is then parsed, and initViews
        // must run before initWebView because the WebView callbacks touch the bound views.
        setContentView(R.layout.activity_x5post);
        ButterKnife.bind(this);
        imageActionDialog = new ImageActionDialog(mContext);


        // Deep-link entry: tid and replyid come from the URI query. isTaskRoot records whether
        // this activity started its own task, which later makes back press go through
        // finishAndGoToMain.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri data = getIntent().getData();
            if (data != null) {
                try {
                    if (isTaskRoot()) {
                        this.isTaskRoot = true;
                    } else {
                        this.isTaskRoot = false;
                    }
                    this.threadId = data.getQueryParameter("tid") + "";
                    this.replyId = data.getQueryParameter("replyid") + "";
                } catch (Exception e) {
                    e.printStackTrace();
                    this.threadId = "";
                }
            }
        } else {
            // Normal entry reads extras; if the intent has no extras bundle, getExtras() returns
            // null, the call throws, and the catch keeps the field defaults. Here isTaskRoot comes
            // from the "isGoToMain" extra instead.
            try {
                threadId = getIntent().getExtras().getString("tid", "") + "";
                replyId = getIntent().getExtras().getString("reply_id", "0") + "";
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                point = getIntent().getExtras().getInt("point", 0);
                toComment = getIntent().getExtras().getBoolean("toComment", false);
                LogUtil.d("reply_id", replyId + "" + "");
                LogUtil.d("reply_id", "reply_id==>" + replyId);
                isTaskRoot = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        webView = (WebView) findViewById(R.id.webview);
        boolean isTaskRoot = this.isTaskRoot;

        // Without a thread id nothing is set up: no views, no bus registration, no page load.
        if (StringUtils.isEmpty(threadId)) return;

        viewTag = System.currentTimeMillis() + threadId;

        initViews();
        initWebView();
    }

    private void initPhotoDialog() {
        // The dialog offers recording a video (request code 3), picking one photo without a camera
        // option (request code 2), or cancelling. onActivityResult maps codes 3 and 2 back to URIs
        // for fileCallback.
        photoDialog = new PhotoDialog(mContext);
        photoDialog.setListener(new PhotoDialog.Listener() {
            @Override
            public void onRecordVideo(View view) {
                needResetCallback = false;
                Intent intent = new Intent(X5PostActivity.this, RecordVideoActivity.class);
                intent.putExtra("is_record_video", false);
                intent.putExtra("type_webview", 1);
                X5PostActivity.this.startActivityForResult(intent, 3);
                photoDialog.dismiss();
            }

            @Override
            public void onChoosePhoto(View view) {
                needResetCallback = false;
                Intent intent2 = new Intent(X5PostActivity.this, PhotoActivity.class);
                intent2.putExtra("show_take_photo", false);
                intent2.putExtra("PHOTO_NUM", 1);
                X5PostActivity.this.startActivityForResult(intent2, 2);
                photoDialog.dismiss();
            }

            @Override
            public void onCancel(View view) {
                // Cancel answers the page with null itself and clears the flag first, so the
                // dismiss listener does not send a second null.
                needResetCallback = false;
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                photoDialog.dismiss();
            }
        });
        // Covers dismissals that skip the three buttons, such as back or an outside touch; while
        // needResetCallback is still true the pending chooser is cancelled with null.
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("setOnDismissListener", "isNeedToSetNull:" + needResetCallback);
                if (X5PostActivity.this.fileCallback != null && needResetCallback) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
        });
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // The tag lets code holding the WebView know which instance it belongs to. Cookies are
        // synced for "." plus the site domain so they cover the domain and its subdomains.
        webView.setTag(viewTag);
        CookieUtil.syncBBSCookie(this, "." + DisplayUtil.getString(R.string.site_domain), webView);

        WebSettings settings = webView.getSettings();

        // Remote debugging of page content is turned on only in debug builds.
        if (AppConstants.isDebug()) {
            webView.setWebContentsDebuggingEnabled(true);
        } else {
            webView.setWebContentsDebuggingEnabled(false);
        }
        LogUtil.d("initWebview", "系统UA==》" + settings.getUserAgentString());
        LogUtil.d("initWebview", "设置的UA==》" + AppConfig.USER_AGENT);

        // The app identifier is appended to the kernel's default user agent after a ";" so the
        // page and server can recognise the client.
        settings.setUserAgentString(settings.getUserAgentString() + ";" + AppConfig.USER_AGENT);
        settings.setMixedContentMode(0);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        WebSettingsUtil.configure(settings);
        // File access stays on, but pages loaded from file URLs may not read other file URLs or
        // other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        // Caching and storage features are enabled, yet the cache mode set below loads each page
        // from the network rather than from the cache.
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // X5 视频播放参数
        Bundle bundle = new Bundle();
        bundle.putBoolean("standardFullScreen", false);
        bundle.putBoolean("supportLiteWnd", false);
        bundle.putInt("DefaultVideoScreen", 1);
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
        }

        // Keeps a drawing cache so showShareDialog and QfH5OpenShareEvent can use the rendered
        // page as the share bitmap.
        webView.getView().setDrawingCacheEnabled(true);
        // QFNew and QFH5 are the same interface bound to the thread id; QFNewPost is bound to
        // viewTag. Page script calls these objects, and the events they post come back to the
        // onEvent handlers.
        webView.addJavascriptInterface(new WebAppInterface(this, new CustomWebviewX5(webView), false, threadId, 0, 0), "QFNew");
        webView.addJavascriptInterface(new WebAppInterface(this, new CustomWebviewX5(webView), false, threadId, 0, 0), "QFH5");
        webView.addJavascriptInterface(new WapAppInterface(this, new CustomWebviewX5(webView), viewTag), "QFNewPost");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    X5PostActivity.this.startActivity(intent);
                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    Intent intent = new Intent(mContext, SystemWebviewActivity.class);
                    intent.putExtra("url", "" + url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                X5PostActivity.this.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onDetectedBlankScreen(String s, int i) {
                super.onDetectedBlankScreen(s, i);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Cookies are re-synced for every resource URL before the default loading runs;
                // the overload below does the same for request objects.
                CookieUtil.syncBBSCookie(X5PostActivity.this, "" + url, webView);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                CookieUtil.syncBBSCookie(X5PostActivity.this, "" + request.getUrl().toString(), webView);
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels that load rather than proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                try {
                    // Share stays disabled while a page is loading and is re-enabled in
                    // onPageFinished.
                    isPageFinished = false;
                    if (icon_share != null) {
                        icon_share.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                try {
                    // The two injected scripts must come before the hooks that follow. Each hook
                    // is wrapped in a typeof check so pages that don't define it raise no script
                    // error.
                    FunctionCallback.loadJavaScript(view, AndroidJsUtil.getAndroidWapJs(mContext));
                    FunctionCallback.loadJavaScript(view, AndroidJsUtil.getAndroidJs(mContext));
                    FunctionCallback.loadJavaScript(view, "if(typeof(tell_client_params) != \"undefined\"){tell_client_params();}");
                    FunctionCallback.loadJavaScript(view, "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                    // Ends any pull-to-refresh animation started by onRefreshBegin.
                    rotate_header_web_view_frame.refreshComplete();
                    isPageFinished = true;
                    icon_share.setEnabled(true);
                    if (toComment) {
                        toComment = false;
                        FunctionCallback.loadJavaScript(view, "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                    }

                    // The stored offset is read every time, but it is applied only on the first
                    // finish while isScrollRestore is still true.
                    int scrollY = getSavedScrollY();
                    LogUtil.print("webview scrollY:" + scrollY);
                    if (isScrollRestore) {
                        view.getView().scrollBy(0, scrollY);
                        isScrollRestore = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.setWebChromeClient(new ChromeClient());
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only image hits, with or without a link, open the image menu with the image URL.
                // Returning false lets the WebView's own long-press handling go on.
                WebView.HitTestResult result = webView.getHitTestResult();
                LogUtil.print("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                //如果是图片类型或者是带有图片链接的类型
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    imageActionDialog.showImageMenu(result.getExtra());
                }
                return false;
            }
        });

        // Starts the first load; each later reload also goes through loadSettings.
        loadSettings();

    }

    /**
     * 加载网络请求设置
     */
    private void loadSettings() {
        // If a settings key, value and allowed-domain list are already cached, the post loads
        // straight away. Otherwise settings are fetched and stored first, because loadPostData and
        // the cookie sync depend on them.
        if (!TextUtils.isEmpty(AppSettings.getInstance().getSettingKey())
                && !TextUtils.isEmpty(AppSettings.getInstance().getSettingValue())
                && !CookieUtil.getAllowdomainsIsEmpty()) {
            loadPostData();
        } else {
            if (settingRequest == null) {
                settingRequest = new EntityRequest<>();
            }
            settingRequest.request(new HttpCallback<BaseSettingEntity>() {
                @Override
                public void onSuccess(BaseSettingEntity response) {
                    super.onSuccess(response);
                    // ret 0 means success. Any other ret, like a network error, turns the loading
                    // view into a failure page whose click calls loadSettings again.
                    if (response.getRet() == 0) {
                        try {
                            AppSettings.getInstance().setSettingData(response.getData());
                            loadPostData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                            mLoadingView.showFailed(response.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadSettings();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Request request, Exception e, int id) {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                        mLoadingView.showFailed(id);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadSettings();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Static, so one request object is created lazily and shared by every instance of this
     * activity.
     */
    private static ForumPostRequest<PostStringEntity> postRequest;

    private void loadPostData() {
        try {
            // Logged-out users send an empty token.
            String sessionId = UserManager.getInstance().isLogin() ? UserManager.getInstance().getToken() : "";

            if (postRequest == null) {
                postRequest = new ForumPostRequest<>();
            }

            // Only the first load shows the loading view, and the flag is cleared before the
            // request goes out.
            if (isFirstLoad) {
                if (mLoadingView != null) mLoadingView.showLoading(true);
                isFirstLoad = false;
            }
            // Any admin value other than 1 is sent as 0.
            int isAdmin = AccountManager.getInstance().getIsAdmin() == 1 ? 1 : 0;
            // Sends the current paging, sort, filter, replyId and point values with user and
            // device data, so the server renders the matching slice of the thread as one HTML
            // string.
            postRequest.requestPost("" + threadId, "" + UserManager.getInstance().getUid(),
                    sessionId, UrlJumper.getDeviceId(),
                    "2", "" + DisplayUtil.getValue(mContext, AppConfig.CONFIG_KEY), AppConfig.USER_AGENT,
                    UrlJumper.getNetworkState() + "", "320", AppConfig.APP_PARAM, sortType + "", sortMode + "",
                    filterType + "", replyId + "", currentPage + "", point + "", isAdmin + "", new HttpCallback<PostStringEntity>() {
                        @Override
                        public void onSuccess(PostStringEntity response) {
                            handlePostData(response);
                        }

                        public void handlePostData(PostStringEntity response) {
                            // A page is loaded only when ret is 0 and the HTML is non-empty. The
                            // loading view is dismissed in every case that reaches the end of this
                            // method.
                            if (response.getRet() == 0) {
                                if (!TextUtils.isEmpty(response.getData().getData())) {
                                    if (webView == null) {
                                        return;
                                    }
                                    // The host string is the base URL, so relative links and
                                    // resources in the server HTML resolve against it.
                                    webView.loadDataWithBaseURL("" + getString(R.string.host), response.getData().getData() + "", "text/html", "utf-8", null);

                                    PostStringEntity.Data.Params params = response.getData().getParams();

                                    // A deleted thread hides share, collect and the bottom bar,
                                    // and skips the param copying below.
                                    if (params.getIs_delete() == 1) {
                                        icon_share.setVisibility(View.GONE);
                                        rlCollect.setVisibility(View.GONE);
                                        ll_bottom.setVisibility(View.GONE);
                                    } else {
                                        icon_share.setVisibility(View.VISIBLE);
                                        rlCollect.setVisibility(View.VISIBLE);
                                        ll_bottom.setVisibility(View.VISIBLE);
                                        // Params are copied only when the returned tid, as text,
                                        // equals the current threadId, so a response for another
                                        // thread doesn't overwrite this screen's state.
                                        if (threadId.equals(params.getTid() + "")) {
                                            threadId = params.getTid() + "";
                                            forumId = params.getFid();
                                            authorId = params.getTouid();
                                            threadTitle = params.getThreadTitle();
                                            likeState = params.getIsping();
                                            collectState = params.getIsfavor();
                                            shareLink = params.getSharelink();
                                            shareImage = params.getShareimg();
                                            shareContent = params.getSharecontent();
                                            replyCount = params.getReplies() + "";
                                            canDelete = params.getIs_can_del();
                                            packageId = params.getPackage_id();
                                            packageStatus = params.getPackage_status();
                                            direct = params.getDirect();


                                            saveHistory(params);


                                            // When a jump to comments is pending, the flag is
                                            // cleared here and the reply badge is not updated.
                                            // Otherwise the badge is hidden for an empty or "0"
                                            // count and shown and repositioned for any other
                                            // count.
                                            if (toComment) {
                                                toComment = false;
                                            } else if (TextUtils.isEmpty(replyCount) || replyCount.equals("0")) {
                                                tv_reply_num.setVisibility(View.INVISIBLE);
                                            } else {
                                                tv_reply_num.setVisibility(View.VISIBLE);
                                                tv_reply_num.setText(replyCount + "");
                                                layoutReplyCounts();
                                            }

                                            // replyCount is built from the numeric reply count, so
                                            // parseInt succeeds; for example 25 replies give 3
                                            // pages.
                                            totalPages = calcTotalPages(Integer.parseInt(replyCount));
                                            LogUtil.d("Client_get_paramsEvent", "totalPages==>" + totalPages);

                                            // Only the values 1 and 0 change the icon; any other
                                            // value leaves the current image.
                                            if (likeState == 1) {
                                                likeImage.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected),
                                                        ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                                            } else if (likeState == 0) {
                                                likeImage.setImageResource(R.mipmap.ic_forum_like_unselected);
                                            }

                                            updatePageText(totalPages, currentPage);

                                            if (collectState == 1) {
                                                imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected),
                                                        ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                                            } else {
                                                imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected),
                                                        ContextCompat.getColor(mContext, R.color.color_666666)));
                                            }

                                            // The new-share bubble is shown only to the logged-in
                                            // author, only when open_pay is 1, and only until the
                                            // share tip has been marked as shown.
                                            ForumConfig.getInstance().setAuthorUid(authorId);
                                            if (UserManager.getInstance().isLogin() && authorId == UserManager.getInstance().getUid() &&
                                                    AppSettings.getInstance().getSettingData().getOpen_pay() == 1 && !ForumConfig.getInstance().isShareTipShown()) {
                                                //显示小气泡
                                                imvShareNew.setVisibility(View.VISIBLE);
                                            } else {
                                                imvShareNew.setVisibility(View.GONE);
                                            }

                                            // Status 2 shows the empty packet icon with no hint.
                                            // Status 1 shows the active icon, and on the first
                                            // load only also shows the hint for 10 * 1000 = 10000
                                            // ms through handler. Status 0 hides both views.
                                            if (packageStatus != 0) {
                                                if (packageStatus == 2) {
                                                    rlRedPacketHint.setVisibility(View.GONE);
                                                    rlRedPacket.setVisibility(View.VISIBLE);
                                                    imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                                } else if (packageStatus == 1) {
                                                    if (!redPacketHintShown) {
                                                        redPacketHintShown = true;
                                                        rlRedPacketHint.setVisibility(View.VISIBLE);
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                rlRedPacketHint.setVisibility(View.GONE);
                                                            }
                                                        }, 10 * 1000);
                                                    } else {
                                                        rlRedPacketHint.setVisibility(View.GONE);
                                                    }
                                                    rlRedPacket.setVisibility(View.VISIBLE);
                                                    imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                                }
                                            } else {
                                                rlRedPacket.setVisibility(View.GONE);
                                                rlRedPacketHint.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                                LogUtil.d("onResponse", response.getData().getData() + "" + "");
                            }

                            if (mLoadingView != null) {
                                mLoadingView.dismissLoadingView();
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e, int id) {
                            // The failure view's retry calls loadPostData directly, skipping the
                            // settings check.
                            if (mLoadingView != null) {
                                mLoadingView.dismissLoadingView();
                                mLoadingView.showFailed(id);
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadPostData();
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Sets up swipe-back and the toolbar; likeImage is looked up by id because it is not a
        // ButterKnife field.
        setSlideBack();
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);

        toolbar.setContentInsetsAbsolute(0, 0);
        likeImage = (ImageView) findViewById(R.id.imv_like);

        pagePopup = new PagePopup(mContext);
        pageJumpDialog = new PageJumpDialog(mContext);


        // The pull-to-refresh header draws the post_string text with 20dp of padding above and
        // below.
        StoreHouseHeader header = new StoreHouseHeader(this);
        header.setPadding(0, DisplayUtil.dp2px(this, 20.0F), 0, DisplayUtil.dp2px(this, 20.0F));
        header.initWithString(DisplayUtil.getString(R.string.post_string));

        rotate_header_web_view_frame.setDurationToCloseHeader(500);
        rotate_header_web_view_frame.setHeaderView(header);
        rotate_header_web_view_frame.addPtrUIHandler(header);

        rotate_header_web_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_web_view_frame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ll_bottom.setVisibility(View.VISIBLE);
                saveScrollState();
                resetPagination();
                loadSettings();
            }


            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the page is scrolled to within 1px of the top, so a
                // downward drag in the middle of the thread scrolls the page instead.
                return webView.getView().getScrollY() <= 1;
            }
        });

        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pagePopup.showPopup(totalPages, currentPage, toolbar);
            }
        });
        pagePopup.setListener(new PagePopup.Listener() {
            // Hiding the popup fades out the dim cover and turns the arrow back to drop-down;
            // showing it does the reverse with the drop-up arrow.
            @Override
            public void onPopupHidden() {
                cover.startAnimation(pagePopup.getHideAnimation(mContext));
                cover.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_drop_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);

            }

            @Override
            public void onPopupShown() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(pagePopup.getShowAnimation(mContext));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_drop_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onPageSelected(int page) {
                currentPage = page;
                replyId = "0";
                loadSettings();
            }
        });
        // The ProgressDialog is created and assigned before collectForum is called, because that
        // request's onBefore calls show() on it. Collected state 1 sends 0 (remove) and any other
        // state sends 1 (add).
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击帖子收藏按钮，收藏和取消收藏
                //取消收藏
                if (collectState == 1) {
                    progressDialog = ProgressDialog.show(mContext, null, "正在取消收藏...");
                    collectForum(Integer.parseInt(threadId), 0);
                } else {
                    //收藏
                    progressDialog = ProgressDialog.show(mContext, null, "正在收藏...");
                    collectForum(Integer.parseInt(threadId), 1);
                }
            }
        });

        pagerAdapter = new ForumPagerAdapter(getSupportFragmentManager());

        // From here on the onEvent methods receive bus events until onDestroy unregisters. Because
        // init returns early without a thread id, registration happens only when one is present.
        MyApplication.getBus().register(this);

        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening share also hides the new-share bubble and marks the tip as shown in
                // ForumConfig, so it does not show again.
                showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                ForumConfig.getInstance().setShareTipShown(true);
            }
        });

        initListeners();
        bindClickListeners();
    }

    public void showShareDialog() {
        // Until forumId is set by a post load there is nothing to share, so a wait toast is shown.
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh entity is built from the current fields on every call, so share info changed by
        // QfH5SetShareInfoEvent or a reload is picked up. String fields get + "", turning nulls
        // into text.
        shareEntity = new ForumShareEntity(threadId, threadTitle + "", shareLink + "", shareContent + "", shareImage + "", 0, canDelete, forumId, packageId, packageStatus, shareFlag, direct);
        LogUtil.d("PostActivity", shareEntity + "");
        shareEntity.setBitmap(webView.getDrawingCache());
        shareEntity.setIsCollect(collectState);
        shareEntity.setAuthorId(authorId);
        // The dialog and its listener are created once; later calls only swap in the new entity
        // before showing it.
        if (shareDialog == null) {
            shareDialog = new ForumShareDialog(mContext, shareEntity);
            shareDialog.setListener(new ForumShareDialog.ShareListener() {
                @Override
                public void onRefresh() {
                    // Refresh from the dialog resets paging, sort and filter, stores the scroll
                    // offset, then reloads.
                    resetPagination();
                    saveScrollState();
                    loadSettings();
                }

                @Override
                public void onSortSelected(int sort) {
                    // Changing the sort returns to page 1.
                    sortType = sort;
                    currentPage = 1;
                    loadSettings();
                }

                @Override
                public void onFilterSelected(int filter) {
                    filterType = filter;
                    // Filter 1 also sets sortMode back to 2 before reloading from page 1.
                    if (filterType == 1) {
                        sortMode = 2;
                    }
                    currentPage = 1;
                    loadSettings();
                }

                @Override
                public void onPageJumpClick() {
                    // The input is cleared and the title shows the current and total page (for
                    // example "当前2/5页") before the dialog opens with the keyboard up.
                    pageJumpDialog.getInputView().setText(null);
                    String title = "当前" + currentPage + "/" + totalPages + "页";
                    pageJumpDialog.getTitleView().setText(title);
                    pageJumpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    pageJumpDialog.show();
                }

                @Override
                public void onCollectChanged(int state) {
                    // Mirrors a collect change made inside the dialog onto this screen's icon and
                    // onto the entity the dialog will reuse next time.
                    collectState = state;
                    if (shareEntity != null) {
                        shareEntity.setIsCollect(state);
                    }

                    if (collectState == 1) {
                        imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                    } else {
                        imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext, R.color.color_666666)));
                    }
                }

                @Override
                public void onDismissed() {
                    // The dialog reports this through onDismissed, and the activity finishes.
                    finish();
                }
            });
            shareDialog.show();
        } else {
            shareDialog.setShareEntity(shareEntity);
            shareDialog.show();
        }
    }


    public void getAuthorId() {
    }

    private void initListeners() {

        // Four-column grid manager and album adapter; the adapter is refreshed with selected
        // images in onActivityResult and cleared after a reply is published.
        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        albumAdapter = new PostAlbumAdapter(this);

        //分享
        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        //评论
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view anchored on a reply opens a new instance for the whole thread with
                // toComment set, so that instance scrolls to the replies after loading. Otherwise
                // this page scrolls itself through client_view_reply, and progress updates are
                // blocked from then on.
                if (!TextUtils.isEmpty(replyId) && !replyId.equals("0")) {
                    if (webView != null) {
                        Intent intent = new Intent(X5PostActivity.this, X5PostActivity.class);
                        intent.putExtra("tid", threadId + "");
                        intent.putExtra("toComment", true);
                        startActivity(intent);
                    }
                } else {
                    if (webView != null) {
                        toComment = true;
                        isProgressBlocked = true;
                        webView.loadUrl("javascript:client_view_reply();");
                    }
                }
            }
        });

    }

    private void bindClickListeners() {

        //帖子跟帖
        imgWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A second tap within 1000 ms of the last one is ignored.
                if (isFastDoubleClick()) return;

                if (UserManager.getInstance().isLogin()) {

                    if (forumId == 0) {
                        Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A reply from the bottom bar targets the thread itself, so ForumPublishEvent
                    // will send "0" as the reply id.
                    isReplyToFloor = false;
                    if (!DisplayUtil.checkCanPost(mContext, 3)) return;
                    // The reply screen gets the thread, forum and author; "p_id" "0" and the
                    // author as reply target with the thread-starter label mean a reply to the
                    // thread rather than to a floor.
                    Intent intent = new Intent(X5PostActivity.this, PostPublicActivity.class);
                    intent.putExtra("t_id", threadId);
                    intent.putExtra("p_id", "0");
                    intent.putExtra("fid", "" + forumId);
                    intent.putExtra("replyId", Integer.toString(authorId));
                    intent.putExtra("r_Id", Integer.toString(authorId));
                    intent.putExtra("r_Name", "楼主");
                    intent.putExtra("threadtitle", threadTitle + "");
                    startActivity(intent);
                } else {
                    //去登录
                    startActivity(new Intent(X5PostActivity.this, LoginActivity.class));
                }
            }
        });

        //点赞
        rl_forum_detail_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the like as coming from the native button, so handleReply tells the page
                // through client_ping_thread rather than a named callback.
                isLikeFromEvent = false;
                if (UserManager.getInstance().isLogin()) {
                    if (forumId == 0) {
                        Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The button is disabled while the click animation runs; when it ends the icon
                    // changes before the server answers, and pingForum sends the toggle.
                    AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click);
                    animator.setTarget(likeImage);
                    animator.start();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            rl_forum_detail_like.setEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            try {
                                rl_forum_detail_like.setEnabled(true);

                                if (likeState == 0) {
                                    likeImage.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected),
                                            ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));

                                } else {
                                    imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                pingForum(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    //去登录
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        pageJumpDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is checked before use: empty text gives one toast; text that fails to
                // parse leaves i at 0 and is rejected as out of range. With 3 pages, "5" is
                // rejected and "2" sets currentPage to 2, hides the keyboard, closes the dialog
                // and reloads.
                String input = pageJumpDialog.getInputView().getText().toString();

                if (StringUtils.isEmpty(input.trim())) {
                    Toast.makeText(X5PostActivity.this, "请输入需要跳转的页数", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    int i = 0;
                    try {
                        i = Integer.valueOf(input);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (i < 1 || i > totalPages) {
                        Toast.makeText(X5PostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                currentPage = Integer.valueOf(input);
                hideKeyboard();
                pageJumpDialog.dismiss();
                loadSettings();
            }
        });

        pageJumpDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                pageJumpDialog.dismiss();
            }
        });
    }

    @Deprecated
    public void onEvent(ForumDeprecatedEvent event) {
    }

    /**
     * Not filtered by tag: every open thread screen reloads from page 1 with its scroll offset
     * stored, as long as its WebView exists.
     */
    public void onEvent(HasReceivedEvent event) {
        LogUtil.d("onEvent", "收到LoginEvent");
        if (webView != null) {
            resetPagination();
            saveScrollState();
            loadSettings();
        }
    }


    public void onEvent(WebviewLoginEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        LogUtil.d("onEvent", "收到WebviewLoginEvent");
        // The page's login callback gets a failure (code 0 with an error object) only if the user
        // is still logged out when the event arrives.
        if (webView != null && !UserManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(event.getCallbackName())) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("error", "登录失败");
                String url = "javascript:" + event.getCallbackName() + "(0," + jsonObject.toString() + ");";
                webView.loadUrl(url);

            }
        }
    }

    public void onEvent(CaptureEvent event) {
        LogUtil.d("onCaptureEvent", "收到了onCaptureEvent" + event.getContent());
        // The tag is checked after the log line. Content equal to the marker string
        // "qianfan##1024" counts as a cancelled scan and is sent with code 2; anything else goes
        // to the page as the scanned content with code 1.
        if (!viewTag.equals(event.getTag())) return;
        if (!event.getContent().equals("qianfan##1024")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", event.getContent());
            FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getCallbackName());
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "取消了扫一扫");
            FunctionCallback.callBack(webView, 2, jsonObject.toString(), event.getCallbackName());
        }
    }

    public void onEvent(PostReplyEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        // Same checks and extras as the bottom-bar write button, but started from the page through
        // the bus.
        if (UserManager.getInstance().isLogin()) {
            isReplyToFloor = false;
            if (forumId == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!DisplayUtil.checkCanPost(mContext, 3)) return;
            Intent intent = new Intent(this, PostPublicActivity.class);
            intent.putExtra("t_id", threadId);
            intent.putExtra("p_id", "0");
            intent.putExtra("fid", "" + forumId);
            intent.putExtra("replyId", Integer.toString(authorId));
            intent.putExtra("r_Id", Integer.toString(authorId));
            intent.putExtra("r_Name", "楼主");
            intent.putExtra("threadtitle", "" + threadTitle);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Chooses which JS entry point handleReply uses: true for the named callback from
     * ForumLikeEvent, false for client_ping_thread after a native button tap.
     */
    private boolean isLikeFromEvent = false;

    public void onEvent(ForumLikeEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        // The + "" turns the callback name into text before it is used as the function name in the
        // result script.
        isLikeFromEvent = true;
        pingForum(event.getCallbackName() + "");
    }

    public void onEvent(JsCallbackEvent event) {
        if (!viewTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        // The id is sent back to the page's callback as a number inside a JSON object with status
        // 1.
        jsonObject.put("id", Integer.valueOf(event.getId()));
        FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getCallbackName());
    }

    public void onEvent(ForumTotalPageEvent event) {
        try {
            if (!event.getTag().equals(viewTag)) return;
            // The page reports its own page count and like count. A like count of 0 hides the
            // badge; any other count shows it and repositions both badges.
            totalPages = event.getTotalPages();
            LogUtil.print("Client_get_totalpageEvent========>totalPages:" + event.getTotalPages());
            if (event.getLikeCount() == 0) {
                post_zan_num.setVisibility(View.GONE);
            } else {
                post_zan_num.setVisibility(View.VISIBLE);
                post_zan_num.setText("" + event.getLikeCount());
                layoutReplyCounts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(QfH5CallbackEvent event) {
        if (!event.getTag().equals(viewTag)) return;
    }


    /**
     * Both listeners remove themselves on their first global layout, so positions use measured
     * sizes and run once per call. The reply badge is placed at the comment icon's right edge
     * minus its width / 2.2 (icon right 300, width 44 gives x 280) and raised by a quarter of its
     * height (height 30 gives -7 after integer division). The like badge takes the same x rule
     * from imvLike and copies the reply badge's y.
     */
    private void layoutReplyCounts() {

        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tv_reply_num.setX(imvComment.getRight() - (tv_reply_num.getWidth() / 2.2f));
                tv_reply_num.setTranslationY(-tv_reply_num.getHeight() / 4);
            }
        });
        post_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                post_zan_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                post_zan_num.setX(imvLike.getRight() - (post_zan_num.getWidth() / 2.2f));

                LogUtil.print("post_zan_num_x===>"+post_zan_num.getX()+"post_zan_num_trans===>"+post_zan_num.getTranslationX()+"width===>"+post_zan_num.getWidth());

                post_zan_num.setY(tv_reply_num.getY());
            }
        });
    }

    /**
     * Restores the default paging, sort and filter and pushes sort and filter into an existing
     * share dialog so its selection matches.
     */
    private void resetPagination() {
        currentPage = 1;
        sortType = 0;
        sortMode = 2;
        filterType = 0;
        currentPage = 1;
        totalPages = 1;
        if (shareDialog != null) {
            shareDialog.setSortFilter(sortType, filterType);
        }
    }

    private void pingForum(final String extra0) {
        // Shared with the follow request: if either request is in flight, the tap or event is
        // dropped.
        if (isRequesting) {
            return;
        }
        // Sends the opposite of the current state: liked (1) sends 0 to unlike, and anything else
        // sends 1 to like.
        final int zanId = likeState == 1 ? 0 : 1;
        likeRequest.requestLike(zanId, authorId + "", threadId + "", threadTitle, 3, new HttpCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                handleReply(response);
            }

            @Override
            public void onBefore(Request request) {
                // The flag and the disabled button cover the whole request; onAfter releases both
                // whether it succeeded or failed.
                super.onBefore(request);
                try {
                    isRequesting = true;
                    rl_forum_detail_like.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    isRequesting = false;
                    if (rl_forum_detail_like != null) {
                        rl_forum_detail_like.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void handleReply(SimpleReplyEntity response) {
                super.onSuccess(response);
                try {
                    if (response.getRet() == 0) {
                        String uid = UserManager.getInstance().getUid() + "";
                        String userName = UserManager.getInstance().getUserName() + "";
                        String face = UserManager.getInstance().getAvatar() + "";

                        if (likeState == 0) {
                            // The badge count is adjusted locally from its displayed text. Liking
                            // adds one, and an empty badge counts as 0 ("" becomes "1"). Unliking
                            // subtracts one, and a result of 0 or less hides and empties the
                            // badge.
                            int o_current_likes = (StringUtils.isEmpty(post_zan_num.getText().toString())) ? 0 : Integer.parseInt(post_zan_num.getText().toString());
                            int i = o_current_likes + 1;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(String.valueOf(i));
                        } else {
                            int i = Integer.parseInt(post_zan_num.getText().toString());
                            i--;
                            if (i <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(String.valueOf(i));
                            }
                        }

                        layoutReplyCounts();

                        // The page hears about the like in one of two ways: event-driven likes
                        // call the named callback and button likes call client_ping_thread. Uid,
                        // name and avatar are passed through JSON.toJSONString so they become
                        // quoted JavaScript string literals.
                        if (isLikeFromEvent) {
                            likeImage.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected),
                                    ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                            FunctionCallback.loadJavaScript(webView, extra0 + "(" + JSON.toJSONString(uid) + "," + JSON.toJSONString(userName) + "," + JSON.toJSONString(face) + ");");
                        } else {
                            webView.loadUrl("javascript:client_ping_thread(" + JSON.toJSONString(uid) + "," +
                                    JSON.toJSONString(userName) + "," + JSON.toJSONString(face) + ")");

                        }
                        // likeState flips only after the server accepts, so the next toggle sends
                        // the opposite request.
                        if (likeState == 0) {
                            likeState = 1;
                        } else {
                            likeState = 0;
                        }
                    } else {
                        // On a server refusal the icon is set back to match the unchanged
                        // likeState, undoing the early change made at the end of the animation.
                        if (likeState == 0) {
                            likeImage.setImageResource(R.mipmap.ic_forum_like_unselected);
                        } else {
                            likeImage.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected),
                                    ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d("requestPingForum", "点赞：" + e.toString());
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {

            }
        });
    }

    public void onEvent(FollowUserEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        int uid = event.getFollowState();
        // The page sends the current follow state and the request asks for the opposite: state 1
        // unfollows (0), and any other state follows (1).
        final int follow = uid == 1 ? 0 : 1;
        if (isRequesting) {
            return;
        }
        followRequest.requestFollow(authorId + "", follow, new HttpCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                handleReply(response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    isRequesting = true;
                    if (follow == 1) {
                        // The dialog message matches the direction of the request; the dialog is
                        // closed on the UI thread in onAfter, and not when the activity is already
                        // finishing.
                        progressDialog = ProgressDialog.show(mContext, null, "正在关注用户...");
                    } else if (follow == 0) {
                        progressDialog = ProgressDialog.show(mContext, null, "正在取消关注用户...");
                    }
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            isRequesting = false;
                            if (!isFinishing() && progressDialog != null)
                                progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            public void handleReply(SimpleReplyEntity response) {
                super.onSuccess(response);
                if (response.getRet() == 0) {
                    // The page callback gets the new follow value (1 or 0), followed by a toast.
                    FunctionCallback.loadJavaScript(webView, event.getCallbackName() + "(" + follow + ");");
                    if (follow == 1) {
                        Toast.makeText(X5PostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(X5PostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    public void onEvent(ForumPublishEvent event) {
        try {
            // Matched on thread id rather than on viewTag, so every open screen of the same thread
            // updates.
            if (!event.getTid().equals(threadId)) return;
            String replyId = isReplyToFloor ? replyToId : "0";

            //将表情替换为图片
            String text = "" + event.getContent();
            commentText = text;
            // Each "[s:N]" token that DisplayRules knows is swapped for an inline 24x24 base64
            // PNG, and line breaks are then removed from the whole text. For example "hi [s:12]"
            // becomes "hi <img ... />" when token 12 is known; unknown tokens stay as text.
            Pattern p = Pattern.compile("\\[s:[0-9]+\\]");
            Matcher m = p.matcher(commentText);
            while (m.find()) {
                String str = m.group();
                Emojicon item = DisplayRules.getEmojiFromName(str);
                if (item != null) {
                    int id = DisplayRules.getMapAll().get(str);
                    String img = "<img src='data:image/png;base64,"
                            + Base64Util.bitmapToBase64(BitmapFactory.decodeResource(getResources(), id))
                            + "' width='24' height='24' />";
                    commentText = commentText.replace(str, img).replace("\n", "").replace("\r", "");
                }
            }

            // The page inserts the new comment through client_comment_user with the reply target,
            // the user's avatar and name, and the HTML text, each as a JSON string literal.
            String url = "javascript:client_comment_user(" +
                    JSON.toJSONString("" + replyId) + "," + JSON.toJSONString("" + UserManager.getInstance().getAvatar()) + "," + JSON.toJSONString("" + UserManager.getInstance().getUserName()) + "," + JSON.toJSONString(commentText) + ")";
            LogUtil.d("ForumReplySuccessEvent", "url: " + url);

            // The count and page total are updated locally without reloading: 10 replies become
            // 11, and calcTotalPages(11) gives 2 pages.
            int count = Integer.parseInt(replyCount) + 1;
            replyCount = String.valueOf(count);
            tv_reply_num.setText(String.valueOf(count));
            tv_reply_num.setVisibility(View.VISIBLE);
            layoutReplyCounts();
            totalPages = calcTotalPages(count);
            updatePageText(totalPages, currentPage);

            webView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtil.d("onReceiveValue", "s==>" + s + "");
                }
            });
            // Only reply type 0 shows the success toast. The shared selected-image list and the
            // album are then cleared so the next reply starts empty.
            if (event.getReplyType() == 0)
                Toast.makeText(mContext, "回帖成功", Toast.LENGTH_LONG).show();
            //回帖成功，清空多余的图片列表
            MyApplication.getmSeletedImg().clear();
            albumAdapter.clearImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(ForumReportEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        // Reporting requires login; the report targets this thread id together with the user and
        // extend ids from the page.
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("user_id", Integer.valueOf(event.getUserId()));
        intent.putExtra("belong_type", 1);
        intent.putExtra("type", 2);
        intent.putExtra("belong_id", Integer.valueOf(threadId));
        intent.putExtra("extend_id", Integer.valueOf(event.getExtendId()));
        startActivity(intent);
    }

    public void onEvent(ForumPageEvent event) {
        if (!event.getTag().equals(viewTag)) return;

        if (currentPage <= totalPages) {
            currentPage = event.getPage();
        }
        // The label shows the page number reported by the page against the current page total.
        tvPage.setText(currentPage + "/" + totalPages);
    }

    public void onEvent(ForumReplyEvent event) {
        if (!event.getTag().equals(viewTag)) return;

        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!DisplayUtil.checkCanPost(mContext, 3)) return;

        Intent intent = new Intent(X5PostActivity.this, PostPublicActivity.class);
        intent.putExtra("t_id", threadId);
        intent.putExtra("p_id", "" + event.getPid());

        intent.putExtra("fid", "" + forumId);
        intent.putExtra("replyId", Integer.toString(authorId));
        intent.putExtra("r_Id", event.getReplyUserId());
        intent.putExtra("r_Name", event.getReplyUserName());
        intent.putExtra("r_hint_Name", event.getHintName());
        intent.putExtra("threadtitle", threadTitle);
        startActivity(intent);
        // Recorded after the reply screen starts, so the later ForumPublishEvent sends this floor
        // id as the reply target.
        isReplyToFloor = true;
        replyToId = event.getPid();
    }

    public void onEvent(ForumRewardListEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        LogUtil.log("lihua", "postActivity rewardlist");
        event.getAuthorId();
        event.getForumId();
        String threadTitle = event.getTitle();

        Intent intent = new Intent(X5PostActivity.this, RankListActivity.class);
        // The rank list opens for this thread (0 when no id) with type 1 and the title the page
        // supplied as its header.
        intent.putExtra("tid", StringUtils.isEmpty(threadId) ? 0 : Integer.valueOf(threadId));
        intent.putExtra("type", 1);
        intent.putExtra("type_header", threadTitle);
        startActivity(intent);
    }

    public void onEvent(QfH5ReloadEvent event) {
        if (!viewTag.equals(event.getTag())) return;
        // Page-requested reload: back to page 1 with default sort and filter, without storing the
        // scroll offset first.
        resetPagination();
        loadSettings();
    }

    public void onEvent(QfH5OpenShareEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        LogUtil.d("PostActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        // The helper is built from the current share fields, which QfH5SetShareInfoEvent may have
        // overwritten, plus the rendered page as bitmap. Platforms 1 to 5 call the matching helper
        // method and 6 goes to AtInserter.
        ForumShareHelper social = new ForumShareHelper(mContext, threadId + "", threadTitle
                + "", shareLink + "", (shareContent + ""), shareImage + "", 0, shareFlag, wxParams);
        social.setBitmap(webView.getDrawingCache());
        switch (event.getPlatform()) {
            case 1:
                social.shareToPlatform1();
                break;
            case 2:
                social.shareToPlatform2();
                break;
            case 3:
                social.shareToPlatform3();
                break;
            case 4:
                social.shareToPlatform4();
                break;
            case 5:
                social.shareToPlatform5();
                break;
            case 6:
                ShareEntity entity = new ShareEntity(threadId + "", "" + threadTitle,
                        "" + shareLink, "" + shareContent, "" + shareImage, 0, shareFlag, direct);
                AtInserter.insert(mContext, entity);
                break;
            default:
                // An unknown platform is reported to the page's share callback with code 0, but
                // only if one was registered.
                if (!StringUtils.isEmpty(shareCallback)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + "分享平台错误，platforum:0不存在");
                    FunctionCallback.callBack(webView, 0, jsonObject.toString(), shareCallback);
                }
        }

    }

    public void onEvent(QfH5SetShareInfoEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        // The page can override title, link, image, content, jump target, share flag and WeChat
        // params. The next share uses them until a reload copies server params back in.
        threadTitle = event.getTitle() + "";
        shareLink = event.getLink() + "";
        shareImage = event.getImage() + "";
        shareContent = event.getContent() + "";

        isShareEnabled = event.isCallbackEnabled();
        shareCallback = event.getCallbackName();

        direct = event.getDirect();

        shareFlag = event.getShareFlag();
        wxParams = event.getWxParams();

        LogUtil.d("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: " + threadTitle
                + "; shareLink : " + shareLink + ": sahreimg: " + shareImage + "; sharecontent: " + shareContent);
    }

    /**
     * 分享成功之后回调给Web端
     */
    public void onEvent(QfH5ShareCheckEvent event) {
        if (StringUtils.isEmpty(shareCallback)) return;
        if (webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.d("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getType());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", event.getType());
                        if (isShareEnabled)
                            FunctionCallback.callBack(webView, 1, jsonObject.toString(), shareCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    public void onEvent(QfH5ShareFailedEvent event) {
        // Failure answers the same way with code 0 and the reason, also delayed by 500 ms.
        if (StringUtils.isEmpty(shareCallback)) return;
        if (webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getReason());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", event.getReason() + "");
                    if (isShareEnabled)
                        FunctionCallback.callBack(webView, 0, jsonObject.toString(), shareCallback);
                }
            }, 500);
        }
    }

    public void onEvent(QfH5ShowActionEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        // Only action type 2 is handled: hide 1 removes the share and collect buttons, and any
        // other value shows them.
        if (event.getType() == 2) {
            if (event.getHide() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(QfH5SetSharableEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        LogUtil.d("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        // These toggles change the share dialog's buttons, so they are dropped if the dialog has
        // not been created yet.
        if (shareDialog == null) return;
        if (event.getHide() == 1) {
            LogUtil.d("webviewActivity", "QfH5_SetSharableEvent===>hide");
            shareDialog.hideShareButton();
        } else {
            LogUtil.d("webviewActivity", "QfH5_SetSharableEvent===>show");
            shareDialog.showShareButton();
        }
    }


    public void onEvent(QfH5SetOutOpenEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        LogUtil.d("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHide());
        if (shareDialog == null) return;
        if (event.getHide() == 1) {
            LogUtil.d("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            shareDialog.hideOpenButton();
        } else {
            LogUtil.d("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            shareDialog.showOpenButton();
        }

    }

    public void onEvent(ForumFinishEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        // goToMain 1 starts the main tab screen as a new task before this screen finishes.
        if (event.getGoToMain() == 1) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }


    public void onEvent(PaymentResultEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        // Only payments started from source 1 for this page are handled.
        if (event.getFrom() != 1) return;

        // Status 1 with pay type 4 sends gold and description back with code 1. Pay type 3 stores
        // the reward id, gold and name so PayResultEvent can later match and report them. Status 2
        // sends the error with code 2.
        if (event.getStatus() == 1) {
            if (event.getPayType() == 4) {
                try {

                    String text = event.getPacketData().getContent();
                    if (StringUtils.isEmpty(text)) {
                        text = event.getPacketData().getContent();
                        if (StringUtils.isEmpty(text)) text = "";
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", 0);
                    jsonObject.put("cash", 0);
                    jsonObject.put("gold", event.getGold());
                    jsonObject.put("desc", text);
                    FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getCallbackName());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event.getPayType() == 3) {
                rewardId = event.getRewardId();
                rewardGold = event.getGold();
                rewardName = event.getRewardName();
            }
        } else if (event.getStatus() == 2) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", event.getError() + "");
            FunctionCallback.callBack(webView, 2, jsonObject.toString(), event.getCallbackName());

        }
    }


    public void onEvent(RedPacketJsEvent event) {
        try {
            List<RedPacketJsEntity> res = event.getList();
            // Every entry gets a deep link back to this thread in the app's scheme; thread "42"
            // gives the app scheme followed by "://thread/?tid=42". The list then goes to the page
            // as a JSON array.
            for (RedPacketJsEntity e : res) {
                e.setScheme(DisplayUtil.getString(R.string.app_name_pinyin) + "://thread/?tid=" + threadId);
            }
            FunctionCallback.callBack(webView, 0, JSONArray.toJSON(res).toString(), event.getCallbackName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onEvent(UploadPaiSuccessEvent event) {
        // Upload results are sent only when the page registered a callback through
        // QfH5ForumUrlEvent.
        if (TextUtils.isEmpty(paiCallback)) return;
        String sid = event.getSid() + "" + "";
        String uid = UserManager.getInstance().getUid() + "" + "";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sid", sid);
        jsonObject.put("uid", uid);
        FunctionCallback.callBack(webView, 1, jsonObject.toString(), paiCallback);
        LogUtil.d("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    public void onEvent(UploadPaiFailedEvent event) {
        if (TextUtils.isEmpty(paiCallback)) return;
        JSONObject jsonObject = new JSONObject();
        String text = mContext.getString(R.string.pai_name) + "发布失败";
        jsonObject.put("error", text + "");
        FunctionCallback.callBack(webView, 0, jsonObject.toJSONString(), paiCallback);
        LogUtil.d("UploadPaiFailedEvent", "本地圈发布失败");
    }

    public void onEvent(QfH5ForumUrlEvent event) {
        if (!viewTag.equals(event.getTag())) return;
        paiCallback = event.getCallbackName();
    }


    public void onEvent(UploadForumFailedEvent event) {
        // Thread-publish failure goes to the page with code 2, only when QfH5ForumCallbackEvent
        // registered a callback.
        if (TextUtils.isEmpty(forumCallback)) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "帖子发布失败");
        FunctionCallback.callBack(webView, 2, jsonObject.toString(), forumCallback);
        LogUtil.d("UploadForumFailedlEvent", "帖子发布失败");
    }

    public void onEvent(UploadPublishForumSuccessEvent event) {
        if (TextUtils.isEmpty(forumCallback)) return;
        // The success payload gives the new thread's tid, fid and title plus the current uid, all
        // as strings.
        String tid = event.getTid() + "";
        String fid = event.getFid() + "";
        String title = event.getTitle() + "";
        String uid = UserManager.getInstance().getUid() + "";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tid", tid);
        jsonObject.put("fid", fid);
        jsonObject.put("title", title);
        jsonObject.put("uid", uid);
        FunctionCallback.callBack(webView, 1, jsonObject.toString(), forumCallback);
        LogUtil.d("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }


    public void onEvent(QfH5JumpWebviewEvent event) {
        LogUtil.d("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        if (TextUtils.isEmpty(event.getCallbackName() + ""))
            return;
        // Acknowledges the jump with status 1 and an empty payload.
        FunctionCallback.callBack(webView, 1, "", event.getCallbackName());
    }

    public void onEvent(QfH5ForumCallbackEvent event) {
        if (!viewTag.equals(event.getTag())) return;
        forumCallback = event.getCallbackName();
    }

    public void onEvent(GiftSendEvent event) {
        if (!viewTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        // Type 1 sends order id, gift name and count with status 1; any other type sends an empty
        // object with status 0.
        if (event.getType() == 1) {
            //成功
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getDisplayEntity().getGiftName());
            jsonObject.put("num", event.getDisplayEntity().getGiftCount());
            FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getCallbackName());
            LogUtil.log("赠送礼物成功");
        } else {
            //失败
            FunctionCallback.callBack(webView, 0, jsonObject.toString(), event.getCallbackName());
            LogUtil.log("赠送礼物失败");
        }
    }

    public void onEvent(RedPacketEvent event) {
        // Reloads only when the red packet targets a post and its id, as text, equals this thread
        // id.
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST
                && threadId.equals(Integer.toString(event.getTargetId()))) {
            //刷新帖子
            loadSettings();
        }
    }

    public void onEvent(RedPacketTargetEvent event) {
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST
                && threadId.equals(Integer.toString(event.getTargetId()))) {
            //刷新帖子
            loadSettings();
        }
    }

    /**
     * The caller must have created progressDialog, since onBefore shows it. state 1 asks to
     * collect and 0 to remove.
     */
    private void collectForum(int tid, int state) {

        likeRequest.requestCollect(tid, state, new HttpCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                handleReply(response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isFinishing() && progressDialog != null)
                                progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            public void handleReply(SimpleReplyEntity response) {
                super.onSuccess(response);

                if (response.getRet() == 0) {

                    // On success the local state flips from its current value; the share entity,
                    // an open share dialog and the icon are updated with it, and a toast confirms.
                    if (collectState == 0) {
                        //收藏成功
                        collectState = 1;
                        if (shareEntity != null) shareEntity.setIsCollect(1);
                        if (shareDialog != null) shareDialog.updateCollect();
                        imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected),
                                ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                        Toast.makeText(X5PostActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        //取消收藏成功
                        collectState = 0;
                        if (shareEntity != null) shareEntity.setIsCollect(0);
                        if (shareDialog != null) shareDialog.updateCollect();
                        imvCollect.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected),
                                ContextCompat.getColor(mContext, R.color.color_666666)));
                        Toast.makeText(X5PostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 获取总页数（每页10条回复）
     */
    private int calcTotalPages(int number) {
        // Ten replies per page, rounded up, and at least one page: 0 gives 1, 20 gives 2, and 25
        // gives 2 with remainder 5, so 3.
        int result = 1;
        if (number == 0) return result;
        int shang = number / 10;
        int yu = number % 10;
        result = shang + (yu > 0 ? 1 : 0);
        return result;
    }

    private void updatePageText(int total, int current) {
        tvPage.setVisibility(View.VISIBLE);
        // Label format is current/total, for example "2/5".
        tvPage.setText(current + "/" + total);
        tvPage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // Undoes onStop and onPause: timers resume and script is allowed again before the screen
        // returns.
        if (webView != null) {
            webView.resumeTimers();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        if (webView != null) {
            // Script stays off while the screen is not visible.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (webView != null) {
            // Pauses WebView timers while in the background; onResume resumes them.
            webView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Stores the scroll offset first, then detaches from the bus before the WebView is
            // torn down, so no later event reaches a destroyed view. The handler is cleared last,
            // which drops the pending red-packet hint hide.
            saveScrollState();
            MyApplication.removemSeletedImg();
            MyApplication.getBus().unregister(this);
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            if (webView != null) {
                webView.removeJavascriptInterface("QFNew");
                webView.removeJavascriptInterface("QFH5");
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
            }
            if (webView != null) webView.destroy();
            if (webView != null) rel_root.removeView(webView);
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void saveScrollState() {
        // Requires a numeric thread id. A new row is created with the current scroll offset when
        // none exists for this thread; otherwise the stored row is updated.
        int tid = Integer.parseInt(threadId);
        ForumViewStateEntity state = ForumViewStateHelper.getViewState(tid);
        if (state == null) {
            ForumViewStateHelper.saveViewState(tid, webView.getWebScrollY(), 1);
        } else {
            state.setScrollY(webView.getWebScrollY());
            DbManager.getInstance().update(state);
        }
    }

    private int getSavedScrollY() {
        // 0 when nothing was stored for this thread, so the first view opens at the top.
        int tid = Integer.parseInt(threadId);
        ForumViewStateEntity state = ForumViewStateHelper.getViewState(tid);
        return state == null ? 0 : state.getScrollY();
    }

    /**
     * Created while the activity is built and used for the delayed red-packet hint; onDestroy
     * removes its pending callbacks.
     */
    private Handler handler = new Handler();

    public void onEvent(PayResultEvent event) {
        // Only result code 9000 for the reward stored by PaymentResultEvent (pay type 3) tells the
        // page; the call passes uid, name, avatar, 2, the gold amount and the reward name.
        if (event.getResultCode() == 9000 && rewardId == event.getRewardId()) {
            String url = "javascript:client_reward_success("
                    + UserManager.getInstance().getUid() + ","
                    + JSON.toJSONString("" + UserManager.getInstance().getUserName()) + ","
                    + JSON.toJSONString("" + UserManager.getInstance().getAvatar()) + ",2,"
                    + rewardGold + "," + JSON.toJSONString("" + rewardName) + ")";
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    public void onEvent(ForumPageStateEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        // The page reports its current sort and filter so the next request and the share dialog's
        // selection use the same values.
        sortType = event.getSortType();
        sortMode = event.getSortMode();
        filterType = event.getFilterType();
        if (shareDialog != null) {
            shareDialog.setSortFilter(sortType, filterType);
        }
    }

    @Override
    public void onBackPressed() {
        // A screen opened as task root, or with isGoToMain, leaves through finishAndGoToMain
        // instead of a plain finish.
        if (isTaskRoot) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    public void onEvent(QfH5ShareButtonEvent event) {
        if (!event.getTag().equals(viewTag)) return;
        try {
            showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //隐藏软键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, the jump dialog's input field supplies the window token used to
        // hide the keyboard.
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.hideSoftInputFromWindow(pageJumpDialog.getInputView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @OnClick(R.id.rl_finish)
    public void onClick(View view) {
        // The toolbar close button takes the same path as the back key.
        if (view.getId() == R.id.rl_finish) {
            onBackPressed();
        }
    }


    public class ChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
        /**
         * Full-screen video swaps views: the WebView frame is taken out of its parent and the
         * video view added in its place, with both kept so onHideCustomView can put the WebView
         * back.
         */
        View fullView;
        View placeholderView;
        IX5WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            LogUtil.d("onCreateWindow", "执行了onCreateWindow");
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(view);
            resultMsg.sendToTarget();
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

            View webView2 = findViewById(R.id.webview);
            // The cast expects the X5 WebView to be a FrameLayout.
            FrameLayout framelayout = (FrameLayout) webView2;

            ViewGroup viewGroup = (ViewGroup) framelayout.getParent();
            viewGroup.removeView(framelayout);
            viewGroup.addView(view);
            this.fullView = view;
            this.placeholderView = framelayout;
            this.customViewCallback = customViewCallback;
        }

        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            if (fullView != null) {
                ViewGroup viewGroup = (ViewGroup) fullView.getParent();
                viewGroup.removeView(fullView);
                viewGroup.addView(placeholderView);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            Log.i("ChromeClient", "openFileChooser enter");
            // The older chooser entry point opens the system picker for any file type with request
            // code 0.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            X5PostActivity.this.startActivityForResult(Intent.createChooser(i, "choose files"), 0);
            super.openFileChooser(valueCallback, s, s1);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                // While not blocked, progress is rounded up to steps of 80, 90 and 100: 35 shows
                // 80, 85 shows 90 and 95 shows 100. At exactly 100 the bar hides, the bottom bar
                // appears and refresh ends.
                if (!isProgressBlocked) {
                    if (progressbar != null) {
                        if (newProgress <= 80) {
                            progressbar.setProgress(80);
                        } else if (newProgress <= 90) {
                            progressbar.setProgress(90);
                        } else {
                            progressbar.setProgress(100);
                        }
                    }
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                        linBottom.setVisibility(View.VISIBLE);
                        rotate_header_web_view_frame.refreshComplete();
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtil.d("onShowFileChooser==>", "执行了");
            // An earlier pending chooser is answered with null before the new callback is stored,
            // so each page request gets one answer.
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = filePathCallback;
            needResetCallback = true;
            //从相册或者相机中选择
            if (photoDialog == null)
                initPhotoDialog();
            photoDialog.show();
            needResetCallback = true;
            // Clears the shared selected-image list so onActivityResult for code 2 reads only the
            // new pick. Returning true tells the WebView that the app shows its own chooser.
            MyApplication.getmSeletedImg().clear();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsBeforeUnload(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsAlert(WebView arg0, String arg1, String message, final JsResult result) {
            LogUtil.d("onJsAlert", "onJsAlert");
            // Alerts use a native dialog that cannot be cancelled; its only button confirms the
            // result, and returning true keeps the default alert from showing.
            AlertDialog.Builder b = new AlertDialog.Builder(X5PostActivity.this).setTitle("提示").setMessage(message).setPositiveButton("好", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    result.confirm();
                }
            });
            b.setCancelable(false);
            b.create();
            b.show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 520 and 720 refresh the album from the selected images; 564 opens a gift dialog
        // aimed at the thread author.
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                albumAdapter.setImages(MyApplication.getmSeletedImg());
                break;
            case 564:
                GiftDialog dialog = new GiftDialog();
                GiftSourceEntity dl_entity = new GiftSourceEntity();

                dl_entity.setType(1);
                dl_entity.setToUid(authorId);
                dl_entity.setTargetId(authorId);
                dialog.showDialog(getSupportFragmentManager(), dl_entity);
                break;
            case 720:
                albumAdapter.setImages(MyApplication.getmSeletedImg());
                break;
        }

        // Only a pending file chooser continues past this point.
        if (fileCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Uri[] uris = null;

        // A successful result for code 3 uses the "photo" extra as the path; for code 2 the first
        // selected image is compressed first. Both turn into content URIs, and any other outcome
        // sends null. The callback is cleared after it is answered.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                if (data != null) {
                    String videoPath = data.getStringExtra("photo");
                    if (!videoPath.equals("")) {
                        uris = new Uri[]{getImageContentUri(mContext, new File(videoPath))};
                    }
                }
            } else if (requestCode == 2) {
                if (MyApplication.getmSeletedImg().size() > 0) {
                    String photoPath = (String) MyApplication.getmSeletedImg().get(0);
                    if (!photoPath.equals("")) {
                        photoPath = BitmapUtil.getCompressedPath(photoPath);
                        uris = new Uri[]{getImageContentUri(mContext, new File(photoPath))};
                    }
                }
            }
        }
        fileCallback.onReceiveValue(uris);
        fileCallback = null;
    }

    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks the path up in MediaStore images. A hit returns the content URI with that id
        // appended (id 57 gives .../images/media/57). A miss for an existing file inserts a new
        // row and returns its URI, and a missing file returns null.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private void jumpReward() {
        // Asks the page to open its reward flow; RewardJumpEvent triggers it.
        webView.loadUrl("javascript:client_reward_jump()");
    }

    /**
     * Reply count as text, null until the first load copies params in. The reply badge, the page
     * total and ForumPublishEvent read it.
     */
    private String replyCount;

    private void saveHistory(PostStringEntity.Data.Params params) {
        // Records the view for the current user: thread id, title, reply count, type 1, with the
        // like count fixed at -1.
        ViewHistoryItemEntity history = new ViewHistoryItemEntity();
        history.setUid(UserManager.getInstance().getUid());
        history.setSide_id(params.getTid());
        history.setContent(params.getThreadTitle());
        history.setNum_replay(params.getReplies());

        history.setType(1);
        history.setNum_like(-1);
        ViewHistoryStore.getInstance().save(history);
    }

    public void onEvent(RewardJumpEvent event) {
        jumpReward();
    }

    /**
     * Compares with the previous call and stores the new time even when the click is rejected. The
     * very first call always passes since lastClickTime starts at 0. Taps at 0, 600 and 1700 ms:
     * the second is rejected (600 ≤ 1000), and the third passes (1100 since the second).
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000;
    }

    long lastClickTime = 0;
}
