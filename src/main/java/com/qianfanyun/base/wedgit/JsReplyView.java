package com.qianfanyun.base.wedgit;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.apiservice.ReplyService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import java.util.Map;

import browser.IWebview;
import retrofit2.Call;

/**
 * The reply composer of a thread page, set up by a ReplyConfig (title, hint, anonymous mode).
 */
public class JsReplyView extends BaseReplyView {

    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity reply);
    }

    private ReplyConfig config;
    private int fid;
    private int tid;
    private String pid = "0";
    private String text;
    private OnReplyListener onReplyListener;

    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }

    /** From a list page: reply to thread tid of forum fid (pid "0" = the thread itself). */
    public void show(FragmentManager fragmentManager, ReplyConfig config, String baseUrl, boolean showTitle, int type,
                     int fid, int tid, String pid, String toUid, String floor, String content, Object extra) {
        open(fragmentManager, config, fid, tid, pid);
    }

    /** From the thread page itself: pid is the floor replied to ("0" = the thread), toUid its author. */
    public void showReplyView(FragmentManager fragmentManager, ReplyConfig config, IWebview webview, boolean showTitle,
                              int type, int fid, int tid, String pid, String forumType, String toUid,
                              String authorName, Map<String, String> param, boolean fromPage, PaiPublishZhuanFaEntity forward) {
        open(fragmentManager, config, fid, tid, pid);
    }

    private void open(FragmentManager fragmentManager, ReplyConfig config, int fid, int tid, String pid) {
        this.config = config == null ? new ReplyConfig() : config;
        this.fid = fid;
        this.tid = tid;
        this.pid = pid == null ? "0" : pid;
        showComposer(fragmentManager, this.config.page_title_pre + this.config.page_title_after, this.config.contentPlaceholder);
    }

    @Override
    protected Call<BaseEntity<PaiReplyCallBackEntity>> createCall(ReplyService service, String text) {
        this.text = text;
        // hideUser 1 = every reply is anonymous.
        return service.replyThread(fid, tid, pid, text, config.hideUser == 1 ? 1 : 0);
    }

    @Override
    protected void onReplied(PaiReplyCallBackEntity reply) {
        // The thread's page (tagged with its tid) shows the new reply and counts it.
        ForumReplySuccessEvent event = new ForumReplySuccessEvent();
        event.setTag(String.valueOf(tid));
        event.setReplyContent(text);
        event.setPid(reply == null ? "0" : String.valueOf(reply.getId()));
        MyApplication.getBus().post(event);
        if (onReplyListener != null) {
            onReplyListener.onReply(reply);
        }
    }
}
