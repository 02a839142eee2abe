package com.as.interfaces;

import com.as.common.messages.FacilityItem;

/**
 * Hears of an item created elsewhere while a form is open.
 */
public interface ItemUpdateListener {

    void itemUpdateList(FacilityItem item);
}
