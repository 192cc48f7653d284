/*
 * Registers the route group coursePage by class rather than by instance, so its routes are loaded
 * later from ARouter$$Group$$coursePage rather than here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$featurecourse implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("coursePage", ARouter$$Group$$coursePage.class);
  }
}
