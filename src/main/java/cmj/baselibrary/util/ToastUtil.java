package cmj.baselibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * 自定义 Toast 工具类
 */
public class ToastUtil {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static int sBgResource = -1;

    /**
     * 设置自定义 View 的背景，-1 为不设置
     */
    public static void setBgResource(int bgResource) {
        sBgResource = bgResource;
    }

    /**
     * 在主线程显示自定义 View 的长 Toast
     */
    public static void showCustomLongSafe(View view) {
        sHandler.post(() -> {
            if (sBgResource != -1) {
                view.setBackgroundResource(sBgResource);
            }
            Toast toast = new Toast(view.getContext().getApplicationContext());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        });
    }
}
