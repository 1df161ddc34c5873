package cmj.app_mine.applike;

import cmj.app_mine.serviceimpl.MineServiceImpl;
import cmj.componentservice.mine.MineService;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class MineAppLike implements IApplicationLike {
    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("mine");
        router.addService(MineService.class.getSimpleName(), new MineServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("mine");
        router.removeService(MineService.class.getSimpleName());
    }
}
