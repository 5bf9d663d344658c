package com.pelmevex.app101945.util;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** A chat message in one short line, as a quote or a list shows it. */
public class MessageSummaryUtil {

    public static String getSummary(QfMessage message) {
        switch (message.getType()) {
            case 1:
                return message.getContent();
            case 2:
                return "[图片]";
            case 3:
                return "[语音]";
            case 4:
                return "[视频]";
            case 5:
                return "[位置]";
            default:
                return "[消息]";
        }
    }
}
