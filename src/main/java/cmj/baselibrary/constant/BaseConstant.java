/*
 * Shared constants: request codes for pages opened for a result, the root folder for saved files,
 * the page size for paged requests, bundle keys, the font-size setting key and the prefix for
 * e-paper requests.
 */
package cmj.baselibrary.constant;

public class BaseConstant {

    /**
     * 页面请求码
     */
    public static final int LOGIN_RESULT_CODE       = 0x1000;
    /**
     * Each request code is a distinct value, so the page that handles the result can tell which
     * request it came from.
     */
    public static final int MALL_RESULT_CODE        = 0x1001;
    public static final int ADDRESS_RESULT_CODE     = 0x1002;
    public static final int CHANNEL_RESULT_CODE     = 0x1003;
    public static final int WEBVIEW_CHOOSER_RESULT_CODE = 0x2000;

    //文件保留根路径
    public static final String FILE_ROOT = "/zzpublish/";

    //每页请求条数
    public static final int PAGER_SIZE = 10;

    public static String CHANNEL_EDIT = "channeledit";
    public static String CHANNEL_KEY = "channel";
    public static String DATA_KEY = "data";

    public static final String FONT_SIZE = "FONT_SIZE";

    /**
     * 电子报请求前缀
     */
    public static final String EPAPER_URL = "http://epaper.example/enews/";
}
