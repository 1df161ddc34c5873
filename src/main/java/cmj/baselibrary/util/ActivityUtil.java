/*
 * Starts activities and finishes all tracked ones, using the activity list kept by
 * BaseApplication.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import cmj.baselibrary.common.BaseApplication;

public class ActivityUtil {
    public static void startActivity(Class<?> cls) {
        startActivity(null, cls);
    }

    // 以栈顶 Activity 启动页面
    public static void startActivity(Bundle bundle, Class<?> cls) {
        // Prefers the weakly held top activity, then the last entry of linkActivityList, then the
        // application context.
        Activity top = BaseApplication.mTopWeakActivity.get();
        if (top == null && !BaseApplication.linkActivityList.isEmpty()) {
            top = BaseApplication.linkActivityList.getLast();
        }
        Context context = top != null ? top : BaseApplication.getInstance();
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application.
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finishAllActivities() {
        // Iterates over a copy because finishing an activity may change linkActivityList during
        // the loop; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(BaseApplication.linkActivityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
