/*
 * Wraps WebView with a shortcut for showing an HTML string in place of loading a URL.
 */
package cmj.baselibrary.weight.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TWebView extends WebView {
    public TWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadData(String html) {
        // A null base URL makes the content load with about:blank as its origin.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
