package com.pelmevex.app101945.entity.pai.newpai;

public class PaiReplyCallBackEntity {

    public int id;

    /**
     * reply may be null, and id reads 0 when absent, so 0 cannot be told apart from an unset id.
     */
    public PaiReplyResultEntity reply;

    /** The commented item's reply count after this reply, as the server counts it. */
    public String reply_num;

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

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
