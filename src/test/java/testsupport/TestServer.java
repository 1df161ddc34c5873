package testsupport;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import cmj.baselibrary.network.RetrofitClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API server stand-in once per class loader and points the app at it.
 */
public class TestServer {

    private static ApiServer server;
    private static String baseUrl;

    public static synchronized String start() {
        if (server == null) {
            server = ApiServer.start();
            baseUrl = "http://127.0.0.1:" + server.port() + "/";
            RetrofitClient.resetBaseUrl(baseUrl);
        }
        return baseUrl;
    }

    public static ApiServer server() {
        start();
        return server;
    }

    /** Runs the main looper until cond holds (answers come from io threads to the main looper). */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A real touch (down, up) at (x, y) inside v, sent to the root of v's window. */
    public static void touch(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragged 500px down a refresh layout from its top. */
    public static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        for (int y = 10, action = MotionEvent.ACTION_DOWN; y <= 510; y += 100, action = y < 510 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
        }
    }
}
