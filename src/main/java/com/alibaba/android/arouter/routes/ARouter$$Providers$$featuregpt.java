/*
 * Registers one provider: the chat service interface name maps to GptServiceImpl, described by a
 * PROVIDER RouteMeta under path /gpt/api in group gpt.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.module.gpt.GptServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$featuregpt implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is a plain string, so renaming or moving the service interface means editing it here
    // too.
    providers.put("com.bravalia.commponent.module.chatGpt.GptService", RouteMeta.build(RouteType.PROVIDER, GptServiceImpl.class, "/gpt/api", "gpt", null, -1, Integer.MIN_VALUE));
  }
}
