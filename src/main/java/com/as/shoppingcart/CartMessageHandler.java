/*
 * Sends cart group requests through AppContext and applies each CART reply to the client's group
 * list kept in CartDataService. A reply with a fail message shows an error and leaves the list
 * unchanged. Otherwise the group with the same id is removed and, unless the reply is a delete,
 * the reply itself is added at the end. The category dialog's tree is refreshed after every cart
 * reply, whether it failed or not.
 */
package com.as.shoppingcart;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.CartDataService;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ModuleMessageHandler;
import com.as.common.Message;
import com.as.common.messages.CartGroupMessage;

import java.util.Vector;

/**
 * The shopping cart module ("CART"): sends the cart group requests and keeps the client's groups
 * as the replies leave them, refreshing the category tree when it is open.
 */
public final class CartMessageHandler implements ModuleMessageHandler<Message> {

    private static CartMessageHandler instance;

    public static CartMessageHandler getInstance() {
        if (instance == null) {
            instance = new CartMessageHandler();
        }
        return instance;
    }

    public void dispatch(CartGroupMessage message) {
        AppContext.getInstance().send(message);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (!"CART".equals(message.getModuleName()) || !(message instanceof CartGroupMessage)) {
            return false;
        }
        CartGroupMessage group = (CartGroupMessage) message;
        if (group.getFailMessage() != null) {
            MessageDialogs.showError(CartCategoryDialog.instance, group.getFailMessage());
        } else {
            Vector<CartGroupMessage> groups = CartDataService.getInstance().getGroups();
            // Example: with groups 3 and 5, a modify reply for 5 leaves 3 followed by the new 5,
            // and a delete reply for 5 leaves only 3.
            groups.removeIf(g -> g.getGroupId() == group.getGroupId());
            if (!"DELETE_CART_GROUP".equals(group.getMsg_key())) {
                groups.add(group);
            }
        }
        if (CartCategoryDialog.instance != null) {
            CartCategoryDialog.instance.refreshTree();
        }
        return true;
    }
}
