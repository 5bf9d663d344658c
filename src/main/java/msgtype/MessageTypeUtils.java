package msgtype;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Which chat messages show as a plain text row. */
public class MessageTypeUtils {

    /** A type this version cannot show (file, call, ...): it shows as text (MessageLimits says what). */
    public static boolean showsAsText(QfMessage message) {
        return message.getType() > 5 || message.getType() < -1;
    }
}
