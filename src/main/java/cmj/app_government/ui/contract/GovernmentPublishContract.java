/*
 * Pairs the publish view with a presenter that loads banner items and pages of a news column, and
 * tells the view to redraw after each response.
 */
package cmj.app_government.ui.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetNewsListResult;

import java.util.List;

public class GovernmentPublishContract {

    public interface View extends BaseView<Presenter>, ContractImpl,LoadImpl {

        void updateBannerView(); //banner

        void updateGovernView(); //服务


    }

    public interface Presenter extends BasePresenter {

        List<GetNewsListResult> getBannerData();  //获取banner数据

        List<GetNewsListResult> getGovernData(); //获取服务数据

        /**
         * Page numbers start at 1, the page the shown presenter's bindPresenter asks for first.
         */
        void requestData(int pageIndex);

    }

}
