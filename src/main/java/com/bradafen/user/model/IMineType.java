package com.bradafen.user.model;

/**
 * A row of the "Mine" list: 1 banner + services, 2 common module, 3 topic.
 */
public interface IMineType {
    int getItemType();
}
