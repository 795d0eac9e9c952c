package com.bradafen.mall.model;

/**
 * Row of the card exchange / McDonald's lists: 1 image, 2 title, 3 grid goods, 4 list goods.
 * Java, so that callers may use both getItemType() and itemType.
 */
public interface IGoodsMcdonaldType {
    int getItemType();
}
