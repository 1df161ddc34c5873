package cmj.baselibrary.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {
    private static final String TAG = "zzpublish";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
