/*
 * Shows the stored user's avatar and name, and switches between three list fragments from the tab
 * row. The user info page is opened for a result. A logout code from it closes this page, any
 * other positive code reloads the header, and positive codes are passed on to this activity's own
 * caller.
 */
package cmj.app_mine.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.util.GlideAppUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

// 个人中心：用户信息页的返回码原样交回（257 退出登录时一并关闭）；下方列表：活动、动态、点赞
@RouteNode(path = "/userdynamic", desc = "个人中心")
public class UserCenterActivity extends BaseActivity {

    /**
     * Matches the result from the user info page in onActivityResult.
     */
    private static final int REQUEST_CODE = 255;
    private static final int LOGOUT_RESULT_CODE = 257;
    private ImageView mUserHeader;
    private TextView mUserName;
    private ViewGroup mTabs;
    /**
     * One fragment slot per tab, filled on first selection and kept after that.
     */
    private final UserDynamicFragment[] mFragments = new UserDynamicFragment[3];
    /**
     * Index of the visible fragment; -1 means none yet, so nothing is hidden on the first
     * showList.
     */
    private int mShown = -1;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_center;
    }

    @Override
    public void initView() {
        mUserHeader = findViewById(R.id.mUserHeader);
        mUserName = findViewById(R.id.mUserName);
        mUserHeader.setOnClickListener(v -> openUserMessage());
        mUserName.setOnClickListener(v -> openUserMessage());
        mTabs = findViewById(R.id.mine_center_tabs);
        // The tab order in the layout gives the list index, and so the type, index + 1.
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            final int index = i;
            mTabs.getChildAt(i).setOnClickListener(v -> showList(index));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showUser();
        // Opens on the first list, which has type 1.
        showList(0);
    }

    private void openUserMessage() {
        // Opened for a result so that changes made on that page come back to onActivityResult.
        UIRouter.getInstance().openUri(this, "zzpublish://mine/usermessage", null, REQUEST_CODE);
    }

    private void showUser() {
        GetMemberMessageResult user = BaseApplication.getInstance().getUserData();
        GlideAppUtil.glideRound(this, user.getHeadimg(), mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
        mUserName.setText(user.getLocke());
    }

    // 第 index 个列表（类型 index + 1），首次显示时创建
    private void showList(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides rather than removes, so each list keeps its loaded data between switches.
        if (mShown >= 0) transaction.hide(mFragments[mShown]);
        if (mFragments[index] == null) {
            mFragments[index] = UserDynamicFragment.newsInstance(index + 1);
            transaction.add(R.id.mine_center_content, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commit();
        mShown = index;
        // Every child of the tab row must be a TextView, or this cast fails; the selected tab is
        // tinted red and the others dark grey.
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#F25A5A") : Color.parseColor("#333333"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only positive custom codes count, so RESULT_CANCELED (0) and RESULT_OK (-1) are ignored.
        if (requestCode == REQUEST_CODE && resultCode > 0) {
            // Set before the logout check, so the caller also receives the logout code.
            setResult(resultCode);
            if (resultCode == LOGOUT_RESULT_CODE) {
                finish();
            } else {
                // Any other positive code means the user data may have changed, so the header is
                // reloaded.
                showUser();
            }
        }
    }
}
