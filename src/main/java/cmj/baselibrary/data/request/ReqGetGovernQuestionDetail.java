package cmj.baselibrary.data.request;

/**
 * 问政详情请求
 */
public class ReqGetGovernQuestionDetail {

    public int qid;

    public ReqGetGovernQuestionDetail(int qid) {
        this.qid = qid;
    }
}
