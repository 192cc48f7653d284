/*
 * Contributes a single entry to the provider map, keyed by the health service interface name and
 * pointing at HealthServiceImpl with path /health/api.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.feature.health.HealthServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$featurehealth implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group argument, health, matches the first path segment; a second put with this same key
    // would overwrite this entry.
    providers.put("com.bravalia.commponent.module.health.HealthService", RouteMeta.build(RouteType.PROVIDER, HealthServiceImpl.class, "/health/api", "health", null, -1, Integer.MIN_VALUE));
  }
}
