/*
 * Load-more footer for the com.chad.library adapter; it gives the adapter the footer layout and
 * the ids of its loading and end views.
 */
package cmj.baselibrary.weight.adapterloadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cmj.baselibrary.R;

public class MLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.base_layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.base_load_more_loading;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.base_load_more_end;
    }
}
