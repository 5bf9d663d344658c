package database;

import android.content.Context;

/** Opens the app database at startup. */
public class DbInitializer {

    public static void init(Context context) {
        DbManager.init(context);
    }
}
