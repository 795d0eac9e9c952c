/*
 * A reply listing the supported banks as UpRepaySupportListItem entries.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.ResponseBase;

import java.util.List;

public class UpRepaySupportListRsp extends ResponseBase {
    public List<UpRepaySupportListItem> list;
}
