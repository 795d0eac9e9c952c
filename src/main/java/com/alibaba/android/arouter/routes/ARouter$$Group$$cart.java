package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.cart.OrderConfirmActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$cart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cart/confirmOrder", RouteMeta.build(RouteType.ACTIVITY, OrderConfirmActivity.class, "/cart/confirmorder", "cart", new HashMap<String, Integer>() {{put("orderConfirmBean", 9); }}, -1, Integer.MIN_VALUE));
  }
}
