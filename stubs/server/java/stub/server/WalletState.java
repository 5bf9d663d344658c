// Wallet state of the stand-in backend, seeded from stubs/server/data/wallet.json: each account's
// balance, gold and reward money with their records, the gifts, orders waiting for payment, red
// packets sent and claimed, activity red packets and coupons. Money is kept in cents.
// The payment provider is not rebuilt: an order stays unpaid until setPaid is called, which only
// a test does (as the provider's notice of a payment would).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WalletState {

    public static final File DATA = new File("stubs/server/data/wallet.json");

    private final JSONArray accounts;
    public final JSONArray gifts;
    /** Asset records: user_id, type (0 balance, 1 reward money, 2 gold), title, amount, date, tips. */
    public final JSONArray records;
    /** Money others gave a user: user_id, from, amount, date, desc, sourceid, sourcetype. */
    public final JSONArray rewards;
    /** Activity red packets a user received, as the app shows them (EnvelopeDetail) plus id, user_id, date. */
    public final JSONArray envelopes;
    /** Red packets sent: id, from, target_type, target_id, amount, num, message, date, claims. */
    public final JSONArray packets;
    /** Coupons: id, user_id, name, kind (1..4), status (1 unused, 2 used, 3 deleted, 4 expired), expire, url. */
    public final JSONArray coupons;
    /** Orders by id: user_id, kind, amount, paid, and what paying does. */
    public final Map<String, JSONObject> orders = new HashMap<>();
    private int nextId = 100;

    public WalletState() {
        JSONObject data = Store.read(DATA);
        accounts = data.getJSONArray("accounts");
        gifts = data.getJSONArray("gifts");
        records = data.getJSONArray("records");
        rewards = data.getJSONArray("rewards");
        envelopes = data.getJSONArray("envelopes");
        packets = data.getJSONArray("packets");
        coupons = data.getJSONArray("coupons");
    }

    /** The wallet of user uid; a new account starts with nothing. */
    public JSONObject account(int uid) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.getJSONObject(i).getIntValue("user_id") == uid) {
                return accounts.getJSONObject(i);
            }
        }
        JSONObject account = new JSONObject(true);
        account.put("user_id", uid);
        account.put("balance", 0);
        account.put("gold", 0);
        account.put("encourage", 0);
        accounts.add(account);
        return account;
    }

    public static String money(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Adds amount (negative takes) to the account's field and writes the record. */
    public void book(int uid, int type, String title, long amount) {
        String field = type == 0 ? "balance" : type == 1 ? "encourage" : "gold";
        JSONObject account = account(uid);
        account.put(field, account.getLongValue(field) + amount);
        JSONObject record = new JSONObject(true);
        record.put("id", nextId++);
        record.put("user_id", uid);
        record.put("type", type);
        record.put("title", title);
        record.put("amount", amount);
        record.put("date", now());
        record.put("tips", "");
        records.add(record);
    }

    /** An order the user must pay for before it takes effect. */
    public JSONObject order(int uid, String kind, long amount, JSONObject effect) {
        JSONObject order = new JSONObject(true);
        order.put("id", String.valueOf(nextId++));
        order.put("user_id", uid);
        order.put("kind", kind);
        order.put("amount", amount);
        order.put("paid", false);
        order.put("effect", effect);
        orders.put(order.getString("id"), order);
        return order;
    }

    /** The provider's notice that the order was paid: its red packet goes out. */
    public void setPaid(String orderId) {
        JSONObject order = orders.get(orderId);
        if (order == null || order.getBooleanValue("paid")) {
            return;
        }
        order.put("paid", true);
        if ("red_packet".equals(order.getString("kind"))) {
            JSONObject packet = order.getJSONObject("effect");
            packet.put("id", nextId++);
            packet.put("date", now());
            packet.put("claims", new JSONArray());
            packets.add(packet);
        }
    }

    public JSONObject packet(int id) {
        for (int i = 0; i < packets.size(); i++) {
            if (packets.getJSONObject(i).getIntValue("id") == id) {
                return packets.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * User uid claims a share of the red packet: an equal share of what is left, the rest to the
     * last one; counted in the packet and booked to the user's balance. Null when none is left or
     * the user already has one.
     */
    public JSONObject claim(int id, int uid) {
        JSONObject packet = packet(id);
        if (packet == null) {
            return null;
        }
        JSONArray claims = packet.getJSONArray("claims");
        long left = packet.getLongValue("amount");
        for (int i = 0; i < claims.size(); i++) {
            if (claims.getJSONObject(i).getIntValue("user_id") == uid) {
                return null;
            }
            left -= claims.getJSONObject(i).getLongValue("amount");
        }
        int remaining = packet.getIntValue("num") - claims.size();
        if (remaining <= 0) {
            return null;
        }
        JSONObject claim = new JSONObject(true);
        claim.put("user_id", uid);
        claim.put("amount", left / remaining);
        claim.put("date", now());
        claims.add(claim);
        book(uid, 0, "领取红包", claim.getLongValue("amount"));
        return claim;
    }

    public JSONObject coupon(int id) {
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.getJSONObject(i).getIntValue("id") == id) {
                return coupons.getJSONObject(i);
            }
        }
        return null;
    }
}
