package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.redpacket.RedPacketDetailsActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.wangjing.utilslibrary.AppStateUtils;

/**
 * Opens a red packet of a chat: its details page, which shows whether it can still be had; keeps
 * the state of a red packet in its chat message.
 */
public class RedPacketUtils {

    public static void open(ChatRedPacketEntity entity) {
        Context context = AppStateUtils.getTopActivity() != null ? AppStateUtils.getTopActivity() : AppStateUtils.getContext();
        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
        intent.putExtra("pid", entity.getPid());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Writes the red packet's status and failure text into its chat message (red_packet of the message). */
    public static void updateMessageStatus(ChatRedPacketEntity entity) {
        QfMessage message = ConversationManager.instance.findMessage(entity.getEmMessageId());
        if (message == null || !message.containsKey("red_packet")) {
            return;
        }
        JSONObject packet = message.getFastJsonObjectExt("red_packet");
        packet.put("red_packet_status", entity.getStatus());
        packet.put("red_packet_failure_msg", entity.getFailureMsg());
        message.putExt("red_packet", packet);
    }
}
