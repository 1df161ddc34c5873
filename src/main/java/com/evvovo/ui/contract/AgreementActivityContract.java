/*
 * Pairs the agreement screen's view and presenter: the presenter keeps the fetched agreement list
 * for getData, and the view's updateView redraws from it.
 */
package com.evvovo.ui.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetAgreementResult;

import java.util.List;

public class AgreementActivityContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateView();
    }

    public interface Presenter extends BasePresenter {

        List<GetAgreementResult> getData();
    }
}
