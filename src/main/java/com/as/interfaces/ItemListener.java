package com.as.interfaces;

import com.as.common.messages.ItemInfo;

/** Told of a changed item. */
public interface ItemListener {

    void itemUpdateList(ItemInfo item);
}
