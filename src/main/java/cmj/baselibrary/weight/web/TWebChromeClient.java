package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * 网页所在 Activity 的 WebChromeClient，使用默认行为
 */
public class TWebChromeClient extends WebChromeClient {
    public TWebChromeClient(Activity activity) {
    }
}
