/*
 * Walks the cart category dialog through adding, renaming and deleting a category. After each step
 * it feeds the matching server reply and checks the tree's top-level children. Each reply is
 * delivered on the event thread and waited for, so the tree is updated before the assertion reads
 * it.
 */
package com.as.shoppingcart;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.CartGroupMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;

class CartCategoryTest {

    /** The server's reply to a cart group request. */
    private static void reply(String key, String name) throws Exception {
        // Every reply names group 7 under parent 1; only the key and name vary.
        CartGroupMessage done = new CartGroupMessage();
        done.setModuleName("CART");
        done.setMsg_key(key);
        done.setGroupId(7L);
        done.setParentId(1L);
        done.setName(name);
        // invokeAndWait delivers the reply on the event thread and blocks until the tree change is
        // done.
        SwingUtilities.invokeAndWait(() -> AppContext.getInstance().messageReceived(done));
    }

    private static String children(CartCategoryDialog d) {
        TreeNode root = (TreeNode) d.tree.getModel().getRoot();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < root.getChildCount(); i++) {
            // Each child's toString followed by ';', so one child named Snacks gives "Snacks;".
            names.append(root.getChildAt(i)).append(';');
        }
        return names.toString();
    }

    @Test
    void categoryIsAddedRenamedAndDeleted() throws Exception {
        CartCategoryDialog d = CartCategoryDialog.getInstance();
        d.categoryPanel.setSelectedText("root");
        d.nameField.setText("Snacks");
        d.addButton.doClick();
        reply("CREATE_CART_GROUP", "Snacks");
        assertEquals("Snacks;", children(d));

        // Row 0 is the root, so row 1 selects the first category.
        d.tree.setSelectionRow(1);
        // The popup menu's listener is private and reached by reflection to send the Modify and
        // Delete commands.
        Field f = CartCategoryDialog.class.getDeclaredField("actionListener");
        f.setAccessible(true);
        ActionListener menu = (ActionListener) f.get(d);
        menu.actionPerformed(new ActionEvent(d, 0, "Modify"));
        d.nameField.setText("Starters");
        d.addButton.doClick();
        reply("MODIFY_CART_GROUP", "Starters");
        assertEquals("Starters;", children(d));

        d.tree.setSelectionRow(1);
        menu.actionPerformed(new ActionEvent(d, 0, "Delete"));
        // Delete needs no button click; the reply alone is expected to clear the tree.
        reply("DELETE_CART_GROUP", "Starters");
        assertEquals("", children(d));
    }
}
