/*
 * Registers a single provider, mapping the H5 service interface name to H5ServiceImpl with path
 * /h5/api and group h5.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.module.h5.H5ServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$moduleh5 implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is compared as an exact string, so a lookup under any other interface name misses
    // this entry.
    providers.put("com.bravalia.commponent.module.h5.H5Service", RouteMeta.build(RouteType.PROVIDER, H5ServiceImpl.class, "/h5/api", "h5", null, -1, Integer.MIN_VALUE));
  }
}
