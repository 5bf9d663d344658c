// The wallet calls of the app that the stand-in backend serves: the wallet with its records,
// gifts, red packets (sending, the records, activity red packets), paying an order and coupons
// (api.WalletService, api.RedPacketApi, api.CouponApi).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class WalletRoutes {

    private static final String[] COUPON_KINDS = {"全部", "实物核销券", "现金核销券", "福利券", "商城券"};

    private WalletRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        WalletState wallet = store.wallet;

        // api.WalletService.getWalletDetail(): money, gold, reward money, the tip of what to set up
        server.route("wallet/wallet-detail", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject account = wallet.account(user.getIntValue("user_id"));
            JSONObject data = new JSONObject(true);
            data.put("balance", WalletState.money(account.getLongValue("balance")));
            data.put("gold", String.valueOf(account.getLongValue("gold")));
            data.put("gold_name", store.baseSetting.getString("gold_name"));
            data.put("encourage_coin", WalletState.money(account.getLongValue("encourage")));
            data.put("encourage_desc", "奖励金来自站内活动，可在明细中查看来源");
            if (user.getString("phone") == null || user.getString("phone").isEmpty()) {
                data.put("tips", "为了您的资金安全，请先绑定手机号");
                data.put("tips_type", 1);
            } else if (!account.getBooleanValue("pay_password")) {
                data.put("tips", "您还没有设置支付密码，去设置");
                data.put("tips_type", 2);
            }
            data.put("buy_gold", 1);
            data.put("cash", 1);
            data.put("charge", 1);
            data.put("show_store_entry", 0);
            data.put("open_tbk", 0);
            return data;
        });

        // api.WalletService.getAssetList(type, page): records of money (0), reward money (1) or gold (2), newest first
        server.route("wallet/asset-list", request -> {
            JSONObject user = store.requireUser(request);
            int type = request.getInt("type", 0);
            List<JSONObject> list = new ArrayList<>();
            long balance = 0;
            for (int i = 0; i < wallet.records.size(); i++) {
                JSONObject record = wallet.records.getJSONObject(i);
                if (record.getIntValue("user_id") == user.getIntValue("user_id") && record.getIntValue("type") == type) {
                    balance += record.getLongValue("amount");
                    long amount = record.getLongValue("amount");
                    JSONObject row = new JSONObject(true);
                    row.put("id", record.getIntValue("id"));
                    row.put("title", record.getString("title"));
                    row.put("amount", (amount > 0 ? "+" : "") + (type == 2 ? String.valueOf(amount) : WalletState.money(amount)));
                    row.put("balance", type == 2 ? String.valueOf(balance) : WalletState.money(balance));
                    row.put("date", record.getString("date"));
                    row.put("tips", record.getString("tips"));
                    list.add(0, row);
                }
            }
            return Store.page(list, request.getInt("page", 1));
        });

        // api.WalletService.getRewardList(page): the money others gave the user, newest first
        server.route("wallet/reward-list", request -> {
            JSONObject user = store.requireUser(request);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < wallet.rewards.size(); i++) {
                JSONObject reward = wallet.rewards.getJSONObject(i);
                if (reward.getIntValue("user_id") == user.getIntValue("user_id")) {
                    JSONObject from = store.user(reward.getIntValue("from"));
                    JSONObject giver = new JSONObject(true);
                    giver.put("username", from == null ? "" : from.getString("username"));
                    giver.put("avatar", from == null ? "" : from.getString("avatar"));
                    giver.put("is_vip", 0);
                    JSONObject row = new JSONObject(true);
                    row.put("amount", WalletState.money(reward.getLongValue("amount")));
                    row.put("date", reward.getString("date"));
                    row.put("desc", reward.getString("desc"));
                    row.put("sourceid", reward.getString("sourceid"));
                    row.put("sourcetype", reward.getIntValue("sourcetype"));
                    row.put("user", giver);
                    list.add(0, row);
                }
            }
            return Store.page(list, request.getInt("page", 1));
        });

        // api.WalletService.getGiftList(): the gifts and the user's gold
        server.route("wallet/gift-list", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject data = new JSONObject(true);
            data.put("gifts", wallet.gifts);
            data.put("gold", String.valueOf(wallet.account(user.getIntValue("user_id")).getLongValue("gold")));
            return data;
        });

        // api.WalletService.sendGift(gid, count, type, targetId, toUid, fid): paid in gold, ret 815 when it is short
        server.route("wallet/send-gift", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject gift = null;
            for (int i = 0; i < wallet.gifts.size(); i++) {
                if (wallet.gifts.getJSONObject(i).getString("gid").equals(request.get("gid", ""))) {
                    gift = wallet.gifts.getJSONObject(i);
                }
            }
            if (gift == null || store.user(request.getInt("toUid", 0)) == null) {
                throw new BackendServer.ApiError(1, "礼物或用户不存在");
            }
            long cost = gift.getLongValue("gold") * Math.max(1, request.getInt("count", 1));
            int uid = user.getIntValue("user_id");
            if (wallet.account(uid).getLongValue("gold") < cost) {
                throw new BackendServer.ApiError(815, "金币不足");
            }
            wallet.book(uid, 2, "赠送" + gift.getString("name"), -cost);
            store.post.gave(uid, request.getInt("toUid", 0), request.getInt("type", 0), request.getInt("targetId", 0), gift, Math.max(1, request.getInt("count", 1)));
            JSONObject data = new JSONObject(true);
            data.put("is_pay", 1);
            data.put("order_id", "");
            return data;
        });

        // api.WalletService.sendRedPacket(target_type, target_id, amount, num, message): an order to pay
        server.route("wallet/send-red-packet", request -> {
            JSONObject user = store.requireUser(request);
            long amount;
            try {
                amount = new BigDecimal(request.get("amount", "0")).movePointRight(2).longValue();
            } catch (NumberFormatException e) {
                amount = 0;
            }
            int num = request.getInt("num", 0);
            if (amount <= 0 || num <= 0) {
                throw new BackendServer.ApiError(1, "请输入红包金额和个数");
            }
            if (amount < num) {
                throw new BackendServer.ApiError(1, "单个红包金额不可低于0.01元");
            }
            JSONObject packet = new JSONObject(true);
            packet.put("from", user.getIntValue("user_id"));
            packet.put("target_type", request.getInt("target_type", 0));
            packet.put("target_id", request.getInt("target_id", 0));
            packet.put("amount", amount);
            packet.put("num", num);
            packet.put("message", request.get("message", "恭喜发财，大吉大利"));
            return wallet.order(user.getIntValue("user_id"), "red_packet", amount, packet).getString("id");
        });

        // api.WalletService.payOrder(order_id): the payment provider's answer, which can't be had
        // here: 9000 once the order was paid (WalletState.setPaid), else 6001, not paid
        server.route("wallet/pay-order", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject order = wallet.orders.get(request.get("order_id", ""));
            if (order == null || order.getIntValue("user_id") != user.getIntValue("user_id")) {
                throw new BackendServer.ApiError(1, "订单不存在");
            }
            return order.getBooleanValue("paid") ? 9000 : 6001;
        });

        // api.RedPacketApi.receive(pid): the user claims a share of a red packet: status 1 with the
        // amount booked to the user's balance, 2 when none is left, 4 with the reason when the
        // packet is unknown, is a one-to-one packet for another user or the user's own group
        // packet, or the user already has one
        server.route("red-packet/receive", request -> {
            int uid = store.requireUser(request).getIntValue("user_id");
            JSONObject packet = wallet.packet(request.getInt("pid", 0));
            JSONObject data = new JSONObject(true);
            data.put("status", 4);
            if (packet == null) {
                data.put("msg", "红包不存在");
                return data;
            }
            int type = packet.getIntValue("target_type");
            if (type == 1 && packet.getIntValue("target_id") != uid || type == 2 && packet.getIntValue("from") == uid) {
                data.put("msg", type == 1 ? "这个红包不是发给你的" : "不能领取自己发的群红包");
                return data;
            }
            JSONArray claims = packet.getJSONArray("claims");
            for (int i = 0; i < claims.size(); i++) {
                if (claims.getJSONObject(i).getIntValue("user_id") == uid) {
                    data.put("msg", "你已经领过这个红包了");
                    return data;
                }
            }
            JSONObject claim = wallet.claim(packet.getIntValue("id"), uid);
            data.put("status", claim == null ? 2 : 1);
            data.put("msg", claim == null ? "手慢了，红包派完了" : WalletState.money(claim.getLongValue("amount")) + "元");
            return data;
        });

        // api.RedPacketApi.getShareList(mode, page): the red packets received (1) or sent (2), with their total
        server.route("red-packet/share-list", request -> {
            JSONObject user = store.requireUser(request);
            int uid = user.getIntValue("user_id");
            boolean received = request.getInt("mode", 1) == 1;
            List<JSONObject> list = new ArrayList<>();
            long total = 0;
            for (int i = 0; i < wallet.packets.size(); i++) {
                JSONObject packet = wallet.packets.getJSONObject(i);
                JSONArray claims = packet.getJSONArray("claims");
                JSONObject sender = store.user(packet.getIntValue("from"));
                if (received) {
                    for (int j = 0; j < claims.size(); j++) {
                        if (claims.getJSONObject(j).getIntValue("user_id") == uid) {
                            total += claims.getJSONObject(j).getLongValue("amount");
                            list.add(0, packetRow(sender, packet.getString("message"),
                                    claims.getJSONObject(j).getLongValue("amount"), claims.getJSONObject(j).getString("date")));
                        }
                    }
                } else if (packet.getIntValue("from") == uid) {
                    total += packet.getLongValue("amount");
                    list.add(0, packetRow(sender, packet.getString("message") + "  已领取" + claims.size() + "/" + packet.getIntValue("num"),
                            packet.getLongValue("amount"), packet.getString("date")));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("total_amount", WalletState.money(total));
            data.put("list", Store.page(list, request.getInt("page", 1)));
            return data;
        });

        // api.RedPacketApi.getActivityList(page): the activity red packets the user received, newest first
        server.route("red-packet/activity-list", request -> {
            JSONObject user = store.requireUser(request);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < wallet.envelopes.size(); i++) {
                if (wallet.envelopes.getJSONObject(i).getIntValue("user_id") == user.getIntValue("user_id")) {
                    list.add(0, wallet.envelopes.getJSONObject(i));
                }
            }
            return Store.page(list, request.getInt("page", 1));
        });

        // api.CouponApi.getCouponList(type, sort_type, page): unused coupons of a kind (0 all), the
        // kinds with their counts and the sort menu
        server.route("coupon/coupon-list", request -> {
            JSONObject user = store.requireUser(request);
            int uid = user.getIntValue("user_id");
            int type = request.getInt("type", 0);
            List<JSONObject> mine = new ArrayList<>();
            int[] counts = new int[COUPON_KINDS.length];
            for (int i = 0; i < wallet.coupons.size(); i++) {
                JSONObject coupon = wallet.coupons.getJSONObject(i);
                if (coupon.getIntValue("user_id") == uid && coupon.getIntValue("status") == 1) {
                    counts[0]++;
                    counts[coupon.getIntValue("kind")]++;
                    if (type == 0 || coupon.getIntValue("kind") == type) {
                        mine.add(0, coupon);
                    }
                }
            }
            if (request.getInt("sort_type", 0) == 2) {
                mine.sort((a, b) -> a.getString("expire").compareTo(b.getString("expire")));
            }
            JSONArray group = new JSONArray();
            for (int kind = 0; kind < COUPON_KINDS.length; kind++) {
                JSONObject one = new JSONObject(true);
                one.put("type", kind);
                one.put("type_name", COUPON_KINDS[kind]);
                one.put("num", String.valueOf(counts[kind]));
                group.add(one);
            }
            JSONArray order = new JSONArray();
            order.add(JSONObject.parseObject("{\"type\":1,\"name\":\"最新领取\"}"));
            order.add(JSONObject.parseObject("{\"type\":2,\"name\":\"即将过期\"}"));
            JSONObject data = new JSONObject(true);
            data.put("confirm_status", wallet.account(uid).getIntValue("confirm_status"));
            data.put("group", group);
            data.put("order", order);
            data.put("list", couponRows(store, Store.page(mine, request.getInt("page", 1))));
            return data;
        });

        // api.CouponApi.getCouponHistory(type, page): the user's coupons used (2), deleted (3) or expired (4)
        server.route("coupon/history-list", request -> {
            JSONObject user = store.requireUser(request);
            List<JSONObject> mine = new ArrayList<>();
            for (int i = 0; i < wallet.coupons.size(); i++) {
                JSONObject coupon = wallet.coupons.getJSONObject(i);
                if (coupon.getIntValue("user_id") == user.getIntValue("user_id")
                        && coupon.getIntValue("status") == request.getInt("type", 2)) {
                    mine.add(0, coupon);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("list", couponRows(store, Store.page(mine, request.getInt("page", 1))));
            return data;
        });

        // api.CouponApi.deleteCoupons(ids): the user's coupons go to the deleted history
        server.route("coupon/delete-coupons", request -> {
            JSONObject user = store.requireUser(request);
            for (String id : request.get("ids", "").split(",")) {
                JSONObject coupon = id.trim().isEmpty() ? null : wallet.coupon(Integer.parseInt(id.trim()));
                if (coupon != null && coupon.getIntValue("user_id") == user.getIntValue("user_id")) {
                    coupon.put("status", 3);
                }
            }
            return "";
        });

        // api.CouponApi.getCouponInfo(url): the coupon a merchant scanned
        server.route("coupon/coupon-info", request -> {
            store.requireUser(request);
            return couponRows(store, List.of(scanned(wallet, request))).getJSONObject(0);
        });

        // api.CouponApi.confirmCoupon(url, user_coupon_id): a merchant marks the scanned coupon used
        server.route("coupon/confirm-coupon", request -> {
            JSONObject user = store.requireUser(request);
            if (wallet.account(user.getIntValue("user_id")).getIntValue("confirm_status") != 1) {
                throw new BackendServer.ApiError(1, "您没有核销权限");
            }
            JSONObject coupon = scanned(wallet, request);
            if (coupon.getIntValue("id") != request.getInt("user_coupon_id", 0) || coupon.getIntValue("status") != 1) {
                throw new BackendServer.ApiError(1, "该券不可核销");
            }
            coupon.put("status", 2);
            return "";
        });
    }

    private static JSONObject scanned(WalletState wallet, BackendServer.Request request) throws BackendServer.ApiError {
        String url = request.get("url", "");
        for (int i = 0; i < wallet.coupons.size(); i++) {
            JSONObject coupon = wallet.coupons.getJSONObject(i);
            if (!url.isEmpty() && url.endsWith(coupon.getString("url"))) {
                return coupon;
            }
        }
        throw new BackendServer.ApiError(1, "无效的券码");
    }

    /** Coupons as the app reads them (CouponBean). */
    private static JSONArray couponRows(Store store, List<JSONObject> coupons) {
        JSONArray rows = new JSONArray();
        for (JSONObject coupon : coupons) {
            JSONObject owner = store.user(coupon.getIntValue("user_id"));
            JSONObject user = new JSONObject(true);
            user.put("username", owner == null ? "" : owner.getString("username"));
            JSONObject row = new JSONObject(true);
            row.put("user_coupon_id", coupon.getIntValue("id"));
            row.put("user_get_status", coupon.getIntValue("status"));
            row.put("name", coupon.getString("name"));
            row.put("user", user);
            rows.add(row);
        }
        return rows;
    }

    private static JSONObject packetRow(JSONObject sender, String desc, long amount, String date) {
        JSONObject row = new JSONObject(true);
        row.put("avatar", sender == null ? "" : sender.getString("avatar"));
        row.put("username", sender == null ? "" : sender.getString("username"));
        row.put("desc", desc);
        row.put("amount", WalletState.money(amount));
        row.put("date", date);
        return row;
    }

    /** Page page (from 1) of the list. */}
