package cmj.baselibrary.util;

import android.content.res.Resources;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
