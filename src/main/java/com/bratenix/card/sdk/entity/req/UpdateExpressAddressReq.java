/*
 * Carries a delivery address record: an id, a user name, two address strings, a telephone, a
 * design value and a userid. One class serves two address services, so a caller sets only the
 * fields its service uses, and the rest stay null.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：SaveExpressAddress.Req 与 UpdateExpressAddress.Req（两个服务的字段都在这里） */
public class UpdateExpressAddressReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * username and userid are separate fields despite their similar names; setting one does not
     * fill the other.
     */
    private String username;
    private String deaddress;
    private String delocation;
    private String telephone;
    private String design;
    private String userid;

    public UpdateExpressAddressReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDeaddress(String deaddress) {
        this.deaddress = deaddress;
    }

    public void setDelocation(String delocation) {
        this.delocation = delocation;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
