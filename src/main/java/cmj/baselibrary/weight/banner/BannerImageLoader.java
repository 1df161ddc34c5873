package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.widget.ImageView;

import cmj.baselibrary.data.result.GetNewsListResult;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载轮播图：新闻项取其缩略图 breviaryimges，其它按图片地址加载
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = path instanceof GetNewsListResult ? ((GetNewsListResult) path).breviaryimges : String.valueOf(path);
        Glide.with(context).load(url).into(imageView);
    }
}
