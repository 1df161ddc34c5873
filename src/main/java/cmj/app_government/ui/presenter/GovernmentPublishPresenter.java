/*
 * Loads a banner and pages of a news column for the cateid passed in, for the publish view.
 * bindPresenter fires the banner request and asks for page 1; each callback stores its result and
 * calls the view's matching update method. getBannerData and getGovernData return whatever was
 * stored last, null before any response.
 */
package cmj.app_government.ui.presenter;

import cmj.app_government.ui.contract.GovernmentPublishContract;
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

public class GovernmentPublishPresenter implements GovernmentPublishContract.Presenter {

    private GovernmentPublishContract.View mView;
    private ReqGetPlaceList reqBannerList;
    private List<GetNewsListResult> mBannerData;
    private List<GetNewsListResult> mGovernData;
    private ReqGetNewsContentList reqContentList;
    private int cateid;

    /**
     * The presenter hands itself to the view through setPresenter before the constructor ends.
     */
    public GovernmentPublishPresenter(GovernmentPublishContract.View view, int cateid) {
        this.mView = view;
        this.cateid = cateid;
        mView.setPresenter(this);

    }

    @Override
    public void requestData(int pageIndex) {
        // The first call fixes pagesize and column type; each call then only overwrites pageindex
        // on the shared request, so page 3 reuses the same object with pageindex 3.
        if (reqContentList == null) {
            reqContentList = new ReqGetNewsContentList();
            reqContentList.pagesize = BaseConstant.PAGER_SIZE;
            reqContentList.coulmntype = this.cateid;
        }
        reqContentList.pageindex = pageIndex;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getColumnNewsList(reqContentList, new SimpleArrayCallBack<GetNewsListResult>(mView, new ProcessArrayCallBack<GetNewsListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNewsListResult> result) {
                // Replaces the stored list with the new page instead of appending to it.
                mGovernData = result;
                mView.updateGovernView();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // On an unsuccessful result mGovernData becomes null and the view is still told to
                // update, so it must handle a null list.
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
        // Built on the first bind only; later binds resend it unchanged.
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
                        // Takes only the first inner list; with an empty response the banner stays
                        // as it was and no update is sent.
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
        // Drops the view reference; the stored lists are kept.
        if (mView != null) {
            mView = null;
        }
    }


}
