/*
 * Pairs the government list's presenter and view interfaces: the presenter fetches pages and
 * exposes the latest news and ad results, and the view is told to redraw each list, with the page
 * number for news.
 */
package cmj.app_news.ui.goverment.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetNewsAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;

import java.util.List;

public class GovermentFragmentContract {


    public interface Presenter extends BasePresenter{
        /** 请求数据*/
        void requestData(int pageIndex);
        List<GetNewsListResult> getNewsListData();
        List<GetNewsAdListResult> getAdListData();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        /***更新新闻列表*/
       void updateNewsListView(int page);

        /**更新广告列表*/
        void updateAdListView();

    }
}
