/*
 * Shows the signed-in user's profile from the user data cached in BaseApplication and lets the
 * user change it or sign out. Header, name and phone are edited on other screens opened with
 * REQUEST_CODE. onActivityResult applies each returned value to the views and writes it back to
 * the cached data. Sex changes go from NotifySexDialog to the presenter. On closing, finish
 * reports PHOTO_RESULT_CODE to the caller when header or name changed, while sign-out reports
 * NAME_RESULT_CODE instead.
 */
package cmj.app_mine.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.contract.UserMessageContract;
import cmj.app_mine.dialog.NotifySexDialog;
import cmj.app_mine.prensenter.UserMessagePresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.util.GlideAppUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@RouteNode(path = "/usermessage", desc = "用户信息页")
public class UserMessageActivity extends BaseActivity implements UserMessageContract.View {
    //启动码
    private static final int REQUEST_CODE = 255;
    public static final String SP_KEY = "USER_MESSAGE_TIME";

    //返回码
    public static final int PHOTO_RESULT_CODE = 256;
    /**
     * onActivityResult reads the new value from the extra whose key pairs with the result code
     * just above it.
     */
    public static final String PHOTO_RESULT_VALUE = "photo";

    public static final int NAME_RESULT_CODE = 257;
    public static final String NAME_RESULT_VALUE = "name";

    public static final int PHONE_RESULT_CODE = 258;
    public static final String PHONE_RESULT_VALUE = "phone";
    private ImageView mUserHeader;
    private TextView mUserName;
    private TextView mUserSex;
    private TextView mUserTel;
    private TextView mUserChangePW;
    private TextView mUserShare;
    private ImageView mUserIdentity;
    private ImageView mUserLevel;
    private TextView mLevelStr;

    private UserMessageContract.Presenter mPresenter;
    private ShareDialog dialog;
    private NotifySexDialog mDialog;
    /**
     * Set when the header or name is edited here; finish turns it into a PHOTO_RESULT_CODE result
     * for the caller.
     */
    private boolean isUserChange = false;

