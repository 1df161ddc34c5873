/* Stand-in for the component router library's BaseCompRouter: path -> Activity, query types (3 = int). */
package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCompRouter {
    protected Map<String, Class> routeMapper = new HashMap<>();
    protected Map<Class, Map<String, Integer>> paramsMapper = new HashMap<>();

    public void initMap() {
    }

    public abstract String getHost();

    public boolean openUri(Context context, Uri uri, Bundle bundle, Integer requestCode) {
        Class target = routeMapper.get(uri.getPath());
        if (target == null) return false;
        Intent intent = new Intent(context, target);
        Map<String, Integer> types = paramsMapper.get(target);
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            Integer type = types == null ? null : types.get(name);
            if (type != null && type == 3) {
                try {
                    intent.putExtra(name, Integer.parseInt(value));
                } catch (NumberFormatException e) {
                }
            } else {
                intent.putExtra(name, value);
            }
        }
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (requestCode != null && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        return true;
    }
}
