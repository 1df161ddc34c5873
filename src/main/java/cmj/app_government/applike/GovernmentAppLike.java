/*
 * Registers the "government" UI host with the router when the component is created, and
 * unregisters it on stop, so its routes open only in between.
 */
package cmj.app_government.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.ui.UIRouter;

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
