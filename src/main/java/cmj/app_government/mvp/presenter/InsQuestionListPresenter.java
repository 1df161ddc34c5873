package cmj.app_government.mvp.presenter;

import cmj.app_government.mvp.contract.InsQuestionListContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetGovernQuestionList;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构 agid 的问政，第 1 页 20 条
 */
public class InsQuestionListPresenter implements InsQuestionListContract.Presenter {

    private InsQuestionListContract.View mView;
    private final ReqGetGovernQuestionList mReq;
    private List<GetGovernInsQuestionResult> mData;

    public InsQuestionListPresenter(InsQuestionListContract.View view, int agid) {
        this.mView = view;
        mReq = new ReqGetGovernQuestionList(agid, 20);
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        mReq.pageindex = 1;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernQuestionList(mReq,
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetGovernInsQuestionResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetGovernInsQuestionResult> result) {
                        mData = result;
                        if (result.isEmpty()) {
                            mView.getEmptyData();
                        } else {
                            mView.updateActiveList();
                        }
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult data) {
                        if (!data.isSuccessRequest()) {
                            mView.getEmptyData();
                        }
                    }
                }, true));
    }

    @Override
    public List<GetGovernInsQuestionResult> getActiveListData() {
        return mData;
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
