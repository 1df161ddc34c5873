/*
 * Loads one institution's questions through GovernQuestionPresenter.load and keeps only the first
 * page of 20.
 */
package cmj.app_government.mvp.presenter;

import cmj.app_government.mvp.contract.InsQuestionListContract;
import cmj.baselibrary.data.request.ReqGetGovernQuestionList;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;

import java.util.List;

// 机构 agid 的问政，第 1 页 20 条
public class InsQuestionListPresenter implements InsQuestionListContract.Presenter {

    private InsQuestionListContract.View mView;
    private final ReqGetGovernQuestionList mReq;
    private List<GetGovernInsQuestionResult> mData;

    public InsQuestionListPresenter(InsQuestionListContract.View view, int agid) {
        this.mView = view;
        // agid fills the request's first argument, the slot the all-questions presenter leaves at
        // 0.
        mReq = new ReqGetGovernQuestionList(agid, 20);
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Reset on every bind, so repeated binds always refetch page 1 and replace mData.
        mReq.pageindex = 1;
        GovernQuestionPresenter.load(mReq, mView, data -> mData = data, () -> mView.updateActiveList(), () -> mView.getEmptyData());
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
