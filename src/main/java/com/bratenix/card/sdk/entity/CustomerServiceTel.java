/*
 * Read-only list item holding an outlet's name, address and phone number. With no constructor
 * arguments or setters, the fields stay null unless they are filled by reflection-based
 * deserialization.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 福卡服务网点（列表项） */
public class CustomerServiceTel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String officeName;
    private String officeAddress;
    private String officeTel;

    public String getOfficeName() {
        return officeName;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public String getOfficeTel() {
        return officeTel;
    }
}
