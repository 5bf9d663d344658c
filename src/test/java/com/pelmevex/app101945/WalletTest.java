/*
 * Walks the wallet and red packet screens against the test server's store, signed in through
 * ServerTest. Each test opens the wallet by deep link, taps a control with tap(), and then does
 * one of two things. Either it checks the extras of the started intent, or it builds the next
 * screen from that intent with next(). tap() idles the main looper, so work posted by a click has
 * run before the test checks anything. The red packet tests start the send form from a thread
 * share sheet action and pay through PayActivity. The packets, orders and balances they check are
 * read straight from server.store.wallet.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.activity.My.RedPacketListActivity;
import com.pelmevex.app101945.activity.My.wallet.MyAssetDetailActivity;
import com.pelmevex.app101945.activity.My.wallet.MyRewardDetailActivity;
import com.pelmevex.app101945.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app101945.activity.My.wallet.MyWalletWithdrawalActivity;
import com.pelmevex.app101945.activity.My.wallet.PayActivity;
import com.pelmevex.app101945.activity.VerifySetPayPwdActivity;
import com.pelmevex.app101945.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app101945.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app101945.wedgit.share.adapter.ShareManagerAdapter;
import com.qianfanyun.base.entity.webview.LocalShareEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.os.Handler;
import android.widget.FrameLayout;

import java.util.List;


/** The wallet, its records, red packets and paying, on the stand-in server. */
public class WalletTest extends ServerTest {


