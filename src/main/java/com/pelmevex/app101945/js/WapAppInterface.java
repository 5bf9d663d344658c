/*
 * Connects JavaScript in a forum thread web page to native Android code. The page calls the
 * @JavascriptInterface methods, and most of them switch to the UI thread with runOnUiThread. From
 * there they post an event on the application's shared bus, open an activity or URL, or show a
 * toast or copy to the clipboard. Commenting, following, liking and reporting first check the
 * login state and open the login screen when no user is signed in. The setters store thread
 * context that only openUrl reads, so they should run before the page can call it.
 */
package com.pelmevex.app101945.js;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.SystemPostActivity;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.util.ErrorCodeNotifier;
import com.pelmevex.app101945.util.UrlJumper;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import account.AccountManager;

import com.pelmevex.app101945.event.ForumPageStateEvent;
import com.pelmevex.app101945.event.forum.FollowUserEvent;
import com.pelmevex.app101945.event.forum.ForumDeprecatedEvent;
import com.pelmevex.app101945.event.forum.ForumFinishEvent;
import com.pelmevex.app101945.event.forum.ForumLikeEvent;
import com.pelmevex.app101945.event.forum.ForumPageEvent;
import com.pelmevex.app101945.event.forum.ForumReplyEvent;
import com.pelmevex.app101945.event.forum.ForumReportEvent;
import com.pelmevex.app101945.event.forum.ForumTotalPageEvent;
import com.pelmevex.app101945.event.forum.PostReplyEvent;

import user.UserManager;

import config.UrlConfig;

import wapevent.CancelReplyEvent;
import jsevent.RewardListEvent;

import browser.IWebview;

/**
 * Holds one activity and one web view. The JS-facing methods use the activity to reach the UI
 * thread and as the context for intents, toasts and URL jumps.
 */
public class WapAppInterface {
    private static final String TAG = "WapAppInterface";
    private Activity activity;
    private IWebview iWebView;
    /**
     * Set at construction or through setTag. It is sent only as "wap_tag" in the openUrl bundle,
     * and it is separate from getTag(), which reads the web view's own tag.
     */
    private String mTag;
    /**
     * Thread context for openUrl. All four values stay 0 until the matching setter runs, so an
     * openUrl call before that forwards zeros.
     */
    private int tid = 0;
    private int mFid = 0;
    private int mAuthorId = 0;
    private int mIsAnonymous = 0;

    public WapAppInterface(Activity activity, IWebview iWebView, String mTag) {
        this.activity = activity;
        this.iWebView = iWebView;
        this.mTag = mTag;
    }

