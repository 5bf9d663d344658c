/*
 * Opens a conversation, builds a ChatActivityAdapter from the current user's details and the
 * opening values, and registers with QfImClient so that each message event redraws the list.
 * Outgoing text and pictures are built by newMessage and handed to send, which passes them to
 * QfImClient and refreshes. Pictures picked in PhotoActivity are first added locally with send
 * status 1, uploaded on a worker thread, and sent only once a url comes back. Every redraw goes
 * through refresh, which queues a history reload and a scroll to the bottom on the adapter's
 * updateHandler. The listener registered in init is removed in onDestroy.
 */
package com.pelmevex.app101945.activity.Chat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.adapter.ChatActivityAdapter;
import com.pelmevex.app101945.activity.photo.PhotoActivity;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfanyun.base.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import user.UserManager;

/**
 * A chat with one user ("uid", IM id "im_id", by default the uid) or a group ("chatType" 2,
 * "im_id" the group): its messages in ChatActivityAdapter's rows, a text box and a picture button.
 */
public class ChatActivity extends BaseActivity implements QfImClient.MessageListener {

    /**
     * Request code that onActivityResult checks, so only results from the picture picker trigger
     * sending.
     */
    private static final int REQUEST_PHOTO = 1;

    /** The uid of the user chatted with, from the "uid" extra of the open chat. */
    public static String toUserUid;

    public LinearLayoutManager listLayoutManager;
    public ChatActivityAdapter adapter;
    /**
     * Conversation id given to the adapter and used as the target of every message built here: the
     * im_id value, or the uid when im_id is empty.
     */
    private String chatId;
    /**
     * Defaults to 1 when the intent has no chatType extra; it is copied into every new message.
     */
    private int chatType;
    private EditText input;

    /** Redraws the list when the adapter asks (what 2, sendRefreshMessage). */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what 2 is acted on; any other message reaching this handler is ignored.
            if (msg.what == 2) {
                refresh();
            }
        }
    };

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        // Static, so it is overwritten by each ChatActivity that runs init and holds the uid of
        // the most recently opened chat.
        toUserUid = getValueFromScheme("uid");
        chatType = getIntent().getIntExtra("chatType", 1);
        // For example uid "42" with no im_id gives chatId "42"; with im_id "g7" the chat id is
        // "g7".
        chatId = TextUtils.isEmpty(getValueFromScheme("im_id")) ? toUserUid : getValueFromScheme("im_id");
        String nickname = getValueFromScheme("nickname");
        ((TextView) findViewById(R.id.tv_title)).setText(nickname);
        findViewById(R.id.imv_finish).setOnClickListener(v -> finish());
        UserManager me = UserManager.getInstance();
        // The adapter gets both the handler (for what 2) and refresh itself, so it can ask for a
        // redraw either way.
        adapter = new ChatActivityAdapter(this, chatId, me.getUserName(), me.getAccessToken(), me.getAvatar(),
                getValueFromScheme("headimagename"), chatType, nickname, handler, this::refresh,
                getIntent().getBooleanExtra("isShowMeetTips", false));
        listLayoutManager = new LinearLayoutManager(this);
        RecyclerView list = findViewById(R.id.rv_chat);
        list.setLayoutManager(listLayoutManager);
        list.setAdapter(adapter);
        input = findViewById(R.id.et_message);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendText());
        findViewById(R.id.imv_picture).setOnClickListener(v -> {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("show_take_photo", false);
            // The picker is opened for up to 9 pictures with the camera option hidden.
            intent.putExtra("PHOTO_NUM", 9);
            startActivityForResult(intent, REQUEST_PHOTO);
        });
        // Registered only after the adapter exists, because each callback calls refresh, which
        // uses the adapter.
        QfImClient.INSTANCE.addMessageListener(this);
        refresh();
    }

    public LinearLayoutManager getListView() {
        return listLayoutManager;
    }

    /** Reloads the chat's messages into the list and shows the newest. */
    public void refresh() {
        // Queued in this order so the scroll runs after the history has been reloaded.
        adapter.updateHandler.sendEmptyMessage(ChatActivityAdapter.MSG_LISTVIEW_UPDATE_HISTORY);
        adapter.updateHandler.sendEmptyMessage(ChatActivityAdapter.MSG_LISTVIEW_SCROLL_TO_BOTTOM);
    }

    private void sendText() {
        // Trimmed first, so whitespace-only input sends nothing and the box is cleared only when a
        // message goes out.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        input.setText("");
        send(newMessage(1, text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            // Loops over a copy of the shared selection, which is then cleared so a later pick
            // does not send these paths again.
            for (String path : new ArrayList<>(MyApplication.getmSeletedImg())) {
                sendPicture(path);
            }
            MyApplication.getmSeletedImg().clear();
        }
    }

    /** Shows the picture at once from its file, uploads it to the IM server, then sends its url. */
    private void sendPicture(String path) {
        // With inJustDecodeBounds only the size is read, not the pixels; if the file cannot be
        // decoded, outWidth and outHeight are -1.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        final QfImageMessageContent content = new QfImageMessageContent();
        content.setLocal_path(path);
        content.setWidth(bounds.outWidth);
        content.setHeight(bounds.outHeight);
        // Type 2 message whose JSON content has the local path and size but no url yet.
        final QfMessage message = newMessage(2, JSON.toJSONString(content));
        message.setSend_status(1);
        // Added to the conversation before uploading so the picture shows at once from its local
        // file.
        com.qianfan.qfim.core.ConversationManager.instance.addMessage(message);
        refresh();
        // The upload is a blocking network call, so it runs on its own thread.
        new Thread(() -> {
            String url = QfImClient.INSTANCE.uploadFile(new File(path));
            // Back on the UI thread because the message status and list are changed here.
            runOnUiThread(() -> {
                if (url == null) {
                    // A null url means the upload failed: the message gets status 3 and is never
                    // sent.
                    message.setSend_status(3);
                    refresh();
                    return;
                }
                content.setUrl(url);
                // The content is serialised again so it carries the url, and the same message
                // object with its id is sent.
                message.setContent(JSON.toJSONString(content));
                send(message);
            });
        }).start();
    }

    /**
     * Each message gets a random UUID id, the current user's IM id as sender, chatId as target and
     * the current time; ext carries the sender's uid, nickname and avatar as a JSON string.
     */
    private QfMessage newMessage(int type, String content) {
        UserManager me = UserManager.getInstance();
        JSONObject ext = new JSONObject();
        ext.put("from_uid", String.valueOf(me.getUid()));
        ext.put("from_nickname", me.getUserName());
        ext.put("from_avatar", me.getAvatar());
        return new QfMessage(UUID.randomUUID().toString(), chatType, me.getImId(), chatId, type, 1, 1,
                System.currentTimeMillis(), content, ext.toJSONString(), 1);
    }

    private void send(QfMessage message) {
        QfImClient.INSTANCE.sendMessage(message);
        refresh();
    }

    @Override
    public void onMessageUpdated(@NonNull QfMessage message) {
        refresh();
    }

    @Override
    public void onMessageReceived(@NonNull QfMessage message) {
        refresh();
    }

    @Override
    public void onCmdMessageReceived(@NonNull QfMessage message) {
    }

    @Override
    public void onConversationChanged() {
        refresh();
    }

    @Override
    public void onMessageRecalled(@NonNull QfMessage message) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Unregistered so the client stops calling back into this finished activity.
        QfImClient.INSTANCE.removeMessageListener(this);
        super.onDestroy();
    }
}
