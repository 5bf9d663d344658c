package com.pelmevex.app101945.easemob.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMMessage;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

import user.UserManager;

/**
 * The older screens' chat sender (Easemob's chat types), handed on to the app's IM (QfImClient):
 * a text with its notice (sys_msg) and links (redirct), a picture, or a link card (card). The
 * receiver is the other user's or the group's IM id; a group message carries the group's name and
 * image (groupname, groupimage). The two numbers and the flag after the receiver's avatar, 0, 0
 * and false at every call, carry nothing in this IM.
 */
public class ChatMessageSender {

    public static void sendMessage(String content, EMMessage.ChatType chatType, String receiverId, String targetName,
                                   String targetImage, int unusedA, int unusedB, boolean unusedC, JSONObject extra, JSONArray redirect) {
        QfMessage message = newMessage(1, content, chatType, receiverId, targetName, targetImage);
        if (extra != null) {
            message.putExt("sys_msg", JSON.parseObject(extra.toString()));
        }
        if (redirect != null) {
            message.putExt("redirct", JSON.parseArray(redirect.toString()));
        }
        QfImClient.INSTANCE.sendMessage(message);
    }

    public static void sendTextMessage(String text, EMMessage.ChatType chatType, String receiverId, String targetName,
                                       String targetImage, int unusedA, int unusedB, boolean unusedC, JSONObject extra) {
        sendMessage(text, chatType, receiverId, targetName, targetImage, unusedA, unusedB, unusedC, extra, null);
    }

    /** A picture at a url, or a file that is uploaded to the IM server first (off the main thread). */
    public static void sendImageMessage(EMMessage.ChatType chatType, String receiverId, String targetName, String targetImage,
                                        int unusedA, int unusedB, boolean unusedC, final String image, JSONObject extra) {
        final QfImageMessageContent content = new QfImageMessageContent();
        final QfMessage message = newMessage(2, "", chatType, receiverId, targetName, targetImage);
        if (extra != null) {
            message.putExt("sys_msg", JSON.parseObject(extra.toString()));
        }
        if (image.startsWith("http")) {
            content.setUrl(image);
            message.setContent(JSON.toJSONString(content));
            QfImClient.INSTANCE.sendMessage(message);
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image, bounds);
        content.setLocal_path(image);
        content.setWidth(bounds.outWidth);
        content.setHeight(bounds.outHeight);
        new Thread(new Runnable() {
            @Override
            public void run() {
                content.setUrl(QfImClient.INSTANCE.uploadFile(new File(image)));
                message.setContent(JSON.toJSONString(content));
                if (content.getUrl() == null) {
                    message.setSend_status(3);
                    com.qianfan.qfim.core.ConversationManager.instance.addMessage(message);
                } else {
                    QfImClient.INSTANCE.sendMessage(message);
                }
            }
        }).start();
    }

    /** The text with a card of the shared page: its picture, title, words and link (the app's own link first). */
    public static void sendLinkMessage(String text, EMMessage.ChatType chatType, String receiverId, String targetName,
                                       String targetImage, int unusedA, int unusedB, boolean unusedC, String title,
                                       String desc, String imageUrl, String direct, String link, int from) {
        QfMessage message = newMessage(1, text, chatType, receiverId, targetName, targetImage);
        com.alibaba.fastjson.JSONObject card = new com.alibaba.fastjson.JSONObject();
        card.put("icon", imageUrl);
        card.put("title", title);
        card.put("desc", desc);
        card.put("url", TextUtils.isEmpty(direct) ? link : direct);
        card.put("type", from);
        message.putExt("card", card);
        QfImClient.INSTANCE.sendMessage(message);
    }

    private static QfMessage newMessage(int type, String content, EMMessage.ChatType chatType, String receiverId,
                                        String targetName, String targetImage) {
        UserManager me = UserManager.getInstance();
        com.alibaba.fastjson.JSONObject ext = new com.alibaba.fastjson.JSONObject();
        ext.put("from_uid", String.valueOf(me.getUid()));
        ext.put("from_nickname", me.getUserName());
        ext.put("from_avatar", me.getAvatar());
        boolean group = chatType == EMMessage.ChatType.GroupChat;
        if (group) {
            ext.put("groupname", targetName);
            ext.put("groupimage", targetImage);
        }
        return new QfMessage(UUID.randomUUID().toString(), group ? 2 : 1, me.getImId(), receiverId, type, 1, 1,
                System.currentTimeMillis(), content, ext.toJSONString(), 1);
    }
}
