/*
 * Registers the "news" UI with the component router on create and publishes two NewsServiceImpl
 * instances as services, then undoes both steps on stop using the same keys.
 */
package cmj.app_news.applike;

import cmj.app_news.serviceimpl.NewsServiceImpl;
import cmj.componentservice.news.NewsService;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class NewsAppLike implements IApplicationLike {
    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("news");
        // 增加服务
        router.addService(NewsService.class.getSimpleName(), new NewsServiceImpl());
        // The second key is the simple class name with "Goverment" appended, so it reads
        // NewsServiceGoverment; onStop must remove it with the identical string.
        router.addService(NewsService.class.getSimpleName()+"Goverment", new NewsServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("news");
        router.removeService(NewsService.class.getSimpleName());
        router.removeService(NewsService.class.getSimpleName()+"Goverment");
    }

}
