package cmj.baselibrary.weight.statuslayoutmanager;

import android.view.View;

/**
 * 状态布局（空、错误、自定义）中子控件的点击回调
 */
public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
