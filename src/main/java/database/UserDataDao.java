/*
 * Reads and writes accounts in one user table. Each UserDataEntity is serialised by fastjson into
 * a json column, with its user id as the primary key. DbManager chooses the table name, so the
 * same code serves both the current and the old user tables.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.ArrayList;
import java.util.List;

/** Rows of one user table; each row holds an account as JSON, keyed by user id. */
public class UserDataDao {

    private final AppDbHelper helper;
    private final String table;

    UserDataDao(AppDbHelper helper, String table) {
        this.helper = helper;
        this.table = table;
    }

    public List<UserDataEntity> loadAll() {
        List<UserDataEntity> list = new ArrayList<>();
        // user_id is an INTEGER PRIMARY KEY and so aliases rowid, which means this orders the
        // accounts by user id.
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"json"}, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(JSON.parseObject(c.getString(0), UserDataEntity.class));
            }
        }
        return list;
    }

    /** Adds the account, or replaces the stored one with the same user id. */
    public void insertOrReplace(UserDataEntity entity) {
        ContentValues values = new ContentValues();
        values.put("user_id", entity.getUser_id());
        values.put("json", JSON.toJSONString(entity));
        // CONFLICT_REPLACE removes any row with the same user_id before inserting, so each account
        // has at most one row.
        helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertAll(List<UserDataEntity> entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction makes the batch all-or-nothing and avoids a commit per row;
        // SQLiteOpenHelper hands insertOrReplace the same cached database, so its writes join this
        // transaction.
        db.beginTransaction();
        try {
            for (UserDataEntity entity : entities) {
                insertOrReplace(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(table, null, null);
    }
}
