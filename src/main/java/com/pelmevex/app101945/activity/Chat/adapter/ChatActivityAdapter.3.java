package com.pelmevex.app101945.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.i0_2;
import com.bumptech.glide.load.resource.bitmap.n_2;
import com.bumptech.glide.request.RequestListener;
import com.qianfan.qfim.core.QfImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import f4.p_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_OTHER = 37;

    /**
     * Message code for position updates, matching the what used in postProgress. It shares the
     * value 2 with TYPE_SENT_PICTURE, but handler codes and view types are separate number spaces.
     */
    public static final int HANDLER_WHAT_POSITION = 2;

    public static Context appContext;

    public static final int TYPE_SENT_PICTURE = 2;
    /**
     * 接收的图片
     */
    public static final int TYPE_RECEIVED_PICTURE = 3;

    public static final int TYPE_SENT_VOICE = 4;

    public static final int TYPE_RECEIVED_VOICE = 5;

    public static final int TYPE_SENT_VIDEO = 6;

    public static final int TYPE_RECEIVED_VIDEO = 7;

    public static final int ITEM_TYPE_ENCOUNTER_SENT = 10;

    public static final int ITEM_TYPE_TIP = 22;

    public static final int ITEM_TYPE_SENT_EXTRA = 31;

    public static final int ITEM_TYPE_RECEIVED_EXTRA = 32;

    public Custom2btnDialog confirmDialog;
    public String lastText;
    public ProgressDialog progressDialog;
    public List<QfMessage> unreadVoiceMessages;
    /**
     * A Hashtable, so single put and get calls on it are synchronized.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> imageUrls = new ArrayList<>();
    public final List<String> pendingIds = new ArrayList<>();
    public List<QfMessage> messages = new ArrayList<>();
    public final Drawable placeholderDrawable = ContextHolder.getContext()
            .getDrawable(com.pelmevex.app101945.R.drawable.corner_3_c3c3c3);
    /**
     * Fully transparent colour, used as the placeholder for the sayHi image.
     */
    public final ColorDrawable transparentBg = new ColorDrawable(Color.parseColor("#00000000"));
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String toUid;
    public final String toNickname;
    public final String toAvatar;
    public final String myAvatar;
    public final Handler handler;
    public final String myNickname;
    public final String myUid;
    public final QfConversation conversation;
    public boolean isEditMode;
    public final QfImCore.SendCallback sendCallback;
    public final ClipboardManager clipboardManager;
    public final float lastTouchX;
    public final float lastTouchY;

    public class SaveImageMenuItem implements ChatLongClickPopupWindow.MenuItem {
        /**
         * Holds the image URL passed to saveImage, not the menu label; the label is always "保存".
         */
        public final String text;

        public SaveImageMenuItem(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveImage(ChatActivityAdapter.this, text);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }
    }

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a conversation, recall does nothing. Conversation type 1 is recalled
                    // as a group message, and every other type as a private one.
                    if (getConversationOf(ChatActivityAdapter.this) == null)
                        return;
                    if (getConversationOf(ChatActivityAdapter.this).getType() == 1) {
                        QfImCore.INSTANCE.recallGroupMessage(message);
                    } else {
                        QfImCore.INSTANCE.recallPrivateMessage(message);
                    }
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }
    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Free-copy views are refreshed before the quote callback runs. The callback
                    // is optional and skipped when absent.
                    refreshFreeCopyViews();
                    if (getMessageCallback(ChatActivityAdapter.this) != null) {
                        getMessageCallback(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }
    }

    public class SizeHolder {
        public float width;
        public float height;
    }

    /**
     * 接收的图片类型
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView nickname;
        public ImageView avatar;
        public ImageView pictureView;
        public ProgressBar progressBar;
        public TextView percentage;

        public ReceivedPictureViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(com.pelmevex.app101945.R.id.timestamp);
            nickname = (TextView) view.findViewById(com.pelmevex.app101945.R.id.tv_receive_name);
            avatar = (ImageView) view.findViewById(com.pelmevex.app101945.R.id.iv_userhead);
            pictureView = (ImageView) view.findViewById(com.pelmevex.app101945.R.id.iv_receive_Picture);
            progressBar = (ProgressBar) view.findViewById(com.pelmevex.app101945.R.id.progressBar);
            percentage = (TextView) view.findViewById(com.pelmevex.app101945.R.id.percentage);
        }
    }

    public static class GroupNoticeTimeViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeTimeViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(com.pelmevex.app101945.R.id.timestamp);
            groupNotice = (TextView) view.findViewById(com.pelmevex.app101945.R.id.tv_group_notice);
        }
    }

    public final void bindSayHiView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SayHiViewHolder sayHiHolder = (SayHiViewHolder) holder;
        try {
            bindTimestamp(sayHiHolder.timestamp, position);
            bindVoiceProgress(position, sayHiHolder.progressBar, sayHiHolder.statusIcon);
            bindMessageViews(sayHiHolder.ackText, sayHiHolder.deliveredText, message);
            JSONObject sayHi = message.getJsonObjectExt("sayHi");
            String imageUrl;
            String redirectUrl;
            if (sayHi != null) {
                // these keys must be present, a missing one aborts the binding
                sayHi.getString("age");
                sayHi.getString("distance");
                sayHi.getString("height");
                imageUrl = sayHi.getString("image");
                sayHi.getString("msg");
                // redirect_url is optional and defaults to empty. An empty value makes a tap open
                // PersonHomeActivity instead of a URL.
                redirectUrl = sayHi.has("redirect_url") ? sayHi.getString("redirect_url") : "";
                // A null image is replaced with an empty string before it is formatted and loaded.
                if (imageUrl == null) {
                    imageUrl = "";
                }
            } else {
                redirectUrl = "";
                imageUrl = "";
            }
            // A null myAvatar becomes the text "null" through concatenation rather than reaching
            // Uri.parse as null.
            AvatarLoader.INSTANCE.loadAvatar(sayHiHolder.avatar, Uri.parse("" + myAvatar));
            imageloader.ImageLoader.INSTANCE.loadUrl(sayHiHolder.image, imageurl.ImageUrlUtils.format(imageUrl),
                    imageloader.ImageOptions.Companion.builder().placeholder(transparentBg)
                            .error(com.pelmevex.app101945.R.mipmap.icon_pai_friend_failure).build());
            String url = redirectUrl;
            sayHiHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (StringUtils.isEmpty(url)) {
                            Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                            // The uid comes from UserDataManager, not from the message. Only this
                            // content tap adds the enter_type extra; the avatar tap does not.
                            intent.putExtra("uid", String.valueOf(userdata.UserDataManager.getInstance().getUid()));
                            intent.putExtra("enter_type", "enter_jiayou");
                            ChatActivityAdapter.getAppContext().startActivity(intent);
                        } else {
                            UrlJumper.openUrl(ChatActivityAdapter.getAppContext(), url, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            sayHiHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(userdata.UserDataManager.getInstance().getUid()));
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onMessageUpdated(QfMessage message) {
    }

    public final void bindGroupNoticeView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeTimeViewHolder noticeHolder = (GroupNoticeTimeViewHolder) holder;
            bindTimestamp(noticeHolder.timestamp, position);
            String content = message.getContent();
            noticeHolder.groupNotice.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coalesces refresh requests. While a what 0 message is still queued, further calls add
     * nothing, so a burst of calls before the handler runs produces one refresh.
     */
    public void refreshList() {
        if (updateHandler.hasMessages(0)) {
            return;
        }
        Message message = updateHandler.obtainMessage(0);
        updateHandler.sendMessage(message);
    }

    public final void bindReceivedPictureView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivedPictureViewHolder pictureHolder = (ReceivedPictureViewHolder) holder;
        try {
            bindTimestamp(pictureHolder.time, position);
            bindAvatarView(message, pictureHolder.avatar);
            bindNickname(message, pictureHolder.nickname);
            // Tags the progress bar with the adapter position it was bound for.
            pictureHolder.progressBar.setTag(position);
            int width;
            int height;
            String cover;
            String url;
            // Two sources feed this row. Real received pictures read QfImageMessageContent and
            // fall back to the url when there is no cover. Any other type parses the showData ext,
            // and its icon serves as both the thumbnail and the opened picture.
            if (getItemViewType(position) == TYPE_RECEIVED_PICTURE) {
                QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
                width = content.getWidth();
                height = content.getHeight();
                cover = content.getCover();
                url = content.getUrl();
                if (StringUtils.isEmpty(cover)) {
                    cover = url;
                }
            } else {
                ServicePushImageEntity entity = JSON.parseObject(message.getStringExt("showData"),
                        ServicePushImageEntity.class);
                width = entity.getWidth();
                height = entity.getHeight();
                cover = entity.getIcon();
                url = entity.getIcon();
            }
            SizeHolder size = new SizeHolder();
            size.width = width;
            size.height = height;
            SizeHolder fitted = fitSize(size);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) fitted.width, (int) fitted.height);
            pictureHolder.pictureView.setLayoutParams(params);
            // String concatenation turns a null cover into the text "null" instead of passing null
            // to Uri.parse.
            Uri uri = Uri.parse("" + cover);
            imageloader.ImageLoader.INSTANCE.loadUri(pictureHolder.pictureView, uri,
                    imageloader.ImageOptions.Companion.builder().cornerRadius(3).placeholder(placeholderDrawable)
                            .error(com.pelmevex.app101945.R.color.color_c3c3c3).build());
            String pictureUrl = url;
            pictureHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivityAdapter.openPicture(ChatActivityAdapter.this, pictureUrl, message);
                }
            });
            pictureHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtil.e("setOnLongClickListener", "iv_receive_Picture");
                    // Picture URLs containing "bigface" get the face menu. Every other picture
                    // gets save, quote and delete. Returning true consumes the long press, so the
                    // click listener does not also fire.
                    if (pictureUrl.contains("bigface")) {
                        ChatActivityAdapter.showFaceMenu(ChatActivityAdapter.this, pictureHolder.pictureView,
                                pictureUrl, message);
                    } else {
                        ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setType(1)
                                .addItem(new SaveImageMenuItem(pictureUrl)).addItem(new QuoteMenuItem(message))
                                .addItem(new DeleteMenuItem(message)).showAt(pictureHolder.pictureView);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike refreshList, this always queues a what 0 refresh, even if one is pending. It then
     * queues what 2 (HANDLER_WHAT_POSITION) with the row position in arg1. Both go to the same
     * handler, so the refresh is handled before the position message.
     */
    public void postProgress(int position) {
        Handler handler = updateHandler;
        handler.sendMessage(handler.obtainMessage(0));
        Message message = updateHandler.obtainMessage(2);
        message.arg1 = position;
        updateHandler.sendMessage(message);
    }

    public final void bindSentPictureView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentMessageViewHolder sentHolder = (SentMessageViewHolder) holder;
            bindTimestamp(sentHolder.time, position);
            bindAvatar(sentHolder.avatar);
            bindMessageViews(sentHolder.ackText, sentHolder.deliveredText, message);
            QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
            String localPath = content.getLocal_path();
            // A local file is preferred while it still exists. Otherwise the row falls back to the
            // remote URL and the size from the message content.
            if (localPath != null && new File(localPath).exists()) {
                LogUtil.e("图片", "文件存在");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes only the bounds, which fills outWidth and outHeight without allocating
                // pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);
                SizeHolder size = new SizeHolder();
                size.width = options.outWidth;
                size.height = options.outHeight;
                LogUtil.e("bitmap", "bitmapWidth==>" + size.width);
                LogUtil.e("bitmap", "bitmapHeight==>" + size.height);
                // If the bounds cannot be read, outWidth or outHeight is not positive, and the
                // picture gets a fixed 200 by 200 pixel box instead of a fitted one.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    size = fitSize(size);
                } else {
                    size.width = 200.0F;
                    size.height = 200.0F;
                }
                sentHolder.pictureLayout.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
                sentHolder.pictureView.setLayoutParams(params);
                Uri uri = fileuri.FileUriUtils.getUriForPath(appContext, localPath);
                imageloader.ImageLoader.INSTANCE.loadUri(sentHolder.pictureView, uri,
                        imageloader.ImageOptions.Companion.builder().error(com.pelmevex.app101945.R.color.color_c3c3c3)
                                .cornerRadius(3).placeholder(placeholderDrawable).build());
                sentHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatActivityAdapter.openPicture(ChatActivityAdapter.this, localPath, message);
                    }
                });
                bindMessageViews(sentHolder.ackText, sentHolder.deliveredText, message);
            } else {
                String url = content.getUrl();
                String cover = content.getCover();
                // The cover is shown when present, but a tap still opens the full url.
                String pictureUrl = StringUtils.isEmpty(cover) ? url : cover;
                SizeHolder size = new SizeHolder();
                size.width = content.getWidth();
                size.height = content.getHeight();
                fitSize(size);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
                sentHolder.pictureView.setLayoutParams(params);
                Glide.with(sentHolder.pictureView).load(Uri.parse(pictureUrl)).A0(placeholderDrawable)
                        .z(com.pelmevex.app101945.R.color.color_c3c3c3)
                        .t1(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, p_2<Drawable> target,
                                    DataSource source, boolean isFirstResource) {
                                ChatActivityAdapter adapter = ChatActivityAdapter.this;
                                SentMessageViewHolder viewHolder = sentHolder;
                                ChatActivityAdapter.updateMessageViews(adapter, viewHolder.ackText,
                                        viewHolder.deliveredText, message);
                                // Returning false lets Glide go on to set the drawable into the
                                // view. The callback only refreshes the ack and delivered texts
                                // once the image is ready.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    p_2<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .Q0(new q3.c_2<>(new n_2(), new i0_2(DensityUtils.dp2px(appContext, 3.0F))))
                        .into(sentHolder.pictureView);
                sentHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatActivityAdapter.openPicture(ChatActivityAdapter.this, url, message);
                    }
                });
            }
            sentHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Sent pictures offer delete, quote and recall in popup type 2. Received
                    // pictures use type 1 with save, quote and delete.
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .addItem(new DeleteMenuItem(message)).addItem(new QuoteMenuItem(message))
                            .addItem(new RecallMenuItem(message)).setType(2).showAt(sentHolder.pictureView);
                    return true;
                }
            });
            bindVoiceProgress(position, sentHolder.progressBar, sentHolder.statusIcon);
            // Status 1 means still sending. The percentage starts at 0% and is then driven by the
            // listener below. Any other status hides it.
            if (message.getSend_status() == 1) {
                sentHolder.percentage.setVisibility(View.VISIBLE);
                sentHolder.percentage.setText("0%");
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onError(int code, String error) {
                        // View changes go through runOnUiThread because the send callbacks are not
                        // assumed to arrive on the main thread.
                        ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentHolder.progressBar.setVisibility(View.GONE);
                                sentHolder.percentage.setVisibility(View.GONE);
                                // On error, the status icon is shown beside the hidden progress
                                // views. On success, only the progress views are hidden.
                                sentHolder.statusIcon.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentHolder.percentage.setText(progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentHolder.progressBar.setVisibility(View.GONE);
                                sentHolder.percentage.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            } else {
                sentHolder.percentage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounces refreshes by clearing any pending what 0 and what 1 messages and reposting both 50
     * ms later. Calls at 0, 30 and 60 ms therefore yield a single pair of messages, firing at
     * about 110 ms.
     */
    public void scheduleRefresh() {
        updateHandler.removeMessages(0);
        updateHandler.removeMessages(1);
        updateHandler.sendEmptyMessageDelayed(0, 50L);
        updateHandler.sendEmptyMessageDelayed(1, 50L);
    }

    public final void bindKeywordReplyView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        KeywordReplyViewHolder keywordHolder = (KeywordReplyViewHolder) holder;
        List<KeyWordReplyEntity> keywords = JSON.parseArray(message.getStringExt("showData"), KeyWordReplyEntity.class);
        bindTimestamp(keywordHolder.timestamp, position);
        bindAvatarView(message, keywordHolder.avatar);
        bindNickname(message, keywordHolder.nickname);
        // Keyword data and the click listener are only set when showData parses to a non-empty
        // list. A tapped keyword's text is forwarded to dispatchCallback.
        if (keywords != null && keywords.size() > 0) {
            keywordHolder.keywordView.setData(keywords);
            ChatActivityAdapter adapter = this;
            keywordHolder.keywordView.setOnKeywordClickListener(text -> adapter.dispatchCallback(text));
        }
    }

    /**
     * Only acts in edit mode. The probe message carries just the meet_tips ext, so contains and
     * remove depend on QfMessage equality matching a stored tip against it. List.remove drops only
     * the first equal entry.
     */
    public void removeMeetTips() {
        if (!isEditMode) {
            return;
        }
        QfMessage qfMessage = new QfMessage();
        qfMessage.putExt("meet_tips", "tips");
        if (messages == null || !messages.contains(qfMessage)) {
            return;
        }
        messages.remove(qfMessage);
    }

    public final void bindClassifyView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ClassifySendViewHolder classifyHolder = (ClassifySendViewHolder) holder;
        bindTimestamp(classifyHolder.timestamp, position);
        try {
            JSONObject classify;
            // classify_temp is optional. Without it, only the timestamp is bound. Missing content
            // or image keys fall back to empty strings.
            if (message.containsKey("classify_temp")) {
                classify = message.getJsonObjectExt("classify_temp");
            } else {
                classify = null;
            }
            if (classify != null) {
                String content = classify.has("classify_info_content")
                        ? classify.getString("classify_info_content") : "";
                String image = classify.has("classify_info_image") ? classify.getString("classify_info_image")
                        : "";
                if (classify.has("classify_info_direct")) {
                    classify.getString("classify_info_direct");
                }
                classifyHolder.content.setText("" + content);
                imageloader.ImageLoader.INSTANCE.loadUrl(classifyHolder.image, image,
                        imageloader.ImageOptions.Companion.withPlaceholder(com.pelmevex.app101945.R.mipmap.bg_classify_noimage)
                                .error(com.pelmevex.app101945.R.mipmap.bg_classify_noimage).centerCrop().build());
                classifyHolder.sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores rapid repeat taps, so one burst of clicks posts a single
                        // SendClassifyEvent.
                        if (!FastClickUtils.isFastClick()) {
                            MyApplication.getBus().post(new SendClassifyEvent());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status is set to 1 before dispatch, so a rebound sent picture row treats the message as
     * in flight and shows the percentage. Types outside 1 to 5 are not sent, but they still get
     * the status change and the progress post.
     */
    public final void resendMessage(QfMessage message, int position) {
        message.setSend_status(1);
        switch (message.getType()) {
            case 1:
                QfImCore.INSTANCE.getSender().sendTextMessage(conversation.getType(), message, sendCallback);
                break;
            case 2:
                QfImCore.INSTANCE.getSender().sendImageMessage(conversation.getType(), message, sendCallback);
                break;
            case 3:
                QfImCore.INSTANCE.getSender().sendFileMessage(conversation.getType(), message, sendCallback);
                break;
            case 4:
                QfImCore.INSTANCE.getSender().sendVideoMessage(conversation.getType(), message, sendCallback);
                break;
            case 5:
                QfImCore.INSTANCE.getSender().sendVoiceMessage(conversation.getType(), message, sendCallback);
                break;
            default:
                break;
        }
        postProgress(position);
    }
}
