package messagelimit;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import msgtype.MessageTypeUtils;

/** Messages this version does not show: their row says so ("limitedStr" or a default text). */
public class MessageLimits {

    public static boolean isLimited(QfMessage message) {
        return MessageTypeUtils.showsAsText(message) || message.containsKey("limitedStr");
    }
}
