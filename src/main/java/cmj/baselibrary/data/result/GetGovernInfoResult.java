/*
 * Detail record with id, title, agname, release time, content and a list of image strings.
 */
package cmj.baselibrary.data.result;

import java.util.ArrayList;

public class GetGovernInfoResult {
    public int infoid;
    public String title;
    public String agname;
    public String releasetime;
    public String content;
    public ArrayList<String> imgs;
}
