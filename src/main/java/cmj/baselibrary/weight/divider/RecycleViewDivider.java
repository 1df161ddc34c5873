/*
 * RecyclerView decoration that reserves space below items in getItemOffsets and fills that space
 * with a colored rectangle in onDraw.
 */
package cmj.baselibrary.weight.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// 行与行之间的横线（orientation 只用到 HORIZONTAL）；showFirst / showLast 在首项前 / 末项后也画一条
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Divider thickness in pixels, used both for the offsets and for the drawn height.
     */
    private final int mHeight;
    private final boolean mShowFirst, mShowLast;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int height, int color, boolean showFirst, boolean showLast) {
        mHeight = height;
        mShowFirst = showFirst;
        mShowLast = showLast;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Example with 3 items and showFirst and showLast both false: items 0 and 1 get a bottom
        // gap of mHeight, and item 2 gets none.
        outRect.set(0, pos == 0 && mShowFirst ? mHeight : 0, 0, pos < state.getItemCount() - 1 || mShowLast ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Lines span the list's width inside its left and right padding.
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            // Skips children without an adapter position, such as views being removed.
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            if (pos == 0 && mShowFirst) {
                // Drawn in the top gap that getItemOffsets reserved, just above the child.
                c.drawRect(left, child.getTop() - mHeight, right, child.getTop(), mPaint);
            }
            if (pos < state.getItemCount() - 1 || mShowLast) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + mHeight, mPaint);
            }
        }
    }
}
