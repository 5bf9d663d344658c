/*
 * One shared wrapper around the private SharedPreferences file qf_sp. getInstance rebuilds it
 * whenever AppStateUtils returns a different context object, and every getter returns its default
 * when a key is absent. Writes use apply, so later reads see the new value at once while the file
 * is written in the background.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.wangjing.utilslibrary.AppStateUtils;

import java.util.HashSet;
import java.util.Set;

/** The app's key-value settings, kept in SharedPreferences. */
public class SpUtil {

    public static final String FILE_NAME = "qf_sp";
    private static SpUtil instance;
    private final Context context;
    private final SharedPreferences sp;

    private SpUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtil getInstance() {
        Context context = AppStateUtils.getContext();
        // Compared by identity, so a new context object swaps in a new wrapper over the same file.
        if (instance == null || instance.context != context) {
            instance = new SpUtil(context);
        }
        return instance;
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /** A copy of the stored set, or def when the key is absent. */
    public HashSet<String> getStringSet(String key, HashSet<String> def) {
        Set<String> set = sp.getStringSet(key, null);
        // Copied because the set SharedPreferences returns must not be modified; callers may
        // change the copy freely.
        return set == null ? def : new HashSet<>(set);
    }

    public void putStringSet(String key, Set<String> value) {
        sp.edit().putStringSet(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
