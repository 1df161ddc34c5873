/*
 * Request body whose source field defaults to "Android" on every instance.
 */
package cmj.baselibrary.data.request;

public class ReqGetVersion {
    public String source = "Android";
}
