/*
 * Fills the router's map with the user group's routes: eighteen activity routes, two fragment
 * routes and one provider route. Each put binds a path key to metadata built from the route type,
 * target class, lower-cased path, group name, an optional parameter-type map, priority -1 and
 * extra Integer.MIN_VALUE. Entries are independent, so their order here does not affect lookup by
 * path. A later put with the same key replaces an earlier one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.user.activity.AddAddressActivity;
import com.bradafen.user.activity.AddCouponSuccessActivity;
import com.bradafen.user.activity.AddSingleCardActivity;
import com.bradafen.user.activity.AddressListActivity;
import com.bradafen.user.activity.BookGoodsListActivity;
import com.bradafen.user.activity.FuCreditCardActivity;
import com.bradafen.user.activity.MainOrderDetailActivity;
import com.bradafen.user.activity.MallCustomerServiceActivity;
import com.bradafen.user.activity.OrderActivity;
import com.bradafen.user.activity.OrderDeliverActivity;
import com.bradafen.user.activity.OrderDeliverGroupActivity;
import com.bradafen.user.activity.QuickAddSingleCardActivity;
import com.bradafen.user.activity.RefundDetailActivity;
import com.bradafen.user.activity.RefundListActivity;
import com.bradafen.user.activity.SingleCardActivity;
import com.bradafen.user.activity.SingleCardDetailActivity;
import com.bradafen.user.activity.SubOrderDetailActivity;
import com.bradafen.user.activity.YufuIntegralActivity;
import com.bradafen.user.arouterprovider.UserServiceProvider;
import com.bradafen.user.fragment.MineFragment;
import com.bradafen.user.fragment.TabVoucherFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/AddressManager", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/user/addressmanager", "user", null, -1, Integer.MIN_VALUE));
    // orderStatus uses code 3. It is the only parameter in this group not coded 8.
    atlas.put("/user/MyOrder", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/user/myorder", "user", new HashMap<String, Integer>() {{put("orderStatus", 3); }}, -1, Integer.MIN_VALUE));
    // TabVoucher and User are fragment routes, so navigating to them yields a fragment instance
    // for the caller to attach instead of starting an activity.
    atlas.put("/user/TabVoucher", RouteMeta.build(RouteType.FRAGMENT, TabVoucherFragment.class, "/user/tabvoucher", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/User", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/user/user", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/addAddress", RouteMeta.build(RouteType.ACTIVITY, AddAddressActivity.class, "/user/addaddress", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/add_single_card", RouteMeta.build(RouteType.ACTIVITY, AddSingleCardActivity.class, "/user/add_single_card", "user", null, -1, Integer.MIN_VALUE));
    // The key says bind_voucher_success while the class is AddCouponSuccessActivity, and callers
    // must use the key as written.
    atlas.put("/user/bind_voucher_success", RouteMeta.build(RouteType.ACTIVITY, AddCouponSuccessActivity.class, "/user/bind_voucher_success", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/book_list", RouteMeta.build(RouteType.ACTIVITY, BookGoodsListActivity.class, "/user/book_list", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/credit_card", RouteMeta.build(RouteType.ACTIVITY, FuCreditCardActivity.class, "/user/credit_card", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/customer_service", RouteMeta.build(RouteType.ACTIVITY, MallCustomerServiceActivity.class, "/user/customer_service", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/integral", RouteMeta.build(RouteType.ACTIVITY, YufuIntegralActivity.class, "/user/integral", "user", null, -1, Integer.MIN_VALUE));
    // mainOrderSn, coded 8, is the only declared parameter for this detail route, while
    // /user/sub_order_detail declares none.
    atlas.put("/user/main_order", RouteMeta.build(RouteType.ACTIVITY, MainOrderDetailActivity.class, "/user/main_order", "user", new HashMap<String, Integer>() {{put("mainOrderSn", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/order_deliver", RouteMeta.build(RouteType.ACTIVITY, OrderDeliverActivity.class, "/user/order_deliver", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/order_deliver_group", RouteMeta.build(RouteType.ACTIVITY, OrderDeliverGroupActivity.class, "/user/order_deliver_group", "user", null, -1, Integer.MIN_VALUE));
    // token, coded 8, is the only parameter of the quick-add route, while /user/add_single_card
    // declares none.
    atlas.put("/user/quick_add_single_card", RouteMeta.build(RouteType.ACTIVITY, QuickAddSingleCardActivity.class, "/user/quick_add_single_card", "user", new HashMap<String, Integer>() {{put("token", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/refund_detail", RouteMeta.build(RouteType.ACTIVITY, RefundDetailActivity.class, "/user/refund_detail", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/refund_list", RouteMeta.build(RouteType.ACTIVITY, RefundListActivity.class, "/user/refund_list", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/single_card", RouteMeta.build(RouteType.ACTIVITY, SingleCardActivity.class, "/user/single_card", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/sub_order_detail", RouteMeta.build(RouteType.ACTIVITY, SubOrderDetailActivity.class, "/user/sub_order_detail", "user", null, -1, Integer.MIN_VALUE));
    // A PROVIDER route registers a service class rather than a screen. The router creates an
    // instance of UserServiceProvider and returns it to callers who look up /user/userinfo.
    atlas.put("/user/userinfo", RouteMeta.build(RouteType.PROVIDER, UserServiceProvider.class, "/user/userinfo", "user", null, -1, Integer.MIN_VALUE));
    // Lookups go by path key, so voucher_detail reaches SingleCardDetailActivity even though the
    // key and the class name differ.
    atlas.put("/user/voucher_detail", RouteMeta.build(RouteType.ACTIVITY, SingleCardDetailActivity.class, "/user/voucher_detail", "user", null, -1, Integer.MIN_VALUE));
  }
}
