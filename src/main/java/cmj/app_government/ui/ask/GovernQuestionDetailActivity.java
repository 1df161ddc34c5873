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
 * 问政详情：路由参数 pid 为问题 id，显示问题和回复
 */
@RouteNode(path = "/govern_question_detial", desc = "问政详情")
public class GovernQuestionDetailActivity extends BaseActivity {

    private TextView mTitle;
    private TextView mTime;
    private TextView mContent;
    private TextView mReply;

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_question_detail;
    }

    @Override
    public void initView() {
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTitle("问政详情");
        mTitle = (TextView) findViewById(R.id.mTitle);
        mTime = (TextView) findViewById(R.id.mTime);
        mContent = (TextView) findViewById(R.id.mContent);
        mReply = (TextView) findViewById(R.id.mReply);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ReqGetGovernQuestionDetail req = new ReqGetGovernQuestionDetail(getIntent().getIntExtra("pid", 0));
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernQuestionDetail(req,
                new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetGovernInsQuestionResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetGovernInsQuestionResult> result) {
                        if (result.size() > 0) {
                            GetGovernInsQuestionResult question = result.get(0);
                            mTitle.setText(question.title);
                            mTime.setText(question.agname + " | " + question.addtime);
                            mContent.setText(question.content);
                            mReply.setText(question.reply == null || question.reply.isEmpty() ? "暂未回复"
                                    : "回复（" + question.replytime + "）：" + question.reply);
                        }
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult data) {
                        if (!data.isSuccessRequest()) {
                            showToastTips(data.msg);
                        }
                    }
                }));
    }
}
