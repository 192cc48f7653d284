/*
 * Maps group livevideo to ARouter$$Group$$livevideo. The name differs from the live group
 * registered by the jacket root, so both groups coexist.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulelivevideo implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("livevideo", ARouter$$Group$$livevideo.class);
  }
}
