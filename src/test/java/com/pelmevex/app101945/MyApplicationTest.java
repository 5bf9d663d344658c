/*
 * Calls MyApplication's startup and account helpers directly under Robolectric and checks their
 * effects through DbManager, UserManager, SpUtil and the started activities. The tests cover
 * moving user rows from the old table to the new one, the reset after an account is removed, the
 * cached search switch, and the hx id map.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import database.DbManager;
import storage.SpUtil;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Builds a user entity with only the id and name set, which is all these tests read back.
     */
    private static UserDataEntity user(int uid, String name) {
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(uid);
        user.setUsername(name);
        return user;
    }

    @Test
    public void migratesUsersOfTheOldTableIntoTheNewOneOnce() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // One row in the old table, read back later by its name to show that it moved.
        DbManager.getOldUserDataDao().insertAll(Collections.singletonList(user(7, "old")));

        // The migration empties the old table and copies its row into the new one.
        app.migrateSqlData();

        assertTrue(DbManager.getOldUserDataDao().loadAll().isEmpty());
        assertEquals(1, DbManager.getUserDataDao().loadAll().size());
        assertEquals("old", DbManager.getUserDataDao().loadAll().get(0).getUsername());
        // A second start finds the old table empty and leaves the new one alone.
        app.migrateSqlData();
        // The size stays 1, showing that the old row was copied only once.
        assertEquals(1, DbManager.getUserDataDao().loadAll().size());
    }

    @Test
    public void removedAccountClearsTheStoredUserAndReopensTheMainTabs() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Saving a user makes isLogin true, giving the removal something to clear.
        UserManager.getInstance().saveUser(user(9, "gone"));
        assertTrue(UserManager.getInstance().isLogin());

        // The reset both signs the user out and empties the user table, then starts
        // MainTabActivity.
        app.restartAfterAccountRemoved();

        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(DbManager.getUserDataDao().loadAll().isEmpty());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), started.getComponent().getClassName());
        // The account_removed flag tells the reopened main tabs why they were started.
        assertTrue(started.getBooleanExtra("account_removed", false));
    }

    @Test
    public void searchSwitchIsReadFromStorageUntilSetThenCached() {
        // Resetting to UNSET_VALUE makes the next read go to storage rather than use a value left
        // by an earlier call.
        MyApplication.hasSearchValue = MyApplication.UNSET_VALUE;
        SpUtil.getInstance().putInt("hasSearch", 1);
        // With nothing cached, the stored 1 is returned.
        assertEquals(1, MyApplication.setIsHasSearch());

        // Setting 0 both writes it to storage and caches it.
        MyApplication.setIsHasSearch(0);
        assertEquals(0, SpUtil.getInstance().getInt("hasSearch", -1));
        SpUtil.getInstance().putInt("hasSearch", 1);
        // Storage now holds 1 again, yet 0 is returned, so once the value is set the cache wins
        // over storage.
        assertEquals(0, MyApplication.setIsHasSearch());
    }

    @Test
    public void hxIdsAreKeptOnlyForNonEmptyPairs() {
        // A pair is stored only when both parts are non-empty, so "13" with an empty hx id is
        // dropped.
        MyApplication.addId("12", "hx12");
        MyApplication.addId("13", "");
        assertEquals("hx12", MyApplication.getHxId("12"));
        assertEquals("", MyApplication.getHxId("13"));
        // Both an unknown key and an empty key read back as "", not null.
        assertEquals("", MyApplication.getHxId(""));
    }
}
