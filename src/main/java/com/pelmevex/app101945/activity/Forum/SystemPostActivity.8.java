package com.pelmevex.app101945.activity.Forum;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.util.TrackUtil;
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app101945.wedgit.PostBottomRedPacket;
import com.pelmevex.app101945.wedgit.dialog.PageJumpDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PlatformShareHelper;
import com.qianfanyun.base.util.ReplyCheckUtil;
import com.qianfanyun.base.util.ReplyJumpUtil;
import com.qianfanyun.base.util.ShareLinkUtil;
import com.qianfanyun.base.util.TabNavigator;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.DelayedTaskUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import account.UserManager;

import api.UserApi;

import asset.AssetBitmapLoader;

import audio.AudioPlayer;

import callback.HttpCallback;

import event.CaptureEvent;
import event.RefreshPostEvent;
import event.ReloadRequestEvent;
import event.WebviewLoginEvent;

import http.HttpClient;

import image.BitmapUtil;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jsbridge.JsCallbackUtil;
import jsbridge.X5Util;

import jsevent.AttentionEvent;
import jsevent.JumpLoginEvent;
import jsevent.JumpWenhouEvent;
import jsevent.PostReplyCurrentPageEvent;
import jsevent.ReplyManageEvent;
import jsevent.ReplyToFloorEvent;
import jsevent.RewardListEvent;
import jsevent.SendSuccessOldEvent;

import retrofit2.Call;

import screenshot.ScreenShotListener;

import share.ShareDialog;

import stats.ConfigManager;

import urls.ShareUrlHelper;

import webview.StatusViewHolder;

public class SystemPostActivity extends BaseActivity {
    public int shareType;
    public String searchText;
    public PaiPublishZhuanFaEntity forwardEntity;
    public String authorName3;
    public String contentText;
    public String posterImage;
    public ShareDialog shareHelper;
    public ShareEntity shareEntity;
    public PageJumpDialog pageJumpDialog;
    public StatusViewHolder statusView;
    public ProgressDialog loadingDialog;
    public String replyContent;
    public WebView webView;
    public ScreenShotListener screenShotListener;
    public ImageView imageView;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    public String sourceName;
    public String sourceId;
    public String linkUrl;
    public int forumId2;
    public String pageTitle;
    public int postId;
    public String title2;
    @BindView(com.pelmevex.app101945.R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    public int replyPosition;
    public int collectState2;
    public long startTime;
    @BindView(com.pelmevex.app101945.R.id.rel_root)
    LinearLayout rel_root;
    public int jumpType;
    public String shareTitle;
    @BindView(com.pelmevex.app101945.R.id.tv_page)
    TextView tvPage;
    @BindView(com.pelmevex.app101945.R.id.tv_reply_num)
    TextView tv_reply_num;
    public String shareContent2;
    public String title;
    public String avatarUrl;
    public String replyCountText;
    public int replyCount;
    public WxParams wxParams;
    public String threadId = null;
    public String authorId = "0";
    public boolean isLoading = false;
    public int clickCount = 0;
    public int pageNumber = 0;
    public boolean isFollowing = false;
    public boolean canReply = true;
    public String replyPid = "";
    public int anonymousFlag = 0;
    public int postState = 0;
    public int currentPage = 1;
    public int maxPage = 1;
    public Handler handler = new Handler();
    public boolean isScrolled = false;
    public boolean isPaused = false;
    public boolean hasJsCallback = false;
    public boolean isFromNewJs = false;
    public boolean isFirstLoad = true;
    public boolean isFixedAddress = false;

    public void onEvent(WebviewLoginEvent event) {
        if (!event.getPageTag().equals(this.pageTitle)) {
            return;
        }
        LogUtil.e("onEvent", "收到WebviewLoginEvent");
        // A failure is reported to the page only when the user is still not logged in and the page
        // supplied a callback name. The call has the form fn(0,{"error":...}).
        if (this.webContainer != null && !UserManager.getInstance().isLogin() && !TextUtils.isEmpty(event.getFunctionName())) {
            JSONObject json = new JSONObject();
            json.put("error", "登录失败");
            String str = "javascript:" + event.getFunctionName() + "(0," + json.toString() + ");";
            getIWebview().loadUrl(str);
        }
    }

    public void onEvent(LoginEvent loginEvent) {
        LogUtil.e("onEvent", "收到LoginEvent");
        // After a login the paging state is reset and the scroll position saved before the page is
        // reloaded for the new user.
        if (this.webContainer != null) {
            resetPagingState();
            saveScrollPosition();
            checkSettingsAndLoad();
        }
        this.isPaused = true;
    }

    public void onEvent(ReplyManageEvent replyManageEvent) {
        if (!replyManageEvent.getTag().equals(this.pageTitle)) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(this.mContext, LoginActivity.class);
            this.mContext.startActivity(intent);
            return;
        }
        // threadId, reply uid and pid must be numeric strings, because Integer.valueOf throws on
        // null or non-numeric text.
        ReplyJumpUtil.jump(this.mContext, Integer.valueOf(this.threadId), Integer.valueOf(replyManageEvent.getReplyUid()),
                Integer.valueOf(replyManageEvent.getPid()));
    }

