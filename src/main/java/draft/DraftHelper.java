package draft;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import database.AppDbHelper;
import database.DbManager;

/** Saves and deletes post drafts in the app database (table AppDbHelper.TABLE_DRAFT). */
public class DraftHelper {

    /**
     * Saves a draft. A draftId of -1 (or null) makes a new row; any other id replaces that row.
     * Returns the row id, or -1 when the write failed.
     */
    public static Long insertDraft(Long draftId, String targetId, String uid, String title, String content,
                                   int level, String fid, String forumName, int urlType, String firstImgUrl,
                                   String publishJson, int type) {
        ContentValues values = new ContentValues();
        if (draftId != null && draftId != -1L) {
            values.put("draft_id", draftId);
        }
        values.put("target_id", targetId);
        values.put("uid", uid);
        values.put("title", title);
        values.put("content", content);
        values.put("level", level);
        values.put("fid", fid);
        values.put("forum_name", forumName);
        values.put("url_type", urlType);
        values.put("first_img_url", firstImgUrl);
        values.put("publish_json", publishJson);
        values.put("type", type);
        values.put("time", System.currentTimeMillis());
        return DbManager.getInstance().getDatabase()
                .insertWithOnConflict(AppDbHelper.TABLE_DRAFT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void deleteDraft(Long draftId) {
        if (draftId == null) {
            return;
        }
        DbManager.getInstance().getDatabase()
                .delete(AppDbHelper.TABLE_DRAFT, "draft_id = ?", new String[]{String.valueOf(draftId)});
    }
}
