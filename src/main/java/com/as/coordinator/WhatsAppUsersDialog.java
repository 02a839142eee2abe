/*
 * Builds and drives a single modeless Swing dialog for entering a WhatsApp business account:
 * mobile, device id, WABA id, app id and secret, system user id, auth and business tokens, name
 * and a valid-up-to date. getInstance hands out one shared dialog, and ResetOnCloseListener clears
 * that slot on close. fetchPhoneNumbers and fetchAppIds read the fields, call WhatsAppRequests
 * over HTTP and parse the JSON body with Jackson. Phone numbers go to SelectionDialog for a
 * choice, while business info is written back into the app id and system user id fields. fillForm
 * preloads mobile, name and device id from an AttachCompanyRequest.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldStyler;
import com.as.client.asui.common.TooltipBuilder;
import com.as.client.asui.common.UserUtils;
import com.galratec.common.HttpResult;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.utils.DateUtils;
import com.as.common.utils.StringUtils;
import com.as.common.utils.WhatsAppRequests;
import com.as.common.whatsAppMessages.BusinessInfoResponse;
import com.as.common.whatsAppMessages.PhoneNumbersResponse;
import com.as.interfaces.cellRenderer.InputBindings;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The components are package-private where same-package listeners and the static fetch methods
 * must reach them; labels, panel, submit and cancel stay private.
 */
public class WhatsAppUsersDialog extends javax.swing.JDialog {

        /**
         * Lazily builds the dialog, owned by the CordMessageHandler instance. ResetOnCloseListener
         * nulls instance on close, so a closed dialog is not handed out again and the next call
         * builds a fresh one.
         */
        public static WhatsAppUsersDialog getInstance() {
            if(null==instance){
                instance=new WhatsAppUsersDialog(CordMessageHandler.getInstance());
            }
            return instance;
        }
        
        /**
         * Holds the CordMessageHandler passed in by getInstance; the Swing parent is the main
         * frame from AppContext, not this handler.
         */
        final CordMessageHandler owner;
        final UserUtils userUtils;
        
        private WhatsAppUsersDialog(final CordMessageHandler owner){
            // A single-argument JDialog constructor makes the dialog modeless, so the main frame
            // stays usable while it is open.
            super(AppContext.getInstance().getMainFrame());
            this.owner = owner;
            userUtils=AppContext.getInstance().getUserUtils();
            // Must run before the lines below, because every component field is null until
            // initComponents creates it.
            this.initComponents();

            // Attaches the shared key listener from InputBindings to the mobile field only.
            mobileField.addKeyListener(InputBindings.getInstance().getKeyListener());
            
            FieldStyler.style(wabaIdField, true);
            
            FieldStyler.style(appSecretField, true);
            
            FieldStyler.style(tokenField, true);
            
            FieldStyler.style(bussinessTokenField, true);
        
            // A LinkedHashMap keeps entries in insertion order for TooltipBuilder; the map is
            // reused, so each build call is made before the following clear.
            final Map<String,String> m = new LinkedHashMap<>();
            m.put("Required", "WhatsApp Bussiness Id, Auth Token");
            fetchPhoneButton.setToolTipText(TooltipBuilder.build(m));
            
            // Clearing drops the first entry, so the second tooltip lists only its own
            // requirement.
            m.clear();
            m.put("Required", "Business Admin Access Token, Auth Token");
            fetchAppIdsButton.setToolTipText(TooltipBuilder.build(m));
            
        }
    
    public final void fillForm(AttachCompanyRequest r){
       String mobile = r.getMobile();
       String localMobile;
       // A null or empty mobile yields an empty field instead of passing null to setText.
       if (mobile != null && !mobile.isEmpty()) {
           // keep everything after the first whitespace-separated part
           String[] parts = mobile.trim().split("\\s+");
           StringBuilder builder = new StringBuilder();
           for (int i = 1; i < parts.length; i++) {
               builder.append(parts[i]);
           }
           localMobile = builder.toString();
       } else {
           localMobile = "";
       }
       mobileField.setText(localMobile);
       nameField.setText(r.getName());
       deviceIdField.setText(r.getDeviceId());
       // Resets the validity date to DateUtils.addUnits(now, 1, "Y") on each fill, overwriting any
       // date picked earlier.
       validUpToPicker.setDate(DateUtils.addUnits(new Date(), 1, "Y"));
       // Re-enables the fetch button, which fetchPhoneNumbers leaves disabled after a successful
       // lookup that opens the selection dialog.
       fetchPhoneButton.setEnabled(true);
    }
    
    /**
     * Package-private flag that ResetOnCloseListener sets back to false when the window closes.
     */
    boolean active;
    
    /**
     * Package-private value that ResetOnCloseListener sets back to 0 when the window closes.
     */
    long lastAction;
    
