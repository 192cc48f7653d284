/*
 * Registers the tts service: its interface name maps to a PROVIDER RouteMeta for TtsServiceImpl,
 * with path /tts/api and group tts.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.module.tts.TtsServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$moduletts implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // As in the other provider entries, null params, priority -1 and extra Integer.MIN_VALUE are
    // passed to RouteMeta.build.
    providers.put("com.bravalia.commponent.module.tts.TtsService", RouteMeta.build(RouteType.PROVIDER, TtsServiceImpl.class, "/tts/api", "tts", null, -1, Integer.MIN_VALUE));
  }
}
