package com.pos.restaurant;

import com.as.common.messages.MessageItem;

import java.util.Comparator;

/**
 * Orders the touch panel's buttons: groups before items, each by name.
 */
final class ItemComparator implements Comparator<MessageItem> {

    ItemComparator(KOTPanel panel) {
    }

    @Override
    public int compare(MessageItem a, MessageItem b) {
        int byType = Integer.compare(b.getType(), a.getType());
        return byType != 0 ? byType : String.valueOf(a.getText()).compareToIgnoreCase(String.valueOf(b.getText()));
    }
}
