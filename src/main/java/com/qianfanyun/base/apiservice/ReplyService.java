package com.qianfanyun.base.apiservice;

import com.pelmevex.app101945.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Posting replies from the reply composers.
 */
public interface ReplyService {

    /** A reply to a thread (pid 0) or to one of its replies. */
    @FormUrlEncoded
    @POST("forum/reply-thread")
    Call<BaseEntity<PaiReplyCallBackEntity>> replyThread(@Field("fid") int fid, @Field("tid") int tid,
                                                         @Field("pid") String pid, @Field("content") String content,
                                                         @Field("anonymous") int anonymous);

    /** A comment on a video or pai post (replyId 0) or a reply to one of its comments. */
    @FormUrlEncoded
    @POST("pai/reply")
    Call<BaseEntity<PaiReplyCallBackEntity>> replyPai(@Field("target_id") int targetId, @Field("reply_id") int replyId,
                                                      @Field("content") String content, @Field("type") int type);
}
