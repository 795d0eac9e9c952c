/*
 * Registers two fragment routes under the Voucher paths by writing path-to-metadata entries into
 * the map the router passes to loadInto. Neither entry declares parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.user.fragment.SingleCardFragment;
import com.bradafen.user.fragment.VoucherRegionFragment;

import java.util.Map;

public class ARouter$$Group$$Voucher implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last two arguments are the priority and extra values. Every route in these groups passes
    // -1 and Integer.MIN_VALUE.
    atlas.put("/Voucher/List", RouteMeta.build(RouteType.FRAGMENT, SingleCardFragment.class, "/voucher/list", "voucher", null, -1, Integer.MIN_VALUE));
    atlas.put("/Voucher/Region/List", RouteMeta.build(RouteType.FRAGMENT, VoucherRegionFragment.class, "/voucher/region/list", "voucher", null, -1, Integer.MIN_VALUE));
  }
}
