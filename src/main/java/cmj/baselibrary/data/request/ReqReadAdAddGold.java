package cmj.baselibrary.data.request;

/**
 * 阅读广告领金币请求
 */
public class ReqReadAdAddGold {

    public int adid;
    public String userid;

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
