/*
 * Holds a URL and a share flag, both fixed at construction.
 */
package cmj.baselibrary.data.result;

public class WebMessage {
    public String url;
    public boolean isShare;

    public WebMessage(String url, boolean isShare) {
        this.url = url;
        this.isShare = isShare;
    }
}
