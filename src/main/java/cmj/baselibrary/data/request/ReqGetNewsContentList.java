package cmj.baselibrary.data.request;

/**
 * 栏目新闻分页请求（pageindex 从 1 开始）
 */
public class ReqGetNewsContentList {

    public int pagesize;
    public int coulmntype;
    public int pageindex;
}
