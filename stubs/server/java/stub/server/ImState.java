// State of the stand-in IM server (ImServer): the chat messages it keeps (the history each user gets
// back at sign-in), the groups and their members, the files sent in chats, and who is connected.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.WebSocket;

public class ImState {

    public static final File DATA = new File("stubs/server/data/im.json");

    private final Store store;
    /** Every message sent, in order: the QfMessage fields, "deleted_by" (IM ids that deleted it). */
    public final List<JSONObject> messages = new ArrayList<>();
    /** Group id to its members' IM ids. */
    public final Map<String, List<String>> groups = new HashMap<>();
    /** Pictures each user collected as expressions (uid to urls). */
    public final Map<Integer, List<String>> expressions = new HashMap<>();
    /** Each user's wallet messages (uid to the list, oldest first) and classified-info notices. */
    public final JSONObject wallet;
    public final JSONObject classifyNotices;
    /** The map's places, for the place search (name, address, latitude, longitude). */
    public final JSONArray places;
    /** Where each user was last located (asking for nearby people, or the meet cards' upload): uid to {latitude, longitude}. */
    public final Map<Integer, double[]> locations = new HashMap<>();
    /** Files sent in chats, by name. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<WebSocket, String> online = new HashMap<>();
    private ImServer server;

    ImState(Store store) {
        this.store = store;
        JSONObject data = Store.read(DATA);
        wallet = data.getJSONObject("wallet");
        classifyNotices = data.getJSONObject("classify_notices");
        places = data.getJSONArray("places");
        JSONArray list = data.getJSONArray("groups");
        for (int i = 0; i < list.size(); i++) {
            groups.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i).getJSONArray("members").toJavaList(String.class));
        }
    }

    /** Starts the IM server on the port beside the backend's (R.array.chat_api). */
    void start(int port) {
        server = ImServer.start(this, port);
    }

    void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** One frame from a connection: login, send, recall, read or delete. */
    synchronized void receive(WebSocket socket, JSONObject frame) {
        String action = frame.getString("action");
        String me = online.get(socket);
        if ("login".equals(action)) {
            login(socket, frame);
        } else if (me == null) {
            socket.send(frameOf("token_invalid", "code", 401, "reason", "not signed in"));
        } else if ("send".equals(action)) {
            JSONObject message = frame.getJSONObject("message");
            message.put("from", me);
            message.put("send_status", 2);
            message.put("status", 1);
            message.put("deleted_by", new JSONArray());
            messages.add(message);
            deliver(message, "message", me);
        } else if ("recall".equals(action)) {
            JSONObject message = find(frame.getString("id"));
            if (message != null && me.equals(message.getString("from"))) {
                String name = JSON.parseObject(message.getString("ext")).getString("from_nickname");
                message.put("type", -1);
                message.put("content", "\"" + (name == null ? "" : name) + "\"撤回了一条消息");
                deliver(message, "recalled", null);
            }
        } else if ("read".equals(action)) {
            JSONObject message = find(frame.getString("id"));
            if (message != null && participants(message).contains(me) && !me.equals(message.getString("from"))) {
                message.put("status", 2);
                sendTo(message.getString("from"), frameOf("read", "id", message.getString("id")));
            }
        } else if ("delete".equals(action)) {
            JSONObject message = find(frame.getString("id"));
            if (message != null) {
                message.getJSONArray("deleted_by").add(me);
            }
        }
    }

    synchronized void closed(WebSocket socket) {
        online.remove(socket);
    }

    /** Signs the connection in by the session token (the IM password); then sends the user's history. */
    private void login(WebSocket socket, JSONObject frame) {
        JSONObject user;
        synchronized (store) {
            user = store.sessionUser(frame.getString("password"));
        }
        String imId = frame.getString("im_id");
        if (user == null || !String.valueOf(user.getIntValue("user_id")).equals(imId)) {
            socket.send(frameOf("token_invalid", "code", 401, "reason", "token invalid"));
            return;
        }
        online.put(socket, imId);
        socket.send(frameOf("login_success"));
        JSONArray history = new JSONArray();
        for (JSONObject message : messages) {
            if (participants(message).contains(imId) && !message.getJSONArray("deleted_by").contains(imId)) {
                history.add(as(message, imId));
            }
        }
        socket.send(frameOf("history", "messages", history));
    }

    /** Sends the message to everyone in its chat, each seeing it as sent or received; not back to skip. */
    private void deliver(JSONObject message, String action, String skip) {
        for (String imId : participants(message)) {
            if (!imId.equals(skip)) {
                sendTo(imId, frameOf(action, "message", as(message, imId)));
            }
        }
    }

    private void sendTo(String imId, String frame) {
        for (Map.Entry<WebSocket, String> entry : online.entrySet()) {
            if (entry.getValue().equals(imId)) {
                entry.getKey().send(frame);
            }
        }
    }

    /** The sender and the other user, or the group's members. */
    private List<String> participants(JSONObject message) {
        List<String> list = new ArrayList<>();
        if (message.getIntValue("chat_type") == 2) {
            list.addAll(groups.getOrDefault(message.getString("to"), new ArrayList<String>()));
        } else {
            list.add(message.getString("to"));
        }
        if (!list.contains(message.getString("from"))) {
            list.add(message.getString("from"));
        }
        return list;
    }

    /** The message as imId's client keeps it: direct 1 when imId sent it, 0 when it received it. */
    private static JSONObject as(JSONObject message, String imId) {
        JSONObject copy = (JSONObject) message.clone();
        copy.remove("deleted_by");
        copy.put("direct", imId.equals(message.getString("from")) ? 1 : 0);
        return copy;
    }

    public synchronized JSONObject find(String id) {
        for (JSONObject message : messages) {
            if (message.getString("id").equals(id)) {
                return message;
            }
        }
        return null;
    }

    private static String frameOf(String action, Object... pairs) {
        JSONObject frame = new JSONObject(true);
        frame.put("action", action);
        for (int i = 0; i < pairs.length; i += 2) {
            frame.put((String) pairs[i], pairs[i + 1]);
        }
        return frame.toJSONString();
    }
}
