/*
 * Version check result: version string, bewrite text and url, each with a getter.
 */
package cmj.baselibrary.data.result;

public class GetVersionResult {
    public String versions;
    public String bewrite;
    public String url;

    public String getVersions() {
        return versions;
    }

    public String getBewrite() {
        return bewrite;
    }

    public String getUrl() {
        return url;
    }
}
