/*
 * Holds one IM message as a bean that fastjson fills from server frames and writes into sent
 * frames. It also has helpers that read the free-form ext object and decode content by message
 * type. content and ext never hold null: the constructor and setters turn null or empty input into
 * "" or an empty object. Setting send_status notifies an optional per-message listener. equals and
 * hashCode compare id and ext, and ConversationManager.removeMessage relies on that when it
 * removes a message from a chat's list.
 */
package com.qianfan.qfim.db.dbhelper.model.im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * One IM message. chat_type 1 = single chat, 2 = group; type 0 cmd, 1 text, 2 image, 3 voice,
 * 4 video, 5 location; direct 0 = received, 1 = sent; send_status 2 = sent, 3 = failed.
 * ext is a JSON object of extra fields (sender name, avatar, cards, ...).
 */
public class QfMessage {

    /**
     * From this class only onSendStatusChanged is called, through setSend_status; the other
     * methods default to doing nothing.
     */
    public interface MessageSendStatusListener {
        void onSendStatusChanged(QfMessage message, int sendStatus);

        /** Upload progress (percent) of a message with a file, for listeners that show it. */
        default void onProgress(int progress) {
        }

        default void onSuccess() {
        }

        default void onError(int code, String error) {
        }
    }

    private String id;
    private int chat_type;
    private String from;
    private String to;
    private int type;
    private int send_status;
    private int status;
    private long time;
    private String content = "";
    /**
     * Kept parsed. getExt serializes it on each call and setExt parses text, so ext goes in and
     * out of the bean as a JSON string.
     */
    private com.alibaba.fastjson.JSONObject ext = new com.alibaba.fastjson.JSONObject();
    private int direct;
    private int imagePosition = -1;
    /**
     * transient, so Java serialization skips it.
     */
    private transient MessageSendStatusListener messageSendStatusListener;

    public QfMessage() {
    }

    public QfMessage(String id, int chat_type, String from, String to, int type, int send_status, int status,
                     long time, String content, String ext, int direct) {
        this.id = id;
        this.chat_type = chat_type;
        this.from = from;
        this.to = to;
        this.type = type;
        this.send_status = send_status;
        this.status = status;
        this.time = time;
        // Storing "" for null means getContent never returns null and a text message's content
        // object always has text.
        this.content = content == null ? "" : content;
        // Going through setExt means null or "" ext text yields an empty object rather than null.
        setExt(ext);
        this.direct = direct;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
        // The listener fires on every call, even when the value is unchanged.
        if (messageSendStatusListener != null) {
            messageSendStatusListener.onSendStatusChanged(this, send_status);
        }
    }

    /** Read state: 2 = read, 1 = unread. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    /**
     * The content decoded by type: text (1) as QfTextMessageContent; picture, voice, video and
     * location (2-5) parsed from the content JSON; null for other types or unreadable content.
     */
    public Object getContentObject() {
        // Malformed content JSON makes fastjson throw a RuntimeException, which is turned into
        // null; for example, type 2 with content "hello" gives null.
        try {
            switch (type) {
                case 1:
                    QfTextMessageContent text = new QfTextMessageContent();
                    // Text messages keep their raw content, which is not parsed as JSON.
                    text.setMessageText(content);
                    return text;
                case 2:
                    return JSON.parseObject(content, QfImageMessageContent.class);
                case 3:
                    return JSON.parseObject(content, QfVoiceMessageContent.class);
                case 4:
                    return JSON.parseObject(content, QfVideoMessageContent.class);
                case 5:
                    return JSON.parseObject(content, QfLocationMessageContent.class);
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getExt() {
        // Serialized fresh on each call, so values added through putExt show up in the next
        // getExt.
        return ext.toJSONString();
    }

    public void setExt(String ext) {
        // TextUtils.isEmpty treats null and "" alike; both end as an empty object.
        com.alibaba.fastjson.JSONObject parsed = TextUtils.isEmpty(ext) ? null : JSON.parseObject(ext);
        this.ext = parsed == null ? new com.alibaba.fastjson.JSONObject() : parsed;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public void setMessageSendStatusListener(MessageSendStatusListener listener) {
        this.messageSendStatusListener = listener;
    }

    public boolean containsKey(String key) {
        return ext.containsKey(key);
    }

    public void putExt(String key, Object value) {
        ext.put(key, value);
    }

    /** The ext value as text; "" when absent. */
    public String getStringExt(String key) {
        // getString turns non-text values into text, so a stored 5 comes back as "5".
        String value = ext.getString(key);
        return value == null ? "" : value;
    }

    /** The ext value as a number; 0 when absent or not a number. */
    public int getIntExt(String key) {
        try {
            // getInteger converts "12" to 12; text that is not a number throws and ends as 0.
            Integer value = ext.getInteger(key);
            return value == null ? 0 : value;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The ext value as a JSON object; null when absent or not an object. */
    public JSONObject getJsonObjectExt(String key) {
        Object value = ext.get(key);
        if (value == null) {
            return null;
        }
        try {
            // A string value is parsed, and any other value is re-serialized first, so "{\"a\":1}"
            // and a stored object {a:1} give the same result. Text that is not an object raises
            // JSONException and gives null.
            return new JSONObject(value instanceof String ? (String) value : JSON.toJSONString(value));
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArray getJsonArrayExt(String key) {
        Object value = ext.get(key);
        if (value == null) {
            return null;
        }
        try {
            // Same conversion as getJsonObjectExt, but for arrays; a value that is not an array
            // gives null.
            return new JSONArray(value instanceof String ? (String) value : JSON.toJSONString(value));
        } catch (JSONException e) {
            return null;
        }
    }

    public com.alibaba.fastjson.JSONObject getFastJsonObjectExt(String key) {
        Object value = ext.get(key);
        // A stored fastjson object is returned itself, not copied, so changes to it change ext. A
        // string is parsed anew on each call, and any other type gives null.
        if (value instanceof com.alibaba.fastjson.JSONObject) {
            return (com.alibaba.fastjson.JSONObject) value;
        }
        return value instanceof String ? JSON.parseObject((String) value) : null;
    }

    /** The same message: equal ids and equal ext (marker messages have no id). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QfMessage)) {
            return false;
        }
        QfMessage other = (QfMessage) o;
        // Two messages with null ids are equal whenever their ext objects are equal.
        return Objects.equals(id, other.id) && ext.equals(other.ext);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal messages hash alike.
        return Objects.hash(id, ext);
    }
}
