/*
 * A reply listing the repayment credit cards already added, each one a serializable
 * UpRepayCardListItem.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.ResponseBase;
import com.bratenix.paltform.credit.sdk.bean.UpRepayCardListItem;

import java.util.List;

public class UpRepayCardListRsp extends ResponseBase {
    public List<UpRepayCardListItem> list;
}
