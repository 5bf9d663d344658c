package com.qianfanyun.base.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.wedgit.dialog.ChatRedPacketDialog;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.wangjing.utilslibrary.AppStateUtils;

/**
 * Opens a red packet of a chat in the red packet dialog (the coin that claims it) on the top
 * screen; keeps the state of a red packet in its chat message.
 */
public class RedPacketUtils {

    public static void open(ChatRedPacketEntity entity) {
        Activity top = AppStateUtils.getTopActivity();
        if (top instanceof FragmentActivity) {
            new ChatRedPacketDialog().show3(((FragmentActivity) top).getSupportFragmentManager(), entity);
        }
    }

    /**
     * Writes the red packet's status and failure text into its chat message (red_packet of the
     * message); a chat on screen redraws it.
     */
    public static void updateMessageStatus(ChatRedPacketEntity entity) {
        QfMessage message = ConversationManager.instance.findMessage(entity.getEmMessageId());
        if (message == null || !message.containsKey("red_packet")) {
            return;
        }
        JSONObject packet = message.getFastJsonObjectExt("red_packet");
        packet.put("red_packet_status", entity.getStatus());
        packet.put("red_packet_failure_msg", entity.getFailureMsg());
        message.putExt("red_packet", packet);
        QfImClient.INSTANCE.updateMessage(message);
    }
}
