package com.pelmevex.app101945.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.VideoPlayActivity;
import com.pelmevex.app101945.wedgit.MaxWidthRecyclerView;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyHelper;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.DensityUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import fileutil.FileSizeUtils;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import imstore.MessageStore;
import pathutil.PathUtils;
import timeutil.TimeUtils;

/**
 * Adapter for the chat message list. The bind methods below each cast the holder to one concrete
 * type, so the caller must pair every position with the matching holder class.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The item type constants are plain ints with no shared range, so each one must keep a
     * distinct value.
     */
    public static final int ITEM_TYPE_KEYWORD_REPLY = 41;
    public static final int ITEM_TYPE_EMPTY = 0;
    public static final int ITEM_TYPE_RECALL = 2;
    public static final int ITEM_TYPE_ENCOUNTER_SENT = 10;
    public static final int ITEM_TYPE_HINT = 22;
    public static final int ITEM_TYPE_SENT_EXTRA = 31;
    public static final int ITEM_TYPE_RECEIVED_EXTRA = 32;
    public static final int ITEM_TYPE_RECEIVED_VIDEO = 33;
    public static final int ITEM_TYPE_SENT_VIDEO = 34;
    public static final int ITEM_TYPE_RECEIVED_VOICE = 35;
    public static final int ITEM_TYPE_SENT_VOICE = 36;

    /**
     * Static fields are shared by every instance of this adapter, not held per conversation.
     */
    public static Context appContext;
    public static List<FreeCopyHelper> freeCopyViews = new ArrayList<>();

    /**
     * One Drawable instance serves as the placeholder, error and failure image for every video
     * cover row.
     */
    public final Drawable cornerDrawable = AppStateUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * Alpha 00, so this draws nothing.
     */
    public final ColorDrawable transparentBg = new ColorDrawable(Color.parseColor("#00000000"));

    public final AppCompatActivity activity;
    public final QfConversation conversation; // 当前会话

    /**
     * Hashtable is synchronized and rejects null keys and null values.
     */
    public final Map<String, Timer> fileDownloadTimers = new Hashtable<>();
    public final List<String> imageUrls = new ArrayList<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final String chatId;
    public final String avatarUrl;
    public final String chatId2;
    public final String avatarUrl2;
    public final String myNickname;
    public final String token;
    public boolean isEditMode;
    public String inputText;

    public ProgressDialog progressDialog;
    public final QfImClient.MessageListener messageListener;

    public Custom2btnDialog confirmDialog;
    /**
     * Holds one DownloadTask per message id. A later bind of the same id replaces the earlier
     * task.
     */
    public Map<String, DownloadTask> customPopups = new HashMap<>();
    public ResultCallback callback;
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public final float minWidth;
    public final float minHeight;

    public final ClipboardManager clipboard;
    public final LayoutInflater inflater;
    public final Handler handler;

    /**
     * Static holders like this one keep no reference to the adapter.
     */
    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View view) {
            super(view);
            hintTitle = view.findViewById(R.id.tv_hint_title);
            contentView = view.findViewById(R.id.tv_hint_content);
        }
    }

    public static class MeetTipsViewHolder extends BaseView {
        public TextView tipsText;

        public MeetTipsViewHolder(@NonNull View view) {
            super(view);
            tipsText = view.findViewById(R.id.tv_tips1);
        }
    }

    public class KeywordReplyViewHolder extends BaseView {
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiveName;
        public RelativeLayout pictureLayout;
        public LinearLayout messageLayout;
        public MaxWidthRecyclerView keywordList;
        public LinearLayoutManager layoutManager;
        public KeyWordReplyAdapter adapter;

        public KeywordReplyViewHolder(@NonNull View view) {
            super(view);
            this.timestamp = (TextView) getView(R.id.timestamp);
            this.userHead = (ImageView) getView(R.id.iv_userhead);
            this.receiveName = (TextView) getView(R.id.tv_receive_name);
            this.pictureLayout = (RelativeLayout) getView(R.id.row_recv_pic);
            this.messageLayout = (LinearLayout) getView(R.id.ll_received_message);
            this.keywordList = (MaxWidthRecyclerView) getView(R.id.rlv_keyword_list);
            // Each holder gets its own LayoutManager and nested adapter. RecyclerView throws if
            // one LayoutManager is attached to two lists.
            layoutManager = new LinearLayoutManager(getAppContext());
            keywordList.setLayoutManager(layoutManager);
            adapter = new KeyWordReplyAdapter(getAppContext());
            keywordList.setAdapter(adapter);
        }
    }

    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            recallText = (TextView) view.findViewById(R.id.tv_recall);
        }
    }

    public interface OnQuoteListener {
        void onQuote(QfMessage message);
    }

    public interface StringPairCallback {
        void onCallback(String first, String second);
    }

    public class RecallMenuItem implements ChatLongClickPopupWindow.PopupItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Conversation type 1 goes through revokeMessage and every other type through
                    // revokeGroupMessage. With no conversation the click does nothing.
                    if (getConversationOf(ChatActivityAdapter.this) != null) {
                        if (getConversationOf(ChatActivityAdapter.this).getType() == 1) {
                            QfImClient.INSTANCE.revokeMessage(message);
                        } else {
                            QfImClient.INSTANCE.revokeGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

    public class DeleteMenuItem implements ChatLongClickPopupWindow.PopupItem {
        public final QfMessage message;

        public DeleteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "删除";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message leaves the in-memory list before the store. A null message skips
                    // both steps, but the refresh messages are still sent.
                    try {
                        if (message != null) {
                            getConversationOf(ChatActivityAdapter.this).getMessageList().remove(message);
                            MessageStore.INSTANCE.delete(message);
                        }

                        ChatActivityAdapter.this.updateHandler.sendEmptyMessage(0);
                        Message msg = updateHandler.obtainMessage(2);
                        // getItemCount() is read after the removal, so arg1 is the last position
                        // of the shortened list. For example, 10 items become 9, giving 8.
                        msg.arg1 = getItemCount() - 1;
                        updateHandler.sendMessage(msg);
                    } catch (Exception e) {
                        // Any failure here is printed and swallowed. If removal throws, neither
                        // refresh message is sent.
                        e.printStackTrace();
                    }
                }
            };
        }
    }

    public class AddEmojiMenuItem implements ChatLongClickPopupWindow.PopupItem {
        public final String text;

        public AddEmojiMenuItem(String text) {
            this.text = text;
        }

        @Override
        @NonNull
        public String getText() {
            return "添加到表情";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToEmoticons(ChatActivityAdapter.this, text);
                }
            };
        }
    }

    public class CopyMenuItem implements ChatLongClickPopupWindow.PopupItem {

        @Override
        @NonNull
        public String getText() {
            return "复制";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyText(ChatActivityAdapter.this);
                }
            };
        }
    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.PopupItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "引用";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Free-copy views are refreshed before the quote is handed on. With no
                    // callback set, only that refresh happens.
                    refreshFreeCopyViews();
                    if (getMessageCallback(ChatActivityAdapter.this) != null) {
                        getMessageCallback(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    public class SaveVideoMenuItem implements ChatLongClickPopupWindow.PopupItem {
        public final QfMessage message;

        public SaveVideoMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast assumes video content and throws ClassCastException for any other
                    // message kind.
                    String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                    // The millisecond timestamp gives each save its own file name. Two saves in
                    // the same millisecond would share one.
                    String name = "qf_im_video_" + System.currentTimeMillis();
                    saveVideo(ChatActivityAdapter.this, url, name);
                }
            };
        }
    }

    public class SaveImageMenuItem implements ChatLongClickPopupWindow.PopupItem {
        public final String text;

        public SaveImageMenuItem(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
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
    }

    /**
     * The span keeps the paint's link color and drops the underline. Clicking it does nothing
     * here.
     */
    public class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
        }
    }

    public class SizeHolder {
        public float width;
        public float height;
    }

    /**
     * The received-video menu offers save, quote and delete, with no recall. Received items use
     * popup direction 1 and sent items use 2.
     */
    public final void bindReceivedVideo(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        final ReceivedVideoViewHolder videoHolder = (ReceivedVideoViewHolder) holder;
        bindTimestamp(videoHolder.timestamp, position);
        bindUserHead(message, videoHolder.userHead);
        bindNickname(message, videoHolder.receiveName);

        videoHolder.coverView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getAppContext()).setDirection(1).addItem(
                        new SaveVideoMenuItem(message)).addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message)).
                        showAt(videoHolder.contentImage);
                return true;
            }
        });

        final QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        content.getLocal_path();
        content.getLocal_cover();
        final String url = content.getUrl();
        final String cover = content.getCover();
        float length = content.getLength();
        long size = content.getSize();

        // A zero or negative length leaves the text untouched, so a recycled row keeps its
        // previous value. The cast truncates, so 12.9 becomes 12.
        if (length > 0f) {
            String lengthStr = TimeUtils.formatDuration((int) length);
            videoHolder.length.setText(lengthStr + "");
        }

        // A zero size likewise leaves the previous text in place.
        if (size > 0L) {
            String sizeStr = FileSizeUtils.formatFileSize(size);
            videoHolder.size.setText(sizeStr);
        }

        // Only the cover view is shown for video rows. contentImage stays hidden but still anchors
        // the popup.
        videoHolder.contentImage.setVisibility(View.GONE);
        videoHolder.coverView.setVisibility(View.VISIBLE);

        // Received covers always load from the network URL. The local cover is never used here.
        Uri coverUri = Uri.parse(cover);
        ImageLoader.INSTANCE.load(videoHolder.coverView, coverUri, ImageOptions.Companion.error(cornerDrawable).
                placeholder(cornerDrawable).radius(3).build());

        videoHolder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", url);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", cover);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                // The message is marked viewed before the player starts, and only for received
                // videos.
                markViewed(ChatActivityAdapter.this, message);
                getActivity(ChatActivityAdapter.this).startActivity(intent);
            }
        });
    }

    public final void bindSentVideo(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final SentVideoViewHolder videoHolder = (SentVideoViewHolder) holder;
        bindTimestamp(videoHolder.time, position);
        bindAvatar(videoHolder.head);
        bindMessageViews(videoHolder.ack, videoHolder.delivered, message);

        final QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        final String localPath = content.getLocal_path();
        final String localCover = content.getLocal_cover();
        final String url = content.getUrl(); // 网络视频URL
        final String cover = content.getCover(); // 网络视频封面URL

        float length = content.getLength();
        long size = content.getSize();

        videoHolder.contentImage.setVisibility(View.GONE);
        videoHolder.coverView.setVisibility(View.VISIBLE);

        Uri coverUri = null;

        // The local cover wins when present, loaded as a file URI. Otherwise the network cover is
        // used.
        if (!TextUtils.isEmpty(localCover)) {
            coverUri = Uri.parse("file://" + PathUtils.toLocalPath(localCover));
        } else {
            coverUri = Uri.parse(cover);
        }

        ImageLoader.INSTANCE.load(videoHolder.coverView, coverUri, ImageOptions.Companion.placeholder(cornerDrawable).
                failure(cornerDrawable).radius(3).build());

        videoHolder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                String videoPath, coverPath;
                if (TextUtils.isEmpty(localPath)) {
                    videoPath = url;
                } else {
                    videoPath = localPath;
                }

                if (TextUtils.isEmpty(localCover)) {
                    coverPath = cover;
                } else {
                    coverPath = localCover;
                }

                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverPath);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                getActivity(ChatActivityAdapter.this).startActivity(intent);
            }
        });

        if (length > 0f) {
            String lengthStr = TimeUtils.formatDuration((int) length);
            videoHolder.length.setText(lengthStr);
        }

        if (size > 0L) {
            String sizeStr = FileSizeUtils.formatFileSize(size);
            videoHolder.size.setText(sizeStr);
        }

        videoHolder.coverView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The sent-video menu adds recall, which received items never offer.
                ChatLongClickPopupWindow.create(getAppContext()).setDirection(2).addItem(
                        new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message)).addItem(
                        new RecallMenuItem(message)).showAt(videoHolder.contentImage);
                return true;
            }
        });

        bindVoiceProgress(position, videoHolder.progress, videoHolder.statusButton);

        // Send status 1 shows a percentage starting at "0%" and listens for progress. Any other
        // status hides the percentage.
        if (message.getSend_status() == 1) {
            videoHolder.percentage.setVisibility(View.VISIBLE);
            videoHolder.percentage.setText("0%");

            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onProgress(final int progress) {
                    // Each callback touches views, so it posts to the UI thread. Android allows
                    // view changes only on the main thread.
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.percentage.setText(progress + "%");
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.progress.setVisibility(View.GONE);
                            videoHolder.percentage.setVisibility(View.GONE);
                        }
                    });
                }

                // On error both progress views hide and the status button appears. The code and
                // text are not shown to the user.
                @Override
                public void onError(int code, String error) {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.progress.setVisibility(View.GONE);
                            videoHolder.percentage.setVisibility(View.GONE);
                            videoHolder.statusButton.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } else {
            videoHolder.percentage.setVisibility(View.GONE);
        }
    }

    public final void bindReceivedVoice(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final ItemVoice_ReceivedViewHolder voiceHolder = (ItemVoice_ReceivedViewHolder) holder;
        if (!voiceHolders.containsValue(message.getId())) {
            voiceHolders.put(message.getId(), voiceHolder);
        }
        bindTimestamp(voiceHolder.timestamp, position);
        bindUserHead(message, voiceHolder.avatar);
        bindNickname(message, voiceHolder.receiveName);
        // The avatar top margin is set on every bind because holders are recycled. It is 7dp when
        // the nickname shows and 0 otherwise, so 7dp is 21px at density 3.
        if (voiceHolder.receiveName.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) voiceHolder.avatar.getLayoutParams()).topMargin = DensityUtils.dp2px(appContext, 7f);
        } else {
            ((RelativeLayout.LayoutParams) voiceHolder.avatar.getLayoutParams()).topMargin = DensityUtils.dp2px(appContext, 0f);
        }

        // 设置播放时长
        int length = ((QfVoiceMessageContent) message.getContentObject()).getLength();
        // Length is shown with a trailing double quote, so 5 reads 5". INVISIBLE keeps the view's
        // space, so bubbles stay aligned.
        if (length > 0) {
            voiceHolder.length.setText(length + "\"");
            voiceHolder.length.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.length.setVisibility(View.INVISIBLE);
        }

        QfVoiceMessageContent content = (QfVoiceMessageContent) message.getContentObject();

        boolean listened = content.getListened();
        // The task is also the click listener. Unlistened messages pass true so the task can
        // manage the unread dot.
        DownloadTask task = new DownloadTask(message, voiceHolder.voiceIcon, voiceHolder.unreadDot,
                this, !listened);
        // The remove and put leave exactly one task for this id, replacing one left by an earlier
        // bind.
        customPopups.remove(message.getId());
        customPopups.put(message.getId(), task);

        voiceHolder.voice.setOnClickListener(task);
        voiceHolder.voice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getAppContext()).setDirection(1).addItem(
                        new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message)).showAt(voiceHolder.voice);
                return true;
            }
        });

        // Only the message whose id matches the session name shows the animated icon. The cast
        // requires voice_from_icon to be an animation drawable. Every other row is reset to the
        // static frame, since holders are recycled.
        if (getSessionName() != null && getSessionName().equals(message.getId())) {
            voiceHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            AnimationDrawable drawable = (AnimationDrawable) voiceHolder.voiceIcon.getDrawable();
            drawable.start();
        } else {
            voiceHolder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }

        if (content.getListened()) { // 显示是否已读
            voiceHolder.unreadDot.setVisibility(View.INVISIBLE);
        } else {
            voiceHolder.unreadDot.setVisibility(View.VISIBLE);
        }

        // Statuses 0 and 3 hide the progress and call sendMessageWithCallback on every bind.
        // Status 1 shows progress, and 2 hides it. Any other value leaves visibility as it was.
        switch (content.getDownload_status()) {
            case 0:
            case 3:
                voiceHolder.downloadProgress.setVisibility(View.GONE);
                sendMessageWithCallback(message, position);
                break;
            case 1:
                voiceHolder.downloadProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                voiceHolder.downloadProgress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sent voice rows pass false to DownloadTask and give it the status button instead of an
     * unread dot.
     */
    public final void bindSentVoice(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final SentVoiceViewHolder voiceHolder = (SentVoiceViewHolder) holder;
        bindTimestamp(voiceHolder.time, position);
        bindAvatar(voiceHolder.head);
        bindMessageViews(voiceHolder.msgStatus, voiceHolder.ack, message);

        QfVoiceMessageContent content = (QfVoiceMessageContent) message.getContentObject();
        int length = content.getLength();
        if (length > 0) {
            voiceHolder.length.setText(length + "\"");
            voiceHolder.length.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.length.setVisibility(View.INVISIBLE);
        }

        // The bubble width follows the voice length.
        adjustLocationWidth(length, voiceHolder.voice);
        DownloadTask task = new DownloadTask(message, voiceHolder.voiceIcon, voiceHolder.statusButton, this, false);
        customPopups.put(message.getId(), task);
        voiceHolder.voice.setOnClickListener(task);
        voiceHolder.voice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getAppContext()).setDirection(2).
                        addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message)).
                        addItem(new RecallMenuItem(message)).showAt(voiceHolder.voice);
                return true;
            }
        });

        // The sent side uses the same playing check as the received side, with voice_to_icon as
        // its animation.
        if (getSessionName() != null && getSessionName().equals(message.getId())) {
            voiceHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            AnimationDrawable drawable = (AnimationDrawable) voiceHolder.voiceIcon.getDrawable();
            drawable.start();
        } else {
            voiceHolder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }
        bindVoiceProgress(position, voiceHolder.sending, voiceHolder.statusButton);
        // While sending, every progress tick, success or error refreshes the whole list rather
        // than just this row.
        if (message.getSend_status() == 1) {
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onProgress(int i) {
                    ChatActivityAdapter.this.refreshList();
                }

                @Override
                public void onSuccess() {
                    ChatActivityAdapter.this.refreshList();
                }

                @Override
                public void onError(int i, String s) {
                    ChatActivityAdapter.this.refreshList();
                }
            });
        }
    }
}
