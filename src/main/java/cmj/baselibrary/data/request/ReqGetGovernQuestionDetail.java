/*
 * Request body naming one question by qid, fixed at construction.
 */
package cmj.baselibrary.data.request;

public class ReqGetGovernQuestionDetail {
    public int qid;

    public ReqGetGovernQuestionDetail(int qid) {
        this.qid = qid;
    }
}
