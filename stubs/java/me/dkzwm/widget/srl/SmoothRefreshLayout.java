/* Stand-in for the pull-to-refresh library's SmoothRefreshLayout: a FrameLayout around one content
 * child. Dragging down while the content is at its top moves the content down (half the finger
 * distance); letting go at 60dp or more holds it there and calls onRefreshBegin(false);
 * refreshComplete(ok) moves it back and, when a refresh was running, calls onRefreshComplete(ok).
 * No header view is drawn. */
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

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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

    /** Starts the drag once the finger has moved down past the touch slop with the content at its top. */
    private void checkDragStart(MotionEvent ev) {
        if (!mDragging && ev.getY() - mDownY > mTouchSlop && !canScrollUp(getContent())) mDragging = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDragStart(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) return super.onTouchEvent(ev);
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (mDragging) content.setTranslationY(Math.max(0, (ev.getY() - mDownY) / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationY() >= mThreshold) {
                    mRefreshing = true;
                    content.setTranslationY(mThreshold);
                    if (mListener != null) mListener.onRefreshBegin(false);
                } else {
                    content.setTranslationY(0);
                }
                mDragging = false;
                break;
        }
        return true;
    }
}
