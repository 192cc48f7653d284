/*
 * Registers one provider so that the sound service interface name resolves to a PROVIDER RouteMeta
 * for SoundServiceImpl at /sound/api.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.module.sound.SoundServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$featuresound implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Group sound is also the key ARouter$$Root$$featuresound maps to ARouter$$Group$$sound; only
    // the key string links lookups to this entry.
    providers.put("com.bravalia.commponent.module.api.SoundService", RouteMeta.build(RouteType.PROVIDER, SoundServiceImpl.class, "/sound/api", "sound", null, -1, Integer.MIN_VALUE));
  }
}
