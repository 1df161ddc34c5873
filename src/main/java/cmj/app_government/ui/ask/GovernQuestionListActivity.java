/*
 * Shows a paged list of questions with pull-to-refresh, load-more and a floating ask button. The
 * presenter arrives through setPresenter, which binds it. Refresh requests page 1 and load-more
 * requests the next page. updateActiveList then rebuilds or extends lists, which also backs the
 * adapter, so a click position maps directly to a question. Tapping a question opens its detail
 * page through a router URI built from its qid. The ask button opens GovernQuestionUpdateActivity
 * and is hidden while the list is flinging.
 */
package cmj.app_government.ui.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cmj.app_government.R;
import cmj.app_government.adapter.InsQuestionListAdapter;
import cmj.app_government.mvp.contract.GovernQuestionContract;
import cmj.app_government.mvp.presenter.GovernQuestionPresenter;
import cmj.app_government.util.SimpleDividerItemDecoration;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * desc：提问列表
 */
@RouteNode(path = "/govern_ask")
public class GovernQuestionListActivity extends BaseActivity implements GovernQuestionContract.View {

    private RecyclerView recyclerView;
    private InsQuestionListAdapter adapter;
    /**
     * Backing list handed to the adapter. The click handler looks questions up here by position,
     * so it must stay in step with the adapter rows.
     */
    private List<GetGovernInsQuestionResult> lists;
    private RefreshLayout mRefreshLayout;
    /**
     * Page number of the latest request: 1 on refresh, pre-incremented on each load-more.
     */
    private int pageIndex = 1;
    private GovernQuestionContract.Presenter presenter;
    private ImageView iv_ask;

    @Override
    public void initData(Bundle bundle) {
        new GovernQuestionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_question;
    }

    @Override
    public void initView() {
        lists = new ArrayList<>();
        iv_ask = findViewById(R.id.govern_question_ask);
        mRefreshLayout = findViewById(R.id.govern_question_mRefreshLayout);

        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                pageIndex = 1;
                // Unlike the first load, which comes from bindPresenter, refresh asks for page 1
                // directly.
                presenter.requestData(pageIndex);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });

        adapter = new InsQuestionListAdapter(lists);
        recyclerView = findViewById(R.id.govern_question_mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider thickness is 1dp, converted to pixels for this device.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, DeviceUtils.dp2px(this.getContext(), 1)));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(() -> presenter.requestData(++pageIndex), recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The question's qid is sent as the pid query parameter of the detail URI.
            UIRouter.getInstance().openUri(GovernQuestionListActivity.this, "zzpublish://government/govern_question_detial?pid=" + lists.get(position).getQid(), null);
        });

        iv_ask.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), GovernQuestionUpdateActivity.class));
        });

        // 列表惯性滑动时隐藏提问按钮
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SCROLL_STATE_SETTLING is a fling. Any other state, such as idle or dragging,
                // brings the button back.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (iv_ask.getVisibility() == View.VISIBLE) {
                        iv_ask.setVisibility(View.GONE);
                    }
                } else {
                    if (iv_ask.getVisibility() == View.GONE) {
                        iv_ask.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void updateActiveList() {
        // The first page replaces earlier results; later pages are added through the adapter,
        // whose data is lists.
        if (pageIndex == 1) {
            lists.clear();
            lists.addAll(presenter.getActiveListData());
        }

        // Counts the page that was just received.
        int size = presenter.getActiveListData().size();
        adapter.loadMoreComplete();

        // A page of fewer than 20 items ends paging with the "no more" footer.
        if (size < 20) {
            adapter.loadMoreEnd(false);
        }

        if (pageIndex == 1) {
            mRefreshLayout.refreshComplete(true);
            adapter.setNewData(lists);
            // When the first page does not fill the screen, load-more is turned off so it does not
            // trigger on its own.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(presenter.getActiveListData());
        }
    }

    @Override
    public void getEmptyData() {
        // Only the refresh indicator is stopped; the list and the load-more state are left as they
        // are.
        mRefreshLayout.refreshComplete(true);
    }


    @Override
    public void setPresenter(GovernQuestionContract.Presenter presenter) {
        this.presenter = presenter;
        // Binding at assignment time starts the first load as soon as the presenter attaches.
        this.presenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int type) {
        // Returning null means the activity supplies no status layout of its own.
        return null;
    }
}
