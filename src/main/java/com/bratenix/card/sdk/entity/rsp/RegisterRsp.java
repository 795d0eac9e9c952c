/*
 * Returns one status string shared by the personal and company registration results.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：PersonalRegist.Req、RegistCompany.Req */
public class RegisterRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String status;

    public String getStatus() {
        return status;
    }
}
