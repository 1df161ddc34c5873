/*
 * Response with an agreement's type, title and bodys text; only title and bodys have getters.
 */
package cmj.baselibrary.data.result;

public class GetAgreementResult {
    public int type;
    public String title;
    public String bodys;

    public String getTitle() {
        return title;
    }

    public String getBodys() {
        return bodys;
    }
}
