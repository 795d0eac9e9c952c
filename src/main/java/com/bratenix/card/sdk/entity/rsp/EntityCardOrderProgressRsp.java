/*
 * Carries an order's progress as one plain string, exposed read-only and null until filled from
 * outside.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：EntityCardOrderProgress.Req */
public class EntityCardOrderProgressRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String progress;

    public String getProgress() {
        return progress;
    }
}
