/*
 * Puts the two activity routes of the common group, /common/web and /common/protocol, into
 * ARouter's table. Neither declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.common.webview.WebActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/common/web", "common", null, -1, Integer.MIN_VALUE));
    // This second key resolves to the same WebActivity class, since lookups match the exact path
    // string.
    atlas.put("/common/protocol", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/common/protocol", "common", null, -1, Integer.MIN_VALUE));
  }
}
