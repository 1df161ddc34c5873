package cmj.baselibrary.data.result;

/**
 * 机构
 */
public class GetGovernInstitutionResult {

    public int agid;
    public String agname;
}
