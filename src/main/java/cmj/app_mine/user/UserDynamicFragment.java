/*
 * Shows one of the user's paged lists in a pull-to-refresh RecyclerView, with the list kind chosen
 * by the "data" argument. initView reads that argument into type and picks the empty-state image
 * and message. initData then builds the adapter for that type, wires refresh and load-more to the
 * presenter, and creates UserDynamicPresenter. The presenter is attached back through
 * setPresenter. After a page is fetched, updateListView reads the presenter's list and either
 * replaces or appends adapter data depending on index, while item taps are routed by the item's
 * conntype to other screens.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cmj.app_mine.R;
import cmj.app_mine.adapter.UserDynamicAdapter;
import cmj.app_mine.contract.UserDynamicContract;
import cmj.app_mine.prensenter.UserDynamicPresenter;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetUserDynamicResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.weight.divider.RecycleViewDivider;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;
import cmj.baselibrary.weight.statuslayoutmanager.OnStatusChildClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class UserDynamicFragment extends BaseFragment implements UserDynamicContract.View {

    /**
     * List kind read from the "data" argument in initView. 1 selects the active item layout and
     * the first empty state, 2 the second empty state, and any other value the third.
     */
    private int type;
    /**
     * Page number of the latest request. Refresh resets it to 1 and load-more raises it before
     * asking, so updateListView can tell a first page (replace) from a later one (append).
     */
    private int index = 1;
    private RefreshLayout mRL;
    private RecyclerView mRecyclerView;

    private UserDynamicAdapter mAdapter;
    private UserDynamicContract.Presenter mPresenter;

    /**
     * Stores the list kind under "data". initView reads it back and uses 1 when it is absent.
     */
    public static UserDynamicFragment newsInstance(int data) {
        UserDynamicFragment fragment = new UserDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on initView having already set type and mRecyclerView. If this ran first, type
        // would still be 0 and the dynamic item layout would be chosen.
        mAdapter = new UserDynamicAdapter(type, type == 1 ? R.layout.mine_layout_user_active_item : R.layout.mine_layout_user_dynamic_item);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Pre-increments index so the request and the later updateListView both see the new page:
        // from page 1 the next load asks for page 2. The lambda reads mPresenter only when it
        // fires, so it can be registered before the presenter exists.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.requestDynamicData(++index), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetUserDynamicResult item = mAdapter.getItem(position);
            // Each conntype picks a target and which id to pass. 1 uses connid; 6, 7, 9, 10, 13,
            // 14, 15 and 17 use listid; 12 and 16 pass both; 2 to 4 open a web page on activeurl.
            // Any value not listed, such as 8 or 11, does nothing.
            switch (item.getConntype()) {
                case 1:
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://square/showdetail?showid=" + item.getConnid(), null);
                    break;
                case 2:
                case 3:
                case 4:
                    Bundle bundle = new Bundle();
                    // The web page receives its URL as a WebMessage serialised to JSON under the
                    // "message" key.
                    bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(item.getActiveurl(), true)));
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://app/ZXWebViewVC", bundle);
                    break;
                case 5:
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://news/reportdetails?reportid=" + item.getConnid(), null);
                    break;
                case 7:
                case 14:
                case 17:
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://square/showdetail?showid=" + item.getListid(), null);
                    break;
                case 12:
                case 16:
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://news/AtlasDetailsVC?id=" + item.getConnid() + "&newsid=" + item.getListid(), null);
                    break;
                case 6:
                case 13:
                case 15:
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://news/NewsDetailsVC?newsid=" + item.getListid(), null);
                    break;
                case 9:
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://news/reportdetails?reportid=" + item.getListid(), null);
                    break;
                case 10:
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://government/goverment_info_dal?infoid=" + item.getListid(), null);
                    break;
                default:
                    break;
            }
        });
        mRL.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(final boolean isRefresh) {
                // Going back to page 1 makes updateListView replace the adapter's data instead of
                // appending to it.
                index = 1;
                mPresenter.requestDynamicData(index);
            }

            @Override
            public void onRefreshComplete(boolean isRefreshSuccessful) {
            }
        });
        // The instance is not kept here; mPresenter is assigned only in setPresenter.
        new UserDynamicPresenter(this, type);

    }

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_public_list;
    }

    @Override
    public void initView() {
        mRL = contentView.findViewById(R.id.mRefreshLayout);
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.base_cccccc), true, false));
        // Read here rather than in initData, because the empty-state image and message below
        // already depend on it.
        type = getArguments().getInt("data", 1);
        initStatusLayout(mRecyclerView,
                type == 1 ? R.drawable.wo_wuhuodong : (type == 2 ? R.drawable.wo_wudongtai : R.drawable.wo_wudianzan),
                type == 1 ? "您还没有参加任何活动~" : (type == 2 ? "您还没有添加任何动态~" : "您还没有点赞任何内容~"),
                new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                    }
                });

        // The loading state stays until updateListView shows either the list or the empty state.
        showLoadingState();
    }

    @Override
    public void setPresenter(UserDynamicContract.Presenter presenter) {
        this.mPresenter = presenter;
        // bindPresenter runs as soon as the presenter is attached, before any refresh or load-more
        // can call it.
        this.mPresenter.bindPresenter();
    }

    @Override
    public void updateListView() {
        // A null list counts as size 0, so it takes the empty branch on page 1 and the
        // loadMoreComplete branch on later pages; either way it also ends load-more below.
        List<GetUserDynamicResult> listData = mPresenter.getListData();
        int size = 0;
        if (listData != null) {
            size = listData.size();
        }

        if (index == 1) {
            mAdapter.setNewData(listData);
            mRL.refreshComplete(true);
            // An empty first page also disables pull-to-refresh. The empty state is posted so it
            // is shown after the RecyclerView's current pass rather than during setNewData.
            if (size == 0) {
                mRL.refreshComplete(true);
                mRL.setDisableRefresh(true);
                mRecyclerView.post(this::showEmptyState);
            } else {
                showSuccessLayout();
            }
        } else {
            // 更多数据
            if (size > 0)
                mAdapter.addData(listData);
            else
                mAdapter.loadMoreComplete();
        }
        // 如果数据小于分页数量，则说明加载完毕
        if (size < BaseConstant.PAGER_SIZE) mAdapter.loadMoreEnd(false);
    }

    @Override
    public View getStatueLayout(int status) {
        return null;
    }
}
