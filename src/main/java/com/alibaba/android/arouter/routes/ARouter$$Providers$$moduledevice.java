/*
 * Adds four device services to the provider map: headset, device manager, OTA and transfer. Each
 * key is the service interface name, and each value names the implementation class, a path under
 * /device/ and group device.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.module.device.DeviceOtaServiceImpl;
import com.bravalia.module.device.DeviceServiceImpl;
import com.bravalia.module.device.DeviceTransServiceImpl;
import com.bravalia.module.device.HeadsetServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$moduledevice implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // HeadsetService here and BleHeadsetService from the ble group are distinct keys, so both
    // entries survive in the shared map.
    providers.put("com.bravalia.commponent.module.device.HeadsetService", RouteMeta.build(RouteType.PROVIDER, HeadsetServiceImpl.class, "/device/headset/api", "device", null, -1, Integer.MIN_VALUE));
    // Key and class names differ: DeviceManagerService maps to DeviceServiceImpl, and its path
    // uses the segment manager.
    providers.put("com.bravalia.commponent.module.device.DeviceManagerService", RouteMeta.build(RouteType.PROVIDER, DeviceServiceImpl.class, "/device/manager/api", "device", null, -1, Integer.MIN_VALUE));
    providers.put("com.bravalia.commponent.module.device.DeviceOtaService", RouteMeta.build(RouteType.PROVIDER, DeviceOtaServiceImpl.class, "/device/ota/api", "device", null, -1, Integer.MIN_VALUE));
    // DeviceTransferService resolves to DeviceTransServiceImpl at /device/transfer/api.
    providers.put("com.bravalia.commponent.module.device.DeviceTransferService", RouteMeta.build(RouteType.PROVIDER, DeviceTransServiceImpl.class, "/device/transfer/api", "device", null, -1, Integer.MIN_VALUE));
  }
}
