/*
 * Defines the schema of the app's SQLite database at version 1. It has two user tables of
 * identical layout (a user id plus JSON), a table of per-thread scroll states and a table of post
 * drafts. onCreate runs once, when the database file is first made.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Schema of the app database: the user tables (new and the old one it migrates from) and
 * the thread scroll positions, and the post drafts. */
public class AppDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "qianfan.db";
    public static final String TABLE_USER = "user_data";
    public static final String TABLE_OLD_USER = "old_user_data";
    public static final String TABLE_VIEW_STATE = "forum_view_state";
    public static final String TABLE_DRAFT = "new_draft";

    public AppDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both user tables share one layout, so a single UserDataDao class serves either one by
        // table name.
        db.execSQL("CREATE TABLE " + TABLE_USER + " (user_id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_OLD_USER + " (user_id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
        // tid is not unique, so a thread may have several rows; DbManager reads the newest by id.
        db.execSQL("CREATE TABLE " + TABLE_VIEW_STATE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, tid INTEGER NOT NULL, scroll_y INTEGER, type INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_DRAFT + " (draft_id INTEGER PRIMARY KEY AUTOINCREMENT, target_id TEXT,"
                + " uid TEXT, title TEXT, content TEXT, level INTEGER, fid TEXT, forum_name TEXT, url_type INTEGER,"
                + " first_img_url TEXT, publish_json TEXT, type INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
