/*
 * Runs two-user chat scenarios end to end: user 1 drives ChatActivity in the app under
 * Robolectric, while user 2 is an OkHttp WebSocket logged in to the IM endpoint on the port after
 * the HTTP server's. Frames the app sends are checked as user 2 receives them, and user 2 sends
 * messages back through the same socket. Each test starts from cleared local IM data, a signed-in
 * user 1 and a confirmed user 2 login; close tears down the open chat, the socket and the app's IM
 * client. Red-packet tests create paid packets straight in the server's wallet store and drive
 * ChatRedPacketDialog through its coin tap.
 */
package com.pelmevex.app101945;

import static com.pelmevex.app101945.PhotoEditTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.Chat.ChatActivity;
import com.pelmevex.app101945.activity.GiftListActivity;
import com.pelmevex.app101945.activity.Forum.PostActivity;
import com.pelmevex.app101945.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app101945.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app101945.wedgit.dialog.ChatRedPacketDialog;
import com.pelmevex.app101945.util.UrlJumper;
import router.QfRouter;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImCoreManager;
import com.qianfan.qfim.core.QfImClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Chats between two users: user 1 in the app, user 2 on its own IM connection to the stand-in. */
public class ChatTest extends ServerTest {

    /**
     * One client serves both user 2's socket and the download of uploaded pictures.
     */
    private final OkHttpClient http = new OkHttpClient();
    /** Frames user 2's connection received. */
    private final List<JSONObject> frames = new CopyOnWriteArrayList<>();
    /**
     * User 2's socket, opened before each test and closed after it.
     */
    private WebSocket other;
    /**
     * The chat most recently opened by open; open overwrites it, so a test opening a second chat
     * destroys the first itself.
     */
    private ActivityController<ChatActivity> controller;

