package com.pelmevex.app101945.entity.pai.newpai;

public class PaiReplyCallBackEntity {

    public int id;

    /**
     * reply may be null, and id reads 0 when absent, so 0 cannot be told apart from an unset id.
     */
    public PaiReplyResultEntity reply;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PaiReplyResultEntity getReply() {
        return reply;
    }

    public void setReply(PaiReplyResultEntity reply) {
        this.reply = reply;
    }
}
