/*
 * Holds two NewFuKa lists, entiryCardItemList and virtualCardItemList. Each getter returns the
 * stored list itself, which is null until the object is filled.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;
import java.util.ArrayList;

/** 返回：GetFukaHomePageFunction.Req */
public class GetFukaHomePageFunctionRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<NewFuKa> entiryCardItemList;
    private ArrayList<NewFuKa> virtualCardItemList;

    public ArrayList<NewFuKa> getEntiryCardItemList() {
        return entiryCardItemList;
    }

    public ArrayList<NewFuKa> getVirtualCardItemList() {
        return virtualCardItemList;
    }
}
