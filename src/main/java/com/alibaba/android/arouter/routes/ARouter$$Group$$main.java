/*
 * Registers the main group's three activity routes in the router's map. Two of them declare a
 * mainTab parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.main.activity.MainActivity;
import com.bradafen.main.activity.SplashActivity;
import com.bradafen.main.activity.VoucherTopicActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/Main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main", "main", new HashMap<String, Integer>() {{put("mainTab", 8); }}, -1, Integer.MIN_VALUE));
    // mainTab has code 8 on both main routes, so a caller passes it the same way to either one.
    // goodsId has code 4 instead.
    atlas.put("/main/VoucherTopic", RouteMeta.build(RouteType.ACTIVITY, VoucherTopicActivity.class, "/main/vouchertopic", "main", new HashMap<String, Integer>() {{put("mainTab", 8); put("goodsId", 4); put("channelId", 8); }}, -1, Integer.MIN_VALUE));
    // Splash declares no parameters and, like the other routes, uses priority -1.
    atlas.put("/main/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/main/splash", "main", null, -1, Integer.MIN_VALUE));
  }
}
