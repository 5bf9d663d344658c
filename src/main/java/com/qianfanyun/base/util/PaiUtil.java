package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

/**
 * Tells the other pages, over the app's event bus, about a like or a comment made on a pai item,
 * so that lists showing the same item can follow.
 */
public class PaiUtil {

    /** A comment was added to pai item targetId. */
    public static class ReplyAddedEvent {
        public final int targetId;
        public final PaiReplyEntity reply;

        public ReplyAddedEvent(int targetId, PaiReplyEntity reply) {
            this.targetId = targetId;
            this.reply = reply;
        }
    }

    public static void updateLike(int targetId, boolean liked) {
        PaiPostLikeEvent event = new PaiPostLikeEvent();
        event.setFid(targetId);
        event.setLike(liked);
        EventBusBridge.INSTANCE.post(event);
    }

    public static void addReply(int targetId, PaiReplyEntity reply) {
        EventBusBridge.INSTANCE.post(new ReplyAddedEvent(targetId, reply));
    }
}
