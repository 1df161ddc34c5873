/*
 * Registers the "app" host with the component router: path /agreement opens AgreementActivity, and
 * paramsMapper declares its "type" parameter with the code 3.
 */
package com.luojilab.gen.router;

import com.evvovo.ui.AgreementActivity;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

public class AppUiRouter extends BaseCompRouter {
  @Override
  public void initMap() {
    // Calling super first keeps whatever entries the base class puts in the maps.
    super.initMap();
    routeMapper.put("/agreement", AgreementActivity.class);
    paramsMapper.put(AgreementActivity.class, new HashMap<String, Integer>(){
      {
        put("type",3);
      }});
  }

  @Override
  public String getHost() {
    return "app";
  }
}
