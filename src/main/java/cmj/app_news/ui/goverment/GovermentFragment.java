/*
 * Shows a refreshable, paged news list for one fixed column, headed by shortcut icons that open
 * government tool pages through UIRouter. Creating a GovermentPresenter in initData makes it call
 * setPresenter back, which loads page 1 and the ad list; responses come back through
 * updateNewsListView and updateAdListView. Pull-to-refresh restarts at page 1, and load-more asks
 * for the next page. On resume the fragment hands its lite ReceiverGroup to the shared
 * AssistPlayer so list playback reattaches here.
 */
package cmj.app_news.ui.goverment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cmj.app_news.R;
import cmj.app_news.adapter.NewsListAdapter;
import cmj.app_news.data.CateType;
import cmj.app_news.play.AssistPlayer;
import cmj.app_news.play.ReceiverGroupManager;
import cmj.app_news.ui.goverment.contract.GovermentFragmentContract;
import cmj.app_news.ui.goverment.presenter.GovermentPresenter;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.StatusBarUtil;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class GovermentFragment extends BaseFragment implements GovermentFragmentContract.View {
    private static final String KEY_CATDATA = "KEY_CATDATA";
    private static final String KEY_CATEYPE = "KEY_CATEYPE";

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GovermentFragmentContract.Presenter mPresenter;
    private NewsListAdapter mAdapter;
    /**
     * Page last requested; starts at 1, is reset to 1 on refresh and pre-incremented on each
     * load-more, so the first load-more asks for page 2.
     */
    private int pageIndex = 1;
    private ReceiverGroup mReceiverGroup;

    private ArrayList<CateType> cateTypes;
    /*政务服务*/
    private ImageView mZhengzhouAccount;
    private ImageView mPoliticalSituation;
    private ImageView mPublish;
    private ImageView mGovernmentAffairs;
    private ImageView mAskGovernment;
    String name = "默认值";


    @Override
    public void initData(Bundle savedInstanceState) {

        // Relies on initView having already built mAdapter, since the last line of this method
        // calls it.
        cateTypes = new ArrayList<>();
        CateType type =new CateType(2,"发布");
        cateTypes.add(type);

        // The column descriptor the presenter uses: its cateid of 3 becomes both the news column
        // type and the ad column id in the requests.
        GetNextcolumnListResult mCateData = new GetNextcolumnListResult();
        mCateData.setCateid(3);
        mCateData.setCatename("发布");

        mCateData.setContenttype(0);
        mCateData.setGuidetype(0);
        mCateData.setIsyun(0);

        // The constructor calls setPresenter on this fragment, which stores the presenter and
        // starts the first requests.
        new GovermentPresenter(this,mCateData);
        mAdapter.setCateTypes(cateTypes);
    }

    @Override
    public View getStatueLayout(int statueType) {//空布局

        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment_government;
    }

    @Override
    public void initView() {
        contentView.findViewById(R.id.mContent).setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity),0,0);

        mReceiverGroup = ReceiverGroupManager.get().getLiteReceiverGroup(mActivity);
        // Flags stored on the shared receiver group: network_resource on and screen_switch_enable
        // off.
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("screen_switch_enable", false);

        //刷新
        mRefreshLayout = contentView.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean b) {
                // Resetting the page before bindPresenter keeps later load-more calls counting
                // from 1, and bindPresenter reloads the ad list as well as page 1.
                pageIndex = 1;
                mPresenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean b) {

            }
        });

        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        //适配器 设置初始化
        mAdapter = new NewsListAdapter(null,mRecyclerView);
        mAdapter.setLoadMoreView(new MLoadMoreView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);

        //头部
        mAdapter.addHeaderView(getHeaderView());

        //加载更多
        mAdapter.setOnLoadMoreListener(() -> mPresenter.requestData(++pageIndex), mRecyclerView);
        // Row taps and taps on inner views are handled the same way: the item at the position is
        // cast to GetNewsListResult and passed to ChoiceSkip.newsListSkip.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            GetNewsListResult dataResult = (GetNewsListResult) adapter.getItem(i);
            ChoiceSkip.newsListSkip(mActivity,dataResult);
        });

        //内部点击
        mAdapter.setOnInnerItemClickListener((adapter, view, i) -> {
            GetNewsListResult dataResult = (GetNewsListResult) adapter.getItem(i);
            ChoiceSkip.newsListSkip(mActivity,dataResult);
        });
    }

    @Override
    public void setPresenter(GovermentFragmentContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateNewsListView(int page) {
        // The presenter keeps only the most recent response, so data is just the page named by
        // page, not the whole list.
        List<GetNewsListResult> data = mPresenter.getNewsListData();
        int dataCount = data != null ? data.size() : 0;
        mAdapter.loadMoreComplete();
        // A short page means no more pages; e.g. 7 items when pageSize is 10 ends load-more, and
        // an empty or null result counts as 0.
        if (dataCount < GovermentPresenter.pageSize) {
            mAdapter.loadMoreEnd(false);
        }
        // Page 1 replaces the list and closes the refresh spinner; later pages append, and empty
        // ones add nothing.
        if (page == 1) {
            mRefreshLayout.refreshComplete(true);  //刷新加载完毕
            mAdapter.setNewData(data);
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (dataCount > 0) {
                mAdapter.addData(data);
            }
        }
    }

    @Override
    public void updateAdListView() {
        mAdapter.setAdListData(mPresenter.getAdListData());
    }

    //头部视图
    public View getHeaderView() {
        // Each caption view forwards its click to its icon with performClick, so both share one
        // handler; the first four icons open governmenttools with type 4, 0, 1 and 2, the last
        // opens govern_ask.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.news_layout_government_header, mRecyclerView, false);
        mZhengzhouAccount = headerView.findViewById(R.id.mZhengzhouAccount);
        mZhengzhouAccount.setOnClickListener(v->{
            UIRouter.getInstance().openUri(mActivity,"zzpublish://government/governmenttools?type=4",null);
        });
        headerView.findViewById(R.id.mZhengzhouAccountName).setOnClickListener(v->mZhengzhouAccount.performClick());

        mPoliticalSituation = headerView.findViewById(R.id.mPoliticalSituation);
        mPoliticalSituation.setOnClickListener(v->{
            UIRouter.getInstance().openUri(mActivity,"zzpublish://government/governmenttools?type=0",null);
        });
        headerView.findViewById(R.id.mPoliticalSituationName).setOnClickListener(v->mPoliticalSituation.performClick());

        mPublish = headerView.findViewById(R.id.mPublish);
        mPublish.setOnClickListener(v->{
            UIRouter.getInstance().openUri(mActivity,"zzpublish://government/governmenttools?type=1",null);
        });
        headerView.findViewById(R.id.mPublishName).setOnClickListener(v->mPublish.performClick());

        mGovernmentAffairs = headerView.findViewById(R.id.mGovernmentAffairs);
        mGovernmentAffairs.setOnClickListener(v->{
            UIRouter.getInstance().openUri(mActivity,"zzpublish://government/governmenttools?type=2",null);
        });
        headerView.findViewById(R.id.mGovernmentAffairsName).setOnClickListener(v->mGovernmentAffairs.performClick());

        mAskGovernment = headerView.findViewById(R.id.mAskGovernment);
        mAskGovernment.setOnClickListener(v->{
            UIRouter.getInstance().openUri(mActivity,"zzpublish://government/govern_ask",null);
        });
        headerView.findViewById(R.id.mAskGovernmentName).setOnClickListener(v->mAskGovernment.performClick());

        return headerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AssistPlayer.get().setReceiverGroup(mReceiverGroup);
        attachList();
        AssistPlayer.get().resume();
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Does nothing until initView has built mAdapter. Removes gesture_cover, turns the top
     * controller off, reattaches list playback when play logic exists, and stops the shared player
     * when BaseApplication reports nothing playing.
     */
    private void attachList() {
        if (mAdapter != null) {
            mReceiverGroup.removeReceiver("gesture_cover");
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
            if(mAdapter.getListPlayLogic()!=null)
                mAdapter.getListPlayLogic().attachPlay();
            if (!BaseApplication.getInstance().isPlaying()){
                AssistPlayer.get().stop();
            }
        }
    }

}
