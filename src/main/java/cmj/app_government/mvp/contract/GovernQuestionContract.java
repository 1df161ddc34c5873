/*
 * MVP contract for the paged question list. After requestData(page), the presenter calls
 * updateActiveList if rows came back, or getEmptyData if none did or the call failed. The view
 * then reads the rows through getActiveListData.
 */
package cmj.app_government.mvp.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;

import java.util.List;

public class GovernQuestionContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateActiveList();

        void getEmptyData();
    }

    public interface Presenter extends BasePresenter {

        void requestData(int pageIndex);

        List<GetGovernInsQuestionResult> getActiveListData();
    }
}
