/*
 * Wraps a list of GetProvinceListItem entries. The getter returns the stored list, which is null
 * until the object is filled.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.GetProvinceListItem;
import java.io.Serializable;
import java.util.List;

/** 返回：GetProvinceList.Req */
public class GetProvinceListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<GetProvinceListItem> provinceList;

    public List<GetProvinceListItem> getProvinceList() {
        return provinceList;
    }
}
