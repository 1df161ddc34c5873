/*
 * Wraps the private SharedPreferences file zzpublish behind one shared instance.
 */
package cmj.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import cmj.baselibrary.common.BaseApplication;

public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    private SharedPreferences sp() {
        // Fetched from BaseApplication on every call, so this must not run before the application
        // instance exists.
        return BaseApplication.getInstance().getSharedPreferences("zzpublish", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously, while the in-memory value is visible at once.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        // A missing key comes back as the empty string; use contains to tell a missing key apart.
        return sp().getString(key, "");
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
