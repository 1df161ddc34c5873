/*
 * Loads a banner item's image with Glide.
 */
package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.widget.ImageView;

import cmj.baselibrary.data.result.GetNewsListResult;

import com.bumptech.glide.Glide;

// 新闻项取其缩略图，其它按图片地址加载
public class BannerImageLoader {
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any other object, such as a URL string, goes through String.valueOf, so null becomes the
        // text "null".
        String url = path instanceof GetNewsListResult ? ((GetNewsListResult) path).breviaryimges : String.valueOf(path);
        Glide.with(context).load(url).into(imageView);
    }
}
