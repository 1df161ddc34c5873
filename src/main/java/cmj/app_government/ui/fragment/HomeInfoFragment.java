/*
 * Paged list of info items with pull-to-refresh and load-more. index tracks the current page:
 * refresh resets it to 1, load-more increments it, and requestData sends that page. updateList
 * then replaces the rows for page 1 or appends them for later pages. It stops load-more once a
 * page comes back short. Tapping a row opens the detail route with that row's infoid.
 */
package cmj.app_government.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cmj.app_government.R;
import cmj.app_government.adapter.HomeInfoListAdapter;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetGovernInfoList;
import cmj.baselibrary.data.result.GetGovernInfoResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class HomeInfoFragment extends BaseFragment {

    private RefreshLayout mRefreshLayout;
    private HomeInfoListAdapter mAdapter;
    private final ReqGetGovernInfoList mReq = new ReqGetGovernInfoList();
    /**
     * Page of the latest request. updateList reads it to choose between replacing and appending,
     * so it must be set before requestData runs.
     */
    private int index = 1;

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
                // Resetting index before the call makes the reply replace the list instead of
                // appending to it.
                requestData(index = 1);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HomeInfoListAdapter();
        mAdapter.setLoadMoreView(new MLoadMoreView());
        mAdapter.bindToRecyclerView(recyclerView);
        // Pre-increment: from index 1, the first load-more asks for page 2.
        mAdapter.setOnLoadMoreListener(() -> requestData(++index), recyclerView);
        // The tapped row's infoid goes into the query string of the detail route.
        mAdapter.setOnItemClickListener((adapter, view, position) -> UIRouter.getInstance().openUri(mActivity,
                "zzpublish://government/goverment_info_dal?infoid=" + mAdapter.getItem(position).infoid, null));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        requestData(index);
    }

    private void requestData(int page) {
        mReq.pageindex = page;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernInfoList(mReq,
                new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetGovernInfoResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetGovernInfoResult> result) {
                        updateList(result);
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult data) {
                        // A failed request is handled like an empty page, so the refresh and
                        // load-more indicators still finish.
                        if (!data.isSuccessRequest()) updateList(null);
                    }
                }));
    }

    // 不足 10 条为最后一页；第 1 页替换列表，之后的页追加
    private void updateList(List<GetGovernInfoResult> data) {
        int size = data != null ? data.size() : 0;
        // The loading footer is cleared first. A short page, such as 7 rows against a page size of
        // 10, then also marks the end of the list.
        mAdapter.loadMoreComplete();
        if (size < BaseConstant.PAGER_SIZE) mAdapter.loadMoreEnd(false);
        if (index == 1) {
            mRefreshLayout.refreshComplete(true);
            // setNewData with null, after a failed first page, leaves the list empty.
            mAdapter.setNewData(data);
            // Keeps load-more from firing when page 1 does not fill the screen.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else if (size > 0) {
            mAdapter.addData(data);
        }
    }
}
