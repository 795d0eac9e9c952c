/*
 * Puts the only route of the fuka group into the table: key /fuka/Fuka resolves to FukaFragment,
 * stored with the lowercase path /fuka/fuka and no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.home.fragment.FukaFragment;

import java.util.Map;

public class ARouter$$Group$$fuka implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fuka/Fuka", RouteMeta.build(RouteType.FRAGMENT, FukaFragment.class, "/fuka/fuka", "fuka", null, -1, Integer.MIN_VALUE));
  }
}
