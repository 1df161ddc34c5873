/*
 * Request body reporting an app open, with sn, source and user id each filled by its own setter.
 */
package cmj.baselibrary.data.request;

public class ReqAddOpenApp {
    public String sn;
    public String source;
    public String userid;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
