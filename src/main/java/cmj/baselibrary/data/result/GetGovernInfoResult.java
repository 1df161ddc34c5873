package cmj.baselibrary.data.result;

import java.util.ArrayList;

/**
 * 郑州号信息（列表项与详情，详情带正文和图片）
 */
public class GetGovernInfoResult {

    public int infoid;
    public String title;
    public String agname;
    public String releasetime;
    public String content;
    public ArrayList<String> imgs;
}
