// The share sheet's calls on boards and threads (api.ForumApi: follow a board, delete a thread)
// and a post's reward list (api.WalletService.getTargetRewards) that the stand-in backend serves.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class PostRoutes {

    private PostRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        PostState post = store.post;

        // followForum(fid, follow): the signed-in account follows the board (1) or stops (0).
        server.route("forum/follow-forum", request -> {
            JSONObject user = store.requireUser(request);
            ForumRoutes.board(store, request.get("fid", ""));
            post.follow(user.getIntValue("user_id"), request.get("fid", ""), request.getInt("follow", 1) == 1);
            return null;
        });

        // deleteThread(tid, fid): only the thread's author deletes it.
        server.route("forum/delete-thread", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject thread = ForumRoutes.thread(store.forum, request.getInt("tid", 0));
            if (thread.getIntValue("uid") != user.getIntValue("user_id")) {
                throw new BackendServer.ApiError(1, "只能删除自己的帖子");
            }
            store.forum.threads.remove(thread);
            return null;
        });

        // getTargetRewards(target_id, type, page): the money (wallet rewards) and gifts given to
        // the post, newest first, ten a page.
        server.route("wallet/target-rewards", request -> {
            int type = request.getInt("type", 1);
            String target = request.get("target_id", "");
            List<JSONObject> rows = new ArrayList<>();
            JSONArray rewards = store.wallet.rewards;
            for (int i = 0; i < rewards.size(); i++) {
                JSONObject reward = rewards.getJSONObject(i);
                if (reward.getIntValue("sourcetype") == type && target.equals(reward.getString("sourceid"))) {
                    rows.add(row(store, "cash", reward.getIntValue("from"), "打赏了" + WalletState.money(reward.getLongValue("amount")) + "元",
                            "¥" + WalletState.money(reward.getLongValue("amount")), reward.getString("date"), type, target));
                }
            }
            for (int i = 0; i < post.gifts.size(); i++) {
                JSONObject gift = post.gifts.getJSONObject(i);
                if (gift.getIntValue("type") == type && target.equals(gift.getString("target"))) {
                    rows.add(row(store, "gold", gift.getIntValue("from"), "送出" + gift.getString("name") + "×" + gift.getIntValue("count"),
                            gift.getLongValue("gold") + store.baseSetting.getString("gold_name"), gift.getString("date"), type, target));
                }
            }
            rows.sort((a, b) -> b.getString("date").compareTo(a.getString("date")));
            JSONArray cash = new JSONArray();
            JSONArray gold = new JSONArray();
            for (JSONObject row : Store.page(rows, request.getInt("page", 1))) {
                ("cash".equals(row.remove("kind")) ? cash : gold).add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("cash", cash);
            data.put("gold", gold);
            return data;
        });
    }

    /** A reward as the app reads it (MyRewardBalanceData). */
    private static JSONObject row(Store store, String kind, int uid, String desc, String amount, String date, int type, String target) {
        JSONObject giver = store.user(uid);
        JSONObject user = new JSONObject(true);
        user.put("username", giver == null ? "" : giver.getString("username"));
        user.put("avatar", giver == null ? "" : giver.getString("avatar"));
        user.put("is_vip", 0);
        JSONObject row = new JSONObject(true);
        row.put("kind", kind);
        row.put("amount", amount);
        row.put("date", date);
        row.put("desc", desc);
        row.put("sourceid", target);
        row.put("sourcetype", type);
        row.put("user", user);
        return row;
    }
}
