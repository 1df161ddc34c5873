/*
 * Backs the mine page. On bind it requests the user's notice counts, stores the first result, and
 * asks the view to redraw its header. It builds the menu rows once, reading the total cache size
 * from disk. clearCache removes everything under the cache directory. Third-party login stores the
 * returned user and refreshes the notices, or sends the view to phone binding when no user comes
 * back. The static request helper and walk are also used without an instance, by
 * BindingPhoneActivity and internally.
 */
package cmj.app_mine.prensenter;

import android.content.Context;
import android.widget.Toast;

import cmj.app_mine.R;
import cmj.app_mine.contract.MineContract;
import cmj.app_mine.data.MineData;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetUserNoticeNum;
import cmj.baselibrary.data.request.ReqOtherLogin;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.data.result.OtherLoginMessage;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MinePresenter implements MineContract.Presenter {

    private final Context mContext;
    private final MineContract.View mView;
    /**
     * Null until the first non-empty notice response; getUserNoticeData returns null until then.
     */
    private GetUserNoticeNumResult mNoticeData;
    /**
     * Built lazily on the first getMineListData call and reused after that, so the cache size is
     * measured only once.
     */
    private List<MineData> mListData;

    public MinePresenter(Context context, MineContract.View view) {
        this.mContext = context;
        this.mView = view;
        // Registers with the view at construction, so the view can call back into this presenter.
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        updateMessageNotice();
    }

    @Override
    public void onDetach() {
    }

    @Override
    public GetUserNoticeNumResult getUserNoticeData() {
        return mNoticeData;
    }

    // 顺序即点击的分支：问政、清除缓存、联系我们、系统设置
    @Override
    public List<MineData> getMineListData() {
        if (mListData == null) {
            mListData = new ArrayList<>();
            mListData.add(new MineData("我要问政", "", R.drawable.mine_ask));
            // Measures only: with delete false, walk removes nothing.
            long size = walk(mContext.getCacheDir(), false);
            // Below 1 MiB the size is whole kilobytes by integer division (for example 512000
            // bytes gives "500KB"); from 1 MiB up it has one decimal place (3145728 bytes gives
            // "3.0MB").
            mListData.add(new MineData("清除缓存", size < 1024 * 1024 ? size / 1024 + "KB" : String.format("%.1fMB", size / 1048576f), R.drawable.w_huancun));
            mListData.add(new MineData("联系我们", "", R.drawable.mine_call));
            mListData.add(new MineData("系统设置", "", R.drawable.mine_set));
        }
        return mListData;
    }

    @Override
    public void clearCache() {
        File[] files = mContext.getCacheDir().listFiles();
        // Walks each child rather than the directory itself, so the cache directory stays in
        // place. listFiles can return null, for example on an I/O error, and then nothing is
        // deleted.
        if (files != null) for (File file : files) walk(file, true);
    }

    // 未登录也请求：回答带联系电话；每次回答后按登录状态刷新头部
    @Override
    public void updateMessageNotice() {
        ReqGetUserNoticeNum req = new ReqGetUserNoticeNum();
        req.userid = BaseApplication.getInstance().getUserId_2();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getUserNoticeNum(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetUserNoticeNumResult>() {
            @Override
            public void onProcessResultBean(BaseArrayResult data) {
                mView.updateLoginState(BaseApplication.getInstance().isLogin());
            }

            @Override
            public void onProcessResult(ArrayList<GetUserNoticeNumResult> result) {
                // An empty answer keeps the earlier notice data and does not redraw.
                if (!result.isEmpty()) {
                    mNoticeData = result.get(0);
                    mView.updateMineView();
                }
            }
        }));
    }

    // 已绑定的账号直接登录；没有用户数据表示还未绑定手机号
    @Override
    public void goOtherLogin(OtherLoginMessage msg) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).otherLogin(request(msg), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetMemberMessageResult>() {
            @Override
            public void onProcessResultBean(BaseArrayResult data) {
                // Uses the context passed to the constructor for the failure toast.
                if (!data.isSuccessRequest()) Toast.makeText(mContext, data.msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProcessResult(ArrayList<GetMemberMessageResult> result) {
                if (result.isEmpty()) {
                    mView.goBindingPhone();
                } else {
                    // The user is stored before the notices are requested again, so that request
                    // carries the new user id.
                    BaseApplication.getInstance().setUserData(result.get(0));
                    mView.updateLoginState(true);
                    updateMessageNotice();
                }
            }
        }));
    }

    // 第三方身份（BindingPhoneActivity 再加手机号）
    public static ReqOtherLogin request(OtherLoginMessage msg) {
        // Copies only the four third-party identity fields; phone and code stay unset for the
        // caller to fill in.
        ReqOtherLogin req = new ReqOtherLogin();
        req.openid = msg.openid;
        req.platform = msg.platform;
        req.nickname = msg.nickname;
        req.headimg = msg.headimg;
        return req;
    }

    // 文件或目录的总大小，delete 时一并删除
    private static long walk(File file, boolean delete) {
        // Only files add their length; a directory adds just its children's total. For a folder
        // holding files of 1000 and 2000 bytes, the result is 3000.
        long size = file.isFile() ? file.length() : 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, which ends the recursion.
        if (files != null) for (File f : files) size += walk(f, delete);
        // Deletes after the children have been walked, so a directory is already emptied when its
        // own delete runs.
        if (delete) file.delete();
        return size;
    }
}
