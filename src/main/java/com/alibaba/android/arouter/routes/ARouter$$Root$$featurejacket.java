/*
 * Registers two route groups, jacket and live, each mapped to its own group class. The order of
 * the puts is irrelevant because the keys differ.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$featurejacket implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("jacket", ARouter$$Group$$jacket.class);
    routes.put("live", ARouter$$Group$$live.class);
  }
}
