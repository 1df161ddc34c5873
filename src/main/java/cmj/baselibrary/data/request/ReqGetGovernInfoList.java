package cmj.baselibrary.data.request;

/**
 * 郑州号信息分页请求
 */
public class ReqGetGovernInfoList {

    public int pageindex;
    public int pagesize = 10;
}
