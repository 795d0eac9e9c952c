/*
 * A reply listing bound cards as GetCardListItem entries, the type QuickChooseBankAdapter shows.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.GetCardListItem;
import com.bratenix.paltform.credit.sdk.bean.ResponseBase;

import java.util.List;

public class GetCardListRsp extends ResponseBase {
    public List<GetCardListItem> cardInfos;
}
