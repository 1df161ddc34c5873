/*
 * Loads a user-center list, one page per request, for the type fixed at construction, using the
 * current user id. Each response replaces the stored list, a failure sets it to null, and either
 * case triggers the view's redraw. The view then reads the result through getListData.
 */
package cmj.app_mine.prensenter;

import cmj.app_mine.contract.UserDynamicContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetUserDynamic;
import cmj.baselibrary.data.result.GetUserDynamicResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

// 用户中心的一个列表（type 1 活动，2 动态，3 点赞），每页 10 条；失败时列表为 null
public class UserDynamicPresenter implements UserDynamicContract.Presenter {

    private final UserDynamicContract.View mView;
    private final int type;
    /**
     * Holds only the latest page; pages are not merged here.
     */
    private List<GetUserDynamicResult> mListData;

    public UserDynamicPresenter(UserDynamicContract.View view, int type) {
        this.mView = view;
        this.type = type;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Binding always starts from page 1.
        requestDynamicData(1);
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void requestDynamicData(int pageIndex) {
        ReqGetUserDynamic req = new ReqGetUserDynamic();
        req.userid = BaseApplication.getInstance().getUserId_2();
        req.type = type;
        req.pageindex = pageIndex;
        req.pagesize = BaseConstant.PAGER_SIZE;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getUserDynamic(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetUserDynamicResult>() {
            @Override
            public void onProcessResultBean(BaseArrayResult data) {
                // Successful responses are left to onProcessResult; only failures clear the list
                // here.
                if (!data.isSuccessRequest()) {
                    mListData = null;
                    mView.updateListView();
                }
            }

            @Override
            public void onProcessResult(ArrayList<GetUserDynamicResult> result) {
                // Replaces, not appends, so the view has to add later pages itself.
                mListData = result;
                mView.updateListView();
            }
        }));
    }

    @Override
    public List<GetUserDynamicResult> getListData() {
        return mListData;
    }
}
