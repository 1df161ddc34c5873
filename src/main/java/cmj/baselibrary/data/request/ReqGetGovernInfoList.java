package cmj.baselibrary.data.request;

public class ReqGetGovernInfoList {
    public int pageindex;
    public int pagesize = 10;
}
