/*
 * Fills GovernmentToolsActivity.type from the launching intent's "type" int extra. When the extra
 * is absent, the field keeps its current value, which defaults to 0.
 */
package cmj.app_government.ui;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class GovernmentToolsActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    GovernmentToolsActivity substitute = (GovernmentToolsActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
