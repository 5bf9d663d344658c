package com.pelmevex.app101945.activity.Forum;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app101945.wedgit.dialog.ChooserDialog;
import com.pelmevex.app101945.wedgit.dialog.MenuDialog;
import com.pelmevex.app101945.wedgit.postview.NewSharePosterView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.UserDataSaver;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.ShareDialog;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import java.util.HashMap;
import java.util.Map;

import http.HttpClient;

import poster.PosterBuilder;
import capture.PosterCallback;

import account.UserManager;
import setting.AccountManager;
import setting.BaseSettingListener;
import api.ForumApi;
import callback.HttpCallback;
import history.ViewHistoryStore;
import track.ThreadTracker;
import jsbridge.JsCallback;
import urls.UrlConfig;
import screenshot.ScreenshotHelper;

import retrofit2.Call;

public class SystemPostActivity extends BaseActivity {

    public FrameLayout web_layout;
    public String threadId = null;
    public String replyId = "0";
    public int forumId2;
    public String shareTitle;
    public String authorId;
    public String authorName;
    public String avatarUrl;
    public int clickCount = 0;
    public int pageNumber = 0;
    public boolean canReply = true;
    public int commentCount;
    public String errorMessage;
    public int shareType;
    public String extraText;
    public String shareContent2;

    public ShareDialog shareDialog;
    public String contentText;
    public ShareEntity shareEntity;

    public String shareDescription = "";
    public String searchText;
    public String lastSearch = "";

    public int postId;
    public String authorName2;

    public ChooserDialog loadingDialog2;
    public ProgressDialog loadingDialog;
    public MenuDialog loadingView;
    public ScreenshotHelper screenShotListener;
    public String forumName;

    public boolean commentEnabled = false;
    public boolean canShare = false;
    public ImageView imageView;
    public PosterBuilder posterBuilder;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;

    public WapAppInterface wapAppInterface;
    public JsReplyView jsReplyView;
    public ReplyConfig replyConfig;
    public int fullVideoState;

    public boolean fitsSystemWindows;

    public int bottomPadding;
    public WxParams wxParams;
    public int currentPage2;
    public int likeState;
    public String pageTitle;
    public float goldAmount;
    public long startTime;
    public int extraCode;
    public int extraFlag;
    public PaiPublishZhuanFaEntity paiPublishEntity;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public View frameFullVideoView;
    public boolean isGoToMain = false;
    public boolean isFixedAddress = false;

