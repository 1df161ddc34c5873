/*
 * Builds a new OkHttpClient on every call, with a 15-second connect timeout, a 20-second read
 * timeout and connection retry chosen by the caller.
 */
package cmj.baselibrary.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpCreator {
    public static OkHttpClient getNewHttpClient(boolean retry) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(retry)
                .build();
    }
}
