/*
 * Route table for the "government" host. initMap keeps the base mappings, then maps five route
 * paths to activity classes. For three of those activities it records a parameter name with the
 * value 3. For example, "/govern_question_detial" opens GovernQuestionDetailActivity with
 * parameter "pid".
 */
package com.luojilab.gen.router;

import cmj.app_government.ui.GovernmentActivity;
import cmj.app_government.ui.GovernmentToolsActivity;
import cmj.app_government.ui.ask.GovernQuestionDetailActivity;
import cmj.app_government.ui.ask.GovernQuestionListActivity;
import cmj.app_government.ui.info.GovernInfoDetailActivity;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

public class GovernmentUiRouter extends BaseCompRouter {
  @Override
  public void initMap() {
    super.initMap();
    routeMapper.put("/govern_ask", GovernQuestionListActivity.class);
    routeMapper.put("/govern_question_detial", GovernQuestionDetailActivity.class);
    paramsMapper.put(GovernQuestionDetailActivity.class, new HashMap<String, Integer>(){
      {
        put("pid",3);
      }});
    routeMapper.put("/goverment_info_dal", GovernInfoDetailActivity.class);
    paramsMapper.put(GovernInfoDetailActivity.class, new HashMap<String, Integer>(){
      {
        put("infoid",3);
      }});
    routeMapper.put("/governmentA", GovernmentActivity.class);
    routeMapper.put("/governmenttools", GovernmentToolsActivity.class);
    paramsMapper.put(GovernmentToolsActivity.class, new HashMap<String, Integer>(){
      {
        put("type",3);
      }});
  }

  @Override
  public String getHost() {
    return "government";
  }
}
