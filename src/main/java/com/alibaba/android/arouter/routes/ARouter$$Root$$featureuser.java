/*
 * Registers the userPage route group by pointing the name userPage at ARouter$$Group$$userPage,
 * whose routes load separately from this index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$featureuser implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("userPage", ARouter$$Group$$userPage.class);
  }
}
