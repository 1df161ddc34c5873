/*
 * Receives navigation requests from page script and forwards each one to ChoiceSkip.commonGoWhere.
 */
package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cmj.baselibrary.gowhere.ChoiceSkip;

// 以 "jsInterfaceGo" 注入网页，跳转见 ChoiceSkip.commonGoWhere
public class AppWebJavaScript {
    private final Activity mActivity;

    public AppWebJavaScript(Activity activity, TWebView webView) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void jsInterfaceGo(String type, int id, String oid, String shareid) {
        // JavaScript interface calls arrive off the UI thread, so the jump is posted to the
        // activity's UI thread before any screen is started.
        mActivity.runOnUiThread(() -> ChoiceSkip.commonGoWhere(mActivity, type, id, oid, shareid));
    }
}
