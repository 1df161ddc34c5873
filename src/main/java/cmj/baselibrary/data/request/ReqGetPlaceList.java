/*
 * Request body with cateid, source and topnum, each filled by its setter; topnum is sent as a
 * string, not a number.
 */
package cmj.baselibrary.data.request;

public class ReqGetPlaceList {
    public int cateid;
    public String source;
    public String topnum;

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTopnum(String topnum) {
        this.topnum = topnum;
    }
}
