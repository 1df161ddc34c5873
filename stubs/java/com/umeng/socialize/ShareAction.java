/* Stand-in for the share / sign-in library's ShareAction: shares nothing. share() answers onResult when
 * a run or test called setNextSucceeds(true) before, else onCancel; the setting is used once.
 * onStart comes at once, the answer is posted to the main looper. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static boolean nextSucceeds;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public static void setNextSucceeds(boolean succeeds) {
        nextSucceeds = succeeds;
    }

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final boolean succeeds = nextSucceeds;
        nextSucceeds = false;
        if (listener == null) return;
        final UMShareListener l = listener;
        l.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (succeeds) l.onResult(platform);
            else l.onCancel(platform);
        });
    }
}
