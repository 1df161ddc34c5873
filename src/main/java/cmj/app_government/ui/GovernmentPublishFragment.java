/*
 * Shows a paged list of government news items under a banner header, with pull-to-refresh and
 * load-more. The presenter is reached only through mPresenter, which setPresenter assigns and
 * immediately binds. Refresh resets index to 1 and rebinds, while load-more requests the next
 * page. The view callbacks read the presenter's current data and either replace the list or append
 * to it, depending on index. Banner items and list items both open through
 * ChoiceSkip.newsListSkip.
 */
package cmj.app_government.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cmj.app_government.R;
import cmj.app_government.adapter.GovernDetailsItemAdapter;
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

public class GovernmentPublishFragment extends BaseFragment implements GovernmentPublishContract.View {
    private GovernmentPublishContract.Presenter mPresenter;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GovernDetailsItemAdapter mAdapter;
    private Banner mBanner;
    /**
     * Page number of the latest list request. Refresh resets it to 1, load-more pre-increments it,
     * and updateGovernView uses 1 to decide between replacing and appending.
     */
    private int index = 1;

    @Override
    public void initData(Bundle bundle) {
        // The new presenter is not stored here; mPresenter stays null until setPresenter is called
        // with it.
        new GovernmentPublishPresenter(this, 140);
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
                index = 1;
                // Resetting index before rebinding makes updateGovernView treat the next result as
                // a fresh first page, not an append.
                mPresenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });

        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GovernDetailsItemAdapter();
        mAdapter.setLoadMoreView(new MLoadMoreView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setHeaderView(getHeaderView());
        // The index is incremented before the request, so the first load-more asks for page 2.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.requestData(++index), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetNewsListResult listBean = (GetNewsListResult) adapter.getItem(position);
            ChoiceSkip.newsListSkip(mActivity, listBean);
        });
    }

    /**
     * desc:轮播图
     */
    public View getHeaderView() {
        // The RecyclerView is passed only for layout parameters and is not attached (false),
        // because the adapter adds this view as its header.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.govern_layout_banner_header, mRecyclerView, false);
        mBanner = contentView.findViewById(R.id.mBanner);
        //设置banner样式
        mBanner.setBannerStyle(4);
        //设置图片加载器
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setIndicatorGravity(7);
        return contentView;
    }

    @Override
    public void updateBannerView() {
        // Titles are built in the same order, so titleList.get(i) captions bannerData.get(i).
        List<GetNewsListResult> bannerData = mPresenter.getBannerData();
        List<String> titleList = new ArrayList<>();
        // A null or empty banner list hides the banner instead of starting an empty carousel.
        if (bannerData != null && bannerData.size() > 0) {
            for (GetNewsListResult item : bannerData) {
                titleList.add(item.title);
            }
            mBanner.update(bannerData, titleList);
            mBanner.setVisibility(View.VISIBLE);
            mBanner.start();
            // The listener captures this call's bannerData, so a click position indexes the same
            // list given to update.
            mBanner.setOnBannerListener(position -> {
                GetNewsListResult item = bannerData.get(position);
                ChoiceSkip.newsListSkip(mActivity, item);
            });
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateGovernView() {
        List<GetNewsListResult> governData = mPresenter.getGovernData();
        // A null result is counted as an empty page.
        int size = governData != null ? governData.size() : 0;
        mAdapter.loadMoreComplete();
        // A page shorter than BaseConstant.PAGER_SIZE, including an empty one, shows the end
        // footer so no further page is requested.
        if (size < BaseConstant.PAGER_SIZE) {
            mAdapter.loadMoreEnd(false);
        }
        if (index == 1) {
            mRefreshLayout.refreshComplete(true);
            mAdapter.setNewData(governData);
            // When the first page does not fill the screen, load-more is turned off so it does not
            // trigger on its own.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // An empty later page adds nothing; the end footer has already been set above.
            if (size > 0) {
                mAdapter.addData(governData);
            }
        }
    }

    @Override
    public void setPresenter(GovernmentPublishContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Binding at assignment time starts loading as soon as the presenter attaches; refresh
        // later reuses the same bindPresenter call.
        this.mPresenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int type) {
        // Returning null means the fragment supplies no status layout of its own.
        return null;
    }
}
