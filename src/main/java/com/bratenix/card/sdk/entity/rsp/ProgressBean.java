/*
 * Models one step in an entity card order's progress: a name, two int icon ids for the unselected
 * and selected look, plus a date, delivery man, delivery number, id and an active flag. Only the
 * name and the two icons are set by the constructor, and they have no setters. The other fields
 * start null or false and are filled by setters.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 实体卡订单进度的一步 */
public class ProgressBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private int unselectIcon;
    private int selectIcon;
    private String date;
    private String deliveryMan;
    private String deliveryNo;
    private String id;
    /**
     * active starts false, so a new step counts as inactive until setActive(true) is called.
     */
    private boolean active;

    public ProgressBean(String name, int unselectIcon, int selectIcon) {
        this.name = name;
        this.unselectIcon = unselectIcon;
        this.selectIcon = selectIcon;
    }

    public String getDate() {
        return date;
    }

    public String getDeliveryMan() {
        return deliveryMan;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getId() {
        return id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeliveryMan(String deliveryMan) {
        this.deliveryMan = deliveryMan;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public int getUnselectIcon() {
        return unselectIcon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public boolean isActive() {
        return active;
    }
}
