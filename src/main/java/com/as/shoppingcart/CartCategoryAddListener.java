/*
 * Handles the dialog's add button, which either creates a category or saves changes to the one
 * being edited. It first rejects an empty name and then uses the dialog's name set as a duplicate
 * check. If a node is selected and the button shows the modify text, it sends a modify message;
 * otherwise it sends a create message under the parent picked in the combo. Both paths end with
 * setEditing(false), which resets the form.
 */
package com.as.shoppingcart;

import com.as.client.asui.common.CartDataService;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.messages.CartGroupMessage;
import com.as.common.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CartCategoryAddListener implements ActionListener {
    private CartCategoryDialog dialog;

    CartCategoryAddListener(final CartCategoryDialog smtDlg) {
        dialog = smtDlg;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        final CartCategoryDialog c = dialog;

        //make sure not empty
        String group = c.nameField.getText().trim();
        if (StringUtils.isEmpty(group)) {
            MessageDialogs.showMessage(null, "Category name is mandatory!");
            return;
        }

        //ensure uniqueness
        if (!c.groupNames.add(group)) {
            //check if allowed from update menu
            if (c.selectedNode == null || !c.modifyText.equals(c.addButton.getText())) {
                // The set add above both tests and reserves the name; a duplicate passes only
                // while a node is being modified, because the edited name may be left unchanged.
                MessageDialogs.showMessage(null, "Same names category not allowed!");
                return;
            }
        }

        //get parent group
        String parentGroup = c.categoryPanel.getSelectedText().trim();

        //check if update
        if (c.selectedNode != null && c.modifyText.equals(c.addButton.getText())) {
            //send modify request
            final CartGroupMessage gm = CartDataService.getInstance().getGroupById(c.selectedNode.getRowIndex());
            // Only name and description change here; the parent stays as stored, since
            // setEditing(true) disables the combo while editing.
            gm.setName(c.nameField.getText().trim());
            gm.setDescription(StringUtils.normalize(c.descriptionField.getText().trim()));
            gm.setMsg_key("MODIFY_CART_GROUP");
            gm.setModuleName("CART");
            c.controller.dispatch(gm);
            c.setEditing(false);
            return;
        }

        //send create cart group to controller
        final CartGroupMessage groupMessage = new CartGroupMessage();
        groupMessage.setName(group);
        groupMessage.setDescription(StringUtils.normalize(c.descriptionField.getText().trim()));
        // Choosing the root entry maps to parent id 1, the same id loadTree treats as the top
        // level, so the new group appears directly under the root node.
        if (c.rootName.equals(parentGroup)) {
            groupMessage.setParentId(1L);
        } else {
            //get parent
            final CartGroupMessage parent = CartDataService.getInstance().getGroupByName(parentGroup);
            if (parent == null) {
                // Releases the name reserved by the add above, so the user can retry with the same
                // name after choosing a valid parent.
                c.groupNames.remove(group);
                MessageDialogs.showMessage(null, "Invalid Parent!");
                return;
            }

            //set parent id
            groupMessage.setParentId(parent.getGroupId());
        }

        groupMessage.setMsg_key("CREATE_CART_GROUP");
        groupMessage.setModuleName("CART");
        c.controller.dispatch(groupMessage);
        c.setEditing(false);
    }
}
