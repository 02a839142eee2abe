package com.as.client.asui.common;

import com.as.common.messages.CartGroupMessage;

import java.util.Vector;
import java.util.stream.Collectors;

/** The shopping cart's groups known to the client, as the server's replies leave them. */
public final class CartDataService {

    private static CartDataService instance;

    private final Vector<CartGroupMessage> groups = new Vector<>();

    public static CartDataService getInstance() {
        if (instance == null) {
            instance = new CartDataService();
        }
        return instance;
    }

    public Vector<CartGroupMessage> getGroups() {
        return groups;
    }

    /** The group of that id, or null. */
    public CartGroupMessage getGroupById(long groupId) {
        return groups.stream().filter(g -> g.getGroupId() == groupId).findFirst().orElse(null);
    }

    /** The group of that name, or null. */
    public CartGroupMessage getGroupByName(String name) {
        return groups.stream().filter(g -> g.getName().equals(name)).findFirst().orElse(null);
    }

    public Vector<String> getNames() {
        return groups.stream().map(CartGroupMessage::getName).collect(Collectors.toCollection(Vector::new));
    }
}
