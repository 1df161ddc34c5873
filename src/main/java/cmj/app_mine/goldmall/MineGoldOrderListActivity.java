/*
 * Lists the current user's gold orders. initView sets the title and binds an empty adapter to the
 * list. initData then requests the orders for the current user id, and the callback either shows a
 * failure message or puts the rows into that adapter. Each row shows the goods name, the time and
 * the gold spent.
 */
package cmj.app_mine.goldmall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqOrederCommon;
import cmj.baselibrary.data.result.GetGoldOrderListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.weight.TopHeadView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MineGoldOrderListActivity extends BaseActivity {

    private BaseQuickAdapter<GetGoldOrderListResult, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_list;
    }

    @Override
    public void initView() {
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTitle("金币订单");
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the gold as a spend, so a gold value of 20 is shown as "-20金币".
        mAdapter = new BaseQuickAdapter<GetGoldOrderListResult, BaseViewHolder>(R.layout.mine_layout_gold_order_item) {
            @Override
            protected void convert(BaseViewHolder helper, GetGoldOrderListResult item) {
                helper.setText(R.id.mTitle, item.goodsname)
                        .setText(R.id.mine_item_time, item.addtime)
                        .setText(R.id.mine_item_content, "-" + item.gold + "金币");
            }
        };
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ReqOrederCommon req = new ReqOrederCommon();
        req.setUserid(BaseApplication.getInstance().getUserId_2());
        // mAdapter is read in the callback, so initView must already have created it when the
        // response arrives.
        ApiClient.getApiClientInstance(this).getGoldOrderList(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetGoldOrderListResult>() {
            @Override
            public void onProcessResultBean(BaseArrayResult data) {
                // Only failures produce a toast, carrying the server's message.
                if (!data.isSuccessRequest()) showToastTips(data.msg);
            }

            @Override
            public void onProcessResult(ArrayList<GetGoldOrderListResult> result) {
                // Replaces all rows at once; the list is not paged.
                mAdapter.setNewData(result);
            }
        }));
    }
}
