package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.luojilab.component.componentlib.router.ui.UIRouter;

// zzpublish:// 链接交给路由打开，其它链接留在本 WebView 中加载
public class TWebViewClient extends WebViewClient {
    private final Activity mActivity;

    public TWebViewClient(Activity activity, TWebView webView, boolean isAd) {
        mActivity = activity;
    }

    /**
     * Only the string overload is overridden; on newer platforms the base WebResourceRequest
     * overload forwards its URL here.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the link was handled and must not be loaded; false,
        // including for a null URL, lets the WebView load it normally.
        if (url != null && url.startsWith("zzpublish://")) {
            UIRouter.getInstance().openUri(mActivity, url, null);
            return true;
        }
        return false;
    }
}
