/*
 * Enables JavaScript and DOM storage on a WebView and sets UTF-8 as the default text encoding.
 */
package cmj.baselibrary.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebUtil {
    public static void setWebView(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
