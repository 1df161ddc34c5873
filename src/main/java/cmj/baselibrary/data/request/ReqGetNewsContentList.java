/*
 * Paged request with size, index and coulmntype, all 0 until set.
 */
package cmj.baselibrary.data.request;

public class ReqGetNewsContentList {
    public int pagesize;
    public int coulmntype;
    public int pageindex;
}
