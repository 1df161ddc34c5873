/*
 * Loads one column's news list page by page and its ad list through the API clients, storing each
 * response and notifying the view. The constructor registers itself with the view, whose
 * setPresenter starts loading; bindPresenter requests page 1 plus ads, and requestData fetches any
 * page. Callers read results back through the getters after the update callbacks.
 */
package cmj.app_news.ui.goverment.presenter;

import cmj.app_news.ui.goverment.contract.GovermentFragmentContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.request.ReqADNewsList;
import cmj.baselibrary.data.request.ReqGetNewsContentList;
import cmj.baselibrary.data.result.GetNewsAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiAdClient;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class GovermentPresenter implements GovermentFragmentContract.Presenter {
    /**
     * Shared with the fragment, which treats a smaller page as the last one.
     */
    public static final int pageSize = BaseConstant.PAGER_SIZE;
    private GetNextcolumnListResult cateData;

    private List<GetNewsListResult> mData;
    private List<GetNewsAdListResult> mAdListData;

    private GovermentFragmentContract.View mView;
    /**
     * Built on the first requestData call and reused; page size and column type are fixed then,
     * and only pageindex changes per call.
     */
    private ReqGetNewsContentList reqContentList;

    public GovermentPresenter(GovermentFragmentContract.View view ,GetNextcolumnListResult cateData) {
        this.mView = view;
        this.cateData = cateData;
        mView.setPresenter(this);
    }



    @Override
    public void bindPresenter() {
        requestData(1);

        ReqADNewsList reqNewsAdList = new ReqADNewsList();
        reqNewsAdList.setUserid(BaseApplication.getInstance().getUserId_2());
        // The ad column id comes from the same cateid used as the news column type.
        reqNewsAdList.setAdcolumnid(cateData.getCateid());

        ApiAdClient.getApiClientInstance(BaseApplication.getInstance()).getNewsAdList(reqNewsAdList, new SimpleArrayCallBack<GetNewsAdListResult>(mView, new ProcessArrayCallBack<GetNewsAdListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNewsAdListResult> result) {
                mAdListData = result;
                mView.updateAdListView();
            }
        },true));
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void requestData(final int pageIndex) {

        if (reqContentList== null){
            reqContentList= new ReqGetNewsContentList();
            reqContentList.pagesize = pageSize;
            reqContentList.coulmntype = cateData.getCateid();
        }
        // pageIndex is final so the callback reports the page this response belongs to, even if a
        // later call has changed the shared pageindex.
        reqContentList.pageindex = pageIndex;

        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getColumnNewsList(reqContentList, new SimpleArrayCallBack<GetNewsListResult>(mView, new ProcessArrayCallBack<GetNewsListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNewsListResult> result) {
                // Replaces rather than appends, so mData holds only the latest page; the view does
                // the appending.
                mData = result;
                mView.updateNewsListView(pageIndex);
            }
        },true));
    }

    @Override
    public List<GetNewsListResult> getNewsListData() {
        return mData;
    }

    @Override
    public List<GetNewsAdListResult> getAdListData() {
        return  mAdListData;
    }

}
