/*
 * Groups static helpers for view visibility, theme checking, login gating and usage reporting, all
 * reading state from BaseApplication. The reporting helpers send the user id, the UMENG device id,
 * device details and the app version through the API client, and they ignore list results.
 * addOpenApp also stores a returned gift value on the application object.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.appcompat.R;
import android.view.View;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqAddOpenApp;
import cmj.baselibrary.data.request.ReqAddUseAppTime;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 描述：所有工具类
 */
public class AppUtils {


    /**
     * Both fields copy the references held by BaseApplication's static fields at the moment
     * AppUtils is initialized. If those fields are reassigned later, these copies do not follow.
     */
    public static LinkedList<Activity> linkedList = BaseApplication.linkActivityList;

    public static WeakReference<Activity> mTopWeakActivity = BaseApplication.mTopWeakActivity;

    public static  BaseApplication getApp(){
        return BaseApplication.getInstance();
    }

    /**
     * 隐藏View
     *
     * @param views 需要隐藏的View
     */
    public static void hideViews(View... views) {

        // A null entry throws NullPointerException, and any views after it keep their old
        // visibility.
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }

    /**
     * 显示View
     *
     * @param views 需要显示的View
     */
    public static void showViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }


    /**
     * 退出登录
     */
    public static void cleanUserToken() {
        SPUtils.getInstance().remove("SP_KEY_TOKEN_PER");
    }


    /**
     * 检测主题是否继承兼容包Theme.AppCompat
     * @param context
     */
    private static final int[] APPCOMPAT_CHECK_ATTRS = {
            R.attr.colorPrimary
    };

    public static void checkAppCompatTheme(Context context) {
        // Index 0 is the appcompat colorPrimary attribute. The check fails when the context's
        // theme gives it no value.
        TypedArray ta = context.obtainStyledAttributes(APPCOMPAT_CHECK_ATTRS);
        boolean failed = !ta.hasValue(0);
        // The TypedArray is recycled before the exception is thrown, so it is released even when
        // the check fails.
        ta.recycle();
        if (failed) {
            throw new IllegalArgumentException("You need to use a Theme.AppCompat theme "
                    + "(or descendant) with the design library.");
        }
    }



    /**
     * 判断是否登录
     *
     */
    public static boolean handleLogin(Context context) {

        if (BaseApplication.getInstance().isLogin()) {   //是否登录，未登录跳转登录页
            return true;
        } else {
            // Opens the login page with request code 1, so the caller can read the outcome in its
            // result callback. The false return tells the caller to stop its current action.
            UIRouter.getInstance().openUri(context, "zzpublish://mine/login", null, 1);
            return false;
        }
    }


    /**
     * 添加用户使用的时间
     *
     * @param context
     * @param beginTime
     * @param endTime
     */
    public static void useAppTime(Context context, String beginTime, String endTime) {
        // A null or empty begin time records now as the start time. A begin time with no end time
        // does nothing. Only when both are present is a report sent.
        if (beginTime == null || beginTime.length() == 0) {
            BaseApplication.getInstance().setStartTime(System.currentTimeMillis());
        } else if (endTime == null || endTime.length() == 0) {
            return;
        } else {
            ReqAddUseAppTime mReqAddUseAppTime = new ReqAddUseAppTime();
            mReqAddUseAppTime.setBegintime(beginTime);
            mReqAddUseAppTime.setEndtime(endTime);
            mReqAddUseAppTime.setUserid(BaseApplication.getInstance().getUserId_2());
            mReqAddUseAppTime.setSn(UMConfigure.getUMIDString(context));
            // The source string is the platform, then brand, model and OS release separated by
            // spaces, then the app version name, with the three parts joined by "@:@".
            mReqAddUseAppTime.setSource("Android@:@" + Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE + "@:@" + DeviceUtils.getVersionName(context));
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).AddAppUseTime(mReqAddUseAppTime, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack() {
                @Override
                public void onProcessResult(ArrayList array) {

                }
            }));
            // The end time is reset to 0 right after the request is queued, without waiting for
            // the response.
            BaseApplication.getInstance().setEndTime(0L);
        }
    }


    /**
     * 添加打开
     *
     * @param context
     */
    public static void addOpenApp(Context context) {
        ReqAddOpenApp mReqAddOpenApp = new ReqAddOpenApp();
        mReqAddOpenApp.setSn(UMConfigure.getUMIDString(context));
        mReqAddOpenApp.setSource("Android@:@" + Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE + "@:@" + DeviceUtils.getVersionName(context));
        mReqAddOpenApp.setUserid(BaseApplication.getInstance().getUserId_2());
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).AddOpenApp(mReqAddOpenApp, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList array) {

            }

            @Override
            public void onProcessResultBean(BaseArrayResult data) {
                // The superclass handler runs first. The gift value is stored as the QR code URL
                // only on a successful response.
                super.onProcessResultBean(data);
                if (data.isSuccessRequest()) {
                    BaseApplication.getInstance().setQRCodeUrl(data.gift);
                }
            }
        }));
    }

}
