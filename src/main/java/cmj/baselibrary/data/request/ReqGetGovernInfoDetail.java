/*
 * Request body naming one item by infoid, fixed at construction.
 */
package cmj.baselibrary.data.request;

public class ReqGetGovernInfoDetail {
    public int infoid;

    public ReqGetGovernInfoDetail(int infoid) {
        this.infoid = infoid;
    }
}
