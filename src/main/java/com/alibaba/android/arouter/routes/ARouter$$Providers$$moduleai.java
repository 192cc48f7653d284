/*
 * Registers the AI service: loadInto puts one entry mapping that interface name to a PROVIDER
 * RouteMeta for AiServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.module.ai.AiServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$moduleai implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path /ai/api and group ai, with null params, priority -1 and extra Integer.MIN_VALUE, as in
    // the other provider entries.
    providers.put("com.bravalia.commponent.module.api.AiService", RouteMeta.build(RouteType.PROVIDER, AiServiceImpl.class, "/ai/api", "ai", null, -1, Integer.MIN_VALUE));
  }
}
