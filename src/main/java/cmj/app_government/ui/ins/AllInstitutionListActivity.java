/*
 * Screen for one class of institutions. A horizontal list of institutions sits above one
 * InsQuestionListFragment per picked institution, and those fragments are kept by tag and shown or
 * hidden. agid holds the selected institution. It drives the row highlight, the ask button's
 * extra, and the type of the reload events posted here.
 */
package cmj.app_government.ui.ins;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cmj.app_government.R;
import cmj.app_government.bus.MsgEvent;
import cmj.app_government.bus.RxBus;
import cmj.app_government.ui.ask.GovernQuestionUpdateActivity;
import cmj.app_government.ui.fragment.InsQuestionListFragment;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqGetInstitutionList;
import cmj.baselibrary.data.result.GetGovernInstitutionResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.weight.TopHeadView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

// 一类（"ALL_INS_CLASS"）的全部机构与所选机构的问政；下拉刷新发 1003 让列表重新加载，1004 结束刷新
public class AllInstitutionListActivity extends BaseActivity {

    private RefreshLayout mRefreshLayout;
    private BaseQuickAdapter<GetGovernInstitutionResult, BaseViewHolder> mInsAdapter;
    /**
     * Bus subscription made in initView and disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Holds the default 0 until the first pick.
     */
    private int agid;

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_all_institution;
    }

    @Override
    public void initView() {
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTitle("全部机构");
        findViewById(R.id.mAsk).setOnClickListener(v -> startActivity(
                new Intent(this, GovernQuestionUpdateActivity.class).putExtra(GovernQuestionUpdateActivity.AGID, agid)));
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                RxBus.get().post(new MsgEvent(1003, agid, 1));
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }
        });
        // Every MsgEvent reaches this subscriber, including the 1003 events this screen posts.
        // Only 1004 is acted on, whatever its type.
        mDisposable = RxBus.get().toFlowable(MsgEvent.class).subscribe(event -> {
            if (event.getRequest() == 1004) mRefreshLayout.refreshComplete(true);
        });
        RecyclerView insList = findViewById(R.id.mInsList);
        insList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mInsAdapter = new BaseQuickAdapter<GetGovernInstitutionResult, BaseViewHolder>(R.layout.govern_layout_institution_item) {
            @Override
            protected void convert(BaseViewHolder helper, GetGovernInstitutionResult item) {
                // The selected institution is drawn red and the others dark gray. pick calls
                // notifyDataSetChanged so the colours follow agid.
                helper.setText(R.id.mName, item.agname);
                ((TextView) helper.getView(R.id.mName)).setTextColor(item.agid == agid ? Color.RED : Color.DKGRAY);
            }
        };
        mInsAdapter.bindToRecyclerView(insList);
        mInsAdapter.setOnItemClickListener((adapter, view, position) -> pick(mInsAdapter.getItem(position).agid));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getInstitutionList(
                new ReqGetInstitutionList(getIntent().getIntExtra("ALL_INS_CLASS", 0)),
                new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetGovernInstitutionResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetGovernInstitutionResult> result) {
                        mInsAdapter.setNewData(result);
                        // The first institution is picked automatically. An empty list leaves
                        // nothing selected and adds no fragment.
                        if (result.size() > 0) pick(result.get(0).agid);
                    }
                }));
    }

    // 第一次选时新建列表，再选时显示已有的并让它重新加载
    private void pick(int id) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Looked up before agid changes, so the tag still names the previous institution's
        // fragment.
        Fragment current = manager.findFragmentByTag("ins" + agid);
        if (current != null) transaction.hide(current);
        // Changed between the two lookups: the hide uses the old id, and the show or add uses the
        // new one.
        agid = id;
        Fragment picked = manager.findFragmentByTag("ins" + id);
        // Tags are "ins" plus the id, e.g. ins12 for agid 12, so each institution gets at most one
        // fragment.
        if (picked == null) {
            transaction.add(R.id.mContent, InsQuestionListFragment.getInstance(id), "ins" + id);
        } else {
            transaction.show(picked);
        }
        // commitNow applies the change synchronously, so the fragment is attached and visible
        // before the reload event is posted.
        transaction.commitNow();
        // Only a reused fragment gets a reload event; a newly added one gets none here. Picking
        // the current institution again hides and reshows the same fragment and posts a reload.
        if (picked != null) RxBus.get().post(new MsgEvent(1003, id, 1));
        mInsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the subscriber from calling mRefreshLayout after the activity is gone.
        mDisposable.dispose();
        super.onDestroy();
    }
}
