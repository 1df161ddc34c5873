/*
 * Builds a horizontal bar of equally weighted tabs from the items added before initialise() and
 * tracks one selected index. initialise() inflates one tab per item, wires each click to
 * selectTab, and paints the first selection. selectTab updates the index, repaints every tab, then
 * reports either a reselect, or an unselect of the old index followed by a select of the new one.
 * Add all items first: showSelection reads mItems by the same index as the child views.
 */
package cmj.bottomviewbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cmj.baselibrary.R;

// initialise() 只显示首个选中项，不回调监听；点标签或 selectTab() 才回调
public class BottomNavigationBar extends LinearLayout {
    private final List<BottomNavigationItem> mItems = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mFirstSelected;
    /**
     * -1 means nothing is selected yet; selectTab relies on it to skip onTabUnselected for the
     * first selection.
     */
    private int mSelected = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        mItems.add(item);
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Defaults to 0, so the first tab is highlighted unless another position is set before
     * initialise().
     */
    public BottomNavigationBar setFirstSelectedPosition(int position) {
        mFirstSelected = position;
        return this;
    }

    public BottomNavigationBar initialise() {
        // Clears earlier tabs, so calling initialise() again rebuilds from the current item list
        // instead of appending duplicate tabs.
        removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.base_layout_bottom_tab, this, false);
            ((TextView) tab.findViewById(R.id.base_tab_title)).setText(mItems.get(i).title);
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            ((LayoutParams) tab.getLayoutParams()).weight = 1;
            addView(tab);
        }
        mSelected = mFirstSelected;
        showSelection();
        return this;
    }

    /**
     * With tab 0 selected, selectTab(2) calls onTabUnselected(0) then onTabSelected(2), and a
     * second selectTab(2) calls onTabReselected(2). The position is not range-checked: an index
     * with no tab leaves every tab inactive, yet the listener is still called.
     */
    public void selectTab(int position) {
        int old = mSelected;
        mSelected = position;
        // Repainting happens before the listener runs, so the listener already sees the new
        // highlight and index.
        showSelection();
        if (mListener == null) {
            return;
        }
        if (old == position) {
            mListener.onTabReselected(position);
        } else {
            if (old >= 0) {
                mListener.onTabUnselected(old);
            }
            mListener.onTabSelected(position);
        }
    }

    /**
     * The selected tab shows its icon resource and a red title; every other tab shows its
     * unselected drawable and a grey title.
     */
    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            BottomNavigationItem item = mItems.get(i);
            ImageView icon = (ImageView) getChildAt(i).findViewById(R.id.base_tab_icon);
            if (i == mSelected) {
                icon.setImageResource(item.activeIconRes);
            } else {
                icon.setImageDrawable(item.inactiveIcon);
            }
            ((TextView) getChildAt(i).findViewById(R.id.base_tab_title)).setTextColor(
                    getResources().getColor(i == mSelected ? R.color.base_widget_red : R.color.base_widget_grey));
        }
    }
}
