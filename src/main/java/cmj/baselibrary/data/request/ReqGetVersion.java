package cmj.baselibrary.data.request;

/**
 * 版本信息请求
 */
public class ReqGetVersion {

    public String source = "Android";
}
