/*
 * Carries the context for opening the merchant page: coordinates, address, city, shop type, and
 * either a selected store item or a brand item. Address, city and shop type are write-only here.
 * brandMerchantItem has a getter but no setter, so it stays null unless filled by reflection or
 * deserialization. When serializing, any non-null item must itself be Serializable, or writeObject
 * throws NotSerializableException.
 */
package com.bratenix.card.sdk.entity;

import com.bratenix.card.sdk.entity.rsp.item.EnterBrandMerchantItem;
import com.bratenix.card.sdk.entity.rsp.item.QueryEnterMerchantItem;

import java.io.Serializable;

/** 打开商户页时带过去的位置、所在城市、门店类型，以及选中的门店或品牌 */
public class MerchantEntity implements Serializable {
    /**
     * Both coordinates default to 0.0 if never set. Since 0.0 is a valid coordinate, it cannot
     * mark a missing position.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String city;
    private String shopType;
    private QueryEnterMerchantItem queryEnterMerchantItem;
    private EnterBrandMerchantItem brandMerchantItem;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setQueryEnterMerchantItem(QueryEnterMerchantItem queryEnterMerchantItem) {
        this.queryEnterMerchantItem = queryEnterMerchantItem;
    }

    public QueryEnterMerchantItem getQueryEnterMerchantItem() {
        return queryEnterMerchantItem;
    }

    public EnterBrandMerchantItem getBrandMerchantItem() {
        return brandMerchantItem;
    }
}
