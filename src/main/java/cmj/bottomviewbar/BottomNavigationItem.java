package cmj.bottomviewbar;

import android.graphics.drawable.Drawable;

/**
 * 底部导航的一项：选中时的图标资源、未选中时的图标和标题
 */
public class BottomNavigationItem {
    final int activeIconRes;
    final Drawable inactiveIcon;
    final String title;

    public BottomNavigationItem(int activeIconRes, Drawable inactiveIcon, String title) {
        this.activeIconRes = activeIconRes;
        this.inactiveIcon = inactiveIcon;
        this.title = title;
    }
}
