/*
 * Shows a paged news list as a fragment: a banner header over GovernSituationAdapter rows, with
 * pull-to-refresh and load-more. initData creates a GovernmentPublishPresenter with the constant
 * 122. setPresenter stores the presenter and calls bindPresenter to load. Results arrive through
 * updateBannerView and updateGovernView, which pull their lists from the presenter. index carries
 * the page number between the listeners and updateGovernView.
 */
package cmj.app_government.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cmj.app_government.R;
import cmj.app_government.adapter.GovernSituationAdapter;
import cmj.app_government.ui.contract.GovernmentPublishContract;
import cmj.app_government.ui.presenter.GovernmentPublishPresenter;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.banner.Banner;
import cmj.baselibrary.weight.banner.BannerImageLoader;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class GovernSituationFragment  extends BaseFragment implements GovernmentPublishContract.View {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GovernSituationAdapter mAdapter;
    private GovernmentPublishContract.Presenter mPresenter;
    private Banner mBanner;

    /**
     * Page counter: it is 1 after a refresh and incremented before every load-more request.
     * updateGovernView treats 1 as a fresh list.
     */
    private int index = 1;

    @Override
    public void initData(Bundle mBundle) {
        new GovernmentPublishPresenter(this,122);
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
                // Reset first so the coming reply replaces the list rather than being appended to
                // it.
                index = 1;
                mPresenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean isRefresh) {

            }
        });

        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        mAdapter = new GovernSituationAdapter();
        mAdapter.setLoadMoreView(new MLoadMoreView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Adding the header here also assigns mBanner, which updateBannerView uses.
        mAdapter.setHeaderView(getHeaderView());
        // Each load-more asks for the next page, e.g. page 2 after a refresh, then page 3.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.requestData(++index),mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetNewsListResult getNewsListResult = (GetNewsListResult) adapter.getItem(position);
            ChoiceSkip.newsListSkip(mActivity, getNewsListResult);
        });
    }

    /**
     * Inflates the banner header against mRecyclerView without attaching it, stores the Banner in
     * mBanner, and sets its style, image loader and indicator gravity. The adapter then adds it as
     * its header.
     */
    public View getHeaderView() {
        View headerView =  LayoutInflater.from(mActivity).inflate(R.layout.govern_layout_banner_header, mRecyclerView, false);
        mBanner = headerView.findViewById(R.id.mBanner);
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setIndicatorGravity(7);
        return headerView;
    }


    @Override
    public void updateBannerView() {
        List<GetNewsListResult> listData = mPresenter.getBannerData();
        List<String> titles = new ArrayList<>();
        // With no banner items the whole banner is hidden instead of showing an empty pager.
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
    public void updateGovernView() {
        List<GetNewsListResult> listData = mPresenter.getGovernData();
        int size = listData != null ? listData.size() : 0;
        mAdapter.loadMoreComplete();
        // Fewer rows than BaseConstant.PAGER_SIZE means the last page, so load-more is ended for
        // later scrolls.
        if(size < BaseConstant.PAGER_SIZE)
            mAdapter.loadMoreEnd(false);
        // Page 1 resets the list and stops the refresh indicator; a later empty page adds nothing.
        if(index == 1){
            mRefreshLayout.refreshComplete(true);
            mAdapter.setNewData(listData);
            mAdapter.disableLoadMoreIfNotFullPage();
        } else if(size > 0) {
            mAdapter.addData(listData);
        }
    }

    @Override
    public View getStatueLayout(int stateType) {
        return null;
    }

    @Override
    public void setPresenter(GovernmentPublishContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }
}
