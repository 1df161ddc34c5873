/*
 * Request body reporting a usage period as begin and end time strings, with user id, sn and
 * source, each set through its own setter.
 */
package cmj.baselibrary.data.request;

public class ReqAddUseAppTime {
    public String begintime;
    public String endtime;
    public String userid;
    public String sn;
    public String source;

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
