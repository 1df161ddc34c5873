/*
 * A UIRouter component router for one host that records, in order, each URI opened on it. A "
 * #requestCode" suffix is added when a request code is passed, and the last bundle is kept.
 */
package cmj.baselibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * A router for a host whose screens are not in this slice: it records where a tap leads.
 */
public class RouteRecorder extends BaseCompRouter {

    /**
     * URIs are kept in the order they were opened, while bundle is overwritten on each call and so
     * holds only the latest.
     */
    public final List<String> uris = new ArrayList<>();
    public Bundle bundle;
    private final String host;

    private RouteRecorder(String host) {
        this.host = host;
    }

    public static RouteRecorder register(String host) {
        RouteRecorder recorder = new RouteRecorder(host);
        // Registers with the global UIRouter, so the recorder stays active until its host is
        // unregistered.
        UIRouter.getInstance().registerUI(recorder);
        return recorder;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public boolean openUri(Context context, Uri uri, Bundle bundle, Integer requestCode) {
        uris.add(uri.toString() + (requestCode != null ? " #" + requestCode : ""));
        this.bundle = bundle;
        // Returning true reports every URI as handled, which the route helper in MineModuleTest
        // asserts.
        return true;
    }
}
