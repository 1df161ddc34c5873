package cmj.baselibrary.data.result;

/**
 * 新闻列表中的广告
 */
public class GetNewsAdListResult {

    public int adid;
    public String title;
    public String imgurl;
    public String url;
    public String schemepath;
    public int linktype;
}
