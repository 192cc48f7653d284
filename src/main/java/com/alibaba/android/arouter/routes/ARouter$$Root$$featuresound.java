/*
 * Maps group sound to ARouter$$Group$$sound, which holds that group's routes. A later put with the
 * key sound would replace this entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$featuresound implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sound", ARouter$$Group$$sound.class);
  }
}
