/*
 * Takes the third-party identity from the launch intent, then lets the user enter a phone and a
 * code. One button asks the server to send a code to that phone, and the other submits phone and
 * code together. A successful bind stores the returned user before the activity finishes. Both
 * requests are built from the same identity fields through MinePresenter.request.
 */
package cmj.app_mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cmj.app_mine.R;
import cmj.app_mine.prensenter.MinePresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqOtherLogin;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.OtherLoginMessage;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;

// 第三方账号绑定手机号并登录，成功后返回 RESULT_OK
public class BindingPhoneActivity extends BaseActivity {

    /**
     * Intent extra key shared by newIntance and initData.
     */
    private static final String DATA_KEY = "data";
    private EditText mPhone;
    private EditText mCode;
    private OtherLoginMessage msg;

    /**
     * The identity is passed as a Serializable extra; launching without this builder leaves msg
     * null.
     */
    public static Intent newIntance(Context context, OtherLoginMessage msg) {
        return new Intent(context, BindingPhoneActivity.class).putExtra(DATA_KEY, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_binding_phone;
    }

    @Override
    public void initView() {
        mPhone = findViewById(R.id.mine_bind_phone);
        mCode = findViewById(R.id.mine_bind_code);
        findViewById(R.id.mine_bind_send).setOnClickListener(v -> sendCode());
        findViewById(R.id.mine_bind_submit).setOnClickListener(v -> bind());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read back here, so msg is only available once initData has run.
        msg = (OtherLoginMessage) getIntent().getSerializableExtra(DATA_KEY);
    }

    // 手机号为空时提示并返回 null
    private ReqOtherLogin request() {
        String phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToastTips("请输入手机号");
            return null;
        }
        // Starts from the identity fields and adds the trimmed phone.
        ReqOtherLogin req = MinePresenter.request(msg);
        req.phone = phone;
        return req;
    }

    private void sendCode() {
        ReqOtherLogin req = request();
        // An empty phone has already shown its tip, so the call just stops.
        if (req == null) return;
        ApiClient.getApiClientInstance(this).sendPhoneCode(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResultBean(BaseArrayResult data) {
                // Shows the server's message whether the send succeeded or failed.
                showToastTips(data.msg);
            }

            @Override
            public void onProcessResult(ArrayList<Object> result) {
            }
        }));
    }

    private void bind() {
        ReqOtherLogin req = request();
        if (req == null) return;
        // The phone is checked first, so an empty phone is reported before an empty code.
        req.code = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(req.code)) {
            showToastTips("请输入验证码");
            return;
        }
        ApiClient.getApiClientInstance(this).bindPhone(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetMemberMessageResult>() {
            @Override
            public void onProcessResultBean(BaseArrayResult data) {
                if (!data.isSuccessRequest()) showToastTips(data.msg);
            }

            @Override
            public void onProcessResult(ArrayList<GetMemberMessageResult> result) {
                // An empty success result leaves the activity open with no message.
                if (!result.isEmpty()) {
                    BaseApplication.getInstance().setUserData(result.get(0));
                    // RESULT_OK tells the caller the account is now bound and logged in.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }));
    }
}
