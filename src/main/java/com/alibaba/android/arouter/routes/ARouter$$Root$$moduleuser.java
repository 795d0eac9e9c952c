/*
 * Maps group names to group classes, so the router calls a group's loadInto only when a path in
 * that group is first requested. Each key matches the first segment of its group's paths,
 * including the capital V in Voucher.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleuser implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Voucher", ARouter$$Group$$Voucher.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
