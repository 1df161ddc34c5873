/*
 * Pages through local image files in a ViewPager. notifyDataSet swaps in an array of file paths.
 * Each page decodes its file into a new full-size ImageView. A tap on any page goes to the
 * listener with the view's centre as the point.
 */
package cmj.app_government.adapter;

import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ScanGovernImagesAdapter extends PagerAdapter {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final OnViewTapListener mListener;
    /**
     * Starts as an empty array, so getCount is 0 until notifyDataSet is called.
     */
    private String[] mPaths = new String[0];

    public ScanGovernImagesAdapter(OnViewTapListener listener) {
        mListener = listener;
    }

    public void notifyDataSet(String[] paths) {
        mPaths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPaths.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        // The whole file is decoded on the calling thread each time the page is built. If decoding
        // fails, BitmapFactory returns null and the page stays blank.
        image.setImageBitmap(BitmapFactory.decodeFile(mPaths[position]));
        // The reported x and y are always half the view's width and height, whatever point was
        // touched.
        image.setOnClickListener(v -> mListener.onViewTap(v, v.getWidth() / 2f, v.getHeight() / 2f));
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
