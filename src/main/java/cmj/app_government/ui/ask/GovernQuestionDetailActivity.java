/*
 * Shows one question with its reply. initData reads the "pid" extra and requests the detail. The
 * title, institution and time, body and reply are filled from the first item of the response.
 */
package cmj.app_government.ui.ask;

import android.os.Bundle;
import android.widget.TextView;

import cmj.app_government.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetGovernQuestionDetail;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.weight.TopHeadView;

import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

/**
 * Reached through this route path; the pid extra is read as an int.
 */
@RouteNode(path = "/govern_question_detial", desc = "问政详情")
public class GovernQuestionDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_question_detail;
    }

    @Override
    public void initView() {
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTitle("问政详情");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing pid falls back to 0, and that value is still sent in the request.
        ReqGetGovernQuestionDetail req = new ReqGetGovernQuestionDetail(getIntent().getIntExtra("pid", 0));
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernQuestionDetail(req,
                new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetGovernInsQuestionResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetGovernInsQuestionResult> result) {
                        // An empty result leaves all the text views unset.
                        if (result.size() > 0) {
                            // Only the first item is used. A null or empty reply shows a fixed
                            // not-yet-replied text. Otherwise the text is a reply label, the
                            // replytime in brackets, then the reply; for example, reply "OK" with
                            // replytime T reads as the label, (T), then OK.
                            GetGovernInsQuestionResult q = result.get(0);
                            ((TextView) findViewById(R.id.mTitle)).setText(q.title);
                            ((TextView) findViewById(R.id.mTime)).setText(q.agname + " | " + q.addtime);
                            ((TextView) findViewById(R.id.mContent)).setText(q.content);
                            ((TextView) findViewById(R.id.mReply)).setText(q.reply == null || q.reply.isEmpty() ? "暂未回复"
                                    : "回复（" + q.replytime + "）：" + q.reply);
                        }
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult data) {
                        // Only a failed request toasts the server message; success is handled in
                        // onProcessResult.
                        if (!data.isSuccessRequest()) showToastTips(data.msg);
                    }
                }));
    }
}
