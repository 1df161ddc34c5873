/*
 * Application singleton for process-wide state. Lifecycle callbacks registered in onCreate keep a
 * list of living activities and a weak reference to the latest one. The logged-in member is cached
 * in memory and persisted as a JSON string through SPUtils. The remaining members are plain fields
 * for night mode, start time, a QR code URL and playback. Login means only that getUserData
 * returns non-null, so every login check goes through its lazy load from storage. getInstance
 * returns null until onCreate has run.
 */
package cmj.baselibrary.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.util.TimeType;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.LinkedList;

// 应用基类：存活的 Activity、登录用户（JSON 存于 SPUtils）、夜间模式、使用时间
public class BaseApplication extends Application {
    private static final String SP_KEY_USER = "SP_KEY_USER_DATA";

    private static BaseApplication instance;

    /**
     * Activities in creation order: added on create and removed on destroy, so destroyed
     * activities drop out.
     */
    public static final LinkedList<Activity> linkActivityList = new LinkedList<>();

    /**
     * Weak so a closed activity can still be collected, which means get() may return null. It is
     * replaced on every create and resume, so it points at the activity that last started or came
     * back to the front.
     */
    public static WeakReference<Activity> mTopWeakActivity = new WeakReference<>(null);

    /**
     * Cached member. Null means either not loaded yet or logged out.
     */
    private GetMemberMessageResult userData;
    private boolean nightMode;
    private long startTime;
    private String qrCodeUrl;
    private boolean playing;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered once here. Only the create, resume and destroy events update state; started,
        // paused, stopped and save-state events are ignored.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                linkActivityList.add(activity);
                mTopWeakActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mTopWeakActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                linkActivityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public boolean isLogin() {
        return getUserData() != null;
    }

    public GetMemberMessageResult getUserData() {
        // Storage is read only while the cache is empty, and a missing or empty string leaves the
        // result null. Example: after a cold start, the first call parses the saved JSON and later
        // calls return the cached object.
        if (userData == null) {
            String json = SPUtils.getInstance().getString(SP_KEY_USER);
            if (!TextUtils.isEmpty(json)) {
                userData = JSON.parseObject(json, GetMemberMessageResult.class);
            }
        }
        return userData;
    }

    public void setUserData(GetMemberMessageResult data) {
        userData = data;
        // Cache and storage are written together so a restarted process reloads the same user.
        SPUtils.getInstance().put(SP_KEY_USER, JSON.toJSONString(data));
    }

    public void removeUserData() {
        // Both cache and storage must be cleared; clearing only the cache would let getUserData
        // reload the old user from storage.
        userData = null;
        SPUtils.getInstance().remove(SP_KEY_USER);
    }

    // 未登录为空串
    public String getUserId_2() {
        return isLogin() ? getUserData().getUserid() : "";
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    // "yyyy-MM-dd HH:mm:ss"，未记录时为空串
    public String getStartTime() {
        return startTime == 0 ? "" : TimeType.getDate(new Date(startTime), "yyyy-MM-dd HH:mm:ss");
    }

    public void setEndTime(long endTime) {
    }

    public void setQRCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getQRCodeUrl() {
        return qrCodeUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
