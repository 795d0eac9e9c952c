/*
 * Adds one fragment route, /mall/Category, to the router's map. The router returns a
 * MallCategoryFragment instance for it, and it declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.mall.fragment.MallCategoryFragment;

import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mall/Category", RouteMeta.build(RouteType.FRAGMENT, MallCategoryFragment.class, "/mall/category", "mall", null, -1, Integer.MIN_VALUE));
  }
}
