package cmj.app_news.data;

/**
 * 新闻分类：articletype 等于 type 的新闻行显示 name 作为标签
 */
public class CateType {
    public final int type;
    public final String name;

    public CateType(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
