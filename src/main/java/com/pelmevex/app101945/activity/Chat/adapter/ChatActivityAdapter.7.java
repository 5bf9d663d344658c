package com.pelmevex.app101945.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app101945.util.SmileUtils;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.ResUtils;
import imageloader.DisplayOptions;
import imageloader.ImageLoader;
import messagelimit.MessageLimits;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View type codes returned for rows; each value has to stay distinct from the others, since the
 * binding for a row is picked by this number.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_DEFAULT = 2;

    public static final int ITEM_TYPE_ENCOUNTER_SENT = 10;

    public static final int ITEM_TYPE_SERVICE_RECEIVED = 16;

    public static final int VIEW_TYPE_LOCATION = 21;

    public static final int ITEM_TYPE_TIP = 22;

    public static final int TYPE_HINT_RED_PACKET = 27;

    public static final int TYPE_RECEIVED_CHAT_SHARE = 28;

    public static final int TYPE_SENT_CHAT_SHARE = 29;

    public static final int TYPE_RECEIVED_CHAT_SHARE_USER = 30;

    public static final int ITEM_TYPE_SENT_EXTRA = 31;

    public static final int ITEM_TYPE_RECEIVED_EXTRA = 32;

    public final AppCompatActivity activity;
    public final LayoutInflater inflater;
    public final Handler handler;
    /**
     * Hashtable is synchronized and throws on a null key or value, so every timer stored here
     * needs a non-null message id.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();
    public final String token;
    public final String chatId;
    public final String chatId2;
    public final String avatarUrl;

    public final String avatarUrl2;
    public boolean isEditMode;
    public ProgressDialog progressDialog;
    public static Context appContext;
    /**
     * A value of -1 means no selection; bindSenderAvatar opens a person page for any negative
     * value and a service page otherwise.
     */
    public int selectedPosition = -1;

    /**
     * Long-press menu entry that recalls the given message. It does nothing when no conversation
     * is known.
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getConversationOf(ChatActivityAdapter.this) != null) {
                        // Conversation type 1 uses the one-to-one recall call; every other type
                        // goes through the group recall.
                        if (getConversationOf(ChatActivityAdapter.this).getType() == 1) {
                            QfImClient.INSTANCE.recallMessage(message);
                        } else {
                            QfImClient.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };

        }

    }

    /**
     * Long-press menu entry that hands the message to the callback for quoting.
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The free-copy views are refreshed even when no callback is set, so the quote
                    // is then dropped but the refresh still happens.
                    refreshFreeCopyViews();
                    if (getMessageCallback(ChatActivityAdapter.this) != null) {
                        getMessageCallback(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    public static class ReceiveShareViewHolder extends RecyclerView.ViewHolder{
        public ImageView avatarImage;
        public TextView userName;
        public LinearLayout pictureLayout;
        public TextView messageText;
        public TextView timestamp;
        public ImageView avatar;
        public TextView receiverName;

        public ReceiveShareViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_userhead);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatarImage = itemView.findViewById(R.id.smv_avatar);
            receiverName = itemView.findViewById(R.id.tv_receive_name);
            userName = itemView.findViewById(R.id.tv_user_name);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
            messageText = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Binds a received business-card share. Any failure is caught and printed, so a bad row stays
     * partly bound and does not crash the list.
     */
    public final void bindReceiveShare(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceiveShareViewHolder notifyShareViewHolder = (ReceiveShareViewHolder) holder;

            bindTimestamp(notifyShareViewHolder.timestamp, position);
            bindSenderAvatar(message, notifyShareViewHolder.avatar);
            bindNickname(message, notifyShareViewHolder.receiverName);

            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject jsonObject = message.getJsonObjectExt("shareInfo");
                    // A missing or unreadable shareInfo object leaves the card text and image
                    // untouched, but the long-press menu below is still attached.
                    if (jsonObject != null) {
                        String shareTitle = "";
                        if (jsonObject.has("shareTitle"))
                            shareTitle = jsonObject.getString("shareTitle");
                        String shareImageURL = "";
                        if (jsonObject.has("shareImageURL"))
                            shareImageURL = jsonObject.getString("shareImageURL");
                        // A card is shown as an enterprise card only when is_user is present and
                        // is not 1. Missing, or 1, gives a personal card; for example is_user=0 is
                        // an enterprise card.
                        if (jsonObject.has("is_user") && jsonObject.getInt("is_user") != 1) {
                            notifyShareViewHolder.messageText.setText("企业名片");
                        } else {
                            notifyShareViewHolder.messageText.setText("个人名片");
                        }
                        String shareDirect = "";
                        if (jsonObject.has("shareDirect"))
                            shareDirect = jsonObject.getString("shareDirect");
                        notifyShareViewHolder.userName.setText(shareTitle);
                        // An empty image URL falls back to the launcher icon. Placeholder and
                        // error both use the same grey colour.
                        if (!TextUtils.isEmpty(shareImageURL)) {
                            ImageLoader.INSTANCE.display(notifyShareViewHolder.avatarImage, shareImageURL, DisplayOptions.builder.create()
                                    .placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.displayResource(notifyShareViewHolder.avatarImage, R.mipmap.ic_launcher, DisplayOptions.builder.create()
                                    .placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3)
                                    .build());
                        }
                        // shareDirect is reassigned above, so it is copied to a final local before
                        // the click listener can capture it.
                        final String directUrl = shareDirect;
                        notifyShareViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlJumper.jump(getAppContext(), directUrl, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            notifyShareViewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Received rows offer only quote and delete; the sent variant below uses type
                    // 2 and adds recall.
                    ChatLongClickPopupWindow.create(getAppContext()).setType(1)
                            .addItem(new ChatActivityAdapter.QuoteMenuItem(message))
                            .addItem(new ChatActivityAdapter.DeleteMenuItem(message))
                            .show(notifyShareViewHolder.pictureLayout);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a sent business-card share; same field rules as bindReceiveShare, plus the
     * send-progress indicator.
     */
    public final void bindSentShare(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentNamedMessageViewHolder sentShareViewHolder = (SentNamedMessageViewHolder) holder;

            bindTimestamp(sentShareViewHolder.timestamp, position);
            bindAvatar(sentShareViewHolder.avatar);
            bindVoiceProgress(position, sentShareViewHolder.sendingProgress, sentShareViewHolder.statusIcon);

            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject jsonObject = message.getJsonObjectExt("shareInfo");
                    String shareTitle = "";
                    if (jsonObject.has("shareTitle"))
                        shareTitle = jsonObject.getString("shareTitle");
                    String shareImageURL = "";
                    if (jsonObject.has("shareImageURL"))
                        shareImageURL = jsonObject.getString("shareImageURL");
                    if (jsonObject.has("is_user") && jsonObject.getInt("is_user") != 1) {
                        sentShareViewHolder.messageText.setText("企业名片");
                    } else {
                        sentShareViewHolder.messageText.setText("个人名片");
                    }
                    String shareDirect = "";
                    if (jsonObject.has("shareDirect"))
                        shareDirect = jsonObject.getString("shareDirect");
                    sentShareViewHolder.userName.setText(shareTitle);
                    if (!TextUtils.isEmpty(shareImageURL)) {
                        ImageLoader.INSTANCE.display(sentShareViewHolder.avatarImage, shareImageURL, DisplayOptions.builder.create()
                                .error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.displayResource(sentShareViewHolder.avatarImage, R.mipmap.ic_launcher, DisplayOptions.builder.create()
                                .error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    }
                    final String directUrl = shareDirect;
                    sentShareViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlJumper.jump(getAppContext(), directUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sentShareViewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext()).setType(2)
                            .addItem(new ChatActivityAdapter.QuoteMenuItem(message))
                            .addItem(new ChatActivityAdapter.DeleteMenuItem(message))
                            .addItem(new ChatActivityAdapter.RecallMenuItem(message))
                            .show(sentShareViewHolder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a service push template parsed from the showData extra. Unlike the other binders there
     * is no try/catch here, so a parse failure is not caught in this method.
     */
    public final void bindTemplate(RecyclerView.ViewHolder holder, int position,  QfMessage message) {
        final TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;

        bindTimestamp(templateViewHolder.timestamp, position);

        final ServicePushTemplateEntity template = JSON.parseObject(message.getStringExt("showData"), ServicePushTemplateEntity.class);
        templateViewHolder.title.setText(template.getTitle());
        templateViewHolder.date.setText(template.getDate());

        // Both branches set visibility because holders are recycled; a holder must not keep the
        // list from an earlier row.
        if(template.getSetting() != null && template.getSetting().size() > 0){
            templateViewHolder.recyclerView.setVisibility(View.VISIBLE);
            templateViewHolder.getAdapter().setData(template.getSetting());
        }else {
            templateViewHolder.recyclerView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(template.getContent())){
            templateViewHolder.content.setVisibility(View.VISIBLE);
            templateViewHolder.content.setText(template.getContent());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) templateViewHolder.content.getLayoutParams();
            // The content gets its top margin only when the setting list above it is visible, so a
            // hidden list leaves no gap.
            if(templateViewHolder.recyclerView.getVisibility() == View.GONE){
                layoutParams.topMargin = 0;
            }else {
                layoutParams.topMargin = (int) ResUtils.getDimension(R.dimen.template_content_margin_top);
            }
        }else {
            templateViewHolder.content.setVisibility(View.GONE);
        }

        // The detail label and divider appear only for rows that have a URL to open.
        if(!TextUtils.isEmpty(template.getUrl())){
            templateViewHolder.detail.setVisibility(View.VISIBLE);
            templateViewHolder.divider.setVisibility(View.VISIBLE);
            templateViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlJumper.jump(getAppContext(), template.getUrl(), false);
                }
            });
        }else {
            templateViewHolder.detail.setVisibility(View.GONE);
            templateViewHolder.divider.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a received message that quotes another one. View type 0 reads plain text content; any
     * other type reads the text from the showData extra.
     */
    public final void bindReceivedReference(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            final ReceivedReferenceViewHolder receivedViewHolder = (ReceivedReferenceViewHolder) holder;

            bindTimestamp(receivedViewHolder.timestamp, position);
            bindSenderAvatar(message, receivedViewHolder.avatar);
            bindNickname(message, receivedViewHolder.receiverName);

            new SpannableStringBuilder();
            String str = "";
            int type = getItemViewType(position);
            if (type != 0) {
                str = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class).getContent();
            } else {
                // Non-text content leaves str empty rather than failing.
                if(message.getContentObject() instanceof QfTextMessageContent){
                    str = ((QfTextMessageContent)message.getContentObject()).getMessageText();
                }
            }

            SpannableStringBuilder builder1 = null;
            // Limited messages show their limitedStr extra, or a fixed notice when it is empty,
            // instead of the real text.
            if (MessageLimits.isLimited(message)) {
                String limitedStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedStr)) {
                    limitedStr = "暂不支持此类型消息";
                }
                builder1 = SmileUtils.getSmiledText(appContext, limitedStr);
            } else {
                builder1 = SmileUtils.getSmiledText(appContext, str, receivedViewHolder.content, R.color.color_15bfff);
            }
            try {
                JSONArray array = null;
                // A failure to read the redirect list is caught on its own, so the text is still
                // shown, just without links.
                try {
                    array = message.getJsonArrayExt("redirct");
                } catch (Exception arrayError) {
                    arrayError.printStackTrace();
                }

                if (array != null) {
                    List<ChatAdminDirectEntity> entities = JSON.parseArray(array.toString(), ChatAdminDirectEntity.class);

                    // Each entry turns its name inside builder1 into a link. This has to happen
                    // before setText below, which shows builder1.
                    for (ChatAdminDirectEntity entity : entities) {
                        NumericUtils.setClickableSpan(appContext, receivedViewHolder.content, builder1, entity.getRedirect_name(), entity.getRedirct_url(), R.color.color_15bfff);
                    }
                }
            } catch (Exception spanError) {
                spanError.printStackTrace();
            }

            receivedViewHolder.content.setText(builder1, TextView.BufferType.SPANNABLE);

            // false marks a received message; the sent binder passes true.
            showFreeCopyMenu(message, receivedViewHolder.content, position,false);

            bindReferenceView(receivedViewHolder.referenceLayout, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a sent message that quotes another one. The cast below throws for non-text content,
     * and the outer catch then skips the rest of the binding.
     */
    public final void bindSentReference(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            SentReferenceViewHolder sentReferenceViewHolder = (SentReferenceViewHolder) holder;
            bindTimestamp(sentReferenceViewHolder.time, position);
            bindAvatar(sentReferenceViewHolder.avatar);
            bindMessageViews(sentReferenceViewHolder.ackText, sentReferenceViewHolder.deliveredText, message);
            bindVoiceProgress(position, sentReferenceViewHolder.sendingProgress, sentReferenceViewHolder.sendFailIcon);
            bindReferenceView(sentReferenceViewHolder.referenceLayout, message);
            String messageText = ((QfTextMessageContent) message.getContentObject()).getMessageText();
            SpannableStringBuilder builder = null;
            // matches() treats the resource string as a pattern that must cover the whole text.
            // replace() then swaps the literal placeholder for the error text. Placeholder checks
            // come before the limit check, so a limited message whose text matches one of them
            // shows the replacement instead.
            if (messageText.matches(appContext.getResources().getString(R.string.chat_file))) {
                String mcontent = messageText.replace(appContext.getResources().getString(R.string.chat_file), appContext.getResources().getString(R.string.replace_chat_error));
                builder = SmileUtils.getSmiledText(appContext, mcontent);
            }
            else if (messageText.matches(appContext.getResources().getString(R.string.chat_map))) {
                String mcontent = messageText.replace(appContext.getResources().getString(R.string.chat_map), appContext.getResources().getString(R.string.replace_chat_error));
                builder = SmileUtils.getSmiledText(appContext, mcontent);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_picture))) {
                String mcontent = messageText.replace(appContext.getResources().getString(R.string.chat_picture), appContext.getResources().getString(R.string.replace_chat_error));
                builder = SmileUtils.getSmiledText(appContext, mcontent);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_voice))) {
                String mcontent = messageText.replace(appContext.getResources().getString(R.string.chat_voice), appContext.getResources().getString(R.string.replace_chat_error));
                builder = SmileUtils.getSmiledText(appContext, mcontent);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_video))) {
                String mcontent = messageText.replace(appContext.getResources().getString(R.string.chat_video), appContext.getResources().getString(R.string.replace_chat_error));
                builder = SmileUtils.getSmiledText(appContext, mcontent);
            }else if (MessageLimits.isLimited(message)) {
                String limitedStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedStr)) {
                    limitedStr = "暂不支持此类型消息";
                }
                builder = SmileUtils.getSmiledText(appContext, limitedStr);
            } else {
                builder = SmileUtils.getSmiledText(appContext, messageText, sentReferenceViewHolder.content, R.color.color_b0edff);
            }

            sentReferenceViewHolder.content.setText(builder, TextView.BufferType.SPANNABLE);
            showFreeCopyMenu(message, sentReferenceViewHolder.content, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindTimestamp(TextView textView, int position) {
        bindTimeText(textView, position);
    }

    /**
     * Loads the sender's avatar and wires tap and long-press on it.
     */
    public final void bindSenderAvatar(final QfMessage message, ImageView imageView) {
        String str = message.getStringExt("from_avatar");
        // In chat type 1 the adapter's own avatarUrl wins when it is set; otherwise the message's
        // from_avatar extra is used.
        if (!TextUtils.isEmpty(avatarUrl) && message.getChat_type() == 1) {
            // Concatenating with "" means a null value is passed to Uri.parse as the text "null"
            // rather than as null.
            AvatarLoader.INSTANCE.loadAvatar(imageView, Uri.parse("" + avatarUrl));
        } else {
            AvatarLoader.INSTANCE.loadAvatar(imageView, Uri.parse("" + str));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getSelectedPosition(ChatActivityAdapter.this) < 0) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", message.getStringExt("from_uid"));
                    getAppContext().startActivity(intent);
                    return;
                }
                Intent intent = new Intent(getAppContext(), ServiceDetailActivity.class);
                intent.putExtra("service_id", getSelectedPosition(ChatActivityAdapter.this));
                getAppContext().startActivity(intent);
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // Only chats other than type 1 pass the sender's uid and nickname to the path
                // callback. The press is consumed in every case.
                if (message.getChat_type() != 1) {
                    String str1 = message.getStringExt("from_nickname");
                    String str2 = message.getStringExt("from_uid");
                    if (getPathCallback(ChatActivityAdapter.this) != null)
                        getPathCallback(ChatActivityAdapter.this).onAction(str2, str1);
                }
                return true;
            }
        });
    }
}
