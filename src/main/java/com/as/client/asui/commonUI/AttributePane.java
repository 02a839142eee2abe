/*
 * A single dialog, owned by the main window and reused across opens, whose Cancel only hides it.
 * Callers load the attribute list, the asset name and the relation, then call open, which resets
 * the default value and shows the dialog. Save builds a fresh AssetRecord from the two combo
 * choices and the typed default, sends it, and hides the dialog. The record it sends is new; the
 * given relation is left unchanged.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataCache;
import com.as.common.messages.AssetItem;
import com.as.common.messages.AssetRecord;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Relates an attribute, with its default value, to an asset group: the group of the relation it
 * is given (its asset name shown), or one picked from the asset groups when it has none. Save
 * sends the new relation (ADD_ITEM_ATTRIB_REL) for the server to add.
 */
public final class AttributePane extends JDialog {

    private static AttributePane instance;

    private final JLabel assetName = new JLabel();
    private final JComboBox<Object> groupCombo = new JComboBox<>();
    private final JComboBox<Object> attributeCombo = new JComboBox<>();
    private final JTextField defaultValue = new JTextField(16);
    /**
     * Used only to choose what groupCombo offers; save reads the group from the combo, not from
     * this field.
     */
    private AssetRecord relation;

    private AttributePane() {
        super(AppContext.getInstance().getMainFrame(), "Attribute");
        JButton save = new JButton("Save");
        JButton cancel = new JButton("Cancel");
        save.addActionListener(e -> save());
        // Only hides, so the instance keeps its combo models for the next open.
        cancel.addActionListener(e -> setVisible(false));
        // Two columns, so components pair up in the order they are added: label with field, and
        // Save with Cancel on the last row.
        getContentPane().setLayout(new GridLayout(0, 2, 6, 6));
        getContentPane().add(new JLabel("Asset"));
        getContentPane().add(assetName);
        getContentPane().add(new JLabel("Asset Group"));
        getContentPane().add(groupCombo);
        getContentPane().add(new JLabel("Attribute"));
        getContentPane().add(attributeCombo);
        getContentPane().add(new JLabel("Default Value"));
        getContentPane().add(defaultValue);
        getContentPane().add(save);
        getContentPane().add(cancel);
    }

    public static AttributePane getInstance() {
        if (instance == null) {
            instance = new AttributePane();
        }
        return instance;
    }

    public void setAttributes(Vector attributes) {
        // Replaces the whole list; a new DefaultComboBoxModel over a non-empty vector starts with
        // its first attribute selected.
        attributeCombo.setModel(new javax.swing.DefaultComboBoxModel<>(attributes));
    }

    public void setAssetName(String name) {
        assetName.setText(name);
    }

    /**
     * The relation whose group gets the attribute; null lets the user pick the group.
     */
    public void setRelation(AssetRecord relation) {
        this.relation = relation;
        // With a relation, the combo holds only that relation's group, so the user cannot pick
        // another one.
        groupCombo.setModel(new javax.swing.DefaultComboBoxModel<>(relation == null
                ? DataCache.getInstance().getAssetGroups() : new Vector<>(java.util.List.of(DataCache.getInstance().getAssetGroup(relation.getGroupId())))));
    }

    public void open(String mode) {
        // Underscores in the mode become spaces; for example, ADD_ITEM_ATTRIB_REL gives the title
        // "ADD ITEM ATTRIB REL".
        setTitle(mode.replace('_', ' '));
        // The default value is cleared on each open, while both combos keep whatever the setters
        // last loaded.
        defaultValue.setText("");
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private void save() {
        // With either choice missing it returns without a message and leaves the dialog open.
        if (groupCombo.getSelectedItem() == null || attributeCombo.getSelectedItem() == null) {
            return;
        }
        AssetRecord record = new AssetRecord();
        // The combo entries have to be AssetGroup and AssetItem objects, or these casts throw
        // ClassCastException.
        record.setGroupId(((com.as.common.AssetGroup) groupCombo.getSelectedItem()).getId());
        record.setAttributeId(((AssetItem) attributeCombo.getSelectedItem()).getId());
        record.setDefaultValue(defaultValue.getText().trim());
        record.setModuleName("ASTM");
        record.setMsg_key("ADD_ITEM_ATTRIB_REL");
        AppContext.getInstance().send(record);
        // Hides right after sending and does not wait for the server's reply.
        setVisible(false);
    }
}
