// The calls about boards and threads (api.ForumApi, ReplyService.replyThread, UserApi.followUser)
// that the stand-in backend serves, over ForumState.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class ForumRoutes {

    /** The app's own link scheme (R.string.app_name_pinyin): a thread's link opens its page. */
    static final String THREAD_LINK = "pelmevex://thread?tid=";
    static final String BOARD_LINK = "pelmevex://forumplate?fid=";

    private ForumRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        ForumState forum = store.forum;

        // getForumPlate(page, typeid, fid, tabid, sortid, cursor): the board's ext (tabs, name,
        // sorts, thread types) and one page of the tab's threads, after the thread of the cursor.
        server.route("forum/forum-plate", request -> {
            JSONObject board = board(store, request.get("fid", ""));
            int tab = request.getInt("tabid", 0) > 0 ? request.getInt("tabid", 0) : board.getIntValue("default_tab");
            JSONObject data = threadPage(forum, forum.list(board.getString("fid"), tab, request.getInt("typeid", 0),
                    request.getInt("sortid", 0)), request.get("cursor", "0"));
            JSONObject forumExt = new JSONObject(true);
            forumExt.put("fid", board.getIntValue("fid"));
            forumExt.put("name", board.getString("name"));
            forumExt.put("isfavor", store.post.follows(store.signedIn(request), board.getString("fid")) ? 1 : 0);
            forumExt.put("favors", String.valueOf(store.post.followers(board.getString("fid"))));
            forumExt.put("is_sort", board.getIntValue("is_sort"));
            forumExt.put("sort", board.getJSONArray("sort"));
            JSONObject type = new JSONObject(true);
            type.put("types", board.getJSONArray("types"));
            forumExt.put("type", type);
            JSONObject ext = new JSONObject(true);
            ext.put("tab_id", tab);
            ext.put("tabid", tab);
            ext.put("tabs", board.getJSONArray("tabs"));
            ext.put("forum", forumExt);
            JSONObject share = new JSONObject(true);
            share.put("title", board.getString("name"));
            share.put("url", "http://" + request.headers.get("host") + "/wap/forum?fid=" + board.getString("fid"));
            share.put("direct", BOARD_LINK + board.getString("fid"));
            ext.put("share", share);
            data.put("ext", ext);
            return data;
        });

        // getPostDetail (and the X5 post screen's getPostString): a page of the thread (its floors,
        // PAGE_SIZE a page, each with the replies to it) as HTML whose links call the page's bridge
        // (QFNewPost), and the thread's state as params.
        BackendServer.Route postDetail = request -> {
            JSONObject thread = thread(forum, request.getInt("tid", 0));
            JSONObject user = store.signedIn(request);
            forum.viewed(thread);
            JSONArray replies = thread.getJSONArray("replies");
            List<JSONObject> floors = ForumState.repliesTo(thread, "0");
            int pages = Math.max(1, (floors.size() + ForumState.PAGE_SIZE - 1) / ForumState.PAGE_SIZE);
            int page = Math.min(Math.max(1, request.getInt("page", 1)), pages);
            String author = forum.authorName(thread);
            boolean following = user != null && store.media.follows(user.getIntValue("user_id"), thread.getIntValue("uid"));
            String title = escape(thread.getString("title"));
            // The page's links: follow (client_follow_user tells the current state), like, copy
            // the title, open the thread's board, and reply to a floor.
            StringBuilder html = new StringBuilder("<html><head><title>").append(title).append("</title></head><body><h1>")
                    .append(title).append("</h1><p>").append(escape(author))
                    .append(" <a href=\"javascript:QFNewPost.client_follow_user(").append(following ? 1 : 0).append(",'followed')\">")
                    .append(following ? "已关注" : "关注").append("</a></p><div>")
                    .append(escape(text(thread.getString("content")))).append("</div><p>")
                    .append("<a href=\"javascript:QFNewPost.client_ping_thread('liked')\">赞</a> ")
                    .append("<a href=\"javascript:QFNewPost.contentCopy(document.title)\">复制</a> ")
                    .append("<a href=\"javascript:QFNewPost.openUrl('").append(BOARD_LINK).append(thread.getString("fid")).append("')\">")
                    .append(escape(board(store, thread.getString("fid")).getString("name"))).append("</a></p>");
            for (int i = (page - 1) * ForumState.PAGE_SIZE; i < Math.min(floors.size(), page * ForumState.PAGE_SIZE); i++) {
                JSONObject reply = floors.get(i);
                String name = escape(forum.authorName(reply));
                html.append("<div id=\"floor").append(i + 1).append("\">").append(i + 1).append("# ").append(name).append(": ")
                        .append(escape(text(reply.getString("content"))))
                        .append(" <a href=\"javascript:QFNewPost.client_comment_user('").append(reply.getIntValue("pid")).append("','")
                        .append(reply.getIntValue("uid")).append("','").append(name).append("','").append(name).append("','')\">回复</a>");
                for (JSONObject under : ForumState.repliesTo(thread, reply.getString("pid"))) {
                    html.append("<p>").append(escape(forum.authorName(under))).append(" 回复 ").append(name).append(": ")
                            .append(escape(text(under.getString("content")))).append("</p>");
                }
                html.append("</div>");
            }
            html.append("</body></html>");
            JSONObject params = new JSONObject(true);
            params.put("tid", thread.getIntValue("tid"));
            params.put("fid", Integer.parseInt(thread.getString("fid")));
            params.put("touid", thread.getIntValue("anonymous") == 1 ? 0 : thread.getIntValue("uid"));
            params.put("author", author);
            params.put("threadTitle", thread.getString("title"));
            params.put("is_anonymous", thread.getIntValue("anonymous"));
            params.put("isping", ForumState.marked(thread, "likes", user) ? 1 : 0);
            params.put("isfavor", ForumState.marked(thread, "collects", user) ? 1 : 0);
            params.put("pingnum", thread.getJSONArray("likes").size());
            params.put("replies", replies.size());
            params.put("totalReplies", replies.size());
            params.put("totalpages", pages);
            params.put("is_can_del", user != null && user.getIntValue("user_id") == thread.getIntValue("uid") ? 1 : 0);
            params.put("allow_like", 1);
            params.put("allow_reply", 1);
            params.put("shareTitle", thread.getString("title"));
            params.put("sharecontent", text(thread.getString("content")));
            params.put("sharelink", "http://" + request.headers.get("host") + "/wap/thread?tid=" + thread.getIntValue("tid"));
            JSONObject data = new JSONObject(true);
            data.put("data", html.toString());
            data.put("params", params);
            return data;
        };
        server.route("forum/post-detail", postDetail);
        server.route("forum/post-string", postDetail);

        // getAllForum(): the boards by the group each names, in the order of boards.json, with
        // whether the signed-in account follows each.
        server.route("forum/all-forum", request -> {
            JSONObject user = store.signedIn(request);
            java.util.Map<String, JSONArray> groups = new java.util.LinkedHashMap<>();
            for (int i = 0; i < store.boards.size(); i++) {
                JSONObject board = store.boards.getJSONObject(i);
                JSONObject row = new JSONObject(true);
                row.put("fid", board.getString("fid"));
                row.put("name", board.getString("name"));
                row.put("isfavor", store.post.follows(user, board.getString("fid")) ? 1 : 0);
                groups.computeIfAbsent(board.getString("group"), name -> new JSONArray()).add(row);
            }
            JSONArray data = new JSONArray();
            groups.forEach((name, boards) -> {
                JSONObject group = new JSONObject(true);
                group.put("name", name);
                group.put("subforum", boards);
                data.add(group);
            });
            return data;
        });

        // getForum48Hot(page, sortby): the threads viewed in the last 48 hours, most viewed first.
        server.route("forum/forum-48hot", request -> {
            List<JSONObject> hot = forum.hot(48L * 3600 * 1000);
            JSONArray rows = new JSONArray();
            for (JSONObject thread : Store.page(hot, request.getInt("page", 1))) {
                JSONObject row = new JSONObject(true);
                row.put("tid", thread.getIntValue("tid"));
                row.put("title", thread.getString("title"));
                row.put("author", forum.authorName(thread));
                row.put("replies", thread.getJSONArray("replies").size());
                rows.add(row);
            }
            return rows;
        });

        // thumbsUp(is_like, pid, tid, name, position): the signed-in account likes the thread (1)
        // or takes its like back (0).
        server.route("forum/thumbs-up", request -> {
            JSONObject user = store.requireUser(request);
            ForumState.mark(thread(forum, request.getInt("tid", 0)), "likes", user.getIntValue("user_id"), request.getInt("is_like", 1) == 1);
            return new JSONObject();
        });

        // collect(tid, is_collect) and the share menu's collectThread(tid, collect).
        BackendServer.Route collect = request -> {
            JSONObject user = store.requireUser(request);
            boolean on = request.getInt("is_collect", request.getInt("collect", 1)) == 1;
            ForumState.mark(thread(forum, request.getInt("tid", 0)), "collects", user.getIntValue("user_id"), on);
            JSONObject data = new JSONObject(true);
            data.put("favorite", on ? 1 : 0);
            return data;
        };
        server.route("forum/collect", collect);
        server.route("forum/collect-thread", collect);

        // checkAnonymous({fid, tid}): whether replies on the board may, and must, be anonymous.
        server.route("forum/check-anonymous", request -> {
            JSONObject board = board(store, request.get("fid", ""));
            JSONObject data = new JSONObject(true);
            data.put("anonymous", board.getIntValue("anonymous"));
            data.put("select_anonymous_btn", board.getIntValue("anonymous"));
            return data;
        });

        // ReplyService.replyThread(fid, tid, pid, content, anonymous).
        server.route("forum/reply-thread", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject thread = thread(forum, request.getInt("tid", 0));
            String content = request.get("content", "").trim();
            if (content.isEmpty()) {
                throw new BackendServer.ApiError(1, "回复内容不能为空");
            }
            JSONObject reply = forum.reply(user, thread, request.get("pid", "0"), content, request.getInt("anonymous", 0));
            JSONObject data = new JSONObject(true);
            data.put("id", reply.getIntValue("pid"));
            data.put("reply_num", String.valueOf(thread.getJSONArray("replies").size()));
            return data;
        });

        // publishThread(fid, typeid, title, content, anonymous): a new thread on the board.
        server.route("forum/publish", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject board = board(store, request.get("fid", ""));
            String title = request.get("title", "").trim();
            if (title.isEmpty() || text(request.get("content", "")).trim().isEmpty()) {
                throw new BackendServer.ApiError(1, title.isEmpty() ? "请输入标题" : "请输入内容");
            }
            // A board that sorts its threads wants each of its kinds picked.
            JSONObject sort = JSON.parseObject(request.get("sort", "{}"));
            if (board.getIntValue("is_sort") == 1) {
                for (Object kind : kinds(forum, board)) {
                    if (!sort.containsKey(((JSONObject) kind).getString("kindid"))) {
                        throw new BackendServer.ApiError(1, "请选择" + ((JSONObject) kind).getString("title"));
                    }
                }
            }
            JSONObject thread = forum.publish(user, board.getString("fid"), request.getInt("typeid", 0), title,
                    request.get("content", ""), request.getInt("anonymous", 0), sort);
            JSONObject data = new JSONObject(true);
            data.put("tid", thread.getIntValue("tid"));
            data.put("tips", "发布成功");
            return data;
        });

        // getSortType(fid, typeid): the classification kinds a thread of the board fills in.
        server.route("forum/sort-type", request -> kinds(forum, board(store, request.get("fid", ""))));

        // getPublishInitConfig(fid, tid, type): the board's name and thread types for the editor.
        server.route("forum/publish-init-config", request -> {
            JSONObject board = board(store, request.get("fid", ""));
            JSONObject type = new JSONObject(true);
            type.put("types", board.getJSONArray("types"));
            JSONObject data = new JSONObject(true);
            data.put("forum_name", board.getString("name"));
            data.put("forum_type", type);
            data.put("show_range", new JSONArray());
            return data;
        });

        // getForumPublishData(type, tid): an existing thread of the signed-in account, for the editor.
        server.route("forum/forum-publish-data", request -> {
            JSONObject user = store.requireUser(request);
            JSONObject thread = thread(forum, request.getInt("tid", 0));
            if (thread.getIntValue("uid") != user.getIntValue("user_id")) {
                throw new BackendServer.ApiError(1, "只能编辑自己的帖子");
            }
            JSONObject data = new JSONObject(true);
            data.put("title", thread.getString("title"));
            data.put("target_fid", Integer.parseInt(thread.getString("fid")));
            data.put("forum_name", board(store, thread.getString("fid")).getString("name"));
            JSONObject item = new JSONObject(true);
            item.put("type", 7);
            item.put("content", text(thread.getString("content")));
            data.put("items_data", new JSONArray(List.of(item)));
            return data;
        });
    }

    /**
     * One page of threads as module rows (a board tab, the channels' forum columns): PAGE_SIZE
     * threads after the thread of the cursor, and the last one's tid as the next cursor.
     */
    static JSONObject threadPage(ForumState forum, List<JSONObject> list, String cursor) {
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (cursor.equals(list.get(i).getString("tid"))) {
                from = i + 1;
            }
        }
        JSONArray feed = new JSONArray();
        for (JSONObject thread : list.subList(from, Math.min(list.size(), from + ForumState.PAGE_SIZE))) {
            JSONObject row = new JSONObject(true);
            row.put("id", thread.getIntValue("tid"));
            row.put("title", thread.getString("title"));
            row.put("direct", THREAD_LINK + thread.getIntValue("tid"));
            row.put("user_name", forum.authorName(thread));
            row.put("reply_num", thread.getJSONArray("replies").size());
            JSONObject item = new JSONObject(true);
            item.put("type", 113);
            item.put("line", 1);
            item.put("data", row);
            feed.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("head", new JSONArray());
        data.put("top", new JSONArray());
        data.put("feed", feed);
        data.put("cursors", feed.isEmpty() ? cursor : feed.getJSONObject(feed.size() - 1).getJSONObject("data").getString("id"));
        return data;
    }

    static JSONObject board(Store store, String fid) throws BackendServer.ApiError {
        JSONObject board = store.board(fid);
        if (board == null) {
            throw new BackendServer.ApiError(1, "版块不存在");
        }
        return board;
    }

    private static JSONArray kinds(ForumState forum, JSONObject board) {
        JSONArray kinds = forum.kinds.getJSONArray(board.getString("fid"));
        return kinds == null ? new JSONArray() : kinds;
    }

    static JSONObject thread(ForumState forum, int tid) throws BackendServer.ApiError {
        JSONObject thread = forum.thread(tid);
        if (thread == null) {
            throw new BackendServer.ApiError(1, "帖子不存在");
        }
        return thread;
    }

    /** Content as the app sends it is plain text or a JSON list of text items (inputContent / content / text). */
    static String text(String content) {
        if (content == null || !content.trim().startsWith("[")) {
            return content == null ? "" : content;
        }
        JSONArray items;
        try {
            items = JSON.parseArray(content);
        } catch (RuntimeException e) {
            return content;
        }
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            JSONObject part = (JSONObject) item;
            String value = part.containsKey("inputContent") ? part.getString("inputContent")
                    : part.containsKey("content") ? part.getString("content") : part.getString("text");
            if (value != null && !value.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(value);
            }
        }
        return text.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
