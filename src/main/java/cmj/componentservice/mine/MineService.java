package cmj.componentservice.mine;

import android.support.v4.app.Fragment;

/**
 * 我的组件对外服务
 */
public interface MineService {
    Fragment getMineFragment();
}
