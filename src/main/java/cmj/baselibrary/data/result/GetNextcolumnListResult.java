/*
 * Column entry with id, name, icon and three int flags. Getters cover id, name and icon. Setters
 * cover every field except icon, so an entry can also be built locally without parsing a response.
 */
package cmj.baselibrary.data.result;

public class GetNextcolumnListResult {
    public int cateid;
    public String catename;
    public String icon;
    public int contenttype;
    public int guidetype;
    public int isyun;

    public int getCateid() {
        return cateid;
    }

    public String getCatename() {
        return catename;
    }

    public String getIcon() {
        return icon;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public void setGuidetype(int guidetype) {
        this.guidetype = guidetype;
    }

    public void setIsyun(int isyun) {
        this.isyun = isyun;
    }
}
