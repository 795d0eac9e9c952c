/*
 * Wraps a list of CustomerServiceTel entries. The getter name repeats "get" because the field
 * itself is called getAllOfficeLists.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.CustomerServiceTel;
import java.util.ArrayList;

/** 返回：GetAllOffice.Req */
public class GetAllOfficeListRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private ArrayList<CustomerServiceTel> getAllOfficeLists;

    public ArrayList<CustomerServiceTel> getGetAllOfficeLists() {
        return getAllOfficeLists;
    }
}
