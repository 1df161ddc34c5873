package cmj.baselibrary.data.request;

// type：1 活动，2 动态，3 点赞
public class ReqGetUserDynamic {
    public String userid;
    public int type;
    public int pageindex;
    public int pagesize;
}
