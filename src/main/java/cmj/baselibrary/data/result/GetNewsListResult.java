/*
 * News list item: mostly strings, with linktype and clicknum as ints. There are no accessors, so
 * callers read the public fields.
 */
package cmj.baselibrary.data.result;

public class GetNewsListResult {
    public String newsid;
    public String title;
    public String breviaryimges;
    public int linktype;
    public String schemepath;
    public String veer;
    public String isyun;
    public String connectid;
    public String connecturl;
    public String articletype;
    public String catename;
    public String releasetime;
    public int clicknum;
}
