// The dating calls of the app that the stand-in backend serves (api.PaiFriendApi with the make-friends tab, DatingService,
// MeetApi, DatingNameApi, and UserApi.setBlacklist which fills the meet blacklist), over DatingState.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the dating routes on the server, answering from the Store's accounts and the
 * DatingState it holds. register first copies the seeded base settings into the store, and then
 * each handler builds a JSON reply. Most handlers require a signed-in user. Lists of other users
 * come from others, which leaves out the caller and anyone blocked either way. Meet cards are cut
 * ten at a time by meetList. Likes and passes go through DatingState.choose, and each new choice
 * replaces the earlier one. A user whose is_vip is not 1 gets a daily quota of free greetings.
 * Some reply fields are fixed values: distance is always empty, and meet_allow and is_join are
 * always 1. Nothing in these routes grants VIP status or unlock cards. unlock-chat only spends
 * cards.
 */
final class DatingRoutes {

    private static final int PAGE = 10;
    private static final long DAY = 24L * 3600 * 1000;

    private DatingRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        DatingState dating = store.dating;
        store.baseSetting.putAll(dating.data.getJSONObject("base_setting"));

        // PaiFriendApi.getPaiMeetList(page, last_uid): the cards of the users not chosen yet, after last_uid
        server.route("pai-friend/meet-list", request -> {
            JSONObject user = store.requireUser(request);
            int uid = user.getIntValue("user_id");
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject other : others(store, uid)) {
                if (!dating.chose(uid, other.getIntValue("user_id")) && other.getIntValue("user_id") > request.getInt("last_uid", 0)) {
                    cards.add(other);
                }
            }
            return meetList(dating, user, cards, 0);
        });

        // PaiFriendApi.getPaiMeetListAgain(page): after a refresh, the cards the user passed come again
        server.route("pai-friend/meet-list-again", request -> {
            JSONObject user = store.requireUser(request);
            int uid = user.getIntValue("user_id");
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject other : others(store, uid)) {
                if (!dating.likes(uid, other.getIntValue("user_id"))) {
                    cards.add(other);
                }
            }
            return meetList(dating, user, cards, (Math.max(1, request.getInt("page", 1)) - 1) * PAGE);
        });

        // PaiFriendApi.choosePair(uid, type 1 like / 0 pass, source, refresh): like_yet when the
        // other user liked back; is_like_both when the two were a pair already
        server.route("pai-friend/choose-pair", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject other = ProfileRoutes.user(store, request.getInt("uid", 0));
            int uid = user.getIntValue("user_id");
            int otherUid = other.getIntValue("user_id");
            boolean pairBefore = dating.paired(uid, otherUid);
            dating.choose(uid, otherUid, request.getInt("type", 0) == 1);
            JSONObject profile = dating.profile(other);
            JSONObject data = new JSONObject(true);
            data.put("like_yet", dating.paired(uid, otherUid) ? 1 : 0);
            data.put("is_like_both", pairBefore ? 1 : 0);
            data.put("like_name", profile.getString("username"));
            data.put("uid", otherUid);
            data.put("user_icon", profile.getString("avatar"));
            data.put("is_join", 1);
            data.put("age", profile.getString("age").replaceAll("\\D", ""));
            data.put("distance", "");
            data.put("height", profile.getString("height"));
            return data;
        });

        // PaiFriendApi.getMakeFriends(type, page): the make-friends tab's people, the other users
        // (type 1 the women only), most liked first, under the dating notice (module 2108) on page 1
        server.route("pai-friend/make-friends", request -> {
            JSONObject viewer = store.signedIn(request);
            int page = request.getInt("page", 1);
            List<JSONObject> people = new ArrayList<>();
            for (JSONObject other : others(store, viewer == null ? 0 : viewer.getIntValue("user_id"))) {
                if (request.getInt("type", 0) != 1 || other.getIntValue("gender") == 2) {
                    people.add(other);
                }
            }
            people.sort(java.util.Comparator.comparingInt(other -> -dating.likedBy(other.getIntValue("user_id"))));
            JSONArray feed = new JSONArray();
            for (JSONObject other : Store.page(people, page)) {
                feed.add(ProfileRoutes.item(0, dating.profile(other)));
            }
            JSONArray head = new JSONArray();
            if (page == 1) {
                head.add(ProfileRoutes.item(2108, dating.data.getJSONObject("notice")));
            }
            JSONObject data = new JSONObject(true);
            data.put("head", head);
            data.put("feed", feed);
            return data;
        });

        server.route("pai-friend/upload-location", request -> {
            JSONObject user = store.requireUser(request);
            String lat = request.get("latitude", "");
            String lng = request.get("longitude", "");
            if (!lat.isEmpty() && !lng.isEmpty()) {
                store.im.locations.put(user.getIntValue("user_id"), new double[]{Double.parseDouble(lat), Double.parseDouble(lng)});
            }
            return new JSONObject();
        });

        // PaiFriendApi.getHiList(uid): the greeting texts
        server.route("pai-friend/hi-list", request -> {
            store.requireUser(request);
            ProfileRoutes.user(store, request.getInt("uid", 0));
            JSONArray list = new JSONArray();
            for (Object text : dating.hiTexts()) {
                JSONObject item = new JSONObject();
                item.put("text", text);
                list.add(item);
            }
            return list;
        });

        // PaiFriendApi.sendHi(uid, text_id, type): text_id is the greeting's place in hi-list. A user
        // who is no VIP greets free_hi_per_day times a day; after that say_hi_alert asks to pay.
        server.route("pai-friend/send-hi", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject other = ProfileRoutes.user(store, request.getInt("uid", 0));
            int uid = user.getIntValue("user_id");
            if (dating.blockedEither(uid, other.getIntValue("user_id"))) {
                throw new BackendServer.ApiError(1, "对方暂时无法接收你的招呼");
            }
            JSONArray texts = dating.hiTexts();
            int textId = request.getInt("text_id", 0);
            if (textId < 0 || textId >= texts.size()) {
                throw new BackendServer.ApiError(1, "没有这条招呼语");
            }
            JSONObject data = new JSONObject(true);
            if (!DatingState.isVip(user) && dating.greetingsSince(uid, System.currentTimeMillis() - DAY) >= dating.data.getIntValue("free_hi_per_day")) {
                data.put("say_hi_alert", "今日免费打招呼次数已用完，开通会员可无限打招呼");
                return data;
            }
            data.put("message", dating.greet(user, other.getIntValue("user_id"), texts.getString(textId)).toJSONString());
            return data;
        });

        // MeetApi.sayHi(uid) (pairing screen): greets with the first greeting text
        server.route("meet/say-hi", request -> {
            JSONObject user = store.requireUser(request);
            dating.greet(user, ProfileRoutes.user(store, request.getInt("uid", 0)).getIntValue("user_id"), dating.hiTexts().getString(0));
            return null;
        });

        // DatingService.getDatingHome(user_id): the profile header module and the chat state
        server.route("dating/dating-home", request -> {
            JSONObject owner = ProfileRoutes.user(store, request.getInt("user_id", 0));
            JSONObject viewer = store.signedIn(request);
            int ownerUid = owner.getIntValue("user_id");
            JSONArray top = new JSONArray();
            top.add(ProfileRoutes.item(0, dating.profile(owner)));
            JSONObject chatInfo = new JSONObject(true);
            chatInfo.put("user_id", String.valueOf(ownerUid));
            chatInfo.put("username", dating.name(owner));
            chatInfo.put("avatar", owner.getString("avatar"));
            JSONObject ext = new JSONObject(true);
            ext.put("chat_info", chatInfo);
            if (viewer != null) {
                int uid = viewer.getIntValue("user_id");
                if (uid != ownerUid) {
                    dating.visit(ownerUid, uid);
                }
                ext.put("login_vip", DatingState.isVip(viewer) ? 1 : 0);
                ext.put("chat_unlock", dating.paired(uid, ownerUid) || dating.unlockedChat(uid, ownerUid) ? 1 : 0);
                ext.put("chat_unlock_card", viewer.getIntValue("chat_unlock_card"));
            }
            JSONObject data = new JSONObject(true);
            data.put("user_id", ownerUid);
            data.put("username", dating.name(owner));
            data.put("top", top);
            data.put("feed", new JSONArray());
            data.put("ext", ext);
            return data;
        });

        // DatingService.unlockChat(user_id): spends one of the account's unlock cards
        server.route("dating/unlock-chat", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject other = ProfileRoutes.user(store, request.getInt("user_id", 0));
            int cards = user.getIntValue("chat_unlock_card");
            if (cards <= 0) {
                throw new BackendServer.ApiError(1, "解锁卡不足");
            }
            user.put("chat_unlock_card", cards - 1);
            dating.unlockChat(user.getIntValue("user_id"), other.getIntValue("user_id"));
            return null;
        });

        // MeetApi.getMeetRecords(type, status, page): 2 liked each other, 1 my likes, 0 likes me,
        // 3 greeted me; status 1/2/3 keeps the last day/week/month (by like time)
        server.route("meet/records", request -> {
            JSONObject user = store.requireUser(request);
            int uid = user.getIntValue("user_id");
            int type = request.getInt("type", 0);
            long[] spans = {0, DAY, 7 * DAY, 30 * DAY};
            long span = spans[Math.max(0, Math.min(3, request.getInt("status", 0)))];
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject other : others(store, uid)) {
                int otherUid = other.getIntValue("user_id");
                long time;
                if (type == 2) {
                    time = dating.paired(uid, otherUid) ? Math.max(dating.likedAt(uid, otherUid), dating.likedAt(otherUid, uid)) : 0;
                } else if (type == 1) {
                    time = dating.likedAt(uid, otherUid);
                } else if (type == 0) {
                    time = dating.likedAt(otherUid, uid);
                } else {
                    time = 0;
                    for (JSONObject greeting : dating.greetings) {
                        if (greeting.getIntValue("from") == otherUid && greeting.getIntValue("to") == uid) {
                            time = greeting.getLongValue("time");
                        }
                    }
                }
                if (time > 0 && (span == 0 || time >= System.currentTimeMillis() - span)) {
                    JSONObject row = new JSONObject(true);
                    JSONObject profile = dating.profile(other);
                    profile.put("last_login", "");
                    row.put("data", profile);
                    rows.add(row);
                }
            }
            return Store.page(rows, request.getInt("page", 1));
        });

        // MeetApi.deleteMeetRecord(id): takes back the like of user id
        server.route("meet/delete-record", request -> {
            JSONObject user = store.requireUser(request);
            dating.unlike(user.getIntValue("user_id"), request.getInt("id", 0));
            return null;
        });

        // MeetApi.getFootprint(type, page): 1 who visited my profile, else whose profiles I visited
        server.route("meet/footprint", request -> {
            JSONObject user = store.requireUser(request);
            int uid = user.getIntValue("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject other : others(store, uid)) {
                int otherUid = other.getIntValue("user_id");
                long[] visit = request.getInt("type", 1) == 1 ? dating.visitsOf(uid).get(otherUid) : dating.visitsOf(otherUid).get(uid);
                if (visit != null) {
                    JSONObject wrap = new JSONObject();
                    wrap.put("data", dating.profile(other));
                    JSONObject row = new JSONObject(true);
                    row.put("times_desc", "来访" + visit[0] + "次");
                    row.put("last_access_desc", new java.text.SimpleDateFormat("MM-dd HH:mm").format(visit[1]));
                    row.put("user", wrap);
                    row.put("time", visit[1]);
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            return Store.page(rows, request.getInt("page", 1));
        });

        // MeetApi.getBlackList(page): the users the signed-in user blocked
        server.route("meet/black-list", request -> {
            JSONObject user = store.requireUser(request);
            List<JSONObject> rows = new ArrayList<>();
            for (int blocked : dating.blockedBy(user.getIntValue("user_id"))) {
                JSONObject other = store.user(blocked);
                JSONObject row = new JSONObject(true);
                row.put("user_id", blocked);
                row.put("username", dating.name(other));
                row.put("avatar", other.getString("avatar"));
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", Store.page(rows, request.getInt("page", 1)));
            return data;
        });

        // DatingNameApi.getNameInfo(): need_change 1 while the user set no dating nickname
        server.route("dating-name/name-info", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject data = new JSONObject(true);
            data.put("need_change", user.getString("meet_name") == null ? 1 : 0);
            data.put("nickname", dating.name(user));
            data.put("list", dating.data.getJSONArray("name_suggestions"));
            return data;
        });

        // DatingNameApi.updateNickname(nickname): 2 to 12 characters, not another user's
        server.route("dating-name/update-nickname", request -> {
            JSONObject user = store.requireUser(request);
            String name = request.get("nickname", "").trim();
            if (name.length() < 2 || name.length() > 12) {
                throw new BackendServer.ApiError(1, "昵称需为2-12个字");
            }
            for (JSONObject other : others(store, user.getIntValue("user_id"))) {
                if (name.equals(dating.name(other))) {
                    throw new BackendServer.ApiError(1, "该昵称已被使用");
                }
            }
            user.put("meet_name", name);
            return null;
        });
    }

    /** The other accounts, leaving out those blocked either way. */
    private static List<JSONObject> others(Store store, int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < store.users.size(); i++) {
            JSONObject other = store.users.getJSONObject(i);
            int otherUid = other.getIntValue("user_id");
            if (otherUid != uid && !store.dating.blockedEither(uid, otherUid)) {
                list.add(other);
            }
        }
        return list;
    }

    private static JSONObject meetList(DatingState dating, JSONObject user, List<JSONObject> cards, int from) {
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(cards.size(), from + PAGE); i++) {
            JSONObject profile = dating.profile(cards.get(i));
            JSONObject card = new JSONObject(true);
            card.put("user_id", profile.getIntValue("user_id"));
            card.put("user_avatar", profile.getString("avatar"));
            card.put("user_name", profile.getString("username"));
            card.put("is_vip", profile.getIntValue("is_vip"));
            list.add(card);
        }
        JSONObject data = new JSONObject(true);
        data.put("login_vip", DatingState.isVip(user) ? 1 : 0);
        data.put("meet_allow", 1);
        data.put("have_more", cards.size() > from + PAGE ? 1 : 0);
        data.put("is_full", dating.isFull(user) ? 1 : 0);
        data.put("list", list);
        return data;
    }
}