    @Override
    @SuppressLint("SetTextI18n")
    public void initData(Bundle savedInstanceState) {
        GetMemberMessageResult data = BaseApplication.getInstance().getUserData();
        GlideAppUtil.glideRound(this, data.getHeadimg(), mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
        updateUserName(data.getLocke());
        // A sex of 1 shows as male and any other value as female; the sex dialog below uses the
        // same rule.
        updateSexView(data.getSex() == 1 ? "男" : "女");
        updatePhone(data.getAccount());
        mLevelStr.setText("Lv" + data.getGlevel());
        // Badges step every five levels: 5 or less uses the first, 6 to 10 the second, and so on,
        // with anything above 25 on the last. Level 12, for example, fails the first two tests and
        // takes the third badge.
        if (data.getGlevel() <= 5) {
            mUserLevel.setImageResource(R.drawable.mine_level_str_0);
        } else if (data.getGlevel() <= 10) {
            mUserLevel.setImageResource(R.drawable.mine_level_str_1);
        } else if (data.getGlevel() <= 15) {
            mUserLevel.setImageResource(R.drawable.mine_level_str_2);
        } else if (data.getGlevel() <= 20) {
            mUserLevel.setImageResource(R.drawable.mine_level_str_3);
        } else if (data.getGlevel() <= 25) {
            mUserLevel.setImageResource(R.drawable.mine_level_str_4);
        } else {
            mUserLevel.setImageResource(R.drawable.mine_level_str_5);
        }
        mUserShare.setText(data.getReferralcode());
        // The instance is not kept here; mPresenter is assigned only in setPresenter.
        new UserMessagePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_message;
    }

    @Override
    public void initView() {
        //初始化布局
        mUserHeader = findViewById(R.id.mUserHeader);
        mUserName = findViewById(R.id.mUserName);
        mUserSex = findViewById(R.id.mUserSex);
        mUserTel = findViewById(R.id.mUserTel);
        mUserChangePW = findViewById(R.id.mUserChangePW);
        mUserShare = findViewById(R.id.mUserShare);
        mUserIdentity = findViewById(R.id.mUserIdentity);
        mUserLevel = findViewById(R.id.mUserLevel);
        mLevelStr = findViewById(R.id.mLevelStr);

        // The share dialog is built once and reused. If encoding the name throws, dialog stays
        // null and the next tap tries again.
        findViewById(R.id.mShareBtn).setOnClickListener(v -> {
            if (dialog == null) {
                String url = BaseApplication.getInstance().getUserData().getReferralurl();
                try {
                    // The title starts with the masked phone text already shown in mUserTel. The
                    // link joins its parameters with & when the referral URL already holds a ?,
                    // otherwise with ?. The user name is URL-encoded as UTF-8 so spaces and
                    // non-ASCII characters survive in the query.
                    dialog = ShareDialog.newsIntent(
                            new ShareData(mUserTel.getText() + "邀请您玩转" + getResources().getString(R.string.appname) + "客户端",
                                    "我正在这里浏览最新有趣的新闻，完成每日任务还能赚金币兑换礼品，快来加入吧！",
                                    "",
                                    url + (url != null && url.contains("?") ? "&" : "?") +
                                            "yqcode=" + BaseApplication.getInstance().getUserData().getReferralcode() +
                                            "&username=" + URLEncoder.encode(BaseApplication.getInstance().getUserData().getLocke(), "UTF-8")));
                    dialog.show(getFragmentManager(), getLocalClassName());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                dialog.show(getFragmentManager(), getLocalClassName());
            }
        });

        // Clears session cookies used by web views and syncs them before the cached user data is
        // dropped.
        findViewById(R.id.mUserExit).setOnClickListener(v -> {
            //释放webview登陆信息
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            //退出清空本地用户信息
            BaseApplication.getInstance().removeUserData();
            // Cleared so the finish override does not replace NAME_RESULT_CODE with
            // PHOTO_RESULT_CODE.
            isUserChange = false;
            setResult(NAME_RESULT_CODE);
            finish();
        });

        // Header, name and phone editors are opened with REQUEST_CODE so their results reach
        // onActivityResult. The password and level pages are opened without a request code and
        // return nothing here.
        mUserHeader.setOnClickListener(v -> //跳转修改用户头像页
                UIRouter.getInstance().openUri(this, "zzpublish://mine/scanheader", null, REQUEST_CODE)
        );
        mUserName.setOnClickListener(v -> //跳转修改用户名页
                UIRouter.getInstance().openUri(this, "zzpublish://mine/modifyusername", null, REQUEST_CODE));

        mUserSex.setOnClickListener(v -> {//修改用户性别
            // The dialog and its two listeners are created only on the first tap; later taps
            // reshow the same instance.
            if (mDialog == null) {
                mDialog = new NotifySexDialog();
                mDialog.show(getFragmentManager(), UserMessageActivity.class.getSimpleName());
                mDialog.choiceMaleClickListener(view -> {
                    // Choosing the sex the user already has shows a tip instead of sending a
                    // request. Male sends 1 and female sends 0, matching the rule that 1 means
                    // male in initData.
                    if (BaseApplication.getInstance().getUserData().getSex() != 1) {
                        mDialog.dismiss();
                        mPresenter.updateSex(1);
                    } else {
                        showToastTips("无效更改");
                    }
                });
                mDialog.choiceFemaleClickListener(view -> {
                    if (BaseApplication.getInstance().getUserData().getSex() == 1) {
                        mDialog.dismiss();
                        mPresenter.updateSex(0);
                    } else {
                        showToastTips("无效更改");
                    }
                });
            } else {
                mDialog.show(getFragmentManager(), UserMessageActivity.class.getSimpleName());
            }
        });

        mUserTel.setOnClickListener(v -> //跳转修改手机页
                UIRouter.getInstance().openUri(this, "zzpublish://mine/modifyphone", null, REQUEST_CODE));
        mUserChangePW.setOnClickListener(v -> //跳转修改密码页
                UIRouter.getInstance().openUri(this, "zzpublish://mine/modifypassword", null));

        mUserLevel.setOnClickListener(v -> {
            //跳转用户等级页面
            UIRouter.getInstance().openUri(this, "zzpublish://mine/userlevel", null);
        });
    }

    @Override
    public void setPresenter(UserMessageContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public void updateSexView(String sex) {
        mUserSex.setText(sex);
    }

    @Override
    public void updateUserName(String name) {
        // An empty or null name leaves the previous text in place.
        if (!TextUtils.isEmpty(name))
            mUserName.setText(name);
    }

    @Override
    public void updatePhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7, hiding the four in
            // between: 12345678901 becomes 123****8901.
            String tel = phone.substring(0, 3) + "****" + phone.substring(7);
            mUserTel.setText(tel);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode > 0 admits only the custom codes, since RESULT_OK is -1 and RESULT_CANCELED
        // is 0.
        if (requestCode == REQUEST_CODE && resultCode > 0) {
            String value;
            // The cached user object is edited in place and stored again after the switch, even
            // when the code matches no case.
            GetMemberMessageResult result = BaseApplication.getInstance().getUserData();
            switch (resultCode) {
                //修改头像
                case PHOTO_RESULT_CODE:
                    //修改头像
                    value = data.getStringExtra(PHOTO_RESULT_VALUE);
                    GlideAppUtil.glideRound(this, value, mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
                    result.setHeadimg(value);
                    //标记用户信息改变
                    isUserChange = true;
                    break;
                case NAME_RESULT_CODE:
                    //修改用户名
                    value = data.getStringExtra(NAME_RESULT_VALUE);
                    updateUserName(value);
                    result.setLocke(value);
                    //标记用户信息改变
                    isUserChange = true;
                    break;
                // A phone change updates the view and cached data but does not set isUserChange,
                // so on its own it makes finish report no result.
                case PHONE_RESULT_CODE:
                    //修改手机
                    value = data.getStringExtra(PHONE_RESULT_VALUE);
                    updatePhone(value);
                    result.setAccount(value);
                    break;
            }
            //修改成功后更改用户信息
            BaseApplication.getInstance().setUserData(result);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends back presses through the finish override so the result code is still set.
        finish();
    }

    @Override
    public void finish() {
        if (isUserChange)
            setResult(PHOTO_RESULT_CODE);
        super.finish();
    }

    @Override
    public View getStatueLayout(int status) {
        return null;
    }
}
