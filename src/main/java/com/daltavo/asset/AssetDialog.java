/*
 * Shows the details of one asset in a dialog owned by the application's main frame, built around
 * an AssetDetailsPanel. The constructor hides the print, transfer, modify and delete buttons, sets
 * up the window, and then makes the panel the content pane. On every focus gain the panel's
 * location list is refreshed. Server messages, accounts, the invoice and the mode are all passed
 * straight through to the panel. Only an AssetDetailsResponse reaches the panel's showDetails.
 */
package com.daltavo.asset;

import com.as.client.asui.common.AppContext;
import com.as.common.AccountRecord;
import com.as.common.ServerMessage;
import com.as.common.messages.AssetDetailsResponse;
import com.as.common.messages.PurchaseInvoice;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;

public final class AssetDialog extends JDialog {

    AssetDetailsPanel contentPanel = null;
    private AssetMainWindow mainWindow = null;
    /**
     * Stays false until the first focus gain. After that, formFocusGained keeps the location the
     * user picked instead of resetting it to "Store".
     */
    private boolean locationDefaultSet = false;

    /**
     * Constructor.
     */
    public AssetDialog(AssetMainWindow parentWindow) {
        super(AppContext.getInstance().getMainFrame());
        mainWindow = parentWindow;
        contentPanel = new AssetDetailsPanel(mainWindow, this);
        // With these four buttons hidden, the panel's action button, reached through
        // getActionButton, is what callers use.
        contentPanel.getPrintButton().setVisible(false);
        contentPanel.getTransferButton().setVisible(false);
        contentPanel.getModifyButton().setVisible(false);
        contentPanel.getDeleteButton().setVisible(false);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(724, 410));
        addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE));

        pack();
        setLocationRelativeTo(null);
        setContentPane(contentPanel);
        this.setTitle("Asset Details: www.assetbook.example");
        this.pack();
    }

    // Reloads the locations and selects the default store the first time
    private void formFocusGained(java.awt.event.FocusEvent evt) {
        // Runs on every focus gain, so the list follows the current locations. "Store" is set the
        // first time only; later the location the user picked is kept.
        String selected = locationDefaultSet ? contentPanel.getLocationSelector().textField.getText() : "Store";
        contentPanel.getLocationSelector().setItems(new Vector(AppContext.getInstance().getLocations().keySet()));
        contentPanel.getLocationSelector().textField.setText(selected);
        locationDefaultSet = true;
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
    }

    /**
     * Processes messages coming from the server.
     * 
     * @param aMessage Message from the server.     
     */
    public void onMessage(ServerMessage aMessage) {
        // Any other message type is ignored, so the panel only ever receives AssetDetailsResponse
        // objects.
        if (aMessage instanceof AssetDetailsResponse) {
            contentPanel.showDetails((AssetDetailsResponse) aMessage);
        }
    }

    void setAccounts(Vector<AccountRecord> accounts) {
        contentPanel.setAccounts(accounts);
    }

    /**
     * The purchase invoice whose asset details the dialog shows.
     */
    void setInvoice(PurchaseInvoice invoice) {
        contentPanel.setInvoice(invoice);
    }

    void setMode(String mode) {
        contentPanel.setMode(mode);
    }

    public JButton getActionButton() {
        return contentPanel.getActionButton();
    }

    /**
     * Same as setMode("OPENING_ASSET").
     */
    void openAssets() {
        contentPanel.setMode("OPENING_ASSET");
    }
}
