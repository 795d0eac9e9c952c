package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 福卡服务网点（列表项） */
public class CustomerServiceTel implements Serializable {
    private static final long serialVersionUID = 1L;
}
