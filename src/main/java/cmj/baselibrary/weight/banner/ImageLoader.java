package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载器：把 update() 列表中的一项显示到 ImageView 上
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
