/*
 * Shows the question list for one agid in a RecyclerView. The agid travels in the fragment
 * arguments and a presenter is made for it; loading starts when setPresenter binds that presenter.
 * The presenter then calls updateActiveList or getEmptyData, which refresh the adapter and post a
 * MsgEvent with request 1004. A bus subscription made in initView and disposed in onDestroyView
 * reloads from page 1 when a matching 1003 event arrives.
 */
package cmj.app_government.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cmj.app_government.R;
import cmj.app_government.adapter.InsQuestionListAdapter;
import cmj.app_government.bus.MsgEvent;
import cmj.app_government.bus.RxBus;
import cmj.app_government.mvp.contract.InsQuestionListContract;
import cmj.app_government.mvp.presenter.InsQuestionListPresenter;
import cmj.app_government.util.SimpleDividerItemDecoration;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.util.DeviceUtils;

import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class InsQuestionListFragment extends BaseFragment implements InsQuestionListContract.View {

    private InsQuestionListContract.Presenter presenter;
    private int agid;
    private RecyclerView recyclerView;
    private List<GetGovernInsQuestionResult> lists;
    private InsQuestionListAdapter adapter;
    private int pageIndex = 1;
    private Disposable disposable;

    /**
     * Keeping agid in the arguments lets initData read it back after the fragment is recreated;
     * initData needs these arguments to exist.
     */
    public static InsQuestionListFragment getInstance(int agid) {
        InsQuestionListFragment fragment = new InsQuestionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CLASS_Q_AGID_DATA", agid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        agid = getArguments().getInt("CLASS_Q_AGID_DATA");
        // The presenter object is not kept here; the field is filled only by setPresenter.
        new InsQuestionListPresenter(this, agid);
    }

    @Override
    public View getStatueLayout(int statue) {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.govern_base_recycler;
    }

    @Override
    public void initView() {
        lists = new ArrayList<>();
        adapter = new InsQuestionListAdapter(lists);
        recyclerView = contentView.findViewById(R.id.g_base_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new
                SimpleDividerItemDecoration(getActivity(), DeviceUtils.dp2px(getContext(), 1)));
        adapter.bindToRecyclerView(recyclerView);
        // position indexes lists, which is the adapter's data after setNewData, so the clicked
        // row's qid goes into the route.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //执行activity跳转
            UIRouter.getInstance().openUri(getContext(),
                    "zzpublish://government/govern_question_detial?pid=" + lists.get(position).getQid(), null);
        });
        setRxBusGetData();
    }

    @Override
    public void updateActiveList() {
        // Page 1 starts from an empty list so a reload does not stack on old rows.
        if (pageIndex == 1) {
            lists.clear();
        }
        lists.addAll(presenter.getActiveListData());
        int pageCount = lists != null ? lists.size() : 0;
        adapter.loadMoreComplete();
        // Fewer than 20 rows held ends paging; e.g. 12 rows on page 1 gives 12 < 20, so load-more
        // is ended.
        if (pageCount < 20) {
            adapter.loadMoreEnd(false);
        }
        if (pageIndex == 1) {
            adapter.setNewData(lists);
            adapter.disableLoadMoreIfNotFullPage();
            RxBus.get().post(new MsgEvent(1004, 0, ""));
        } else if (pageCount > 1) {
            adapter.addData(presenter.getActiveListData());
        }
    }

    @Override
    public void getEmptyData() {
        RxBus.get().post(new MsgEvent(1004, 0, ""));
    }

    @Override
    public void setPresenter(InsQuestionListContract.Presenter presenter) {
        this.presenter = presenter;
        // Binding here starts the first load as soon as the presenter is attached.
        this.presenter.bindPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Each time the fragment is shown again, the status layout is set on the list and the
            // loading state is shown.
            initStatusLayout(recyclerView);
            showLoadingState();
        }
    }

    /**
     * Only message code 3 is handled, switching to the empty state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    showEmptyState();
                    break;
            }
        }
    };

    private void setRxBusGetData() {
        disposable = RxBus.get().toFlowable(MsgEvent.class).subscribe(result -> {
            // Only events with request 1003, this fragment's agid as type and data 1 trigger a
            // reload from page 1.
            if (result.getRequest() == 1003 &&
                    result.getType() == agid &&
                    (int) result.getData() == 1) {
                pageIndex = 1;
                presenter.bindPresenter();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView subscribes again when the view is created anew.
        disposable.dispose();
    }
}
