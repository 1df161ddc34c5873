/* Stand-in for the share / sign-in library's WeChat callback entry: there is no WeChat answer to
 * handle, so it finishes as soon as it is created. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
