/*
 * Supplies a WebChromeClient that adds no overrides, so every base-class default applies.
 */
package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.webkit.WebChromeClient;

public class TWebChromeClient extends WebChromeClient {
    public TWebChromeClient(Activity activity) {
    }
}
