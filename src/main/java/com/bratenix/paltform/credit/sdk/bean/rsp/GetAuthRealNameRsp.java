/*
 * A reply that carries customName in addition to the common code and description.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.ResponseBase;

public class GetAuthRealNameRsp extends ResponseBase {
    public String customName;
}
