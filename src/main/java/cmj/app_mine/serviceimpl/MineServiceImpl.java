/*
 * Supplies the mine tab to other components through MineService, creating a new MineFragment on
 * each call.
 */
package cmj.app_mine.serviceimpl;

import android.support.v4.app.Fragment;

import cmj.app_mine.MineFragment;
import cmj.componentservice.mine.MineService;

public class MineServiceImpl implements MineService {

    @Override
    public Fragment getMineFragment() {
        return new MineFragment();
    }
}
