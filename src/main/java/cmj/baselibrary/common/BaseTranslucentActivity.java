package cmj.baselibrary.common;

import android.support.v7.app.AppCompatDelegate;

/**
 * 可切换日间/夜间模式的 Activity
 */
public abstract class BaseTranslucentActivity extends BaseActivity {

    public void ChangeToDay() {
        changeMode(false);
    }

    public void ChangeToNight() {
        changeMode(true);
    }

    private void changeMode(boolean night) {
        BaseApplication.getInstance().setNightMode(night);
        getDelegate().setLocalNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
