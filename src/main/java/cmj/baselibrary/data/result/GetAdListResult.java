/*
 * Ad list item parsed from a response: id, title, image, target url, scheme path and an isshowhead
 * flag. Every field except title has a getter, and since fields are public, a field and its getter
 * read the same value.
 */
package cmj.baselibrary.data.result;

// url 可为 {"type":..,"id":..} 的 JSON
public class GetAdListResult {
    public int pid;
    public String title;
    public String imgurl;
    public String url;
    public String schemepath;
    public int isshowhead;

    public int getPid() {
        return pid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public String getSchemepath() {
        return schemepath;
    }

    public int getIsshowhead() {
        return isshowhead;
    }
}
