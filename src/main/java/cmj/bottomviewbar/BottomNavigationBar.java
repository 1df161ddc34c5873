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

/**
 * 底部导航栏：每项一个"图标 + 标题"的标签，选中的用选中图标和红色文字，其余用未选中图标和灰色文字。
 * initialise() 只按 setFirstSelectedPosition 显示选中项，不回调监听；点标签或 selectTab() 才回调。
 */
public class BottomNavigationBar extends LinearLayout {
    private final List<BottomNavigationItem> mItems = new ArrayList<>();
    private final List<View> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mFirstSelected;
    private int mSelected = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        mItems.add(item);
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int position) {
        mFirstSelected = position;
        return this;
    }

    /** 按已加入的项建立标签，并显示首个选中项 */
    public BottomNavigationBar initialise() {
        removeAllViews();
        mTabs.clear();
        for (int i = 0; i < mItems.size(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.base_layout_bottom_tab, this, false);
            ((TextView) tab.findViewById(R.id.base_tab_title)).setText(mItems.get(i).title);
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            ((LayoutParams) tab.getLayoutParams()).weight = 1;
            addView(tab);
            mTabs.add(tab);
        }
        mSelected = mFirstSelected;
        showSelection();
        return this;
    }

    /** 选中某项：回调 onTabUnselected(旧) 与 onTabSelected(新)，同一项则回调 onTabReselected */
    public void selectTab(int position) {
        int old = mSelected;
        mSelected = position;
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

    private void showSelection() {
        for (int i = 0; i < mTabs.size(); i++) {
            BottomNavigationItem item = mItems.get(i);
            boolean selected = i == mSelected;
            ImageView icon = (ImageView) mTabs.get(i).findViewById(R.id.base_tab_icon);
            TextView title = (TextView) mTabs.get(i).findViewById(R.id.base_tab_title);
            if (selected) {
                icon.setImageResource(item.activeIconRes);
            } else {
                icon.setImageDrawable(item.inactiveIcon);
            }
            title.setTextColor(getResources().getColor(selected ? R.color.base_widget_red : R.color.base_widget_grey));
        }
    }
}
