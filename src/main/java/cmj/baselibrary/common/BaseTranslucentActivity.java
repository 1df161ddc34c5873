/*
 * Activity base that switches day and night themes: each method records the mode on
 * BaseApplication and applies it to this activity's AppCompat delegate.
 */
package cmj.baselibrary.common;

import android.support.v7.app.AppCompatDelegate;

public abstract class BaseTranslucentActivity extends BaseActivity {
    public void ChangeToDay() {
        BaseApplication.getInstance().setNightMode(false);
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void ChangeToNight() {
        BaseApplication.getInstance().setNightMode(true);
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }
}
