/*
 * Describes a merchant brand with its id, name, discount picture, promotion text and the start and
 * end times of that promotion, all strings with getters only.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 品牌商户（入驻商户品牌） */
public class EnterBrandMerchantItem implements Serializable {
    private String enterMerchantid;
    private String merchantName;
    private String brandDiscountPic;
    private String preferentialActivities;
    /**
     * The activity times are kept as raw text; DateUtils.formatStringToString can reformat them
     * when their pattern is known.
     */
    private String activitiesStarttime;
    private String activitiesEndtime;

    public String getEnterMerchantid() { return enterMerchantid; }
    public String getMerchantName() { return merchantName; }
    public String getBrandDiscountPic() { return brandDiscountPic; }
    public String getPreferentialActivities() { return preferentialActivities; }
    public String getActivitiesStarttime() { return activitiesStarttime; }
    public String getActivitiesEndtime() { return activitiesEndtime; }
}
