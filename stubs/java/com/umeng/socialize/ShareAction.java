/* Stand-in for the share / sign-in library's ShareAction: a share answers success when setNextSucceeds(true)
 * was called before it, else cancel. */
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

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Never calls onStart or onError, which the library's UMShareListener also has, and withMedia
     * drops the page so nothing is sent.
     */
    public void share() {
        final boolean succeeds = nextSucceeds;
        nextSucceeds = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (succeeds) listener.onResult(platform);
            else listener.onCancel(platform);
        });
    }
}
