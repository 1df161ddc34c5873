package cmj.baselibrary.data.request;

/**
 * 提交问政（agid 为 0 时不指定机构）
 */
public class ReqAddGovernQuestion {

    public String userid;
    public int agid;
    public String title;
    public String content;
}