    @Override
    public void init(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        setSlideBack();
        loadingDialog2 = new ChooserDialog(mContext);
        if (("android.intent.action.VIEW").equals(getIntent().getAction())) {
            //如果是外部访问我们app，需要获得启动的intent的相关参数
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    // A page opened from a link as the only activity in its task has nothing to
                    // return to, so back must lead to the main screen.
                    if (isTaskRoot()) {
                        isGoToMain = true;
                    } else {
                        if (AppStateUtils.needGoToMain()) {
                            isGoToMain = true;
                        } else {
                            isGoToMain = false;
                        }
                    }
                    threadId = "" + uri.getQueryParameter("tid");
                    replyId = "" + uri.getQueryParameter("replyid");
                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty thread id makes the view and web view setup below skip.
                    threadId = "";
                }
            }
        } else {

            try {
                threadId = "" + getIntent().getExtras().getString("tid", "");
                replyId = "" + getIntent().getExtras().getString("reply_id", "0");
                // With no extras for them, the target page defaults to 1 and point to 0.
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
        web_layout = (FrameLayout) findViewById(R.id.web_layout);

        if (!StringUtils.isEmpty(threadId)) {
            // The page title is the current millisecond time followed by the thread id: 5000 and
            // "42" give "500042".
            pageTitle = System.currentTimeMillis() + threadId;

            initView();
            if (mLoadingView != null) {
                mLoadingView.showLoading(true);
            }
            // The web view is set up only after the base settings callback, and it runs whether or
            // not they were loaded.
            AccountManager.getInstance().getBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuc) {
                    SystemPostActivity.accessInitWebview(SystemPostActivity.this);
                }
            });
        }

        ThreadTracker.onThreadOpened(Integer.parseInt(threadId));
    }

    /**
     * 让回复数、点赞数、分享数角标贴在对应图标的右上角
     */
    public final void addViewLayoutListeners() {
        // Widths and heights are zero until the first layout, so each badge is placed inside a
        // global layout listener. The listener removes itself first so it runs only once. The
        // badge's left edge sits width/2.2 left of the icon's right edge. A 22 px wide badge
        // starts 10 px inside the icon, and a 20 px tall one is raised by 20/4 = 5 px (integer
        // division).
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
        // Shows the page as current/total, for example "2/5".
        tvPage.setText(currentpage + "/" + totalpage);
        tvPage.setVisibility(View.VISIBLE);
    }

    public final void setRefreshEnabled(boolean canrefresh) {
        // Does nothing when the refresh layout is not bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(canrefresh);
        }
    }

    @Override
    public void onBackPressed() {
        // While a full-screen video is shown, back only closes the video and the activity stays
        // open.
        if (frame_full_video != null && frame_full_video.getVisibility() == View.VISIBLE) {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            fl_all.setVisibility(View.VISIBLE);
            frame_full_video.removeAllViews();
            frame_full_video.setVisibility(View.GONE);
            return;
        }
        // isGoToMain is set when the page was opened from outside and is the task root, or when
        // the app state needs the main screen. Back then goes to the main screen instead of only
        // finishing.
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
        // Nothing is saved when the user has turned on not_save_read_history. Entries are saved
        // with type 1 and with the like count set to -1.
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
     * Padding and fitsSystemWindows go back to the values saved in bottomPadding and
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
        rel_root.setPadding(0, 0, 0, bottomPadding);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 退出全屏显示
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 显示状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        fl_all.setVisibility(View.VISIBLE);

    }

    /**
     * lastClickTime is updated on every call, so calling this also records the click. It returns
     * true when less than or equal to 1000 ms have passed since the previous call. Calls at 5000
     * and 5800 give 800, so the second one counts as a double click. With the starting value 0,
     * the first call is never one.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000L;
    }

    public final void showShareDialog2() {
        // A forumId2 of 0 means the thread details have not loaded yet, so the share dialog waits.
        // The dialog itself is created once and reused, but the entity is rebuilt on every call.
        if (forumId2 == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(mContext, 1);
            }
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
        // The builder is made once and keeps the WebView from the first call. Later calls reuse it
        // even if they pass a different WebView.
        if (posterBuilder == null) {
            posterBuilder = new PosterBuilder.Builder(this).setWebView(webView).setLongCapture(true).setScrollStep(10).setCallback(new PosterCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Bitmap bitmap, boolean isLongDraw) {
                    pbPoster.setVisibility(View.GONE);
                    SystemPostActivity.accessOnPosterCreated(SystemPostActivity.this, bitmap);
                    LogUtil.log("cost_time_pic_merg", "" + System.currentTimeMillis());
                    // The long capture scrolls the page while drawing, so the page is sent back to
                    // the top when the capture is done.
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

    public final void showScreenshotShare() {
        screenShotListener = ScreenshotHelper.getInstance(mContext);
        // isFixedAddress makes the screenshot listener register and start only once per activity,
        // however often this is called.
        if (!isFixedAddress && screenShotListener != null) {
            screenShotListener.setListener(new ScreenshotHelper.Listener() {
                @Override
                public void onScreenshot(String path) {
                    // forumId2 is still 0 until the thread details have loaded, so sharing a
                    // screenshot is refused until then.
                    if (SystemPostActivity.accessForumId(SystemPostActivity.this) == 0) {
                        Toast.makeText(SystemPostActivity.accessToastContext(SystemPostActivity.this), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ShareEntity shareEntity = new ShareEntity("" + SystemPostActivity.accessThreadId(SystemPostActivity.this),
                            "" + SystemPostActivity.accessAuthorName2(SystemPostActivity.this),
                            "" + SystemPostActivity.accessShareTitle(SystemPostActivity.this),
                            "" + SystemPostActivity.accessAvatarUrl(SystemPostActivity.this),
                            "" + SystemPostActivity.accessShareContent(SystemPostActivity.this), 0,
                            SystemPostActivity.accessClickCount(SystemPostActivity.this),
                            SystemPostActivity.accessPageNumber(SystemPostActivity.this),
                            SystemPostActivity.accessShareType(SystemPostActivity.this),
                            "" + SystemPostActivity.accessSearchText(SystemPostActivity.this),
                            UrlConfig.getUrl(UrlConfig.SHARE_THREAD) + SystemPostActivity.accessThreadId(SystemPostActivity.this),
                            SystemPostActivity.accessContentText(SystemPostActivity.this),
                            SystemPostActivity.accessWxParams(SystemPostActivity.this));

                    CropScreenShareDialog cropScreenShareDialog = new CropScreenShareDialog();
                    // The crop dialog is shown on whatever activity is in the foreground when the
                    // screenshot is taken, cast to BaseActivity.
                    cropScreenShareDialog.show((BaseActivity) AppStateUtils.getCurrentActivity(), path, shareEntity);
                }
            });
            screenShotListener.startListen();
            isFixedAddress = true;
        }
    }


    public void loadShareWeb(String url) {
        NewSharePosterView newSharePosterView=new NewSharePosterView();
        // fullVideoState 1 is passed on as the poster view's flag.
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
            // A logged-in user is always reported with level "0". For a guest, no user id or level
            // is set.
            entity.setUM_Key_User_Level("0");
        }
        entity.setUM_Key_Content_Type("帖子");
        entity.setUM_Key_Content_forum(String.valueOf(forumId2));

        // The watch length is in milliseconds and the hold duration in whole seconds: 65432 ms
        // gives 65.
        entity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - startTime);
        entity.setUM_Key_Hold_Duration((System.currentTimeMillis() - startTime) / 1000L);

        UserDataSaver.report(mContext, entity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 564 is the result that opens the gift dialog. postId is used both as the receiving uid
        // and as the target id.
        if (requestCode == 564) {
            if (resultCode == Activity.RESULT_OK) {
                GiftDialog giftDialog = new GiftDialog();
                GiftSourceEntity sourceEntity = new GiftSourceEntity();
                sourceEntity.setType(1);
                sourceEntity.setToUid(postId);
                sourceEntity.setTargetId(postId);
                giftDialog.showGift(getSupportFragmentManager(), sourceEntity);
            }
        } else if (requestCode == 621) {
            if (data != null) {
                String poiName = data.getExtras().getString("poi_name");
                String latitude = data.getExtras().getString("latitude", "");
                String lontitude = data.getExtras().getString("lontitude", "");
                String jsCall = data.getExtras().getString("jsCallbackName", "");
                if (!TextUtils.isEmpty(jsCall)) {
                    // "显示位置" means no place was chosen, so the page gets status 2 with an error.
                    // Otherwise it gets status 1 with the place. The key is spelled "lontitude",
                    // the same as in the result extras.
                    if (poiName.equals("显示位置")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("error", "未选择位置");
                        JsCallback.invoke(getIWebview(), 2, jsonObject.toString(), jsCall);
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("address", poiName);
                        jsonObject.put("latitude", latitude);
                        jsonObject.put("lontitude", lontitude);
                        JsCallback.invoke(getIWebview(), 1, jsonObject.toString(), jsCall);
                    }

                }
            }


        }
    }

    public int currentPage = 1;
    public int pointValue = 0;
    public long lastClickTime = 0L;

    /**
     * Opens the reply box for this thread. The anonymity check runs first. onAfter fills in the
     * config and shows the box whatever the check returned, so a failed request still opens the
     * box, with anonymity off.
     */
    public final void openCommentDialog(final String title, final String pre, final String after, final String pid,
                                       final String position, final int type, final Map<String, String> param) {


        if (jsReplyView == null) {
            jsReplyView = new JsReplyView();
        }

        // One config is kept for the whole activity, and each call rewrites its fields in onAfter.
        // Values from an earlier reply stay in place only if they are not set again here.
        if (replyConfig == null) {
            replyConfig = new ReplyConfig();
        }
        ForumApi service = HttpClient.getInstance().create(ForumApi.class);
        Map<String, Object> map = new HashMap<>();
        map.put("fid", forumId2);
        map.put("tid", threadId);
        service.checkAnonymous(map).enqueue(new HttpCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onFail(Call<BaseEntity<CheckAnonymous>> call, Throwable t, int id) {
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onSuc(BaseEntity<CheckAnonymous> data) {
                // hideUser is 0 when the thread is not anonymous, 2 when it is anonymous and
                // select_anonymous_btn is 1, and 1 when it is anonymous otherwise. onFail and
                // onOtherRet also leave it at 0.
                if (data.getData().anonymous == 1) {
                    if (data.getData().select_anonymous_btn == 1) {
                        SystemPostActivity.accessReplyConfig(SystemPostActivity.this).hideUser = 2;
                    } else {
                        SystemPostActivity.accessReplyConfig(SystemPostActivity.this).hideUser = 1;
                    }
                } else {
                    SystemPostActivity.accessReplyConfig(SystemPostActivity.this).hideUser = 0;
                }
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).setCheckAnonymous(data.getData());
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> data, int id) {
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onAfter() {
                ReplyConfig config = SystemPostActivity.accessReplyConfig(SystemPostActivity.this);
                config.page_title_pre = pre;
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).page_title_after = after;
                if (TextUtils.isEmpty(AccountManager.getInstance().getCommentPlaceholder())) {
                    SystemPostActivity.accessReplyConfig(SystemPostActivity.this).contentPlaceholder = SystemPostActivity.accessResourceContext(SystemPostActivity.this).getResources().getString(R.string.video_comment_hint);
                } else {
                    SystemPostActivity.accessReplyConfig(SystemPostActivity.this).contentPlaceholder = AccountManager.getInstance().getCommentPlaceholder();
                }
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).login = 0;
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).content = 1;
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).style = 0;
                if (TextUtils.isEmpty(position)) {
                    SystemPostActivity.accessReplyConfig(SystemPostActivity.this).emoticon = 1;
                    SystemPostActivity.accessReplyConfig(SystemPostActivity.this).at = 1;
                    SystemPostActivity.accessReplyConfig(SystemPostActivity.this).attach = 3;
                } else {
                    // The position JSON turns the emoji, at and section flags into 1 or 0. Section
                    // sets attach to 1, while an empty position gives attach 3.
                    JSONObject jsonObject = JSONObject.parseObject(position);
                    if (jsonObject.getBoolean("emoji")) {
                        SystemPostActivity.accessReplyConfig(SystemPostActivity.this).emoticon = 1;
                    } else {
                        SystemPostActivity.accessReplyConfig(SystemPostActivity.this).emoticon = 0;
                    }
                    if (jsonObject.getBoolean("at")) {
                        SystemPostActivity.accessReplyConfig(SystemPostActivity.this).at = 1;
                    } else {
                        SystemPostActivity.accessReplyConfig(SystemPostActivity.this).at = 0;
                    }
                    if (jsonObject.getBoolean("section")) {
                        SystemPostActivity.accessReplyConfig(SystemPostActivity.this).attach = 1;
                    } else {
                        SystemPostActivity.accessReplyConfig(SystemPostActivity.this).attach = 0;
                    }
                    String tip = jsonObject.getString("textPlaceholder");
                    // A non-empty textPlaceholder replaces the title parts passed in. Every "回复"
                    // is removed from it, so "回复楼主" becomes "楼主" after the prefix "回复给".
                    if (!TextUtils.isEmpty(tip)) {
                        SystemPostActivity.accessReplyConfig(SystemPostActivity.this).page_title_pre = "回复给";
                        SystemPostActivity.accessReplyConfig(SystemPostActivity.this).page_title_after = tip.replace("回复", "");
                    }
                }
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).filter_type = 0;
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).callBackName = "";
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                SystemPostActivity.accessReplyConfig(SystemPostActivity.this).position = 1;
                // The response can arrive after the activity is gone, so the box is shown only
                // while the fragment manager is still alive.
                if (!getSupportFragmentManager().isDestroyed()) {
                    SystemPostActivity.accessJsReplyView(SystemPostActivity.this).showReplyView(getSupportFragmentManager(),
                            SystemPostActivity.accessReplyConfig(SystemPostActivity.this),
                            SystemPostActivity.accessWebview(SystemPostActivity.this), true, type,
                            SystemPostActivity.accessForumId(SystemPostActivity.this),
                            Integer.parseInt(SystemPostActivity.accessThreadId(SystemPostActivity.this)), title,
                            "" + SystemPostActivity.accessForumType(SystemPostActivity.this), pid,
                            SystemPostActivity.accessAuthorName(SystemPostActivity.this), param, true,
                            SystemPostActivity.accessPaiPublishEntity(SystemPostActivity.this));

                }
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
