/*
 * Loads image URLs into ImageViews with Glide, using a drawable chosen by DEFULT_TYPE as both the
 * placeholder and the error image.
 */
package cmj.baselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cmj.baselibrary.R;

public class GlideAppUtil {
    // 默认占位图
    public enum DEFULT_TYPE {
        XINWENLIEBIAO(R.drawable.base_glide_xinwenliebiao), XINWENDATU(R.drawable.base_glide_xinwendatu),
        SQUARE(R.drawable.base_glide_square), USER_HEAD(R.drawable.base_glide_user_head);

        /**
         * Drawable resource shown while the image loads and when the load fails.
         */
        final int res;

        DEFULT_TYPE(int res) {
            this.res = res;
        }
    }

    public static void glide(Context context, String url, ImageView imageView, DEFULT_TYPE type) {
        // Glide.with(context) binds the request to the lifecycle of the given context.
        Glide.with(context).load(url).placeholder(type.res).error(type.res).into(imageView);
    }

    // 圆角、圆形图片也按普通图片加载，不做变换
    public static void glideRounded(Context context, String url, ImageView imageView, DEFULT_TYPE type, int radius) {
        glide(context, url, imageView, type);
    }

    public static void glideRound(Context context, String url, ImageView imageView, DEFULT_TYPE type) {
        glide(context, url, imageView, type);
    }
}
