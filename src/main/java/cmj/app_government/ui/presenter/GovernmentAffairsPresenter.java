/*
 * Loads data for the banner-and-services view with category 123: bindPresenter sends a banner
 * request and a column-list request together, and each callback stores its list and calls the
 * matching view update. The getters hand out the stored lists, null until the responses arrive;
 * onDetach drops the view reference.
 */
package cmj.app_government.ui.presenter;

import cmj.app_government.ui.contract.GovernmentAffairsContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqGetNextColumnList;
import cmj.baselibrary.data.request.ReqGetPlaceList;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class GovernmentAffairsPresenter implements GovernmentAffairsContract.Presenter {

    private GovernmentAffairsContract.View mView;
    private ReqGetPlaceList reqBannerList;
    private List<GetNewsListResult> mBannerData;
    private List<GetNextcolumnListResult> mGovernData;

    /**
     * The view receives this presenter through setPresenter during construction.
     */
    public GovernmentAffairsPresenter(GovernmentAffairsContract.View view) {
        this.mView = view;
        mView.setPresenter(this);

    }

    @Override
    public List<GetNewsListResult> getBannerData() {
        return mBannerData;
    }

    @Override
    public List<GetNextcolumnListResult> getGovernData() {
        return mGovernData;
    }

    @Override
    public void bindPresenter() {
        // The banner request is built once and reused on every later bind.
        if (reqBannerList == null) {
            reqBannerList = new ReqGetPlaceList();
            reqBannerList.setCateid(123);
            reqBannerList.setSource("Android");
            reqBannerList.setTopnum("5-0");
        }
        // The two requests are not chained, so either view update may come first.
        ApiClient.
                getApiClientInstance(BaseApplication.getInstance()).
                getPlaceList(reqBannerList, new SimpleArrayCallBack<ArrayList<GetNewsListResult>>(mView, new ProcessArrayCallBack<ArrayList<GetNewsListResult>>() {
                    @Override
                    public void onProcessResult(ArrayList<ArrayList<GetNewsListResult>> result) {
                        // Only the first inner list is shown; an empty outer list keeps the old
                        // banner and skips the update.
                        if (result.size() > 0) {
                            mBannerData = result.get(0);
                            mView.updateBannerView();
                        }
                    }
                }));
        //获取列表
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                getNextColumnList(new ReqGetNextColumnList(123),
                        new SimpleArrayCallBack<GetNextcolumnListResult>(mView, new ProcessArrayCallBack<GetNextcolumnListResult>() {
                            @Override
                            public void onProcessResult(ArrayList<GetNextcolumnListResult> result) {
                                // Each response replaces the whole list.
                                mGovernData = result;
                                mView.updateGovernView();
                            }
                        }, true));
    }

    @Override
    public void onDetach() {
        // After detach the getters still return the last stored lists.
        if (mView != null) {
            mView = null;
        }
    }


}
