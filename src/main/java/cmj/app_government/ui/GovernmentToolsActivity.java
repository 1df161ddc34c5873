/*
 * Hosts one government feature screen, picked by the routed type value. initData sets the header
 * title and adds the matching fragment into R.id.mContent. It uses the views looked up in
 * initView, so it depends on initView having already run. Type 4 also shows an add button that
 * opens the institution list.
 */
package cmj.app_government.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cmj.app_government.R;
import cmj.app_government.ui.fragment.HomeInfoFragment;
import cmj.app_government.ui.ins.AllInstitutionListActivity;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.weight.TopHeadView;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path = "/governmenttools")
public class GovernmentToolsActivity extends BaseActivity {

    private TopHeadView mTopHeadView;
    @Autowired
    int type = 0;
    private TextView mAddGovernment;

    @Override
    public void initData(Bundle bundle) {
        switch (type) {
            case 0://政务信息
                mTopHeadView.setTitle("郑州政情");
                addOrShowFragment(new GovernSituationFragment());
                break;
            case 1://政务发布
                mTopHeadView.setTitle("权威发布");
                addOrShowFragment(new GovernmentPublishFragment());
                break;
            case 2://县区职能
                mTopHeadView.setTitle("县区政务");
                addOrShowFragment(new GovernmentAffairsFrament());
                break;
            // Type 4 is the only case that shows mAddGovernment. Types other than 0, 1, 2 and 4
            // set no title and add no fragment.
            case 4:
                mTopHeadView.setTitle("郑州号");
                mAddGovernment.setVisibility(View.VISIBLE);
                mAddGovernment.setOnClickListener(v -> {
                    Bundle extras = new Bundle();
                    // ALL_INS_CLASS 0 is passed in the extras bundle to
                    // AllInstitutionListActivity.
                    extras.putInt("ALL_INS_CLASS", 0);
                    Intent intent = new Intent(GovernmentToolsActivity.this, AllInstitutionListActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                });
                addOrShowFragment(new HomeInfoFragment());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_tools;
    }

    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);
        mAddGovernment = findViewById(R.id.mAddGovernment);
    }

    private void addOrShowFragment(Fragment showFragment) {
        // A null fragment is ignored, so no empty transaction is committed.
        if (showFragment == null)
            return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Flushes transactions already queued on the manager before this one is committed.
        getSupportFragmentManager().executePendingTransactions();
        // Each fragment is tagged with the activity's local class name.
        transaction.add(R.id.mContent, showFragment, getLocalClassName()).commit();
    }
}
