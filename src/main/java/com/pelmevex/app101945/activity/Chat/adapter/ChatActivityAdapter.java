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

import dialogs.DialogFactory;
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

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface QuoteListener {
        void onQuote(QfMessage message);
    }

    public interface ItemActionListener {
        void onItemAction(String first, String second);
    }

    public class SizeHolder {
        public float width;
        public float height;
    }

    public interface ResultCallback {
        void onResult(String result);
    }

    public static final String TAG = "ChatActivityAdapter";

    public static final int TYPE_RECEIVED_TEXT = 0;
    public static final int TYPE_SENT_TEXT = 1;
    public static final int TYPE_SENT_PICTURE = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    public static final int ITEM_TYPE_SERVICE_PUSH = 8;
    public static final int ITEM_TYPE_LOCATION_SENT = 9;
    public static final int ITEM_TYPE_ENCOUNTER_SENT = 10;
    public static final int ITEM_TYPE_ENCOUNTER_RECEIVED = 11;
    public static final int ITEM_TYPE_VOICE_SENT = 12;
    public static final int ITEM_TYPE_VOICE_RECEIVED = 13;
    public static final int ITEM_TYPE_LOCATION_RECEIVED = 14;
    public static final int ITEM_TYPE_SERVICE_SENT = 15;
    public static final int ITEM_TYPE_SERVICE_RECEIVED = 16;
    public static final int TYPE_HINT = 17;
    public static final int TYPE_RECEIVED_CMD_PAIR = 18;
    public static final int TYPE_SENT_CMD_PAIR = 19;
    public static final int TYPE_RECEIVED_CMD_GREET = 20;
    public static final int VIEW_TYPE_LOCATION = 21;
    public static final int ITEM_TYPE_TIP = 22;
    public static final int TYPE_RECEIVED_GIFT = 23;
    public static final int TYPE_SENT_GIFT = 24;
    public static final int TYPE_RECEIVED_PACKET = 25;
    public static final int TYPE_SENT_REFERENCE = 26;
    public static final int TYPE_HINT_RED_PACKET = 27;
    public static final int TYPE_RECEIVED_CHAT_SHARE = 28;
    public static final int TYPE_SENT_CHAT_SHARE = 29;
    public static final int TYPE_RECEIVED_CHAT_SHARE_USER = 30;
    public static final int ITEM_TYPE_SENT_EXTRA = 31;
    public static final int ITEM_TYPE_RECEIVED_EXTRA = 32;
    public static final int TYPE_RECV_CLASSIFY_ITEM = 33;
    public static final int TYPE_LOCAL_CLASSIFY_INFO = 34;
    public static final int TYPE_RECEIVED_MESSAGE_ALT = 35;
    public static final int TYPE_RECEIVED_PICTURE_ALT = 36;
    public static final int TYPE_RECEIVED_VIDEO = 37;
    public static final int TYPE_SENT_VIDEO = 38;
    public static final int TYPE_RECEIVED_FILE = 39;
    public static final int TYPE_SENT_FILE = 40;
    public static final int TYPE_RECEIVED_CARD = 41;
    public static final int TYPE_SENT_CARD = 42;

    // Message codes handled by updateHandler
    public static final int MSG_LISTVIEW_UPDATE_HISTORY = 0;
    public static final int MSG_LISTVIEW_SCROLL_TO_BOTTOM = 1;
    public static final int MSG_LISTVIEW_SCROLL_TO_POSITION = 2;

    public static Context appContext;
    /**
     * This list is static, so it is shared across adapter instances and outlives any one chat
     * screen.
     */
    public static List<FreeCopyView> freeCopyViews = new ArrayList<>();
    public QuoteListener messageCallback;
    public ItemActionListener actionCallback;
    public Custom2btnDialog confirmDialog;
    public String inputText;
    public ProgressDialog progressDialog;
    public String searchText;
    public List<QfMessage> unreadVoiceMessages;
    public ResultCallback callback;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();
    public int selectedPosition = -1;
    public boolean isRefreshing = false;
    public DownloadTask downloadTask = null;
    public Map<String, DownloadTask> downloadTasks = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public List<QfMessage> messages = new ArrayList<>();
    public final Drawable selectedBackground = AppStateUtils.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    public final ColorDrawable transparentBackground = new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * This handler is created without an explicit Looper, so it is bound to the Looper of the
     * thread that constructs the adapter and handles messages there.
     */
    public Handler updateHandler = new Handler() {

        /**
         * 刷新消息列表
         */
        public final void refreshMessages() {
            try {
                // The lists are rebuilt on every refresh. unreadVoiceMessages gets a new list
                // instead of being cleared, so a list handed out earlier is left unchanged.
                pendingIds.clear();
                imageUrls.clear();
                unreadVoiceMessages = new ArrayList<>();
                if (conversation != null) {
                    messages = conversation.getMessageList();
                    sortMessages(messages);
                    // Marking messages read is skipped once the activity is destroyed.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(MessageStore.instance.getUserId());
                    }
                }
                // This runs even when conversation is null, against the current messages list.
                addMeetTips(messages);

                // imageUrls is rebuilt in message order, and each picture message stores its index
                // in it through setImagePosition, so both must be filled in the same pass.
                for (QfMessage message : messages) {
                    if (message.getType() == 2) {
                        QfImageMessageContent contentObject = (QfImageMessageContent) message.getContentObject();
                        // Received pictures (direct 0) and sent pictures with send_status 2 use
                        // the remote URL. Every other picture, including direct 1 with any other
                        // status, uses its local path.
                        if (message.getDirect() != 0 && (message.getDirect() != 1 || message.getSend_status() != 2)) {
                            imageUrls.add(contentObject.getLocal_path());
                        } else {
                            imageUrls.add(contentObject.getUrl());
                        }
                        message.setImagePosition(imageUrls.size() - 1);
                    }

                    if (message.getType() == 1) {
                        if (message.containsKey("showType") && message.getIntExt("showType") == 200) {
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

                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LISTVIEW_UPDATE_HISTORY:
                    refreshMessages();
                    break;
                case MSG_LISTVIEW_SCROLL_TO_BOTTOM:
                    try {
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            // The guard avoids scrolling to -1 on an empty list.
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
    public String copyText = "";
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatId;
    public final String myNickname;
    public final String myAvatarUrl;
    public final String otherAvatarUrl;
    public final Handler handler;
    public final String token;
    public final String otherNickname;
    public final QfConversation conversation;
    public boolean showMeetTips;
    public final ImCallbacks.SessionListener sessionListener;
    public final ClipboardManager clipboard;
    public final float baseSize;
    public final float maxWidth;
    public final float maxHeight;
    public final float minHeight;
    public final float minWidth;
    public int meetTipsIndex;

    public ChatActivityAdapter(Context context, String chatId, String myNickname, String token, String myAvatarUrl,
            String otherAvatarUrl, int chatType, String otherNickname, Handler handler,
            ImCallbacks.SessionListener sessionListener, boolean showMeetTips) {
        inflater = LayoutInflater.from(context);
        appContext = context;
        // context must be an AppCompatActivity, otherwise this cast throws ClassCastException. It
        // is also kept in the static appContext, which all instances share.
        activity = (AppCompatActivity) context;
        this.chatId = chatId;
        this.myNickname = myNickname;
        this.myAvatarUrl = myAvatarUrl;
        this.otherAvatarUrl = otherAvatarUrl;
        this.handler = handler;
        this.token = token;
        this.otherNickname = otherNickname;
        conversation = ConversationManager.instance.getConversation(chatId, chatType);
        this.showMeetTips = showMeetTips;
        if (conversation != null) {
            conversation.markAllMessageRead(MessageStore.instance.getUserId());
        }
        this.sessionListener = sessionListener;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // baseSize is 145dp in pixels and the other bounds derive from it. At density 2 that gives
        // baseSize 290, maxWidth 317.3, maxHeight 362.5, minHeight 126.9 and minWidth 145.
        baseSize = DensityUtils.dp2px(context, 145.0f);
        maxWidth = 1.094f * baseSize;
        maxHeight = baseSize * 1.25f;
        minHeight = maxWidth / 2.5f;
        minWidth = maxHeight / 2.5f;
        // meetTipsIndex is taken from the size before the marker is inserted. The marker therefore
        // starts at the end of the loaded history, or at 0 with no conversation.
        List<QfMessage> messageList = conversation != null ? conversation.getMessageList() : null;
        if (messageList == null) {
            messageList = new ArrayList<>();
            meetTipsIndex = 0;
        } else {
            meetTipsIndex = messageList.size();
        }
        // With no conversation the marker goes into a throwaway list.
        addMeetTips(messageList);
    }

    public static Context getAppContext() {
        return appContext;
    }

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
        ClipboardManager clipboardManager = clipboard;
        if (clipboardManager != null) {
            // Concatenating with "" turns a null copyText into the text "null".
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, "" + copyText));
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
        // Open selection popups are dismissed even when no clipboard service was available.
        refreshFreeCopyViews();
    }

    /**
     * 删除聊天中的一条消息
     *
     * @param message  当前聊天的消息
     * @param position 当前消息的位置
     */
    public final void removeMessageAt(QfMessage message, int position) {
        try {
            if (message != null) {
                // position indexes the conversation's own message list, not messages. When message
                // is null nothing is removed, but the list is still refreshed.
                conversation.getMessageList().remove(position);
                MessageStore.instance.deleteMessage(message);
            }
            // The refresh and the scroll are queued on the same handler and run in that order.
            // arg1 is computed now, before the queued refresh has rebuilt messages.
            updateHandler.sendEmptyMessage(MSG_LISTVIEW_UPDATE_HISTORY);
            Message message1 = updateHandler.obtainMessage(MSG_LISTVIEW_SCROLL_TO_POSITION);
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
        // The saved file is named by the MD5 argument, so an existing file counts as already saved
        // and no download starts.
        String savePath = AppConstants.VIDEO_SAVE_DIR + videoMd5 + ".mp4";
        if (new File(savePath).exists()) {
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // One dialog is created lazily and reused by later downloads.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("正在下载中" + 0 + "%");
        DownloadManager.getInstance().download(videoUrl, new DownloadListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDownloadFailure(String message) {
                // Each callback posts its dialog and toast work to the UI thread through
                // runOnUiThread.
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
                        // The percentage comes from bytes read, e.g. 512 of 2048 gives 25. With
                        // count 0 the float quotient is infinite or NaN, which the int cast turns
                        // into Integer.MAX_VALUE or 0.
                        progressDialog.setMessage("正在下载中" + (int) (read * 1.0f / count * 100.0f) + "%");
                    }
                });
            }

            @Override
            public void onDownloadSuccess(final String savedPath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
                        // The dialog is shown only while the activity is not finishing.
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
                // Only success refreshes the item, at the position captured when the resend began.
                notifyItemChanged(position);
            }
        });
    }

    public QfMessage getFirstMessage() {
        // This throws when messages is empty.
        return messages.get(0);
    }

    public String getSessionName() {
        return searchText;
    }

    public QfConversation getConversation() {
        return conversation;
    }

    /**
     * 获取图片宽高大小处理判断
     */
    public SizeHolder getSizeHolder(SizeHolder sizeHolder) {
        // Sizes a picture bubble from its source size and keeps the aspect ratio. A zero side is
        // replaced by baseSize, so the ratios below never divide by zero.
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
        // With baseSize 145 (density 1), maxWidth is about 158.6 and minHeight about 63.4. A
        // 300x100 image has rate 3, so it gets width 158.6 and height 52.9, raised to 63.4. A
        // 200x150 image has rate 1.33, giving 145 x 108.75.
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
            // A square image lands here with rate 1 and becomes baseSize by baseSize. The cutoff
            // here is rate < 2 but <= 2 in the landscape branch, so a 100x200 image takes the
            // capped path with height maxHeight.
            float rate = h / w;
            if (rate < 2.0f) {
                rh = baseSize;
                rw = rh / rate;
            } else {
                rh = maxHeight;
                rw = rh / rate;
                if (rw < minWidth) {
                    rw = minWidth;
                }
            }
        }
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
        // Locking both the adapter and the list keeps concurrent callers from inserting two
        // markers.
        synchronized (list) {
            try {
                if (showMeetTips) {
                    QfMessage message = new QfMessage();
                    message.putExt("meet_tips", "tips");
                    // An existing marker equal to the new one, as QfMessage.equals decides, is
                    // removed first, so repeated refreshes move the marker instead of stacking
                    // copies.
                    if (list.contains(message)) {
                        list.remove(message);
                    }
                    // If meetTipsIndex exceeds the list size, add throws, the exception is logged
                    // and no marker is added. Five messages at construction give index 5, so the
                    // marker follows the first five messages.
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
            // Every view is dismissed but left in the list; clearFreeCopyViews empties it.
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
        updateReadStatus(view, view1, message);
    }

    /**
     * Hides the sender's nickname for chat type 1 and shows it otherwise.
     */
    public final void showSenderNickname(QfMessage message, TextView view) {
        // A null message leaves the view unchanged.
        if (message != null && message.getChat_type() == 1) {
            view.setVisibility(View.GONE);
        } else if (message != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(message.getStringExt("from_nickname"));
        }
    }
}
