/*
 * Adds the jacket service to the provider map passed into loadInto, so a lookup by that interface
 * name yields the RouteMeta for JacketServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.module.jacket.JacketServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$featurejacket implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path /jacket/api sits in group jacket, the same name that ARouter$$Root$$featurejacket maps
    // to ARouter$$Group$$jacket.
    providers.put("com.bravalia.commponent.module.api.JacketService", RouteMeta.build(RouteType.PROVIDER, JacketServiceImpl.class, "/jacket/api", "jacket", null, -1, Integer.MIN_VALUE));
  }
}
