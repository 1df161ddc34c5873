/*
 * Image carousel: a ViewPager shows one ImageView per item, loaded by a BannerImageLoader, while
 * two TextViews show the current page's title and position. update stores the items and titles,
 * and start attaches the adapter and begins auto-play. A main-thread handler then reposts
 * mAutoPlay until the view is detached or one item or fewer remain.
 */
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cmj.baselibrary.R;

/**
 * 轮播图：底部一栏显示当前页标题和 "当前/总数"；start() 后每 3 秒翻到下一页，最后一页之后回到第一页
 */
public class Banner extends FrameLayout {
    private static final long DELAY_MILLIS = 3000;

    private final ViewPager mPager;
    private final TextView mTitle, mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Items and titles are matched by index; titles may be fewer than items, and a missing title
     * shows as blank.
     */
    private final List<Object> mItems = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private BannerImageLoader mImageLoader;
    private OnBannerListener mListener;
    /**
     * Set by start; auto-play runs only when the banner has been started and is attached to a
     * window.
     */
    private boolean mStarted;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the chain stops without reposting; it resumes only through
            // restartAutoPlay.
            if (mItems.size() > 1) {
                // Example with 3 items: from page 2, (2 + 1) % 3 = 0.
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
                    // position is fixed when the page is created and matches the index in the list
                    // passed to update.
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
            // POSITION_NONE makes ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so new items replace the old images.
            return POSITION_NONE;
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_layout_banner, this, true);
        mPager = findViewById(R.id.base_banner_pager);
        mTitle = findViewById(R.id.base_banner_title);
        mIndicator = findViewById(R.id.base_banner_indicator);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageInfo(position);
            }
        });
    }

    // 只用到样式 4（标题 + 数字指示）和指示在右侧，即布局本身的样子
    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setImageLoader(BannerImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner update(List<?> items, List<String> titles) {
        mItems.clear();
        mItems.addAll(items);
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        // Before start the adapter is not set yet, so only the lists are stored.
        if (mPager.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
            showFirst();
        }
        return this;
    }

    public Banner start() {
        // The adapter is set only once; later calls go back to the first page and restart the
        // timer.
        if (mPager.getAdapter() == null) {
            mPager.setAdapter(mAdapter);
        }
        showFirst();
        mStarted = true;
        restartAutoPlay();
        return this;
    }

    private void showFirst() {
        mPager.setCurrentItem(0, false);
        // Called directly because setCurrentItem does not fire onPageSelected when page 0 is
        // already current.
        showPageInfo(0);
    }

    private void showPageInfo(int position) {
        boolean has = position < mItems.size();
        mTitle.setText(has && position < mTitles.size() ? mTitles.get(position) : "");
        // Example: position 1 with 3 items and 1 title shows an empty title and 2/3.
        mIndicator.setText(has ? (position + 1) + "/" + mItems.size() : "");
    }

    private void restartAutoPlay() {
        // Removing the callback first keeps only one pending auto-play post, whether this is
        // called from start or from onAttachedToWindow.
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
        // Cancels the pending post so that no page changes are scheduled while the banner is
        // detached.
        mHandler.removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }
}
