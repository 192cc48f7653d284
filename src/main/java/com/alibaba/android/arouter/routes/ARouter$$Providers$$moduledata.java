/*
 * Registers three data services, for events, health and sport, each as a PROVIDER RouteMeta keyed
 * by its service interface name. All three share group data and follow the path pattern
 * /data/<kind>/api.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.module.data.EventDataServiceImpl;
import com.bravalia.module.data.HealthDataServiceImpl;
import com.bravalia.module.data.SportDataServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$moduledata implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The order of these puts does not matter because the three keys are distinct; a repeated key
    // would keep only the last value put.
    providers.put("com.bravalia.commponent.module.data.service.EventDataService", RouteMeta.build(RouteType.PROVIDER, EventDataServiceImpl.class, "/data/event/api", "data", null, -1, Integer.MIN_VALUE));
    // HealthDataService is a different key from the HealthService registered under group health,
    // so both providers coexist in the same map.
    providers.put("com.bravalia.commponent.module.data.service.HealthDataService", RouteMeta.build(RouteType.PROVIDER, HealthDataServiceImpl.class, "/data/health/api", "data", null, -1, Integer.MIN_VALUE));
    providers.put("com.bravalia.commponent.module.data.service.SportDataService", RouteMeta.build(RouteType.PROVIDER, SportDataServiceImpl.class, "/data/sport/api", "data", null, -1, Integer.MIN_VALUE));
  }
}
