// The media calls of the app that the stand-in backend serves: following a user (live-ended
// pages, short videos), the paid-video page with its likes, watch reports and comments, the
// short-video pager with the likes of pai posts and threads and the comments on them, a
// streamer's lives, and the pictures it hosts with their "?imageInfo" (the image host's size answer, sent as it is).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class MediaRoutes {

    private static final int PAGE = 10;

    private MediaRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        MediaState media = store.media;

        // api.UserApi.followUser(uid, status): 1 follows, 0 unfollows
        server.route("user/follow", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject other = ProfileRoutes.user(store, request.getInt("uid", 0));
            if (request.getInt("status", 1) == 1 && store.profile.blacklisted(other.getIntValue("user_id"), user.getIntValue("user_id"))) {
                throw new BackendServer.ApiError(1, "对方拒绝了你的关注");
            }
            media.follow(user.getIntValue("user_id"), other.getIntValue("user_id"), request.getInt("status", 1) == 1);
            return "";
        });

        // api.UserApi.getFriendList(): the accounts the signed-in one follows that follow it back
        server.route("user/friend-list", request -> {
            int uid = store.requireUser(request).getIntValue("user_id");
            JSONArray friends = new JSONArray();
            for (int i = 0; i < store.users.size(); i++) {
                JSONObject other = store.users.getJSONObject(i);
                int id = other.getIntValue("user_id");
                if (media.follows(uid, id) && media.follows(id, uid)) {
                    JSONObject friend = new JSONObject(true);
                    friend.put("user_id", id);
                    friend.put("username", other.getString("username"));
                    friend.put("avatar", other.getString("avatar"));
                    friend.put("direct", "pelmevex://profile?uid=" + id);
                    friends.add(friend);
                }
            }
            return friends;
        });

        // service.VideoService.getVideoDetail(id, cursor): head[0] is the video, feed a page of comments
        server.route("video/video-detail", request -> {
            JSONObject video = video(media, request);
            JSONObject viewer = store.signedIn(request);
            JSONArray likes = likes(video);
            JSONObject info = new JSONObject(true);
            info.put("title", video.getString("title"));
            info.put("description", video.getString("description"));
            info.put("url", video.getString("url"));
            info.put("view_num", String.valueOf(video.getIntValue("view_num")));
            info.put("like_num", String.valueOf(likes.size()));
            info.put("reply_num", String.valueOf(media.replyCount(1, video.getIntValue("id"))));
            info.put("is_like", viewer != null && likes.contains(viewer.getIntValue("user_id")));
            JSONObject items = new JSONObject(true);
            items.put("items", new JSONArray(java.util.List.of(info)));
            JSONArray head = new JSONArray();
            head.add(ProfileRoutes.item(0, items));
            JSONArray replies = video.getJSONArray("replies");
            int from = Math.max(0, request.getInt("cursor", 0));
            JSONArray feed = new JSONArray();
            for (int i = from; i < Math.min(replies.size(), from + PAGE); i++) {
                feed.add(ProfileRoutes.item(0, media.replyEntity(replies.getJSONObject(i))));
            }
            JSONObject ext = new JSONObject(true);
            ext.put("hot_reply", new JSONArray());
            JSONObject data = new JSONObject(true);
            data.put("head", head);
            data.put("feed", feed);
            data.put("ext", ext);
            data.put("cursors", String.valueOf(from + feed.size()));
            return data;
        });

        // service.VideoService.praise(type, id): likes the video once per user
        server.route("video/praise", request -> {
            JSONObject user = store.requireUser(request);
            JSONArray likes = likes(video(media, request));
            if (!likes.contains(user.getIntValue("user_id"))) {
                likes.add(user.getIntValue("user_id"));
            }
            JSONObject data = new JSONObject(true);
            data.put("like_num", String.valueOf(likes.size()));
            return data;
        });

        // service.VideoService.reportWatch(id): counts a view
        server.route("video/report-watch", request -> {
            store.requireUser(request);
            JSONObject video = video(media, request);
            video.put("view_num", video.getIntValue("view_num") + 1);
            return null;
        });

        // ReplyService.replyPai(target_id, reply_id, content, type): a comment, or a reply to one
        server.route("pai/reply", request -> {
            JSONObject user = store.requireUser(request);
            String content = request.get("content", "").trim();
            if (content.isEmpty()) {
                throw new BackendServer.ApiError(1, "请输入内容");
            }
            int type = request.getInt("type", 0);
            int target = request.getInt("target_id", 0);
            if (type == 1 && media.video(target) == null) {
                throw new BackendServer.ApiError(1, "视频不存在");
            }
            JSONObject reply = media.reply(type, target, request.getInt("reply_id", 0), user, content);
            if (reply == null) {
                throw new BackendServer.ApiError(1, "评论不存在");
            }
            JSONObject result = new JSONObject(true);
            result.put("data", media.replyEntity(reply));
            JSONObject data = new JSONObject(true);
            data.put("id", reply.getIntValue("id"));
            data.put("reply", result);
            data.put("reply_num", String.valueOf(media.replyCount(type, target)));
            return data;
        });

        // api.PaiApi.getVideoList(page): the short-video pager's items, as the viewer sees them
        server.route("pai/video-list", request -> {
            JSONObject viewer = store.signedIn(request);
            JSONArray list = new JSONArray();
            for (Object video : Store.page(media.tinyVideos, request.getInt("page", 1))) {
                list.add(tinyVideo(store, (JSONObject) video, viewer));
            }
            return list;
        });

        // api.PaiApi.likeItem(target_id, is_sub, type): one call likes a pai post, the next takes it back
        server.route("pai/like-item", request -> {
            JSONObject user = store.requireUser(request);
            java.util.Set<Integer> likes = media.likes("pai", request.getInt("target_id", 0));
            if (!likes.remove(user.getIntValue("user_id"))) {
                likes.add(user.getIntValue("user_id"));
            }
            return null;
        });

        // api.PaiApi.getReplyList(target_id, page): a page of a post's comments, newest first
        server.route("pai/reply-list", request -> {
            JSONArray replies = media.replies(0, request.getInt("target_id", 0));
            JSONArray list = new JSONArray();
            for (Object reply : Store.page(replies, request.getInt("page", 1))) {
                list.add(media.replyEntity((JSONObject) reply));
            }
            return list;
        });

        // api.LiveApi.current(): the signed-in streamer's live not ended yet, or no data
        server.route("live/current", request -> {
            JSONObject user = store.requireUser(request);
            return media.lives.containsKey(user.getIntValue("user_id")) ? live(store, user) : null;
        });

        // api.LiveApi.start(audio_only): opens a live; one at a time
        server.route("live/start", request -> {
            JSONObject user = store.requireUser(request);
            int uid = user.getIntValue("user_id");
            if (media.lives.containsKey(uid)) {
                throw new BackendServer.ApiError(1, "您有未结束的直播");
            }
            media.openLive(uid, request.getInt("audio_only", 0));
            return live(store, user);
        });

        // api.LiveApi.stop(): ends the live, answering its gifts and the count of lives
        server.route("live/stop", request -> {
            JSONObject user = store.requireUser(request);
            if (!media.lives.containsKey(user.getIntValue("user_id"))) {
                throw new BackendServer.ApiError(1, "直播已结束");
            }
            JSONObject data = live(store, user);
            media.replays.put(user.getIntValue("user_id"), media.lives.remove(user.getIntValue("user_id")));
            return data;
        });

        // api.LiveApi.room(vid, after): live room vid (a streamer's uid), live (1), with a replay (2)
        // or neither (0), with the comments and gifts after play time "after", 20 at most
        server.route("live/room", request -> {
            JSONObject streamer = store.user(request.getInt("vid", 0));
            if (streamer == null) {
                throw new BackendServer.ApiError(1, "直播间不存在");
            }
            int uid = streamer.getIntValue("user_id");
            JSONObject viewer = store.signedIn(request);
            JSONObject live = media.lives.containsKey(uid) ? media.lives.get(uid) : media.replays.get(uid);
            long after = Long.parseLong(request.get("after", "0"));
            JSONObject room = new JSONObject(true);
            room.put("status", media.lives.containsKey(uid) ? 1 : live != null ? 2 : 0);
            room.put("vid", String.valueOf(uid));
            room.put("user", live(store, streamer).getJSONObject("user"));
            room.put("is_follow", viewer != null && media.follows(viewer.getIntValue("user_id"), uid) ? 1 : 0);
            JSONArray bullets = new JSONArray();
            JSONArray gifts = new JSONArray();
            if (live != null) {
                if (after == 0) {
                    live.put("looks", live.getIntValue("looks") + 1);
                }
                for (Object bullet : live.getJSONArray("bullets")) {
                    if (((JSONObject) bullet).getLongValue("play_time") > after && bullets.size() < 20) {
                        bullets.add(liveMessage(store, (JSONObject) bullet, uid, "user"));
                    }
                }
                for (Object gift : live.getJSONArray("gifts")) {
                    if (((JSONObject) gift).getLongValue("play_time") > after) {
                        gifts.add(liveMessage(store, (JSONObject) gift, uid, "send_user"));
                    }
                }
            }
            room.put("look_num", live == null ? 0 : live.getIntValue("looks"));
            room.put("bullets", bullets);
            room.put("gifts", gifts);
            return room;
        });

        // api.LiveApi.sendBullet(vid, content): a viewer's comment in a live room
        server.route("live/send-bullet", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject live = media.lives.get(request.getInt("vid", 0));
            if (live == null) {
                throw new BackendServer.ApiError(1, "直播已结束");
            }
            String content = request.get("content", "").trim();
            if (content.isEmpty()) {
                throw new BackendServer.ApiError(1, "请输入内容");
            }
            JSONObject bullet = new JSONObject(true);
            bullet.put("id", String.valueOf(media.nextLiveMessageId()));
            bullet.put("content", content);
            bullet.put("play_time", Math.max(1, System.currentTimeMillis() - live.getLongValue("start")));
            bullet.put("user_id", user.getIntValue("user_id"));
            live.getJSONArray("bullets").add(bullet);
            return liveMessage(store, bullet, request.getInt("vid", 0), "user");
        });

        // The hosted pictures, and "?imageInfo" (or "|imageInfo") with their size and format.
        server.http.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            String query = exchange.getRequestURI().getRawQuery();
            byte[] file;
            synchronized (store) {
                file = media.files.get(name);
            }
            byte[] body = file;
            String type = "image/" + name.substring(name.lastIndexOf('.') + 1);
            if (file != null && (query != null && query.endsWith("imageInfo") || name.contains("|imageInfo"))) {
                JSONObject info = new JSONObject(true);
                info.put("size", file.length);
                info.put("format", name.substring(name.lastIndexOf('.') + 1));
                body = info.toJSONString().getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (IOException ignored) {
                // the app stopped reading
            }
        });
    }

    /** A streamer's live as the app reads it (LiveEntity). */
    private static JSONObject live(Store store, JSONObject user) {
        int uid = user.getIntValue("user_id");
        JSONObject streamer = new JSONObject(true);
        streamer.put("avatar", user.getString("avatar"));
        streamer.put("username", user.getString("username"));
        JSONObject live = new JSONObject(true);
        JSONObject open = store.media.lives.get(uid);
        live.put("gift_num", String.valueOf(open == null ? 0 : open.getJSONArray("gifts").size()));
        live.put("live_num", store.media.liveCounts.getOrDefault(uid, 0));
        live.put("user", streamer);
        return live;
    }

    /** A comment (LiveBulletEntity, sender under "user") or a gift (LiveGiftEntity, "send_user") of live room vid. */
    private static JSONObject liveMessage(Store store, JSONObject message, int vid, String senderKey) {
        JSONObject sender = store.user(message.getIntValue("user_id"));
        JSONObject user = new JSONObject(true);
        user.put("uid", sender.getIntValue("user_id"));
        user.put("username", sender.getString("username"));
        user.put("avatar", sender.getString("avatar"));
        JSONObject entity = new JSONObject(true);
        entity.putAll(message);
        entity.remove("user_id");
        entity.put("room_id", String.valueOf(vid));
        entity.put(senderKey, user);
        return entity;
    }

    /** The author of a post as PaiNewDetailEntity reads it. */
    static JSONObject author(JSONObject user) {
        JSONObject author = new JSONObject(true);
        author.put("user_id", user.getIntValue("user_id"));
        author.put("uid", String.valueOf(user.getIntValue("user_id")));
        author.put("username", user.getString("username"));
        author.put("avatar", user.getString("avatar"));
        return author;
    }

    /** A short video as the pager reads it (PaiNewDetailEntity, row type 127). */
    static JSONObject tinyVideo(Store store, JSONObject video, JSONObject viewer) {
        int id = video.getIntValue("id");
        boolean thread = video.getIntValue("target_type") == 1;
        java.util.Set<Integer> likes = store.media.likes(thread ? "thread" : "pai", id);
        JSONObject user = store.user(video.getIntValue("author"));
        JSONObject author = author(user);
        author.put("direct", "");
        author.put("is_followed", viewer != null && store.media.follows(viewer.getIntValue("user_id"), user.getIntValue("user_id")) ? 1 : 0);
        JSONObject attach = new JSONObject(true);
        attach.put("width", video.getIntValue("width"));
        attach.put("height", video.getIntValue("height"));
        attach.put("play_url", video.getString("play_url"));
        attach.put("thumb_url", video.getString("thumb_url"));
        JSONObject entity = new JSONObject(true);
        entity.put("type", 127);
        entity.put("target_id", id);
        entity.put("target_type", video.getIntValue("target_type"));
        entity.put("forum_id", video.getIntValue("forum_id"));
        entity.put("status", 1);
        entity.put("content", video.getString("content"));
        entity.put("ip_location", video.getString("ip_location"));
        entity.put("tags", video.getJSONArray("tags"));
        entity.put("author", author);
        entity.put("attaches", new JSONArray(java.util.List.of(attach)));
        entity.put("like_num", likes.size());
        entity.put("is_liked", viewer != null && likes.contains(viewer.getIntValue("user_id")) ? 1 : 0);
        entity.put("reply_num", store.media.replyCount(0, id));
        entity.put("reply_url", "");
        return entity;
    }

    private static JSONObject video(MediaState media, BackendServer.Request request) throws BackendServer.ApiError {
        JSONObject video = media.video(request.getInt("id", 0));
        if (video == null) {
            throw new BackendServer.ApiError(1, "视频不存在");
        }
        return video;
    }

    private static JSONArray likes(JSONObject video) {
        if (video.getJSONArray("likes") == null) {
            video.put("likes", new JSONArray());
        }
        return video.getJSONArray("likes");
    }
}
