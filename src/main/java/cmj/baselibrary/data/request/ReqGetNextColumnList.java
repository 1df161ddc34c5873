package cmj.baselibrary.data.request;

/**
 * 下级栏目请求
 */
public class ReqGetNextColumnList {

    public int cateid;

    public ReqGetNextColumnList(int cateid) {
        this.cateid = cateid;
    }
}
