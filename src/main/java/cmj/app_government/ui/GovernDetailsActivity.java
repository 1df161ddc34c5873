/*
 * Shows one government column's article list under a banner header, with pull-to-refresh and paged
 * load-more. The column id and title come from the Intent built by newsIntance, and initData
 * passes the id to a GovernmentDetailsPresenter. setPresenter stores the presenter and calls
 * bindPresenter to start loading. Results come back through updateBannerView and updateGovernView,
 * which read getBannerData and getGovernData from the presenter. index holds the page number
 * shared by the refresh listener, the load-more listener and updateGovernView.
 */
package cmj.app_government.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cmj.app_government.R;
import cmj.app_government.adapter.GovernDetailsItemAdapter;
import cmj.app_government.ui.contract.GovernmentDetailsContract;
import cmj.app_government.ui.presenter.GovernmentDetailsPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.weight.TopHeadView;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.banner.Banner;
import cmj.baselibrary.weight.banner.BannerImageLoader;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class GovernDetailsActivity extends BaseActivity implements GovernmentDetailsContract.View {
    private TopHeadView mTopHeadView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GovernDetailsItemAdapter mAdapter;
    private GovernmentDetailsContract.Presenter mPresenter;
    private Banner mBanner;

    /**
     * 1-based page number of the last request. It is reset to 1 on refresh and pre-incremented
     * before each load-more request. updateGovernView compares it with 1 to decide between
     * replacing the list and appending to it.
     */
    private int index = 1;

    /**
     * Builds the launch Intent; if the id extra is missing, initData reads 0 through getIntExtra's
     * default.
     */
    public static Intent newsIntance(Context context, int cateid, String name){
        Intent intent = new Intent(context, GovernDetailsActivity.class);
        intent.putExtra(BaseConstant.DATA_KEY, cateid);
        intent.putExtra("name", name);
        return intent;
    }

    @Override
    public void initData(Bundle mBundle) {
        mTopHeadView.setTitle(getIntent().getStringExtra("name"));
        // The instance is not stored here; mPresenter is assigned only when setPresenter is called
        // with it.
        new GovernmentDetailsPresenter(this,getIntent().getIntExtra(BaseConstant.DATA_KEY, 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_govern_details;
    }

    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);

        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Resetting before bindPresenter makes the reply replace the list instead of being
                // appended to it.
                index = 1;
                mPresenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean isRefresh) {

            }
        });

        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new GovernDetailsItemAdapter();
        mAdapter.setLoadMoreView(new MLoadMoreView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // getHeaderView also assigns mBanner, so updateBannerView depends on this call having
        // happened.
        mAdapter.setHeaderView(getHeaderView());
        // Pre-increment: the first load-more after a refresh asks for page 2, the next one for
        // page 3.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.requestData(++index),mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetNewsListResult getNewsListResult = (GetNewsListResult) adapter.getItem(position);
            ChoiceSkip.newsListSkip(this, getNewsListResult);
        });
    }

    @Override
    public void updateBannerView() {
        List<GetNewsListResult> listData = mPresenter.getBannerData();
        List<String> titles = new ArrayList<>();
        if (listData != null && listData.size() > 0) {
            for (GetNewsListResult result : listData) {
                titles.add(result.title);
            }
            mBanner.update(listData, titles);
            mBanner.setVisibility(View.VISIBLE);
            mBanner.start();
            // The listener indexes the list captured in this call, so banner positions refer to
            // the latest banner data.
            mBanner.setOnBannerListener(position -> ChoiceSkip.newsListSkip(this, listData.get(position)));
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateGovernView() {
        List<GetNewsListResult> listData = mPresenter.getGovernData();
        int size = listData != null ? listData.size() : 0;
        // A page shorter than BaseConstant.PAGER_SIZE, including an empty or null one, marks the
        // end so no further load-more fires. A full page leaves loading open.
        mAdapter.loadMoreComplete();
        if(size < BaseConstant.PAGER_SIZE)
            mAdapter.loadMoreEnd(false);
        // Page 1 replaces the data and ends the refresh animation. Later pages are appended only
        // when they bring rows.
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
    public void setPresenter(GovernmentDetailsContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    public View getHeaderView() {
        View headerView =  LayoutInflater.from(this).inflate(R.layout.govern_layout_banner_header, mRecyclerView, false);
        mBanner = headerView.findViewById(R.id.mBanner);
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setIndicatorGravity(7);
        return headerView;
    }

}
