/*
 * Carries one string, walletEncryptUserId, for the UserDesEnc request, readable only through its
 * getter.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：UserDesEnc.Req */
public class UserDesEncRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String walletEncryptUserId;

    public String getWalletEncryptUserId() {
        return walletEncryptUserId;
    }
}
