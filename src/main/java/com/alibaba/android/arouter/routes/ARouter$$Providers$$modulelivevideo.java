/*
 * Adds one provider entry: the live service interface name resolves to LiveServiceImpl at
 * /livevideo/api in group livevideo.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bravalia.feature.livevideo.LiveServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$modulelivevideo implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group name livevideo is the one ARouter$$Root$$modulelivevideo maps to
    // ARouter$$Group$$livevideo, separate from the live group that the jacket root registers.
    providers.put("com.bravalia.commponent.module.api.LiveService", RouteMeta.build(RouteType.PROVIDER, LiveServiceImpl.class, "/livevideo/api", "livevideo", null, -1, Integer.MIN_VALUE));
  }
}
