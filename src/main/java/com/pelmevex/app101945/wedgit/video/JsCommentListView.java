/*
 * Builds the comment sheet on demand. show creates a count title and a WebView loading replyUrl,
 * then passes both to VideoCommentListView.commentSheet with a click handler that runs reply.
 * reply checks sign-in and FaceAuthLimitUtil before opening JsReplyView. On success the count
 * rises, the title refreshes, the page reloads and onReplySuccess runs. titleView and webView are
 * only assigned in show, so replying relies on show having run first.
 */
package com.pelmevex.app101945.wedgit.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.pai.newpai.PaiReplyCallBackEntity;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.webviewlibrary.WebViewHelper;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import user.UserManager;

/**
 * The comments of a thread shown as a video, as the site's web page at replyUrl, in a sheet at
 * the bottom, with a box that opens the thread's reply composer (signed in, face check passed).
 * After a reply the page is loaded again and the listener told.
 */
public class JsCommentListView {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int targetId;
    private final String replyUrl;
    /**
     * Kept locally and raised by one per successful reply; the page is not asked for a new count.
     */
    private int replyNum;
    private int forumId;
    private Function0<Unit> onReplySuccess;
    private TextView titleView;
    private WebView webView;

    /** commentKey: the page's key for its comment list (already part of replyUrl here). */
    public JsCommentListView(Context context, FragmentManager fragmentManager, int replyNum, int targetId, String commentKey, String replyUrl) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.replyNum = replyNum;
        this.targetId = targetId;
        this.replyUrl = replyUrl;
    }

    /**
     * Passed to JsReplyView with each reply; stays 0 unless set first.
     */
    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setOnReplySuccess(Function0<Unit> listener) {
        this.onReplySuccess = listener;
    }

    public void show() {
        // 12dp in pixels for the title padding.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);
        // titleView must exist before showCount writes into it.
        showCount();
        webView = new WebView(context);
        webView.loadUrl(replyUrl);
        box.addView(titleView);
        // Each show builds the sheet anew with fresh title and page views; the click listener
        // opens the reply flow.
        VideoCommentListView.commentSheet(context, box, webView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply();
            }
        }).show();
    }

    private void showCount() {
        // Any count of zero or less shows the empty text; a count of 3 shows "3条评论".
        titleView.setText(replyNum > 0 ? replyNum + "条评论" : "暂无评论");
    }

    private void reply() {
        // Not signed in: send the user to login and stop here.
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.gotoLogin(context);
            return;
        }
        // When FaceAuthLimitUtil reports a limit, nothing opens.
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        ReplyConfig config = new ReplyConfig();
        config.page_title_pre = "回复 ";
        config.page_title_after = "楼主";
        config.contentPlaceholder = context.getString(R.string.video_comment_hint);
        JsReplyView replyView = new JsReplyView();
        replyView.setOnReplyListener(new JsReplyView.OnReplyListener() {
            @Override
            public void onReply(PaiReplyCallBackEntity reply) {
                // The count and title update before the reload, so the header is right before the
                // page refreshes.
                replyNum++;
                showCount();
                webView.reload();
                if (onReplySuccess != null) {
                    onReplySuccess.invoke();
                }
            }
        });
        // forumId and targetId tie the reply to this thread; the remaining arguments are fixed
        // values.
        replyView.show(fragmentManager, config, WebViewHelper.getBaseUrl(context), true, 0, forumId, targetId, "0", "", "0", "", null);
    }
}
