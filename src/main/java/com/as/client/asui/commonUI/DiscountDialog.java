/*
 * Collects an item group, a discount, a surcharge and a category, and on Save sends one
 * DiscountMessage covering every entry handed in through setEntries. The caller sets the discount
 * type, the entries and their module before the user presses Save. save checks the group and the
 * discount, gathers one person id per entry, fills the message, sends it and closes the dialog.
 * When the check fails nothing is sent and the dialog stays open for correction.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.SessionData;
import com.as.common.messages.DiscountMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A discount for the selected persons on an item group: the discount and surcharge amounts and a
 * category; Save sends it.
 */
public class DiscountDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final ComboSelector groupCombo = new ComboSelector();
    private final JTextField discountField = new JTextField("0", 8);
    private final JTextField surchargeField = new JTextField("0", 8);
    private final JTextField categoryField = new JTextField(12);
    private String discountType;
    private Vector entries;
    private String module;

    public DiscountDialog() {
        super(AppContext.getInstance().getMainFrame(), "Specify Discount");
        JPanel form = FormRows.panel();
        FormRows.row(form, 0, new JLabel("Item Group"), groupCombo);
        FormRows.row(form, 1, new JLabel("Discount"), discountField);
        FormRows.row(form, 2, new JLabel("Surcharge"), surchargeField);
        FormRows.row(form, 3, new JLabel("Category"), categoryField);
        // The group choices are loaded once, when the dialog is built, from the session's item
        // group names.
        groupCombo.setItems(SessionData.getInstance().getItemGroupNames(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(FormRows.button("Save", e -> save()));
        buttons.add(FormRows.button("Close", e -> dispose()));
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /** The persons (PersonDiscount entries) the discount is for, and the module it goes to. */
    public void setEntries(Vector entries, String module) {
        this.entries = entries;
        this.module = module;
    }

    /**
     * setEntries must have run before Save, since a null entries vector makes the loop below throw
     * NullPointerException.
     */
    private void save() {
        BigDecimal discount = AppContext.getInstance().getAmountUtils().parseAmount(discountField.getText());
        // A missing group selection or a negative discount such as "-5" (signum -1) shows a
        // warning and returns with nothing sent; "0" passes.
        if (groupCombo.getSelectedItem() == null || discount.signum() < 0) {
            MessageDialogs.showWarning(this, "Please choose the item group and a discount of 0 or more.");
            return;
        }
        // One id per entry, in entry order, each read through ServiceLocator.call with the method
        // name getPersonId.
        Vector ids = new Vector();
        for (Object entry : entries) {
            ids.add(ServiceLocator.call(entry, "getPersonId"));
        }
        DiscountMessage message = new DiscountMessage();
        message.setDiscountType(discountType);
        message.setEntityIds(ids);
        message.setGroupName(groupCombo.getSelectedText());
        // The discount goes out as the positive amount and the surcharge as the negative amount.
        message.setPositiveAmount(discount);
        message.setNegativeAmount(AppContext.getInstance().getAmountUtils().parseAmount(surchargeField.getText()));
        message.setCategory(categoryField.getText());
        message.setModuleName(module);
        // The dialog is disposed only after the send returns, so a send that throws leaves it
        // open.
        AppContext.getInstance().send(message);
        dispose();
    }
}
