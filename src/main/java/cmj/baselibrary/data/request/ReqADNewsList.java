package cmj.baselibrary.data.request;

/**
 * 新闻广告列表请求
 */
public class ReqADNewsList {

    public String userid;
    public int adcolumnid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAdcolumnid(int adcolumnid) {
        this.adcolumnid = adcolumnid;
    }
}
