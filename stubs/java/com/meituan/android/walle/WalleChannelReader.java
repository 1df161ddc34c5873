/* Stand-in for the APK channel reader library's WalleChannelReader: finds no channel, as for an APK without one. */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
