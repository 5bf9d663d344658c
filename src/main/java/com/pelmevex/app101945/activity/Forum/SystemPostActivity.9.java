package com.pelmevex.app101945.activity.Forum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.advertisement.RewardVideoActivity;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.wedgit.PostBottomRedPacket;
import com.pelmevex.app101945.wedgit.dialog.PageJumpDialog;
import com.pelmevex.app101945.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.base.util.RewardAdUtil;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadPoolUtil;

import account.UserManager;

import circletask.CircleTaskManager;
import circletask.CircleTaskShowEvent;
import circletask.CircleTaskStopEvent;

import imageevent.ImageSaveEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsbridge.JsCallbackHelper;

import pageevent.ClosePageEvent;

import postevent.RedPacketEvent;
import postevent.ReplyConfigEvent;

import poster.PosterBuilder;

import publishevent.ForumRefreshEvent;
import publishevent.PublishCancelEvent;
import publishevent.PublishFailEvent;
import publishevent.PublishSuccessEvent;

import replyevent.ReplyRequestEvent;

import rewardevent.RewardCallbackEvent;
import rewardevent.RewardResultEvent;

import share.WebShareHelper;

/**
 * Web page host that receives bus events and forwards their results to the page's JavaScript
 * callbacks. Most handlers compare the event tag with pageTitle, so only the page that started a
 * request gets its reply.
 */
public class SystemPostActivity extends BaseActivity {
    public String contentText;
    public String imageTag;
    public String shareCallbackTag;
    public WebShareHelper shareHelper;
    public String inspireCallbackName;
    public PageJumpDialog shareDialog2;
    public ImageView imageView;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    /**
     * Callback name for local circle publish results, set by PostSideEvent. While it is empty,
     * publish cancel and fail events are ignored.
     */
    public String pageUrl;
    /**
     * Callback name for thread publish results, set by PostThreadEvent. While it is empty,
     * PublishSuccessEvent and ForumRefreshEvent are ignored.
     */
    public String extraText;
    public View fullVideoView;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    /**
     * Order id of a pending reward. It is set when a RewardResultEvent reports ad state 3, and
     * matched in onEvent(PayResultEvent) to decide which success path runs.
     */
    public int currentPage2;
    public float goldAmount;
    public String shareUrl;
    public String pageTitle;
    public int typeValue;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    public int countValue;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    public int flagValue;
    public WebChromeClient.CustomViewCallback customViewCallback;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    /**
     * Reply count shown in tv_reply_num. It goes up by one for each CustomForumReplyEvent for this
     * page.
     */
    public int likeState;
    public PosterBuilder posterBuilder;
    public String threadId = null;
    public int anonymousFlag = 0;
    public int pageStep = 2;
    public int postState = 0;
    public int loadCount = 0;
    public boolean hasLoaded = false;
    /**
     * Whether a reward video was preloaded for this page. It is passed to RewardVideoActivity and
     * cleared after the reward result comes back.
     */
    public boolean hasPreload = false;

