/*
 * Pairs a paged news-column view with its presenter: the presenter loads a banner and pages of a
 * column, then asks the view to redraw each part.
 */
package cmj.app_government.ui.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetNewsListResult;

import java.util.List;

public class GovernmentDetailsContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateBannerView();//banner更新

        void updateGovernView();//服务数据更新
    }

    public interface Presenter extends BasePresenter {

        List<GetNewsListResult> getBannerData();

        List<GetNewsListResult> getGovernData();

        /**
         * Loads one page; in the shown presenter getGovernData then returns only that page.
         */
        void requestData(int pageIndex);
    }
}
