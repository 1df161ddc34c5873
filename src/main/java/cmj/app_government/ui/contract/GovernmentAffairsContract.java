/*
 * Declares the view and presenter pair for a screen with a banner and a service list: the
 * presenter fetches and holds both lists, then calls the matching view update as each arrives.
 */
package cmj.app_government.ui.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;

import java.util.List;

public class GovernmentAffairsContract {

    public interface View extends BaseView<Presenter>, ContractImpl,LoadImpl {

        void updateBannerView(); //banner

        void updateGovernView(); //服务


    }

    public interface Presenter extends BasePresenter {

        /**
         * Returns the last stored list, null before the first response.
         */
        List<GetNewsListResult> getBannerData();  //获取banner数据

        List<GetNextcolumnListResult> getGovernData(); //获取服务数据

    }

}
