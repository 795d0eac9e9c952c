/*
 * Represents one province, city or district entry with id, Chinese and English names and a leaf
 * flag; every field has both a setter and a getter, so entries can also be built in code.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 省市区（列表项） */
public class GetProvinceListItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String enProvinceCity;
    private String id;
    private String provinceCity;
    /**
     * Defaults to false until setLeaf is called.
     */
    private boolean leaf;

    public void setEnProvinceCity(String enProvinceCity) {
        this.enProvinceCity = enProvinceCity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProvinceCity(String provinceCity) {
        this.provinceCity = provinceCity;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public String getProvinceCity() {
        return provinceCity;
    }

    public String getId() {
        return id;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public String getEnProvinceCity() {
        return enProvinceCity;
    }
}
