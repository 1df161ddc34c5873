package cmj.baselibrary.data.request;

/**
 * 某一类机构的列表请求
 */
public class ReqGetInstitutionList {

    public int classid;

    public ReqGetInstitutionList(int classid) {
        this.classid = classid;
    }
}
