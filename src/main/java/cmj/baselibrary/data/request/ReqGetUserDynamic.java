package cmj.baselibrary.data.request;

/**
 * 用户中心列表分页请求：type 1 活动，2 动态，3 点赞
 */
public class ReqGetUserDynamic {

    public String userid;
    public int type;
    public int pageindex;
    public int pagesize;
}
