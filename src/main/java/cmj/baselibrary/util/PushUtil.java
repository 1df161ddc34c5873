/*
 * Initializes the Umeng common SDK as a phone device, with the class's app key and the caller's
 * channel.
 */
package cmj.baselibrary.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class PushUtil {
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

    public static void initUMeng(Context context, String channel) {
        UMConfigure.init(context, UMENG_APPKEY, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
