/*
 * Maps the route group headset to ARouter$$Group$$headset, the class whose loadInto supplies that
 * group's routes when the group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$featurebtheadset implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("headset", ARouter$$Group$$headset.class);
  }
}
