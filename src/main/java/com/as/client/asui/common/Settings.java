package com.as.client.asui.common;

import com.as.common.messages.MessageItem;
import com.as.common.messages.Order;

import java.util.Vector;

/** The KOT screens' settings: the item filter and the group buttons of the touch panel. */
public final class Settings {

    private static Settings instance;

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    public String getItemFilter() {
        return AppContext.getInstance().getSettings().getItemFilter();
    }

    /** "Home", then a button per leaf group. */
    public Vector<MessageItem> getGroupList() {
        Vector<MessageItem> buttons = new Vector<>();
        buttons.add(new MessageItem(MessageItem.TYPE_GROUP, "Home"));
        for (Order group : AppContext.getInstance().getGroups()) {
            if ("Y".equals(group.getLeafFlag())) {
                buttons.add(new MessageItem(MessageItem.TYPE_GROUP, group.getName()));
            }
        }
        return buttons;
    }
}
