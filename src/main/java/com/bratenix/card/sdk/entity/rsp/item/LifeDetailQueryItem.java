package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 生活缴费记录（列表项） */
public class LifeDetailQueryItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
