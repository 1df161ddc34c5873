/*
 * Draws a solid divider of a given pixel height below every RecyclerView row. getItemOffsets
 * reserves that space under each child. onDraw fills it in the base_widget_line colour, inset by
 * the parent's horizontal padding.
 */
package cmj.app_government.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cmj.app_government.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final Paint mPaint = new Paint();

    public SimpleDividerItemDecoration(Context context, int height) {
        mHeight = height;
        mPaint.setColor(ContextCompat.getColor(context, R.color.base_widget_line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserved for every row, including the last, so the list also ends with a divider.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mHeight, mPaint);
        }
    }
}
