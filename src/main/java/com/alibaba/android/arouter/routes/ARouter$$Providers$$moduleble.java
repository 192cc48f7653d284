/*
 * Fills the provider map with two ble services, headset and watch, each keyed by its interface
 * name and pointing at its own implementation class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.module.ble.BleHeadsetServiceImpl;
import com.bravalia.module.ble.BleWatchServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$moduleble implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Both entries share group ble and differ in the second path segment, headset versus watch, so
    // neither their keys nor their paths clash.
    providers.put("com.bravalia.commponent.module.ble.BleHeadsetService", RouteMeta.build(RouteType.PROVIDER, BleHeadsetServiceImpl.class, "/ble/headset/api", "ble", null, -1, Integer.MIN_VALUE));
    providers.put("com.bravalia.commponent.module.ble.BleWatchService", RouteMeta.build(RouteType.PROVIDER, BleWatchServiceImpl.class, "/ble/watch/api", "ble", null, -1, Integer.MIN_VALUE));
  }
}
