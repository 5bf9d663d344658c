package com.pelmevex.app101945.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import user.UserManager;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfan.qfim.core.QfImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import imageloader.DisplayOptions;
import imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for one chat screen's message list. It maps each message to a row layout by view type
 * and binds the row through the holder's class.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";
    /**
     * These values double as RecyclerView view types in onCreateViewHolder. Several cases there
     * use bare numbers (14, 15, 21, 26, 27, 37 to 42) instead of these names, so renumbering a
     * constant means checking both places.
     */
    public static final int TYPE_RECEIVED_TEXT = 0;
    public static final int TYPE_SENT_TEXT = 1;
    public static final int TYPE_SENT_PICTURE = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    public static final int TYPE_SENT_VIDEO = 8;
    public static final int TYPE_RECEIVED_VIDEO = 9;
    public static final int TYPE_SENT_FILE = 10;
    public static final int TYPE_RECEIVED_FILE = 11;
    public static final int TYPE_SENT_VOICE_CALL = 12;
    public static final int TYPE_RECEIVED_VOICE_CALL = 13;
    /**
     * No case in onCreateViewHolder matches 17, so this type reaches the final return null there.
     */
    public static final int TYPE_HINT_17 = 17;
    public static final int TYPE_RECEIVED_CMD_PAIR = 18;
    public static final int TYPE_SENT_CMD_PAIR = 19;
    public static final int TYPE_RECEIVED_CMD_GREET = 20;
    public static final int ITEM_TYPE_TIP = 22;
    public static final int TYPE_RECEIVED_GIFT = 23;
    public static final int TYPE_SENT_GIFT = 24;
    public static final int TYPE_RECEIVED_PACKET = 25;
    /**
     * Value 27 appears in onCreateViewHolder as a bare literal and inflates row_hint_red_packet
     * with GroupNoticeViewHolder.
     */
    public static final int TYPE_HINT_RED_PACKET = 27;
    public static final int TYPE_RECEIVED_CHAT_SHARE = 28;
    public static final int TYPE_SENT_CHAT_SHARE = 29;
    public static final int TYPE_RECEIVED_CHAT_SHARE_USER = 30;
    public static final int ITEM_TYPE_SENT_EXTRA = 31;
    public static final int ITEM_TYPE_RECEIVED_EXTRA = 32;
    public static final int TYPE_RECV_CLASSIFY_ITEM = 33;
    public static final int TYPE_LOCAL_CLASSIFY_INFO = 34;
    /**
     * Types 35 and 36 share holders with 0 and 3, so they bind exactly like received text and
     * received picture rows.
     */
    public static final int TYPE_RECEIVED_MESSAGE_ALT = 35;
    public static final int TYPE_RECEIVED_PICTURE_ALT = 36;

    public final LayoutInflater inflater;

    public final Handler handler;
    public final AppCompatActivity activity;
    /**
     * Hashtable synchronizes each call, and it throws NullPointerException on a null key or value.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public boolean isEditMode;
    public final List<String> pendingIds = new ArrayList<>();
    public final String chatId;
    public final String chatId2;
    public final List<String> imageUrls = new ArrayList<>();
    public ItemActionListener itemActionListener;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String token;
    /**
     * Indexed directly by adapter position in onBindViewHolder, so it must stay in step with the
     * item count and with notify calls.
     */
    public List<QfMessage> messages = new ArrayList<>();
    public String copyText = "";
    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;

    /**
     * Long-press menu entry that recalls the given message. The recall call depends on the current
     * conversation's type.
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getOnClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no conversation attached, the click does nothing. The lookup runs
                    // twice, so both calls must see the same conversation.
                    if (getConversationOf(ChatActivityAdapter.this) != null) {
                        // conversations of type 1 are recalled through their own call
                        if (getConversationOf(ChatActivityAdapter.this).getType() == 1) {
                            QfImCore.INSTANCE.recallTypeOneMessage(message);
                        } else {
                            QfImCore.INSTANCE.recallMessage(message);
                        }
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }
    }

    /**
     * Long-press menu entry that hands the message to the message callback for quoting.
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getOnClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs before the callback check, so the copy views are refreshed even when no
                    // callback is set.
                    ChatActivityAdapter.this.refreshFreeCopyViews();
                    if (getMessageCallback(ChatActivityAdapter.this) != null) {
                        getMessageCallback(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "引用";
        }
    }

    /**
     * Holder for TYPE_RECEIVED_CHAT_SHARE rows, inflated from row_received_chat_share.
     */
    public static class ReceivedShareViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout picContainer;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;
        public TextView timeText;
        public ImageView avatar;
        public TextView receiveName;

        public ReceivedShareViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            picContainer = itemView.findViewById(R.id.row_rec_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    /**
     * Binds a received share card: timestamp, sender avatar and nickname, then the shareInfo
     * fields and the tap and long-press actions. Any exception, including a ClassCastException
     * from a mismatched holder, is printed and the row stays partly bound.
     */
    public final void bindReceivedShare(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedShareViewHolder cHolder = ((ReceivedShareViewHolder) holder);
            bindTimestamp(cHolder.timeText, position);
            bindAvatarFor(message, cHolder.avatar);
            bindNickname(message, cHolder.receiveName);

            // JSON errors are caught here so that the long-press menu below is still attached when
            // shareInfo is malformed.
            try {
                if (message.containsKey("shareInfo")) {
                    final JSONObject userInfo = message.getJsonObjectExt("shareInfo");
                    if (userInfo != null) {
                        // A missing key becomes "", so one absent field never skips the whole
                        // card.
                        String shareTitle = userInfo.has("shareTitle") ? userInfo.getString("shareTitle") : "";
                        String shareContent = userInfo.has("shareContent") ? userInfo.getString("shareContent") : "";
                        String shareImageURL = userInfo.has("shareImageURL") ? userInfo.getString("shareImageURL") : "";
                        final String shareDirect = userInfo.has("shareDirect") ? userInfo.getString("shareDirect") : "";
                        final String shareURL = userInfo.has("shareURL") ? userInfo.getString("shareURL") : "";
                        // An empty or missing shareContent shows the fixed placeholder text
                        // instead of a blank line.
                        String showContent = TextUtils.isEmpty(shareContent) ? "点击查看详情" : shareContent;
                        cHolder.shareTitle.setText(shareTitle);
                        cHolder.shareContent.setText(showContent);
                        // With no image URL, the launcher icon is shown. In both cases the grey
                        // colour is used while loading and on error.
                        if (!TextUtils.isEmpty(shareImageURL)) {
                            ImageLoader.INSTANCE.displayImage(cHolder.shareImage, shareImageURL,
                                    DisplayOptions.Companion.builder().setLoadingResId(R.color.color_c3c3c3)
                                            .setErrorResId(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.displayResource(cHolder.shareImage, R.mipmap.ic_launcher,
                                    DisplayOptions.Companion.builder().setLoadingResId(R.color.color_c3c3c3)
                                            .setErrorResId(R.color.color_c3c3c3).build());
                        }
                        cHolder.picContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // shareDirect takes precedence. shareURL is used only when
                                // shareDirect is empty, and if both are empty an empty string is
                                // passed.
                                UrlJumper.open(getAppContext(), TextUtils.isEmpty(shareDirect) ? shareURL : shareDirect, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set outside the JSON block, so received share rows always offer the menu.
            cHolder.picContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Received rows use mode 1 and offer only quote and delete, with no recall.
                    ChatLongClickPopupWindow.with(getAppContext()).setMode(1).addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message)).show(cHolder.picContainer);
                    return true;
                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Sent counterpart of bindReceivedShare. It also binds the ack and delivered labels and the
     * sending progress and status icon for this position.
     */
    public final void bindSentShare(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentShareViewHolder cHolder = ((SentShareViewHolder) holder);
            bindTimestamp(cHolder.timeText, position);
            bindAvatar(cHolder.avatar);
            bindMessageViews(cHolder.ackText, cHolder.deliveredText, message);
            bindVoiceProgress(position, cHolder.sendingProgress, cHolder.statusIcon);

            try {
                JSONObject userInfo = null;
                // Without a shareInfo extra, userInfo stays null and the card content and tap
                // action are left unchanged.
                if (message.containsKey("shareInfo")) {
                    userInfo = message.getJsonObjectExt("shareInfo");
                }
                if (userInfo != null) {
                    String shareTitle = userInfo.has("shareTitle") ? userInfo.getString("shareTitle") : "";
                    String shareContent = userInfo.has("shareContent") ? userInfo.getString("shareContent") : "";
                    String shareImageURL = userInfo.has("shareImageURL") ? userInfo.getString("shareImageURL") : "";
                    final String shareDirect = userInfo.has("shareDirect") ? userInfo.getString("shareDirect") : "";
                    final String shareURL = userInfo.has("shareURL") ? userInfo.getString("shareURL") : "";
                    String showContent = TextUtils.isEmpty(shareContent) ? "点击查看详情" : shareContent;
                    cHolder.shareTitle.setText(shareTitle);
                    cHolder.shareContent.setText(showContent);
                    if (!TextUtils.isEmpty(shareImageURL)) {
                        ImageLoader.INSTANCE.displayImage(cHolder.shareImage, shareImageURL,
                                DisplayOptions.Companion.builder().setErrorResId(R.color.color_c3c3c3)
                                        .setLoadingResId(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.displayResource(cHolder.shareImage, R.mipmap.ic_launcher,
                                DisplayOptions.Companion.builder().setErrorResId(R.color.color_c3c3c3)
                                        .setLoadingResId(R.color.color_c3c3c3).build());
                    }

                    // Same target rule as the received card: shareDirect first, falling back to
                    // shareURL.
                    cHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlJumper.open(getAppContext(), TextUtils.isEmpty(shareDirect) ? shareURL : shareDirect, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    // The sent row's avatar is always the current user. The id is turned into a
                    // string by concatenation before it goes into the "uid" extra.
                    intent.putExtra("uid", "" + UserManager.getInstance().getUserId());
                    getAppContext().startActivity(intent);
                }
            });

            cHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Sent rows use mode 2 and add recall after quote and delete.
                    ChatLongClickPopupWindow.with(getAppContext()).setMode(2).addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message)).addItem(new RecallMenuItem(message))
                            .show(cHolder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Dispatch goes by holder class, not by view type, so every type sharing a holder class is
     * bound the same way. Only the first matching branch runs.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final QfMessage message = messages.get(position);
        // This is a separate if, outside the else-if chain. It fills the fixed safety tip, with
        // its middle phrase in red between two grey runs, and then falls through the chain without
        // a match.
        if (holder instanceof MeetTipsViewHolder) {
            final MeetTipsViewHolder mHolder = (MeetTipsViewHolder) holder;
            Spanned span = Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font>"
                    + "<font color='#FF3939'>" + "资金财产安全" + "</font>"
                    + "<font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，" +
                    "并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>");
            mHolder.tipsText.setText(span);
        }
        // The order of the instanceof checks decides which bind method a holder gets, so a holder
        // that subclasses another listed here must come before its parent.
        if (holder instanceof SentReferenceViewHolder) {
            bindSentText(holder, position, message);
        } else if (holder instanceof ReceivedReferenceViewHolder) {
            bindReceivedText(holder, position, message);
            // Only received-row branches call markMessageRead, and always after binding. Sent
            // rows, recall and notice rows never mark anything read.
            markMessageRead(message);

        } else if (holder instanceof SentMessageViewHolder) {
            bindSentPicture(holder, position, message);

        } else if (holder instanceof ReceivedPictureViewHolder) {
            bindReceivedPicture(holder, position, message);
            markMessageRead(message);

        } else if (holder instanceof SentVoiceViewHolder) {
            bindSentVoice(holder, position, message);

        } else if (holder instanceof ItemVoice_ReceivedViewHolder) {
            bindReceivedVoice(holder, position, message);

        } else if (holder instanceof SentVideoViewHolder) {
            bindSentVideo(holder, position, message);

        } else if (holder instanceof ReceivedVideoViewHolder) {
            bindReceivedVideo(holder, position, message);

        } else if (holder instanceof SentLocationViewHolder) {
            bindSentLocation(holder, position, message);

        } else if (holder instanceof LocationViewHolder) {
            bindReceivedLocation(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof RecallViewHolder) {
            bindRecall(holder, position, message);
        } else if (holder instanceof ReceivedRedPacketViewHolder) {
            bindReceivedPacket(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof RedPacketHolder) {
            bindRedPacketHolder(holder, position, message);
        } else if (holder instanceof ReceivedPictureViewHolder2) {
            bindSayHi(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof SentPictureViewHolder) {
            bindSentCmdGreet(holder, position, message);
        } else if (holder instanceof ReceivedPairViewHolder) {
            bindEncounterReceived(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof SentPairViewHolder) {
            bindEncounterSent(holder, position, message);
        } else if (holder instanceof GroupNoticeTimeViewHolder) {
            bindGroupNoticeTime(holder, position, message);
        } else if (holder instanceof GroupNoticeViewHolder) {
            bindGroupNotice(holder, position, message);
        } else if (holder instanceof CardRecvViewHolder) {
            bindCardRecv(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof CardSendViewHolder) {
            bindCardSend(holder, position, message);
        } else if (holder instanceof ReceivedShareViewHolder) {
            bindReceivedShare(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof SentShareViewHolder) {
            bindSentShare(holder, position, message);
        } else if (holder instanceof ReceiveShareViewHolder) {
            bindReceivedShareUser(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof SentNamedMessageViewHolder) {
            bindSentNamedMessage(holder, position, message);
        } else if (holder instanceof SentMessageViewHolder2) {
            bindLocalClassifyInfo(holder, position, message);
        } else if (holder instanceof ReceivedClassifyViewHolder) {
            bindClassifyRecv(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof ClassifySendViewHolder) {
            bindClassifySend(holder, position, message);
        } else if (holder instanceof TemplateViewHolder) {
            bindTemplate(holder, position, message);
        } else if (holder instanceof MixedItemViewHolder) {
            bindServicePush(holder, position, message);
        } else if (holder instanceof KeywordReplyViewHolder) {
            bindKeywordReply(holder, position, message);
        } else if (holder instanceof HintViewHolder) {
            bindSensitiveHint(holder, position, message);
        }
    }

    /**
     * Holder for view type 42, inflated from row_sensitive_hint and bound by bindSensitiveHint.
     */
    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
            hintTitle = itemView.findViewById(R.id.tv_hint_title);
            contentView = itemView.findViewById(R.id.tv_hint_content);
        }
    }

    /**
     * Holder for view type 41. Its text is set in onBindViewHolder, not in a separate bind method.
     */
    public static class MeetTipsViewHolder extends BaseView {
        public TextView tipsText;

        public MeetTipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * Unlike the static holders here, this is an inner class and keeps a reference to the adapter.
     */
    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            recallText = itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Each view type inflates its row with attachToRoot false, because RecyclerView attaches the
     * view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        switch (viewType) {
            // 35 and 0 share the received text row.
            case TYPE_RECEIVED_MESSAGE_ALT:
            case TYPE_RECEIVED_TEXT:
                return new ReceivedReferenceViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));

            case TYPE_SENT_TEXT:
                return new SentReferenceViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));

            case TYPE_SENT_PICTURE:
                return new SentMessageViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));

            case TYPE_RECEIVED_PICTURE:
            case TYPE_RECEIVED_PICTURE_ALT:
                return new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_picture, parent, false));

            case TYPE_SENT_LOCATION:
                return new SentLocationViewHolder(inflater.inflate(R.layout.row_sent_location, parent, false));

            case TYPE_RECEIVED_LOCATION:
                return new LocationViewHolder(inflater.inflate(R.layout.row_received_location, parent, false));

            case TYPE_SENT_VOICE:
                return new SentVoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, parent, false));

            case TYPE_RECEIVED_VOICE:
                return new ItemVoice_ReceivedViewHolder(inflater.inflate(R.layout.row_received_voice, parent, false));

            case 9:
                return new ReceivedVideoViewHolder(inflater.inflate(R.layout.row_received_video, parent, false));

            case 8:
                return new SentVideoViewHolder(inflater.inflate(R.layout.row_sent_video, parent, false));

            case 10:
                return new SentFileViewHolder(inflater.inflate(R.layout.row_sent_file, parent, false));

            case 11:
                return new ReceivedFileViewHolder(inflater.inflate(R.layout.row_received_file, parent, false));

            case 12:
                return new SentTextStatusViewHolder(inflater.inflate(R.layout.row_sent_voice_call, parent, false));

            case 13:
                return new ReceivedPlainTextViewHolder(inflater.inflate(R.layout.row_received_voice_call, parent, false));

            case 14:
                return new SentTextViewHolder(inflater.inflate(R.layout.row_sent_video_call, parent, false));

            case 15:
                return new ReceivedTextViewHolder(inflater.inflate(R.layout.row_received_video_call, parent, false));

            case TYPE_RECEIVED_CMD_PAIR:
                return new ReceivedPairViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, parent, false));

            case TYPE_SENT_CMD_PAIR:
                return new SentPairViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));

            case TYPE_RECEIVED_CMD_GREET:
                return new ReceivedPictureViewHolder2(inflater.inflate(R.layout.row_received_cmd_greet, parent, false));

            case 21:
                return new SentPictureViewHolder(inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));

            case ITEM_TYPE_TIP:
                return new GroupNoticeTimeViewHolder(inflater.inflate(R.layout.row_group_hint, parent, false));

            case TYPE_RECEIVED_GIFT:
                return new CardRecvViewHolder(inflater.inflate(R.layout.row_received_gift, parent, false));

            case TYPE_SENT_GIFT:
                return new CardSendViewHolder(inflater.inflate(R.layout.row_sent_gift, parent, false));

            case TYPE_RECEIVED_PACKET:
                return new ReceivedRedPacketViewHolder(inflater.inflate(R.layout.row_received_packet, parent, false));

            case 26:
                return new RedPacketHolder(inflater.inflate(R.layout.row_sent_packet, parent, false));
            case TYPE_RECEIVED_CHAT_SHARE:
                return new ReceivedShareViewHolder(inflater.inflate(R.layout.row_received_chat_share, parent, false));

            case TYPE_SENT_CHAT_SHARE:
                return new SentShareViewHolder(inflater.inflate(R.layout.row_sent_chat_share, parent, false));

            case TYPE_RECEIVED_CHAT_SHARE_USER:
                return new ReceiveShareViewHolder(inflater.inflate(R.layout.row_received_chat_share_user, parent, false));

            case ITEM_TYPE_SENT_EXTRA:
                return new SentNamedMessageViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, parent, false));

            case ITEM_TYPE_RECEIVED_EXTRA:
                // Value 32 inflates the send classify row, and onBindViewHolder binds it with
                // bindClassifySend.
                return new ClassifySendViewHolder(inflater.inflate(R.layout.row_send_classify_item, parent, false));

            case TYPE_RECV_CLASSIFY_ITEM:
                return new ReceivedClassifyViewHolder(inflater.inflate(R.layout.row_recv_classify_item, parent, false));

            case TYPE_LOCAL_CLASSIFY_INFO:
                return new SentMessageViewHolder2(inflater.inflate(R.layout.raw_local_classify_info, parent, false));
            // Same value as TYPE_HINT_RED_PACKET.
            case 27:
                return new GroupNoticeViewHolder(inflater.inflate(R.layout.row_hint_red_packet, parent, false));
            case 37:
                return new TemplateViewHolder(inflater.inflate(R.layout.row_push_template, parent, false));
            case 38:
                return new MixedItemViewHolder(inflater.inflate(R.layout.row_mixed_push, parent, false));
            case 39:
                return new KeywordReplyViewHolder(inflater.inflate(R.layout.row_keyword_reply, parent, false));
            case 40:
                return new RecallViewHolder(inflater.inflate(R.layout.row_recall, parent, false));
            case 41:
                return new MeetTipsViewHolder(inflater.inflate(R.layout.row_meet_tips, parent, false));
            case 42:
                return new HintViewHolder(inflater.inflate(R.layout.row_sensitive_hint, parent, false));
        }
        // Reached for any view type without a case, for example 16 or TYPE_HINT_17.
        return null;
    }

}
