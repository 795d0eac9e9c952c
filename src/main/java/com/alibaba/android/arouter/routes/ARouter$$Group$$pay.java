/*
 * Registers the payment group's four activity routes in the router's map. Two of them expect an
 * orderNo parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.payment.activity.PaymentAddBankActivity;
import com.bradafen.payment.activity.PaymentPayTypeActivity;
import com.bradafen.payment.activity.PaymentPhoneRechargeActivity;
import com.bradafen.payment.activity.PaymentSuccessActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route and /pay/phoneRecharge pass null, so they declare no parameters.
    atlas.put("/pay/addbank", RouteMeta.build(RouteType.ACTIVITY, PaymentAddBankActivity.class, "/pay/addbank", "pay", null, -1, Integer.MIN_VALUE));
    // payAll and paySuccess both declare orderNo with code 8, so a caller passes the same kind of
    // value to either screen.
    atlas.put("/pay/payAll", RouteMeta.build(RouteType.ACTIVITY, PaymentPayTypeActivity.class, "/pay/payall", "pay", new HashMap<String, Integer>() {{put("orderNo", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/pay/paySuccess", RouteMeta.build(RouteType.ACTIVITY, PaymentSuccessActivity.class, "/pay/paysuccess", "pay", new HashMap<String, Integer>() {{put("orderNo", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/pay/phoneRecharge", RouteMeta.build(RouteType.ACTIVITY, PaymentPhoneRechargeActivity.class, "/pay/phonerecharge", "pay", null, -1, Integer.MIN_VALUE));
  }
}
