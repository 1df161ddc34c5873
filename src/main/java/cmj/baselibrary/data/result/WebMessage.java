package cmj.baselibrary.data.result;

/**
 * 网页页面的参数
 */
public class WebMessage {

    public String url;
    public boolean isShare;

    public WebMessage(String url, boolean isShare) {
        this.url = url;
        this.isShare = isShare;
    }
}
