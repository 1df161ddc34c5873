/*
 * Shows three order entries, each an included layout with its own title and icon, and opens the
 * matching order list when one is tapped. initView collects the title and icon views in a fixed
 * order and attaches the click handlers. initData then fills those views by index from mNamesStr
 * and mIconsInt, so the order in initView must match the arrays.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.util.ActivityUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

@RouteNode(path = "/order", desc = "我的订单")
public class UserOrderActivity extends BaseActivity {

    /**
     * Filled in initView in the same order as mNamesStr and mIconsInt; initData pairs the views
     * with the arrays by index.
     */
    private List<TextView> mNames = new ArrayList<>();
    private List<ImageView> mIcons = new ArrayList<>();
    private String[] mNamesStr = {"商城订单", "拼团订单", "金币订单"};
    private int[] mIconsInt = {R.drawable.wo_dingdan01, R.drawable.wo_dingdan02, R.drawable.wo_dingdan03};


    @Override
    public void initData(Bundle savedInstanceState) {
        //为各入口设置名称和图标
        for (int i = 0; i < mNames.size(); i++) {
            mNames.get(i).setText(mNamesStr[i]);
        }

        for (int i = 0; i < mIcons.size(); i++) {
            mIcons.get(i).setImageResource(mIconsInt[i]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_order;
    }

    private View mMallLayout;
    private View mTeamworkLayout;
    private View mGlodLayout;

    @Override
    public void initView() {
        mMallLayout = findViewById(R.id.mMallLayout);
        mTeamworkLayout = findViewById(R.id.mTeamworkLayout);
        mGlodLayout = findViewById(R.id.mGlodLayout);
        // Clearing first keeps each list at three entries if initView runs again, so indexes still
        // line up with the arrays.
        mNames.clear();
        mNames.add(mMallLayout.findViewById(R.id.mTitle));
        mNames.add(mTeamworkLayout.findViewById(R.id.mTitle));
        mNames.add(mGlodLayout.findViewById(R.id.mTitle));


        mIcons.clear();
        mIcons.add(mMallLayout.findViewById(R.id.mIcon));
        mIcons.add(mTeamworkLayout.findViewById(R.id.mIcon));
        mIcons.add(mGlodLayout.findViewById(R.id.mIcon));


        mMallLayout.setOnClickListener(v ->
                //跳转订单列表页面
                UIRouter.getInstance().openUri(this, "zzpublish://mall/productorder", null));

        mTeamworkLayout.setOnClickListener(v ->
                UIRouter.getInstance().openUri(this, "zzpublish://mall/collageorder", null));

        // The first two entries open routed pages, while this one starts MineGoldOrderListActivity
        // directly.
        mGlodLayout.setOnClickListener(v ->
                //跳转金币订单页面
                ActivityUtil.startActivity(MineGoldOrderListActivity.class));
    }
}
