/*
 * Paged list request for one agid: the constructor sets agid and pagesize, and pageindex stays 0
 * until the caller sets it.
 */
package cmj.baselibrary.data.request;

public class ReqGetGovernQuestionList {
    public int agid;
    public int pageindex;
    public int pagesize;

    public ReqGetGovernQuestionList(int agid, int pagesize) {
        this.agid = agid;
        this.pagesize = pagesize;
    }
}