    /** Opens the screen the intent names, as Android would. */
    private static <T extends Activity> T next(Class<T> screen, Intent intent) {
        // Checks the target first, so navigation to the wrong screen fails here with both class
        // names rather than later in an unrelated assert.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tap(View view) {
        view.performClick();
        // idle() runs every task queued on the main looper, so the screen or toast a click posts
        // exists when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * isShown needs the view and all its ancestors to be visible, so a label left in a hidden tab
     * or list does not count.
     */
    private static boolean showing(Activity page, String text) {
        View view = text(page, text);
        return view != null && view.isShown();
    }

    private static String shown(Activity page, int id) {
        // The id must belong to a TextView, or the cast fails.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletShowsTheAccountAndItsButtonsOpenTheirScreens() throws Exception {
        signIn(2);
        MyWalletDetailActivity wallet = open(MyWalletDetailActivity.class, "pelmevex://wallet");
        // The account loads asynchronously, so the balance is polled; for user 2 it reads 8.50.
        assertTrue(waitUntil(() -> "8.50元".equals(shown(wallet, R.id.tv_balance))));
        assertEquals("20个", shown(wallet, R.id.tv_gold));
        assertEquals("您还没有设置支付密码，去设置", shown(wallet, R.id.tv_tips));

        tap(wallet.findViewById(R.id.ll_tips));
        // User 2 has no pay password, so the tip row leads to the pay password setup screen.
        assertEquals(VerifySetPayPwdActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        tap(wallet.findViewById(R.id.tv_balance));
        MyAssetDetailActivity money = next(MyAssetDetailActivity.class, shadowOf(wallet).getNextStartedActivity());
        // The asset detail shows a red packet income of +8.50, matching the balance above.
        assertTrue(waitUntil(() -> text(money, "红包收入") != null && text(money, "+8.50") != null));

        tap(wallet.findViewById(R.id.tv_gold));
        Intent gold = shadowOf(wallet).getNextStartedActivity();
        // For gold, only the extras are checked: type 2 and the gold name.
        assertEquals(2, gold.getIntExtra("type", 0));
        assertEquals("金币", gold.getStringExtra("gold_name"));

        tap(wallet.findViewById(R.id.tv_reward_detail));
        MyRewardDetailActivity rewards = next(MyRewardDetailActivity.class, shadowOf(wallet).getNextStartedActivity());
        // The reward list must hold exactly one item and show its end-of-list footer.
        assertTrue(waitUntil(() -> rewards.adapter.getItemCount() == 1 && showing(rewards, "已经到底了")));

        tap(wallet.findViewById(R.id.cl_red_packet_record));
        Intent records = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RedPacketListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(1, records.getIntExtra("type", 0));

        tap(wallet.findViewById(R.id.btn_withdrawal));
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MyWalletWithdrawalActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawal amount is passed as the string "8.50", without the currency unit shown on
        // the balance.
        assertEquals("8.50", withdraw.getStringExtra("withdrawal_number"));
    }

    /**
     * Shared route to the red packet records: sign in as user 2, wait for the wallet balance, then
     * open the records from the wallet.
     */
    private RedPacketListActivity records() throws Exception {
        signIn(2);
        MyWalletDetailActivity wallet = open(MyWalletDetailActivity.class, "pelmevex://wallet");
        assertTrue(waitUntil(() -> "8.50元".equals(shown(wallet, R.id.tv_balance))));
        tap(wallet.findViewById(R.id.cl_red_packet_record));
        return next(RedPacketListActivity.class, shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void redPacketRecordsListCashReceivedAndSentAndActivityPackets() throws Exception {
        RedPacketListActivity records = records();
        // For user 2, received packets total 6.00. After switching to the sent list, the total is
        // 0.00.
        assertTrue(waitUntil(() -> showing(records, "我收到的红包  共6.00元") && showing(records, "恭喜发财")));
        tap(text(records, "查看发出的"));
        assertTrue(waitUntil(() -> showing(records, "我发出的红包  共0.00元")));

        tap(text(records, "活动红包"));
        // The activity packets tab lists both live and expired packets.
        assertTrue(waitUntil(() -> showing(records, "春日活动红包") && showing(records, "咖啡满减券") && showing(records, "已过期")));
    }

    @Test
    public void anActivityRedPacketOpensAsARewardPacket() throws Exception {
        RedPacketListActivity records = records();
        tap(text(records, "活动红包"));
        assertTrue(waitUntil(() -> showing(records, "春日活动红包")));
        // The row is the label's parent, so the tap lands on the clickable item rather than the
        // text.
        tap((View) text(records, "春日活动红包").getParent());
        RewardRedPackDetailActivity packet = next(RewardRedPackDetailActivity.class, shadowOf(records).getNextStartedActivity());
        assertEquals("春日活动红包", shown(packet, R.id.tv_packet_name));
        assertEquals("感谢参与春日活动", shown(packet, R.id.tv_brand_desc));
        // An unexpired packet shows the go-to-account link.
        assertEquals(View.VISIBLE, packet.findViewById(R.id.tv_go_to_account).getVisibility());

        // The records page is still alive, so a second packet is opened from the same list; this
        // one has expired.
        tap((View) text(records, "元旦红包").getParent());
        RewardRedPackDetailActivity expired = next(RewardRedPackDetailActivity.class, shadowOf(records).getNextStartedActivity());
        assertTrue(shown(expired, R.id.tv_expire).startsWith("该红包已过期"));
    }

    /** The thread share sheet's red packet action, as a thread page offers it. */
    private Intent redPacketForThread(Activity thread, int tid) {
        // Only the thread id matters for this action, and it is passed as a string.
        LocalShareEntity share = new LocalShareEntity("", 0, String.valueOf(tid), false, null, null, null);
        // The adapter gets a single action, so the holder bound at position 0 is the one tapped.
        ShareManagerAdapter actions = new ShareManagerAdapter(thread, new Handler(Looper.getMainLooper()), List.of(5));
        actions.setShareEntity(share);
        FrameLayout parent = new FrameLayout(thread);
        // The holder is created and bound by hand, without a RecyclerView. The FrameLayout only
        // acts as the parent for inflation.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = actions.onCreateViewHolder(parent, 0);
        actions.onBindViewHolder(holder, 0);
        tap(holder.itemView.findViewById(R.id.icon_share_cus));
        // The action starts the send form from the thread activity, so the intent is read from
        // that activity's shadow.
        return shadowOf(thread).getNextStartedActivity();
    }

    private SendRedPacketActivity fill(SendRedPacketActivity form, String amount, String num) throws Exception {
        assertTrue(waitUntil(() -> form.findViewById(R.id.et_amount) != null));
        ((EditText) form.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) form.findViewById(R.id.et_num)).setText(num);
        // The total shows the amount entered, not the amount times the count: "3.00" with 3
        // packets shows "¥3.00".
        assertEquals("¥" + amount, shown(form, R.id.tv_total));
        tap(form.findViewById(R.id.btn_send));
        return form;
    }

    @Test
    public void aRedPacketForAThreadStaysUnsentUntilItIsPaid() throws Exception {
        signIn(1);
        Activity thread = Robolectric.buildActivity(Activity.class).setup().get();
        SendRedPacketActivity form = next(SendRedPacketActivity.class, redPacketForThread(thread, 7));
        fill(form, "3.00", "3");
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        assertTrue(waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null));
        PayActivity pay = next(PayActivity.class, shadowOf(form).getNextStartedActivity());
        tap(pay.findViewById(R.id.btn_pay));
        // The order is not yet marked paid, so paying shows the unfinished-payment toast and the
        // form stays open.
        assertTrue(waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.isFinishing());
        // The store starts with one packet, so a size of 1 shows the unpaid send added none.
        assertEquals(1, server.store.wallet.packets.size());

        // Marks the order paid in the store, then reopens PayActivity with the same order id, as
        // returning to the payment would.
        server.store.wallet.setPaid(pay.orderId);
        PayActivity again = next(PayActivity.class, new Intent(form, PayActivity.class).putExtra("pay_info", pay.orderId));
        tap(again.findViewById(R.id.btn_pay));
        assertTrue(waitUntil(form::isFinishing));
        // The new packet follows the one already in the store, at index 1.
        JSONObject sent = server.store.wallet.packets.getJSONObject(1);
        // Amounts are stored in cents: 3.00 becomes 300.
        assertEquals(300, sent.getIntValue("amount"));
        assertEquals(7, sent.getIntValue("target_id"));

        // User 2 claims one of the three packets, which the sent list later shows as 1/3.
        server.store.wallet.claim(sent.getIntValue("id"), 2);
        // Still signed in as user 1, the sender, so the sent list belongs to them.
        MyWalletDetailActivity wallet = open(MyWalletDetailActivity.class, "pelmevex://wallet");
        tap(wallet.findViewById(R.id.cl_red_packet_record));
        RedPacketListActivity records = next(RedPacketListActivity.class, shadowOf(wallet).getNextStartedActivity());
        // The received list answers first: a switch while it loads would take its answer for the sent list.
        assertTrue(waitUntil(() -> {
            View other = text(records, "查看发出的");
            ViewGroup header = other == null ? null : (ViewGroup) other.getParent();
            for (int i = 0; header != null && i < header.getChildCount(); i++) {
                // Any header label containing the total marker means the received list's answer
                // has been shown.
                if (String.valueOf(((TextView) header.getChildAt(i)).getText()).contains("共")) {
                    return true;
                }
            }
            return false;
        }));
        tap(text(records, "查看发出的"));
        assertTrue(waitUntil(() -> showing(records, "我发出的红包  共13.00元") && showing(records, "恭喜发财，大吉大利  已领取1/3")));
    }

    @Test
    public void aRedPacketTooSmallToShareIsRefused() throws Exception {
        signIn(1);
        Activity thread = Robolectric.buildActivity(Activity.class).setup().get();
        SendRedPacketActivity form = next(SendRedPacketActivity.class, redPacketForThread(thread, 7));
        // 0.02 split over 3 packets is about 0.0067 each, below the 0.01 minimum, so sending is
        // refused.
        fill(form, "0.02", "3");
        assertTrue(waitUntil(() -> "单个红包金额不可低于0.01元".equals(ShadowToast.getTextOfLatestToast())));
        // A refused send creates no payment order.
        assertTrue(server.store.wallet.orders.isEmpty());
    }
}
