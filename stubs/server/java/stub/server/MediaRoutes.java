// The media calls of the app that the stand-in backend serves: following a user (live-ended
// pages, short videos), the paid-video page with its likes, watch reports and comments, and the
// pictures it hosts with their "?imageInfo" (the image host's size answer, sent as it is).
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
            JSONObject other = store.user(request.getInt("uid", 0));
            if (other == null) {
                throw new BackendServer.ApiError(1, "用户不存在");
            }
            if (request.getInt("status", 1) == 1 && store.profile.blacklisted(other.getIntValue("user_id"), user.getIntValue("user_id"))) {
                throw new BackendServer.ApiError(1, "对方拒绝了你的关注");
            }
            media.follow(user.getIntValue("user_id"), other.getIntValue("user_id"), request.getInt("status", 1) == 1);
            return "";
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
            head.add(item(0, items));
            JSONArray replies = video.getJSONArray("replies");
            int from = Math.max(0, request.getInt("cursor", 0));
            JSONArray feed = new JSONArray();
            for (int i = from; i < Math.min(replies.size(), from + PAGE); i++) {
                feed.add(item(0, media.replyEntity(replies.getJSONObject(i))));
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

    private static JSONObject item(int type, Object data) {
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("data", data);
        return item;
    }
}
