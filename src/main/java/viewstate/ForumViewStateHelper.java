package viewstate;

import com.wangjing.dbhelper.model.ForumViewStateEntity;

import database.DbManager;

/** Where a reader left a thread (its scroll position), kept in the app database per thread id. */
public class ForumViewStateHelper {

    public static ForumViewStateEntity getViewState(int tid) {
        return DbManager.getInstance().getForumViewState(tid);
    }

    public static void saveViewState(int tid, int scrollY, int type) {
        ForumViewStateEntity entity = new ForumViewStateEntity();
        entity.setTid(tid);
        entity.setScrollY(scrollY);
        entity.setType(type);
        DbManager.getInstance().insert(entity);
    }
}
