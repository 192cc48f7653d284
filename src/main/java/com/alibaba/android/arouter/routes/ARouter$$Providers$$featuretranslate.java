/*
 * Adds one provider entry whose key is the translate module service interface name and whose value
 * describes TranslateModuleServiceImpl at path /translate/api in group translate.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.feature_translate.TranslateModuleServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$featuretranslate implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key names a type under a device.translate package while the implementation sits in
    // feature_translate, so each name must match its real type.
    providers.put("com.bravalia.commponent.module.device.translate.TranslateModuleService", RouteMeta.build(RouteType.PROVIDER, TranslateModuleServiceImpl.class, "/translate/api", "translate", null, -1, Integer.MIN_VALUE));
  }
}
