/* Stand-in for the APK channel reader library's WalleChannelReader: reads no signing block and finds
 * no channel, as for an APK that has none. */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
