/*
 * A reply listing the payment cards. BankPopPay.setList takes such a list and treats null as
 * empty.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.ResponseBase;
import com.bratenix.paltform.credit.sdk.bean.UpRepayTokenListItem;

import java.util.List;

public class UpRepayTokenListRsp extends ResponseBase {
    public List<UpRepayTokenListItem> list;
}
