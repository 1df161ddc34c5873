package cmj.baselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cmj.baselibrary.R;

/**
 * Glide 图片加载工具类
 */
public class GlideAppUtil {

    /**
     * 默认占位图类型
     */
    public enum DEFULT_TYPE {
        XINWENLIEBIAO, XINWENDATU, SQUARE, USER_HEAD
    }

    private static int placeholder(DEFULT_TYPE type) {
        switch (type) {
            case XINWENDATU:
                return R.drawable.base_glide_xinwendatu;
            case SQUARE:
                return R.drawable.base_glide_square;
            case USER_HEAD:
                return R.drawable.base_glide_user_head;
            default:
                return R.drawable.base_glide_xinwenliebiao;
        }
    }

    public static void glide(Context context, String url, ImageView imageView, DEFULT_TYPE type) {
        int res = placeholder(type);
        Glide.with(context).load(url).placeholder(res).error(res).into(imageView);
    }

    /**
     * 圆角图片（以占位图加载，不做圆角变换）
     */
    public static void glideRounded(Context context, String url, ImageView imageView, DEFULT_TYPE type, int radius) {
        glide(context, url, imageView, type);
    }

    /**
     * 圆形图片（以占位图加载，不做圆形变换）
     */
    public static void glideRound(Context context, String url, ImageView imageView, DEFULT_TYPE type) {
        glide(context, url, imageView, type);
    }
}
