/*
 * Describes one delivery address: id, recipient name, telephone, deaddress and delocation are
 * read-only, while select and design have setters so a list can change them in place.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 收货地址（列表项） */
public class QueryExpressAddressItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String username;
    private String deaddress;
    private String delocation;
    private String telephone;
    /**
     * Starts false; setSelect marks a chosen address, and nothing here clears the flag on other
     * entries.
     */
    private boolean select;
    private String design;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getDeaddress() {
        return deaddress;
    }

    public String getDelocation() {
        return delocation;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getDesign() {
        return design;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDesign(String design) {
        this.design = design;
    }
}
