package com.pelmevex.app101945.activity.Chat.adapter;
import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;
import chattime.ChatTimeUtils;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.ChatActivity;
import com.pelmevex.app101945.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app101945.util.ChatDateUtils;
import com.pelmevex.app101945.util.SmileUtils;
import com.qianfan.qfim.core.IMCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.util.RedPacketUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyHelper;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import imstore.MessageStore;
import listener.NoDoubleClickListener;
import msgtype.MessageTypeUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for one chat screen. It renders the messages list and picks one row layout per message
 * from getItemViewType. Most kinds come as a pair: direct 0 is received and direct 1 is sent.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so it is shared by every adapter instance.
     */
    public static Context appContext;
    /**
     * Posted by sendRefreshMessage.
     */
    public static final int MSG_REFRESH = 2;
    public static final int ITEM_TYPE_SERVICE_SENT = 15;
    public static final int ITEM_TYPE_SERVICE_RECEIVED = 16;
    public static final int TYPE_HINT_17 = 17;
    public static final int TYPE_RECEIVED_CMD_PAIR = 18;
    public static final int TYPE_SENT_CMD_PAIR = 19;
    public static final int ITEM_TYPE_SENT_EXTRA = 31;
    public static final int ITEM_TYPE_RECEIVED_EXTRA = 32;
    public static List<FreeCopyHelper> freeCopyViews = new ArrayList<>();
    /**
     * Hashtable is synchronized and rejects null keys and values.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();
    public DownloadTask downloadTask = null;
    public Map<String, DownloadTask> downloadTasks = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public List<QfMessage> messages = new ArrayList<>();
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String token;
    public final String chatId;
    public final String toUserAvatar;
    public final String myAvatar;
    public final Handler handler;
    public final String toUserName;
    public final String eid;
    public final QfConversation conversation;
    public boolean editMode;
    public final float minWidth;
    public final float maxHeight;
    public final float minHeight;
    public final float baseSize;

    /**
     * 撤回消息包装类
     */
    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            recallText = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * 群系统通知 包装类
     */
    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeViewHolder(View goods) {
            super(goods);
            timestamp = (TextView) goods.findViewById(R.id.timestamp);
            groupNotice = (TextView) goods.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * 刷新发送状态
     *
     * @param position
     * @param pbSend
     * @param ivSendFail
     */
    public final void updateSendStatus(final int position, ProgressBar pbSend, ImageView ivSendFail) {
        // Only sent messages (direct 1) change these views. Received rows leave the progress bar
        // and the fail icon as they were.
        final QfMessage message = messages.get(position);
        if (message.getDirect() == 1) {
            switch (message.getSend_status()) {
                case 2:
                    pbSend.setVisibility(View.GONE);
                    ivSendFail.setVisibility(View.GONE);
                    break;
                // Status 3 shows the fail icon, and tapping it resends. The listener keeps the
                // position from bind time, so the resend refers to that index.
                case 3:
                    pbSend.setVisibility(View.GONE);
                    ivSendFail.setVisibility(View.VISIBLE);
                    ivSendFail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.resendMessage(ChatActivityAdapter.this, message, position);
                        }
                    });
                    break;
                // Any status other than 2 or 3 counts as still sending and shows the spinner.
                default:
                    pbSend.setVisibility(View.VISIBLE);
                    ivSendFail.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    /**
     * 显示消息时间，与上一条时间相近时隐藏
     */
    public final void setTimestamp(TextView view, int position) {
        long sendTime = messages.get(position).getSend_time();
        // The first row always shows its time. A later row hides it when its send time is within
        // ChatTimeUtils' interval of the row above, and shows it when the row above is null.
        if (position == 0) {
            view.setText(ChatDateUtils.formatChatTime(new Date(sendTime)));
            view.setVisibility(View.VISIBLE);
        } else {
            QfMessage previous = messages.get(position - 1);
            if (previous != null && ChatTimeUtils.isWithinInterval(sendTime, previous.getSend_time())) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(ChatDateUtils.formatChatTime(new Date(sendTime)));
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void sendRefreshMessage() {
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * 撤回消息
     *
     * @param holder
     * @param position
     * @param message
     */
    public final void bindRecall(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        RecallViewHolder recallViewHolder = (RecallViewHolder) holder;
        bindTimestamp(recallViewHolder.timeText, position);
        // A sent recall shows the fixed string resource. A received recall shows the message
        // content unchanged.
        if (message.getDirect() == 1) {
            recallViewHolder.recallText.setText(appContext.getString(R.string.send_recall));
        } else {
            String nickname = message.getContent();
            recallViewHolder.recallText.setText(nickname);
        }
    }

    /**
     * 打开红包
     */
    public final void showRedPacket(QfMessage message) {
        // Message 4 is posted before the fast-click guard, so it goes out even when a repeated tap
        // is dropped.
        handler.sendEmptyMessage(4);
        if (ClickUtils.isFastClick()) {
            return;
        }
        try {
            JSONObject redPacket;
            if (message.containsKey("red_packet")) {
                redPacket = message.getJsonObjectExt("red_packet");
            } else {
                redPacket = null;
            }
            // A message without a red_packet object does nothing.
            if (redPacket == null) {
                return;
            }
            // Missing fields default to id 0, status 0 and empty text, so a partial object still
            // opens.
            int packetId = redPacket.has("red_packet_id") ? redPacket.getInt("red_packet_id") : 0;
            String packetMsg = redPacket.has("red_packet_msg") ? redPacket.getString("red_packet_msg") : "";
            int status = 0;
            if (redPacket.has("red_packet_status")) {
                status = redPacket.getInt("red_packet_status");
            }
            String failureMsg = "";
            if (redPacket.has("red_packet_failure_msg")) {
                failureMsg = redPacket.getString("red_packet_failure_msg");
            }
            ChatRedPacketEntity entity = new ChatRedPacketEntity();
            entity.setEmMessageId(message.getId());
            entity.setEid(eid);
            // chat_type 1 is treated as a one-to-one chat. Any other value is treated as a group.
            if (message.getChat_type() == 1) {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid());
                    entity.setUserName(UserManager.getInstance().getUserName());
                    entity.setUserAvatar(myAvatar);
                } else {
                    // The received sender's uid must parse as an int. A NumberFormatException is
                    // caught below, and the packet is then not opened.
                    entity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    entity.setUserName(toUserName);
                    entity.setUserAvatar(toUserAvatar);
                }
            } else {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid());
                    entity.setUserName(UserManager.getInstance().getUserName());
                    entity.setUserAvatar(myAvatar);
                } else {
                    // In groups the sender comes from the message's own from_* ext fields, not
                    // from the chat partner.
                    entity.setUid(Integer.parseInt(message.getStringExt("from_uid")));
                    entity.setUserName(message.getStringExt("from_nickname"));
                    entity.setUserAvatar(message.getStringExt("from_avatar"));
                }
            }
            entity.setPid(packetId);
            entity.setStatus(status);
            entity.setMsg(packetMsg);
            entity.setFailureMsg(failureMsg);
            RedPacketUtils.open(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return appContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry maps to view type -1 so it never matches a real layout.
        QfMessage message = messages.get(position);
        if (message == null) {
            return -1;
        }
        //系统提示
        try {
            String tipsStr = message.getStringExt("meet_tips");
            if (!StringUtils.isEmpty(tipsStr)) {
                return 41;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Messages that MessageTypeUtils treats as text skip the type switch and the ext checks,
        // and take the plain text pair: 0 received, 1 sent.
        if (MessageTypeUtils.showsAsText(message)) {
            if (message.getDirect() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
        // Only types 0 and 1 that break out of this switch reach the ext-key checks below. Types 2
        // to 5 map straight to their pair: 2 gives 3/2, 3 gives 7/6, 4 gives 9/8 and 5 gives 5/4,
        // as received/sent. An unknown type falls back to text.
        switch (message.getType()) {
            case -1:
                return 40;
            case 0:
                // For type 0, sys_msg wins at once. Other type 0 messages still reach the sys_msg
                // check further down, but only after the other ext keys have had a turn.
                if (message.containsKey("sys_msg")) {
                    return 27;
                }
                break;
            case 1:
                break;
            case 2:
                if (message.getDirect() == 0) {
                    return 3;
                } else {
                    return 2;
                }
            case 3:
                if (message.getDirect() == 0) {
                    return 7;
                } else {
                    return 6;
                }
            case 4:
                if (message.getDirect() == 0) {
                    return 9;
                } else {
                    return 8;
                }
            case 5:
                if (message.getDirect() == 0) {
                    return 5;
                } else {
                    return 4;
                }
            default:
                if (message.getDirect() == 0) {
                    return 0;
                } else {
                    return 1;
                }
        }
        // The order of these checks sets priority. The first key present decides, so a message
        // with both red_packet and card shows as a red packet.
        if (message.containsKey("sensitive_hint")) {
            return 42;
        }
        if (message.containsKey("red_packet")) {
            if (message.getDirect() == 0) {
                return 25;
            } else {
                return 26;
            }
        } else if (message.containsKey("card")) {
            if (message.getDirect() == 0) {
                return 23;
            } else {
                return 24;
            }
        } else if (message.containsKey("sayHi") && !TextUtils.isEmpty(message.getStringExt("sayHi"))) {
            if (message.getDirect() == 0) {
                return 20;
            } else {
                return 21;
            }
        } else if (message.containsKey("encounter") && message.getJsonObjectExt("encounter") != null && message.getJsonObjectExt("encounter").length() > 0) {
            if (message.getDirect() == 0) {
                return TYPE_RECEIVED_CMD_PAIR;
            } else {
                return TYPE_SENT_CMD_PAIR;
            }
        } else if (message.containsKey("sys_msg")) {
            return 27;
        }
        //群提示
        if (message.getChat_type() == 2 && TextUtils.isEmpty(message.getStringExt("from_uid"))) {
            return 22;
        } else if (message.containsKey("showType")) {
            // Any showType other than 100, 101, 200, 201 or 300 falls through to the checks below.
            int showType = message.getIntExt("showType");
            if (showType == 100) {
                return 35;
            } else if (showType == 101) {
                return 37;
            } else if (showType == 200) {
                return 36;
            } else if (showType == 201) {
                return 38;
            } else if (showType == 300) {
                return 39;
            }
        }
        if (message.containsKey("classify_temp")) {
            return 34;
        }
        if (message.containsKey("classify_info")) {
            if (message.getDirect() == 0) {
                return 33;
            } else {
                return 32;
            }
        }

        if (message.containsKey("shareInfo")) {
            // shareType 5 gets its own pair (30 received, 31 sent). Every other share type uses
            // 28/29.
            int shareType = message.getFastJsonObjectExt("shareInfo").getInteger("shareType").intValue();
            if (shareType == 5) {
                if (message.getDirect() == 0) {
                    return 30;
                } else {
                    return 31;
                }
            } else {
                if (message.getDirect() == 0) {
                    return 28;
                } else {
                    return 29;
                }
            }
        }
        //群公告
        if (message.getChat_type() == 2 && message.getIntExt("group_notice") == 1) {
            return 22;
        } else {
            if (message.getDirect() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * 系统消息绑定事件
     *
     * @param holder
     */
    public final void bindSystemMessage(final RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeViewHolder groupHolder = (GroupNoticeViewHolder) holder;
            bindTimestamp(groupHolder.timestamp, position);
            String notice = message.getContent();
            int type = 0;
            try {
                // The sys_msg text replaces the message content. If sys_msg has a type but no
                // text, type is already set when the JSONException is thrown, and the notice keeps
                // the original content.
                if (message.containsKey("sys_msg")) {
                    JSONObject sys_msg = message.getJsonObjectExt("sys_msg");
                    type = sys_msg.getInt("type");
                    notice = sys_msg.getString("text");
                } else {
                    type = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //链接跳转
            JSONArray redirctArray = null;
            // Type 0 clears the compound drawables so a recycled holder does not keep a red-packet
            // icon.
            if (type == 0) {
                groupHolder.groupNotice.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //setCompoundDrawables需要先setBounds，否则不显示图片
                groupHolder.groupNotice.setCompoundDrawables(drawable, null, null, null);
                // Padding is given in pixels.
                groupHolder.groupNotice.setCompoundDrawablePadding(14);
            }
            SpannableStringBuilder span = SmileUtils.getSmiledText(appContext, notice, groupHolder.groupNotice, R.color.color_15bfff);
            if (message.containsKey("redirct")) {
                try {
                    redirctArray = message.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each redirect entry adds a link span for its name onto the same builder, so the
            // spans must all be added before setText.
            if (redirctArray != null) {
                List<ChatAdminDirectEntity> directList = JSON.parseArray(redirctArray.toString(), ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity entity : directList) {
                    NumericUtils.setLinkSpan(appContext, groupHolder.groupNotice, span, entity.getRedirect_name(), entity.getRedirct_url(), R.color.color_15bfff);
                }
            }
            groupHolder.groupNotice.setText(span);
        } catch (Exception e) {

        }
    }

    /**
     * 长按消息弹出操作菜单
     */
    public final void showLongClickMenu(View anchor, final String content, int menuType, final int position) {
        // Refresh the free-copy views before a new menu is built over them.
        refreshFreeCopyViews();
        final QfMessage message = messages.get(position);
        View contentView = LayoutInflater.from(appContext).inflate(R.layout.chat_popwindow_choose, null);
        final TextView tvCopy = (TextView) contentView.findViewById(R.id.tv_copy);
        View tvDelete = (TextView) contentView.findViewById(R.id.tv_delete);
        View tvAddSmile = (TextView) contentView.findViewById(R.id.tv_add_smile);
        contentView.findViewById(R.id.add_smile_divier);
        tvAddSmile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {}
        });
        View divider = contentView.findViewById(R.id.divier);
        // Width is MATCH_PARENT (-1), height is WRAP_CONTENT (-2), and the window is focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView, -1, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background is set so outside taps can dismiss the popup on platforms that
        // need a background for that.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        switch (menuType) {
            case 1:
                tvCopy.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This copies the message's own content, not the content argument passed
                        // to the menu.
                        if (ChatActivityAdapter.getClipboard(ChatActivityAdapter.this) != null) {
                            try {
                                if (message != null) {
                                    ChatActivityAdapter.getClipboard(ChatActivityAdapter.this)
                                            .setPrimaryClip(ClipData.newPlainText(null, "" + message.getContent()));
                                    Toast.makeText(tvCopy.getContext(), "\u590d\u5236\u6210\u529f", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        popupWindow.dismiss();
                    }
                });
                break;
            case 2:
                tvCopy.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                tvCopy.setText("\u53d6\u6d88");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case 3:
                // In menu type 3, content holding "bigface" offers add-to-emoji. Any other content
                // offers saving the image.
                if (content.contains("bigface")) {
                    tvCopy.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    tvCopy.setText("\u6dfb\u52a0\u5230\u8868\u60c5");
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.addToEmoji(ChatActivityAdapter.this, content);
                            popupWindow.dismiss();
                        }
                    });
                    break;
                }
                tvCopy.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                tvCopy.setText("\u4fdd\u5b58");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatActivityAdapter.saveImage(ChatActivityAdapter.this, content);
                        popupWindow.dismiss();
                    }
                });
                break;
            case 4:
                tvCopy.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                tvCopy.setText("\u4fdd\u5b58");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu closes before the save starts. The file name gets the current
                        // millis, e.g. qf_im_video_1700000000000.
                        popupWindow.dismiss();
                        String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                        String fileName = "qf_im_video_" + System.currentTimeMillis();
                        ChatActivityAdapter.saveVideo(ChatActivityAdapter.this, url, fileName);
                    }
                });
                break;
            case 5:
                // Types 5 and 6 show no first action, so only delete and, for sent messages,
                // recall remain.
                tvCopy.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            case 6:
                tvCopy.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            default:
                tvCopy.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                tvCopy.setText("\u53d6\u6d88");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
        View recallDivider = contentView.findViewById(R.id.divier_recall);
        View tvRecall = (TextView) contentView.findViewById(R.id.tv_recall);
        // Only sent messages can be recalled. The conversation type picks the one-to-one recall
        // (1) or the group recall (anything else).
        if (message.getDirect() == 1) {
            recallDivider.setVisibility(View.VISIBLE);
            tvRecall.setVisibility(View.VISIBLE);
            tvRecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChatActivityAdapter.getConversationOf(ChatActivityAdapter.this).getType() == 1) {
                        IMCore.INSTANCE.recallChatMessage(message);
                    } else {
                        IMCore.INSTANCE.recallGroupMessage(message);
                    }
                    popupWindow.dismiss();
                }
            });
        } else {
            recallDivider.setVisibility(View.GONE);
            tvRecall.setVisibility(View.GONE);
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (message != null) {
                        // The message is removed from the conversation's in-memory list first and
                        // then deleted from the store. Both refresh messages are posted only after
                        // that.
                        ChatActivityAdapter.getConversationOf(ChatActivityAdapter.this).getMessageList().remove(position);
                        MessageStore.INSTANCE.deleteMessage(message);
                    }
                    ChatActivityAdapter.this.updateHandler.sendEmptyMessage(0);
                    Message refresh = ChatActivityAdapter.this.updateHandler.obtainMessage(2);
                    // arg1 carries the last index at the time of sending, e.g. 9 when getItemCount
                    // returns 10.
                    refresh.arg1 = ChatActivityAdapter.this.getItemCount() - 1;
                    ChatActivityAdapter.this.updateHandler.sendMessage(refresh);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        popupWindow.showAtLocation(anchor, 0, location[0], location[1] - popupWindow.getHeight());
    }

    /**
     * 接收红包消息
     */
    public final void bindReceivedRedPacket(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final ReceivedRedPacketViewHolder redPacketHolder = (ReceivedRedPacketViewHolder) holder;
            bindTimestamp(redPacketHolder.tvTime, position);
            bindAvatar(message, redPacketHolder.ivAvatar);
            bindNickname(message, redPacketHolder.tvNickname);
            com.alibaba.fastjson.JSONObject redPacket = message.getFastJsonObjectExt("red_packet");
            String packetMsg = redPacket.getString("red_packet_msg");
            int status;
            // A missing status counts as 0, which shows the active style.
            if (redPacket.containsKey("red_packet_status")) {
                status = redPacket.getIntValue("red_packet_status");
            } else {
                status = 0;
            }
            redPacketHolder.tvMessage.setText(packetMsg);
            // Statuses 2, 3 and 4 get the faded tint. Every other value gets the full tint and the
            // default label.
            if (status == 2) {
                redPacketHolder.tvStatus.setText("\u5df2\u9886\u53d6");
                redPacketHolder.clContent.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                        .getColor(R.color.color_cf3a3f_40)));
            } else if (status == 3) {
                redPacketHolder.tvStatus.setText("\u7ea2\u5305\u5df2\u9886\u5b8c");
                redPacketHolder.clContent.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                        .getColor(R.color.color_cf3a3f_40)));
            } else if (status == 4) {
                redPacketHolder.tvStatus.setText("\u7ea2\u5305\u5df2\u5931\u6548");
                redPacketHolder.clContent.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                        .getColor(R.color.color_cf3a3f_40)));
            } else {
                redPacketHolder.tvStatus.setText("\u67e5\u770b\u7ea2\u5305");
                redPacketHolder.clContent.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                        .getColor(R.color.color_cf3a3f)));
            }
            redPacketHolder.clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivityAdapter.openRedPacket(ChatActivityAdapter.this, message);
                }
            });
            redPacketHolder.clContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Long-press opens menu type 1 with a delete action for this message, and
                    // returns true so the click listener does not also fire.
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getAppContext()).setMenuType(1)
                            .setOnMenuClickListener(new DeleteMenuItem(message)).show(redPacketHolder.clContent);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
