/*
 * Turns a chat conversation's messages into RecyclerView rows. getItemViewType maps each QfMessage
 * to a row number from its meet_tips marker, type, direction and ext keys. onCreateViewHolder
 * inflates the layout for that number, and onBindViewHolder picks a bind method by the holder's
 * class. Every bind reads the shared messages list by position; updateHandler's reload rebuilds
 * that list from the conversation, sorts it by time, re-adds the meet-tips marker and refreshes
 * the imageUrls preview index before notifyDataSetChanged. Deletes and postProgress queue handler
 * code 0 (reload) before code 2 (scroll), so the reload runs first. Long presses open
 * ChatLongClickPopupWindow menus built from the inner MenuItem classes.
 */
package com.pelmevex.app101945.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import messaging.MessageSender;
import messaging.SendCallback;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.ChatActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImCallbacks;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.util.VideoSaver;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyView;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.video.VideoUtils;
import dialog.DialogFactory;
import download.DownloadListener;
import download.DownloadManager;
import config.AppConstants;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import okhttp3.Call;
import messagestore.MessageStore;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import account.AccountManager;
import com.qianfanyun.skinlibrary.ConfigProvider;
import image.DisplayOptions;
import image.ImageLoader;
import lib.core.util.url.ImageUrlUtils;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.pelmevex.app101945.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.util.AvatarLoader;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.bumptech.glide.request.target.Target;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.widget.PopupWindow;
import user.UserManager;
import chattime.ChatTimeUtils;
import com.pelmevex.app101945.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app101945.util.ChatDateUtils;
import com.pelmevex.app101945.util.SmileUtils;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.util.RedPacketUtils;
import listener.NoDoubleClickListener;
import msgtype.MessageTypeUtils;
import java.util.Date;
import org.json.JSONArray;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import api.ExpressionApi;
import audio.AudioPlayer;
import callback.HttpCallback;
import download.DownloadCallback;
import download.VoiceDownloader;
import callback.DataCallback;
import http.HttpClient;
import com.pelmevex.app101945.activity.Pai.MapAddressPicker;
import com.pelmevex.app101945.activity.Pai.VideoPlayActivity;
import com.pelmevex.app101945.util.MessageSummaryUtil;
import com.pelmevex.app101945.wedgit.dialog.DisplayTextDialog;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import android.text.Html;
import android.text.Spanned;
import com.pelmevex.app101945.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.wangjing.utilslibrary.ResUtils;
import messagelimit.MessageLimits;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import androidx.core.content.ContextCompat;
import com.pelmevex.app101945.wedgit.MaxWidthRecyclerView;
import fileutil.FileSizeUtils;
import pathutil.PathUtils;
import timeutil.TimeUtils;
import android.widget.Button;
import com.pelmevex.app101945.wedgit.FullyLinearLayoutManager;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelmevex.app101945.util.LatLng;