    @Before
    public void twoUsers() throws Exception {
        // Local IM data is cleared before signing in, so no history from an earlier test shows;
        // history must come from the server.
        ImCoreManager.clearLocalData();
        signIn(1);
        ((MyApplication) RuntimeEnvironment.getApplication()).initImClient();
        // User 2's session token doubles as its IM login password.
        String token = server.store.openSession(server.store.user(2));
        // The IM endpoint listens one port above the HTTP server.
        other = http.newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + (server.port() + 1) + "/im").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                // onMessage runs on an OkHttp thread while the test thread reads the list, hence
                // the copy-on-write list.
                frames.add(JSON.parseObject(text));
            }
        });
        other.send("{\"action\":\"login\",\"im_id\":\"2\",\"password\":\"" + token + "\"}");
        // User 2 must be logged in before any test sends, or its first frames could be missed.
        assertTrue(waitUntil(() -> frame("login_success") != null));
    }

    @After
    public void close() {
        if (controller != null) {
            // Destroys the last opened chat so its screen does not outlive the test.
            controller.pause().stop().destroy();
        }
        other.close(1000, null);
        // Disconnects the app's IM client so its connection does not outlive the test.
        QfImClient.INSTANCE.disconnect();
    }

    @Test
    public void chatLinkOpensTheChatWithItsHistory() throws Exception {
        // An earlier message from user 2 is kept by the IM server and comes back at sign-in.
        sendFromOther(1, "早上好");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The link's nickname parameter becomes the chat title checked below.
        UrlJumper.jumpUrl(home, "pelmevex://chat?uid=2&nickname=小林", false);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatActivity chat = open(opened);
        assertEquals("小林", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(waitUntil(() -> rowWithText(chat, "早上好") != null));
    }

    @Test
    public void textsGoBothWays() throws Exception {
        ChatActivity chat = open(chatWith2());
        ((EditText) chat.findViewById(R.id.et_message)).setText("你好，在吗");
        chat.findViewById(R.id.btn_send).performClick();
        // The text must reach user 2 as a message frame from user 1.
        assertTrue(waitUntil(() -> message("message", "你好，在吗") != null));
        JSONObject arrived = message("message", "你好，在吗");
        assertEquals("1", arrived.getString("from"));
        assertEquals(0, arrived.getIntValue("direct"));

        // User 2 reads it: the sent message turns read on user 1's side.
        other.send("{\"action\":\"read\",\"id\":\"" + arrived.getString("id") + "\"}");
        // Status 2 is the read state: user 2's read frame must flip the stored message on user 1's
        // side.
        assertTrue(waitUntil(() -> ConversationManager.instance.findMessage(arrived.getString("id")).getStatus() == 2));

        sendFromOther(1, "在的");
        assertTrue(waitUntil(() -> rowWithText(chat, "在的") != null));
        // Showing the received row marks it read: the server keeps that.
        assertTrue(waitUntil(() -> server.store.im.messages.get(1).getIntValue("status") == 2));
    }

    @Test
    public void pictureIsUploadedAndArrives() throws Exception {
        // A 60×40 PNG, so the width reported in the message can be checked against 60.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatActivity chat = open(chatWith2());
        chat.findViewById(R.id.imv_picture).performClick();
        // Tapping the picture button starts the photo picker for a result.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("com.pelmevex.app101945.activity.photo.PhotoActivity", picker.getComponent().getClassName());
        // The picker's result carries no data; the chat reads the chosen paths from the
        // application's shared selection list, so the path is added before the result is
        // delivered.
        MyApplication.getmSeletedImg().add(file.getAbsolutePath());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertTrue(waitUntil(() -> frame("message") != null));
        // An image message's content is a JSON string holding at least the width and the uploaded
        // url.
        JSONObject picture = JSON.parseObject(frame("message").getJSONObject("message").getString("content"));
        assertEquals(60, picture.getIntValue("width"));
        try (Response response = http.newCall(new Request.Builder().url(picture.getString("url")).build()).execute()) {
            // The downloaded picture must match the file's byte length, so the upload keeps the
            // bytes unchanged.
            assertEquals(file.length(), response.body().bytes().length);
        }
    }

    @Test
    public void longPressCopiesDeletesAndRecalls() throws Exception {
        ChatActivity chat = open(chatWith2());
        for (String text : new String[]{"第一条", "第二条"}) {
            ((EditText) chat.findViewById(R.id.et_message)).setText(text);
            chat.findViewById(R.id.btn_send).performClick();
        }
        // Waits both for the server to pass on the second text and for its row to appear, so both
        // rows are present before the long presses.
        assertTrue(waitUntil(() -> message("message", "第二条") != null && rowWithText(chat, "第二条") != null));

        menuItem(chat, "第一条", "复制").performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一条", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Recall: both sides see the recall row.
        menuItem(chat, "第二条", "撤回").performClick();
        assertTrue(waitUntil(() -> frame("recalled") != null && rowWithText(chat, "你撤回了一条消息") != null));
        // The recall frame user 2 gets carries a notice naming user 1 in quotes, while user 1 sees
        // its own wording.
        assertEquals("\"站长\"撤回了一条消息", frame("recalled").getJSONObject("message").getString("content"));

        // Delete: gone here and from user 1's history on the server.
        menuItem(chat, "第一条", "删除").performClick();
        assertTrue(waitUntil(() -> rowWithText(chat, "第一条") == null));
        // Deletion is per user: the first message stays stored but lists user 1 in deleted_by.
        assertTrue(waitUntil(() -> server.store.im.messages.get(0).getJSONArray("deleted_by").contains("1")));
    }

    @Test
    public void groupChatFromTheRouterReachesTheMembers() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Chat type 2 opens group g1; the empty strings and zero leave the other target fields
        // unset.
        QfRouter.jumpToChat(home, 2, "", "g1", "", 0, "本地交流群");
        ChatActivity chat = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) chat.findViewById(R.id.et_message)).setText("大家好");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(waitUntil(() -> message("message", "大家好") != null));
        assertEquals("g1", message("message", "大家好").getString("to"));
        // A group message goes to the group id with chat_type 2.
        assertEquals(2, message("message", "大家好").getIntValue("chat_type"));
    }

    @Test
    public void imRefusesAForeignTokenAndAForeignRecall() throws Exception {
        // A connection claiming user 1 with user 2's session is refused.
        String token2 = server.store.openSession(server.store.user(2));
        List<JSONObject> refused = new CopyOnWriteArrayList<>();
        WebSocket impostor = http.newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + (server.port() + 1) + "/im").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                refused.add(JSON.parseObject(text));
            }
        });
        // Claims IM id 1 with user 2's token; the server must answer token_invalid as its first
        // frame.
        impostor.send("{\"action\":\"login\",\"im_id\":\"1\",\"password\":\"" + token2 + "\"}");
        assertTrue(waitUntil(() -> !refused.isEmpty()));
        assertEquals("token_invalid", refused.get(0).getString("action"));
        impostor.close(1000, null);

        // User 2 cannot recall what user 1 sent.
        ChatActivity chat = open(chatWith2());
        ((EditText) chat.findViewById(R.id.et_message)).setText("只有我能撤回");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(waitUntil(() -> message("message", "只有我能撤回") != null));
        other.send("{\"action\":\"recall\",\"id\":\"" + message("message", "只有我能撤回").getString("id") + "\"}");
        // No frame is expected here, so a fixed wait is used before checking that the message is
        // still type 1, not turned into a recall.
        Thread.sleep(300);
        assertEquals(1, server.store.im.messages.get(0).getIntValue("type"));
    }

    @Test
    public void aRedPacketRowOpensTheCoinThatClaimsIt() throws Exception {
        // A one-share packet from user 2 to user 1 (type 1, target "1").
        int pid = paidPacket(1, "1", 1);
        ChatActivity chat = open(chatWith2());
        // The cards in the chat open what they show.
        sendFromOther(1, "1", "[分享]", JSON.parseObject("{\"shareInfo\":{\"shareType\":1,\"shareTitle\":\"新手报到\",\"shareDirect\":\"pelmevex://thread?tid=4\"}}"));
        sendFromOther(1, "1", "[礼物]", JSON.parseObject("{\"card\":{\"title\":\"鲜花\",\"desc\":\"小林送你一束鲜花\",\"url\":\"pelmevex://gift\",\"type\":1}}"));
        sendFromOther(1, "1", "[红包]", packetExt(pid, "恭喜发财"));
        assertTrue(waitUntil(() -> rowWithText(chat, "查看红包") != null && rowWithText(chat, "鲜花") != null));
        ((View) rowWithText(chat, "新手报到").getParent()).performClick();
        Intent thread = shadowOf(chat).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("4", thread.getStringExtra("tid"));
        ((View) rowWithText(chat, "鲜花").getParent()).performClick();
        assertEquals(GiftListActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rowWithText(chat, "我也要送").isShown());

        ChatRedPacketDialog packet = openPacket(chat, "恭喜发财");
        tapCoin(packet);
        // The packet's amount of 200 shows as 2.00元: the stored amount is in hundredths.
        assertTrue(waitUntil(() -> shownIn(packet, "已存入零钱") && shownIn(packet, "2.00元")));
        assertTrue(waitUntil(() -> rowWithText(chat, "已领取") != null));
        packet.getDialog().findViewById(R.id.iv_close).performClick();
        // Runs the pending dismissal so the dialog state below is final.
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the dialog must remove it without finishing the chat.
        assertFalse(packet.isAdded() || chat.isFinishing());
        // The sender is told (a notice naming the packet's sender), and the wallet has the money.
        assertTrue(waitUntil(() -> message("message", "小林") != null));
        MyWalletDetailActivity wallet = open(MyWalletDetailActivity.class, "pelmevex://wallet");
        // 102.00 is 2.00 above user 1's balance before the claim.
        assertTrue(waitUntil(() -> "102.00元".equals(((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString())));

        // Reopened, the chat shows it claimed, and the packet shows what it gave.
        controller.pause().stop().destroy();
        ChatActivity again = open(chatWith2());
        assertTrue(waitUntil(() -> rowWithText(again, "已领取") != null));
        ChatRedPacketDialog claimed = openPacket(again, "恭喜发财");
        assertTrue(shownIn(claimed, "2.00元"));
        // Once claimed, the coin is hidden and the amount shown instead.
        assertFalse(claimed.getDialog().findViewById(R.id.goldRotationView).isShown());
    }

    @Test
    public void aRedPacketThatIsGoneOrUnknownSaysSo() throws Exception {
        // 小林's group packet of one share, which another member already has.
        int pid = paidPacket(2, "g1", 1);
        // A third user takes the only share, so user 1's tap finds the packet gone.
        server.store.wallet.claim(pid, server.store.addUser("小周", "zhou123456", "13800000003").getIntValue("user_id"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        QfRouter.jumpToChat(home, 2, "", "g1", "", 0, "本地交流群");
        ChatActivity chat = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        sendFromOther(2, "g1", "[红包]", packetExt(pid, "恭喜发财"));
        assertTrue(waitUntil(() -> rowWithText(chat, "查看红包") != null));
        ChatRedPacketDialog packet = openPacket(chat, "恭喜发财");
        tapCoin(packet);
        // A gone packet closes its dialog and opens the packet's details instead.
        assertTrue(waitUntil(() -> shadowOf(chat).peekNextStartedActivity() != null && !packet.isAdded()));
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(RedPacketDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The packet id travels as a string extra.
        assertEquals(String.valueOf(pid), details.getStringExtra("pid"));
        assertFalse(chat.isFinishing());
        ChatRedPacketDialog gone = openPacket(chat, "恭喜发财");
        // Reopened, the packet states it is gone without any coin tap.
        assertTrue(shownIn(gone, "手慢了，红包派完了"));
        gone.getDialog().findViewById(R.id.iv_close).performClick();

        // No packet 999 was created, so the server answers that it does not exist and the row
        // turns invalid.
        sendFromOther(2, "g1", "[红包]", packetExt(999, "大吉大利"));
        assertTrue(waitUntil(() -> rowWithText(chat, "大吉大利") != null));
        ChatRedPacketDialog unknown = openPacket(chat, "大吉大利");
        tapCoin(unknown);
        assertTrue(waitUntil(() -> shownIn(unknown, "红包不存在") && rowWithText(chat, "红包已失效") != null));
    }

    @Test
    public void aPacketClosedBeforeTheServerAnswersStaysClaimedAndTheChatOpen() throws Exception {
        int pid = paidPacket(1, "1", 1);
        ChatActivity chat = open(chatWith2());
        sendFromOther(1, "1", "[红包]", packetExt(pid, "恭喜发财"));
        assertTrue(waitUntil(() -> rowWithText(chat, "查看红包") != null));
        ChatRedPacketDialog packet = openPacket(chat, "恭喜发财");
        tapCoin(packet);
        packet.getDialog().findViewById(R.id.iv_close).performClick();
        // The claim reaches the server even though the dialog closed right after the tap.
        assertTrue(waitUntil(() -> server.store.wallet.packet(pid).getJSONArray("claims").size() == 1));
        Thread.sleep(300);
        // Waits and idles so the late answer is handled; it must not re-add the dialog or finish
        // the chat.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(packet.isAdded() || chat.isFinishing());
    }

    /** A red packet that user 2 sent and paid, for user 1 (type 1) or a group (2), of 2.00 in num shares: its id. */
    private int paidPacket(int type, String target, int num) {
        // Amount 200 in hundredths, that is 2.00, from user 2.
        JSONObject packet = JSON.parseObject("{\"from\":2,\"amount\":200,\"message\":\"恭喜发财\"}");
        packet.put("target_type", type);
        packet.put("target_id", target);
        packet.put("num", num);
        // Creates user 2's red_packet order for 200 with the packet as its payload and marks it
        // paid; the id is read back from the same object, so getIntValue yields 0 if the store
        // never sets it.
        server.store.wallet.setPaid(server.store.wallet.order(2, "red_packet", 200, packet).getString("id"));
        return packet.getIntValue("id");
    }

    private static JSONObject packetExt(int pid, String wishes) {
        // The ext is built by string concatenation, so the wishes must contain no quote or
        // backslash.
        return JSON.parseObject("{\"red_packet\":{\"red_packet_id\":" + pid + ",\"red_packet_msg\":\"" + wishes + "\"}}");
    }

    /** Taps the red packet row with these wishes and returns its dialog, ready for the next tap. */
    private static ChatRedPacketDialog openPacket(ChatActivity chat, String wishes) throws InterruptedException {
        // The coin plays its sound (Robolectric plays nothing).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // A tap within 500 ms of the last one is dropped.
        Thread.sleep(600);
        ((View) rowWithText(chat, wishes).getParent()).performClick();
        // Runs the tap's queued work so the dialog fragment is added.
        shadowOf(Looper.getMainLooper()).idle();
        // A second pause keeps the coin tap that follows outside the 500 ms window too.
        Thread.sleep(600);
        // The dialog is found by its fragment tag, its class's simple name.
        return (ChatRedPacketDialog) chat.getSupportFragmentManager().findFragmentByTag(ChatRedPacketDialog.class.getSimpleName());
    }

    private static void tapCoin(ChatRedPacketDialog dialog) {
        View coin = dialog.getDialog().findViewById(R.id.goldRotationView);
        // The coin must be visible; a hidden coin means the packet was already claimed or gone.
        assertTrue(coin.isShown());
        coin.performClick();
    }

    private static boolean shownIn(ChatRedPacketDialog dialog, String text) {
        // Searches the dialog's whole window, since its texts are not in the chat's views.
        View view = withText(dialog.getDialog().getWindow().getDecorView(), text);
        return view != null && view.isShown();
    }

    private Intent chatWith2() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("uid", "2");
        intent.putExtra("nickname", "小林");
        return intent;
    }

    private ChatActivity open(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // A chat opened before the IM client connects would miss live frames, so this waits for
        // the connection.
        assertTrue(waitUntil(QfImClient.INSTANCE::isConnected));
        return controller.get();
    }

    /** User 2 sends a text to user 1. */
    private void sendFromOther(int to, String text) {
        // A one-to-one message: chat type 1 and the user id as a string.
        sendFromOther(1, String.valueOf(to), text, new JSONObject());
    }

    /** User 2 sends a text with these ext fields to a user (chat type 1) or a group (2). */
    private void sendFromOther(int chatType, String to, String text, JSONObject ext) {
        JSONObject message = new JSONObject();
        // A fresh random id per message, so later read, recall or delete frames can name it.
        message.put("id", UUID.randomUUID().toString());
        message.put("chat_type", chatType);
        message.put("to", to);
        message.put("type", 1);
        message.put("content", text);
        message.put("time", System.currentTimeMillis());
        // Writes sender fields into the caller's ext object, then stores ext as a JSON string, not
        // a nested object.
        ext.put("from_uid", "2");
        ext.put("from_nickname", "小林");
        message.put("ext", ext.toJSONString());
        JSONObject frame = new JSONObject();
        frame.put("action", "send");
        frame.put("message", message);
        other.send(frame.toJSONString());
    }

    /**
     * The first frame with this action in arrival order, or null.
     */
    private JSONObject frame(String action) {
        for (JSONObject frame : frames) {
            if (action.equals(frame.getString("action"))) {
                return frame;
            }
        }
        return null;
    }

    /**
     * The message of the first frame with this action and exact content, or null.
     */
    private JSONObject message(String action, String content) {
        for (JSONObject frame : frames) {
            if (action.equals(frame.getString("action")) && content.equals(frame.getJSONObject("message").getString("content"))) {
                return frame.getJSONObject("message");
            }
        }
        return null;
    }

    /** The text view of a chat row showing this text, or null. */
    private static TextView rowWithText(ChatActivity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        // Forces layout so RecyclerView binds the rows before the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return (TextView) withText(list, text);
    }

    /** Long-presses the row with this text and returns the menu entry with this label. */
    private static View menuItem(ChatActivity chat, String row, String label) {
        // A long press on the row's text opens a popup whose children are the menu labels.
        rowWithText(chat, row).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup bar = (ViewGroup) menu.getContentView();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (label.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                return bar.getChildAt(i);
            }
        }
        // A missing label fails the test naming both the label and the row.
        throw new AssertionError("no " + label + " in the menu of " + row);
    }
}
