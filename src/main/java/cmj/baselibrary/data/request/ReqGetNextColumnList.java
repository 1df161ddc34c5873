/*
 * Request body holding one cateid, given to the constructor.
 */
package cmj.baselibrary.data.request;

public class ReqGetNextColumnList {
    public int cateid;

    public ReqGetNextColumnList(int cateid) {
        this.cateid = cateid;
    }
}
