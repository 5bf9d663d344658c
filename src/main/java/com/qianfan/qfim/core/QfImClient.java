/*
 * Keeps one WebSocket connection to the IM server, turning app calls into JSON frames and incoming
 * frames into listener callbacks. init must run first. connect() then opens a socket only when a
 * host and an account provider with an IM id are set. On open, the inner Listener sends the login
 * frame. Only a later "login_success" frame sets connected, and send() refuses every frame until
 * then. Incoming text goes through dispatch(), which files messages in ConversationManager and
 * notifies the message listeners and the single connection listener. disconnect() and
 * closedSocket() clear the socket and the connected flag so connect() can open a fresh one.
 */
package com.qianfan.qfim.core;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Small IM client: keeps the listeners and the account provider, and connects to the IM host
 * given at init over an OkHttp WebSocket. Frames are JSON objects: it sends
 * {"action":"login",...} after opening and {"action":"send"/"recall",...} later; it receives
 * {"action":"message","message":{...}}, {"action":"login_success"}, {"action":"token_invalid"},
 * {"action":"other_device_login"}, {"action":"recalled","message":{...}} (the message as recalled),
 * {"action":"history","messages":[...]} (the user's kept messages, after login) and
 * {"action":"read","id":...} (the other side read a message this user sent).
 */
public class QfImClient {

    /**
     * The one client the app shares; ImAccountVerifier and QfConversation reach it through this
     * field.
     */
    public static final QfImClient INSTANCE = new QfImClient();

    /**
     * The values are read each time a socket opens, so credentials changed in the provider take
     * effect at the next connect.
     */
    public interface AccountProvider {
        String getAccessToken();

        String getUsername();

        String getImId();

        String getPassword();

        String getUid();
    }

    /**
     * Several may be registered at once; each event reaches them in the order they were added.
     */
    public interface MessageListener {
        void onMessageUpdated(QfMessage message);

        void onMessageReceived(QfMessage message);

        void onCmdMessageReceived(QfMessage message);

        void onConversationChanged();

        void onMessageRecalled(QfMessage message);
    }

    /**
     * Only one is kept, and every call on it is skipped while it is null.
     */
    public interface ConnectionListener {
        void onSendToken(String token);

        void onClosing(int code, String reason);

        void onTokenInvalid(int code, String reason);

        void onMessageError(QfMessage message, String reason);

        void onMessageSendFailure(int code, String reason);

        void onRawMessage(String message);

        void onConversationInitLocalEnd();

        void onMessageAdded(QfMessage message);

        void onMessageParseFailure(String nonJsonText, String exception);

        void onUnreadChanged();

        void onLoginSuccess();

        void onGetTokenFailure(String reason, String throwableMessage, String responseText);

        void onMessage(String text);

        void onFailure(Throwable t, Response response);

        void onMessageSend(String text);

        void onOtherDeviceLogin(int code, String reason);

        void onOpen(Response response);

        void onClosed(int code, String reason);

        void onConversationInitLocalStart();
    }

    private Application application;
    private String host;
    private String appKey;
    private AccountProvider accountProvider;
    private boolean debug;
    /**
     * Copy-on-write, so a listener can be added or removed from inside a callback or from another
     * thread while dispatch iterates its snapshot.
     */
    private final CopyOnWriteArrayList<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private ConnectionListener connectionListener;
    /**
     * Created lazily in connect() and reused by later sockets; uploadFile borrows it when present.
     */
    private OkHttpClient httpClient;
    /**
     * Set from connect() until disconnect() or closedSocket(); while set, connect() returns early,
     * so this client opens at most one socket at a time.
     */
    private WebSocket webSocket;
    /**
     * True only between a "login_success" frame and a disconnect, close or failure.
     */
    private boolean connected;

    /**
     * Only stores the settings and opens nothing; connect() must be called afterwards.
     */
    public void init(Application application, String host, String appKey, AccountProvider provider, boolean debug) {
        this.application = application;
        this.host = host;
        this.appKey = appKey;
        this.accountProvider = provider;
        this.debug = debug;
    }

    public void setMessageListener(MessageListener listener) {
        // Clearing first makes the given listener replace all registered ones, including any added
        // through addMessageListener; null leaves none.
        messageListeners.clear();
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    /** Adds a listener beside the app's (a chat screen while it is open). */
    public void addMessageListener(MessageListener listener) {
        // addIfAbsent keeps a screen that registers twice from being called twice for each event.
        messageListeners.addIfAbsent(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Opens the connection when there is an IM account and a ws/http host; otherwise does nothing. */
    public synchronized void connect() {
        // A socket still waiting for its login reply also counts as existing, so repeated
        // connect() calls open nothing new.
        if (webSocket != null || accountProvider == null || TextUtils.isEmpty(host)
                || TextUtils.isEmpty(accountProvider.getImId())) {
            return;
        }
        String url = host.startsWith("http") || host.startsWith("ws") ? host : "ws://" + host;
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        // OkHttp calls the Listener on its own thread, so dispatch and all listener callbacks run
        // off the main thread.
        webSocket = httpClient.newWebSocket(new Request.Builder().url(url).build(), new Listener());
    }

    public synchronized void disconnect() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code. Forgetting the socket at once means its
            // late onClosed fails closedSocket's identity check and cannot clear a newer
            // connection.
            webSocket.close(1000, "logout");
            webSocket = null;
        }
        connected = false;
    }

    /** Sends a message; false when not connected (the send-failure listener is told). */
    public boolean sendMessage(QfMessage message) {
        JSONObject frame = new JSONObject();
        frame.put("action", "send");
        // The message goes through fastjson's bean serialization. ext travels as the JSON string
        // that getExt returns, not as a nested object.
        frame.put("message", JSON.parseObject(JSON.toJSONString(message)));
        boolean sent = send(frame);
        // Here "sent" means OkHttp queued the frame, not that the server confirmed it. The message
        // is filed locally either way, so a failed send stays in its chat with status 3.
        // setSend_status also fires the message's own listener.
        message.setSend_status(sent ? 2 : 3);
        ConversationManager.instance.addMessage(message);
        return sent;
    }

    public void recallMessage(QfMessage message) {
        // This only sends the request. The local copy changes when the server answers with a
        // "recalled" frame, whose message replaces the one with the same id.
        recall(message, 1);
    }

    public void recallGroupMessage(QfMessage message) {
        recall(message, 2);
    }

    /**
     * Same as recallMessage.
     */
    public void revokeMessage(QfMessage message) {
        recallMessage(message);
    }

    public void revokeGroupMessage(QfMessage message) {
        recallGroupMessage(message);
    }

    /** Marks a received message read here and tells the server (action "read"). */
    public void markRead(QfMessage message) {
        // The local status changes even when the frame cannot be sent; a failed send is reported
        // only to the connection listener.
        message.setStatus(2);
        JSONObject frame = new JSONObject();
        frame.put("action", "read");
        frame.put("id", message.getId());
        send(frame);
    }

    /**
     * Uploads a file to the IM server's file store (the http form of the IM host, path "/upload")
     * and returns its url, or null. Blocks: call it off the main thread.
     */
    public String uploadFile(java.io.File file) {
        String base = (host.startsWith("http") || host.startsWith("ws") ? host : "ws://" + host).replaceFirst("^ws", "http");
        String name = file.getName();
        // The file type is the text after the last dot, so "a.jpg" sends "jpg". A name with no dot
        // sends the whole name, because lastIndexOf returns -1 and substring(0) follows.
        // try-with-resources closes the response.
        try (Response response = (httpClient == null ? new OkHttpClient() : httpClient).newCall(new Request.Builder()
                .url(base + "/upload").header("X-File-Type", name.substring(name.lastIndexOf('.') + 1))
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file)).build()).execute()) {
            // Any I/O error, a non-2xx reply or a body that is not a JSON object ends in null.
            return response.isSuccessful() ? JSON.parseObject(response.body().string()).getString("url") : null;
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** Tells the listeners that a kept message changed here (its ext). */
    public void updateMessage(QfMessage message) {
        // Only notifies listeners; it sends no frame and does not touch ConversationManager.
        for (MessageListener l : messageListeners) {
            l.onMessageUpdated(message);
        }
    }

    /** Deletes the message from this user's history on the server (action "delete"). */
    public void deleteMessage(QfMessage message) {
        // Only the server is told; the message stays in ConversationManager.
        JSONObject frame = new JSONObject();
        frame.put("action", "delete");
        frame.put("id", message.getId());
        send(frame);
    }

    private void recall(QfMessage message, int chatType) {
        JSONObject frame = new JSONObject();
        frame.put("action", "recall");
        frame.put("id", message.getId());
        frame.put("chat_type", chatType);
        frame.put("to", message.getTo());
        send(frame);
    }

    /**
     * Each refusal reaches the connection listener as code -1, "not connected".
     */
    private boolean send(JSONObject frame) {
        String text = frame.toJSONString();
        // Reading the field once means a concurrent disconnect cannot null it between the check
        // and the send. OkHttp's send returns false when the socket is closing or its queue is
        // full.
        WebSocket socket = webSocket;
        if (socket == null || !connected || !socket.send(text)) {
            if (connectionListener != null) {
                connectionListener.onMessageSendFailure(-1, "not connected");
            }
            return false;
        }
        if (connectionListener != null) {
            connectionListener.onMessageSend(text);
        }
        return true;
    }

    /**
     * Raw text always reaches onMessage before parsing. If parsing throws, onMessageParseFailure
     * is called; then a parse failure or a null result goes to onRawMessage.
     */
    private void dispatch(String text) {
        ConnectionListener cl = connectionListener;
        if (cl != null) {
            cl.onMessage(text);
        }
        JSONObject frame;
        try {
            frame = JSON.parseObject(text);
        } catch (RuntimeException e) {
            frame = null;
            if (cl != null) {
                cl.onMessageParseFailure(text, String.valueOf(e));
            }
        }
        if (frame == null) {
            if (cl != null) {
                cl.onRawMessage(text);
            }
            return;
        }
        String action = frame.getString("action");
        // getIntValue gives 0 when "code" is absent; reason may be null.
        int code = frame.getIntValue("code");
        String reason = frame.getString("reason");
        if ("login_success".equals(action)) {
            // The only place connected becomes true, which is what lets send() start accepting
            // frames.
            connected = true;
            if (cl != null) {
                cl.onLoginSuccess();
            }
        } else if ("token_invalid".equals(action)) {
            if (cl != null) {
                cl.onTokenInvalid(code, reason);
            }
        } else if ("other_device_login".equals(action)) {
            // Disconnecting first clears the socket, so a later connect() can open a new one.
            disconnect();
            if (cl != null) {
                cl.onOtherDeviceLogin(code, reason);
            }
        } else if ("history".equals(action)) {
            // Each kept message goes through addMessage, so a replayed history replaces messages
            // with the same id instead of duplicating them.
            for (QfMessage message : frame.getJSONArray("messages").toJavaList(QfMessage.class)) {
                ConversationManager.instance.addMessage(message);
            }
            for (MessageListener l : messageListeners) {
                l.onConversationChanged();
            }
        } else if ("read".equals(action)) {
            // The id is searched across every chat; a read receipt for an unknown id is ignored.
            QfMessage message = ConversationManager.instance.findMessage(frame.getString("id"));
            if (message != null) {
                message.setStatus(2);
                for (MessageListener l : messageListeners) {
                    l.onMessageUpdated(message);
                }
            }
        } else if ("message".equals(action) || "recalled".equals(action)) {
            QfMessage message = frame.getObject("message", QfMessage.class);
            if (message == null) {
                if (cl != null) {
                    cl.onRawMessage(text);
                }
                return;
            }
            // Cmd messages (type 0) are never stored. A recalled message replaces the stored copy
            // with the same id.
            if (message.getType() != 0) {
                ConversationManager.instance.addMessage(message);
            }
            // Each listener gets exactly one of recalled, cmd or received, then
            // onConversationChanged; cmd messages get onConversationChanged too.
            for (MessageListener l : messageListeners) {
                if ("recalled".equals(action)) {
                    l.onMessageRecalled(message);
                } else if (message.getType() == 0) {
                    l.onCmdMessageReceived(message);
                } else {
                    l.onMessageReceived(message);
                }
                l.onConversationChanged();
            }
            if (cl != null && message.getType() != 0) {
                cl.onUnreadChanged();
            }
        } else if (cl != null) {
            cl.onRawMessage(text);
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            // The login frame carries every provider credential, but connected stays false until
            // the server answers "login_success".
            AccountProvider p = accountProvider;
            JSONObject login = new JSONObject();
            login.put("action", "login");
            login.put("app_key", appKey);
            login.put("uid", p.getUid());
            login.put("im_id", p.getImId());
            login.put("username", p.getUsername());
            login.put("password", p.getPassword());
            login.put("token", p.getAccessToken());
            // Sent on the socket directly rather than through send(), which would refuse it
            // because connected is still false.
            socket.send(login.toJSONString());
            if (connectionListener != null) {
                connectionListener.onOpen(response);
                connectionListener.onSendToken(p.getAccessToken());
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            dispatch(text);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            if (connectionListener != null) {
                connectionListener.onClosing(code, reason);
            }
            // Answering the close with the same code completes the handshake so OkHttp goes on to
            // onClosed.
            socket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            // Clears state only if this socket is still the current one.
            closedSocket(socket);
            if (connectionListener != null) {
                connectionListener.onClosed(code, reason);
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            closedSocket(socket);
            if (connectionListener != null) {
                connectionListener.onFailure(t, response);
            }
        }
    }

    /**
     * The identity check stops a late close or failure of an old socket, left over from before a
     * disconnect and reconnect, from clearing the new connection. It shares the client's lock with
     * connect() and disconnect().
     */
    private synchronized void closedSocket(WebSocket socket) {
        if (webSocket == socket) {
            webSocket = null;
            connected = false;
        }
    }
}
