/* Stand-in for the share / sign-in library's UMShareAPI: sign-in answers the data set by setNextAnswer, else cancel. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> nextAnswer;

    public static void setNextAnswer(Map<String, String> data) {
        nextAnswer = data;
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        final Map<String, String> data = nextAnswer;
        nextAnswer = null;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data != null) listener.onComplete(platform, 2, data);
            else listener.onCancel(platform, 2);
        });
    }

    /**
     * Does nothing here, while the library's UMShareAPI passes the result on to the platform
     * handler that is waiting for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
