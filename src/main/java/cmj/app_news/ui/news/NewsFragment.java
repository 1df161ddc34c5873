/*
 * Shows the paged news list for the news column through the same presenter and adapter as the
 * government tab. initData creates the presenter, which arrives through setPresenter and starts
 * the first load. The presenter then calls back with a page number and ad changes. Pull-to-refresh
 * resets to page 1, and load-more asks for the next page. Inline video is reattached on resume.
 */
package cmj.app_news.ui.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cmj.app_news.R;
import cmj.app_news.adapter.NewsListAdapter;
import cmj.app_news.ui.goverment.contract.GovermentFragmentContract;
import cmj.app_news.ui.goverment.presenter.GovermentPresenter;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.StatusBarUtil;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

// 新闻 tab：新闻栏目的分页列表（与政务 tab 同一 Presenter 和适配器）
public class NewsFragment extends BaseFragment implements GovermentFragmentContract.View {
    private static final int NEWS_COLUMN = 1; // 也是广告栏目

    private RefreshLayout mRefreshLayout;
    private NewsListAdapter mAdapter;
    private GovermentFragmentContract.Presenter mPresenter;
    /**
     * Page last requested; 1 means the first page.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment_news;
    }

    @Override
    public void initView() {
        // Top padding of the status bar height keeps content below it.
        contentView.findViewById(R.id.mContent).setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity), 0, 0);
        mRefreshLayout = contentView.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean b) {
                pageIndex = 1;
                // Refresh reloads the same way as the first load, through bindPresenter.
                mPresenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean b) {
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data; the RecyclerView is passed for inline playback.
        mAdapter = new NewsListAdapter(null, recyclerView);
        mAdapter.setLoadMoreView(new MLoadMoreView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(recyclerView);
        // Prefix increment, so the first load-more asks for page 2.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.requestData(++pageIndex), recyclerView);
        // Row clicks and video title clicks open the item the same way, both using data indexes.
        BaseQuickAdapter.OnItemClickListener open = (adapter, view, i) ->
                ChoiceSkip.newsListSkip(mActivity, (GetNewsListResult) adapter.getItem(i));
        mAdapter.setOnItemClickListener(open);
        mAdapter.setOnInnerItemClickListener(open);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The column is built locally; only the id and name are set.
        GetNextcolumnListResult column = new GetNextcolumnListResult();
        column.setCateid(NEWS_COLUMN);
        column.setCatename("新闻");
        // The presenter is not kept here; mPresenter is set only in setPresenter.
        new GovermentPresenter(this, column);
    }

    @Override
    public void setPresenter(GovermentFragmentContract.Presenter presenter) {
        mPresenter = presenter;
        // Binding right away starts the first data load.
        mPresenter.bindPresenter();
    }

    @Override
    public void updateNewsListView(int page) {
        List<GetNewsListResult> data = mPresenter.getNewsListData();
        // A null page counts as zero rows.
        int count = data != null ? data.size() : 0;
        mAdapter.loadMoreComplete();
        // A page shorter than the presenter's page size ends load-more for this list.
        if (count < GovermentPresenter.pageSize) mAdapter.loadMoreEnd(false);
        if (page == 1) {
            mRefreshLayout.refreshComplete(true);
            // Page 1 replaces all rows, and the adapter inserts the current ads.
            mAdapter.setNewData(data);
            // Turns load-more off when the first page does not fill the screen.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else if (count > 0) {
            // Later pages are appended only when they hold rows.
            mAdapter.addData(data);
        }
    }

    @Override
    public void updateAdListView() {
        // Replaces the adapter's ad rows with the presenter's current ads.
        mAdapter.setAdListData(mPresenter.getAdListData());
    }

    @Override
    public View getStatueLayout(int statueType) {
        // No status layout is provided for any status type.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts a still-playing video back into its row after returning to this page.
        mAdapter.getListPlayLogic().attachPlay();
    }
}
