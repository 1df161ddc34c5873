/*
 * Loads the agreement records of one type through ApiClient and keeps them for the view. The
 * constructor registers itself with the view, bindPresenter starts the request, and a response is
 * stored and, when it has records, triggers updateView. onDetach drops the view, so a response
 * arriving later skips the update.
 */
package com.evvovo.ui.presenter;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqGetAgreement;
import cmj.baselibrary.data.result.GetAgreementResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.evvovo.ui.contract.AgreementActivityContract;

import java.util.ArrayList;
import java.util.List;

public class AgreementActivityPresenter implements AgreementActivityContract.Presenter {

    private AgreementActivityContract.View mView;
    private final int type;
    /**
     * Null until the first response arrives; getData returns it as is.
     */
    private List<GetAgreementResult> mData;

    public AgreementActivityPresenter(AgreementActivityContract.View view, int type) {
        this.mView = view;
        this.type = type;
        mView.setPresenter(this);
    }

    @Override
    public List<GetAgreementResult> getData() {
        return mData;
    }

    @Override
    public void bindPresenter() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getAgreement(new ReqGetAgreement(type), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetAgreementResult>() {
            @Override
            public void onProcessResult(ArrayList<GetAgreementResult> result) {
                // Stored even when empty or after detach, so getData reflects the latest response
                // while the view is only redrawn for a non-empty list.
                mData = result;
                if (mView != null && result.size() > 0) mView.updateView();
            }
        }));
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