    public void onEvent(final QfH5_ShareFailedEvent event) {
        if (StringUtils.isEmpty(shareCallbackTag)) {
            return;
        }
        // 针对失败回调
        if (webContainer != null) {
            // The failure callback is posted 500 ms later and needs webContainer to exist. It only
            // reaches the page when the isFullScreenVideo check passes at that moment.
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + event.getFailedReason());
                    if (isFullScreenVideo(SystemPostActivity.this)) {
                        JsCallbackHelper.callback(getIWebviewOf(SystemPostActivity.this), 0, jsonObject.toString(), getShareCallbackName(SystemPostActivity.this));
                    }
                }
            }, 500);
        }
    }

    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(pageTitle)) {
            return;
        }
        // Only type 2 changes the menu. A hideMenu value of 1 hides share and collect, and any
        // other value shows them.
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
        // A value of 1 hides sharing and any other value shows it. Nothing happens while
        // shareHelper is null.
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
        // Type 1 opens the main tab screen in a new task first. Every type still finishes this
        // page.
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
        // Only scene type 1 is handled here.
        if (event.getSceneType() != 1) {
            return;
        }
        if (event.getResultType() == 1) {
            // Ad state 4 answers at once with status 1. order_id and cash are fixed at 0 and only
            // gold comes from the event.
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
                    JsCallbackHelper.callback(getIWebview(), 1, jsonObject.toString(), event.getCallbackName());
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
            // Result type 2 reports the error with status 2. Any other result type sends nothing.
            JsCallbackHelper.callback(getIWebview(), 2, jsonObject.toString(), event.getCallbackName());
        }
    }

    public void onEvent(final JsOpenRedPacketEvent event) {
        try {
            // The payload is a one-element array of the event object plus "open" and "err". The
            // open value doubles as the callback status. Any exception, including the JSONObject
            // cast, is only printed.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject;
            if (event.object != null) {
                jsonObject = (JSONObject) JSON.toJSON(event.object);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("open", event.open);
            jsonObject.put("err", event.err);
            jsonArray.add(jsonObject);
            JsCallbackHelper.callback(getIWebview(), event.open, jsonArray.toString(), event.getFunctionName());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(CircleTaskShowEvent event) {
        CircleTaskManager.getInstance().bindProgress(circle_task_progress, threadId);
    }

    public void onEvent(final PayResultEvent event) {
        if (!pageTitle.equals(event.getTag())) {
            return;
        }
        // 9000 is the only code treated as success here. When it matches the stored reward order,
        // the page's client_reward_success function is called directly. For example, uid 5, gold
        // 2.0 and desc "ok" give client_reward_success(5,"name","avatar",2,2.0,"ok").
        if (event.getResultCode() == 9000 && currentPage2 == event.getOrderId()) {
            String result = "javascript:client_reward_success(" + UserManager.getInstance().getUid() + ","
                    + toJsStringLiteral(UserManager.getInstance().getUserName()) + "," + toJsStringLiteral(UserManager.getInstance().getAvatar()) + ",2," + goldAmount + "," + toJsStringLiteral(shareUrl) + ")";
            if (webContainer != null) {
                getIWebview().loadUrl(result);
            }
        } else if (event.getResultCode() == 9000) {
            // A success for any other order goes out 200 ms later on the thread pool, with status
            // 1 and the order id.
            ThreadPoolUtil.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = new JSONObject();
                    object.put("order_id", event.getOrderId());
                    JsCallbackHelper.callback(getIWebviewOf(SystemPostActivity.this), 1, object.toString(), event.getFunctionName());
                }
            }, 200);
        } else {
            // On failure the raw result code becomes the callback status.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", event.getResultText());
            JsCallbackHelper.callback(getIWebview(), event.getResultCode(), jsonObject.toString(), event.getFunctionName());
        }
    }

    /**
     * Turns any value into a quoted JS string literal that can go inside a "javascript:" URL.
     * String.valueOf turns null into "null". "%" is escaped because loadUrl decodes percent
     * sequences. U+2028 and U+2029 are escaped because they are valid in JSON but end a line in
     * older JavaScript string literals.
     */
    private static String toJsStringLiteral(Object value) {
        return JSON.toJSONString(String.valueOf(value))
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    public void onEvent(ReplyConfigEvent event) {
        if (event.getTag().equals(pageTitle)) {
            // The reply settings are only kept when the tag matches, and they replace the defaults
            // 0, 2 and 0.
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

    public void onEvent(PublishCancelEvent event) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        String sid = "" + event.getSid();
        String uid = "" + UserManager.getInstance().getUid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sid", sid);
        jsonObject.put("uid", uid);
        // pageUrl serves here as the JS callback name. sid and uid are sent as strings.
        JsCallbackHelper.callback(getIWebview(), 1, jsonObject.toString(), pageUrl);
        LogUtil.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    public void onEvent(PublishFailEvent event) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        String paiName = ConfigHelper.getPaiName(mContext) + "发布失败";
        jsonObject.put("error", "" + paiName);
        // Failure is reported with status 0, and the message uses the configured circle name.
        JsCallbackHelper.callback(getIWebview(), 0, jsonObject.toJSONString(), pageUrl);
        LogUtil.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    public void onEvent(PostSideEvent event) {
        if (!pageTitle.equals(event.getTag())) {
            return;
        }
        pageUrl = event.getFunctionName();
    }

    public void onEvent(PublishSuccessEvent event) {
        if (TextUtils.isEmpty(extraText)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "帖子发布失败");
        JsCallbackHelper.callback(getIWebview(), 2, jsonObject.toString(), extraText);
        LogUtil.e("UploadForumFailedlEvent", "帖子发布失败");
    }

    public void onEvent(ForumRefreshEvent event) {
        if (TextUtils.isEmpty(extraText)) {
            return;
        }
        // Each value is stringified with "" +, so a null field is sent as "null" and never left
        // out.
        String tid = "" + event.getTid();
        String fid = "" + event.getFid();
        String title = "" + event.getTitle();
        String uid = "" + UserManager.getInstance().getUid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tid", tid);
        jsonObject.put("fid", fid);
        jsonObject.put("title", title);
        jsonObject.put("uid", uid);
        JsCallbackHelper.callback(getIWebview(), 1, jsonObject.toString(), extraText);
        LogUtil.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtil.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        // Because of "" +, a null function name becomes "null" and passes this check. Only an
        // empty string stops here.
        String functionName = "" + event.getFunctionName();
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        if (!pageTitle.equals(event.getFromTag())) return;
        JsCallbackHelper.callback(getIWebview(), 1, "", event.getFunctionName());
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
        // Only isSuccess 1 counts as success. Anything else answers status 0 with an empty object.
        if (event.getIsSuccess() == 1) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getDisplayEntity().getGiftName());
            jsonObject.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackHelper.callback(getIWebview(), 1, jsonObject.toString(), event.getJsCallbackName());
            LogUtil.d("赠送礼物成功");
        } else {
            JSONObject jsonObject = new JSONObject();
            JsCallbackHelper.callback(getIWebview(), 0, jsonObject.toString(), event.getJsCallbackName());
            LogUtil.d("赠送礼物失败");
        }
    }

    public void onEvent(RedPacketEvent event) {
        // Only red packets aimed at a post count, and only when their target id, written as a
        // decimal string, equals threadId.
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
        JsCallbackHelper.callback(getIWebview(), event.getState(), event.getJsonUrls(), event.getFunctionName());
    }

    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(pageTitle)) {
            return;
        }
        LogUtil.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event.getJsCallbackName());
        contentText = event.getWord();
        imageTag = event.getJsCallbackName();
        // The word and callback name are stored even when the word is empty. An empty word is
        // answered with status 2 and an error message.
        if (!TextUtils.isEmpty(contentText)) {
            JsCallbackHelper.callback(getIWebview(), 1, "", imageTag);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "口令不能为空哦");
            JsCallbackHelper.callback(getIWebview(), 2, jsonObject.toString(), imageTag);
        }
    }

    public void onEvent(JsAddRedPacketEvent event) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("order_id", event.getOrder_id());
        jsonObject.put("package_id", event.getPackage_id());
        JsCallbackHelper.callback(getIWebview(), 1, jsonObject.toString(), event.getFuncationName());
    }

    public void onEvent(final ReplyRequestEvent event) {
        if (pageTitle.equals(event.getTag())) {
            // If the limit check returns true, the reply dialog is not opened.
            if (FaceAuthLimitUtil.instance.checkLimit(1)) {
                return;
            }
            // These values go with the dialog so the reply result can be sent back to this page's
            // callback.
            final Map<String, String> map = new HashMap<>();
            map.put("additionalParams", event.getAdditionalParams());
            map.put("requestUrl", event.getRequestUrl());
            map.put("callbackName", event.getJsCallbackName());
            map.put("jsTag", pageTitle);
            openCommentDialog("", "回复 ", getReplyHint(), "0", event.getPostId(), 2, map);
        }
    }

    public void onEvent(CustomForumReplyEvent event) {
        if (pageTitle.equals(event.getTag())) {
            likeState++;
            tv_reply_num.setText(formatCount(likeState+""));
            // The reply's callback parameters are sent back with is_anonymous added.
            JSONObject callbackParams = JSON.parseObject(event.getCallbackParams());
            callbackParams.put("is_anonymous", event.getAnonymous());
            JsCallbackHelper.callbackWithData(getIWebview(), callbackParams.toString(), event.getCallbackName());
        }
    }

    public void onEvent(UpdateInsipreTask task) {
        if (pageTitle.equals(task.getTag())) {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }

    public void onEvent(CusShareEvent event) {
        List<CusShareEntity> list = event.getList();
        // This handler has no tag check and relies on shareHelper already being set.
        shareHelper.setCustomShareList(list);
        shareHelper.show(getIWebview());
    }

    public void onEvent(FullVideoSizeEvent event) {
        LogUtil.e("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event.getHeight());
        // This only runs while a custom full-screen view is showing. Landscape is forced only when
        // width is greater than height, so 1920×1080 switches and 1080×1920 or a square does not.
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
            RewardAdUtil.instance.preloadInspire(mContext, event.getType(), pageTitle);
        }
    }

    public void onEvent(InspireVideoEvent event) {
        LogUtil.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (pageTitle.equals(event.getTag())) {
            // The callback name is stored because the reward result comes back later through
            // RewardCallbackEvent.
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
            // This is cleared so the next video does not count on an old preload.
            hasPreload = false;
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
            // Success shows a fixed message and error shows the text from the saver. The two use
            // different context accessors.
            ImageSaveUtil.saveImage(event.getImageUrl(), new ImageSaveUtil.SaveCallback() {
                @Override
                public void onSuccess(String s) {
                    Toast.makeText(accessContext(SystemPostActivity.this), "图片保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String s) {
                    Toast.makeText(accessActivityContext(SystemPostActivity.this), s, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
