/*
 * One page of repayment records in list, with totalCount beside it. The page is chosen by the
 * pageSize and pageNo sent in the request.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.ResponseBase;
import com.bratenix.paltform.credit.sdk.bean.UpRepayRecordItem;

import java.util.List;

public class UpRepayRecordRsp extends ResponseBase {
    public List<UpRepayRecordItem> list;
    public int totalCount;
}
