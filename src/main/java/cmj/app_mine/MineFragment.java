/*
 * Runs the "mine" screen: a vertical RecyclerView lists entries from the presenter, under a header
 * holding login and register prompts, third-party login buttons, the user's avatar, name and
 * level, shortcut buttons, an unread-message badge and a day/night toggle. initData builds a
 * MinePresenter and then reads its list data through mPresenter, so the presenter must have
 * reached setPresenter by then. updateLoginState switches the header between its logged-out
 * prompts and the profile views. A third-party login result arrives in onSuccess and goes to the
 * presenter, and the message is kept for goBindingPhone. onActivityResult handles routes opened
 * with REQUEST_CODE and passes every result on to OtherLoginUtil.
 */
package cmj.app_mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.adapter.MineFragmentAdapter;
import cmj.app_mine.contract.MineContract;
import cmj.app_mine.data.MineData;
import cmj.app_mine.prensenter.MinePresenter;
import cmj.app_mine.user.BindingPhoneActivity;
import cmj.app_mine.user.SystemSetActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.common.BaseTranslucentActivity;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.data.result.OtherLoginMessage;
import cmj.baselibrary.dialog.CallPhoneDialog;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.OtherLoginUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.Collections;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements MineContract.View, OtherLoginUtil.OtherMessageListener {

    /**
     * Equals 255. The profile and notice routes open with it, and onActivityResult acts on result
     * codes 256, 257 and 34 only when the request code matches it.
     */
    private final static int REQUEST_CODE = 0xff;
    private MineFragmentAdapter mAdapter;
    private TextView mMineMessageNum;
    private ImageView mUserHeader;
    private TextView mMineLogin;
    private CheckedTextView mDayNight;
    private ImageView mMineHeaderLogin;
    private TextView mMineLoginSina;
    private TextView mMineLoginQQ;
    private TextView mMineLoginTip;
    private TextView mMineLoginWechat;                      //微信登陆
    private TextView mMineUserName;        //用户名
    private TextView mMineUserLevel;                      //用户等级
    private MineContract.Presenter mPresenter;
    /**
     * Stays null until the first WeChat, Sina or QQ click, which creates it and registers this
     * fragment as its listener. All three buttons then share the one instance.
     */
    private OtherLoginUtil otherLoginUtil;
    /**
     * Set in onSuccess and passed to BindingPhoneActivity by goBindingPhone.
     */
    private OtherLoginMessage msg;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_mine;
    }

    /**
     * Built on the first showCallDialog call that has a usable contact number, then reused on
     * later calls.
     */
    CallPhoneDialog callPhoneDialog;
    private RecyclerView mRecyclerView;

    @Override
    protected void onLoginStatusInvalidate(boolean isLogin) {
        // Delegates to updateLoginState, so a base-class login change refreshes the header the
        // same way the presenter does.
        updateLoginState(isLogin);
    }

    @Override
    public void initView() {
        // getHeaderView inflates against this RecyclerView, so the field must be assigned before
        // initData builds the header.
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }


    /**
     * Binds every header field and sets up its click listeners. It is called only from initData,
     * and updateLoginState, updateMineView and onActivityResult use the fields it assigns.
     */
    private View getHeaderView() {
        // Passing the RecyclerView with attach set to false gives the header the parent's layout
        // params without adding it. The adapter adds it later through addHeaderView.
        View headerView = getLayoutInflater().inflate(R.layout.mine_layout_mine_fragment_header, mRecyclerView, false);
        mDayNight = headerView.findViewById(R.id.mDayNight);
        //头像
        mUserHeader = headerView.findViewById(R.id.mUserHeader);
        mMineHeaderLogin = headerView.findViewById(R.id.mMineHeaderLogin);
        mMineLogin = headerView.findViewById(R.id.mMineLogin);
        mMineLoginTip = headerView.findViewById(R.id.mMineLoginTip);
        mMineLoginWechat = headerView.findViewById(R.id.mMineLoginWechat);
        mMineLoginSina = headerView.findViewById(R.id.mMineLoginSina);
        mMineLoginQQ = headerView.findViewById(R.id.mMineLoginQQ);
        //用户名
        mMineUserName = headerView.findViewById(R.id.mMineUserName);
        mMineUserLevel = headerView.findViewById(R.id.mMineUserLevel);
        mMineMessageNum = headerView.findViewById(R.id.mMineMessageNum);


        // Sets the toggle's first state from the application's night-mode flag; when checked, the
        // label reads "夜间".
        mDayNight.setChecked(BaseApplication.getInstance().isNightMode());
        mDayNight.setText(mDayNight.isChecked() ? "夜间" : "日间");
        mMineHeaderLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转登陆界面
                UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/login", null);

            }
        });

        mMineLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转登陆界面
                UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/login", null);
            }
        });
        mMineLoginTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转注册界面
                UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/register", null);

            }
        });

        mMineLoginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Creates the helper lazily; the Sina and QQ buttons repeat the same null check,
                // so whichever button is clicked first creates it.
                if (otherLoginUtil == null) {
                    otherLoginUtil = new OtherLoginUtil(mActivity);
                    otherLoginUtil.setOnOtherLoginListener(MineFragment.this);
                }
                otherLoginUtil.loginWechat();
                //微信登陆
            }
        });

        mMineLoginSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (otherLoginUtil == null) {
                    otherLoginUtil = new OtherLoginUtil(mActivity);
                    otherLoginUtil.setOnOtherLoginListener(MineFragment.this);
                }
                //新浪登陆
                otherLoginUtil.loginSina();
            }
        });

        mMineLoginQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (otherLoginUtil == null) {
                    otherLoginUtil = new OtherLoginUtil(mActivity);
                    otherLoginUtil.setOnOtherLoginListener(MineFragment.this);
                }
                //qq登陆
                otherLoginUtil.loginQQ();
            }
        });


        //跳转到自己的个人中心
        mUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens with REQUEST_CODE so that profile changes made there come back through
                // onActivityResult.
                UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/userdynamic", null, REQUEST_CODE);

            }
        });
        mMineUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/userdynamic", null, REQUEST_CODE);

            }
        });
        mMineUserLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/userdynamic", null, REQUEST_CODE);

            }
        });
        headerView.findViewById(R.id.mMineCollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的收藏
                if (AppUtils.handleLogin(mActivity)) {
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/usercollect", null);
                }

            }
        });
        headerView.findViewById(R.id.mMineHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.handleLogin(mActivity)) {
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/userhistory", null);
                }
            }
        });
        headerView.findViewById(R.id.mMineMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.handleLogin(mActivity)) {
                    // Serialises the presenter's current notice counts to JSON and puts them in
                    // the bundle under "result". The route opens with REQUEST_CODE, so result code
                    // 34 makes onActivityResult refresh the notices.
                    GetUserNoticeNumResult messeageData = mPresenter.getUserNoticeData();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", JsonService.Factory.getInstance().create().toJsonString(messeageData));
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/usernotice", bundle, REQUEST_CODE);
                }
            }
        });
        headerView.findViewById(R.id.mMineSign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.handleLogin(mActivity)) {
                    UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/usersign", null);
                }
            }
        });
        mDayNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the application's night-mode flag, not on the view's checked state,
                // then sets the label and check to match. The cast requires the host activity to
                // be a BaseTranslucentActivity; any other host throws ClassCastException.
                if (BaseApplication.getInstance().isNightMode()) {
                    ((BaseTranslucentActivity) mActivity).ChangeToDay();
                    mDayNight.setText("日间");
                    mDayNight.setChecked(false);
                } else {
                    ((BaseTranslucentActivity) mActivity).ChangeToNight();
                    mDayNight.setText("夜间");
                    mDayNight.setChecked(true);

                }

            }
        });
        return headerView;
    }

    @Override
    public void updateLoginState(boolean isLogin) {
        if (isLogin) {

            // getUserData is used without a null check, so a logged-in state needs stored user
            // data.
            GetMemberMessageResult userData = BaseApplication.getInstance().getUserData();

            //头像
            GlideAppUtil.glideRound(mActivity, userData.getHeadimg(), mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
            //用户名
            mMineUserName.setText(userData.getLocke());
            // Shows the level with a prefix; for example, a level of 3 displays "Lv3".
            mMineUserLevel.setText("Lv" + userData.getGlevel());

            // The login prompts and the profile views are shown as exclusive groups, and each
            // branch hides one group and shows the other.
            setViewsVisibility(View.GONE, mMineHeaderLogin, mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginQQ, mMineLoginSina);
            setViewsVisibility(View.VISIBLE, mUserHeader, mMineUserName, mMineUserLevel);

        } else {
            setViewsVisibility(View.VISIBLE, mMineHeaderLogin, mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginQQ, mMineLoginSina);
            setViewsVisibility(View.GONE, mUserHeader, mMineUserName, mMineUserLevel);

        }
    }

    @Override
    public void goBindingPhone() {
        //没有绑定手机号码
        startActivityForResult(BindingPhoneActivity.newIntance(mActivity, msg), 1000);
    }

    /**
     * Applies one visibility value to every view passed in the varargs array.
     */
    private void setViewsVisibility(int visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible);
        }
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Runs bindPresenter as soon as the presenter registers. onHiddenChanged runs it again
        // each time the fragment becomes visible.
        this.mPresenter.bindPresenter();
    }

    @Override
    public void updateMineView() {
        //更新未读消息数
        GetUserNoticeNumResult messeageData = mPresenter.getUserNoticeData();
        // Adds the three unread counts to fill the badge. For example, 3 + 5 + 4 = 12 shows "10+",
        // a total of exactly 10 shows "10", and a total of 0 hides the badge. Unlike
        // showCallDialog, this method dereferences the notice data without a null check.
        int messageNum = messeageData.getNewaboutmycmt() + messeageData.getNewnotify() + messeageData.getNewaboutmysupt();
        if (messageNum > 0) {
            mMineMessageNum.setVisibility(View.VISIBLE);
            mMineMessageNum.setText(messageNum <= 10 ? String.valueOf(messageNum) : "10+");
        } else {
            mMineMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCallDialog() {
        GetUserNoticeNumResult messeageData = mPresenter.getUserNoticeData();
        // The number must be non-null and at least five characters long; otherwise the call does
        // nothing.
        if (messeageData != null && messeageData.getContactus() != null && messeageData.getContactus().length() >= 5) {
            if (callPhoneDialog == null) {
                callPhoneDialog = new CallPhoneDialog(mActivity, messeageData.getContactus());
            }
            callPhoneDialog.show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 256 reloads only the avatar and the user name, not the level. Result 257 switches
        // the header to its logged-out views. Result 34 asks the presenter to refresh the notice
        // counts.
        if (requestCode == REQUEST_CODE && resultCode == 256) {
            GetMemberMessageResult userData = BaseApplication.getInstance().getUserData();
            //头像
            GlideAppUtil.glideRound(mActivity, userData.getHeadimg(), mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
            //用户名
            mMineUserName.setText(userData.getLocke());
        } else if (requestCode == REQUEST_CODE && resultCode == 257) {
            setViewsVisibility(View.VISIBLE, mMineHeaderLogin, mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginQQ, mMineLoginSina);
            setViewsVisibility(View.GONE, mUserHeader, mMineUserName, mMineUserLevel);
        } else if (requestCode == REQUEST_CODE && resultCode == 34) {
            mPresenter.updateMessageNotice();
        }
        // Every result is forwarded, whatever its request code, once a third-party login helper
        // exists.
        if (otherLoginUtil != null) {
            otherLoginUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // the presenter registers itself through setPresenter
        new MinePresenter(mActivity, this);
        // The list rows come from the presenter. The header is added after bindToRecyclerView, so
        // the adapter already holds the RecyclerView when the header is inserted.
        mAdapter = new MineFragmentAdapter(R.layout.mine_layout_mine_fragment_list_item, mPresenter.getMineListData());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.addHeaderView(getHeaderView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Case 1 uses position as an index into getData(), so positions count list rows below
            // the header: 0 is the first row.
            switch (position) {
                case 0:
                    if (AppUtils.handleLogin(mActivity)) {
                        UIRouter.getInstance().openUri(mActivity, "zzpublish://mine/askgoverment", null);
                    }
                    break;
                case 1:
                    mPresenter.clearCache();
                    // Replaces the row at index 1 with a new "清除缓存" entry showing "0KB".
                    // Collections.replaceAll swaps every element equal to the old row, not just
                    // index 1.
                    Collections.replaceAll(mAdapter.getData(), mAdapter.getData().get(1), new MineData("清除缓存", "0KB", R.drawable.w_huancun));
                    // Writes "0KB" into the clicked row's view directly, because the adapter is
                    // not told that its data changed.
                    TextView messageText = view.findViewById(R.id.mMineListMessage);
                    messageText.setText("0KB");
                    showToastTips("清除完成", true);
                    break;
                case 2:
                    showCallDialog();
                    break;
                case 3:
                    ActivityUtil.startActivity(SystemSetActivity.class);
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebinds the presenter each time the fragment becomes visible again, so the data
        // refreshes after being hidden.
        if (!hidden) {
            mPresenter.bindPresenter();
        }
    }

    @Override
    public View getStatueLayout(int pos) {
        // Returns no status layout for any position.
        return null;
    }

    @Override
    public void onSuccess(OtherLoginMessage msg) {
        // Stores the message before calling the presenter, so that goBindingPhone can pass it on
        // if the presenter requests phone binding.
        this.msg = msg;
        mPresenter.goOtherLogin(msg);
    }
}
