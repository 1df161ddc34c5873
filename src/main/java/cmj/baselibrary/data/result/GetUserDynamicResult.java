/*
 * Dynamic item: getters expose conntype, connid, listid and activeurl, while title, content and
 * addtime are read as public fields.
 */
package cmj.baselibrary.data.result;

// conntype 决定点击去向（connid / listid / activeurl）
public class GetUserDynamicResult {
    public int conntype;
    public int connid;
    public int listid;
    public String activeurl;
    public String title;
    public String content;
    public String addtime;

    public int getConntype() {
        return conntype;
    }

    public int getConnid() {
        return connid;
    }

    public int getListid() {
        return listid;
    }

    public String getActiveurl() {
        return activeurl;
    }
}
