/*
 * Main screen with three bottom tabs: news, government and mine. Their fragments come from router
 * services and are swapped by hide/show in one container. The presenter from initData is stored by
 * setPresenter and supplies the data for the ad and version dialogs. selectPosition holds the
 * current tab. It is saved across recreation and reselected after a restore or a 1/4097 result.
 * Back must be pressed twice within two seconds to close every activity.
 */
package com.evvovo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseTranslucentActivity;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.util.TimeType;
import cmj.bottomviewbar.BottomNavigationBar;
import cmj.bottomviewbar.BottomNavigationItem;
import cmj.componentservice.mine.MineService;
import cmj.componentservice.news.NewsService;

import com.luojilab.component.componentlib.router.Router;
import com.evvovo.R;
import com.evvovo.ui.contract.MainActivityContract;
import com.evvovo.ui.dialog.ScreenAdDialog;
import com.evvovo.ui.dialog.VersionDialog;
import com.evvovo.ui.presenter.MainActivityPresenter;

import java.util.Date;

public class MainActivity extends BaseTranslucentActivity implements MainActivityContract.View {
    private MainActivityContract.Presenter mPresenter;
    /**
     * The fragment now shown in the container. It is null until the first tab is shown, and it is
     * compared by reference to skip showing the same fragment again.
     */
    private Fragment currentFragment;
    private BottomNavigationBar mBottomNavigationBar;
    private Fragment mNewsFragment, mGovermentFragment, mMineFragment;
    //再点一次退出程序时间设置
    private long pressTime;
    private ScreenAdDialog mAdDialog;
    private VersionDialog mVersionDialog;
    /**
     * The last selected tab: 0 news, 1 government, 2 mine.
     */
    private int selectPosition = 0;
    Router router;

    @Override
    public void initData(Bundle savedInstanceState) {
        new MainActivityPresenter(this);
    }

