/*
 * Pairs the user-center list view with its presenter: the presenter requests a page for a given
 * index and stores it, then calls updateListView, and the view reads the stored page back through
 * getListData.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetUserDynamicResult;

import java.util.List;

public class UserDynamicContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateListView();
    }

    public interface Presenter extends BasePresenter {
        /**
         * Page indexes start at 1, which is the page bindPresenter asks for.
         */
        void requestDynamicData(int pageIndex);

        /**
         * Returns null after a failed request; otherwise the last page received.
         */
        List<GetUserDynamicResult> getListData();
    }
}
