package com.bradafen.mall.model;

/**
 * Row of the goods detail list. Java, so that callers may use both getItemType() and itemType.
 * Types: 1 banner, 2 info, 4 shop, 5 detail title, 6 detail images, 7 recommend title,
 * 8 recommend goods, 9 recommend topic.
 */
public interface IGoodsDetailType {
    int getItemType();
}
