// The profile calls of the app that the stand-in backend serves: a user's page with its tabs
// (contents, album, make-friends data), the works list, fans, blacklist, remark names and
// greetings (api.UserApi, api.PaiFriendApi).
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ProfileRoutes {

    private static final int PAGE = 10;

    private ProfileRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        ProfileState profiles = store.profile;
        MediaState media = store.media;

        // api.UserApi.getUserDetail(uid): the page's header (top), a no-content note (head) and ext
        server.route("user/user-detail", request -> {
            JSONObject owner = user(store, request.getInt("uid", 0));
            JSONObject viewer = store.signedIn(request);
            int uid = owner.getIntValue("user_id");
            int me = viewer == null ? 0 : viewer.getIntValue("user_id");
            JSONObject profile = profiles.profile(uid);
            String remark = me == 0 ? "" : profiles.remark(me, uid);

            JSONObject user = new JSONObject(true);
            user.put("uid", uid);
            user.put("user_id", uid);
            user.put("username", owner.getString("username"));
            user.put("avatar", owner.getString("avatar"));
            user.put("gender", owner.getIntValue("gender"));
            user.put("is_vip", profile.getIntValue("is_vip"));
            user.put("signature", profile.getString("signature"));
            user.put("is_followed", me == uid ? -1 : media.follows(me, uid) ? 1 : 0);
            JSONObject head = new JSONObject(true);
            head.put("user", user);
            head.put("remark_name", remark);
            head.put("fans", String.valueOf(media.fanCount(uid)));
            head.put("follows", String.valueOf(media.followCount(uid)));
            head.put("hot", String.valueOf(profile.getIntValue("hot")));
            head.put("cover", 1);
            JSONArray top = new JSONArray();
            top.add(item(134, head));

            JSONArray tabs = profile.getJSONArray("tabs");
            if (tabs.isEmpty() && !store.forum.byAuthor(uid).isEmpty()) {
                // An account with no page of its own shows its threads on a content tab.
                tabs = JSON.parseArray("[{\"type\": 1, \"text\": \"动态\"}]");
            }
            JSONArray headItems = new JSONArray();
            if (tabs.isEmpty()) {
                JSONObject none = new JSONObject(true);
                none.put("type", 404);
                none.put("text", "TA还没有发布内容");
                headItems.add(item(140, none));
            }

            JSONObject extUser = new JSONObject(true);
            extUser.put("user_id", uid);
            extUser.put("username", owner.getString("username"));
            extUser.put("avatar", owner.getString("avatar"));
            extUser.put("hx_id", String.valueOf(uid));
            JSONObject share = new JSONObject(true);
            String link = "http://" + request.headers.getOrDefault("host", "127.0.0.1") + "/wap-view/homepage/profile/" + uid;
            share.put("url", link);
            share.put("direct", link);
            share.put("title", "");
            share.put("content", profile.getString("signature"));
            share.put("pic", owner.getString("avatar"));
            JSONObject ext = new JSONObject(true);
            ext.put("user", extUser);
            ext.put("share", share);
            ext.put("home_page_privacy", profile.getJSONObject("home_page_privacy"));
            ext.put("tabs", tabs);
            ext.put("is_user", 1);
            ext.put("is_service_account", 0);
            ext.put("is_follow", media.follows(me, uid) ? 1 : 0);
            ext.put("is_be_followed", media.follows(uid, me) ? 1 : 0);
            ext.put("in_blacklist", profiles.blacklisted(me, uid) ? 1 : 0);
            ext.put("in_her_blacklist", profiles.blacklisted(uid, me) ? 1 : 0);
            ext.put("is_join_meet", profile.getJSONObject("make_friends").getIntValue("join_status") == 1 ? 1 : 0);
            ext.put("remark_name", remark);
            ext.put("is_logoff", 0);
            JSONObject data = new JSONObject(true);
            data.put("top", top);
            data.put("head", headItems);
            data.put("feed", new JSONArray());
            data.put("ext", ext);
            data.put("cursor", 0);
            return data;
        });

        // api.UserApi.getBlendList(uid, type, cursor): a page of a content tab (types 1, 4, 5): the
        // user's threads, newest first, after the thread of the cursor
        server.route("user/blend-list", request -> {
            JSONObject owner = user(store, request.getInt("uid", 0));
            return ForumRoutes.threadPage(store.forum, store.forum.byAuthor(owner.getIntValue("user_id")), request.get("cursor", "0"));
        });

        // api.UserApi.getAlbum(uid): the album's pictures as the app shows attachments
        server.route("user/album", request -> {
            JSONObject owner = user(store, request.getInt("uid", 0));
            JSONArray album = profiles.profile(owner.getIntValue("user_id")).getJSONArray("album");
            JSONArray list = new JSONArray();
            for (int i = 0; i < album.size(); i++) {
                String url = "http://" + request.headers.getOrDefault("host", "127.0.0.1") + "/" + album.getJSONObject(i).getString("url");
                JSONObject attach = new JSONObject(true);
                attach.put("url", url);
                attach.put("big_url", url);
                list.add(attach);
            }
            return list;
        });

        // api.UserApi.getPersonArticles(uid, page, cursor): a page of the user's works: on the first
        // page its paid videos, then its threads, newest first, after the thread of the cursor
        server.route("user/person-articles", request -> {
            JSONObject owner = user(store, request.getInt("uid", 0));
            boolean first = request.getInt("page", 1) == 1;
            JSONObject data = ForumRoutes.threadPage(store.forum, store.forum.byAuthor(owner.getIntValue("user_id")),
                    first ? "0" : request.get("cursor", "0"));
            JSONArray feed = new JSONArray();
            JSONArray works = profiles.profile(owner.getIntValue("user_id")).getJSONArray("works");
            for (int i = 0; first && i < works.size(); i++) {
                feed.add(item(113, works.getJSONObject(i)));
            }
            feed.addAll(data.getJSONArray("feed"));
            JSONObject ext = new JSONObject(true);
            ext.put("icon", owner.getString("avatar"));
            ext.put("username", owner.getString("username"));
            data.put("cursor", Integer.parseInt(data.getString("cursors")));
            data.put("ext", ext);
            data.put("feed", feed);
            return data;
        });

        // api.UserApi.uid(uid): the make-friends data of a profile, with the viewer's own standing
        server.route("user/make-friends-data", request -> {
            JSONObject owner = user(store, request.getInt("uid", 0));
            JSONObject viewer = store.signedIn(request);
            int uid = owner.getIntValue("user_id");
            int me = viewer == null ? 0 : viewer.getIntValue("user_id");
            JSONObject data = (JSONObject) profiles.profile(uid).getJSONObject("make_friends").clone();
            JSONObject mine = me == 0 ? new JSONObject() : profiles.profile(me).getJSONObject("make_friends");
            data.put("join_status_me", mine.getIntValue("join_status"));
            data.put("review_status_me", mine.getIntValue("review_status_me"));
            data.put("is_meet_vip", me != 0 && DatingState.isVip(viewer) ? 1 : 0);
            data.put("is_friend", media.follows(me, uid) && media.follows(uid, me) ? 1 : 0);
            data.put("photos_num", data.getJSONArray("photos") == null ? 0 : data.getJSONArray("photos").size());
            return data;
        });

        // api.UserApi.removeFollower(uid, type, follower_id): the signed-in user drops a fan
        server.route("user/remove-follower", request -> {
            JSONObject me = store.requireUser(request);
            media.follow(request.getInt("follower_id", 0), me.getIntValue("user_id"), false);
            return "";
        });

        // api.UserApi.setBlacklist(type, uid): type 0 puts uid on the blacklist, 1 takes them off
        server.route("user/blacklist", request -> {
            JSONObject me = store.requireUser(request);
            JSONObject other = user(store, request.getInt("uid", 0));
            profiles.blacklist(me.getIntValue("user_id"), other.getIntValue("user_id"), request.getInt("type", 0) == 0);
            return null;
        });

        // api.UserApi.setRemark(uid, remark): the signed-in user's remark name for uid
        server.route("user/set-remark", request -> {
            JSONObject me = store.requireUser(request);
            JSONObject other = user(store, request.getInt("uid", 0));
            profiles.setRemark(me.getIntValue("user_id"), other.getIntValue("user_id"), request.get("remark", "").trim());
            return "";
        });

        // api.UserApi.getTipMessages(type, page): the user's notices of a type, newest first, from the page-th on
        server.route("user/tip-messages", request -> {
            JSONObject me = store.requireUser(request);
            JSONArray mine = new JSONArray();
            for (int i = profiles.messages.size() - 1; i >= 0; i--) {
                JSONObject message = profiles.messages.getJSONObject(i);
                if (message.getIntValue("user_id") == me.getIntValue("user_id") && message.getIntValue("type") == request.getInt("type", 0)) {
                    JSONObject from = store.user(message.getIntValue("from"));
                    JSONObject row = (JSONObject) message.clone();
                    row.put("username", from == null ? "" : from.getString("username"));
                    row.put("avatar", from == null ? "" : from.getString("avatar"));
                    mine.add(row);
                }
            }
            int from = Math.max(0, request.getInt("page", 0));
            return new JSONArray(mine.subList(Math.min(from, mine.size()), Math.min(mine.size(), from + PAGE)));
        });

        // api.UserApi.clearTipMessages(type, mid): the user's notices of a type up to mid are gone
        server.route("user/clear-tip-messages", request -> {
            JSONObject me = store.requireUser(request);
            profiles.messages.removeIf(item -> {
                JSONObject message = (JSONObject) item;
                return message.getIntValue("user_id") == me.getIntValue("user_id") && message.getIntValue("type") == request.getInt("type", 0)
                        && message.getIntValue("mid") <= request.getInt("mid", 0);
            });
            return null;
        });

    }

    static JSONObject user(Store store, int uid) throws BackendServer.ApiError {
        JSONObject user = store.user(uid);
        if (user == null) {
            throw new BackendServer.ApiError(1, "用户不存在");
        }
        return user;
    }

    static JSONObject item(int type, Object data) {
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("line", 0);
        item.put("data", data);
        return item;
    }
}
