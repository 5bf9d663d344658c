package com.qianfanyun.base.wedgit;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app101945.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.apiservice.ReplyService;
import com.qianfanyun.base.entity.BaseEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;

/**
 * The comment composer of a video or pai post: a comment on the post (replyId 0) or a reply to a
 * comment. type is the kind of post (set before showing).
 */
public class VideoCommentView extends BaseReplyView {

    private int targetId;
    private int replyId;
    private int type;
    private Function1<PaiReplyCallBackEntity, Unit> onReplySuccess;

    public void setType(int type) {
        this.type = type;
    }

    /** Shows the composer; name is whom the reply goes to, content the text replied to. */
    public void show(FragmentManager fragmentManager, int targetId, int replyId, String name, String content,
                     boolean showEmoji, int anonymousType) {
        this.targetId = targetId;
        this.replyId = replyId;
        showComposer(fragmentManager, "回复 " + name, content);
    }

    public void showReply(FragmentManager fragmentManager, int targetId, int replyId, String name, String content,
                          boolean showEmoji, int anonymousType) {
        show(fragmentManager, targetId, replyId, name, content, showEmoji, anonymousType);
    }

    public void setOnReplySuccess(Function1<PaiReplyCallBackEntity, Unit> listener) {
        this.onReplySuccess = listener;
    }

    public void setOnReplySuccessListener(Function1<PaiReplyCallBackEntity, Unit> listener) {
        setOnReplySuccess(listener);
    }

    @Override
    protected Call<BaseEntity<PaiReplyCallBackEntity>> createCall(ReplyService service, String text) {
        return service.replyPai(targetId, replyId, text, type);
    }

    @Override
    protected void onReplied(PaiReplyCallBackEntity reply) {
        if (onReplySuccess != null) {
            onReplySuccess.invoke(reply);
        }
    }
}
