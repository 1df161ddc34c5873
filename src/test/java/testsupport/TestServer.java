package testsupport;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import cmj.baselibrary.network.RetrofitClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API server stand-in once per class loader and points the app at it. Call start()
 * before the first request: RetrofitClient keeps the instance it built with the old base URL.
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
}
