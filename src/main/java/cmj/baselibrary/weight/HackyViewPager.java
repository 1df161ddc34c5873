/*
 * ViewPager that can be inflated from XML layouts and treats a failure while intercepting a touch
 * as no interception.
 */
package cmj.baselibrary.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

// 吞掉多点缩放时 ViewPager 抛出的 IllegalArgumentException
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child views.
            return false;
        }
    }
}
