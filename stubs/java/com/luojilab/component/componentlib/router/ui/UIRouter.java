/* Stand-in for the component router library's UIRouter: a router per host (com.luojilab.gen.router.<Host>UiRouter). */
package com.luojilab.component.componentlib.router.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class UIRouter {
    private static final UIRouter INSTANCE = new UIRouter();
    private final Map<String, BaseCompRouter> routers = new HashMap<>();

    public static UIRouter getInstance() {
        return INSTANCE;
    }

    public void registerUI(String host) {
        String name = "com.luojilab.gen.router." + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "UiRouter";
        try {
            registerUI((BaseCompRouter) Class.forName(name).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            // no router for this host
        }
    }

    public void registerUI(BaseCompRouter router) {
        router.initMap();
        routers.put(router.getHost(), router);
    }

    public void unregisterUI(String host) {
        routers.remove(host);
    }

    public boolean openUri(Context context, String uri, Bundle bundle) {
        return openUri(context, uri, bundle, null);
    }

    public boolean openUri(Context context, String uri, Bundle bundle, Integer requestCode) {
        if (uri == null) return false;
        Uri parsed = Uri.parse(uri);
        if (!parsed.isHierarchical() || parsed.getHost() == null) return false;
        BaseCompRouter router = routers.get(parsed.getHost());
        return router != null && router.openUri(context, parsed, bundle, requestCode);
    }
}
