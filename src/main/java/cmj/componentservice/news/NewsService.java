package cmj.componentservice.news;

import android.support.v4.app.Fragment;

/**
 * 新闻组件对外服务
 */
public interface NewsService {
    Fragment getNewsFragment();

    Fragment getGovermentFragment();
}
