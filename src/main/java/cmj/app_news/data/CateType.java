package cmj.app_news.data;

// articletype 等于 type 的新闻行以 name 为标签
public class CateType {
    public final int type;
    public final String name;

    public CateType(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
