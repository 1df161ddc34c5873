/*
 * MVP contract for the personal page. The presenter owns the menu entries and unread-notice data
 * that the view reads back, and it handles cache clearing and third-party login. It drives the
 * view through the View callbacks.
 */
package cmj.app_mine.contract;

import cmj.app_mine.data.MineData;
import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.data.result.OtherLoginMessage;

import java.util.List;

public class MineContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateLoginState(boolean isLogin); //登录状态

        void goBindingPhone(); //第三方账号未绑定手机

        void updateMineView(); //未读消息数

        void showCallDialog(); //联系我们
    }

    public interface Presenter extends BasePresenter {
        GetUserNoticeNumResult getUserNoticeData();

        List<MineData> getMineListData();

        void clearCache();

        void updateMessageNotice();

        void goOtherLogin(OtherLoginMessage msg);
    }
}
