package cmj.app_government.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * 政务组件：注册 / 注销路由 host "government"
 */
public class GovernmentAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
        UIRouter.getInstance().registerUI("government");
    }

    @Override
    public void onStop() {
        UIRouter.getInstance().unregisterUI("government");
    }
}
