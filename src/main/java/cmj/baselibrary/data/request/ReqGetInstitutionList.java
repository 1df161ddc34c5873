/*
 * Request body with a single classid fixed at construction.
 */
package cmj.baselibrary.data.request;

public class ReqGetInstitutionList {
    public int classid;

    public ReqGetInstitutionList(int classid) {
        this.classid = classid;
    }
}
