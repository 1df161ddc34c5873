/*
 * Sets up the app at launch. After the base setup, it reads the install channel with
 * WalleChannelReader and passes it to the UMeng push setup. It then runs the startup hooks of the
 * news, mine and government modules and registers this app's router pages under "app".
 */
package com.evvovo.application;

import cmj.app_government.applike.GovernmentAppLike;
import cmj.app_mine.applike.MineAppLike;
import cmj.app_news.applike.NewsAppLike;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.util.PushUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.meituan.android.walle.WalleChannelReader;

public class Application extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        //渠道号
        String channel = WalleChannelReader.getChannel(this);
        //友盟初始化
        PushUtil.initUMeng(this, channel);

        new NewsAppLike().onCreate();
        new MineAppLike().onCreate();
        new GovernmentAppLike().onCreate();
        // 本应用的页面（协议页）
        UIRouter.getInstance().registerUI("app");

    }


}
