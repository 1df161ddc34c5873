/*
 * Declares the service through which other modules obtain the mine fragment.
 */
package cmj.componentservice.mine;

import android.support.v4.app.Fragment;

public interface MineService {
    Fragment getMineFragment();
}
