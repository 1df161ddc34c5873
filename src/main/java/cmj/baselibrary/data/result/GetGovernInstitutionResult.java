/*
 * Record pairing an agid with its agname.
 */
package cmj.baselibrary.data.result;

public class GetGovernInstitutionResult {
    public int agid;
    public String agname;
}
