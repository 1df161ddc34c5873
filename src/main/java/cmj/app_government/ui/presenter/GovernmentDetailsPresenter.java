/*
 * Serves a view with a banner and a paged news column, both keyed by the cateid given at
 * construction. bindPresenter sends the banner request and then calls requestData(1); requestData
 * reuses one request object and changes only its page index. Each response stores its list and
 * asks the view to redraw; a failed column request stores null and still redraws the view.
 */
package cmj.app_government.ui.presenter;

import cmj.app_government.ui.contract.GovernmentDetailsContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetNewsContentList;
import cmj.baselibrary.data.request.ReqGetPlaceList;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class GovernmentDetailsPresenter implements GovernmentDetailsContract.Presenter {

    private GovernmentDetailsContract.View mView;
    private ReqGetPlaceList reqBannerList;
    private List<GetNewsListResult> mBannerData;
    private List<GetNewsListResult> mGovernData;
    private ReqGetNewsContentList reqContentList;
    private int cateid;

    /**
     * setPresenter is called before the constructor returns, with cateid already set.
     */
    public GovernmentDetailsPresenter(GovernmentDetailsContract.View mView, int cateid) {
        this.mView = mView;
        this.cateid = cateid;
        mView.setPresenter(this);
    }

    @Override
    public void requestData(int pageIndex) {
        // Page size and column type are fixed on first use; later calls change only pageindex,
        // e.g. requestData(2) sends the same column with page 2.
        if (reqContentList == null) {
            reqContentList = new ReqGetNewsContentList();
            reqContentList.pagesize = BaseConstant.PAGER_SIZE;
            reqContentList.coulmntype = this.cateid;
        }
        reqContentList.pageindex = pageIndex;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getColumnNewsList(reqContentList,
                new SimpleArrayCallBack<GetNewsListResult>(mView,
                        new ProcessArrayCallBack<GetNewsListResult>() {
                            @Override
                            public void onProcessResult(ArrayList<GetNewsListResult> result) {
                                // The list holds just the requested page, replacing the previous
                                // one.
                                mGovernData = result;
                                mView.updateGovernView();
                            }

                            @Override
                            public void onProcessResultBean(BaseArrayResult result) {
                                // A request reported as unsuccessful clears the list to null and
                                // still calls updateGovernView, so the view must accept null from
                                // getGovernData.
                                if(!result.isSuccessRequest()){
                                    mGovernData = null;
                                    mView.updateGovernView();
                                }
                            }

                        }, true));

    }

    @Override
    public List<GetNewsListResult> getBannerData() {
        return mBannerData;
    }

    @Override
    public List<GetNewsListResult> getGovernData() {
        return mGovernData;
    }

    @Override
    public void bindPresenter() {
        // Built once from cateid; later binds resend the same banner request.
        if (reqBannerList == null) {
            reqBannerList = new ReqGetPlaceList();
            reqBannerList.setCateid(this.cateid);
            reqBannerList.setSource("Android");
            reqBannerList.setTopnum("5-0");
        }
        ApiClient.
                getApiClientInstance(BaseApplication.getInstance()).
                getPlaceList(reqBannerList, new SimpleArrayCallBack<ArrayList<GetNewsListResult>>(mView, new ProcessArrayCallBack<ArrayList<GetNewsListResult>>() {
                    @Override
                    public void onProcessResult(ArrayList<ArrayList<GetNewsListResult>> result) {
                        // Only the first inner list is used; an empty response keeps the earlier
                        // banner data and skips the update.
                        if (result.size() > 0) {
                            mBannerData = result.get(0);
                            mView.updateBannerView();
                        }
                    }
                }));
        //获取列表
        requestData(1);
    }


    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }
}
