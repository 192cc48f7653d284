/*
 * Adds one provider entry to the map passed into loadInto, tying the device page service interface
 * name to its implementation class DevicePageServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.feature.device.DevicePageServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$featuredevice implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The null, -1 and Integer.MIN_VALUE values fill the params-type, priority and extra arguments
    // of RouteMeta.build, and put replaces any earlier entry under this key.
    providers.put("com.bravalia.commponent.module.devicePage.DevicePageService", RouteMeta.build(RouteType.PROVIDER, DevicePageServiceImpl.class, "/devicePage/api", "devicePage", null, -1, Integer.MIN_VALUE));
  }
}
