/*
 * Declares the service through which other modules obtain the news and government fragments.
 */
package cmj.componentservice.news;

import android.support.v4.app.Fragment;

public interface NewsService {
    Fragment getNewsFragment();

    Fragment getGovermentFragment();
}
