package cmj.baselibrary.data.request;

/**
 * 问政列表分页请求（agid 为 0 时不按机构筛选）
 */
public class ReqGetGovernQuestionList {

    public int agid;
    public int pageindex;
    public int pagesize;

    public ReqGetGovernQuestionList(int agid, int pagesize) {
        this.agid = agid;
        this.pagesize = pagesize;
    }
}
