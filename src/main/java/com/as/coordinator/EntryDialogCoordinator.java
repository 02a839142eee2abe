/*
 * Drives a single shared entry dialog that collects a date, a value or a ledger choice and turns
 * it into a server message. A caller picks a mode with configureMode, which relabels and hides
 * fields. It then supplies the affected records with setSelection and, for modifyKey, a message
 * with setRequest. submit reads and validates the fields, builds the message for that mode, sends
 * it through CordMessageHandler and closes the dialog. The mode, selection and request are
 * instance state shared by these calls, so their order matters: the mode must be set before
 * setSelection can prefill fields, and the request must be set before configureMode("modifyKey").
 */
package com.as.coordinator;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.LedgerLookup;
import com.as.client.asui.common.UiHelper;
import com.as.client.asui.common.UserUtils;
import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.admin.AdminRecord;
import com.as.common.admin.GroupRecord;
import com.as.common.BaseMessage;
import com.as.common.messages.AllocateRequest;
import com.as.common.messages.LedgerRecord;
import com.as.common.messages.cart.CartMessage;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.VerifyDateRequest;
import com.as.common.messages.ContactReportMessage;
import com.as.common.utils.DateUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.DialogHandler;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Vector;

import javax.swing.JTextField;

/**
 * Acts as the DialogHandler for the dialog it creates. The constructor passes this object to
 * createDialog, so the dialog's actions can reach submit.
 */
public final class EntryDialogCoordinator implements DialogHandler
{

    /**
     * Lazily created by getInstance and cleared by releaseInstance. While it is set, every caller
     * shares one dialog and its state.
     */
    private static EntryDialogCoordinator instance = null;
    /**
     * Every branch compares this value after trim(), so padded values such as " SMS_CREDIT" still
     * match. A null or unknown mode makes submit do nothing.
     */
    private String mode;
    private CordMessageHandler factory;
    private EntryDialog dialog = null;
    /**
     * A raw Vector whose element type depends on the mode. It holds AdminRecord for
     * Enter_Provisional and Enter_Monthly, Long ids for Modify_Tag and AttachCompany, and a
     * GroupRecord for MODIFY_GROUP_NAME. Most other modes pass it to the message unchanged.
     */
    private Vector selection;
    /**
     * Read only by the modifyKey branches, which cast it to CartMessage. In submit it is updated
     * in place and sent.
     */
    private BaseMessage request;
    /**
     * Parses the text of the value field into a decimal or a long for the numeric modes in submit.
     */
    private UserUtils valueParser;

    /**
     * The check-then-create is not synchronized. After releaseInstance, the next call builds a new
     * coordinator, which means a new dialog is created and shown.
     */
    public static EntryDialogCoordinator getInstance()
    {
        if (instance == null)
            instance = new EntryDialogCoordinator(CordMessageHandler.getInstance());
        return instance;
    }

    /**
     * Building the coordinator has a visible effect: it creates the dialog, centres it on its own
     * size and shows it, before any mode is configured.
     */
    private EntryDialogCoordinator(CordMessageHandler factory)
    {
        this.factory = factory;
        valueParser = AppContext.getInstance().getValueParser();
        dialog = factory.getHelper().createDialog(this);
        dialog.setLocation(UiHelper.centerLocation(dialog.getSize()));
        dialog.setVisible(true);
    }

