/*
 * Shows a view built by the caller as a long toast on the main thread, with an optional shared
 * background.
 */
package cmj.baselibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no background; any other value is applied to every view shown afterwards.
     */
    private static int sBgResource = -1;

    public static void setBgResource(int bgResource) {
        sBgResource = bgResource;
    }

    public static void showCustomLongSafe(View view) {
        // Posting to the main looper lets callers use this from any thread.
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
