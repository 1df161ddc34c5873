/*
 * Fixed-height title bar inflated from base_layout_top_head, with a title text, a back button and
 * a share button.
 */
package cmj.baselibrary.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cmj.baselibrary.R;

// 标题栏：返回键关闭所在的 Activity；分享键在设置监听后才显示
public class TopHeadView extends FrameLayout {
    private final TextView mTitle;
    private final View mShare;

    public TopHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.base_layout_top_head, this, true);
        setBackgroundColor(Color.WHITE);
        mTitle = findViewById(R.id.base_top_title);
        mShare = findViewById(R.id.base_top_share);
        // The cast requires the view's context to be an Activity.
        findViewById(R.id.base_top_back).setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only AT_MOST or UNSPECIFIED heights, such as wrap_content, are replaced by
        // base_widget_head_height; an exact layout height is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    getResources().getDimensionPixelSize(R.dimen.base_widget_head_height), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTopShareListener(View.OnClickListener listener) {
        mShare.setOnClickListener(listener);
        // Passing null hides the button again.
        mShare.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