    public void onEvent(ReplyToFloorEvent replyToFloor) {
        if (!replyToFloor.getTag().equals(this.pageTitle)) {
            return;
        }
        // forumId2 stays 0 until the post has loaded, so replies are refused with a "please wait"
        // toast until then.
        if (this.forumId2 == 0) {
            Toast.makeText(this.mContext, "加载中，请稍后操作...", 0).show();
            return;
        }
        if (!ReplyCheckUtil.check(this.mContext, 3)) {
            return;
        }
        if (FaceAuthLimitUtil.Companion.isLimited(1)) {
            return;
        }
        String replyId = replyToFloor.getPid();
        String floor = replyToFloor.getUserName();
        String content = replyToFloor.getUserLabel();
        // When the user label contains the thread-starter mark, the same mark is appended to the
        // name shown in the reply dialog.
        if (!TextUtils.isEmpty(content) && content.contains("楼主")) {
            floor = replyToFloor.getUserName() + "(楼主)";
        }
        openCommentDialog(replyId, "回复", floor, replyToFloor.getUid(), null, 1, null);
        this.canReply = true;
        this.replyPid = replyId;
    }

    @Deprecated
    public void onEvent(SendSuccessOldEvent sendSuccessOldEvent) {
    }

    public void onEvent(CaptureEvent captureEvent) {
        LogUtil.e("onCaptureEvent", "收到了onCaptureEvent" + captureEvent.getContent());
        // pageTitle must be set before this event arrives, since equals is called on it.
        if (!this.pageTitle.equals(captureEvent.getPageTag())) {
            return;
        }
        // This fixed content value means the scan was cancelled. It is reported with status 2 and
        // an error object; any other content is passed on with status 1.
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

    public void onEvent(AttentionEvent attentionEvent) {
        if (!attentionEvent.getTag().equals(this.pageTitle)) {
            return;
        }
        // 1 follows the user, 0 cancels the follow
        int attentionState = attentionEvent.getFollowState() == 1 ? 0 : 1;
        // While a request is marked in flight, any further follow taps are ignored.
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
                        if (entity.getRet() == 0) {
                            // The page callback receives the state that was just applied, for
                            // example "fn(1);" after a follow.
                            JsCallbackUtil.evaluate(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), attentionEvent.getFunctionName() + "(" + finalAttentionState + ");");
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
                                    // Dialog cleanup runs on the UI thread. It skips the dismiss
                                    // when the activity is finishing or no dialog exists.
                                    SystemPostActivity.setFullScreenMode(SystemPostActivity.this, false);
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
        json.put("id", (Object) addressEvent.getId());
        JsCallbackUtil.callback(getIWebview(), 1, json.toString(), addressEvent.getFunctionName());
    }

    public void onEvent(JumpLoginEvent jumpLoginEvent) {
        if (!jumpLoginEvent.getTag().equals(this.pageTitle)) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // Clearing canReply makes the next reply success send pid "0" to the page, matching
            // the "0" pid passed to the dialog below.
            this.canReply = false;
            if (this.forumId2 == 0) {
                Toast.makeText(this.mContext, "加载中，请稍后操作...", 0).show();
                return;
            }
            if (!ReplyCheckUtil.check(this.mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.Companion.isLimited(1)) {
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
        if (jumpBindMobileEvent.isBindSuccess()) {
            LogUtil.e("QfH5_JumpBindMobileEvent", "bind success");
            // Each value has "" appended, so a null turns into the text "null" rather than a
            // missing field.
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
            // After a successful bind the page is reloaded so it picks up the bound account.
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

    public void onEvent(JumpWenhouEvent jumpWenhouEvent) {
        if (!jumpWenhouEvent.getTag().equals(this.pageTitle)) {
            return;
        }
        this.hasJsCallback = true;
        likePost(jumpWenhouEvent.getJsCallbackName() + "");
    }

    public void onEvent(ReloadRequestEvent reloadRequestEvent) {
        onReloadRequested();
    }

    public void onEvent(ForumReplySuccessEvent event) {
        try {
            // Reply-success events are matched on threadId, not on pageTitle like the other
            // events, so only replies to this thread are shown here.
            if (!event.getTag().equals(this.threadId)) {
                return;
            }
            TabNavigator.Companion.finishTask(this.mContext, 4);
            // canReply is set true by a floor reply and false by a reply to the whole post, so the
            // page gets the floor's pid only in the first case and "0" otherwise.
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
                            // Every occurrence of this code is swapped for an inline 24x24 base64
                            // PNG. Line breaks are removed so the HTML can sit inside a single
                            // JavaScript string argument.
                            this.replyContent = this.replyContent.replace(smileName, imgTag).replace("\n", "").replace("\r", "");
                        }
                    }
                }
            }
            String js = "javascript:client_comment_user(" + toJsString(replyPidForJs) + "," + toJsString(UserManager.getInstance().getFaceUrl())
                    + "," + toJsString(UserManager.getInstance().getUserName()) + "," + toJsString(this.replyContent) + ","
                    + toJsString(event.getReply_username()) + "," + toJsString(event.getReply_avatar()) + "," + toJsString(event.getPid()) + ")";
            LogUtil.e("ForumReplySuccessEvent", "url: " + js);
            if (X5Util.isX5(getIWebview())) {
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
            int newReplyCount = ++this.replyCount;
            this.tv_reply_num.setText(formatReplyCount(String.valueOf(newReplyCount)));
            this.tv_reply_num.setVisibility(View.VISIBLE);
            refreshBottomBar();
            // replyCountText must hold a plain integer. If parseInt throws, the outer catch skips
            // the page indicator update and the delayed red packet tip, but the reply count shown
            // above has already changed.
            int total = Integer.parseInt(this.replyCountText) + 1;
            this.replyCountText = "" + total;
            updatePageIndicator(this.maxPage = calculatePageCount(total), this.currentPage);
            // The task tip is shown one second after the reply is injected, and only when the
            // event carries task info.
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

    public void onEvent(PostReplyCurrentPageEvent postReplyCurrentPageEvent) {
        try {
            if (!postReplyCurrentPageEvent.getTag().equals(this.pageTitle)) {
                return;
            }
            // A page number from the web page is accepted only while currentPage is still within
            // maxPage.
            if (this.currentPage <= this.maxPage) {
                this.currentPage = postReplyCurrentPageEvent.getCurrentPage();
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
        // An empty threadId falls back to tid 0; otherwise threadId must be numeric.
        intent.putExtra("tid", !StringUtils.isEmpty(this.threadId) ? Integer.valueOf(this.threadId).intValue() : 0);
        intent.putExtra("type", 1);
        intent.putExtra("type_header", type_header);
        startActivity(intent);
    }

    public void onEvent(QfH5_RefreshEvent event) {
        if (!this.pageTitle.equals(event.getTag())) {
            return;
        }
        resetPagingState();
        checkSettingsAndLoad();
    }

    public void onEvent(RefreshPostEvent event) {
        resetPagingState();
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
        // The web view's drawing cache is passed on as the screenshot for the share.
        shareHelper.setScreenshot(getIWebview().getIView().getDrawingCache());
        // Platforms 1 to 6 map to WeChat, WeChat Moments, QQ, QZone, Weibo and copy link. Any
        // other value reports an error with status 0, but only when the page registered a share
        // callback.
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
        // The field names do not match what they hold. shareTitle holds the share link,
        // shareContent2 the image, avatarUrl the description, and posterImage the JavaScript
        // callback name that the share events report back to.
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
        // Nothing is reported when the page never set a share callback name.
        if (StringUtils.isEmpty(this.posterImage)) {
            return;
        }
        if (this.webContainer != null) {
            // The result is sent after 500 ms with status 1 and {"type": platform}, and only when
            // the full-screen check passes.
            this.webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int type = event.getPlatType();
                        LogUtil.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + type);
                        JSONObject json = new JSONObject();
                        json.put("type", type);
                        if (SystemPostActivity.isFullScreenVideo(SystemPostActivity.this)) {
                            JsCallbackUtil.callback(SystemPostActivity.getIWebviewOf(SystemPostActivity.this), 1, json.toString(),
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
     * Quotes the value as a JSON string literal so it can be pasted into a JavaScript call.
     * Quotes, backslashes and newlines get escaped, so he said "hi" becomes "he said \"hi\"". A
     * null becomes the quoted text "null", not a JavaScript null.
     */
    private static String toJsString(Object value) {
        return JSON.toJSONString(String.valueOf(value));
    }

    /**
     * Every URL is claimed here, because the method always returns true. Dial links open the
     * dialer, links with the app's own scheme are routed inside the app, and other non-http
     * schemes open only when some activity can resolve them, so an unmatched scheme is dropped
     * instead of throwing. Plain http(s) links open in a new SystemWebviewActivity.
     */
    private boolean afterShouldOverrideUrlLoading(String url) {
        LogUtil.e("bbbbb", "" + url);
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
        // requestWindowFeature has to run before any content is set on the window, which is why it
        // is done in the theme step.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public void onDestroy() {
        // A failure anywhere in this cleanup skips the remaining steps, but super.onDestroy still
        // runs after the catch.
        try {
            // Browse time is reported in whole seconds, so 125400 ms since startTime is sent as
            // 125.
            int time = (int) ((System.currentTimeMillis() - this.startTime) / 1000);
            ConfigManager.getInstance().reportBrowse(String.valueOf(UserManager.getInstance().getUid()), this.threadId, this.title2, "", "1", "" + UrlJumper.getNetworkState(), time, "4", "" + System.currentTimeMillis() / 1000, "", "");
            saveScrollPosition();
            // Unregistering from the bus before the web view is torn down stops later events from
            // being delivered to this activity.
            MyApplication.getBus().unregister(this);

            // Removing all views from the decor view detaches the web view from the window before
            // it is destroyed.
            ViewGroup root = (ViewGroup) getWindow().getDecorView();
            root.removeAllViews();

            if (this.rel_root != null && this.webContainer != null) {
                if (this.webView != null) {
                    this.webView.destroy();
                }
                getIWebview().destroy();
                this.statusView = null;
                this.webContainer.setVisibility(View.GONE);
                this.webContainer.removeAllViews();
                this.rel_root.removeView(this.webContainer);
                this.webContainer = null;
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
        // The first resume only clears the flag. The red packet task info is refetched on each
        // later resume.
        if (this.isFirstLoad) {
            this.isFirstLoad = false;
        } else {
            this.postBottomRedPacket.getReplyPackageTaskInfo();
        }

        // isPaused is set after a login, so the next resume resets the audio player and turns
        // autoplay on once.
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
        if (this.forumId2 == 0) {
            Toast.makeText(this.mContext, "加载中，请稍后操作...", 0).show();
            return;
        }
        try {
            // The share dialog is built once and reused for later shares.
            if (this.shareHelper == null) {
                initShareMenu();
            }
            shareEntity = new ShareEntity(this.threadId + "", "" + getDisplayTitle(), this.shareTitle + "",
                    this.avatarUrl + "", this.shareContent2 + "", 0, this.clickCount, this.pageNumber,
                    this.shareType, this.searchText + "", ShareUrlHelper.getUrl(ShareUrlHelper.POST_PATH) + this.threadId, this.contentText, this.wxParams);
            LocalShareEntity localShareEntity = new LocalShareEntity(this.threadId + "", this.shareTitle + "", 0,
                    this.forumId2, this.clickCount, this.pageNumber, this.authorName3 + "", this.collectState2, this.postId, this.anonymousFlag == 1, this.postState == 0, null);
            localShareEntity.settTitle(getDisplayTitle());
            // While isLoading is set, the dialog opens with its manage options; otherwise the
            // plain share dialog is shown.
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
        // Listening stops only once, because clearing the flag makes later calls do nothing.
        if (this.isFixedAddress && this.screenShotListener != null) {
            this.screenShotListener.stopListen();
            this.isFixedAddress = false;
        }
    }
}
