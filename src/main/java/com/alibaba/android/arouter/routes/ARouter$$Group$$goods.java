/*
 * Fills the router's map with the goods group's activity routes, one put per path. Each path is
 * bound to its activity class and, where the screen takes arguments, to a map from parameter name
 * to an integer type code that the router uses when passing values to it. loadInto only adds
 * entries, and a put with a key already in the map replaces the old value. The map key keeps the
 * path as written, while the path stored inside the metadata is its lower-case form, as with
 * categoryList and categorylist.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradafen.mall.activity.CardExchangeListActivity;
import com.bradafen.mall.activity.CategoryListActivity;
import com.bradafen.mall.activity.DetailActivity;
import com.bradafen.mall.activity.MallTopicActivity;
import com.bradafen.mall.activity.McdonaldListActivity;
import com.bradafen.mall.activity.PictureViewActivity;
import com.bradafen.mall.activity.SearchActivity;
import com.bradafen.mall.activity.ShopActivity;
import com.bradafen.mall.activity.ShopDetailActivity;
import com.bradafen.mall.activity.ShopSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$goods implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/goods/card_exchange", RouteMeta.build(RouteType.ACTIVITY, CardExchangeListActivity.class, "/goods/card_exchange", "goods", null, -1, Integer.MIN_VALUE));
    // The double-brace HashMap is an anonymous subclass whose initializer fills it. searchParam
    // has code 8 here, the same code it has on the search route below.
    atlas.put("/goods/categoryList", RouteMeta.build(RouteType.ACTIVITY, CategoryListActivity.class, "/goods/categorylist", "goods", new HashMap<String, Integer>() {{put("searchParam", 8); }}, -1, Integer.MIN_VALUE));
    // mSpuId and mAddFrom carry different codes, 4 and 8, so the router treats their values as
    // different types.
    atlas.put("/goods/detail", RouteMeta.build(RouteType.ACTIVITY, DetailActivity.class, "/goods/detail", "goods", new HashMap<String, Integer>() {{put("mSpuId", 4); put("mAddFrom", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/goods/mc", RouteMeta.build(RouteType.ACTIVITY, McdonaldListActivity.class, "/goods/mc", "goods", null, -1, Integer.MIN_VALUE));
    // images is the only parameter in this group with code 9.
    atlas.put("/goods/picture_view", RouteMeta.build(RouteType.ACTIVITY, PictureViewActivity.class, "/goods/picture_view", "goods", new HashMap<String, Integer>() {{put("images", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/goods/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/goods/search", "goods", new HashMap<String, Integer>() {{put("searchParam", 8); put("mDefaultWord", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/goods/shop", RouteMeta.build(RouteType.ACTIVITY, ShopActivity.class, "/goods/shop", "goods", new HashMap<String, Integer>() {{put("merchantImg", 8); put("merchantId", 4); put("memberName", 8); }}, -1, Integer.MIN_VALUE));
    // Passing null instead of a map means this route declares no typed arguments.
    atlas.put("/goods/shopSearch", RouteMeta.build(RouteType.ACTIVITY, ShopSearchActivity.class, "/goods/shopsearch", "goods", null, -1, Integer.MIN_VALUE));
    atlas.put("/goods/shop_details", RouteMeta.build(RouteType.ACTIVITY, ShopDetailActivity.class, "/goods/shop_details", "goods", new HashMap<String, Integer>() {{put("merchantId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/goods/topic", RouteMeta.build(RouteType.ACTIVITY, MallTopicActivity.class, "/goods/topic", "goods", new HashMap<String, Integer>() {{put("categoryId", 4); }}, -1, Integer.MIN_VALUE));
  }
}
