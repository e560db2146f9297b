/*
 * Copies the "id" string extra from the intent that started ArticleDetailActivity into its id
 * field when ARouter injects it; the target passed in must be that activity, or the cast fails.
 */
package com.garvalio.xielunwen.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleDetailActivity substitute = (ArticleDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
