package cmj.baselibrary.weight.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：orientation 为线的方向（HORIZONTAL 为行与行之间的横线，VERTICAL 为列之间的竖线），
 * showFirst 在第一项之前也画一条，showLast 在最后一项之后也画一条。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mHeight;
    private final boolean mShowFirst, mShowLast;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int height, int color, boolean showFirst, boolean showLast) {
        mOrientation = orientation;
        mHeight = height;
        mShowFirst = showFirst;
        mShowLast = showLast;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int before = pos == 0 && mShowFirst ? mHeight : 0;
        int after = pos < count - 1 || mShowLast ? mHeight : 0;
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean first = pos == 0 && mShowFirst;
            boolean after = pos < count - 1 || mShowLast;
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
                if (first) {
                    c.drawRect(left, child.getTop() - mHeight, right, child.getTop(), mPaint);
                }
                if (after) {
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + mHeight, mPaint);
                }
            } else {
                int top = parent.getPaddingTop(), bottom = parent.getHeight() - parent.getPaddingBottom();
                if (first) {
                    c.drawRect(child.getLeft() - mHeight, top, child.getLeft(), bottom, mPaint);
                }
                if (after) {
                    c.drawRect(child.getRight(), top, child.getRight() + mHeight, bottom, mPaint);
                }
            }
        }
    }
}
