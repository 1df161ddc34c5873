package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cmj.baselibrary.R;

/**
 * 轮播图：ViewPager 显示图片，底部一栏显示当前页标题和 "当前/总数" 指示。
 * start() 后在窗口上时每 DELAY_MILLIS 毫秒自动翻到下一页，最后一页之后回到第一页。
 */
public class Banner extends FrameLayout {
    /** 样式：图片 + 标题 + 数字指示；其它样式只显示数字指示 */
    public static final int STYLE_TITLE_NUM = 4;
    /** 指示位置：标题左侧 / 标题右侧（默认） */
    public static final int INDICATOR_LEFT = 5;
    public static final int INDICATOR_RIGHT = 7;
    private static final long DELAY_MILLIS = 3000;

    private final ViewPager mPager;
    private final TextView mTitle, mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mItems = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mStyle = STYLE_TITLE_NUM;
    private boolean mStarted;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mItems.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mItems.size(), true);
                mHandler.postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(container.getContext(), mItems.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_layout_banner, this, true);
        mPager = (ViewPager) findViewById(R.id.base_banner_pager);
        mTitle = (TextView) findViewById(R.id.base_banner_title);
        mIndicator = (TextView) findViewById(R.id.base_banner_indicator);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageInfo(position);
            }
        });
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        mTitle.setVisibility(style == STYLE_TITLE_NUM ? VISIBLE : INVISIBLE);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        LinearLayout bar = (LinearLayout) mIndicator.getParent();
        bar.removeView(mIndicator);
        bar.addView(mIndicator, gravity == INDICATOR_LEFT ? 0 : bar.getChildCount());
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** 换成新的图片列表和标题（titles.get(i) 为 items.get(i) 的标题） */
    public Banner update(List<?> items, List<String> titles) {
        mItems.clear();
        mItems.addAll(items);
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        if (mPager.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
            mPager.setCurrentItem(0, false);
            showPageInfo(0);
        }
        return this;
    }

    /** 显示图片并开始自动轮播 */
    public Banner start() {
        if (mPager.getAdapter() == null) {
            mPager.setAdapter(mAdapter);
        }
        mPager.setCurrentItem(0, false);
        showPageInfo(0);
        mStarted = true;
        restartAutoPlay();
        return this;
    }

    private void showPageInfo(int position) {
        if (position >= mItems.size()) {
            mTitle.setText("");
            mIndicator.setText("");
            return;
        }
        mTitle.setText(mStyle == STYLE_TITLE_NUM && position < mTitles.size() ? mTitles.get(position) : "");
        mIndicator.setText((position + 1) + "/" + mItems.size());
    }

    private void restartAutoPlay() {
        mHandler.removeCallbacks(mAutoPlay);
        if (mStarted && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoPlay, DELAY_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }
}
