/*
 * Holds a registered company's name, address, expiry date and business license as strings; there
 * are no setters, so values are only read.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 已登记的企业 */
public class GetCompanyItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String companyName;
    private String companyAddress;
    /**
     * The expiry date is raw text; no date format is enforced here.
     */
    private String expiryDate;
    private String businessLicense;

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }
}
