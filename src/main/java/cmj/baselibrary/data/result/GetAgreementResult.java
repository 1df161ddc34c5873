package cmj.baselibrary.data.result;

/**
 * 协议/关于/联系我们的条目（bodys 为 HTML 正文）
 */
public class GetAgreementResult {

    public int type;
    public String title;
    public String bodys;

    public String getTitle() {
        return title;
    }

    public String getBodys() {
        return bodys;
    }
}
