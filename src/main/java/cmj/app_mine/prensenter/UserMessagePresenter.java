/*
 * Changes the user's sex on the server and, on success, writes it into the locally stored user and
 * updates the view's sex text. Nothing is requested on bind.
 */
package cmj.app_mine.prensenter;

import android.widget.Toast;

import cmj.app_mine.contract.UserMessageContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqUpdateUserSex;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;

public class UserMessagePresenter implements UserMessageContract.Presenter {

    private final UserMessageContract.View mView;

    public UserMessagePresenter(UserMessageContract.View view) {
        this.mView = view;
        // Registers with the view at construction.
        mView.setPresenter(this);
    }

    // 页面显示本地保存的用户信息，无需请求
    @Override
    public void bindPresenter() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void updateSex(int sex) {
        ReqUpdateUserSex req = new ReqUpdateUserSex();
        req.userid = BaseApplication.getInstance().getUserId_2();
        req.sex = sex;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).updateUserSex(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResultBean(BaseArrayResult data) {
                // The toast uses the application context, so it needs no activity.
                if (!data.isSuccessRequest()) Toast.makeText(BaseApplication.getInstance(), data.msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProcessResult(ArrayList<Object> result) {
                // On success, the locally stored user gets the new value and is saved back, so
                // later reads of getUserData see it.
                GetMemberMessageResult user = BaseApplication.getInstance().getUserData();
                user.setSex(sex);
                BaseApplication.getInstance().setUserData(user);
                // 1 maps to 男; any other value, including 0, maps to 女.
                mView.updateSexView(sex == 1 ? "男" : "女");
            }
        }));
    }
}
