/*
 * Reports a status string and its description for a card check. Both are read-only here and stay
 * null until set from outside the class.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：CheckCardQuery.Req */
public class CheckCardQueryRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String status;
    private String description;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