/**
 * The adapter owns the row list, the derived image index and the long-press menus. Its
 * updateHandler and callbacks assume one instance per open chat screen, hosted by an
 * AppCompatActivity.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the message picked through QuoteMenuItem; the adapter keeps one in messageCallback,
     * and a null value makes quoting do nothing beyond closing free-copy views.
     */
    public interface QuoteListener {
        void onQuote(QfMessage message);
    }

    /**
     * Called from a long press on a sender avatar in a non-private chat, with the sender's
     * from_uid first and from_nickname second, through actionCallback.
     */
    public interface ItemActionListener {
        void onItemAction(String first, String second);
    }

    /**
     * Mutable width/height pair in pixels: getSizeHolder reads the raw image size from it and
     * writes the fitted bubble size back into the same instance.
     */
    public class SizeHolder {
        public float width;
        public float height;
    }

    /**
     * Receives the text of a tapped keyword-reply entry, through dispatchCallback and the callback
     * field.
     */
    public interface ResultCallback {
        void onResult(String result);
    }

    public static final String TAG = "ChatActivityAdapter";

    /**
     * Row types returned by getItemViewType and switched on in onCreateViewHolder. getItemViewType
     * also returns unnamed numbers (8, 9, 21, 26 and 37 to 42) for rows that have no constant
     * here.
     */
    public static final int TYPE_RECEIVED_TEXT = 0;
    public static final int TYPE_SENT_TEXT = 1;
    public static final int TYPE_SENT_PICTURE = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    /**
     * Returned for a message whose "encounter" ext is a non-empty JSON object and whose direction
     * is 0; a direction other than 0 gives 19.
     */
    public static final int TYPE_RECEIVED_CMD_PAIR = 18;
    public static final int TYPE_SENT_CMD_PAIR = 19;
    /**
     * Returned for a "sayHi" message with direction 0; it inflates ReceivedPictureViewHolder2,
     * which bindSayHi fills.
     */
    public static final int TYPE_RECEIVED_CMD_GREET = 20;
    /**
     * Returned for a group message without from_uid, or with the group_notice flag set to 1; it
     * inflates GroupNoticeTimeViewHolder.
     */
    public static final int ITEM_TYPE_TIP = 22;
    public static final int TYPE_RECEIVED_GIFT = 23;
    public static final int TYPE_SENT_GIFT = 24;
    public static final int TYPE_RECEIVED_PACKET = 25;
    /**
     * Returned for messages carrying a "sys_msg" ext; it inflates GroupNoticeViewHolder, which
     * bindSystemMessage fills.
     */
    public static final int TYPE_HINT_RED_PACKET = 27;
    public static final int TYPE_RECEIVED_CHAT_SHARE = 28;
    public static final int TYPE_SENT_CHAT_SHARE = 29;
    public static final int TYPE_RECEIVED_CHAT_SHARE_USER = 30;
    /**
     * Returned for a sent shareInfo message whose shareType is 5; it inflates
     * SentNamedMessageViewHolder.
     */
    public static final int ITEM_TYPE_SENT_EXTRA = 31;
    /**
     * Returned for a classify_info message whose direction is not 0; it inflates
     * ClassifySendViewHolder, bound by bindClassifySend.
     */
    public static final int ITEM_TYPE_RECEIVED_EXTRA = 32;
    /**
     * Returned for a classify_info message with direction 0.
     */
    public static final int TYPE_RECV_CLASSIFY_ITEM = 33;
    /**
     * Returned for any message holding a "classify_temp" ext; bindClassifyView shows it with a
     * send button.
     */
    public static final int TYPE_LOCAL_CLASSIFY_INFO = 34;
    /**
     * Returned for showType 100; it shares the received-text layout, and bindReceivedReference
     * reads its text from showData instead of the text content.
     */
    public static final int TYPE_RECEIVED_MESSAGE_ALT = 35;
    /**
     * Returned for showType 200; it shares the received-picture layout, and
     * bindReceivedPictureView reads the image from showData.
     */
    public static final int TYPE_RECEIVED_PICTURE_ALT = 36;

    // Message codes handled by updateHandler
    public static final int MSG_LISTVIEW_UPDATE_HISTORY = 0;
    /**
     * Scrolls so that the last row sits at offset 0; ignored while messages is empty.
     */
    public static final int MSG_LISTVIEW_SCROLL_TO_BOTTOM = 1;
    /**
     * The target adapter position travels in msg.arg1.
     */
    public static final int MSG_LISTVIEW_SCROLL_TO_POSITION = 2;

    /**
     * Same object as activity, kept as a plain Context for inflating, resources, toasts and
     * starting activities.
     */
    public Context appContext;
    /**
     * Static, so the list is shared by every adapter instance; refreshFreeCopyViews dismisses each
     * entry.
     */
    public static List<FreeCopyView> freeCopyViews = new ArrayList<>();
    /**
     * Set by the owner; QuoteMenuItem forwards the chosen message to it.
     */
    public QuoteListener messageCallback;
    public ItemActionListener actionCallback;
    /**
     * Created on the first showResendDialog call and reused after that.
     */
    public Custom2btnDialog confirmDialog;
    public String inputText;
    /**
     * Created on the first downloadVideo call and reused for later downloads.
     */
    public ProgressDialog progressDialog;
    /**
     * Compared with message ids in the voice binders: the voice row whose id equals it shows the
     * playing animation. getSessionName returns it and hasDraft tests it for null.
     */
    public String searchText;
    /**
     * Rebuilt on every reload with received voice messages whose content is not marked listened.
     */
    public List<QfMessage> unreadVoiceMessages;
    public ResultCallback callback;
    public final Map<String, Timer> timers = new Hashtable<>();
    /**
     * Cleared on every reload.
     */
    public final List<String> pendingIds = new ArrayList<>();
    /**
     * Preview sources for the pictures in messages, in row order. Each picture message stores its
     * index here through setImagePosition, and openImagePreview opens the whole list at that
     * index.
     */
    public final List<String> imageUrls = new ArrayList<>();
    /**
     * -1 by default. When it is 0 or more, tapping a sender avatar opens ServiceDetailActivity
     * with this value as service_id instead of the sender's profile.
     */
    public int selectedPosition = -1;
    public boolean isRefreshing = false;
    public DownloadTask downloadTask = null;
    public Map<String, DownloadTask> downloadTasks = new HashMap<>();
    /**
     * Received voice holders keyed by message id; bindReceivedVoice keeps only the first holder
     * stored for an id.
     */
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    /**
     * Rows by adapter position, read by getItemCount, getItemViewType and every bind. It stays
     * empty until the first reload, which replaces it with the conversation's list.
     */
    public List<QfMessage> messages = new ArrayList<>();
    public final Drawable selectedBackground = AppStateUtils.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    public final ColorDrawable transparentBackground = new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the adapter, and construction throws on a thread without one. Messages are therefore
     * handled, and notifyDataSetChanged called, on that thread.
     */
    public Handler updateHandler = new Handler() {

        /**
         * 刷新消息列表
         */
        public final void refreshMessages() {
            // Steps run in a fixed order: clear the derived lists, reload and sort, add the
            // meet-tips marker, then walk the rows assigning image positions, so each index
            // matches the order in which rows are displayed.
            try {
                // Cleared first so that entries from an earlier reload do not pile up in front of
                // the new ones.
                pendingIds.clear();
                imageUrls.clear();
                unreadVoiceMessages = new ArrayList<>();
                // Without a conversation, messages keeps its current contents and only the marker
                // and indexes are redone.
                if (conversation != null) {
                    messages = conversation.getMessageList();
                    // Ascending by time, so that setTimestamp can compare each row with the one
                    // before it.
                    sortMessages(messages);
                    // Read state is written only while the activity still exists.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(MessageStore.instance.getUserId());
                    }
                }
                // Added after sorting, so the marker lands at meetTipsIndex in the sorted list and
                // is not moved by the sort.
                addMeetTips(messages);

                for (QfMessage message : messages) {
                    // Type 2 is a picture message; its source is added to imageUrls in row order.
                    if (message.getType() == 2) {
                        QfImageMessageContent contentObject = (QfImageMessageContent) message.getContentObject();
                        // Uses the local file unless the message was received (direction 0) or was
                        // sent with send_status 2, in which case the remote URL is used. For
                        // example, a sent picture still at send_status 1 previews from its local
                        // path.
                        if (message.getDirect() != 0 && (message.getDirect() != 1 || message.getSend_status() != 2)) {
                            imageUrls.add(contentObject.getLocal_path());
                        } else {
                            imageUrls.add(contentObject.getUrl());
                        }
                        // Index of the entry just added: the third picture in the chat gets 2.
                        message.setImagePosition(imageUrls.size() - 1);
                    }

                    // Only a showType 200 push adds an entry, but every type 1 message is given
                    // the index of the last entry added so far, which is -1 if no picture came
                    // before; openImagePreview opens nothing for a negative index.
                    if (message.getType() == 1) {
                        if (message.containsKey("showType") && message.getIntExt("showType") == 200) {
                            // showData holds a JSON image entity whose icon becomes the preview
                            // source.
                            ServicePushImageEntity servicePushImageEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
                            imageUrls.add(servicePushImageEntity.getIcon());
                        }
                        message.setImagePosition(imageUrls.size() - 1);
                    }

                    // Received voice messages that have not been listened to yet
                    if (message.getType() == 3 && message.getDirect() == 0
                            && !((QfVoiceMessageContent) message.getContentObject()).getListened()) {
                        unreadVoiceMessages.add(message);
                    }
                }

                // The whole list is redrawn, since a reload can add, remove or reorder rows.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on updateHandler's thread; each code is independent, and any exception while
        // scrolling is printed rather than thrown.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LISTVIEW_UPDATE_HISTORY:
                    refreshMessages();
                    break;
                case MSG_LISTVIEW_SCROLL_TO_BOTTOM:
                    try {
                        // Scrolling needs the host to be ChatActivity, whose getListView returns
                        // the list's LinearLayoutManager; for any other host the message is
                        // dropped.
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            // Skipped for an empty list, where the last index would be -1.
                            if (messages.size() > 0) {
                                listView.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_LISTVIEW_SCROLL_TO_POSITION:
                    try {
                        // arg1 is filled by the sender: removeMessageAt, postProgress and the
                        // delete actions all put a row index here.
                        int position = msg.arg1;
                        if (activity instanceof ChatActivity) {
                            ((ChatActivity) activity).getListView().scrollToPosition(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Filled by a long press on a text bubble with that bubble's displayed text;
     * copyTextToClipboard copies whatever was stored last.
     */
    public String copyText = "";
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    /**
     * Conversation id: used for the conversation lookup, as the uid for greeting profile taps and
     * as the red packet's eid.
     */
    public final String chatId;
    public final String myNickname;
    public final String myAvatarUrl;
    public final String otherAvatarUrl;
    /**
     * Handler supplied by the owner; sendRefreshMessage posts MSG_REFRESH to it and showRedPacket
     * posts code 4.
     */
    public final Handler handler;
    public final String token;
    public final String otherNickname;
    /**
     * May be null when ConversationManager has nothing for the id and chat type; the constructor
     * and refreshMessages check for that.
     */
    public final QfConversation conversation;
    /**
     * When true, addMeetTips puts one marker row into the list on each call.
     */
    public boolean showMeetTips;
    public final ImCallbacks.SessionListener sessionListener;
    public final ClipboardManager clipboard;
    /**
     * Default long side of an image bubble: 145 dp converted to pixels for this screen.
     */
    public final float baseSize;
    public final float maxWidth;
    public final float maxHeight;
    public final float minHeight;
    public final float minWidth;
    /**
     * Index at which addMeetTips places the marker; fixed at construction from the size of the
     * conversation's list.
     */
    public int meetTipsIndex;

    /**
     * Looks up the conversation once and keeps it for the adapter's life. It marks everything
     * read, derives the bubble size limits from baseSize and sets up the meet-tips marker before
     * any row is bound.
     */
    public ChatActivityAdapter(Context context, String chatId, String myNickname, String token, String myAvatarUrl,
            String otherAvatarUrl, int chatType, String otherNickname, Handler handler,
            ImCallbacks.SessionListener sessionListener, boolean showMeetTips) {
        inflater = LayoutInflater.from(context);
        appContext = context;
        // context must be an AppCompatActivity, otherwise this cast throws ClassCastException. It
        // is also kept in appContext.
        activity = (AppCompatActivity) context;
        this.chatId = chatId;
        this.myNickname = myNickname;
        this.myAvatarUrl = myAvatarUrl;
        this.otherAvatarUrl = otherAvatarUrl;
        this.handler = handler;
        this.token = token;
        this.otherNickname = otherNickname;
        // chatType picks between conversations that share the same id.
        conversation = ConversationManager.instance.getConversation(chatId, chatType);
        this.showMeetTips = showMeetTips;
        if (conversation != null) {
            // Marks the conversation read for the current user as soon as the screen opens, before
            // any reload.
            conversation.markAllMessageRead(MessageStore.instance.getUserId());
        }
        this.sessionListener = sessionListener;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // On a screen where 145 dp is 435 px this gives maxWidth 475.89, maxHeight 543.75,
        // minHeight 190.36 (475.89 / 2.5) and minWidth 217.5 (543.75 / 2.5).
        baseSize = DensityUtils.dp2px(context, 145.0f);
        maxWidth = 1.094f * baseSize;
        maxHeight = baseSize * 1.25f;
        minHeight = maxWidth / 2.5f;
        minWidth = maxHeight / 2.5f;
        // The conversation's list is read only to size meetTipsIndex and receive the marker;
        // messages itself stays empty until the first reload.
        List<QfMessage> messageList = conversation != null ? conversation.getMessageList() : null;
        if (messageList == null) {
            messageList = new ArrayList<>();
            // With no conversation, the marker goes at 0 in a list that nothing else keeps.
            meetTipsIndex = 0;
        } else {
            // With 20 messages already loaded the marker goes at index 20, after all of them.
            meetTipsIndex = messageList.size();
        }
        addMeetTips(messageList);
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the shared static list itself, not a copy, as a raw List.
     */
    public static List getFreeCopyViews() {
        return freeCopyViews;
    }

    public void clearFreeCopyViews() {
        if (!freeCopyViews.isEmpty()) {
            freeCopyViews.clear();
        }
    }

    /**
     * 把文本复制到剪贴板
     */
    public final void copyTextToClipboard() {
        // Local copy of the clipboard field, so the null check and the use see the same value.
        ClipboardManager clipboardManager = clipboard;
        if (clipboardManager != null) {
            // Prefixing "" turns a null copyText into the text "null" instead of passing null.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, "" + copyText));
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
        // Closes any open free-copy views once the text has been copied.
        refreshFreeCopyViews();
    }

    /**
     * 删除聊天中的一条消息
     *
     * @param message  当前聊天的消息
     * @param position 当前消息的位置
     */
    public final void removeMessageAt(QfMessage message, int position) {
        // Exceptions from the removal or the store are printed, and the handler messages below are
        // then not queued.
        try {
            if (message != null) {
                // Removes index position from the conversation's own list, then deletes the stored
                // copy of the message.
                conversation.getMessageList().remove(position);
                MessageStore.instance.deleteMessage(message);
            }
            // The reload (0) is queued before the scroll (2), and the Handler runs them in that
            // order.
            updateHandler.sendEmptyMessage(MSG_LISTVIEW_UPDATE_HISTORY);
            Message message1 = updateHandler.obtainMessage(MSG_LISTVIEW_SCROLL_TO_POSITION);
            // The scroll target is computed now, from the row count before the queued reload has
            // run.
            message1.arg1 = getItemCount() - 1;
            updateHandler.sendMessage(message1);
            refreshFreeCopyViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载视频
     */
    public final void downloadVideo(String videoUrl, String videoMd5) {
        // The file name is the given name plus ".mp4": a name "abc" gives VIDEO_SAVE_DIR +
        // "abc.mp4".
        String savePath = AppConstants.VIDEO_SAVE_DIR + videoMd5 + ".mp4";
        // A file already at that path counts as saved: a success toast shows and nothing is
        // downloaded.
        if (new File(savePath).exists()) {
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is built once, with a spinner style, and reused by later downloads.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // Each download starts the dialog text at 0 percent.
        progressDialog.setMessage("正在下载中" + 0 + "%");
        // Every callback below posts its work with runOnUiThread before touching the dialog or
        // showing toasts.
        DownloadManager.getInstance().download(videoUrl, new DownloadListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDownloadFailure(String message) {
                // On failure the dialog is closed if it is showing and a failure toast is shown.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onDownloadProgress(final long read, final long count, boolean done) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Percent is read / count * 100 in float, truncated: 512 of 2048 bytes
                        // shows 25. With count 0 the division gives infinity or NaN, which the int
                        // cast turns into Integer.MAX_VALUE or 0.
                        progressDialog.setMessage("正在下载中" + (int) (read * 1.0f / count * 100.0f) + "%");
                    }
                });
            }

            @Override
            public void onDownloadSuccess(final String savedPath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The downloaded file is handed to VideoSaver; the dialog is closed only
                        // when that save reports success or failure.
                        VideoSaver.saveVideo(getAppContext(), savedPath, new VideoUtils.OnSaveListener() {
                            @Override
                            public void onFail() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(getAppContext(), "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onStartDownload(Call call) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is not shown over an activity that is already finishing.
                        if (!activity.isFinishing()) {
                            progressDialog.show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the message again and refreshes its item once it has been sent.
     */
    public final void resendMessage(QfMessage message, final int position) {
        // Only a successful send acts: it redraws the row at the position captured when the resend
        // began. Failure, progress and start are ignored.
        MessageSender.instance.send(message, new SendCallback() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                notifyItemChanged(position);
            }
        });
    }

    public QfMessage getFirstMessage() {
        // Throws IndexOutOfBoundsException when messages is empty.
        return messages.get(0);
    }

    public String getSessionName() {
        // Returns searchText, which the voice binders compare with message ids.
        return searchText;
    }

    public QfConversation getConversation() {
        return conversation;
    }

    /**
     * 获取图片宽高大小处理判断
     */
    public SizeHolder getSizeHolder(SizeHolder sizeHolder) {
        // Fits an image of any size into a bubble. A zero side is replaced by baseSize, so 0 x 0
        // becomes a square baseSize bubble.
        float w = sizeHolder.width;
        float h = sizeHolder.height;
        if (w == 0.0f) {
            w = baseSize;
        }
        if (h == 0.0f) {
            h = baseSize;
        }
        float rw;
        float rh;
        // Landscape branch. With baseSize 435, an 800 x 400 image has rate 2 and becomes 435 x
        // 217.5.
        if (w > h) {
            float rate = w / h;
            if (rate <= 2.0f) {
                rw = baseSize;
                rh = rw / rate;
            } else {
                rw = maxWidth;
                rh = rw / rate;
                if (rh < minHeight) {
                    rh = minHeight;
                }
            }
        } else {
            // Portrait or square. A square image has rate 1 and becomes baseSize on both sides.
            float rate = h / w;
            // Strictly below 2 here, while the landscape branch accepts exactly 2; a 300 x 600
            // image (rate 2) therefore takes the tall path and becomes 271.88 x 543.75.
            if (rate < 2.0f) {
                rh = baseSize;
                rw = rh / rate;
            } else {
                rh = maxHeight;
                rw = rh / rate;
                if (rw < minWidth) {
                    // A 200 x 1000 image gives 108.75 x 543.75, and the width is raised to
                    // minWidth, 217.5.
                    rw = minWidth;
                }
            }
        }
        // The result is written into the same object that came in, so a caller may ignore the
        // return value and read the argument.
        sizeHolder.height = rh;
        sizeHolder.width = rw;
        return sizeHolder;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    /**
     * Puts a single "meet_tips" marker message at meetTipsIndex when tips are shown.
     */
    public final synchronized void addMeetTips(List<QfMessage> list) {
        // Locks both the adapter (the method is synchronized) and the list, so two calls cannot
        // insert markers into the same list at once.
        synchronized (list) {
            try {
                if (showMeetTips) {
                    // A fresh marker message whose only content is the meet_tips ext.
                    QfMessage message = new QfMessage();
                    message.putExt("meet_tips", "tips");
                    // contains and remove use QfMessage.equals. When equals matches an existing
                    // marker it is removed first, so a repeated call moves the marker instead of
                    // adding a second one.
                    if (list.contains(message)) {
                        list.remove(message);
                    }
                    // Throws IndexOutOfBoundsException when the list is shorter than
                    // meetTipsIndex; the catch below prints it and the list keeps no marker.
                    list.add(meetTipsIndex, message);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public void refreshFreeCopyViews() {
        try {
            // Each view is dismissed but stays in the shared list; an exception from a dismiss is
            // printed and ends the loop.
            if (!freeCopyViews.isEmpty() && freeCopyViews.size() > 0) {
                for (FreeCopyView freeCopyView : freeCopyViews) {
                    freeCopyView.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindReadStatus(@Nullable TextView view, @Nullable TextView view1, QfMessage message) {
        // Thin wrapper kept for the binders; updateReadStatus does the work.
        updateReadStatus(view, view1, message);
    }

    /**
     * Hides the sender's nickname for chat type 1 and shows it otherwise.
     */
    public final void showSenderNickname(QfMessage message, TextView view) {
        // A null message leaves the view exactly as it was.
        if (message != null && message.getChat_type() == 1) {
            view.setVisibility(View.GONE);
        } else if (message != null) {
            view.setVisibility(View.VISIBLE);
            // Other chat types show the sender's from_nickname ext.
            view.setText(message.getStringExt("from_nickname"));
        }
    }

    public final List<String> messageKeys = new ArrayList<>();

    public final ColorDrawable transparentBg = new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * removeMeetTips acts only while this is true.
     */
    public boolean isEditMode;

    public boolean hasDraft() {
        // True whenever searchText has been set, even to an empty string.
        return searchText != null;
    }

    /**
     * Menu entry that recalls its message through QfImClient: conversation type 1 uses
     * recallMessage, any other type uses recallGroupMessage, and with no conversation the tap does
     * nothing.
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

                    if (ChatActivityAdapter.this.getConversation() != null) {
                        if (ChatActivityAdapter.this.getConversation().getType() == 1) {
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
     * Menu entry that closes the free-copy views and then hands its message to messageCallback, if
     * one is set.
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
                    refreshFreeCopyViews();
                    if (ChatActivityAdapter.this.messageCallback != null) {
                        ChatActivityAdapter.this.messageCallback.onQuote(message);
                    }
                }
            };
        }
    }

    /**
     * Holder for a received classify card (row type 33): avatar, time, cover image and text.
     */
    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatarView;
        public LinearLayout classifyRow;
        public ImageView classify;
        public TextView content;

        public ReceivedClassifyViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            avatarView = view.findViewById(R.id.iv_userhead);
            classifyRow = view.findViewById(R.id.row_recv_classify);
            classify = view.findViewById(R.id.sdv_classify);
            content = view.findViewById(R.id.tv_content);
        }
    }

    public final void dispatchCallback(String text) {
        // Copied into a local, so the null check and the call use the same reference.
        ResultCallback resultCallback = callback;
        if (resultCallback != null) {
            resultCallback.onResult(text);
        }
    }

    public final void markMessageRead(QfMessage message) {
        // Only private-chat messages (chat type 1) not yet at status 2 are reported. Status 2 is
        // also what updateReadStatus treats as read, and the received rows call this on every
        // bind.
        if (message != null && message.getStatus() != 2 && message.getChat_type() == 1) {
            QfImClient.INSTANCE.markRead(message);
        }
    }

    /**
     * Fills a received classify card from the classify_info ext. Any failure while binding is
     * printed and leaves the rest of the row unset.
     */
    public final void bindClassifyRecv(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final ReceivedClassifyViewHolder viewHolder = (ReceivedClassifyViewHolder) holder;

            bindTimestamp(viewHolder.timestamp, position);
            bindSenderAvatar(message, viewHolder.avatarView);

            // Each key of classify_info is optional and defaults to ""; a malformed value raises
            // JSONException, which is printed here while the long-press menu below is still
            // attached.
            try {
                JSONObject classifyInfo = null;
                if (message.containsKey("classify_info")) {
                    classifyInfo = message.getJsonObjectExt("classify_info");
                }
                if (classifyInfo != null) {
                    String classInfoContent = "";
                    String classInfoImage = "";
                    String classInfoDirect = "";
                    if (classifyInfo.has("classify_info_content")) {
                        classInfoContent = classifyInfo.getString("classify_info_content");
                    }
                    if (classifyInfo.has("classify_info_image")) {
                        classInfoImage = classifyInfo.getString("classify_info_image");
                    }
                    if (classifyInfo.has("classify_info_direct")) {
                        classInfoDirect = classifyInfo.getString("classify_info_direct");
                    }
                    viewHolder.content.setText(classInfoContent);
                    // With no image, the card falls back to a bundled placeholder picture.
                    if (!TextUtils.isEmpty(classInfoImage)) {
                        // 远程图片
                        ImageLoader.INSTANCE.load(viewHolder.classify, classInfoImage,
                                DisplayOptions.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    } else {
                        // 本地图片
                        ImageLoader.INSTANCE.loadResource(viewHolder.classify, com.pelmevex.app101945.R.mipmap.bg_classify_noimage,
                                DisplayOptions.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    }
                    // Copied into a final local so the click listener can capture it.
                    final String classInfoDirect2 = classInfoDirect;
                    viewHolder.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UrlJumper.jump(getAppContext(), classInfoDirect2, false);
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The long-press menu is attached even when classify_info is missing; direction 1
            // places it for a received row.
            viewHolder.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .show(viewHolder.classifyRow);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a classify card sent by this user: read receipt, send progress, card content, an
     * avatar that opens the user's own profile, and a menu that can recall.
     */
    public final void bindClassifySend(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {

            final ClassifySendViewHolder viewHolder = (ClassifySendViewHolder) holder;
            bindTimestamp(viewHolder.timestamp, position);
            bindAvatar(viewHolder.iv_userhead);
            bindReadStatus(viewHolder.tv_ack, viewHolder.tv_delivered, message);
            updateSendStatus(position, viewHolder.pb_sending, viewHolder.msg_status);

            try {
                JSONObject classifyInfo = null;
                // The same optional keys as the received card, each defaulting to "".
                if (message.containsKey("classify_info")) {
                    classifyInfo = message.getJsonObjectExt("classify_info");
                }
                if (classifyInfo != null) {
                    String classInfoContent = "";
                    String classInfoImage = "";
                    String classInfoDirect = "";
                    if (classifyInfo.has("classify_info_content")) {
                        classInfoContent = classifyInfo.getString("classify_info_content");
                    }
                    if (classifyInfo.has("classify_info_image")) {
                        classInfoImage = classifyInfo.getString("classify_info_image");
                    }
                    if (classifyInfo.has("classify_info_direct")) {
                        classInfoDirect = classifyInfo.getString("classify_info_direct");
                    }
                    viewHolder.classify_content.setText(classInfoContent);
                    if (!TextUtils.isEmpty(classInfoImage)) {
                        // 远程图片
                        ImageLoader.INSTANCE.load(viewHolder.cover_img, classInfoImage,
                                DisplayOptions.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        // 本地图片
                        ImageLoader.INSTANCE.loadResource(viewHolder.cover_img, com.pelmevex.app101945.R.mipmap.bg_classify_noimage,
                                DisplayOptions.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }
                    final String classInfoDirect2 = classInfoDirect;
                    viewHolder.row_sent_classify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UrlJumper.jump(getAppContext(), classInfoDirect2, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The own-avatar tap uses AccountManager's uid, prefixed with "" so it is passed as a
            // string.
            viewHolder.iv_userhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + AccountManager.getInstance().getUid());
                    getAppContext().startActivity(intent);
                }
            });

            // Direction 2 places the menu for a sent row and adds a recall entry.
            viewHolder.row_sent_classify.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(2)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .show(viewHolder.row_sent_classify);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final boolean isFeatureEnabled() {
        // True only when the configured feature flag equals 1.
        return ConfigProvider.getInstance().getFeatureFlag() == 1;
    }

    /**
     * Fills a sent card from the "card" ext. The strings default to "" and are applied even when
     * parsing fails part way.
     */
    public final void bindCardSend(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            CardSendViewHolder viewHolder = (CardSendViewHolder) holder;
            bindTimestamp(viewHolder.timestamp, position);
            bindAvatar(viewHolder.avatar);
            updateSendStatus(position, viewHolder.sendingProgress, viewHolder.statusIcon);
            String cardPicture = "";
            String cardTitle = "";
            String cardDesc = "";
            String cardRight = "";
            String cardBottom = "";
            String cardUrl = "";
            try {
                // If getJsonObjectExt gives null, the has() call throws a NullPointerException
                // that skips the JSONException catch; the outer catch prints it and the row stays
                // unbound.
                JSONObject cardObject = message.getJsonObjectExt("card");
                if (cardObject.has("icon")) {
                    cardPicture = cardObject.getString("icon");
                }
                if (cardObject.has("title")) {
                    cardTitle = cardObject.getString("title");
                }
                if (cardObject.has("desc")) {
                    cardDesc = cardObject.getString("desc");
                }
                if (cardObject.has("right")) {
                    cardRight = cardObject.getString("right");
                }
                if (cardObject.has("bottom")) {
                    cardBottom = cardObject.getString("bottom");
                }
                if (cardObject.has("url")) {
                    cardUrl = cardObject.getString("url");
                }
                if (cardObject.has("type")) {
                    cardObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty icon string is passed to the loader as is; the placeholder and error colour
            // cover it.
            ImageLoader.INSTANCE.load(viewHolder.giftPicture, cardPicture,
                    DisplayOptions.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
            viewHolder.giftName.setText(cardTitle);
            viewHolder.giftHot.setText(cardDesc);
            viewHolder.giftValue.setText(cardRight);
            // The bottom line and its divider appear only when "bottom" text exists, so a recycled
            // row does not keep the last card's line.
            if (!TextUtils.isEmpty(cardBottom)) {
                viewHolder.sendMore.setVisibility(View.VISIBLE);
                viewHolder.detailLine.setVisibility(View.VISIBLE);
                viewHolder.sendMore.setText(cardBottom);
            } else {
                viewHolder.sendMore.setVisibility(View.GONE);
                viewHolder.detailLine.setVisibility(View.GONE);
            }
            // Final copy so the click listener can capture it; an empty url is passed to UrlJumper
            // unchanged.
            final String cardUrl2 = cardUrl;
            viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlJumper.jump(getAppContext(), cardUrl2, false);
                }
            });

            // Sent cards offer delete and recall, with no quote entry.
            viewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(2)
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .show(viewHolder.pictureLayout);

                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills a received card, and for card type 1 shows a buy-gift action.
     */
    public final void bindCardRecv(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            CardRecvViewHolder viewHolder = (CardRecvViewHolder) holder;
            bindTimestamp(viewHolder.timestamp, position);
            bindSenderAvatar(message, viewHolder.avatar);

            String cardPicture = "";
            String cardTitle = "";
            String cardDesc = "";
            String cardRight = "";
            String cardBottom = "";
            String cardUrl = "";
            int cardGiftType = 0;
            try {
                JSONObject cardObject = message.getJsonObjectExt("card");
                if (cardObject.has("icon")) {
                    cardPicture = cardObject.getString("icon");
                }
                if (cardObject.has("title")) {
                    cardTitle = cardObject.getString("title");
                }
                if (cardObject.has("desc")) {
                    cardDesc = cardObject.getString("desc");
                }
                if (cardObject.has("right")) {
                    cardRight = cardObject.getString("right");
                }
                if (cardObject.has("bottom")) {
                    cardBottom = cardObject.getString("bottom");
                }
                if (cardObject.has("url")) {
                    cardUrl = cardObject.getString("url");
                }
                if (cardObject.has("type")) {
                    // "type" selects whether the buy-gift area appears; any value other than 1, or
                    // a missing key, hides it.
                    cardGiftType = cardObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImageLoader.INSTANCE.load(viewHolder.giftPicture, cardPicture,
                    DisplayOptions.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
            viewHolder.giftName.setText(cardTitle);
            viewHolder.giftHot.setText(cardDesc);
            viewHolder.giftValue.setText(cardRight);
            // As in the sent card, the detail text and line are shown or hidden together on every
            // bind.
            if (!TextUtils.isEmpty(cardBottom)) {
                viewHolder.detailText.setVisibility(View.VISIBLE);
                viewHolder.detailText.setText(cardBottom);
                viewHolder.detailLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.detailText.setVisibility(View.GONE);
                viewHolder.detailLine.setVisibility(View.GONE);
            }
            final String cardUrl2 = cardUrl;
            viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlJumper.jump(getAppContext(), cardUrl2, false);
                }
            });

            if (cardGiftType == 1) {
                // The buy-gift button opens the gift dialog for the user this chat is with.
                viewHolder.buyGiftLayout.setVisibility(View.VISIBLE);
                viewHolder.buyGiftText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyGift(ChatActivityAdapter.this);
                    }
                });
            } else {
                viewHolder.buyGiftLayout.setVisibility(View.GONE);
            }

            // Received cards only offer delete.
            viewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(1)
                            .addItem(new DeleteMenuItem(message))
                            .show(viewHolder.pictureLayout);

                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the preview list from every URL in imageUrls, in order, and opens it at the message's
     * image position. Nothing opens when the list is empty or the position is negative. This reads
     * appContext, so that field must be assigned before a preview is requested.
     */
    public final void openImagePreview(String currentUrl, QfMessage message) {
        // Preview entries are rebuilt from imageUrls on every tap, so they reflect the most recent
        // reload.
        if (imageUrls.size() > 0 && message.getImagePosition() >= 0) {
            List<PhotoPreviewEntity> mPreviewList = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                PhotoPreviewEntity previewEntity = new PhotoPreviewEntity();
                previewEntity.src = imageUrls.get(i);
                mPreviewList.add(previewEntity);
            }
            if (mPreviewList.size() > 0) {
                PhotoSeeAndSaveChatActivity.navToActivity(appContext, mPreviewList, message.getImagePosition(), true);
            }
        }
    }

    /**
     * Fills a received greeting card (row type 20) from the "sayHi" ext. The cast happens outside
     * the try, so a holder of another class throws.
     */
    public final void bindSayHi(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        ReceivedPictureViewHolder2 viewHolder = (ReceivedPictureViewHolder2) holder;


        try {
            bindTimestamp(viewHolder.timestamp, position);
            bindSenderAvatar(message, viewHolder.iv_userhead);
            String image = "", msg = "", imageRedirectUrl = "";
            // When sayHi is missing, image, msg and the redirect stay "", and only the picture
            // loader, click targets and text are bound.
            JSONObject sayHiObject = message.getJsonObjectExt("sayHi");
            message.getStringExt("from_nickname");
            if (sayHiObject != null) {
                // age, distance and height are read only so that a missing key throws
                // JSONException and ends the binding through the catch below.
                sayHiObject.getString("age");
                sayHiObject.getString("distance");
                sayHiObject.getString("height");
                image = sayHiObject.getString("image");
                msg = sayHiObject.getString("msg");
                imageRedirectUrl = "";
                // redirect_url is optional; without it, tapping the card opens the chat partner's
                // profile.
                if (sayHiObject.has("redirect_url")) {
                    imageRedirectUrl = sayHiObject.getString("redirect_url");
                }
                if (image == null) {
                    image = "";
                }
                if (msg == null) {
                    msg = "";
                }
            }

            // The image URL is first passed through ImageUrlUtils.format; the failure icon
            // replaces an image that cannot load.
            ImageLoader.INSTANCE.load(viewHolder.iv_Picture, ImageUrlUtils.format(image),
                    DisplayOptions.newBuilder().placeholder(android.R.color.transparent).error(R.mipmap.icon_pai_friend_failure).build());

            final String imageRedirectUrl2 = imageRedirectUrl;
            viewHolder.row_recv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // An empty redirect opens PersonHomeActivity for chatId with enter_type
                        // "enter_jiayou"; otherwise the redirect is handed to UrlJumper.
                        if (StringUtils.isEmpty(imageRedirectUrl2)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", ChatActivityAdapter.this.chatId);
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            UrlJumper.jump(getAppContext(), imageRedirectUrl2, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The avatar tap always opens chatId's profile, without the enter_type extra.
            viewHolder.iv_userhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + ChatActivityAdapter.this.chatId);
                    getAppContext().startActivity(intent);
                }
            });

            // The progress bar is tagged with the row position.
            viewHolder.progressBar.setTag(position);
            viewHolder.tv_content.setText(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same value as MSG_LISTVIEW_SCROLL_TO_POSITION.
     */
    public static final int HANDLER_WHAT_POSITION = 2;
    public String lastText;
    public final Drawable placeholderDrawable = AppStateUtils.getContext()
            .getDrawable(com.pelmevex.app101945.R.drawable.corner_3_c3c3c3);

    /**
     * Menu entry that saves the given path or URL through saveFile.
     */
    public class SaveImageMenuItem implements ChatLongClickPopupWindow.MenuItem {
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
                    ChatActivityAdapter.this.saveFile(text);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }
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

    /**
     * Holder for the group tip row (type 22): a timestamp and one line of text.
     */
    public static class GroupNoticeTimeViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeTimeViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(com.pelmevex.app101945.R.id.timestamp);
            groupNotice = (TextView) view.findViewById(com.pelmevex.app101945.R.id.tv_group_notice);
        }
    }

    /**
     * Fills a greeting card this user sent (row type 21): timestamp, send state, read receipt, own
     * avatar and the greeting image. The cast sits outside the try.
     */
    public final void bindSayHiView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SentPictureViewHolder sayHiHolder = (SentPictureViewHolder) holder;
        try {
            bindTimestamp(sayHiHolder.timestamp, position);
            updateSendStatus(position, sayHiHolder.progressBar, sayHiHolder.msg_status);
            bindReadStatus(sayHiHolder.tv_ack, sayHiHolder.tv_delivered, message);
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
                // redirect_url is optional and becomes "" when absent.
                redirectUrl = sayHi.has("redirect_url") ? sayHi.getString("redirect_url") : "";
                if (imageUrl == null) {
                    imageUrl = "";
                }
            } else {
                redirectUrl = "";
                imageUrl = "";
            }
            // A null myAvatarUrl becomes the text "null" through concatenation rather than reaching
            // Uri.parse as null.
            AvatarLoader.INSTANCE.loadAvatar(sayHiHolder.iv_userhead, Uri.parse("" + myAvatarUrl));
            ImageLoader.INSTANCE.load(sayHiHolder.iv_sendPicture, lib.core.util.url.ImageUrlUtils.format(imageUrl),
                    DisplayOptions.builder().placeholder(android.R.color.transparent)
                            .error(com.pelmevex.app101945.R.mipmap.icon_pai_friend_failure).build());
            String url = redirectUrl;
            sayHiHolder.row_sent_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Without a redirect, the card opens the current user's own profile with
                        // enter_type "enter_jiayou"; otherwise openUrl handles it.
                        if (StringUtils.isEmpty(url)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            UrlJumper.openUrl(getAppContext(), url, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The avatar tap opens the current user's own profile.
            sayHiHolder.iv_userhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
                    getAppContext().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onMessageUpdated(QfMessage message) {
    }

    /**
     * Writes the message content into the tip line; any exception, including a holder of another
     * class, is printed.
     */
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

    public void refreshList() {
        // Coalesces reloads: while a code-0 reload is still queued, no second one is added.
        if (updateHandler.hasMessages(0)) {
            return;
        }
        Message message = updateHandler.obtainMessage(0);
        updateHandler.sendMessage(message);
    }

    /**
     * Fills a received picture (row type 3) or a service image push (row type 36). The size comes
     * from the message, so the bubble has its final size before the image loads.
     */
    public final void bindReceivedPictureView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivedPictureViewHolder pictureHolder = (ReceivedPictureViewHolder) holder;
        try {
            bindTimestamp(pictureHolder.time, position);
            bindSenderAvatar(message, pictureHolder.avatar);
            showSenderNickname(message, pictureHolder.nickname);
            pictureHolder.progressBar.setTag(position);
            int width;
            int height;
            String cover;
            String url;
            // The row type is recomputed from the position to choose the data source.
            if (getItemViewType(position) == TYPE_RECEIVED_PICTURE) {
                QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
                width = content.getWidth();
                height = content.getHeight();
                cover = content.getCover();
                url = content.getUrl();
                // An empty cover falls back to the full image URL.
                if (StringUtils.isEmpty(cover)) {
                    cover = url;
                }
            } else {
                // Service pushes keep the picture in showData; its icon is used both as the cover
                // and as the image URL.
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
            // Example: a 1000 x 200 picture on a 435 px base becomes a 475 x 190 bubble after the
            // int cast.
            SizeHolder fitted = getSizeHolder(size);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) fitted.width, (int) fitted.height);
            pictureHolder.pictureView.setLayoutParams(params);
            // Prefixing "" turns a null cover into the text "null" before parsing.
            Uri uri = Uri.parse("" + cover);
            ImageLoader.INSTANCE.load(pictureHolder.pictureView, String.valueOf(uri),
                    DisplayOptions.builder().placeholder(R.drawable.corner_3_c3c3c3)
                            .error(com.pelmevex.app101945.R.color.color_c3c3c3).build());
            String pictureUrl = url;
            pictureHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview opens at the message's stored image position, with the whole
                    // imageUrls list.
                    ChatActivityAdapter.this.openImagePreview(pictureUrl, message);
                }
            });
            pictureHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtil.e("setOnLongClickListener", "iv_receive_Picture");
                    // A URL containing "bigface" gets the menu that first asks the server whether
                    // the picture is already collected as an expression; any other picture gets
                    // save, quote and delete at once.
                    if (pictureUrl.contains("bigface")) {
                        ChatActivityAdapter.this.showLongClickMenu(pictureHolder.pictureView,
                                pictureUrl, message);
                    } else {
                        ChatLongClickPopupWindow.with(getAppContext()).setType(1)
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

    public void postProgress(int position) {
        // Queues a reload (0) and then a scroll to the given position (2); the handler runs them
        // in that order.
        Handler handler = updateHandler;
        handler.sendMessage(handler.obtainMessage(0));
        Message message = updateHandler.obtainMessage(2);
        message.arg1 = position;
        updateHandler.sendMessage(message);
    }

    /**
     * Fills a picture this user sent. A local file that still exists is shown from disk; otherwise
     * the remote cover or URL is loaded. Send progress is tracked while the message is sending.
     */
    public final void bindSentPictureView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentMessageViewHolder sentHolder = (SentMessageViewHolder) holder;
            bindTimestamp(sentHolder.time, position);
            bindAvatar(sentHolder.avatar);
            bindReadStatus(sentHolder.ackText, sentHolder.deliveredText, message);
            QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
            String localPath = content.getLocal_path();
            // Only the local file's existence is checked here, not the send state.
            if (localPath != null && new File(localPath).exists()) {
                LogUtil.e("图片", "文件存在");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the header, so outWidth and outHeight are set
                // without allocating the bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);
                SizeHolder size = new SizeHolder();
                size.width = options.outWidth;
                size.height = options.outHeight;
                LogUtil.e("bitmap", "bitmapWidth==>" + size.width);
                LogUtil.e("bitmap", "bitmapHeight==>" + size.height);
                // A file that cannot be decoded reports a non-positive size, and the bubble falls
                // back to a fixed 200 x 200 px.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    size = getSizeHolder(size);
                } else {
                    size.width = 200.0F;
                    size.height = 200.0F;
                }
                // Pushes the picture to the right edge of its layout.
                sentHolder.pictureLayout.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
                sentHolder.pictureView.setLayoutParams(params);
                // The local path is turned into a Uri through FileUriUtils before loading.
                Uri uri = fileuri.FileUriUtils.getUriForPath(appContext, localPath);
                ImageLoader.INSTANCE.load(sentHolder.pictureView, String.valueOf(uri),
                        DisplayOptions.builder().error(com.pelmevex.app101945.R.color.color_c3c3c3)
                                .placeholder(R.drawable.corner_3_c3c3c3).build());
                sentHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatActivityAdapter.this.openImagePreview(localPath, message);
                    }
                });
                bindReadStatus(sentHolder.ackText, sentHolder.deliveredText, message);
            } else {
                String url = content.getUrl();
                String cover = content.getCover();
                // The remote path prefers the cover and falls back to the full URL when the cover
                // is empty.
                String pictureUrl = StringUtils.isEmpty(cover) ? url : cover;
                SizeHolder size = new SizeHolder();
                size.width = content.getWidth();
                size.height = content.getHeight();
                // The fitted size is written into size itself; the return value is not needed.
                getSizeHolder(size);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
                sentHolder.pictureView.setLayoutParams(params);
                Glide.with(sentHolder.pictureView).load(Uri.parse(pictureUrl)).placeholder(R.drawable.corner_3_c3c3c3)
                        .error(com.pelmevex.app101945.R.color.color_c3c3c3)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                                    DataSource source, boolean isFirstResource) {
                                ChatActivityAdapter adapter = ChatActivityAdapter.this;
                                SentMessageViewHolder viewHolder = sentHolder;
                                // Once the image is ready, the read receipt is applied again for
                                // this message.
                                adapter.bindReadStatus(viewHolder.ackText,
                                        viewHolder.deliveredText, message);
                                // Returning false lets Glide put the drawable into the view
                                // itself.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .transform(new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(appContext, 3.0F))))
                        .into(sentHolder.pictureView);
                sentHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The preview opens at the message's image position, like the local-file
                        // path.
                        ChatActivityAdapter.this.openImagePreview(url, message);
                    }
                });
            }
            sentHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Sent pictures offer delete, quote and recall.
                    ChatLongClickPopupWindow.with(getAppContext())
                            .addItem(new DeleteMenuItem(message)).addItem(new QuoteMenuItem(message))
                            .addItem(new RecallMenuItem(message)).setType(2).showAt(sentHolder.pictureView);
                    return true;
                }
            });
            // Shows the spinner or the failure icon from the send status of the row at this
            // position.
            updateSendStatus(position, sentHolder.progressBar, sentHolder.statusIcon);
            // Send status 1 is taken as sending: a percentage starts at "0%" and follows the
            // listener set here.
            if (message.getSend_status() == 1) {
                sentHolder.percentage.setVisibility(View.VISIBLE);
                sentHolder.percentage.setText("0%");
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onSendStatusChanged(QfMessage sent, int sendStatus) {
                        // Status 2 is treated as sent and 3 as failed; other statuses leave the
                        // row unchanged.
                        if (sendStatus == 2) {
                            onSuccess();
                        } else if (sendStatus == 3) {
                            onError(sendStatus, "send failed");
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Failure hides the progress views and shows the status icon.
                        ChatActivityAdapter.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentHolder.progressBar.setVisibility(View.GONE);
                                sentHolder.percentage.setVisibility(View.GONE);
                                sentHolder.statusIcon.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        ChatActivityAdapter.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentHolder.percentage.setText(progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        ChatActivityAdapter.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentHolder.progressBar.setVisibility(View.GONE);
                                sentHolder.percentage.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            } else {
                // Any other status hides the percentage, so a recycled row shows no stale value.
                sentHolder.percentage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleRefresh() {
        // Debounces: pending reload and scroll messages are dropped, and both are posted again 50
        // ms later, so a burst of calls ends in one reload followed by one scroll to the bottom.
        // Equal delays keep their posting order, so the reload runs first.
        updateHandler.removeMessages(0);
        updateHandler.removeMessages(1);
        updateHandler.sendEmptyMessageDelayed(0, 50L);
        updateHandler.sendEmptyMessageDelayed(1, 50L);
    }

    public final void bindKeywordReplyView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        KeywordReplyViewHolder keywordHolder = (KeywordReplyViewHolder) holder;
        // showData holds a JSON array of keyword entries.
        List<KeyWordReplyEntity> keywords = JSON.parseArray(message.getStringExt("showData"), KeyWordReplyEntity.class);
        bindTimestamp(keywordHolder.timestamp, position);
        bindSenderAvatar(message, keywordHolder.userHead);
        showSenderNickname(message, keywordHolder.receiveName);
        // A null or empty list leaves the inner adapter's entries as they were.
        if (keywords != null && keywords.size() > 0) {
            keywordHolder.adapter.setData(keywords);
            ChatActivityAdapter adapter = this;
            // A tapped keyword's text goes to the owner through dispatchCallback.
            keywordHolder.adapter.setOnKeywordClickListener(text -> adapter.dispatchCallback(text));
        }
    }

    public void removeMeetTips() {
        // Does nothing unless isEditMode is set.
        if (!isEditMode) {
            return;
        }
        // A probe marker; contains and remove rely on QfMessage.equals to find the real one.
        QfMessage qfMessage = new QfMessage();
        qfMessage.putExt("meet_tips", "tips");
        if (messages == null || !messages.contains(qfMessage)) {
            return;
        }
        messages.remove(qfMessage);
    }

    /**
     * Fills the local classify preview (row type 34) from the classify_temp ext, with a send
     * button.
     */
    public final void bindClassifyView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SentMessageViewHolder2 classifyHolder = (SentMessageViewHolder2) holder;
        bindTimestamp(classifyHolder.timestamp, position);
        try {
            JSONObject classify;
            if (message.containsKey("classify_temp")) {
                classify = message.getJsonObjectExt("classify_temp");
            } else {
                classify = null;
            }
            if (classify != null) {
                // Each key is optional and defaults to "".
                String content = classify.has("classify_info_content")
                        ? classify.getString("classify_info_content") : "";
                String image = classify.has("classify_info_image") ? classify.getString("classify_info_image")
                        : "";
                if (classify.has("classify_info_direct")) {
                    classify.getString("classify_info_direct");
                }
                classifyHolder.tv_content.setText("" + content);
                // The image goes into the holder's iv_userhead view, with the no-image placeholder
                // for loading and errors.
                ImageLoader.INSTANCE.load(classifyHolder.iv_userhead, image,
                        DisplayOptions.placeholder(com.pelmevex.app101945.R.mipmap.bg_classify_noimage)
                                .error(com.pelmevex.app101945.R.mipmap.bg_classify_noimage).build());
                classifyHolder.btnSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fast repeated tap is ignored; otherwise a SendClassifyEvent goes out
                        // on the application bus.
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
     * Posted to the owner's handler by sendRefreshMessage, not to updateHandler.
     */
    public static final int MSG_REFRESH = 2;
    public static final int TYPE_HINT_17 = 17;
    public boolean editMode;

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
        // Reads the message from messages at position, not from the bound message, so the position
        // must be current.
        final QfMessage message = messages.get(position);
        // Only sent messages (direction 1) are touched; received rows keep the views as they are.
        if (message.getDirect() == 1) {
            switch (message.getSend_status()) {
                // Status 2 hides both views and 3 shows the failure icon with tap-to-resend; every
                // other status, such as 1, shows the spinner.
                case 2:
                    pbSend.setVisibility(View.GONE);
                    ivSendFail.setVisibility(View.GONE);
                    break;
                case 3:
                    pbSend.setVisibility(View.GONE);
                    ivSendFail.setVisibility(View.VISIBLE);
                    ivSendFail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The failure icon resends directly, without the confirmation dialog.
                            ChatActivityAdapter.this.resendMessage(message, position);
                        }
                    });
                    break;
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
        // Message time in milliseconds, compared with the previous row's time.
        long sendTime = messages.get(position).getTime();
        // The first row always shows its time.
        if (position == 0) {
            view.setText(ChatDateUtils.formatChatTime(new Date(sendTime)));
            view.setVisibility(View.VISIBLE);
        } else {
            QfMessage previous = messages.get(position - 1);
            // When ChatTimeUtils reports both times within its interval the label is hidden, so a
            // run of close messages shows one time above the first.
            if (previous != null && ChatTimeUtils.isWithinInterval(sendTime, previous.getTime())) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(ChatDateUtils.formatChatTime(new Date(sendTime)));
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void sendRefreshMessage() {
        // Uses the owner's handler with MSG_REFRESH (2).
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
        // The cast throws for any holder other than RecallViewHolder; nothing here catches it.
        RecallViewHolder recallViewHolder = (RecallViewHolder) holder;
        bindTimestamp(recallViewHolder.timeText, position);
        // Sent messages show a fixed string resource; received ones show the message content as
        // the notice.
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
        // Code 4 is posted to the owner's handler before the fast-click check, so it is sent even
        // for a rejected double tap.
        handler.sendEmptyMessage(4);
        if (FastClickUtils.isFastClick()) {
            return;
        }
        try {
            JSONObject redPacket;
            // Without a red_packet ext nothing opens.
            if (message.containsKey("red_packet")) {
                redPacket = message.getJsonObjectExt("red_packet");
            } else {
                redPacket = null;
            }
            if (redPacket == null) {
                return;
            }
            // Missing fields default to id 0, empty text, status 0 and empty failure text.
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
            entity.setEid(chatId);
            // In a private chat, the sender shown is either the current user or the chat partner;
            // the partner's uid comes from ChatActivity.toUserUid.
            if (message.getChat_type() == 1) {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid());
                    entity.setUserName(UserManager.getInstance().getUserName());
                    entity.setUserAvatar(myAvatarUrl);
                } else {
                    // A non-numeric toUserUid throws NumberFormatException, which the catch below
                    // prints, and nothing opens.
                    entity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    entity.setUserName(otherNickname);
                    entity.setUserAvatar(otherAvatarUrl);
                }
            } else {
                // In a group, a packet sent by someone else takes their identity from the
                // from_uid, from_nickname and from_avatar exts.
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid());
                    entity.setUserName(UserManager.getInstance().getUserName());
                    entity.setUserAvatar(myAvatarUrl);
                } else {
                    entity.setUid(Integer.parseInt(message.getStringExt("from_uid")));
                    entity.setUserName(message.getStringExt("from_nickname"));
                    entity.setUserAvatar(message.getStringExt("from_avatar"));
                }
            }
            // The packet id is passed on as a string, so a missing id becomes "0".
            entity.setPid(String.valueOf(packetId));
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
        // A null list counts as zero rows.
        return messages == null ? 0 : messages.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Checks run in a fixed order and the first match wins: meet-tips marker, text-like
        // messages, the message type, then ext keys.
        QfMessage message = messages.get(position);
        if (message == null) {
            // A null entry gets -1.
            return -1;
        }
        //系统提示
        try {
            // The marker is recognised by a non-empty meet_tips ext; an exception while reading it
            // is printed and the checks go on.
            String tipsStr = message.getStringExt("meet_tips");
            if (!StringUtils.isEmpty(tipsStr)) {
                return 41;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Anything MessageTypeUtils shows as text becomes row 0 (received) or 1 (sent) before its
        // type is looked at.
        if (MessageTypeUtils.showsAsText(message)) {
            if (message.getDirect() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
        switch (message.getType()) {
            // Type -1 is a recalled message.
            case -1:
                return 40;
            case 0:
                // Type 0 with sys_msg is the system hint; type 0 without it, and every type 1,
                // leave the switch for the ext checks below.
                if (message.containsKey("sys_msg")) {
                    return 27;
                }
                break;
            case 1:
                break;
            // Types 2 to 5 map straight to rows: picture 3/2, voice 7/6, video 9/8, location 5/4,
            // the first of each pair for direction 0.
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
                // Any other type is drawn as plain text.
                if (message.getDirect() == 0) {
                    return 0;
                } else {
                    return 1;
                }
        }
        // Ext keys are tested in priority order: sensitive_hint, red_packet, card, sayHi,
        // encounter, sys_msg. A message with both red_packet and card is drawn as a red packet.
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
            // showType maps 100 to 35, 101 to 37, 200 to 36, 201 to 38 and 300 to 39; any other
            // value falls through to the checks below.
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
        // Row 33 is the received classify card and 32 the sent one.
        if (message.containsKey("classify_info")) {
            if (message.getDirect() == 0) {
                return 33;
            } else {
                return 32;
            }
        }

        if (message.containsKey("shareInfo")) {
            // shareInfo must contain shareType, since intValue is called on the lookup result; 5
            // gives the card rows 30/31 and anything else the share rows 28/29.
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
        // Failures anywhere in this method are dropped by the empty catch at the end.
        try {
            GroupNoticeViewHolder groupHolder = (GroupNoticeViewHolder) holder;
            bindTimestamp(groupHolder.timestamp, position);
            String notice = message.getContent();
            int type = 0;
            try {
                // sys_msg supplies both the icon type and the text, replacing the message content;
                // a bad sys_msg is printed and leaves the content with type 0.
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
            // Type 0 clears compound drawables, so a recycled row does not keep the icon from a
            // type 1 row.
            if (type == 0) {
                groupHolder.groupNotice.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //setCompoundDrawables需要先setBounds，否则不显示图片
                groupHolder.groupNotice.setCompoundDrawables(drawable, null, null, null);
                // 14 px gap between the icon and the text.
                groupHolder.groupNotice.setCompoundDrawablePadding(14);
            }
            // Smiley codes become images, and the given colour is used for highlighted parts.
            SpannableStringBuilder span = SmileUtils.getSmiledText(appContext, notice, groupHolder.groupNotice, R.color.color_15bfff);
            // The link list lives in the ext named "redirct"; a failure to read it is printed and
            // the text shows without links.
            if (message.containsKey("redirct")) {
                try {
                    redirctArray = message.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (redirctArray != null) {
                List<ChatAdminDirectEntity> directList = JSON.parseArray(redirctArray.toString(), ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity entity : directList) {
                    // Each entry turns its redirect name inside the text into a link to its URL.
                    NumericUtils.setLinkSpan(appContext, groupHolder.groupNotice, span, entity.getRedirect_name(), entity.getRedirct_url(), R.color.color_15bfff);
                }
            }
            // Set last, so the text view receives the span with every link already applied.
            groupHolder.groupNotice.setText(span);
        } catch (Exception e) {

        }
    }

    /**
     * 长按消息弹出操作菜单
     */
    public final void showLongClickMenu(View anchor, final String content, int menuType, final int position) {
        // Closes any open free-copy views before the menu appears.
        refreshFreeCopyViews();
        // The message is taken by position now; the click handlers below keep both this message
        // and this position.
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
        // Full-width (-1), wrap-content height (-2), focusable, so a tap outside closes it.
        final PopupWindow popupWindow = new PopupWindow(contentView, -1, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable (colour 0).
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // menuType picks the first entry: 1 copies the text, 2 and unknown values only close, 3
        // offers add-to-expressions for "bigface" URLs and save for other images, 4 saves the
        // video, and 5 and 6 hide it.
        switch (menuType) {
            case 1:
                tvCopy.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ChatActivityAdapter.this.clipboard != null) {
                            try {
                                if (message != null) {
                                    ChatActivityAdapter.this.clipboard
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
                // An image URL containing "bigface" is offered for adding to expressions instead
                // of saving.
                if (content.contains("bigface")) {
                    tvCopy.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    tvCopy.setText("\u6dfb\u52a0\u5230\u8868\u60c5");
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.this.collectExpression(content);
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
                        ChatActivityAdapter.this.saveFile(content);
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
                        popupWindow.dismiss();
                        // The video URL comes from the message content, so menuType 4 must only be
                        // used for video messages.
                        String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                        // The name includes the current time in milliseconds, so each save gets a
                        // new file name.
                        String fileName = "qf_im_video_" + System.currentTimeMillis();
                        ChatActivityAdapter.this.downloadVideo(url, fileName);
                    }
                });
                break;
            case 5:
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
        // Recall is offered only for sent messages.
        if (message.getDirect() == 1) {
            recallDivider.setVisibility(View.VISIBLE);
            tvRecall.setVisibility(View.VISIBLE);
            tvRecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getConversation must be non-null here; type 1 recalls a private message,
                    // anything else a group message.
                    if (ChatActivityAdapter.this.getConversation().getType() == 1) {
                        QfImClient.INSTANCE.recallMessage(message);
                    } else {
                        QfImClient.INSTANCE.recallGroupMessage(message);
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
                        // Deletes by position from the conversation's list, then from the store,
                        // and then queues a reload and a scroll like removeMessageAt.
                        ChatActivityAdapter.this.getConversation().getMessageList().remove(position);
                        MessageStore.instance.deleteMessage(message);
                    }
                    ChatActivityAdapter.this.updateHandler.sendEmptyMessage(0);
                    Message refresh = ChatActivityAdapter.this.updateHandler.obtainMessage(2);
                    refresh.arg1 = ChatActivityAdapter.this.getItemCount() - 1;
                    ChatActivityAdapter.this.updateHandler.sendMessage(refresh);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Measured with UNSPECIFIED specs to get the menu's natural height before it is shown.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Placed above the anchor: with the anchor's top at y 800 and a 120 px menu, the menu's
        // top goes to y 680. Gravity 0 keeps the x and y as given.
        popupWindow.showAtLocation(anchor, 0, location[0], location[1] - contentView.getMeasuredHeight());
    }

    /**
     * 接收红包消息
     */
    public final void bindReceivedRedPacket(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        // Any failure, including a missing red_packet ext, is printed and the row stays as it was.
        try {
            final ReceivedRedPacketViewHolder redPacketHolder = (ReceivedRedPacketViewHolder) holder;
            bindTimestamp(redPacketHolder.timestamp, position);
            bindSenderAvatar(message, redPacketHolder.avatar);
            showSenderNickname(message, redPacketHolder.receiverName);
            // Read as a fastjson object, unlike the org.json objects used by the sent binder.
            com.alibaba.fastjson.JSONObject redPacket = message.getFastJsonObjectExt("red_packet");
            String packetMsg = redPacket.getString("red_packet_msg");
            int status;
            // A missing status counts as 0.
            if (redPacket.containsKey("red_packet_status")) {
                status = redPacket.getIntValue("red_packet_status");
            } else {
                status = 0;
            }
            redPacketHolder.messageText.setText(packetMsg);
            // Statuses 2, 3 and 4 each get their own label and the faded tint; every other status
            // gets the default label and the full colour.
            if (status == 2) {
                redPacketHolder.statusText.setText("\u5df2\u9886\u53d6");
                redPacketHolder.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                        .getColor(R.color.color_cf3a3f_40)));
            } else if (status == 3) {
                redPacketHolder.statusText.setText("\u7ea2\u5305\u5df2\u9886\u5b8c");
                redPacketHolder.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                        .getColor(R.color.color_cf3a3f_40)));
            } else if (status == 4) {
                redPacketHolder.statusText.setText("\u7ea2\u5305\u5df2\u5931\u6548");
                redPacketHolder.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                        .getColor(R.color.color_cf3a3f_40)));
            } else {
                redPacketHolder.statusText.setText("\u67e5\u770b\u7ea2\u5305");
                redPacketHolder.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                        .getColor(R.color.color_cf3a3f)));
            }
            redPacketHolder.packetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening goes through showRedPacket, which builds the packet details from
                    // this message.
                    ChatActivityAdapter.this.showRedPacket(message);
                }
            });
            redPacketHolder.packetLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Received packets only offer delete.
                    ChatLongClickPopupWindow.create(getAppContext()).setMenuType(1)
                            .setOnMenuClickListener(new DeleteMenuItem(message)).show(redPacketHolder.packetLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static final int TYPE_IMAGE = 2;
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> messageIds = new ArrayList<>();
    /**
     * Voice DownloadTasks keyed by message id, filled by both voice binders; bindReferenceView
     * looks up a quoted voice here to replay it.
     */
    public Map<String, DownloadTask> customPopups = new HashMap<>();
    public boolean isSelectMode;
    /**
     * The player used for quoted voice clips; at most one is kept, and the previous one is
     * released before the next starts.
     */
    private MediaPlayer quotePlayer;

    /**
     * Holder for the sensitive-content hint row (type 42): a title and a description.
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
     * Menu entry that adds its image URL to the user's expressions through collectExpression.
     */
    public class AddEmojiMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final String expression;

        public AddEmojiMenuItem(String expression) {
            this.expression = expression;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.this.collectExpression(expression);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "添加到表情";
        }
    }

    public final void saveFile(String path) {
        // Both outcomes show a toast: the error text on failure, a fixed success text otherwise.
        ImageSaveUtil.saveImage(path, new ImageSaveUtil.SaveCallback() {
            @Override
            public void onError(String s) {
                Toast.makeText(getAppContext(), s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String s) {
                Toast.makeText(getAppContext(), "保存成功", Toast.LENGTH_LONG).show();
            }
        });

    }


    public final void bindAvatar(ImageView emphasisView) {
        // Concatenating with "" turns a null myAvatarUrl into the string "null", so Uri.parse
        // always receives a non-null string.
        ImageLoader.INSTANCE.loadImage(emphasisView, Uri.parse("" + myAvatarUrl));

        // Tapping the own avatar opens the current user's profile.
        emphasisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                getAppContext().startActivity(intent);
            }
        });

    }

    public final Drawable cornerDrawable = AppStateUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);

    public final void bindSensitiveHint(RecyclerView.ViewHolder vh, int pos, QfMessage message) {
        HintViewHolder hintViewHolder = (HintViewHolder) vh;
        // sensitive_hint holds a JSON string with "title" and "des".
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(message.getStringExt("sensitive_hint"));
        hintViewHolder.hintTitle.setText(jsonObject.getString("title"));
        hintViewHolder.contentView.setText(jsonObject.getString("des"));
    }

    public final void collectExpression(String message) {
        // Asks the server to add the expression; only success shows a toast, and failures and
        // other results are silent.
        HttpClient.getInstance().create(ExpressionApi.class).addExpression(message).enqueue(new HttpCallback<BaseEntity<EveryBigSmileExpression>>() {
            @Override
            public void onSuc(BaseEntity<EveryBigSmileExpression> t) {
                Toast.makeText(getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int errorCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<EveryBigSmileExpression> t, int ret) {

            }
        });


    }

    public final void showLongClickMenu(View targetView, String imageUrl, QfMessage message) {

        // The menu appears only after the collection-state request succeeds with data; a failure
        // shows no menu at all.
        HttpClient.getInstance().create(ExpressionApi.class).getCollectionState(imageUrl).enqueue(new HttpCallback<BaseEntity<ExpressionCollectionState>>() {
            @Override
            public void onSuc(BaseEntity<ExpressionCollectionState> t) {

                List<ChatLongClickPopupWindow.MenuItem> items = new ArrayList<>();
                if (t.getData() != null) {

                    // Status 0 means the image is not collected yet, so "add to expressions" is offered
                    if (t.getData().getStatus() == 0) {
                        ChatLongClickPopupWindow.with(getAppContext())
                                .setMode(1)
                                .addItem(new AddEmojiMenuItem(imageUrl))
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new SaveImageMenuItem(imageUrl))
                                .addItem(new DeleteMenuItem(message))
                                .showAt(targetView);
                    } else {
                        // Already collected: the same menu without the add entry.
                        ChatLongClickPopupWindow.with(getAppContext())
                                .setMode(1)
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new SaveImageMenuItem(imageUrl))
                                .addItem(new DeleteMenuItem(message))
                                .showAt(targetView);
                    }
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<ExpressionCollectionState>> call, Throwable t, int errorCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<ExpressionCollectionState> t, int ret) {

            }
        });


    }

    /**
     * Fills a red packet this user sent, with its status label, tint and menus; any failure is
     * dropped by the empty catch at the end.
     */
    public final void bindRedPacketHolder(RecyclerView.ViewHolder vh, int pos, QfMessage message) {

        try {
            RedPacketHolder redPacketHolder = (RedPacketHolder) vh;
            // Calls setTimestamp directly, which is what bindTimestamp does too.
            setTimestamp(redPacketHolder.timeView, pos);
            bindAvatar(redPacketHolder.avatar);
            updateSendStatus(pos, redPacketHolder.progressBar, redPacketHolder.statusIcon);

            String title = "";
            int status = 0;
            JSONObject redPacketJson = null;
            try {
                if (message.containsKey("red_packet")) {
                    redPacketJson = message.getJsonObjectExt("red_packet");
                }

                // red_packet must be present: without it redPacketJson stays null, and the
                // resulting exception ends the binding through the outer catch.
                if (redPacketJson.has("red_packet_msg")) {
                    title = redPacketJson.getString("red_packet_msg");
                }

                if (redPacketJson.has("red_packet_status")) {
                    status = redPacketJson.getInt("red_packet_status");
                }
                LogUtil.debug("绑定红包状态 -->" + redPacketJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            redPacketHolder.contentView.setText(title);

            // Status 2, 3 and 4 show their own labels with the faded tint; any other status shows
            // the default label in full colour.
            switch (status) {
                case 2:
                    redPacketHolder.statusText.setText("已领取");
                    redPacketHolder.packetView.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;

                case 3:
                    redPacketHolder.statusText.setText("红包已领完");
                    redPacketHolder.packetView.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;

                case 4:
                    redPacketHolder.statusText.setText("红包已失效");
                    redPacketHolder.packetView.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;

                default:
                    redPacketHolder.statusText.setText("查看红包");
                    redPacketHolder.packetView.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }


            redPacketHolder.packetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening goes through showRedPacket with this message.
                    ChatActivityAdapter.this.showRedPacket(message);
                }
            });


            redPacketHolder.packetView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Sent packets offer delete and recall.
                    ChatLongClickPopupWindow
                            .with(getAppContext())
                            .setMode(2)
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .showAt(redPacketHolder.packetView);

                    return true;
                }
            });
        } catch (Exception e) {

        }

    }

    public final void showResendDialog(QfMessage message, int position) {
        // One dialog is reused; each call replaces both button listeners, so they always act on
        // the latest message and position.
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivityAdapter.this.confirmDialog.dismiss();
                // The dialog closes before the resend starts.
                resendMessage(message, position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivityAdapter.this.confirmDialog.dismiss();
            }
        });
    }

    public final void bindReferenceView(ViewGroup layout, QfMessage message) {
        // reference_message holds the quoted message as a JSON string, parsed back into a
        // QfMessage.
        if (message.containsKey("reference_message")) {
            final QfMessage reference = JSON.parseObject(message.getStringExt("reference_message"), QfMessage.class);
            layout.setVisibility(View.VISIBLE);
            TextView textView = layout.findViewById(R.id.tv_reference);
            // The quote line is "<from_nickname>：<summary>". For example, a nickname "Ann" gives
            // "Ann：" followed by the summary of the quoted message.
            String text = reference.getStringExt("from_nickname") + "：" + MessageSummaryUtil.getSummary(reference);

            textView.setText(SmileUtils.getSmiledText(appContext, text, textView, R.color.color_15bfff));

            // A tap opens the quoted content in the way that matches its type: custom (1), image
            // (2), voice (3), video (4) or location (5); other types do nothing.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    switch (reference.getType()) {
                        case 1:
                            //自定义
                            if (reference.containsKey("classify_info")) {
                                if (reference.containsKey("classify_info")) {
                                    JSONObject jsonObject = reference.getJsonObjectExt("classify_info");
                                    if (jsonObject == null) {
                                        return;
                                    }
                                    String classifyContent = "";
                                    String classifyImageURL = "";
                                    String classifyDirect = "";
                                    try {
                                        if (jsonObject.has("classify_info_content")) {
                                            classifyContent = jsonObject.getString("classify_info_content");
                                        }

                                        if (jsonObject.has("classify_info_image")) {
                                            classifyImageURL = jsonObject.getString("classify_info_image");
                                        }

                                        if (jsonObject.has("classify_info_direct")) {
                                            classifyDirect = jsonObject.getString("classify_info_direct");
                                        }
                                        UrlJumper.jump(getAppContext(), classifyDirect, false);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }

                            } else if (reference.containsKey("shareInfo")) {
                                // A quoted share of type 5 jumps to its shareDirect.
                                int shareType = reference.getFastJsonObjectExt("shareInfo").getInteger("shareType");
                                if (shareType == 5) {
                                    if (reference.containsKey("shareInfo")) {
                                        JSONObject jsonObject = reference.getJsonObjectExt("shareInfo");
                                        try {
                                            String shareDirect = "";
                                            if (jsonObject.has("shareDirect")) {
                                                shareDirect = jsonObject.getString("shareDirect");
                                            }
                                            UrlJumper.jump(getAppContext(), shareDirect, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }

                                } else {

                                    if (reference.containsKey("shareInfo")) {
                                        JSONObject jsonObject = reference.getJsonObjectExt("shareInfo");
                                        if (jsonObject == null) {
                                            return;
                                        }

                                        String shareTitle = "";
                                        String shareContent = "";
                                        String shareImageURL = "";
                                        String shareDirect = "";
                                        String shareURL = "";
                                        try {
                                            if (jsonObject.has("shareTitle")) {
                                                shareTitle = jsonObject.getString("shareTitle");
                                            }

                                            if (jsonObject.has("shareContent")) {
                                                shareContent = jsonObject.getString("shareContent");
                                            }

                                            if (jsonObject.has("shareImageURL")) {
                                                shareImageURL = jsonObject.getString("shareImageURL");
                                            }

                                            if (jsonObject.has("shareDirect")) {
                                                shareDirect = jsonObject.getString("shareDirect");
                                            }

                                            if (jsonObject.has("shareURL")) {
                                                shareURL = jsonObject.getString("shareURL");
                                            }

                                            if (TextUtils.isEmpty(shareContent)) {

                                            }


                                            // Other shares prefer shareDirect and fall back to
                                            // shareURL.
                                            UrlJumper.jump(getAppContext(), !TextUtils.isEmpty(shareDirect) ? shareDirect : shareURL, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }


                                    }
                                }

                            } else {

                                // A quoted plain message shows its full content in a text dialog.
                                DisplayTextDialog textDialog = new DisplayTextDialog();
                                textDialog.setText(reference.getContent());
                                textDialog.show(ChatActivityAdapter.this.activity.getSupportFragmentManager(), "");
                            }
                            break;
                        case 2:
                            // A quoted image is previewed alone, at index 0.
                            QfImageMessageContent content = (QfImageMessageContent) reference.getContentObject();
                            String url = content.getUrl();
                            List<PhotoPreviewEntity> previewEntityList = new ArrayList<>();
                            PhotoPreviewEntity previewEntity = new PhotoPreviewEntity();
                            previewEntity.src = url;
                            previewEntityList.add(previewEntity);
                            PhotoSeeAndSaveChatActivity.navToActivity(getAppContext(), previewEntityList, 0, true);
                            break;

                        case 3:
                            // A voice row bound in this session already has a task in
                            // customPopups; it is started with autoplay instead of downloading
                            // again.
                            if (customPopups.containsKey(reference.getId())) {
                                DownloadTask task = customPopups.get(reference.getId());
                                task.setAutoPlay(true);
                                task.start();
                                return;
                            }

                            VoiceDownloader.INSTANCE.download(reference, new DownloadCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onSuccess(@NonNull String path) {

                                    // The shared AudioPlayer is stopped so that two clips do not
                                    // play at once.
                                    AudioPlayer.getInstance().stop();
                                    if (quotePlayer != null) {
                                        quotePlayer.release();
                                    }

                                    MediaPlayer mediaPlayer = new MediaPlayer();
                                    quotePlayer = mediaPlayer;
                                    try {
                                        mediaPlayer.setDataSource(path);
                                        // prepare is synchronous, which suits the local file that
                                        // was just downloaded.
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                        // The player is released when playback reaches
                                        // completion, or when another quoted clip starts.
                                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mediaPlayer) {
                                                mediaPlayer.release();
                                                if (quotePlayer == mediaPlayer) {
                                                    quotePlayer = null;
                                                }
                                            }
                                        });

                                    } catch (IOException e) {
                                        // IOException from setDataSource or prepare is logged
                                        // and the player is released.
                                        e.printStackTrace();
                                        mediaPlayer.release();
                                        quotePlayer = null;
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull String error) {

                                }
                            });

                            break;
                        case 4:
                            QfVideoMessageContent videoContent = (QfVideoMessageContent) reference.getContentObject();
                            //视频
                            Intent intent = new Intent(ChatActivityAdapter.this.activity, VideoPlayActivity.class);
                            intent.putExtra("video_path", videoContent.getUrl());
                            intent.putExtra("show_long_click_dialog", false);
                            intent.putExtra("cover_url", videoContent.getCover());
                            intent.putExtra("width", videoContent.getWidth());
                            intent.putExtra("height", videoContent.getHeight());
                            intent.putExtra("no_loop", false);
                            ChatActivityAdapter.this.activity.startActivity(intent);
                            break;

                        case 5:

                            QfLocationMessageContent content2 = (QfLocationMessageContent) reference.getContentObject();

                            String presentAddress = content2.getAddress();
                            double lng = content2.getLng();
                            double lat = content2.getLat();
                            // The quoted location's latitude and longitude are passed as strings,
                            // latitude first; the picker's result is ignored.
                            MapAddressPicker.open(getAppContext(), "" + lat, "" + lng, presentAddress, true, "聊天发送位置信息", new DataCallback<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData mapAddressResultData) {
                                }
                            });

                            break;

                        default:
                            break;
                    }


                }
            });
        } else {
            // Without a quoted message the quote area is hidden, which also clears a recycled row.
            layout.setVisibility(View.GONE);
        }
    }

    public void sortMessages(List<QfMessage> messages) {

        // Ascending by time. Collections.sort is stable, so messages with equal times keep their
        // order.
        Collections.sort(messages, new Comparator<QfMessage>() {
            @Override
            public int compare(QfMessage o1, QfMessage o2) {

                // Compares the longs instead of subtracting them, since a long difference cast to
                // int could overflow and reverse the order.
                if (o1.getTime() > o2.getTime()) return 1;
                else if (o1.getTime() == o2.getTime()) return 0;
                else return -1;
            }
        });

    }
    public ItemActionListener itemActionListener;

    /**
     * Holder for a received share card (row type 28).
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
     * Fills a received share card from shareInfo: title, content (a fallback text when empty),
     * image and the link used by a tap.
     */
    public final void bindReceivedShare(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedShareViewHolder cHolder = ((ReceivedShareViewHolder) holder);
            bindTimestamp(cHolder.timeText, position);
            bindSenderAvatar(message, cHolder.avatar);
            showSenderNickname(message, cHolder.receiveName);

            try {
                if (message.containsKey("shareInfo")) {
                    final JSONObject userInfo = message.getJsonObjectExt("shareInfo");
                    if (userInfo != null) {
                        // Every key is optional and defaults to "".
                        String shareTitle = userInfo.has("shareTitle") ? userInfo.getString("shareTitle") : "";
                        String shareContent = userInfo.has("shareContent") ? userInfo.getString("shareContent") : "";
                        String shareImageURL = userInfo.has("shareImageURL") ? userInfo.getString("shareImageURL") : "";
                        final String shareDirect = userInfo.has("shareDirect") ? userInfo.getString("shareDirect") : "";
                        final String shareURL = userInfo.has("shareURL") ? userInfo.getString("shareURL") : "";
                        String showContent = TextUtils.isEmpty(shareContent) ? "点击查看详情" : shareContent;
                        cHolder.shareTitle.setText(shareTitle);
                        cHolder.shareContent.setText(showContent);
                        // Without an image, the launcher icon is used.
                        if (!TextUtils.isEmpty(shareImageURL)) {
                            ImageLoader.INSTANCE.load(cHolder.shareImage, shareImageURL,
                                    DisplayOptions.builder().placeholder(R.color.color_c3c3c3)
                                            .error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(cHolder.shareImage, R.mipmap.ic_launcher,
                                    DisplayOptions.builder().placeholder(R.color.color_c3c3c3)
                                            .error(R.color.color_c3c3c3).build());
                        }
                        cHolder.picContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // shareDirect wins when set; otherwise shareURL is opened.
                                UrlJumper.open(getAppContext(), TextUtils.isEmpty(shareDirect) ? shareURL : shareDirect, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The long-press menu (quote and delete) is attached even if shareInfo failed to
            // parse.
            cHolder.picContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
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
     * Fills a share card sent by this user, with read receipt, send state and a recall entry in
     * its menu.
     */
    public final void bindSentShare(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentShareViewHolder cHolder = ((SentShareViewHolder) holder);
            bindTimestamp(cHolder.timestamp, position);
            bindAvatar(cHolder.avatar);
            bindReadStatus(cHolder.ackText, cHolder.deliveredText, message);
            updateSendStatus(position, cHolder.sendingProgress, cHolder.statusIcon);

            try {
                JSONObject userInfo = null;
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
                        ImageLoader.INSTANCE.load(cHolder.shareImage, shareImageURL,
                                DisplayOptions.builder().error(R.color.color_c3c3c3)
                                        .placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(cHolder.shareImage, R.mipmap.ic_launcher,
                                DisplayOptions.builder().error(R.color.color_c3c3c3)
                                        .placeholder(R.color.color_c3c3c3).build());
                    }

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
                    // This avatar tap uses UserManager's getUserId, while the other own-avatar
                    // taps use getUid.
                    intent.putExtra("uid", "" + UserManager.getInstance().getUserId());
                    getAppContext().startActivity(intent);
                }
            });

            cHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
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

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The message is read once by position and passed to the chosen bind method.
        final QfMessage message = messages.get(position);
        // The meet-tips row shows a fixed anti-fraud warning whose middle phrase is coloured red
        // through inline HTML.
        if (holder instanceof MeetTipsViewHolder) {
            final MeetTipsViewHolder mHolder = (MeetTipsViewHolder) holder;
            Spanned span = Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font>"
                    + "<font color='#FF3939'>" + "资金财产安全" + "</font>"
                    + "<font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，" +
                    "并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>");
            mHolder.tipsText.setText(span);
        }
        // Dispatch goes by the holder's class, which onCreateViewHolder chose from the row type.
        // Received rows that call markMessageRead are reported as read as soon as they are bound.
        if (holder instanceof SentReferenceViewHolder) {
            bindSentReference(holder, position, message);
        } else if (holder instanceof ReceivedReferenceViewHolder) {
            bindReceivedReference(holder, position, message);
            markMessageRead(message);

        } else if (holder instanceof SentMessageViewHolder) {
            bindSentPictureView(holder, position, message);

        } else if (holder instanceof ReceivedPictureViewHolder) {
            bindReceivedPictureView(holder, position, message);
            markMessageRead(message);

        } else if (holder instanceof SentVoiceViewHolder) {
            bindSentVoice(holder, position, message);

        } else if (holder instanceof ItemVoice_ReceivedViewHolder) {
            // Received voice rows are not marked read on bind.
            bindReceivedVoice(holder, position, message);

        } else if (holder instanceof SentVideoViewHolder) {
            bindSentVideo(holder, position, message);

        } else if (holder instanceof ReceivedVideoViewHolder) {
            // Received video rows are marked read only when tapped, in bindReceivedVideo.
            bindReceivedVideo(holder, position, message);

        } else if (holder instanceof SentLocationViewHolder) {
            bindSentLocation(holder, position, message);

        } else if (holder instanceof LocationViewHolder) {
            bindReceivedLocation(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof RecallViewHolder) {
            bindRecall(holder, position, message);
        } else if (holder instanceof ReceivedRedPacketViewHolder) {
            bindReceivedRedPacket(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof RedPacketHolder) {
            bindRedPacketHolder(holder, position, message);
        } else if (holder instanceof ReceivedPictureViewHolder2) {
            bindSayHi(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof SentPictureViewHolder) {
            bindSayHiView(holder, position, message);
        } else if (holder instanceof ReceivedPairViewHolder) {
            bindEncounterReceived(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof SentPairViewHolder) {
            bindEncounterSent(holder, position, message);
        } else if (holder instanceof GroupNoticeTimeViewHolder) {
            bindGroupNoticeView(holder, position, message);
        } else if (holder instanceof GroupNoticeViewHolder) {
            bindSystemMessage(holder, position, message);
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
            bindReceiveShare(holder, position, message);
            markMessageRead(message);
        } else if (holder instanceof SentNamedMessageViewHolder) {
            bindSentNamedMessage(holder, position, message);
        } else if (holder instanceof SentMessageViewHolder2) {
            bindClassifyView(holder, position, message);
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
            bindKeywordReplyView(holder, position, message);
        } else if (holder instanceof HintViewHolder) {
            bindSensitiveHint(holder, position, message);
        }
    }

    /**
     * Holder for the meet-tips marker row (type 41).
     */
    public static class MeetTipsViewHolder extends BaseView {
        public TextView tipsText;

        public MeetTipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Each row type inflates its own layout; 35 and 36 reuse the received text and picture
        // layouts.
        switch (viewType) {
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
                return new ClassifySendViewHolder(inflater.inflate(R.layout.row_send_classify_item, parent, false));

            case TYPE_RECV_CLASSIFY_ITEM:
                return new ReceivedClassifyViewHolder(inflater.inflate(R.layout.row_recv_classify_item, parent, false));

            case TYPE_LOCAL_CLASSIFY_INFO:
                return new SentMessageViewHolder2(inflater.inflate(R.layout.raw_local_classify_info, parent, false));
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
        // Any type without a case, such as -1, gets null.
        return null;
    }

    /**
     * Holder for a received card-share row (type 30).
     */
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
     * Fills a received card share: a title, an avatar image, a card label chosen by is_user, and a
     * tap that jumps to shareDirect.
     */
    public final void bindReceiveShare(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceiveShareViewHolder notifyShareViewHolder = (ReceiveShareViewHolder) holder;

            bindTimestamp(notifyShareViewHolder.timestamp, position);
            bindSenderAvatar(message, notifyShareViewHolder.avatar);
            showSenderNickname(message, notifyShareViewHolder.receiverName);

            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject jsonObject = message.getJsonObjectExt("shareInfo");
                    if (jsonObject != null) {
                        String shareTitle = "";
                        if (jsonObject.has("shareTitle"))
                            shareTitle = jsonObject.getString("shareTitle");
                        String shareImageURL = "";
                        if (jsonObject.has("shareImageURL"))
                            shareImageURL = jsonObject.getString("shareImageURL");
                        // is_user present and not 1 picks the business-card label; a missing key
                        // or 1 picks the personal-card label.
                        if (jsonObject.has("is_user") && jsonObject.getInt("is_user") != 1) {
                            notifyShareViewHolder.messageText.setText("企业名片");
                        } else {
                            notifyShareViewHolder.messageText.setText("个人名片");
                        }
                        String shareDirect = "";
                        if (jsonObject.has("shareDirect"))
                            shareDirect = jsonObject.getString("shareDirect");
                        notifyShareViewHolder.userName.setText(shareTitle);
                        if (!TextUtils.isEmpty(shareImageURL)) {
                            ImageLoader.INSTANCE.load(notifyShareViewHolder.avatarImage, shareImageURL, DisplayOptions.builder()
                                    .placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(notifyShareViewHolder.avatarImage, R.mipmap.ic_launcher, DisplayOptions.builder()
                                    .placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3)
                                    .build());
                        }
                        final String directUrl = shareDirect;
                        notifyShareViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty shareDirect is passed to UrlJumper as "".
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
                    ChatLongClickPopupWindow.create(getAppContext()).setType(1)
                            .addItem(new ChatActivityAdapter.QuoteMenuItem(message))
                            .addItem(new ChatActivityAdapter.DeleteMenuItem(message))
                            .show(notifyShareViewHolder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a card share this user sent (row type 31), with send state and a recall entry in its
     * menu.
     */
    public final void bindSentNamedMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentNamedMessageViewHolder sentShareViewHolder = (SentNamedMessageViewHolder) holder;

            bindTimestamp(sentShareViewHolder.timestamp, position);
            bindAvatar(sentShareViewHolder.avatar);
            updateSendStatus(position, sentShareViewHolder.sendingProgress, sentShareViewHolder.statusIcon);

            try {
                if (message.containsKey("shareInfo")) {
                    // The shareInfo object is used without a null check; an exception here is
                    // printed by the outer catch.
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
                        ImageLoader.INSTANCE.load(sentShareViewHolder.avatarImage, shareImageURL, DisplayOptions.builder()
                                .error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(sentShareViewHolder.avatarImage, R.mipmap.ic_launcher, DisplayOptions.builder()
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
     * Fills a service template push (row type 37) from showData. It has no try, so a parse failure
     * reaches the RecyclerView.
     */
    public final void bindTemplate(RecyclerView.ViewHolder holder, int position,  QfMessage message) {
        final TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;

        bindTimestamp(templateViewHolder.tv_timestamp, position);

        final ServicePushTemplateEntity template = JSON.parseObject(message.getStringExt("showData"), ServicePushTemplateEntity.class);
        templateViewHolder.tv_title.setText(template.getTitle());
        templateViewHolder.tv_date.setText(template.getDate());

        // The settings list is shown only when it has entries.
        if(template.getSetting() != null && template.getSetting().size() > 0){
            templateViewHolder.recyclerView.setVisibility(View.VISIBLE);
            templateViewHolder.getAdapter().setData(template.getSetting());
        }else {
            templateViewHolder.recyclerView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(template.getContent())){
            templateViewHolder.tv_content.setVisibility(View.VISIBLE);
            templateViewHolder.tv_content.setText(template.getContent());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) templateViewHolder.tv_content.getLayoutParams();
            // The content sits directly under the title when the list is hidden and gets the
            // template margin when it is shown.
            if(templateViewHolder.recyclerView.getVisibility() == View.GONE){
                layoutParams.topMargin = 0;
            }else {
                layoutParams.topMargin = (int) ResUtils.getDimension(R.dimen.template_content_margin_top);
            }
        }else {
            templateViewHolder.tv_content.setVisibility(View.GONE);
        }

        // With a URL, the detail row and divider appear and the whole item opens the URL; without
        // one both are hidden.
        if(!TextUtils.isEmpty(template.getUrl())){
            templateViewHolder.rl_detail.setVisibility(View.VISIBLE);
            templateViewHolder.divider.setVisibility(View.VISIBLE);
            templateViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlJumper.jump(getAppContext(), template.getUrl(), false);
                }
            });
        }else {
            templateViewHolder.rl_detail.setVisibility(View.GONE);
            templateViewHolder.divider.setVisibility(View.GONE);
        }

    }

    /**
     * Fills received text (row 0) or a service text push (row 35), with smileys, admin links, the
     * long-press menu and any quoted message.
     */
    public final void bindReceivedReference(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            final ReceivedReferenceViewHolder receivedViewHolder = (ReceivedReferenceViewHolder) holder;

            bindTimestamp(receivedViewHolder.timestamp, position);
            bindSenderAvatar(message, receivedViewHolder.avatar);
            showSenderNickname(message, receivedViewHolder.receiverName);

            new SpannableStringBuilder();
            String str = "";
            // Row 0 uses the text content; any other row type reads its text from showData as a
            // ServicePushTextEntity.
            int type = getItemViewType(position);
            if (type != 0) {
                str = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class).getContent();
            } else {
                if(message.getContentObject() instanceof QfTextMessageContent){
                    str = ((QfTextMessageContent)message.getContentObject()).getMessageText();
                }
            }

            SpannableStringBuilder builder1 = null;
            // A limited message shows its limitedStr ext, or a fixed unsupported-type text when
            // that is empty.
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
                try {
                    // Links from the "redirct" ext become clickable spans on the built text; an
                    // exception here is printed and the text shows without them.
                    array = message.getJsonArrayExt("redirct");
                } catch (Exception arrayError) {
                    arrayError.printStackTrace();
                }

                if (array != null) {
                    List<ChatAdminDirectEntity> entities = JSON.parseArray(array.toString(), ChatAdminDirectEntity.class);

                    for (ChatAdminDirectEntity entity : entities) {
                        NumericUtils.setClickableSpan(appContext, receivedViewHolder.content, builder1, entity.getRedirect_name(), entity.getRedirct_url(), R.color.color_15bfff);
                    }
                }
            } catch (Exception spanError) {
                spanError.printStackTrace();
            }

            // SPANNABLE keeps the spans editable and clickable in the view.
            receivedViewHolder.content.setText(builder1, TextView.BufferType.SPANNABLE);

            // false marks the row as received, so the menu has no recall entry.
            showFreeCopyMenu(message, receivedViewHolder.content, position,false);

            bindReferenceView(receivedViewHolder.referenceLayout, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSentReference(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            SentReferenceViewHolder sentReferenceViewHolder = (SentReferenceViewHolder) holder;
            bindTimestamp(sentReferenceViewHolder.time, position);
            bindAvatar(sentReferenceViewHolder.avatar);
            bindReadStatus(sentReferenceViewHolder.ackText, sentReferenceViewHolder.deliveredText, message);
            updateSendStatus(position, sentReferenceViewHolder.sendingProgress, sentReferenceViewHolder.sendFailIcon);
            bindReferenceView(sentReferenceViewHolder.referenceLayout, message);
            // Sent text rows require a QfTextMessageContent; another content class throws and is
            // printed by the catch.
            String messageText = ((QfTextMessageContent) message.getContentObject()).getMessageText();
            SpannableStringBuilder builder = null;
            // matches treats the resource string as a regular expression that must cover the whole
            // text, and replace then swaps it literally. A message consisting only of a file, map,
            // picture, voice or video placeholder is shown as the replace_chat_error text instead.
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
                // Normal text gets smileys and highlighted parts in the sent-bubble colour.
                builder = SmileUtils.getSmiledText(appContext, messageText, sentReferenceViewHolder.content, R.color.color_b0edff);
            }

            sentReferenceViewHolder.content.setText(builder, TextView.BufferType.SPANNABLE);
            // true marks the row as sent, so the menu includes recall.
            showFreeCopyMenu(message, sentReferenceViewHolder.content, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindTimestamp(TextView textView, int position) {
        setTimestamp(textView, position);
    }

    public final void bindSenderAvatar(final QfMessage message, ImageView imageView) {
        String str = message.getStringExt("from_avatar");
        // In a private chat with a known partner avatar, that avatar is used; otherwise the
        // message's from_avatar ext is used.
        if (!TextUtils.isEmpty(otherAvatarUrl) && message.getChat_type() == 1) {
            AvatarLoader.INSTANCE.loadAvatar(imageView, Uri.parse("" + otherAvatarUrl));
        } else {
            AvatarLoader.INSTANCE.loadAvatar(imageView, Uri.parse("" + str));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With selectedPosition below 0 the tap opens the sender's profile by from_uid;
                // otherwise it opens the service detail for selectedPosition.
                if (ChatActivityAdapter.this.selectedPosition < 0) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", message.getStringExt("from_uid"));
                    getAppContext().startActivity(intent);
                    return;
                }
                Intent intent = new Intent(getAppContext(), ServiceDetailActivity.class);
                intent.putExtra("service_id", ChatActivityAdapter.this.selectedPosition);
                getAppContext().startActivity(intent);
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // Only non-private chats forward the sender to actionCallback; returning true
                // means no click follows the long press.
                if (message.getChat_type() != 1) {
                    String fromNickname = message.getStringExt("from_nickname");
                    String fromUid = message.getStringExt("from_uid");
                    if (ChatActivityAdapter.this.actionCallback != null)
                        ChatActivityAdapter.this.actionCallback.onItemAction(fromUid, fromNickname);
                }
                return true;
            }
        });
    }


    public final Map<String, Timer> fileDownloadTimers = new Hashtable<>();

    /**
     * Holder for the keyword-reply row (type 39); each holder creates its own inner list adapter.
     */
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
            layoutManager = new LinearLayoutManager(getAppContext());
            keywordList.setLayoutManager(layoutManager);
            adapter = new KeyWordReplyAdapter(getAppContext());
            keywordList.setAdapter(adapter);
        }
    }

    public interface OnQuoteListener {
        void onQuote(QfMessage message);
    }

    public interface StringPairCallback {
        void onCallback(String first, String second);
    }

    /**
     * Menu entry that deletes its message by object, not by position, from the conversation's list
     * and the store, then reloads and scrolls.
     */
    public class DeleteMenuItem implements ChatLongClickPopupWindow.MenuItem {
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
                    try {
                        if (message != null) {
                            // Removing by object does not depend on the row's current position.
                            ChatActivityAdapter.this.getConversation().getMessageList().remove(message);
                            MessageStore.instance.deleteMessage(message);
                        }

                        ChatActivityAdapter.this.updateHandler.sendEmptyMessage(0);
                        Message msg = updateHandler.obtainMessage(2);
                        // The scroll target is computed from the row count before the queued
                        // reload runs.
                        msg.arg1 = getItemCount() - 1;
                        updateHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
    }

    /**
     * Menu entry that copies copyText, which the long press stored just before the menu opened.
     */
    public class CopyMenuItem implements ChatLongClickPopupWindow.MenuItem {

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
                    ChatActivityAdapter.this.copyTextToClipboard();
                }
            };
        }
    }

    /**
     * Menu entry that downloads and saves its message's video; the message must have video
     * content.
     */
    public class SaveVideoMenuItem implements ChatLongClickPopupWindow.MenuItem {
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
                    String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                    String name = "qf_im_video_" + System.currentTimeMillis();
                    ChatActivityAdapter.this.downloadVideo(url, name);
                }
            };
        }
    }

    /**
     * Link span drawn in the paint's link colour without an underline; its click does nothing.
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

    /**
     * Fills a received video row: duration, size, cover, a tap that plays the remote URL and a
     * menu with save, quote and delete.
     */
    public final void bindReceivedVideo(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        final ReceivedVideoViewHolder videoHolder = (ReceivedVideoViewHolder) holder;
        bindTimestamp(videoHolder.timestamp, position);
        bindSenderAvatar(message, videoHolder.iv_userhead);
        showSenderNickname(message, videoHolder.tv_name);

        videoHolder.msg_cover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The menu is anchored to the hidden iv view, not to the cover that was pressed.
                ChatLongClickPopupWindow.create(getAppContext()).setDirection(1).addItem(
                        new SaveVideoMenuItem(message)).addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message)).
                        showAt(videoHolder.iv);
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

        // tv_file_size is bound to chatting_length_iv and receives the formatted duration;
        // tv_file_name receives the byte size.
        if (length > 0f) {
            String lengthStr = TimeUtils.formatDuration((int) length);
            videoHolder.tv_file_size.setText(lengthStr + "");
        }

        if (size > 0L) {
            String sizeStr = FileSizeUtils.formatFileSize(size);
            videoHolder.tv_file_name.setText(sizeStr);
        }

        // The cover view replaces the plain content image.
        videoHolder.iv.setVisibility(View.GONE);
        videoHolder.msg_cover.setVisibility(View.VISIBLE);

        Uri coverUri = Uri.parse(cover);
        ImageLoader.INSTANCE.load(videoHolder.msg_cover, String.valueOf(coverUri), DisplayOptions.builder().error(R.drawable.corner_3_c3c3c3).
                placeholder(R.drawable.corner_3_c3c3c3).build());

        videoHolder.msg_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivityAdapter.this.activity, VideoPlayActivity.class);
                intent.putExtra("video_path", url);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", cover);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                // The message is marked read when it is opened, not when it is bound.
                ChatActivityAdapter.this.markMessageRead(message);
                ChatActivityAdapter.this.activity.startActivity(intent);
            }
        });
    }

    /**
     * Fills a sent video row: local cover and file are preferred over remote ones, and send
     * progress is tracked while status is 1.
     */
    public final void bindSentVideo(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final SentVideoViewHolder videoHolder = (SentVideoViewHolder) holder;
        bindTimestamp(videoHolder.timestamp, position);
        bindAvatar(videoHolder.iv_userhead);
        bindReadStatus(videoHolder.tv_ack, videoHolder.tv_delivered, message);

        final QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        final String localPath = content.getLocal_path();
        final String localCover = content.getLocal_cover();
        final String url = content.getUrl(); // 网络视频URL
        final String cover = content.getCover(); // 网络视频封面URL

        float length = content.getLength();
        long size = content.getSize();

        videoHolder.iv.setVisibility(View.GONE);
        videoHolder.msg_cover.setVisibility(View.VISIBLE);

        Uri coverUri = null;

        if (!TextUtils.isEmpty(localCover)) {
            coverUri = Uri.parse("file://" + PathUtils.toLocalPath(localCover));
        } else {
            coverUri = Uri.parse(cover);
        }

        ImageLoader.INSTANCE.load(videoHolder.msg_cover, String.valueOf(coverUri), DisplayOptions.placeholder(R.drawable.corner_3_c3c3c3).
                error(R.drawable.corner_3_c3c3c3).build());

        videoHolder.msg_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivityAdapter.this.activity, VideoPlayActivity.class);
                String videoPath, coverPath;
                // Playback uses the local file when the message has one, and the remote URL
                // otherwise; the cover is chosen the same way.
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
                ChatActivityAdapter.this.activity.startActivity(intent);
            }
        });

        if (length > 0f) {
            String lengthStr = TimeUtils.formatDuration((int) length);
            videoHolder.tv_file_size.setText(lengthStr);
        }

        if (size > 0L) {
            String sizeStr = FileSizeUtils.formatFileSize(size);
            videoHolder.tv_file_name.setText(sizeStr);
        }

        videoHolder.msg_cover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Sent videos offer quote, delete and recall.
                ChatLongClickPopupWindow.create(getAppContext()).setDirection(2).addItem(
                        new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message)).addItem(
                        new RecallMenuItem(message)).showAt(videoHolder.iv);
                return true;
            }
        });

        updateSendStatus(position, videoHolder.progressBar, videoHolder.status_btn);

        // Status 1 is sending: the percentage starts at "0%" and is updated from the listener
        // until success or failure hides it.
        if (message.getSend_status() == 1) {
            videoHolder.percentage.setVisibility(View.VISIBLE);
            videoHolder.percentage.setText("0%");

            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onSendStatusChanged(QfMessage sent, int sendStatus) {
                    if (sendStatus == 2) {
                        onSuccess();
                    } else if (sendStatus == 3) {
                        onError(sendStatus, "send failed");
                    }
                }

                @Override
                public void onProgress(final int progress) {
                    ChatActivityAdapter.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.percentage.setText(progress + "%");
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    ChatActivityAdapter.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.progressBar.setVisibility(View.GONE);
                            videoHolder.percentage.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    ChatActivityAdapter.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.progressBar.setVisibility(View.GONE);
                            videoHolder.percentage.setVisibility(View.GONE);
                            videoHolder.status_btn.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } else {
            videoHolder.percentage.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a received voice row: length, unread dot, a playback task on tap, the playing
     * animation, and a download when the file is missing.
     */
    public final void bindReceivedVoice(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final ItemVoice_ReceivedViewHolder voiceHolder = (ItemVoice_ReceivedViewHolder) holder;
        // The first holder seen for a message id is kept even when a later bind uses another
        // holder.
        if (!voiceHolders.containsKey(message.getId())) {
            voiceHolders.put(message.getId(), voiceHolder);
        }
        bindTimestamp(voiceHolder.timestamp, position);
        bindSenderAvatar(message, voiceHolder.iv_userhead);
        showSenderNickname(message, voiceHolder.tv_receive_name);
        // The avatar is moved down 7 dp when the nickname line is visible, and back to 0
        // otherwise.
        if (voiceHolder.tv_receive_name.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) voiceHolder.iv_userhead.getLayoutParams()).topMargin = DensityUtils.dp2px(appContext, 7f);
        } else {
            ((RelativeLayout.LayoutParams) voiceHolder.iv_userhead.getLayoutParams()).topMargin = DensityUtils.dp2px(appContext, 0f);
        }

        // 设置播放时长
        int length = ((QfVoiceMessageContent) message.getContentObject()).getLength();
        // Length in seconds: 5 is shown as 5". Zero or less hides the label but keeps its space.
        if (length > 0) {
            voiceHolder.tv_length.setText(length + "\"");
            voiceHolder.tv_length.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.tv_length.setVisibility(View.INVISIBLE);
        }

        QfVoiceMessageContent content = (QfVoiceMessageContent) message.getContentObject();

        boolean listened = content.getListened();
        // The task gets the voice and unread-dot views, and a flag that is true while the clip is
        // unheard.
        DownloadTask task = new DownloadTask(message, voiceHolder.iv_voice, voiceHolder.iv_unread_voice,
                this, !listened);
        // The task for this id is replaced on every bind, so a quoted-voice tap finds the newest
        // one.
        customPopups.remove(message.getId());
        customPopups.put(message.getId(), task);

        voiceHolder.ll_voice.setOnClickListener(task);
        voiceHolder.ll_voice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getAppContext()).setDirection(1).addItem(
                        new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message)).showAt(voiceHolder.ll_voice);
                return true;
            }
        });

        // The row whose id equals searchText shows the animated drawable; every other row shows
        // the still frame.
        if (getSessionName() != null && getSessionName().equals(message.getId())) {
            voiceHolder.iv_voice.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            AnimationDrawable drawable = (AnimationDrawable) voiceHolder.iv_voice.getDrawable();
            drawable.start();
        } else {
            voiceHolder.iv_voice.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }

        if (content.getListened()) { // 显示是否已读
            voiceHolder.iv_unread_voice.setVisibility(View.INVISIBLE);
        } else {
            voiceHolder.iv_unread_voice.setVisibility(View.VISIBLE);
        }

        // Download status 0 and 3 start a download and redraw the row when it finishes, 1 shows
        // the progress spinner, and 2 hides it.
        switch (content.getDownload_status()) {
            case 0:
            case 3:
                voiceHolder.pb_sending.setVisibility(View.GONE);
                sendMessageWithCallback(message, position);
                break;
            case 1:
                voiceHolder.pb_sending.setVisibility(View.VISIBLE);
                break;
            case 2:
                voiceHolder.pb_sending.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills a sent voice row: length, bubble width, a playback task on tap, the menu and the send
     * state.
     */
    public final void bindSentVoice(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final SentVoiceViewHolder voiceHolder = (SentVoiceViewHolder) holder;
        bindTimestamp(voiceHolder.timestamp, position);
        bindAvatar(voiceHolder.iv_userhead);
        bindReadStatus(voiceHolder.tv_ack, voiceHolder.tv_delivered, message);

        QfVoiceMessageContent content = (QfVoiceMessageContent) message.getContentObject();
        int length = content.getLength();
        if (length > 0) {
            voiceHolder.tv_length.setText(length + "\"");
            voiceHolder.tv_length.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.tv_length.setVisibility(View.INVISIBLE);
        }

        // The bubble width grows with the clip length; see adjustLocationWidth.
        adjustLocationWidth(length, voiceHolder.sent_voice);
        // The task gets false as its last argument, unlike the received row, which passes true for
        // unheard clips.
        DownloadTask task = new DownloadTask(message, voiceHolder.iv_voice, voiceHolder.msg_status, this, false);
        customPopups.put(message.getId(), task);
        voiceHolder.sent_voice.setOnClickListener(task);
        voiceHolder.sent_voice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getAppContext()).setDirection(2).
                        addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message)).
                        addItem(new RecallMenuItem(message)).showAt(voiceHolder.sent_voice);
                return true;
            }
        });

        if (getSessionName() != null && getSessionName().equals(message.getId())) {
            voiceHolder.iv_voice.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            AnimationDrawable drawable = (AnimationDrawable) voiceHolder.iv_voice.getDrawable();
            drawable.start();
        } else {
            voiceHolder.iv_voice.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }
        updateSendStatus(position, voiceHolder.pb_sending, voiceHolder.msg_status);
        // While sending, every listener event asks for a reload through refreshList, which drops
        // requests while one is already queued.
        if (message.getSend_status() == 1) {
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onSendStatusChanged(QfMessage sent, int sendStatus) {
                    if (sendStatus == 2) {
                        onSuccess();
                    } else if (sendStatus == 3) {
                        onError(sendStatus, "send failed");
                    }
                }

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


    /**
     * Holder for the local classify preview (row type 34); its iv_userhead points at the imageView
     * id.
     */
    public static class SentMessageViewHolder2 extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar pb_sending;
        public ImageView msg_status;
        public TextView tv_content;
        public Button btnSend;


        public SentMessageViewHolder2(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.imageView);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            btnSend = itemView.findViewById(R.id.btn_send);
        }

    }

    /**
     * 收 图片
     */
    public class ReceivedPictureViewHolder2 extends RecyclerView.ViewHolder {
        public ReceivedPictureViewHolder2(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            iv_Picture = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            bt_view = (VariableStateButton) itemView.findViewById(R.id.bt_view);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
            row_recv_pic = (RelativeLayout) itemView.findViewById(R.id.row_recv_pic);
        }

        public TextView timestamp;
        public ImageView iv_userhead;
        public ImageView iv_Picture;
        public TextView tv_name;
        public TextView percentage;
        public ProgressBar progressBar;
        public TextView tv_content;
        public VariableStateButton bt_view;
        public RelativeLayout row_recv_pic;
    }

    /**
     * Holder for a sent greeting card (row type 21).
     */
    public class SentPictureViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView iv_userhead;
        public ImageView iv_sendPicture;
        public TextView tv_content;
        public VariableStateButton bt_view;
        public ProgressBar progressBar;
        public TextView percentage;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public RelativeLayout row_sent_pic;

        public SentPictureViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            iv_sendPicture = (ImageView) itemView.findViewById(R.id.iv_send_Picture);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            bt_view = (VariableStateButton) itemView.findViewById(R.id.bt_view);
            row_sent_pic = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Holder for a received voice row (type 7).
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView tv_receive_name;
        public ImageView iv_userhead;
        public RelativeLayout ll_voice;
        public ImageView iv_voice;
        public TextView tv_length;
        public ImageView iv_unread_voice;
        public ProgressBar pb_sending;

        public ItemVoice_ReceivedViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            tv_receive_name = (TextView) itemView.findViewById(R.id.tv_receive_name);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            ll_voice = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
            iv_voice = (ImageView) itemView.findViewById(R.id.iv_voice);
            tv_length = (TextView) itemView.findViewById(R.id.tv_length);
            iv_unread_voice = (ImageView) itemView.findViewById(R.id.iv_unread_voice);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Holder for a sent classify card (row type 32).
     */
    public static class ClassifySendViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public LinearLayout row_sent_classify;
        public ImageView cover_img;
        public TextView classify_content;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar pb_sending;

        public ClassifySendViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            row_sent_classify = (LinearLayout) itemView.findViewById(R.id.row_sent_classify);
            cover_img = (ImageView) itemView.findViewById(R.id.sdv_classify);
            classify_content = (TextView) itemView.findViewById(R.id.tv_content);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Holder for a sent voice row (type 6); several ids differ from the received layout, such as
     * sdv_head for the avatar and tv_time for the time.
     */
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public RelativeLayout sent_voice;
        public ImageView iv_voice;
        public TextView tv_length;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar pb_sending;

        public SentVoiceViewHolder(View itemView) {
            super(itemView);
            sent_voice = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
            iv_userhead = (ImageView) itemView.findViewById(R.id.sdv_head);
            timestamp = (TextView) itemView.findViewById(R.id.tv_time);
            iv_voice = (ImageView) itemView.findViewById(R.id.iv_voice);
            tv_length = (TextView) itemView.findViewById(R.id.tv_length);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Holder for a sent video row (type 8); tv_file_size is the length view and tv_file_name the
     * size view.
     */
    public static class SentVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public ImageView iv;
        public TextView tv_file_name;
        public TextView tv_file_size;
        public ImageView msg_status;
        public ImageView status_btn;
        public ProgressBar progressBar;
        public TextView percentage;
        public ImageView msg_cover;
        public TextView tv_ack;
        public TextView tv_delivered;

        public SentVideoViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_time);
            iv_userhead = (ImageView) itemView.findViewById(R.id.sdv_head);
            iv = ((ImageView) itemView.findViewById(R.id.chatting_content_iv));
            tv_file_name = ((TextView) itemView.findViewById(R.id.chatting_size_iv));
            tv_file_size = ((TextView) itemView.findViewById(R.id.chatting_length_iv));
            status_btn = ((ImageView) itemView.findViewById(R.id.chatting_status_btn));
            progressBar = ((ProgressBar) itemView.findViewById(R.id.progressBar));
            percentage = ((TextView) itemView.findViewById(R.id.percentage));
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            msg_cover = (ImageView) itemView.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * Holder for a received video row (type 9).
     */
    public static class ReceivedVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView tv_name;
        public ImageView iv_userhead;
        public ImageView iv;
        public TextView tv_file_name;
        public TextView tv_file_size;
        public ImageView msg_status;
        public ImageView msg_cover;

        public ReceivedVideoViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            iv = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
            tv_file_name = ((TextView) itemView.findViewById(R.id.chatting_size_iv));
            tv_file_size = ((TextView) itemView.findViewById(R.id.chatting_length_iv));
            msg_status = ((ImageView) itemView.findViewById(R.id.chatting_status_btn));
            msg_cover = (ImageView) itemView.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * Holder for a received file row (type 11).
     */
    public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView tv_receive_name;
        public ImageView iv_userhead;
        public LinearLayout ll_container;
        public TextView tv_file_name;
        public TextView tv_file_size;
        public TextView tv_file_state;
        public ProgressBar pb_sending;
        public ImageView img_gif;

        public ReceivedFileViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            tv_receive_name = (TextView) itemView.findViewById(R.id.tv_receive_name);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            ll_container = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
            tv_file_state = (TextView) itemView.findViewById(R.id.tv_file_state);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            img_gif = (ImageView) itemView.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Holder for a sent file row (type 10).
     */
    public static class SentFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public LinearLayout ll_container;
        public TextView tv_file_name;
        public TextView tv_file_size;
        public TextView tv_file_state;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar pb_sending;
        public TextView percentage;
        public LinearLayout fl_gif;
        public ImageView sdv_gif;

        public SentFileViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            ll_container = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
            tv_file_state = (TextView) itemView.findViewById(R.id.tv_file_state);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
            fl_gif = (LinearLayout) itemView.findViewById(R.id.fl_gif);
            sdv_gif = (ImageView) itemView.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Holder for a sent location row (type 4).
     */
    public static class SentLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public TextView tv_location;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar loadingPb;
        public RelativeLayout rel_location;

        public SentLocationViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_time);
            iv_userhead = (ImageView) itemView.findViewById(R.id.sdv_head);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            loadingPb = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            rel_location = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * Holder for a sent pairing card (row type 19); the fields declared after the constructor are
     * filled in it as well.
     */
    public class SentPairViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public TextView tv_age;
        public TextView tv_height;
        public ImageView smv_my_header;
        public ImageView smv_he_header;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar pb_sending;
        public RelativeLayout row_sent_pic;

        public SentPairViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            smv_my_header = (ImageView) itemView.findViewById(R.id.smv_my_header);
            smv_he_header = (ImageView) itemView.findViewById(R.id.smv_he_header);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_height = (TextView) itemView.findViewById(R.id.tv_height);
            tv_pair_des = (TextView) itemView.findViewById(R.id.tv_pair_des);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            table = (View) itemView.findViewById(R.id.line1);
            row_sent_pic = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
        }

        public View table;
        public TextView tv_pair_des;
    }

    /**
     * Holder for a received pairing card (row type 18).
     */
    public class ReceivedPairViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public TextView tv_age;
        public TextView tv_height;
        public ImageView smv_my_header;
        public ImageView smv_he_header;
        public RelativeLayout row_sent_pic;

        public ReceivedPairViewHolder(View itemView) {
            super(itemView);

            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            smv_my_header = (ImageView) itemView.findViewById(R.id.smv_my_header);
            smv_he_header = (ImageView) itemView.findViewById(R.id.smv_he_header);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            table = (View) itemView.findViewById(R.id.line1);
            tv_height = (TextView) itemView.findViewById(R.id.tv_height);
            tv_pair_des = (TextView) itemView.findViewById(R.id.tv_pair_des);

            row_sent_pic = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
        }

        public View table;
        public TextView tv_pair_des;
    }

    /**
     * Holder for the mixed service push (row type 38). It is an inner class because it needs
     * getAppContext; nested scrolling is turned off so the outer list does the scrolling.
     */
    public class MixedItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_timestamp;
        public ImageView sdv_top;
        public TextView tv_top_inner_title;
        public TextView tv_top_outer_title;
        public RecyclerView recyclerView;
        public MixedItemAdapter adapter;

        public MixedItemViewHolder(@NonNull View view) {
            super(view);
            tv_timestamp = view.findViewById(R.id.tv_timestamp);
            sdv_top = view.findViewById(R.id.sdv_top);
            tv_top_inner_title = view.findViewById(R.id.tv_top_inner_title);
            tv_top_outer_title = view.findViewById(R.id.tv_top_outer_title);
            recyclerView = view.findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
            adapter = new MixedItemAdapter(getAppContext());
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(getAppContext()));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }

        public MixedItemAdapter getAdapter() {
            return adapter;
        }
    }

    /**
     * Holder for the template push (row type 37). FullyLinearLayoutManager lays out the inner
     * settings list, and nested scrolling is off.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_timestamp;
        public TextView tv_title;
        public TextView tv_date;
        public RecyclerView recyclerView;
        public TextView tv_content;
        public RelativeLayout rl_detail;
        public View divider;

        public final TemplateItemAdapter adapter;

        public TemplateViewHolder(@NonNull View view) {
            super(view);
            tv_timestamp = view.findViewById(R.id.tv_timestamp);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            recyclerView = view.findViewById(R.id.recyclerView);
            tv_content = view.findViewById(R.id.tv_content);
            rl_detail = view.findViewById(R.id.rl_detail);
            divider = view.findViewById(R.id.divider);

            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getAppContext()));
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new TemplateItemAdapter(getAppContext());
            recyclerView.setAdapter(adapter);
        }

        public TemplateItemAdapter getAdapter() {
            return adapter;
        }
    }

    //聊天界面定位信息
    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout locationLayout;
        public TextView location;
        public TextView timeView;
        public TextView receiveNameView;
        public ImageView avatar;

        public LocationViewHolder(View itemView) {
            super(itemView);
            receiveNameView = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            location = (TextView) itemView.findViewById(R.id.tv_location);
            locationLayout = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * Opens the map picker at a fixed point with its address; the picker's result is ignored.
     */
    public class LocationClickListener implements View.OnClickListener {
        public LatLng location;
        public String address;

        public LocationClickListener(LatLng location, String address) {
            this.location = location;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // A fast repeated tap is ignored.
            if (FastClickUtils.isFastClick()){
                return;
            }
            // Latitude and longitude are passed as strings, latitude first.
            MapAddressPicker.open(getAppContext(),
                    location.latitude + "",
                    location.longitude + "",
                    address,
                    true,
                    "聊天发送位置信息",
                    new DataCallback<MapAddressResultData>() {
                        @Override
                        public void getData(MapAddressResultData data) {
                        }
                    }
            );
        }
    }

    /**
     * Holder for a sent picture row (type 2).
     */
    public static class SentMessageViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout messageLayout;
        public TextView time;
        public ImageView avatar;

        public LinearLayout pictureLayout;
        public ImageView pictureView;
        public ProgressBar progressBar;
        public TextView percentage;

        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;

        public SentMessageViewHolder(View itemView) {
            super(itemView);

            messageLayout = itemView.findViewById(R.id.ll_sent_message);
            time = itemView.findViewById(R.id.tv_time);
            avatar = itemView.findViewById(R.id.sdv_head);

            pictureLayout = itemView.findViewById(R.id.rl_picture);
            pictureView = itemView.findViewById(R.id.iv_sendPicture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentage = itemView.findViewById(R.id.percentage);

            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
        }
    }

    /**
     * Holder for row type 14.
     */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextViewHolder(View itemView) {
            super(itemView);

            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Holder for row type 12.
     */
    public static class SentTextStatusViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextStatusViewHolder(View itemView) {
            super(itemView);

            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }


    /**
     * Holder for sent text (row type 1), with a quote area and read receipts.
     */
    public static class SentReferenceViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView avatar;
        public TextView content;
        public ImageView sendFailIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public FrameLayout referenceLayout;


        public SentReferenceViewHolder(View itemView) {
            super(itemView);

            time = itemView.findViewById(R.id.tv_time);
            avatar = itemView.findViewById(R.id.sdv_head);
            content = itemView.findViewById(R.id.tv_chatcontent);
            sendFailIcon = itemView.findViewById(R.id.imv_send_fail);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Holder for row type 15.
     */
    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;

        public ReceivedTextViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Holder for received text (row types 0 and 35), with a quote area.
     */
    public static class ReceivedReferenceViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public RelativeLayout pictureLayout;
        public TextView receiverName;
        public LinearLayout messageLayout;
        public FrameLayout referenceLayout;

        public ReceivedReferenceViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiverName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
        }
    }

    /**
     * Holder for a sent card (row type 24).
     */
    public static class CardSendViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public LinearLayout pictureLayout;

        public ImageView giftPicture;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView sendMore;
        public View detailLine;

        public CardSendViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
            giftPicture = itemView.findViewById(R.id.iv_send_Picture);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            sendMore = itemView.findViewById(R.id.tv_send_more);
            detailLine = itemView.findViewById(R.id.detail_line);
        }
    }

    /**
     * Holder for a received card (row type 23), with the buy-gift area.
     */
    public static class CardRecvViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public TextView receiverName;
        public ImageView giftPicture;
        public LinearLayout messageLayout;
        public LinearLayout pictureLayout;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;

        public TextView detailText;
        public TextView buyGiftText;
        public View detailLine;
        public FrameLayout buyGiftLayout;

        public CardRecvViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiverName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            giftPicture = itemView.findViewById(R.id.iv_receive_Picture);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            detailText = itemView.findViewById(R.id.tv_detail);
            buyGiftText = itemView.findViewById(R.id.tv_buy_gift);
            detailLine = itemView.findViewById(R.id.detail_line);
            buyGiftLayout = itemView.findViewById(R.id.fl_buy_gift);

        }
    }

    /**
     * Holder for row type 13.
     */
    public static class ReceivedPlainTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;

        //接受到的消息内容
        public TextView content;

        public ReceivedPlainTextViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Holder for a sent card share (row type 31).
     */
    public static class SentNamedMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView timestamp;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public LinearLayout pictureLayout;
        public ImageView avatarImage;
        public TextView userName;

        public SentNamedMessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tv_msg);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
            avatarImage = itemView.findViewById(R.id.smv_avatar);
            userName = itemView.findViewById(R.id.tv_user_name);
        }
    }

    /**
     * Holder for a sent share card (row type 29).
     */
    public static class SentShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public LinearLayout pictureLayout;

        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;

        public SentShareViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);

            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }


    /**
     * Holder for a sent red packet (row type 26).
     */
    public static class RedPacketHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public TextView contentView;
        public LinearLayout packetView;
        public TextView statusText;
        public ConstraintLayout packetLayout;

        public RedPacketHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);

            packetView = itemView.findViewById(R.id.row_sent_pic);
            contentView = itemView.findViewById(R.id.tv_msg);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    /**
     * Holder for a received red packet (row type 25).
     */
    public static class ReceivedRedPacketViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView messageText;
        public LinearLayout pictureLayout;
        public TextView receiverName;
        public TextView statusText;
        public ConstraintLayout packetLayout;

        public ReceivedRedPacketViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiverName = itemView.findViewById(R.id.tv_receive_name);
            messageText = itemView.findViewById(R.id.tv_msg);
            pictureLayout = itemView.findViewById(R.id.row_rec_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    public interface TextCallback {
        void onText(String text);
    }

    /**
     * Read receipt of a sent private message: "read" (ack) once the other side read it (status 2),
     * else "delivered". Received and group messages show neither.
     */
    public final void updateReadStatus(@Nullable TextView ack, @Nullable TextView delivered, QfMessage message) {
        // A sent private message with send status 2 shows a receipt; message status 2 then picks
        // read, and any other status picks delivered. For example, sent, status 2, send_status 2
        // shows only the ack view.
        boolean shown = message.getDirect() == 1 && message.getChat_type() == 1 && message.getSend_status() == 2;
        boolean read = shown && message.getStatus() == 2;
        // Either view may be null and is then skipped.
        if (ack != null) {
            ack.setVisibility(read ? View.VISIBLE : View.GONE);
        }
        if (delivered != null) {
            delivered.setVisibility(shown && !read ? View.VISIBLE : View.GONE);
        }
    }

    /** Voice bubbles grow with the length in seconds, from minWidth up to maxWidth (at 60 s). */
    public final void adjustLocationWidth(int length, View bubble) {
        // Length is clamped to 0..60 s. With minWidth 217.5 and maxWidth 475.89, a 15 s clip gives
        // 217.5 + 258.39 * 15 / 60, about 282 px; 90 s gives maxWidth and a negative length gives
        // minWidth.
        float width = minWidth + (maxWidth - minWidth) * Math.min(Math.max(length, 0), 60) / 60f;
        ViewGroup.LayoutParams params = bubble.getLayoutParams();
        // Without layout params the width is left alone.
        if (params != null) {
            params.width = (int) width;
            bubble.setLayoutParams(params);
        }
    }

    public final void bindReceivedLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        // The cast and content access are not wrapped in a try; an exception reaches the
        // RecyclerView.
        LocationViewHolder locationHolder = (LocationViewHolder) holder;
        QfLocationMessageContent content = (QfLocationMessageContent) message.getContentObject();
        bindTimestamp(locationHolder.timeView, position);
        bindSenderAvatar(message, locationHolder.avatar);
        showSenderNickname(message, locationHolder.receiveNameView);
        locationHolder.location.setText(content.getAddress());
        // A tap opens the map picker at the message's latitude and longitude.
        locationHolder.locationLayout.setOnClickListener(
                new LocationClickListener(new LatLng(content.getLat(), content.getLng()), content.getAddress()));
    }

    public final void bindSentLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SentLocationViewHolder locationHolder = (SentLocationViewHolder) holder;
        QfLocationMessageContent content = (QfLocationMessageContent) message.getContentObject();
        bindTimestamp(locationHolder.timestamp, position);
        bindAvatar(locationHolder.iv_userhead);
        // Sent rows also show the read receipt and send state.
        bindReadStatus(locationHolder.tv_ack, locationHolder.tv_delivered, message);
        updateSendStatus(position, locationHolder.loadingPb, locationHolder.msg_status);
        locationHolder.tv_location.setText(content.getAddress());
        locationHolder.rel_location.setOnClickListener(
                new LocationClickListener(new LatLng(content.getLat(), content.getLng()), content.getAddress()));
    }

    /**
     * Long-pressing a text bubble opens the row menu: copy the text, quote, delete, and recall for
     * a sent message.
     */
    public final void showFreeCopyMenu(final QfMessage message, final TextView textView, final int position, final boolean sent) {
        // The listener captures this row's message, text view and direction; it is replaced on
        // every bind.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                refreshFreeCopyViews();
                // Stores the displayed text, smileys included, as plain text for CopyMenuItem.
                copyText = textView.getText().toString();
                // Direction 2 places the menu for a sent row, 1 for a received one.
                ChatLongClickPopupWindow menu = ChatLongClickPopupWindow.create(getAppContext()).setDirection(sent ? 2 : 1)
                        .addItem(new CopyMenuItem()).addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message));
                if (sent) {
                    menu.addItem(new RecallMenuItem(message));
                }
                menu.showAt(textView);
                return true;
            }
        });
    }

    /** A pairing card (ext "encounter") from the other side: both heads, age, height and a line. */
    public final void bindEncounterReceived(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        // The other side's pairing card uses the sender's avatar for the row head and
        // bindEncounter for the card.
        ReceivedPairViewHolder pairHolder = (ReceivedPairViewHolder) holder;
        bindTimestamp(pairHolder.timestamp, position);
        bindSenderAvatar(message, pairHolder.iv_userhead);
        bindEncounter(message, pairHolder.smv_my_header, pairHolder.smv_he_header, pairHolder.tv_age, pairHolder.tv_height,
                pairHolder.tv_pair_des, pairHolder.row_sent_pic);
    }

    /** A pairing card (ext "encounter") this user sent. */
    public final void bindEncounterSent(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        // The sent pairing card also shows read receipt and send state.
        SentPairViewHolder pairHolder = (SentPairViewHolder) holder;
        bindTimestamp(pairHolder.timestamp, position);
        bindAvatar(pairHolder.iv_userhead);
        bindReadStatus(pairHolder.tv_ack, pairHolder.tv_delivered, message);
        updateSendStatus(position, pairHolder.pb_sending, pairHolder.msg_status);
        bindEncounter(message, pairHolder.smv_my_header, pairHolder.smv_he_header, pairHolder.tv_age, pairHolder.tv_height,
                pairHolder.tv_pair_des, pairHolder.row_sent_pic);
    }

    private void bindEncounter(QfMessage message, ImageView myHead, ImageView hisHead, TextView age, TextView height,
                               TextView description, View card) {
        // getItemViewType only returns the pairing rows when encounter is a non-empty object, so
        // it is present here.
        JSONObject encounter = message.getJsonObjectExt("encounter");
        AvatarLoader.INSTANCE.loadAvatar(myHead, Uri.parse("" + myAvatarUrl));
        AvatarLoader.INSTANCE.loadAvatar(hisHead, Uri.parse("" + otherAvatarUrl));
        // optString gives "" for a missing key, so absent fields show empty text.
        age.setText(encounter.optString("age"));
        height.setText(encounter.optString("height"));
        description.setText(encounter.optString("msg"));
        final String url = encounter.optString("redirect_url");
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty redirect_url makes the card tap do nothing.
                if (!TextUtils.isEmpty(url)) {
                    UrlJumper.openUrl(getAppContext(), url, false);
                }
            }
        });
    }

    /**
     * A service account's mixed push (showType 201): a top picture with its title, then a list of
     * entries; tapping the top opens its url.
     */
    public final void bindServicePush(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        MixedItemViewHolder pushHolder = (MixedItemViewHolder) holder;
        bindTimestamp(pushHolder.tv_timestamp, position);
        // showData is parsed with fastjson; a null result leaves the row as it was.
        com.alibaba.fastjson.JSONObject data = JSON.parseObject(message.getStringExt("showData"));
        if (data == null) {
            return;
        }
        ImageLoader.INSTANCE.load(pushHolder.sdv_top, data.getString("icon"),
                DisplayOptions.placeholder(R.drawable.corner_3_c3c3c3).error(R.drawable.corner_3_c3c3c3).build());
        pushHolder.tv_top_inner_title.setText(data.getString("title"));
        // The same title is written into both title views.
        pushHolder.tv_top_outer_title.setText(data.getString("title"));
        pushHolder.adapter.setData(data.getJSONArray("list"));
        final String url = data.getString("url");
        pushHolder.sdv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    // An empty url makes the top picture tap do nothing.
                    UrlJumper.jump(getAppContext(), url, false);
                }
            }
        });
    }

    /** Fetches a received voice message's file (download status 0 or 3), then redraws its row. */
    public final void sendMessageWithCallback(QfMessage message, final int position) {
        // The position is captured now; the row at that position is redrawn on the UI thread after
        // a successful download, and a failure is ignored.
        VoiceDownloader.INSTANCE.download(message, new DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /** A gift card's "buy" button: the gift dialog for the user chatted with, which checks the purchase itself. */
    public static void buyGift(ChatActivityAdapter adapter) {
        // Source type 4, with the chat partner from ChatActivity.toUserUid as both receiver and
        // target. toUserUid must hold a decimal integer, or parseInt throws here.
        GiftSourceEntity source = new GiftSourceEntity();
        source.setType(4);
        source.setToUid(Integer.parseInt(ChatActivity.toUserUid));
        source.setTargetId(Integer.parseInt(ChatActivity.toUserUid));
        new GiftDialog().show(adapter.activity.getSupportFragmentManager(), source);
    }
}
