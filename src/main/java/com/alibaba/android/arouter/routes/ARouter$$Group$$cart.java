/*
 * Puts the three cart routes into ARouter's route table, keyed by path. Each RouteMeta holds the
 * route type, the target class, the path in lowercase, the group "cart" and the same -1 and
 * Integer.MIN_VALUE trailing values. Keys keep their given case, as in /cart/Cart.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.cart.CartActivity;
import com.bradafen.cart.OrderConfirmActivity;
import com.bradafen.cart.fragment.CartFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$cart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cart/Cart", RouteMeta.build(RouteType.FRAGMENT, CartFragment.class, "/cart/cart", "cart", null, -1, Integer.MIN_VALUE));
    atlas.put("/cart/cartActivity", RouteMeta.build(RouteType.ACTIVITY, CartActivity.class, "/cart/cartactivity", "cart", null, -1, Integer.MIN_VALUE));
    // This is the only route here with a parameter map: orderConfirmBean with type code 9, the key
    // that OrderConfirmActivity's injector reads back from the intent.
    atlas.put("/cart/confirmOrder", RouteMeta.build(RouteType.ACTIVITY, OrderConfirmActivity.class, "/cart/confirmorder", "cart", new HashMap<String, Integer>() {{put("orderConfirmBean", 9); }}, -1, Integer.MIN_VALUE));
  }
}
