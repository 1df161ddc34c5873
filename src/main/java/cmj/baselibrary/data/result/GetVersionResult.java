package cmj.baselibrary.data.result;

/**
 * 版本信息：versions 为版本号（整数文本），bewrite 为更新说明，url 为下载地址
 */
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
