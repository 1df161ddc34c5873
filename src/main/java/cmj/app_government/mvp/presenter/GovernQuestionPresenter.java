/*
 * Loads pages of questions for its view and keeps the latest page in mData. The static load does
 * the network call and the update-or-empty branching. It is shared with InsQuestionListPresenter,
 * which passes its own request and callbacks. bindPresenter fetches page 1; further pages come
 * from the view calling requestData.
 */
package cmj.app_government.mvp.presenter;

import cmj.app_government.mvp.contract.GovernQuestionContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetGovernQuestionList;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

// 全部问政，每页 20 条
public class GovernQuestionPresenter implements GovernQuestionContract.Presenter {

    private GovernQuestionContract.View mView;
    /**
     * One request object is reused; requestData only overwrites pageindex. The first constructor
     * argument, which InsQuestionListPresenter fills with agid, stays 0 here, and the page size
     * stays 20.
     */
    private final ReqGetGovernQuestionList mReq = new ReqGetGovernQuestionList(0, 20);
    /**
     * Replaced, never appended, by each response; null until the first one arrives.
     */
    private List<GetGovernInsQuestionResult> mData;

    public GovernQuestionPresenter(GovernQuestionContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void requestData(int pageIndex) {
        mReq.pageindex = pageIndex;
        load(mReq, mView, data -> mData = data, () -> mView.updateActiveList(), () -> mView.getEmptyData());
    }

    // 有数据时 update，无数据或失败时 empty（与 InsQuestionListPresenter 共用）
    static void load(ReqGetGovernQuestionList req, LoadImpl view, Action1<List<GetGovernInsQuestionResult>> data,
                     Runnable update, Runnable empty) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernQuestionList(req,
                new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetGovernInsQuestionResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetGovernInsQuestionResult> result) {
                        // The list is stored before update or empty runs, so the view reads the
                        // new data in its callback. An empty page still replaces the previous
                        // list.
                        data.call(result);
                        (result.isEmpty() ? empty : update).run();
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        // A failed request runs empty. A successful bean does nothing here and
                        // leaves the branching to onProcessResult.
                        if (!result.isSuccessRequest()) empty.run();
                    }
                }, true));
    }

    @Override
    public List<GetGovernInsQuestionResult> getActiveListData() {
        return mData;
    }

    @Override
    public void bindPresenter() {
        // Binding always restarts from page 1.
        requestData(1);
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
