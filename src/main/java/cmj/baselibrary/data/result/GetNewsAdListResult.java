/*
 * Ad record: id, title, image, url, scheme path and link type.
 */
package cmj.baselibrary.data.result;

public class GetNewsAdListResult {
    public int adid;
    public String title;
    public String imgurl;
    public String url;
    public String schemepath;
    public int linktype;
}
