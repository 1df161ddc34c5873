package cmj.app_government.mvp.presenter;

import cmj.app_government.mvp.contract.GovernQuestionContract;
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
 * 全部问政，每页 20 条
 */
public class GovernQuestionPresenter implements GovernQuestionContract.Presenter {

    private GovernQuestionContract.View mView;
    private final ReqGetGovernQuestionList mReq = new ReqGetGovernQuestionList(0, 20);
    private List<GetGovernInsQuestionResult> mData;

    public GovernQuestionPresenter(GovernQuestionContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void requestData(int pageIndex) {
        mReq.pageindex = pageIndex;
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
    public void bindPresenter() {
        requestData(1);
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
