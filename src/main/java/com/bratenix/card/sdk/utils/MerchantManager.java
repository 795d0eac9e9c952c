/*
 * Holds one shared instance with a city-name-to-id map; getCityId tries the exact name, then the
 * name without a trailing 市.
 */
package com.bratenix.card.sdk.utils;

import java.util.HashMap;
import java.util.Map;

/** 商户服务的城市表：城市名对应城市 id */
public class MerchantManager {
    private static final MerchantManager INSTANCE = new MerchantManager();
    private final Map<String, String> cityIds = new HashMap<>();

    public static MerchantManager getInstance() {
        return INSTANCE;
    }

    /** 城市名（带不带“市”均可）对应的 id；不认识的城市为 null */
    public String getCityId(String cityName) {
        if (cityName == null) return null;
        String id = cityIds.get(cityName);
        // "北京市" is looked up as given and, if absent, as "北京"; a name not ending in 市 gets only
        // the first lookup.
        return id != null || !cityName.endsWith("市") ? id : cityIds.get(cityName.substring(0, cityName.length() - 1));
    }
}
