/*
 * View and presenter pair for the user info page: the presenter sends a sex change to the server,
 * and the view receives display text for sex, name and phone.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;

public class UserMessageContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        /**
         * Receives display text rather than the numeric code sent by updateSex.
         */
        void updateSexView(String sex);

        void updateUserName(String name);

        void updatePhone(String phone);
    }

    public interface Presenter extends BasePresenter {
        void updateSex(int sex); //1 男，0 女
    }
}
