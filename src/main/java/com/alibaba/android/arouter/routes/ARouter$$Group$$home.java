/*
 * Adds the home group's routes to the router's map. Three are fragment routes, for which the
 * router hands back a fragment instance rather than starting a screen, and three are activity
 * routes. Only the preview route declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.home.activity.HomePreviewActivity;
import com.bradafen.home.activity.MessageListActivity;
import com.bradafen.home.activity.ScanActivity;
import com.bradafen.home.fragment.HomeFragment;
import com.bradafen.home.fragment.HomeRecommendFragment;
import com.bradafen.home.fragment.HomeVoucherTopicFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // /home/Home points at HomeRecommendFragment and /home/TopicHome points at HomeFragment. The
    // key, not the class name, decides which fragment a caller gets.
    atlas.put("/home/Home", RouteMeta.build(RouteType.FRAGMENT, HomeRecommendFragment.class, "/home/home", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/HomeVoucher", RouteMeta.build(RouteType.FRAGMENT, HomeVoucherTopicFragment.class, "/home/homevoucher", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/TopicHome", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/topichome", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/message_list", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/home/message_list", "home", null, -1, Integer.MIN_VALUE));
    // popId and previewId both use code 3, the same code as orderStatus in the user group.
    atlas.put("/home/preview", RouteMeta.build(RouteType.ACTIVITY, HomePreviewActivity.class, "/home/preview", "home", new HashMap<String, Integer>() {{put("popId", 3); put("previewId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/home/scan", "home", null, -1, Integer.MIN_VALUE));
  }
}
