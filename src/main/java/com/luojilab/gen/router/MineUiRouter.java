/*
 * Registers the "mine" host with the component router: /usermessage, /order and /userdynamic open
 * the user message, order and user center activities. A URI with host mine and path /order
 * therefore reaches UserOrderActivity.
 */
package com.luojilab.gen.router;

import cmj.app_mine.user.UserCenterActivity;
import cmj.app_mine.user.UserMessageActivity;
import cmj.app_mine.user.UserOrderActivity;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

public class MineUiRouter extends BaseCompRouter {
  @Override
  public void initMap() {
    super.initMap();
    routeMapper.put("/usermessage", UserMessageActivity.class);
    routeMapper.put("/order", UserOrderActivity.class);
    routeMapper.put("/userdynamic", UserCenterActivity.class);
  }

  @Override
  public String getHost() {
    return "mine";
  }
}
