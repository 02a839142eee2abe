/*
 * Builds a fixed layout once in the constructor, with label/field pairs on top, the details table
 * in the center and the button row below. Each fill method replaces what it shows, so repeated
 * replies do not pile up. Only the action button is wired here; the owner reaches the other
 * buttons through the getters and attaches its own listeners.
 */
package com.daltavo.asset;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DataCache;
import com.as.common.AccountRecord;
import com.as.common.messages.AssetDetailsResponse;
import com.as.common.messages.AssetItem;
import com.as.common.messages.AssetRecord;
import com.as.common.messages.PurchaseInvoice;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The asset details of a purchase: its invoice, the location and account they belong to, and
 * each asset record (item, value), with the print, transfer, modify, delete and action buttons
 * of its owner; the action button closes the owner.
 */
public final class AssetDetailsPanel extends JPanel {

    private final JLabel heading = new JLabel(" ");
    private final ComboSelector locationSelector = new ComboSelector();
    private final JComboBox<String> accounts = new JComboBox<>();
    /**
     * Starts with zero rows; only showDetails adds rows.
     */
    private final DefaultTableModel details = new DefaultTableModel(new Object[]{"S.No", "Asset", "Value"}, 0);
    private final JButton printButton = new JButton("Print");
    private final JButton transferButton = new JButton("Transfer");
    private final JButton modifyButton = new JButton("Modify");
    private final JButton deleteButton = new JButton("Delete");
    private final JButton actionButton = new JButton("Close");

    public AssetDetailsPanel(AssetMainWindow window, AssetDialog owner) {
        super(new BorderLayout());
        // Two columns and as many rows as needed; the blank label after the heading keeps each
        // later caption beside its field.
        JPanel top = new JPanel(new GridLayout(0, 2, 6, 6));
        top.add(heading);
        top.add(new JLabel());
        top.add(new JLabel("Location"));
        top.add(locationSelector);
        top.add(new JLabel("Account"));
        top.add(accounts);
        JPanel buttons = new JPanel();
        for (JButton button : new JButton[]{printButton, transferButton, modifyButton, deleteButton, actionButton}) {
            buttons.add(button);
        }
        actionButton.addActionListener(e -> owner.dispose());
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(new JTable(details)), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    /**
     * This shares the heading with setMode, so whichever of the two is called last sets the text
     * shown.
     */
    void setInvoice(PurchaseInvoice invoice) {
        heading.setText("Invoice " + invoice.getInvoiceNo() + ", "
                + AppContext.getAccountName(invoice.getAccountId(), ""));
    }

    /**
     * Lists the reply's asset records (item name from the cached asset items).
     */
    public void showDetails(AssetDetailsResponse response) {
        // Clears the old rows first so that a new reply replaces the list instead of appending to
        // it.
        details.setRowCount(0);
        // A reply without data shows an empty table.
        Vector records = response.getData() == null ? new Vector() : response.getData();
        for (Object o : records) {
            AssetRecord record = (AssetRecord) o;
            AssetItem item = (AssetItem) DataCache.getInstance().getAssetItems().get(record.getItemId());
            // The serial number is the row count before adding, so rows are numbered 1, 2, 3. An
            // item id missing from the cache shows a blank name.
            details.addRow(new Object[]{details.getRowCount() + 1, item == null ? "" : item.getName(), record.getValue()});
        }
    }

    /**
     * Empties the combo first. A null vector would fail in forEach, so callers pass an empty one
     * when there are no accounts.
     */
    public void setAccounts(Vector<AccountRecord> records) {
        accounts.removeAllItems();
        records.forEach(r -> accounts.addItem(AppContext.getAccountName(r.getAccountId(), "")));
    }

    public void setMode(String mode) {
        // For example, "ENTER_REC_DATE" shows as "ENTER REC DATE".
        heading.setText(mode.replace('_', ' '));
    }

    public ComboSelector getLocationSelector() {
        return locationSelector;
    }

    public JButton getPrintButton() {
        return printButton;
    }

    public JButton getTransferButton() {
        return transferButton;
    }

    public JButton getModifyButton() {
        return modifyButton;
    }

    public JButton getDeleteButton() {
        return deleteButton;
    }

    public JButton getActionButton() {
        return actionButton;
    }
}
