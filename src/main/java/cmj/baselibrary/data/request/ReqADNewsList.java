/*
 * Request body with a user id and an ad column id, each filled by its setter.
 */
package cmj.baselibrary.data.request;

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
