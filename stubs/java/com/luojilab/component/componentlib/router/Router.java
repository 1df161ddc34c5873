/* Stand-in for the component router library's Router: a name -> service object registry. */
package com.luojilab.component.componentlib.router;

import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final Router INSTANCE = new Router();
    private final Map<String, Object> services = new HashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public void addService(String name, Object service) {
        services.put(name, service);
    }

    public void removeService(String name) {
        services.remove(name);
    }

    public Object getService(String name) {
        return services.get(name);
    }
}