    private void initComponents() {

        // The panel is created first because the overridden setTitle, called further down, sets a
        // border on it and would fail on a null panel.
        panel = new javax.swing.JPanel();
        mobileLabel = new javax.swing.JLabel();
        mobileField = new javax.swing.JTextField();
        deviceIdLabel = new javax.swing.JLabel();
        deviceIdField = new javax.swing.JTextField();
        tokenField = new javax.swing.JTextField();
        tokenLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        validUpToLabel = new javax.swing.JLabel();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        wabaIdLabel = new javax.swing.JLabel();
        wabaIdField = new javax.swing.JTextField();
        validUpToPicker = new com.as.client.asui.common.DatePicker();
        fetchPhoneButton = new javax.swing.JButton();
        appIdLabel = new javax.swing.JLabel();
        appIdField = new javax.swing.JTextField();
        appSecretField = new javax.swing.JTextField();
        appSecretLabel = new javax.swing.JLabel();
        sysUserIdLabel = new javax.swing.JLabel();
        sysUserIdField = new javax.swing.JTextField();
        bussinessTokenLabel = new javax.swing.JLabel();
        bussinessTokenField = new javax.swing.JTextField();
        fetchAppIdsButton = new javax.swing.JButton();

        // DISPOSE_ON_CLOSE makes the window's close box fire windowClosed, which
        // ResetOnCloseListener needs in order to reset fields and clear the singleton; hiding
        // alone would not fire it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // This goes through the overridden setTitle, so the bundle text becomes the panel's titled
        // border rather than the window title.
        setTitle(org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.title")); // NOI18N
        addWindowListener(new ResetOnCloseListener(this));

        // Mnemonics.setLocalizedText reads an ampersand in the bundle text as the mnemonic marker
        // and strips it from the shown label.
        org.openide.awt.Mnemonics.setLocalizedText(mobileLabel, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.jLabel1.text")); // NOI18N

        // Each text field starts with the text from its bundle key; fillForm and
        // ResetOnCloseListener overwrite several of these later.
        mobileField.setText(org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.txtMobile.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(deviceIdLabel, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.jLabel8.text")); // NOI18N

        deviceIdField.setText(org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.txtDeviceId.text")); // NOI18N

        tokenField.setText(org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.txtToken.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(tokenLabel, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.jLabel9.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(nameLabel, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.jLabel10.text")); // NOI18N

        nameField.setText(org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.txtName.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(validUpToLabel, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.jLabel12.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(submitButton, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.btnSubmit.text")); // NOI18N
        // Each listener gets the dialog itself, so it can read the package-private fields
        // directly.
        submitButton.addActionListener(new SubmitListener(this));

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CancelListener(this));

        org.openide.awt.Mnemonics.setLocalizedText(wabaIdLabel, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.jLabel14.text")); // NOI18N

        wabaIdField.setText(org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.txtWabaId.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(fetchPhoneButton, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.btnFetchPhoneNo.text")); // NOI18N
        // The phone lookup button and the app id button below each get their own listener class,
        // both bound to this dialog.
        fetchPhoneButton.addActionListener(new DelegatingActionListener(this));

        org.openide.awt.Mnemonics.setLocalizedText(appIdLabel, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.jLabel15.text")); // NOI18N

        appIdField.setText(org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.txtAppId.text")); // NOI18N

        appSecretField.setText(org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.txtAppSecret.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(appSecretLabel, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.jLabel16.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(sysUserIdLabel, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.jLabel17.text")); // NOI18N

        sysUserIdField.setText(org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.txtSysUserId.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(bussinessTokenLabel, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.jLabel11.text")); // NOI18N

        bussinessTokenField.setText(org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.txtBussinessToken.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(fetchAppIdsButton, org.openide.util.NbBundle.getMessage(WhatsAppUsersDialog.class, "WhatsAppUsersDialog.btnFetchAppIds.text")); // NOI18N
        fetchAppIdsButton.addActionListener(new DelegatingActionListenerTwo(this));

        // Horizontally, the panel has a label column, an unrelated gap and a field column, with
        // the four buttons in a trailing row beneath them.
        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(panel);
        panel.setLayout(panelLayout);
        // Listing order here does not fix the row order; the vertical group further down sets the
        // top-to-bottom sequence of rows.
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(mobileLabel)
                            .addComponent(deviceIdLabel)
                            .addComponent(wabaIdLabel)
                            .addComponent(tokenLabel)
                            .addComponent(appIdLabel)
                            .addComponent(appSecretLabel)
                            .addComponent(sysUserIdLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(nameLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(validUpToLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(bussinessTokenLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(nameField, javax.swing.GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
                            .addComponent(validUpToPicker, javax.swing.GroupLayout.PREFERRED_SIZE, 168, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(tokenField, javax.swing.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
                            .addComponent(wabaIdField, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                            .addComponent(deviceIdField, javax.swing.GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                            .addComponent(mobileField, javax.swing.GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE)
                            .addComponent(appIdField, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                            .addComponent(appSecretField, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                            .addComponent(sysUserIdField, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                            .addComponent(bussinessTokenField))
                        .addContainerGap())
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                        .addComponent(fetchPhoneButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fetchAppIdsButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(cancelButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(submitButton)
                        .addGap(12, 12, 12))))
        );

        // Gives the eight linked text fields one shared width; bussinessTokenField and the date
        // picker are left out of this link.
        panelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {appIdField, appSecretField, deviceIdField, mobileField, nameField, sysUserIdField, tokenField, wabaIdField});

        // All ten labels share one width, so the field column starts at the same x on every row.
        panelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {mobileLabel, nameLabel, bussinessTokenLabel, validUpToLabel, wabaIdLabel, appIdLabel, appSecretLabel, sysUserIdLabel, deviceIdLabel, tokenLabel});

        // Rows run top to bottom: mobile, device id, WABA id, app id, app secret, system user id,
        // auth token, business token, name, valid-up-to, then the buttons.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(mobileLabel)
                    .addComponent(mobileField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(deviceIdLabel)
                    .addComponent(deviceIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(wabaIdLabel)
                    .addComponent(wabaIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(appIdLabel)
                    .addComponent(appIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(appSecretLabel)
                    .addComponent(appSecretField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sysUserIdLabel)
                    .addComponent(sysUserIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tokenLabel)
                    .addComponent(tokenField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bussinessTokenLabel)
                    .addComponent(bussinessTokenField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(validUpToPicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(validUpToLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(submitButton, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cancelButton)
                        .addComponent(fetchPhoneButton)
                        .addComponent(fetchAppIdsButton)))
                .addContainerGap())
        );

        // Makes all labels and the mobile, device id, name, token and WABA id fields the same
        // height; the other fields keep their own preferred heights.
        panelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {mobileLabel, nameLabel, bussinessTokenLabel, validUpToLabel, wabaIdLabel, appIdLabel, appSecretLabel, sysUserIdLabel, deviceIdLabel, tokenLabel, deviceIdField, mobileField, nameField, tokenField, wabaIdField});

        // The content pane holds only the panel, stretched to fill the window in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(WhatsAppUsersDialog.this.getContentPane());
        WhatsAppUsersDialog.this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // pack must come first so the dialog has its final size; setLocationRelativeTo(null) then
        // centres that size on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Validates the WABA id first and the token second, reporting only the first missing value and
     * focusing its field. Both values are trimmed, so input made only of spaces counts as empty.
     */
    static void fetchPhoneNumbers(WhatsAppUsersDialog dialog, ActionEvent event) {
        String wabaId = dialog.wabaIdField.getText().trim();
        String token = dialog.tokenField.getText().trim();
        if (StringUtils.isEmpty(wabaId)) {
            Dialogs.showError(null, "Enter Waba Id");
            dialog.wabaIdField.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(token)) {
            Dialogs.showError(null, "Enter Token");
            dialog.tokenField.requestFocus();
            return;
        }
        // Disabled for the length of the request to stop repeat clicks; each path below re-enables
        // it except the successful hand-off to SelectionDialog.
        dialog.fetchPhoneButton.setEnabled(false);
        try {
            AttachCompanyRequest request = new AttachCompanyRequest();
            request.setWabaId(wabaId);
            request.setToken(token);
            // Only wabaId and token are set on the request, and an empty array is passed as the
            // second argument.
            HttpResult result = WhatsAppRequests.fetchPhoneNumbers(request, new String[0]);
            if (result.isSuccess()) {
                // Parse failures and a null data list both throw, and the catch block below
                // reports them with e.getMessage().
                PhoneNumbersResponse response = new ObjectMapper()
                        .readValue(result.getBody(), PhoneNumbersResponse.class);
                Vector<AttachCompanyRequest> numbers = new Vector<>();
                // Each entry becomes an AttachCompanyRequest built from its verified name, id, 0L,
                // display phone number and false, in response order.
                response.getData()
                        .forEach(item -> numbers.add(new AttachCompanyRequest(item.getVerified_name(), item.getId(), 0L,
                        item.getDisplay_phone_number(), false)));
                // An empty list counts as a failure: it shows an error and re-enables the button,
                // because the early return skips the re-enable at the end.
                if (numbers.isEmpty()) {
                    Dialogs.showError(null, "No Phone Number Found!");
                    dialog.fetchPhoneButton.setEnabled(true);
                    return;
                }
                SelectionDialog selectionDialog = SelectionDialog.getInstance();
                selectionDialog.setItems(numbers);
                // SELECT_PHONE_NO tags the items so SelectionDialog can tell what kind of choice
                // it is holding.
                selectionDialog.setAction("SELECT_PHONE_NO");
                System.out.println("Response Status -> " + result.isSuccess());
                System.out.println("Phone Numbers -> " + result.getBody());
                // Returns with the fetch button still disabled; fillForm is the shown place that
                // enables it again.
                return;
            }
            // For a non-success result, the raw response body is shown after the error text, and
            // the method falls through to re-enable the button.
            Dialogs.showError(null, "Something went wrong!\n" + result.getBody());
        } catch (Exception e) {
            Dialogs.showError(null, e.getMessage());
        }
        // Reached after an HTTP failure or any exception, so the button is usable again for a
        // retry.
        dialog.fetchPhoneButton.setEnabled(true);
    }

    /**
     * Checks the business token before the auth token; both are trimmed, and the first empty one
     * gets an error and focus.
     */
    static void fetchAppIds(WhatsAppUsersDialog dialog, ActionEvent event) {
        String businessToken = dialog.bussinessTokenField.getText().trim();
        String token = dialog.tokenField.getText().trim();
        if (StringUtils.isEmpty(businessToken)) {
            Dialogs.showError(null, "Enter Bussiness Token");
            dialog.bussinessTokenField.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(token)) {
            Dialogs.showError(null, "Enter Token");
            dialog.tokenField.requestFocus();
            return;
        }
        // Unlike fetchPhoneNumbers, the try block has no early return, so after validation every
        // path reaches the re-enable at the end.
        dialog.fetchAppIdsButton.setEnabled(false);
        try {
            AttachCompanyRequest request = new AttachCompanyRequest();
            request.setToken(token);
            // The business token travels in the request's extra map under BUSS_TOKEN, so getExtra
            // must return a map that accepts put.
            request.getExtra().put("BUSS_TOKEN", businessToken);
            HttpResult result = WhatsAppRequests.fetchBusinessInfo(request);
            if (!result.isSuccess()) {
                Dialogs.showError(null, "Something went wrong!\n" + result.getBody());
            } else {
                // A successful body fills the system user id and app id fields; a missing data
                // object throws and is reported by the catch.
                BusinessInfoResponse response = new ObjectMapper()
                        .readValue(result.getBody(), BusinessInfoResponse.class);
                dialog.sysUserIdField.setText(response.getData().getUser_id());
                dialog.appIdField.setText(response.getData().getApp_id());
            }
        } catch (Exception e) {
            Dialogs.showError(null, e.getMessage());
        }
        dialog.fetchAppIdsButton.setEnabled(true);
    }

    /**
     * Package-private components are read and written by ResetOnCloseListener and the static fetch
     * methods.
     */
    javax.swing.JTextField appIdField;
    private javax.swing.JLabel appIdLabel;
    javax.swing.JTextField appSecretField;
    private javax.swing.JLabel appSecretLabel;
    private javax.swing.JLabel bussinessTokenLabel;
    javax.swing.JTextField bussinessTokenField;
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel deviceIdLabel;
    javax.swing.JTextField deviceIdField;
    javax.swing.JButton fetchAppIdsButton;
    javax.swing.JButton fetchPhoneButton;
    private javax.swing.JLabel mobileLabel;
    javax.swing.JTextField mobileField;
    private javax.swing.JLabel nameLabel;
    javax.swing.JTextField nameField;
    private javax.swing.JPanel panel;
    private javax.swing.JButton submitButton;
    javax.swing.JTextField sysUserIdField;
    private javax.swing.JLabel sysUserIdLabel;
    javax.swing.JTextField tokenField;
    private javax.swing.JLabel tokenLabel;
    private javax.swing.JLabel validUpToLabel;
    /**
     * Holds the validity date; fillForm and ResetOnCloseListener both reset it to the same
     * one-step-ahead default.
     */
    com.as.client.asui.common.DatePicker validUpToPicker;
    javax.swing.JTextField wabaIdField;
    private javax.swing.JLabel wabaIdLabel;

    /**
     * The shared dialog slot: getInstance fills it when null, and ResetOnCloseListener sets it
     * back to null after the window closes.
     */
    static WhatsAppUsersDialog instance;
    
    /**
     * Does not call super, so the title never reaches the window's title bar; it appears only as
     * the panel's titled border, with the title passed through nullToEmpty first.
     */
    @Override
    public void setTitle(String title) {
          panel.setBorder(AppFrame.createTitledBorder(StringUtils.nullToEmpty(title)));
    }

    /**
     * submitButton is private, so this is the way code outside the class can turn Submit on or
     * off.
     */
    public final void setSubmitEnabled(boolean a) {
        submitButton.setEnabled(a);
    }

}