    /**
     * Resets the fields first, then applies the labels, titles and field visibility for the chosen
     * mode. Each recognised branch ends with setSize followed by pack, so the final size comes
     * from pack. An unrecognised mode leaves the dialog reset but not relabelled.
     */
    public final void configureMode(String mode)
    {
        this.mode = mode;
        dialog.resetFields();
        if (mode.trim().equals("Enter_Monthly"))
        {
            dialog.getDateLabel().setText("Date");
            dialog.getValueLabel().setText("Value");
            dialog.setTitle("Monthly Subscription");
            dialog.setHeading("Modify Month Subscription");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("Enter_Provisional"))
        {
            dialog.getDateLabel().setText("Valid Date");
            dialog.getValueLabel().setText("Token Id");
            // Prefills the value field with the token stored in AppContext, so the user can reuse
            // the last token entered.
            JTextField field = dialog.getValueField();
            field.setText(AppContext.getInstance().getToken());
            dialog.setTitle("Extend Trial Period");
            dialog.setHeading("Modify Valid Date");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("SMS_CREDIT"))
        {
            dialog.getValueLabel().setText("Sms");
            dialog.getDateLabel().setVisible(false);
            dialog.getDateField().setVisible(false);
            dialog.setTitle("Add Credit SMS");
            dialog.setHeading("Enter Credit SMS");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("MOBILE_CREDIT"))
        {
            dialog.getValueLabel().setText("Mobile");
            dialog.getDateLabel().setVisible(false);
            dialog.getDateField().setVisible(false);
            dialog.setTitle("Add Credit Mobile");
            dialog.setHeading("Enter Credit");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("ALLOCATE_GROUP"))
        {
            dialog.getValueLabel().setText("Group");
            dialog.getDateLabel().setVisible(false);
            dialog.getDateField().setVisible(false);
            dialog.setTitle("Allocate Group");
            dialog.setHeading("Allocate Group");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("ALLOCATE_ACCNT"))
        {
            dialog.getValueLabel().setText("Account");
            dialog.getDateLabel().setVisible(false);
            dialog.getDateField().setVisible(false);
            // This is the only mode that shows the ledger chooser and hides the value field. Its
            // items are the ledgers returned by LedgerLookup for the current company id in
            // AppContext.
            dialog.getLedgerField().setVisible(true);
            dialog.getValueField().setVisible(false);
            dialog.getLedgerField().setItems(LedgerLookup.getInstance().getLedgers(AppContext.getInstance().getCompanyId()));
            dialog.setTitle("Allocate Account");
            dialog.setHeading("Allocate Account");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("MODIFY_DISCOUNT"))
        {
            dialog.getValueLabel().setText("Discount");
            dialog.getDateLabel().setVisible(false);
            dialog.getDateField().setVisible(false);
            dialog.setTitle("Modify Discount");
            dialog.setHeading("Modify Discount");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("MODIFY_PERIOD"))
        {
            dialog.getValueLabel().setText("Period");
            dialog.getDateLabel().setVisible(false);
            dialog.getDateField().setVisible(false);
            dialog.setTitle("Modify Period");
            dialog.setHeading("Modify Period");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("Modify_Tag"))
        {
            dialog.getDateLabel().setVisible(false);
            dialog.getDateField().setVisible(false);
            dialog.getValueLabel().setText("Enter Tag");
            dialog.getValueField().setVisible(true);
            dialog.setTitle("Enter Tag : www.vendor.example");
            dialog.setHeading("Enter Tag");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("VerifyDate"))
        {
            dialog.getDateLabel().setText("Date");
            dialog.getValueLabel().setVisible(false);
            dialog.getValueField().setVisible(false);
            dialog.setTitle("Enter Date Dialog");
            dialog.setHeading("Enter Date Dialog :");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("MODIFY_GROUP_NAME"))
        {
            dialog.getValueLabel().setText("Group Nmae");
            dialog.getValueLabel().setVisible(true);
            dialog.getDateLabel().setVisible(false);
            dialog.getDateField().setVisible(false);
            dialog.getValueField().setVisible(true);
            dialog.setTitle("Enter Group Name");
            dialog.setHeading("Enter Group Name :");
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if (mode.trim().equals("AttachCompany"))
        {
            // Passes the heading "Add Company Id" and the value label "Comp Id" in one call; the
            // null arguments cover the other label slots.
            dialog.configureLabels("Add Company Id", null, null, "Comp Id", null, null);
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
        else if(mode.trim().equals("modifyKey"))
        {
            // Reads the request field, so setRequest must already have been called with a
            // CartMessage. The heading shows the COMP_ID entry from its extras, or "" when that
            // key is absent.
            dialog.configureLabels("Modify Key For: " + ((CartMessage) request).getExtra().getOrDefault("COMP_ID", "").toString(), null,null,"Key",null,null);

            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }


    }

    /**
     * Finds the branch for the current mode, validates the input and sends one message. When
     * validation fails, it shows a message, refocuses the field and returns with the dialog still
     * open. The dialog is closed only after a message has been sent.
     */
    public final void submit()
    {
        if (mode != null && mode.trim().equals("Enter_Provisional"))
        {
            // A token of only spaces is rejected. The token saved in the next step is the
            // untrimmed text.
            if (dialog.getValueField().getText().trim().length() == 0)
            {
                Dialogs.showError(dialog, "Please enter a valid Token");
                dialog.getValueField().requestFocus();
                return;
            }
            // The token is saved to AppContext even when no message is sent below. The other
            // branches then send it as the old name.
            AppContext.getInstance().setToken(dialog.getValueField().getText());
            // With a null selection nothing is sent and the dialog stays open.
            if (selection != null)
            {
                // The AdminRecords are reduced to their company ids before sending. The other
                // branches pass the selection Vector unchanged.
                Vector compIds = new Vector();
                for (AdminRecord ar : (Vector<AdminRecord>) selection)
                {
                    compIds.add(ar.getCompanyId());
                }
                ContactReportMessage crm = new ContactReportMessage();
                crm.setDate(UserUtils.toSqlDate(dialog.getDateField().getDate()));
                crm.setSelection(compIds);
                crm.setAction(mode);
                crm.setOldName(dialog.getValueField().getText());
                crm.setModuleName("CORD");
                factory.sendToServer(crm);
            
                dialog.close();
            }
        }
        else if (mode != null && (mode.trim().equals("SMS_CREDIT")))
        {
            // The input passes only when UserUtils.compareValues on the parsed decimal and null
            // returns 1. Any other result counts as invalid. The same check guards MOBILE_CREDIT,
            // Enter_Monthly, ALLOCATE_GROUP, MODIFY_PERIOD and MODIFY_DISCOUNT.
            if (UserUtils.compareValues(valueParser.parseDecimal(dialog.getValueField().getText()),null) != 1)
            {
                Dialogs.showError(dialog, "Please enter a Sms");
                dialog.getValueField().requestFocus();
                return;
            }
            ContactReportMessage crm = new ContactReportMessage();
            crm.setAction(mode);
            crm.setSelection(selection);
            crm.setAmount(valueParser.parseDecimal(dialog.getValueField().getText()));
            crm.setOldName(AppContext.getInstance().getToken());
            crm.setModuleName("CORD");
            factory.sendToServer(crm);

            dialog.close();
        }
        else if (mode != null && (mode.trim().equals("MOBILE_CREDIT")))
        {
            if (UserUtils.compareValues(valueParser.parseDecimal(dialog.getValueField().getText()),null) != 1)
            {
                Dialogs.showError(dialog, "Please enter a No.");
                dialog.getValueField().requestFocus();
                return;
            }
            ContactReportMessage crm = new ContactReportMessage();
            crm.setAction(mode);
            crm.setSelection(selection);
            crm.setAmount(valueParser.parseDecimal(dialog.getValueField().getText()));
            crm.setOldName(AppContext.getInstance().getToken());
            crm.setModuleName("CORD");
            factory.sendToServer(crm);
            dialog.close();
        }
        else if (mode != null && mode.trim().equals("Enter_Monthly"))
        {
            if (UserUtils.compareValues(valueParser.parseDecimal(dialog.getValueField().getText()), null) != 1)
            {
                Dialogs.showError(dialog, "Please enter a valid Amount");
                dialog.getValueField().requestFocus();
                return;
            }
            ContactReportMessage crm = new ContactReportMessage();
            // This branch is like the credit modes, but it also sends the date field's value.
            // setSelection disables that field for this mode.
            crm.setDate(UserUtils.toSqlDate(dialog.getDateField().getDate()));
            crm.setSelection(selection);
            crm.setAction(mode);
            crm.setOldName(AppContext.getInstance().getToken());
            crm.setAmount(valueParser.parseDecimal(dialog.getValueField().getText()));
            crm.setModuleName("CORD");
            factory.sendToServer(crm);
            dialog.close();
        }
        else if (mode != null && (mode.trim().equals("ALLOCATE_GROUP")))
        {
            if (UserUtils.compareValues(valueParser.parseDecimal(dialog.getValueField().getText()), null) != 1)
            {
                Dialogs.showError(dialog, "Please enter Group Id");
                dialog.getValueField().requestFocus();
                return;
            }
            AllocateRequest ar = new AllocateRequest();
            ar.setAction(mode);
            ar.setSelection(selection);
            // longValue drops any fraction, so an entry of 12.7 sends target id 12.
            ar.setTargetId(valueParser.parseDecimal(dialog.getValueField().getText()).longValue());
            ar.setOldName(AppContext.getInstance().getToken());
            ar.setModuleName("CORD");
            factory.sendToServer(ar);
            dialog.close();
        }
        else if (mode != null && (mode.trim().equals("ALLOCATE_ACCNT")))
        {
            // The target comes from the selected ledger record rather than typed text. No
            // selection shows an error.
            LedgerRecord lr = (LedgerRecord) dialog.getLedgerField().getSelectedItem();
            if (lr == null)
            {
                Dialogs.showError(dialog, "Please enter Ledger");
                dialog.getLedgerField().requestFocus();
                return;
            }
            AllocateRequest ar = new AllocateRequest();
            ar.setAction(mode);
            ar.setSelection(selection);
            ar.setTargetId(lr.getId());
            ar.setOldName(AppContext.getInstance().getToken());
            ar.setModuleName("CORD");
            factory.sendToServer(ar);
            dialog.close();
        }
        else if (mode != null && (mode.trim().equals("MODIFY_PERIOD")))
        {
            if (UserUtils.compareValues(valueParser.parseDecimal(dialog.getValueField().getText()), null) != 1)
            {
                Dialogs.showError(dialog, "Please enter Period.");
                dialog.getValueField().requestFocus();
                return;
            }
            ContactReportMessage crm = new ContactReportMessage();
            crm.setAction(mode);
            crm.setSelection(selection);
            // The period goes into the rows property as an int, truncated, so 3.9 becomes 3.
            crm.setRows(valueParser.parseDecimal(dialog.getValueField().getText()).intValue());
            crm.setOldName(AppContext.getInstance().getToken());
            crm.setModuleName("CORD");
            factory.sendToServer(crm);
            dialog.close();
        }
        else if (mode != null && (mode.trim().equals("MODIFY_DISCOUNT")))
        {
            if (UserUtils.compareValues(valueParser.parseDecimal(dialog.getValueField().getText()), null) != 1)
            {
                Dialogs.showError(dialog, "Please enter Discount.");
                dialog.getValueField().requestFocus();
                return;
            }
            ContactReportMessage crm = new ContactReportMessage();
            crm.setAction(mode);
            crm.setSelection(selection);
            crm.setAmount(valueParser.parseDecimal(dialog.getValueField().getText()));
            crm.setOldName(AppContext.getInstance().getToken());
            crm.setModuleName("CORD");
            factory.sendToServer(crm);
            dialog.close();
        }
        else if (mode != null && (mode.trim().equals("VerifyDate")))
        {
            // No input is validated here. The action sent is the fixed string
            // "UPDATE_PAYMENT_VERIFY_DATE", not the mode.
            VerifyDateRequest vdr = new VerifyDateRequest();
            Date value = UserUtils.toSqlDate(dialog.getDateField().getDate());
            vdr.setDate(value);
            vdr.setSelection(selection);
            vdr.setAction("UPDATE_PAYMENT_VERIFY_DATE");
            vdr.setModuleName("CORD");
            factory.sendToServer(vdr);
            dialog.close();
        }
        else if (mode != null && (mode.trim().equals("Modify_Tag")))
        {
            // The trim check alone covers the empty case, so blank input of any length is
            // rejected. The text is sent untrimmed.
            if (dialog.getValueField().getText().isEmpty() || dialog.getValueField().getText().trim().length() == 0)
            {
                Dialogs.showWarning(dialog, "Please Enter Tag First");
                dialog.getValueField().requestFocus();
                return;
            }
            VerifyDateRequest vdr = new VerifyDateRequest();
            vdr.setAction("UPDATE_COMP_TAG");
            vdr.setValue(dialog.getValueField().getText());
            // Takes the company id from the first selection element, which must be a Long. This
            // branch needs a non-empty selection.
            vdr.setCompanyId((Long) selection.elementAt(0));
            vdr.setModuleName("CORD");
            factory.sendToServer(vdr);
            dialog.close();
        }
        else if (mode != null && (mode.trim().equals("MODIFY_GROUP_NAME")))
        {
            if (dialog.getValueField().getText().isEmpty() || dialog.getValueField().getText().trim().length() == 0)
            {
                Dialogs.showWarning(dialog, "Please Enter Tag First");
                dialog.getValueField().requestFocus();
                return;
            }
            if (selection != null)
            {
                // Renames the caller's GroupRecord in place and sends that same object as the
                // modify request. With a null selection nothing happens and the dialog stays open.
                GroupRecord gr = (GroupRecord) selection.elementAt(0);
                gr.setGroupName(dialog.getValueField().getText());
                gr.setMsg_key("MODIFY_GROUP");
                gr.setModifyRequest(true);
                factory.sendToServer(gr);
                dialog.close();
            }
        }
        else if (mode != null && mode.trim().equals("AttachCompany"))
        {
            long compId ;
            // A parse result of 0 is treated as invalid, so company id 0 can never be attached.
            if ((compId = valueParser.parseLong(dialog.getValueField().getText())) == 0)
            {
                Dialogs.showWarning(dialog, "Invalid Company Id");
                dialog.getValueField().requestFocus();
                return;
            }
            // This local variable hides the request field inside this branch.
            AttachCompanyRequest request = new AttachCompanyRequest();
            request.setMsg_key("ATTACH_WA_USER");
            request.setCompanyId(compId);
            // The user id is the first selection element, unboxed from a Long.
            request.setUserId(((Long) selection.elementAt(0)).longValue());
            factory.sendToServer(request);
            dialog.close();
        }
        else if(mode != null && mode.trim().equals("modifyKey"))
        {
            // The key is trimmed before the blank check, and the trimmed value is sent.
            String key = dialog.getValueField().getText().trim();
            if(StringUtils.isBlank(key)) {
                Dialogs.showWarning(dialog, "Key Cannot be empty.");
                dialog.getValueField().requestFocus();
                return;
            }
            ((CartMessage) request).setMsg_key("UPDATE_PAYMENT_GATEWAY");
            ((CartMessage) request).setKey(key);



            // Sends the same CartMessage passed to setRequest, now carrying the new message key
            // and the new key.
            factory.sendToServer(request);
            dialog.close();
        }
    }

    /**
     * Clears only the static reference; it does not close the dialog. The current object keeps
     * working for anyone still holding it.
     */
    public final void releaseInstance()
    {
        instance = null;
    }

    /**
     * Stores the selection and, for two modes, prefills the dialog from its first element. Because
     * it checks the mode, it must run after configureMode. An empty or null selection skips the
     * prefill.
     */
    public final void setSelection(Vector selection)
    {
        this.selection = selection;
        if (selection != null && selection.size() > 0)
        {
            if (mode != null && mode.trim().equals("Enter_Provisional"))
            {
                AdminRecord ar = (AdminRecord) selection.elementAt(0);
                java.util.Date lastValidDate = ar.getValidDate();
                java.util.Date now = new java.util.Date();
                // Extends from whichever is later, now or the record's valid date. An expired
                // record gets now plus 10 units of "D", and a still-valid one gets its valid date
                // plus the same.
                if (lastValidDate.compareTo(now) < 0)
                    dialog.getDateField().setDate(DateUtils.addUnits(new java.util.Date(), 10, "D"));
                else
                    dialog.getDateField().setDate(DateUtils.addUnits(ar.getValidDate(), 10, "D"));
                // The computed date is locked so the user can change only the token. submit then
                // sends that date.
                dialog.getDateField().setEnabled(false);
                JTextField field = dialog.getValueField();
                field.setText(AppContext.getInstance().getToken());
            }
            else if (mode != null && (mode.trim().equals("Enter_Monthly")))
            {
                AdminRecord ar = (AdminRecord) selection.elementAt(0);
                BigDecimal value = ar.getMonthlyAmount();
                // Shows the first record's monthly amount, formatted by AdcNumberFormatter. submit
                // parses this text back, so the user can edit it. The date field is locked.
                dialog.getValueField().setText(AdcNumberFormatter.getDefault().setAmount(value).toString());
                dialog.getDateField().setEnabled(false);
            }
        }

    }

    /**
     * Only the modifyKey mode uses this value. It must be set before configureMode("modifyKey")
     * and before submit in that mode.
     */
    public final void setRequest(BaseMessage request)
    {
        this.request = request;
    }

   
}
