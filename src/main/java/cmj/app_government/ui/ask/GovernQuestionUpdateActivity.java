/*
 * Form for asking a question. initData stores the target institution id from the intent. The send
 * button trims and checks both fields, then submits them with the current user id. On success it
 * posts a reload event and closes.
 */
package cmj.app_government.ui.ask;

import android.os.Bundle;
import android.widget.EditText;

import cmj.app_government.R;
import cmj.app_government.bus.MsgEvent;
import cmj.app_government.bus.RxBus;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqAddGovernQuestion;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.weight.TopHeadView;

import java.util.ArrayList;

// 提问给 extra "agid" 的机构；成功后发 1003 事件让该机构的列表重新加载
public class GovernQuestionUpdateActivity extends BaseActivity {

    /**
     * Extra key for the institution id; AllInstitutionListActivity puts its selected agid under
     * it.
     */
    public static final String AGID = "agid";
    private int agid;

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_question_update;
    }

    @Override
    public void initView() {
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTitle("我要提问");
        findViewById(R.id.mSend).setOnClickListener(v -> send());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is absent, and that value is sent as-is.
        agid = getIntent().getIntExtra(AGID, 0);
    }

    private void send() {
        ReqAddGovernQuestion req = new ReqAddGovernQuestion();
        // Both fields are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        req.title = ((EditText) findViewById(R.id.mTitle)).getText().toString().trim();
        req.content = ((EditText) findViewById(R.id.mContent)).getText().toString().trim();
        // Title is checked before content. Each failure shows one toast and returns without
        // sending.
        if (req.title.isEmpty()) {
            showToastTips("请输入标题");
            return;
        }
        if (req.content.isEmpty()) {
            showToastTips("请输入内容");
            return;
        }
        req.agid = agid;
        req.userid = BaseApplication.getInstance().getUserId_2();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addGovernQuestion(req,
                new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<Object>() {
                    @Override
                    public void onProcessResult(ArrayList<Object> result) {
                        // Posted only from the success path, before finish, so the list can reload
                        // while this screen closes.
                        RxBus.get().post(new MsgEvent(1003, agid, 1));
                        finish();
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult data) {
                        // Toasts the server message for every result bean, success or failure.
                        showToastTips(data.msg);
                    }
                }));
    }
}
