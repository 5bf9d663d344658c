package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app101945.activity.redpacket.RedPacketDetailsActivity;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.wangjing.utilslibrary.AppStateUtils;

/** Opens a red packet of a chat: its details page, which shows whether it can still be had. */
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
}