    /**
     * Returns the web view's view tag as a string, or "" when no web view was given. Every event
     * posted below is stamped with this value, which names the web view the call came from.
     */
    private String getTag() {
        if (this.iWebView != null) {
            return "" + this.iWebView.getIView().getTag().toString();
        }
        return "";
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, not the main thread, so
     * each handler here moves its work onto the UI thread before touching views or the bus.
     */
    @JavascriptInterface
    public void changeReadStatus(final int isSeeMaster, final int supportOrder, final int replyOrder) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ForumPageStateEvent event = new ForumPageStateEvent();
                // isSeeMaster becomes the filter type, supportOrder the sort mode and replyOrder
                // the sort type. Swapping these setters would apply the page's choices to the
                // wrong settings.
                event.setFilterType(isSeeMaster);
                event.setSortMode(supportOrder);
                event.setSortType(replyOrder);
                event.setTag("" + WapAppInterface.this.getTag());
                MyApplication.getBus().post(event);
            }
        });
    }

    /**
     * Posts a cancel event that carries only the web view tag. No login check is made.
     */
    @JavascriptInterface
    public void client_cancel_reply() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("client_cancel_reply", "client_cancel_reply");
                CancelReplyEvent event = new CancelReplyEvent();
                event.setTag("" + WapAppInterface.this.getTag());
                MyApplication.getBus().post(event);
            }
        });
    }

    /**
     * Reply to a given post, gated on login. When the user is signed in, the post id, replied
     * author id, author name and reply name go out on the bus. Otherwise the login screen opens
     * and nothing is queued, so the page has to call again after login.
     */
    @JavascriptInterface
    public void client_comment_user(final String pid, final String r_authorid, final String r_author, final String r_replyname, final String extra) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Errors from building or posting the event or from starting the activity are
                // caught and printed, so they do not propagate out of the UI-thread runnable.
                try {
                    LogUtil.e("client_comment_user", "评论当前帖子");
                    if (UserManager.getInstance().isLogin()) {
                        ForumReplyEvent event = new ForumReplyEvent(pid, r_authorid, r_author, r_replyname);
                        event.setTag("" + WapAppInterface.this.getTag());
                        MyApplication.getBus().post(event);
                        return;
                    }
                    Intent intent = new Intent(WapAppInterface.this.activity, LoginActivity.class);
                    WapAppInterface.this.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Touches only the log, so unlike the other JS handlers it stays on the calling thread.
     */
    @JavascriptInterface
    public void client_enable_loadmore() {
        LogUtil.e("QfWapJsScope", "收到client_enable_loadmore");
    }

    /**
     * isfollow and the page's callback function name travel unchanged in the event. A signed-out
     * user is sent to the login screen instead.
     */
    @JavascriptInterface
    public void client_follow_user(final int isfollow, final String jsCallbackName) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserManager.getInstance().isLogin()) {
                    FollowUserEvent event = new FollowUserEvent(isfollow, jsCallbackName);
                    event.setTag("" + WapAppInterface.this.getTag());
                    MyApplication.getBus().post(event);
                    return;
                }
                LogUtil.e("client_follow_user", "is not login");
                Intent intent = new Intent(WapAppInterface.this.activity, LoginActivity.class);
                WapAppInterface.this.activity.startActivity(intent);
            }
        });
    }

    /**
     * Legacy call that hands over the whole thread header at once: ids, title, like and favourite
     * flags, delete permission, share data and reply count.
     */
    @Deprecated
    @JavascriptInterface
    public void client_get_params4Android(final int fid, final int tid, final int authorid, final String threadTitle, final int isping, final int isfavor, final int can_del, final String sharelink, final String shareimg, final String sharecontent, final String replynum) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The event constructor takes can_del last, after replynum, unlike the order
                    // the page passes it. Keep this argument order when editing.
                    ForumDeprecatedEvent event = new ForumDeprecatedEvent(fid, tid, authorid, threadTitle, isping, isfavor, sharelink, shareimg, sharecontent, replynum, can_del);
                    event.setTag("" + WapAppInterface.this.getTag());
                    MyApplication.getBus().post(event);
                    LogUtil.e("client_get_params4Android", "fid==>" + fid + "\nid==>" + tid + "\nauthorid==>" + authorid + "\nthreadTitle==>" + threadTitle + "\nisping==>" + isping + "\nisfavor==>" + isfavor + "\nsharelink==>" + sharelink + "\nshareimg==>" + shareimg + "\nsharecontent==>" + sharecontent + "\nreplynum==>" + replynum + "\ncan_del==>" + can_del);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Legacy call that posts the page count and like count unchanged; for example, totalpage 5 and
     * pingnum 12 arrive in the event as 5 and 12.
     */
    @Deprecated
    @JavascriptInterface
    public void client_get_totalpage(final int totalpage, final int pingnum) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("client_get_totalpage", "收到client_get_totalpage==》" + totalpage + "\npingnum==>" + pingnum);
                    ForumTotalPageEvent event = new ForumTotalPageEvent(totalpage, pingnum);
                    event.setTag("" + WapAppInterface.this.getTag());
                    MyApplication.getBus().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like action, gated on login the same way as commenting. The callback name goes into the
     * event.
     */
    @JavascriptInterface
    public void client_ping_thread(final String jsCallbackName) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserManager.getInstance().isLogin()) {
                    LogUtil.e("client_ping_thread", "点赞");
                    ForumLikeEvent event = new ForumLikeEvent(jsCallbackName);
                    event.setTag("" + WapAppInterface.this.getTag());
                    MyApplication.getBus().post(event);
                    return;
                }
                Intent intent = new Intent(WapAppInterface.this.activity, LoginActivity.class);
                WapAppInterface.this.activity.startActivity(intent);
            }
        });
    }

    /**
     * Reports a reply, identified by pid and its author id. A signed-out user gets the login
     * screen and no report is posted.
     */
    @JavascriptInterface
    public void client_report_userping(final String pid, final String r_authorid) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("client_report_thread", "举报当前帖子pid==>" + pid + "==>authorid==>" + r_authorid);
                    if (UserManager.getInstance().isLogin()) {
                        ForumReportEvent event = new ForumReportEvent(pid, r_authorid);
                        event.setTag("" + WapAppInterface.this.getTag());
                        MyApplication.getBus().post(event);
                        return;
                    }
                    Intent intent = new Intent(WapAppInterface.this.activity, LoginActivity.class);
                    WapAppInterface.this.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Puts the text on the system clipboard under the label "text" and shows a short toast.
     * "clipboard" is the value of Context.CLIPBOARD_SERVICE, and 0 is Toast.LENGTH_SHORT.
     */
    @JavascriptInterface
    public void contentCopy(final String content) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ClipboardManager) WapAppInterface.this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", content));
                Toast.makeText(WapAppInterface.this.activity, "复制成功", 0).show();
            }
        });
    }

    /**
     * Posts a PostReplyEvent stamped only with the tag. Unlike client_comment_user, it makes no
     * login check.
     */
    @JavascriptInterface
    public void jumpForumComment() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("QfWapH5JsScope", "收到jumpForumComment");
                    PostReplyEvent jumpForumCommentEvent = new PostReplyEvent();
                    jumpForumCommentEvent.setTag("" + WapAppInterface.this.getTag());
                    MyApplication.getBus().post(jumpForumCommentEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens SystemPostActivity directly. The tid parameter shadows the tid field, so the thread id
     * comes from the page, not from setTid.
     */
    @JavascriptInterface
    public void jumpThreadTargetReply(final int tid, final int replyId) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WapAppInterface.this.activity, SystemPostActivity.class);
                // Both extras are Strings, not ints: tid 123 and replyId 45 become "123" and "45",
                // so the receiving screen has to read them with getStringExtra.
                intent.putExtra("tid", "" + tid);
                intent.putExtra("reply_id", "" + replyId);
                WapAppInterface.this.activity.startActivity(intent);
            }
        });
    }

    /**
     * The page reports an error of the given type, which is posted unchanged in a
     * ForumFinishEvent.
     */
    @JavascriptInterface
    public void jump_from_error(final int type) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("jump_from_error", "jump_from_error");
                ForumFinishEvent event = new ForumFinishEvent(type);
                event.setTag("" + WapAppInterface.this.getTag());
                MyApplication.getBus().post(event);
            }
        });
    }

    /**
     * Admin-only action. Non-admins get a toast; admins are sent to the reply-management page.
     */
    @JavascriptInterface
    public void manageComment(final int replyId) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Zero means the current user is not an admin
                if (AccountManager.getInstance().getIsAdmin() == 0) {
                    Toast.makeText(WapAppInterface.this.activity, "只有管理员可以进行此操作哦~", 0).show();
                    return;
                }
                // The URL is the configured manage-reply address with the reply id appended as
                // pid; replyId 45 gives the base address followed by "?pid=45". No bundle is
                // passed.
                UrlJumper.jumpToUrl(WapAppInterface.this.activity, UrlConfig.getUrl(UrlConfig.MANAGE_REPLY) + "?pid=" + replyId, null);
            }
        });
    }

    /**
     * Routes a URL from the page. An empty value shows a toast, links with the app's own prefix go
     * through UrlJumper.jump, and any other link opens with the thread context bundle.
     */
    @JavascriptInterface
    public void openUrl(final String url) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("QfWapJsScope", "收到openUrl==>" + url);
                if (!StringUtils.isEmpty(url)) {
                    // Links with the app's own scheme are routed inside the app
                    if (url.startsWith(WapAppInterface.this.activity.getString(R.string.app_name_pinyin))) {
                        UrlJumper.jump(WapAppInterface.this.activity, url, false);
                        return;
                    }
                    // The bundle copies the values stored by the setters. Key spellings such as
                    // "fourm_author_id" must match what the opened screen reads, so keep them
                    // verbatim.
                    Bundle bundle = new Bundle();
                    bundle.putInt("fid", WapAppInterface.this.mFid);
                    bundle.putInt("tid", WapAppInterface.this.tid);
                    bundle.putString("wap_tag", WapAppInterface.this.mTag);
                    bundle.putInt("fourm_author_id", WapAppInterface.this.mAuthorId);
                    bundle.putInt("is_anonymous", WapAppInterface.this.mIsAnonymous);
                    UrlJumper.jumpToUrl(WapAppInterface.this.activity, url, bundle);
                    return;
                }
                Toast.makeText(WapAppInterface.this.activity, "参数不能为空哦", 0).show();
            }
        });
    }

    /**
     * Posts a RewardListEvent stamped with the tag, inside the same catch-and-print guard as the
     * other handlers.
     */
    @JavascriptInterface
    public void rewardTopList(final int id, final String name, final String avator) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("QfWapJsScope", "rewardTopList");
                    // The thread page opens the thread's reward ranking.
                    RewardListEvent event = new RewardListEvent();
                    event.setTag("" + WapAppInterface.this.getTag());
                    MyApplication.getBus().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These setters fill the context that openUrl copies into its bundle, so call them once the
     * thread's data is known.
     */
    public void setAnonymous(int mIsAnonymous) {
        this.mIsAnonymous = mIsAnonymous;
    }

    public void setAuthorId(int mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    public void setFid(int mFid) {
        this.mFid = mFid;
    }

    /**
     * Replaces the value sent as "wap_tag" but does not change getTag(), which always reads the
     * web view.
     */
    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    /**
     * Passes the page's text unchanged to ErrorCodeNotifier on the UI thread.
     */
    @JavascriptInterface
    public void showUnTrust(final String text) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ErrorCodeNotifier.show(WapAppInterface.this.activity, text);
            }
        });
    }

    /**
     * The page number is forwarded unchanged; page 3 posts a ForumPageEvent with page 3 and the
     * web view tag.
     */
    @JavascriptInterface
    public void updatePage(final int page) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ForumPageEvent event = new ForumPageEvent();
                event.setTag("" + WapAppInterface.this.getTag());
                event.setPage(page);
                MyApplication.getBus().post(event);
            }
        });
    }
}
