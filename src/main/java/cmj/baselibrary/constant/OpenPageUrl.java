/*
 * Parts of the in-app router URIs. A link is built by joining SCHEME, a module host and a page
 * path, with query parameters after that, as PrivacyProtocolDialog does for its agreement links.
 */
package cmj.baselibrary.constant;

public class OpenPageUrl {



    /**
     * 路由规则
     *
     * scheme://host/path
     *
     * scheme : 标识当前项目
     * host : 标识模块名，用作模块区分
     * path : 标识页面，选择传入参数
     *
     * 如a://app/AtlasDetailsVC?newsId=118408&atlasMode=2
     */
    public static final String SCHEME               = "zzpublish://";

    /**
     * 模块标识
     */
    public static final String HOST_APP             = "app";
    /**
     * A host names the module that owns the page. It is placed between SCHEME and a path and has
     * no slashes of its own.
     */
    public static final String HOST_NEWS            = "news";
    public static final String HOST_SQUARE          = "square";
    public static final String HOST_MINE            = "mine";
    public static final String HOST_INFOREL         = "inforel";
    public static final String HOST_MALL            = "mall";
    public static final String HOST_GOVERMENT       = "government";

    /**
     * 栏目标识
     */
    public static final String PATH_AGREEMENT       = "/agreement";                             //用户协议or隐私政策
    public static final String PATH_LIVE_DEITAIL    = "/LiveDetailsVC";                         //直播详情
    public static final String PATH_ATLAS           = "/AtlasDetailsVC";                        //新闻图集
    public static final String PATH_VIDEO_DEITAIL   = "/NewsVideoVC";                           //视频详情
    public static final String PATH_NEWS_DETAIL     = "/NewsDetailsVC";                         //新闻详情
    public static final String PATH_SPECIAL         = "/NewsSpecialVC";                         //新闻专题
    public static final String PATH_WEB             = "/ZXWebViewVC";                           //WebView
}
