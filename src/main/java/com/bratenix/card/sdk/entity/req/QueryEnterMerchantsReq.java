/*
 * Carries a paged merchant search based on location: after WalletReqBean construction the caller
 * sets the page position and size, the user coordinates, the city and district, the shop type and
 * name filters, and a sort choice.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：QueryNewEnterMerchants.Req */
public class QueryEnterMerchantsReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    /**
     * currentNum and showNum are primitive ints, so they default to 0 when their setters are never
     * called, unlike the String filters, which default to null.
     */
    private int currentNum;
    private int showNum;
    /**
     * The coordinates are strings, so a value such as "31.23" is sent exactly as formatted, and no
     * range check keeps latitude within -90 to 90.
     */
    private String userLatitude;
    private String userLongitude;
    private String cityId;
    private String districtId;
    private String shopType;
    private String stopEquityType;
    private String shopName;
    private String sortingWay;
    private String offlineConsumptionPatterns;
    /**
     * merchantName and shopName are separate filters, so setting one does not fill the other.
     */
    private String merchantName;
    private String enterMerchantid;

    public QueryEnterMerchantsReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setStopEquityType(String stopEquityType) {
        this.stopEquityType = stopEquityType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSortingWay(String sortingWay) {
        this.sortingWay = sortingWay;
    }

    public void setOfflineConsumptionPatterns(String offlineConsumptionPatterns) {
        this.offlineConsumptionPatterns = offlineConsumptionPatterns;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setEnterMerchantid(String enterMerchantid) {
        this.enterMerchantid = enterMerchantid;
    }
}
