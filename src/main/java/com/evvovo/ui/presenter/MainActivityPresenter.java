/*
 * Runs the main screen's startup work: it records an app open and a usage start through AppUtils,
 * then fires two independent requests whose responses may come in either order. The start-ad list
 * is stored whole and shows the ad dialog when non-empty. From the version list only the first
 * entry is kept, and it shows the version dialog. onDetach clears the view so later responses make
 * no UI calls.
 */
package com.evvovo.ui.presenter;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqADNewsList;
import cmj.baselibrary.data.request.ReqGetVersion;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetVersionResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.AppUtils;

import com.evvovo.ui.contract.MainActivityContract;

import java.util.ArrayList;
import java.util.List;

public class MainActivityPresenter implements MainActivityContract.Presenter {

    private MainActivityContract.View mView;
    private List<GetAdListResult> mAdData;
    /**
     * Null until a non-empty version list arrives while the view is attached.
     */
    private GetVersionResult mVersion;

    public MainActivityPresenter(MainActivityContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public List<GetAdListResult> getAdData() {
        return mAdData;
    }

    @Override
    public GetVersionResult getVersionMessage() {
        return mVersion;
    }

    @Override
    public void bindPresenter() {
        BaseApplication app = BaseApplication.getInstance();
        AppUtils.addOpenApp(app);
        //开始时间为空时记录开始使用时间
        AppUtils.useAppTime(app, "", "");
        ReqADNewsList reqAd = new ReqADNewsList();
        // The ad request carries the current user id held by the application.
        reqAd.setUserid(app.getUserId_2());
        ApiClient.getApiClientInstance(app).getStartAdList(reqAd, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetAdListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetAdListResult> result) {
                // Stored even if empty or after detach; the dialog only appears for a non-empty
                // list with an attached view.
                mAdData = result;
                if (mView != null && result.size() > 0) mView.showAdDialog();
            }
        }));
        ApiClient.getApiClientInstance(app).getVersion(new ReqGetVersion(), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetVersionResult>() {
            @Override
            public void onProcessResult(ArrayList<GetVersionResult> result) {
                // Unlike the ad list, the version is only stored while the view is attached, so
                // after onDetach getVersionMessage keeps its earlier value, null if none arrived.
                if (mView != null && result.size() > 0) {
                    mVersion = result.get(0);
                    mView.showVersionDialog();
                }
            }
        }));
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
