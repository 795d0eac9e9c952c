/*
 * Carries a card list query with filter flags: after WalletReqBean construction the caller sets
 * the user, type, flag strings, a merchant id and a list of card bins.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;
import java.util.List;

/** 请求体：GetFKCardListFilter.Req */
public class GetFKCardListFilterReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String type;
    /**
     * isDefault, ownCard and registerNameCard are plain strings, and nothing here limits them to
     * allowed values.
     */
    private String isDefault;
    private String ownCard;
    private String registerNameCard;
    private List<String> filterCardBin;
    private String merchantId;

    public GetFKCardListFilterReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setOwnCard(String ownCard) {
        this.ownCard = ownCard;
    }

    public void setRegisterNameCard(String registerNameCard) {
        this.registerNameCard = registerNameCard;
    }

    /**
     * Stores the caller's list reference without copying it, so adding to that list later also
     * changes this request; passing null leaves the field unset.
     */
    public void setFilterCardBin(List<String> filterCardBin) {
        this.filterCardBin = filterCardBin;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
