/*
 * Implements NewsService by returning a new fragment on every call: a NewsFragment for news, or a
 * GovermentFragment for government.
 */
package cmj.app_news.serviceimpl;

import android.support.v4.app.Fragment;

import cmj.app_news.ui.goverment.GovermentFragment;
import cmj.app_news.ui.news.NewsFragment;
import cmj.componentservice.news.NewsService;

public class NewsServiceImpl implements NewsService {
    @Override
    public Fragment getNewsFragment() {
        return new NewsFragment();
    }

    @Override
    public Fragment getGovermentFragment() {
        return new GovermentFragment();
    }
}
