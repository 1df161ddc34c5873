/*
 * Fills AgreementActivity's type field from the launching intent's "type" int extra. When the
 * extra is absent, the field keeps its current value.
 */
package com.evvovo.ui;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class AgreementActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    // The target must be an AgreementActivity; any other object throws ClassCastException.
    AgreementActivity substitute = (AgreementActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
