/*
 * Looks up the framework dimen status_bar_height by name and returns its pixel size, or 0 when no
 * such resource exists.
 */
package cmj.baselibrary.util;

import android.content.Context;

public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
