/*
 * Defines the main screen contract: the presenter keeps the start-ad list and the latest version
 * record, and the view is asked to show the ad or version dialog, reading that data back through
 * the presenter's getters.
 */
package com.evvovo.ui.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetVersionResult;

import java.util.List;

public class MainActivityContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void showAdDialog(); //启动广告

        void showVersionDialog(); //版本更新
    }

    public interface Presenter extends BasePresenter {

        List<GetAdListResult> getAdData();

        GetVersionResult getVersionMessage();
    }
}
