/* Stand-in for the pull-to-refresh library's SmoothRefreshLayout: the content follows a pull down from its top
 * at half speed; let go at 60dp or more, it stays and onRefreshBegin(false) is called. No header is drawn. */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SmoothRefreshLayout extends FrameLayout {
    private final int mTouchSlop;
    private final int mThreshold;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mDisableRefresh;
    private boolean mDragging;
    private float mDownY;

    public interface OnRefreshListener {
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60dp trigger, while the library works out its refresh offset from the header's
        // height.
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setDisableRefresh(boolean disable) {
        mDisableRefresh = disable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Snaps the content back at once, while the library scrolls it back with an animation.
     */
    public void refreshComplete(boolean isSuccessful) {
        boolean wasRefreshing = mRefreshing;
        mRefreshing = false;
        if (getContent() != null) getContent().setTranslationY(0);
        if (wasRefreshing && mListener != null) mListener.onRefreshComplete(isSuccessful);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull() {
        return !mDisableRefresh && !mRefreshing && getContent() != null;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    // the drag starts once the finger moved down past the touch slop with the content at its top
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging
                && ev.getY() - mDownY > mTouchSlop && !canScrollUp(getContent())) {
            mDragging = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) return false;
        track(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) return super.onTouchEvent(ev);
        View content = getContent();
        track(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && mDragging) {
            // Only the content moves here, while the library also lays out and moves a header as
            // the pull goes on.
            content.setTranslationY(Math.max(0, (ev.getY() - mDownY) / 2));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mDragging && action == MotionEvent.ACTION_UP && content.getTranslationY() >= mThreshold) {
                mRefreshing = true;
                content.setTranslationY(mThreshold);
                if (mListener != null) mListener.onRefreshBegin(false);
            } else {
                content.setTranslationY(0);
            }
            mDragging = false;
        }
        return true;
    }
}
