/*
 * Keeps the reading history as one JSON array in SpUtil under a single key. save() reads the whole
 * list, drops entries with the same uid, side id and type, puts the new one first and writes the
 * list back; synchronized stops two saves through this store from losing each other's write.
 */
package history;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

import java.util.ArrayList;
import java.util.List;

import storage.SpUtil;

/**
 * The reading history: newest first, one entry per item (an item read again moves to the top).
 */
public class ViewHistoryStore {

    private static final String KEY = "view_history";
    private static final ViewHistoryStore instance = new ViewHistoryStore();

    public static ViewHistoryStore getInstance() {
        return instance;
    }

    public synchronized void save(ViewHistoryItemEntity entity) {
        List<ViewHistoryItemEntity> list = getAll();
        // Walks from the end so removing index i does not shift entries not yet checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            ViewHistoryItemEntity old = list.get(i);
            if (old.getUid() == entity.getUid() && old.getSide_id() == entity.getSide_id() && old.getType() == entity.getType()) {
                list.remove(i);
            }
        }
        list.add(0, entity);
        SpUtil.getInstance().putString(KEY, JSON.toJSONString(list));
    }

    private List<ViewHistoryItemEntity> getAll() {
        String json = SpUtil.getInstance().getString(KEY, "");
        // An empty string means nothing is saved yet; copying into a new ArrayList gives save a
        // list it can change.
        List<ViewHistoryItemEntity> list = json.isEmpty() ? null : JSON.parseArray(json, ViewHistoryItemEntity.class);
        return list == null ? new ArrayList<ViewHistoryItemEntity>() : new ArrayList<>(list);
    }
}
