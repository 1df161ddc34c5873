/*
 * On component start, registers the "mine" UI host and a MineServiceImpl under MineService's
 * simple class name. Both are removed on stop, so other components can look the service up by that
 * name only while it is loaded.
 */
package cmj.app_mine.applike;

import cmj.app_mine.serviceimpl.MineServiceImpl;
import cmj.componentservice.mine.MineService;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class MineAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
        UIRouter.getInstance().registerUI("mine");
        Router.getInstance().addService(MineService.class.getSimpleName(), new MineServiceImpl());
    }

    @Override
    public void onStop() {
        UIRouter.getInstance().unregisterUI("mine");
        Router.getInstance().removeService(MineService.class.getSimpleName());
    }
}
