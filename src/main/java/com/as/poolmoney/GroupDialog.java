/*
 * A single reused dialog edits a PoolGroup: setGroup fills the fields from the group or leaves
 * them blank, save builds a fresh PoolGroup from the text and hands it to PoolMoneyController, and
 * the fields stay locked after that. Closing it through dispose drops the shared instance, so the
 * next getInstance builds a new dialog.
 */
package com.as.poolmoney;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.messages.PoolGroup;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Creates a pool group, or modifies the one it is given: its name, its members' ids (separated
 * by ';') and the amount each pays a meeting. The controller closes or clears it on the reply.
 */
public final class GroupDialog extends JDialog {

    /**
     * The shared dialog; null until first asked for, and again after dispose.
     */
    private static GroupDialog instance;

    private final JTextField name = new JTextField(20);
    private final JTextField memberIds = new JTextField(20);
    private final JTextField amount = new JTextField(10);
    private final JButton save = new JButton("Save");
    /**
     * The group being modified, or null when creating; save picks the message key from it.
     */
    private PoolGroup group;

    private GroupDialog() {
        super(AppContext.getInstance().getMainFrame(), "Pool Group");
        JButton cancel = new JButton("Cancel");
        save.addActionListener(e -> save());
        cancel.addActionListener(e -> dispose());
        getContentPane().setLayout(new GridLayout(0, 2, 6, 6));
        getContentPane().add(new JLabel("Group Name"));
        getContentPane().add(name);
        getContentPane().add(new JLabel("Member Ids (a;b;c)"));
        getContentPane().add(memberIds);
        getContentPane().add(new JLabel("Amount"));
        getContentPane().add(amount);
        getContentPane().add(save);
        getContentPane().add(cancel);
        pack();
        setLocationRelativeTo(getOwner());
    }

    public static GroupDialog getInstance() {
        if (instance == null) {
            instance = new GroupDialog();
        }
        return instance;
    }

    /**
     * Shows the dialog for a new group (null) or for modifying the given one.
     */
    public void setGroup(PoolGroup group) {
        this.group = group;
        // Clearing first keeps values typed for an earlier group out of a new one.
        clearFields();
        if (group != null) {
            name.setText(group.getName());
            memberIds.setText(group.getMemberIds());
            amount.setText(DisplayFormatter.formatAmount(group.getAmount()));
        }
        setEditable(true);
        setVisible(true);
    }

    public void clearFields() {
        name.setText("");
        memberIds.setText("");
        amount.setText("");
    }

    public void setEditable(boolean editable) {
        name.setEditable(editable);
        memberIds.setEditable(editable);
        amount.setEditable(editable);
        save.setEnabled(editable);
    }

    private void save() {
        PoolGroup request = new PoolGroup();
        request.setName(name.getText().trim());
        request.setMemberIds(memberIds.getText().trim());
        // Counts ids by splitting on ';': "4;7;9" gives 3 and "4;7;" gives 2, while an empty field
        // gives 0 because splitting an empty string would still yield one element.
        request.setMemberCount(request.getMemberIds().isEmpty() ? 0 : request.getMemberIds().split(";").length);
        request.setAmount(DisplayFormatter.parseAmount(amount.getText()));
        if (group == null) {
            request.setMsg_key("CREATE_GROUP");
        } else {
            // A modify request carries the stored id and the name before editing, besides the new
            // values.
            request.setId(group.getId());
            request.setOldName(group.getName());
            request.setMsg_key("MODIFY_GROUP");
        }
        // Locking the fields and Save before sending stops a second request while the first one's
        // reply is pending.
        setEditable(false);
        PoolMoneyController.getInstance().sendMessage(request);
    }

    @Override
    public void dispose() {
        instance = null;
        super.dispose();
    }
}