    @Override
    public void initView() {
        // Must be set before setSelectedItem(0) below, which looks up services through it.
        router = Router.getInstance();
        mBottomNavigationBar = findViewById(R.id.bottomNavigationBar);
        mBottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.xinwen02, getResources().getDrawable(R.drawable.xinwen), "新闻"))
                .addItem(new BottomNavigationItem(R.drawable.zhengwu02, getResources().getDrawable(R.drawable.zhengwu), "政务"))
                .addItem(new BottomNavigationItem(R.drawable.wo02, getResources().getDrawable(R.drawable.wo), "我"))
                .setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        setSelectedItem(position);
                    }

                    @Override
                    public void onTabUnselected(int position) {

                    }

                    @Override
                    public void onTabReselected(int position) {
                    }
                })
                .setFirstSelectedPosition(0)
                .initialise();
        // Shows the first tab's fragment at startup.
        setSelectedItem(0);

    }

    /**
     * 初始化fragment和fragment的切换
     */

    private void setSelectedItem(int pos) {
        selectPosition = pos;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each branch first looks in the fragment manager under its tag, which finds a fragment
        // kept across recreation. The router service is asked only when no fragment is found.
        if (pos == 0) {
            mNewsFragment = fragmentManager.findFragmentByTag(NewsService.class.getSimpleName());
            if (mNewsFragment == null && router.getService(NewsService.class.getSimpleName()) != null) {
                mNewsFragment=((NewsService) router.getService(NewsService.class.getSimpleName())).getNewsFragment();
            }
            addOrShowFragment(transaction, mNewsFragment, NewsService.class.getSimpleName());
        } else if (pos == 1) {
            // The government tab uses the NewsService simple name plus "Goverment" as both
            // fragment tag and service key, e.g. "NewsServiceGoverment".
            mGovermentFragment = fragmentManager.findFragmentByTag(NewsService.class.getSimpleName()+"Goverment");
            if (mGovermentFragment == null && router.getService(NewsService.class.getSimpleName()+"Goverment") != null) {
                mGovermentFragment=((NewsService) router.getService(NewsService.class.getSimpleName()+"Goverment")).getGovermentFragment();
            }
            addOrShowFragment(transaction, mGovermentFragment, NewsService.class.getSimpleName()+"Goverment");
        } else if (pos == 2) {
            mMineFragment = fragmentManager.findFragmentByTag(MineService.class.getSimpleName());
            if (mMineFragment == null && router.getService(MineService.class.getSimpleName()) != null) {
               mMineFragment=((MineService) router.getService(MineService.class.getSimpleName())).getMineFragment();
            }
            addOrShowFragment(transaction, mMineFragment, MineService.class.getSimpleName());
        }
    }
    /***
     * 隐藏当前的fragment，添加或显示传入的fragment
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment,String tag) {
        // The same instance is already shown, so nothing happens and the new transaction is never
        // committed.
        if (currentFragment == fragment)
            return;
        // Runs queued commits first, so isAdded also sees a fragment added by an earlier commit
        // that was still pending.
        getSupportFragmentManager().executePendingTransactions();
        // A new fragment is added with its tag so a later lookup can find it. The previous
        // fragment is hidden, not removed, so it keeps its state.
        if (!fragment.isAdded()) { // 先判断是否被add过
            if (currentFragment == null) {
                transaction.add(R.id.app_content, fragment,tag).commit(); // add下一个到Activity中
            } else {
                transaction.hide(currentFragment).add(R.id.app_content, fragment,tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
            }
        } else {
            if (currentFragment == null) {
                transaction.show(fragment).commit();
            } else {
                transaction.hide(currentFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
        currentFragment = fragment;
    }

    @Override
    public void setPresenter(MainActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public View getStatueLayout(int drawableId) {
        // The argument is used as a view id in this activity's layout.
        return findViewById(drawableId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by code pair. 1/4097 reselects the saved tab, and the channel code pair
        // goes to the news fragment. Everything else goes to the mine fragment, and only if it has
        // been created.
        if (requestCode == 1 && resultCode == 4097) {
            mBottomNavigationBar.selectTab(selectPosition);
        } else if (requestCode == BaseConstant.CHANNEL_RESULT_CODE && resultCode == BaseConstant.CHANNEL_RESULT_CODE && mNewsFragment != null) {
            mNewsFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (mMineFragment != null) {
                mMineFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showAdDialog() {
        // No ad list or an empty one means no dialog. Only the first ad is used.
        if (mPresenter.getAdData() == null || mPresenter.getAdData().size() == 0) {
            return;
        }
        // The dialog is built once. Its image comes from the first ad at that moment, but a click
        // reads the presenter's first ad at click time.
        if (mAdDialog == null) {
            mAdDialog = ScreenAdDialog.getIntance(mPresenter.getAdData().get(0).getImgurl());
            mAdDialog.setOnAdClickListener(() -> ChoiceSkip.adListSkip(MainActivity.this, mPresenter.getAdData().get(0)));
        }
        mAdDialog.show(getFragmentManager(), getLocalClassName());
    }

    @Override
    public void showVersionDialog() {
        // The version string is parsed as an int. For example, "101" against an installed 100 goes
        // on to show the dialog, while "100" returns. A non-numeric string throws
        // NumberFormatException.
        if (DeviceUtils.getVersionCode(this) >= Integer.valueOf(mPresenter.getVersionMessage().getVersions())) {
            return;
        }
        // A version the user chose never to see again is stored under "versioncode". A matching
        // string suppresses the dialog, but a newer version string shows it again.
        if (SPUtils.getInstance().contains("versioncode") && SPUtils.getInstance().getString("versioncode").equals(mPresenter.getVersionMessage().getVersions())) {
            return;
        }
        if (mVersionDialog == null) {
            mVersionDialog = VersionDialog.getIntance(mPresenter.getVersionMessage().getBewrite(), "");
            mVersionDialog.setOnVersionClickListener(new VersionDialog.OnVersionClickListener() {
                @Override
                public void OnUpdate() {
                    // The dialog is dismissed first. Any failure opening the URL, such as no app
                    // to handle it, is printed and swallowed.
                    try {
                        mVersionDialog.dismiss();
                        Uri issueUri = Uri.parse(mPresenter.getVersionMessage().getUrl());
                        startActivity(new Intent(Intent.ACTION_VIEW, issueUri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void OnNever() {
                    SPUtils.getInstance().put("versioncode", mPresenter.getVersionMessage().getVersions());
                    mVersionDialog.dismiss();
                }


            });
        }

        mVersionDialog.show(getFragmentManager(), getLocalClassName());
    }


    @Override
    public void onBackPressed() {
        // pressTime starts at 0, so the first press always shows the toast. Presses at 0 and 1500
        // ms exit, while presses at 0 and 2500 ms show the toast twice.
        long now = System.currentTimeMillis();
        if (now - pressTime > 2000) {
            showToastTips("再按一次退出应用");
            pressTime = now;
        } else {
            //使用统计
            AppUtils.useAppTime(this, BaseApplication.getInstance().getStartTime(), TimeType.getDate(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm:ss"));
            // Usage from the app's start time to now, formatted as yyyy-MM-dd HH:mm:ss, is
            // recorded before all activities close.
            ActivityUtil.finishAllActivities();//结束全部Activity

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the same tab can be reselected after the activity is recreated.
        outState.putInt("fposition", selectPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the tab index is restored here. setSelectedItem reuses fragments found again by
        // tag.
        if (savedInstanceState.containsKey("fposition")) {
            selectPosition = savedInstanceState.getInt("fposition");
            mBottomNavigationBar.selectTab(selectPosition);

        }
    }
}
