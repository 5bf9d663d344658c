// State of the stand-in backend's feeds: the module pages of the channels, their columns (a forum
// column pages its board's threads from ForumState) and the tribes, loaded once from
// stubs/server/data/feed.json.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class FeedState {

    public static final File DATA = new File("stubs/server/data/feed.json");
    /** Feed items per page. */
    public static final int PAGE = 10;

    private final JSONObject data;
    private final Store store;
    /** The feed items of each topic column, by tab id (made on first use: the accounts load after this). */
    private Map<Integer, JSONArray> columnFeeds;

    public FeedState(Store store) {
        this.store = store;
        data = Store.read(DATA);
    }

    /**
     * The feed of topic column tabId: its posts (by the site's users in turn). A forum column lists
     * its board's threads from ForumState (FeedRoutes).
     */
    public JSONArray columnFeed(int tabId) {
        if (columnFeeds == null) {
            columnFeeds = new LinkedHashMap<>();
            for (Object value : data.getJSONArray("columns")) {
                JSONObject column = (JSONObject) value;
                if (!"topic".equals(column.getString("type"))) {
                    continue;
                }
                JSONArray feed = new JSONArray();
                JSONArray titles = column.getJSONArray("titles");
                for (int i = 0; i < titles.size(); i++) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", column.getIntValue("first_id") + i);
                    JSONObject author = store.users.getJSONObject(i % store.users.size());
                    item.put("user_id", author.getIntValue("user_id"));
                    item.put("nickname", author.getString("username"));
                    item.put("content", titles.getString(i));
                    feed.add(item(121, item));
                }
                columnFeeds.put(column.getIntValue("tab_id"), feed);
            }
        }
        return columnFeeds.get(tabId);
    }

    /** The post of a topic column with this id (as its row shows it), or null. */
    public JSONObject post(int id) {
        columnFeed(0);
        for (JSONArray feed : columnFeeds.values()) {
            for (Object item : feed) {
                JSONObject post = ((JSONObject) item).getJSONObject("data");
                if (post.getIntValue("id") == id) {
                    return post;
                }
            }
        }
        return null;
    }

    private static JSONObject item(int type, JSONObject itemData) {
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("line", 8);
        item.put("data", itemData);
        return item;
    }

    /** The named modules of feed.json, as page items. */
    public JSONArray modules(JSONArray names) {
        JSONArray items = new JSONArray();
        for (Object name : names) {
            items.add(data.getJSONObject("modules").getJSONObject((String) name).clone());
        }
        return items;
    }

    /** The channel with this cid, or (without a cid) with this channel_id; null when there is none. */
    public JSONObject channel(String cid, int channelId) {
        for (Object value : data.getJSONArray("channels")) {
            JSONObject channel = (JSONObject) value;
            if (cid.isEmpty() ? channel.getIntValue("channel_id") == channelId : cid.equals(channel.getString("cid"))) {
                return channel;
            }
        }
        return null;
    }

    public JSONObject column(int tabId, String type) {
        for (Object value : data.getJSONArray("columns")) {
            JSONObject column = (JSONObject) value;
            if (column.getIntValue("tab_id") == tabId && column.getString("type").equals(type)) {
                return column;
            }
        }
        return null;
    }

    public JSONArray tribes() {
        return data.getJSONArray("tribes");
    }

    public JSONObject tribe(int id) {
        for (Object value : tribes()) {
            if (((JSONObject) value).getIntValue("id") == id) {
                return (JSONObject) value;
            }
        }
        return null;
    }

    /** The tribe this account belongs to, or null. */
    public JSONObject tribeOf(int uid) {
        for (Object value : tribes()) {
            if (((JSONObject) value).getJSONArray("members").contains(uid)) {
                return (JSONObject) value;
            }
        }
        return null;
    }

    public JSONObject noTribeAlert() {
        return data.getJSONObject("no_tribe");
    }

    public JSONArray discover() {
        return modules(data.getJSONArray("discover"));
    }

    /**
     * One page of a module list: PAGE items from the cursor (the index of the next item, "0" or
     * empty at the start), and the cursor of the page after it.
     */
    public static JSONObject page(JSONArray feed, String cursor) {
        int from = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(feed.size(), from + PAGE);
        JSONObject page = new JSONObject(true);
        page.put("head", new JSONArray());
        page.put("top", new JSONArray());
        page.put("feed", from < to ? new JSONArray(feed.subList(from, to)) : new JSONArray());
        page.put("cursors", String.valueOf(Math.max(from, to)));
        return page;
    }
}
