/*
 * Keeps one process-wide database access point tied to the current application context. init and
 * getInstance rebuild it whenever the stored application differs from the current one, creating a
 * new AppDbHelper and new user DAOs. The manager also reads and writes thread scroll states
 * itself, mapping rows of the view-state table to ForumViewStateEntity.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.utilslibrary.AppStateUtils;

/** Access to the app database (opened by DbInitializer). */
public class DbManager {

    private static DbManager instance;
    /** The application whose database this is. */
    private final Context app;
    private final AppDbHelper helper;
    private final UserDataDao userDataDao;
    private final UserDataDao oldUserDataDao;

    private DbManager(Context context) {
        app = context.getApplicationContext();
        helper = new AppDbHelper(app);
        userDataDao = new UserDataDao(helper, AppDbHelper.TABLE_USER);
        oldUserDataDao = new UserDataDao(helper, AppDbHelper.TABLE_OLD_USER);
    }

    static synchronized void init(Context context) {
        // Compares by identity; the same application object keeps the existing instance, so
        // repeated calls are cheap.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new DbManager(context);
        }
    }

    public static synchronized DbManager getInstance() {
        // Needs AppStateUtils to hold a context; with one, getInstance works even if init was
        // never called.
        if (instance == null || instance.app != AppStateUtils.getContext().getApplicationContext()) {
            init(AppStateUtils.getContext());
        }
        return instance;
    }

    public static UserDataDao getUserDataDao() {
        return getInstance().userDataDao;
    }

    public static UserDataDao getOldUserDataDao() {
        return getInstance().oldUserDataDao;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** The saved view state of a thread, or null. */
    public ForumViewStateEntity getForumViewState(int tid) {
        // Ordered by id descending with a limit of 1, so when a tid has several rows, the most
        // recently inserted one wins.
        try (Cursor c = helper.getReadableDatabase().query(AppDbHelper.TABLE_VIEW_STATE,
                new String[]{"id", "tid", "scroll_y", "type"}, "tid = ?", new String[]{String.valueOf(tid)},
                null, null, "id DESC", "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            ForumViewStateEntity entity = new ForumViewStateEntity();
            entity.setId(c.getLong(0));
            entity.setTid(c.getInt(1));
            entity.setScrollY(c.getInt(2));
            entity.setType(c.getInt(3));
            return entity;
        }
    }

    public void insert(ForumViewStateEntity entity) {
        // insert returns the new row id, or -1 on failure; either way it is stored in the entity,
        // so a later update targets that id.
        entity.setId(helper.getWritableDatabase().insert(AppDbHelper.TABLE_VIEW_STATE, null, values(entity)));
    }

    public void update(ForumViewStateEntity entity) {
        helper.getWritableDatabase().update(AppDbHelper.TABLE_VIEW_STATE, values(entity), "id = ?",
                new String[]{String.valueOf(entity.getId())});
    }

    /**
     * id is left out, so inserts get an autoincremented id and updates keep theirs.
     */
    private static ContentValues values(ForumViewStateEntity entity) {
        ContentValues values = new ContentValues();
        values.put("tid", entity.getTid());
        values.put("scroll_y", entity.getScrollY());
        values.put("type", entity.getType());
        return values;
    }
}
