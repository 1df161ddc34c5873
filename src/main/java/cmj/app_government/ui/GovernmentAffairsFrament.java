/*
 * Shows the government-affairs column grid: a banner header above four-column icon cells. The grid
 * is refreshed by pulling down, and tapping a cell opens that column's article list. initData
 * creates a GovernmentAffairsPresenter; setPresenter stores it and calls bindPresenter, which
 * pull-to-refresh calls again. updateBannerView and updateGovernView read the presenter's banner
 * and column lists back. There is no paging: on each update the whole column list replaces the
 * adapter data.
 */
package cmj.app_government.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cmj.app_government.R;
import cmj.app_government.adapter.GovernmentAffairsAdapter;
import cmj.app_government.ui.contract.GovernmentAffairsContract;
import cmj.app_government.ui.presenter.GovernmentAffairsPresenter;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.banner.Banner;
import cmj.baselibrary.weight.banner.BannerImageLoader;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 政务中心
 */

public class GovernmentAffairsFrament extends BaseFragment implements GovernmentAffairsContract.View {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GovernmentAffairsAdapter mAdapter;
    /**
     * Assigned only in setPresenter; the refresh listener and both update methods read it.
     */
    private GovernmentAffairsContract.Presenter mPresenter;
    private Banner mBanner;

    @Override
    public void initData(Bundle mBundle) {
        new GovernmentAffairsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_public_list;
    }

    @Override
    public void initView() {
        mRefreshLayout = contentView.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // No page counter here: a refresh simply reloads everything through bindPresenter.
                mPresenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean isRefresh) {

            }
        });


        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,4));
        mAdapter = new GovernmentAffairsAdapter();
        mAdapter.setLoadMoreView(new MLoadMoreView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setHeaderView(getHeaderView());
        // The column list arrives in one piece, so load-more stays off even though a load-more
        // view is set.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetNextcolumnListResult column = (GetNextcolumnListResult) adapter.getItem(position);
            // getItem yields null for an out-of-range position, and the tap is then ignored.
            if(column != null){
                // Passes the column's id and name, which GovernDetailsActivity uses as its
                // category id and title.
                mActivity.startActivity(GovernDetailsActivity.newsIntance(mActivity,column.getCateid(),column.getCatename()));
            }
        });
    }

    @Override
    public void updateBannerView() {
        List<GetNewsListResult> listData = mPresenter.getBannerData();
        List<String> titles = new ArrayList<>();
        // A null or empty banner list hides the banner. Otherwise titles are collected in item
        // order, so each slide's caption matches its item.
        if (listData != null && listData.size() > 0) {
            for (GetNewsListResult result : listData) {
                titles.add(result.title);
            }
            mBanner.update(listData, titles);
            mBanner.setVisibility(View.VISIBLE);
            mBanner.start();
            mBanner.setOnBannerListener(position -> {
                GetNewsListResult getNewsListResult = listData.get(position);

                ChoiceSkip.newsListSkip(mActivity, getNewsListResult);

            });
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public View getStatueLayout(int stateType) {
        return null;
    }

    @Override
    public void updateGovernView() {
        List<GetNextcolumnListResult> listData = mPresenter.getGovernData();
        // Each reply ends the refresh indicator and replaces all cells, since this grid has no
        // pages to append.
        mRefreshLayout.refreshComplete(true);
        mAdapter.setNewData(listData);
    }

    @Override
    public void setPresenter(GovernmentAffairsContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    /**
     * Builds the header and stores its Banner in mBanner, which updateBannerView needs; the setup
     * matches the other banner screens.
     */
    public View getHeaderView() {
        View headerView =  LayoutInflater.from(getActivity()).inflate(R.layout.govern_layout_banner_header, mRecyclerView, false);
        mBanner = headerView.findViewById(R.id.mBanner);
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setIndicatorGravity(7);
        return headerView;
    }
}
