/*
 * Turns server replies tagged with module "CORD" into dialogs, report panels and updates of
 * client-side caches. handleMessage is the single entry point. It picks a branch by the message's
 * runtime type, then by request type, update type, msg key or numeric response id, and hands many
 * types on to private handle methods. Some flows span two messages: a GROUP_INFO_PAY reply caches
 * data under "PENDING_PAYMENT" and sends GET_PENDING_PAYMENT, whose reply reads that cache back,
 * and receipts cached under "CORD_RECEIPT" are resent as module "FIN" after invoice-number
 * updates. createReportView turns the report keys used when panels open into data providers.
 */
package com.as.coordinator;

import com.as.client.asui.common.AsuiReportDialog;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientData;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataLookup;
import com.as.client.asui.common.DataRegistry;
import com.as.client.asui.common.FeedbackDialog;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ReportContainer;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.StackTraceDialog;
import com.as.client.asui.common.UiHelper;
import com.as.common.BaseMessage;
import com.as.common.UserMessage;
import com.as.common.admin.CompanyGroupMessage;
import com.as.common.admin.CompanyInfo;
import com.as.common.admin.InvoiceInfo;
import com.as.common.admin.InvoiceReceiptMessage;
import com.as.common.admin.ProfessionalInfo;
import com.as.common.messages.CompanyAttributeMessage;
import com.as.common.messages.CompanyCreateMessage;
import com.as.common.messages.CompanyOrderMessage;
import com.as.common.messages.CoordinatorDataMessage;
import com.as.common.messages.CoordinatorMessage;
import com.as.common.messages.ExtraInfoMessage;
import com.as.common.messages.FeedbackMessage;
import com.as.common.messages.HsnRateMessage;
import com.as.common.messages.InfoResponse;
import com.as.common.messages.LogMessage;
import com.as.common.messages.MobileUpdateMessage;
import com.as.common.messages.MultiPaymentMessage;
import com.as.common.messages.PaymentCollectMessage;
import com.as.common.messages.QualificationMessage;
import com.as.common.messages.ReceiptMessage;
import com.as.common.messages.ReleaseNoteMessage;
import com.as.common.messages.SupportGuysMessage;
import com.as.common.messages.SupportInfoMessage;
import com.as.common.messages.TransactionMessage;
import com.as.common.messages.UpdateMessage;
import com.as.common.messages.UserStatusMessage;
import com.as.common.messages.cart.PaymentGatewayInfo;
import com.as.common.utils.DataUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.TaxInfoDisplay;
import com.as.interfaces.UiFiles.ReportDataProvider;
import com.as.lib.utility.TypeFilter;
import com.garlebex.services.CompanyAttributeDialog;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.openide.windows.TopComponent;

/**
 * Client-side dispatcher for messages whose module is "CORD". It turns server responses into
 * dialogs and report panels, and it keeps local caches in step: invoices, professionals, company
 * locations, payment gateways and qualifications. It also builds the data providers for its own
 * report panels. The cached tables live as long as the single instance from getInstance().
 */
public final class CordMessageHandler implements DataLookup {

    /**
     * Set on the first getInstance call and never cleared or replaced anywhere in this class, so
     * the invoice, professional and location tables it owns last as long as the client runs.
     */
    private static CordMessageHandler instance;
    /**
     * The invoice and professional tables are filled from CoordinatorDataMessage and created on
     * first use. They are Hashtables, so neither a key nor a value may be null.
     */
    private Hashtable<Long, InvoiceInfo> invoicesById = null;
    /**
     * Invoices keyed by getKey(). The CoordinatorDataMessage branch creates it inline because this
     * class has no getter for it, so it stays null until the first invoice list arrives. A
     * repeated key replaces the earlier invoice.
     */
    private Hashtable<String, InvoiceInfo> invoicesByKey = null;
    /**
     * Professionals keyed by getRecordId(), filled only by indexProfessionals through
     * getProfessionalsById(). The code in this class only puts entries here and never removes
     * them, so a rename or delete does not change this table.
     */
    private Hashtable<Long, ProfessionalInfo> professionalsById = null;
    /**
     * Professionals keyed by name, with "" used for a missing name. indexProfessionals creates it
     * inline the first time it runs, so it is null until a professionals list has been received.
     */
    private Hashtable<String, ProfessionalInfo> professionalsByKey = null;
    /**
     * Company id to a "latitude,longitude" string. Code should go through getLocations(), which
     * creates the table on first use. Reading this field directly can meet a null table before any
     * location has been stored.
     */
    private Hashtable<Long, String> locationsById = null;
    /**
     * Every invoice received is appended here in arrival order. Unlike the tables above, this list
     * keeps repeats when the same invoice arrives more than once.
     */
    private Vector<InvoiceInfo> pendingItems;
    /**
     * Created lazily by getHelper with this handler passed to its constructor. The attribute
     * branches of handleMessage ask it for the company attribute dialog.
     */
    private CoordinatorHelper helper = null;

    /**
     * Creates the shared instance on the first call, without locking. Every later call returns
     * that same object, so all callers share the caches held here.
     */
    public static CordMessageHandler getInstance() {
        if (instance == null) {
            // No constructor is declared, so every table field starts null (except the pending
            // list, which also starts null) and is created by its getter or inline on first use.
            instance = new CordMessageHandler();
        }
        return instance;
    }

    /**
     * Created once with this handler as its owner and then reused.
     */
    public CoordinatorHelper getHelper() {
        // The helper is built only once. Later calls return the same object, so the
        // UPDATE_ATTRI_INFO and ATTRI_INFO branches both ask the same helper for the attribute
        // dialog.
        if (helper == null) {
            helper = new CoordinatorHelper(this);
        }
        return helper;
    }

    /**
     * Sets module "CORD" only when the message has none, and it changes the passed message itself.
     * A message that already names a module keeps it, which is how receipts set to "FIN" below go
     * out unchanged.
     */
    public final void sendToServer(BaseMessage aBean) {
        // The passed message itself is modified, so a caller that keeps the object sees module
        // "CORD" on it after the call. LOG_LISTEN resends a received message through here, and
        // that message keeps the module it arrived with.
        if (aBean.getModuleName() == null) {
            aBean.setModuleName("CORD");
        }
        // All outgoing traffic goes through the shared AppContext. This class keeps no connection
        // or queue of its own.
        AppContext.getInstance().sendMessage(aBean);
    }

    /**
     * Most dialogs in this class use this frame as their owner. A few calls pass null instead of a
     * frame, for example the timings, stack-trace and SOA status dialogs.
     */
    public final Frame getParentFrame() {
        return AppContext.getInstance().getMainFrame();
    }

    /**
     * A static shorthand for AppContext.getInstance(). The handle methods use it for the main
     * frame, the dialog factory, top-component and dialog lookups, and handleInvalidToken.
     */
    public static AppContext getClientWindow() {
        return AppContext.getInstance();
    }

    /**
     * Returns the open component registered under reportKey, or null when none is open.
     */
    public final TopComponent findReportPanel(final String reportKey) {
        return AppContext.getInstance().findTopComponent(reportKey);
    }

    /**
     * Opens the report panel for reportKey with message as its data. A blank key shows an error
     * and opens nothing. An open panel with the same key is reused and its response replaced, so
     * there is one window per key.
     */
    public final void showReport(final String reportKey, final BaseMessage message) {
        // The blank test comes before the lookup, so such a key never reaches findTopComponent or
        // setReportType. GET_AUDITORS, TRACK_MACHINE_IDS and GET_WA_USER open their reports
        // through this method.
        if (StringUtils.isBlank(reportKey)) {
            MessageDialogs.showError(null, "Report key not found");
            return;
        }
        // The cast assumes that any component registered under this key is an
        // AsuiReportPanelTopComponent. A component of another type under the same key would throw
        // ClassCastException here.
        AsuiReportPanelTopComponent reportPanel = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(reportKey);
        if (reportPanel == null) {
            // Only a new panel gets its report type, and it gets it before setResponse. A reused
            // panel keeps the type it was created with, which createReportView matched when the
            // panel was first built.
            reportPanel = new AsuiReportPanelTopComponent();
            reportPanel.setReportType(reportKey);
        }

        // The order is setResponse, open, requestActive, setVisible, the same sequence every
        // report branch in this class follows.
        reportPanel.setResponse(message);
        // The panel is opened and activated after the response is set, so it shows the new data as
        // soon as it comes to the front.
        reportPanel.open();
        reportPanel.requestActive();
        reportPanel.setVisible(true);
    }

    /**
     * Returns true when the message was consumed here and false when it belongs to another module
     * or matches no branch. The module name must be non-null, because equals is called on it, and
     * the comparison is exact and case-sensitive. Branches are tried in the order written and the
     * first matching instanceof wins, so a subtype must be tested before any supertype it extends.
     */
    public final boolean handleMessage(final BaseMessage message) {
        // Messages for other modules return false here, before any cast or side effect, so this
        // handler changes nothing for them.
        if (!message.getModuleName().equals("CORD")) {
            return false;
        }
        // Invoice and professional lists are merged into the local tables. A later entry with the
        // same id or key replaces the earlier one.
        if (message instanceof CoordinatorDataMessage) {
            // A single data message can carry invoices, assigned and unassigned professionals, and
            // a combined professionals list. Each part is checked for null on its own, so any of
            // them may be missing.
            final CoordinatorDataMessage response = (CoordinatorDataMessage) message;
            if (response.getInvoices() != null) {
                // The Vector is raw, so each element is cast on its own. Every element must be an
                // InvoiceInfo. A wrong element throws in the middle of the loop, and the invoices
                // before it stay stored.
                Vector set = response.getInvoices();
                for (int i = 0; i < set.size(); i++) {
                    InvoiceInfo inv = (InvoiceInfo) set.elementAt(i);
                    // getId() is boxed to the Long key, so a repeated id replaces the stored
                    // invoice. For example, invoices with ids 5, 8 and 5 leave two entries in this
                    // table but three in the pending list.
                    getInvoicesById().put(inv.getId(), inv);
                    // There is no getter for the key table, so it is created here on first use. A
                    // null invoice key would make Hashtable.put throw.
                    if (invoicesByKey == null) {
                        invoicesByKey = new Hashtable<>();
                    }
                    invoicesByKey.put(inv.getKey(), inv);
                    // Appended unconditionally, so an invoice sent again appears twice in the
                    // pending list while the tables hold only the latest copy.
                    getPendingItems().add(inv);
                }
            }
            if (response.getAssignedProfessionals() != null) {
                response.getAssignedProfessionals();
            }
            if (response.getUnassignedProfessionals() != null) {
                response.getUnassignedProfessionals();
            }

            // Only this combined list is indexed into the local tables and ClientData. The
            // assigned and unassigned lists above are read but not stored.
            if (response.getProfessionals() != null) {
                indexProfessionals(response.getProfessionals());
            }
            // The data message counts as handled even when all of its lists were null.
            return true;
        } else if (message instanceof CoordinatorMessage) {
            // Dispatch is by request type. Types compared with equals must match case exactly;
            // those compared with equalsIgnoreCase accept any case.
            final CoordinatorMessage data = (CoordinatorMessage) message;
            // The two attribute types are tested first and end the outer if-else chain, so they
            // never reach the SHOW_TIMINGS checks or the response-id checks that follow.
            if (data.getRequestType() != null && data.getRequestType().equals("UPDATE_ATTRI_INFO")) {
                MessageDialogs.showSuccess(getParentFrame(), "Company Attribute Entered Successfully");
                // The dialog can be null here and is checked first. The ATTRI_INFO branch below
                // passes true and uses the result without a check.
                CompanyAttributeDialog helper = getHelper().getAttributeDialog(false);
                if (helper != null) {
                    helper.setSubmitEnabled(true);
                }
            } else if (data.getRequestType() != null && data.getRequestType().equals("DELETE_ATTRI_INFO")) {
                // The delete confirmation is shown for any response id. This branch does not read
                // the result.
                MessageDialogs.showSuccess(getParentFrame(), "Company Attribute Deleted Successfully");
            } else {
                // The first chain handles these four types ahead of the response-id checks. Only
                // GET_PENDING_PAYMENT returns. The other three continue into the second chain,
                // where none of their types is listed, so only a response id tested there on its
                // own (982, 1127, 1128) can add a further dialog.
                if (data.getRequestType() != null && data.getRequestType().equals("SHOW_TIMINGS")) {
                    // The record is set on the shared DialogCoordinator before showDialog is
                    // called, so the timings dialog has this response when it opens.
                    DialogCoordinator dialogs = DialogCoordinator.getInstance();
                    dialogs.setRecord(data);
                    dialogs.showDialog("SHOW_TIMINGS");
                } else if (data.getRequestType() != null && data.getRequestType().equals("UPDATE_SHOW_TIMINGS")) {
                    // 553 shows the success text and 554 the failure text. Any other id shows
                    // nothing.
                    if (data.getResponse_id() == 553) {
                        MessageDialogs.showSuccess(null, "Timings Updated Successfully!");
                    } else if (data.getResponse_id() == 554) {
                        MessageDialogs.showError(null, "Timings Updated Failed!");
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equals("GET_PENDING_PAYMENT")) {
                    // Reads the "PENDING_PAYMENT" entry cached by the GROUP_INFO_PAY branch below.
                    // That entry must be present and non-empty, and its first element must be a
                    // CompanyInfo, for elementAt(0) and the cast to succeed.
                    Vector pending = SessionStore.getInstance().getList("PENDING_PAYMENT");
                    if (pending == null || pending.isEmpty()) {
                        // nullToEmpty keeps a missing server message from appearing as "null".
                        // Returning here skips the second chain, so this reply cannot also trigger
                        // a response-id dialog.
                        MessageDialogs.showError(getParentFrame(), "There is nothing to show. \n" + StringUtils.nullToEmpty(data.getFailMessage()));
                        return true;
                    }
                    PendingPaymentDialog details = PendingPaymentDialog.getInstance();
                    // Only the first cached element is passed, paired with this reply's own data
                    // list. Any further elements in the cached vector are ignored.
                    details.setData(((CompanyInfo) pending.elementAt(0)), data.getData());
                    // The dialog is prepared first and centred from its current size, and only
                    // then made visible. So setLocation must follow prepareDialog and come before
                    // setVisible.
                    UiHelper.prepareDialog(details);
                    details.setLocation(UiHelper.centerLocation(details.getSize()));
                    details.setVisible(true);
                    // Returns so the second chain below is skipped for this type.
                    return true;
                }
                // The second chain tests response id 982 before any request type, so 982 wins
                // whatever the type. The message is then handed to
                // AppContext.handleInvalidToken.
                if (data.getResponse_id() == 982) {
                    MessageDialogs.showInfo(getParentFrame(), "Enter Valid Token Id.");
                    // After forwarding, the else-if chain ends. A 982 reply that also names a
                    // report type therefore opens no report and shows no other dialog.
                    forwardToClient(data);
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("ALLOCATE_GROUP")) {
                    // The success text appears for any response id, because this branch does not
                    // check the result. The type is matched in any letter case.
                    MessageDialogs.showSuccess(getParentFrame(), "Allocate group entered successfully.");
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("DELETE_COMPANY")) {
                    // Response 50 gives the success wording and any other id gives the failure
                    // wording. The server's fail message is appended with no separator, for
                    // example "Company deletion failed." directly followed by its text.
                    MessageDialogs.showSuccess(getParentFrame(), "Company deletion " + ((data.getResponse_id() == 50) ? "successfully." : "failed.") + ((data.getFailMessage() == null) ? "" : data.getFailMessage()));
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("ATTRI_INFO")) {
                    // Passes true and uses the returned dialog without a null check.
                    CompanyAttributeDialog helper = getHelper().getAttributeDialog(true);
                    // The cast requires the ATTRI_INFO reply to be a CompanyAttributeMessage. A
                    // plain CoordinatorMessage with this request type would throw
                    // ClassCastException here.
                    helper.loadAttributes((CompanyAttributeMessage) data);
                    helper.setVisible(true);
                } else if (data.getRequestType() != null && data.getRequestType().equals("CLEAR_SMS_BAL")) {
                    // 1204 and 1205 pick the dialog. Any other id for CLEAR_SMS_BAL shows nothing,
                    // and the message is still consumed.
                    if (data.getResponse_id() == 1204) {
                        MessageDialogs.showSuccess(getParentFrame(), "Clear SMS Balance Successfully ");
                    } else if (data.getResponse_id() == 1205) {
                        MessageDialogs.showError(getParentFrame(), "Clear SMS Balance Failed");
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("PAID_USER")) {
                    // The duplicate-request flag only picks the wording: true reads "taxable",
                    // false reads "non-taxable".
                    if (data.isDuplicateRequest()) {
                        MessageDialogs.showSuccess(getParentFrame(), "Make taxable entered successfully.");
                    } else {
                        MessageDialogs.showSuccess(getParentFrame(), "Make non-taxable entered successfully.");
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("GROUP_INFO_PAY")) {
                    // This data is cached under "PENDING_PAYMENT" before GET_PENDING_PAYMENT is
                    // sent with the same filter. The reply branch above reads element 0 of this
                    // vector, so the put must happen before the send.
                    SessionStore.getInstance().put("PENDING_PAYMENT", data.getData());
                    final CoordinatorMessage request = new CoordinatorMessage();
                    // The follow-up request copies only the filter from this reply. No other field
                    // of the reply is carried over, so the server gets the same filter that
                    // produced the cached data.
                    request.setFilter(data.getFilter());
                    request.setRequestType("GET_PENDING_PAYMENT");
                    // The module is set here, so sendToServer leaves it unchanged instead of
                    // filling it in.
                    request.setModuleName("CORD");
                    sendToServer(request);

                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("GetPaymentDetail")) {

                    // This report opens whether or not the response carries data, unlike most
                    // report branches below.
                    AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Invoice Payment Detail");
                    // A new panel is typed "Invoice Payment Detail", which createReportView maps
                    // to CoordinatorReport. An open panel with that key is reused and gets this
                    // reply as its new data.
                    if (data_aux == null) {
                        data_aux = new AsuiReportPanelTopComponent();
                        data_aux.setReportType("Invoice Payment Detail");
                    }

                    data_aux.setResponse(data);
                    data_aux.open();
                    data_aux.requestActive();
                    data_aux.setVisible(true);

                } else if (data.getRequestType() != null && (data.getRequestType().equalsIgnoreCase("GROUP_INFO") || data.getRequestType().equalsIgnoreCase("GET_PENDING_COMP"))) {
                    // Pattern for the report branches that follow. Non-empty data opens or reuses
                    // the panel named by the report key, and that key must match a case in
                    // createReportView. Null or empty data shows "There is nothing to show." plus
                    // the server's fail message; when the fail message is null the text ends after
                    // the newline.
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // GROUP_INFO and GET_PENDING_COMP share the "Company Information Report"
                        // panel. The later reply replaces the earlier one's data in that single
                        // window.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Company Information Report");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("Company Information Report");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("PROFESSIONALS_INFO")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // The key "Professionals Information Report" maps to CoordinatorReport in
                        // createReportView, the same provider class as the company report.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Professionals Information Report");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("Professionals Information Report");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("PROV_INV_INFO")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // PROV_INV_INFO opens the panel named "Enter Payment Report". The key
                        // differs from the request type, so a rename must change both this branch
                        // and the matching createReportView case.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Enter Payment Report");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("Enter Payment Report");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("System_Messages")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // The type is matched ignoring case, so "SYSTEM_MESSAGES" also lands here.
                        // The panel key "System Messages Report" must match its createReportView
                        // case.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("System Messages Report");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("System Messages Report");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("CLOSE_DB_CONNECTIONS")) {
                    // The fail message is appended straight after "Query Closed Successfully" with
                    // no space.
                    String msg = "Query Closed Successfully";
                    msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                    MessageDialogs.showInfo(getParentFrame(), msg);
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("OPEN_DB_CONNECTIONS")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // createReportView names this panel "Open DB Connection Report", which
                        // differs from the key used to find and register it here.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Open DB Connection");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("Open DB Connection");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("ACTIVE_SESSION_THREADS")) {
                    // Emptiness is tested through DataUtils.hasEmpty instead of the inline null
                    // and isEmpty checks used elsewhere. When it reports true the error is shown
                    // and the method returns at once.
                    if (DataUtils.hasEmpty(new Vector[]{data.getData()})) {
                        String msg = "There is nothing to show. \n" + StringUtils.nullToEmpty(data.getFailMessage());
                        MessageDialogs.showError(getParentFrame(), msg);
                        return true;
                    }

                    // The lookup runs only after the early return above, so this panel never opens
                    // without data. createReportView names it "Open Session Threads Report".
                    AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Open Session Threads");
                    if (data_aux == null) {
                        data_aux = new AsuiReportPanelTopComponent();
                        data_aux.setReportType("Open Session Threads");
                    }
                    data_aux.setResponse(data);
                    data_aux.open();
                    data_aux.requestActive();
                    data_aux.setVisible(true);
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("GET_THREAD_PRINTSTACK")) {
                    // The stack text arrives in the fail-message field. A blank value means no
                    // stack was returned.
                    if (StringUtils.isBlank(data.getFailMessage())) {
                        // This info dialog is given null instead of the main frame as its owner.
                        MessageDialogs.showInfo(null, "No Stack Found.");
                    } else {
                        // A new dialog is created for each response rather than reusing one.
                        StackTraceDialog aDialog = new StackTraceDialog(AppContext.getInstance());
                        aDialog.setText(data.getFailMessage());
                        aDialog.setVisible(true);

                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("LOGGED_IN_USERS")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // createReportView names this panel "Logged in users Report", which
                        // differs from the key used for the lookup here.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Logged in users");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("Logged in users");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("USER_INFO")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // The key "User Info" becomes the panel name "User Info Report" in
                        // createReportView.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("User Info");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("User Info");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("SMS_BAL_REPORT")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // Here the key and the panel name set in createReportView are the same
                        // text.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("SMS Balance Report");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("SMS Balance Report");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("EWAY_BAL_REPORT")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // The key "EWAY Balance Report" maps to CoordinatorReport. Its
                        // createReportView tooltip text ends in "Report Report".
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("EWAY Balance Report");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("EWAY Balance Report");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("FY_INFO")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // The key "Financial Years Report" maps to CoordinatorReport in
                        // createReportView. The INACTIVE_FY, ACTIVE_FY and DELETE_FY_ENTRY replies
                        // handled elsewhere show dialogs only and do not refresh this panel.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Financial Years Report");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("Financial Years Report");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("COMPANY_GROUPS")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // The key "Company Groups Report" maps to CoordinatorReport. Group
                        // creation and rename replies go to handleGroupModify and do not touch
                        // this panel.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Company Groups Report");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("Company Groups Report");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("SYSTEM_INFO")) {
                    // Element 0 must be a Hashtable for the cast. A null or empty list shows
                    // nothing at all, not even the "nothing to show" error.
                    if (data.getData() != null && data.getData().size() > 0) {
                        // A new SystemInfoDialog, with this handler as its argument, is built for
                        // each reply, so repeated replies open separate dialogs.
                        SystemInfoDialog diag = new SystemInfoDialog(this);
                        diag.setInfo((Hashtable) data.getData().elementAt(0));
                        diag.setVisible(true);
                    }
                } else if (data.getRequestType() != null && (data.getRequestType().equalsIgnoreCase("PENDING_INVOICES") || data.getRequestType().equalsIgnoreCase("BILLING_PENDING_INVOICES"))) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // PENDING_INVOICES and BILLING_PENDING_INVOICES share one "Pending Report"
                        // panel, so the last reply to arrive is the one shown.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Pending Report");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("Pending Report");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && data.getRequestType().equalsIgnoreCase("INVOICE_PAYMENTS")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // The key "Invoice Payments" differs from "Invoice Payment Detail", the
                        // key used by GetPaymentDetail. Each has its own createReportView case and
                        // its own panel.
                        AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Invoice Payments");
                        if (data_aux == null) {
                            data_aux = new AsuiReportPanelTopComponent();
                            data_aux.setReportType("Invoice Payments");
                        }
                        data_aux.setResponse(data);
                        data_aux.open();
                        data_aux.requestActive();
                        data_aux.setVisible(true);
                    } else {
                        String msg = "There is nothing to show. \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }

                } else if (data.getRequestType() != null && data.getRequestType().equals("EMAIL_INFO")) {
                    // EMAIL_INFO and MOBILE_INFO open their reports whether or not data is
                    // present, and they match the type case-sensitively.
                    AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) findReportPanel("Emails Report");
                    // findReportPanel performs the same AppContext lookup that the other branches
                    // call through getClientWindow().findTopComponent.
                    if (data_aux == null) {
                        data_aux = new AsuiReportPanelTopComponent();
                        data_aux.setReportType("Emails Report");
                    }
                    data_aux.setResponse(data);
                    data_aux.open();
                    data_aux.requestActive();
                    data_aux.setVisible(true);

                } else if (data.getRequestType() != null && data.getRequestType().equals("MOBILE_INFO")) {
                    // The key "Mobiles Report" maps to CoordinatorReport in createReportView.
                    AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) findReportPanel("Mobiles Report");
                    if (data_aux == null) {
                        data_aux = new AsuiReportPanelTopComponent();
                        data_aux.setReportType("Mobiles Report");
                    }
                    data_aux.setResponse(data);
                    data_aux.open();
                    data_aux.requestActive();
                    data_aux.setVisible(true);
                } else if (data.getRequestType() != null && (data.getRequestType().equalsIgnoreCase("SOA_OPTION_TRUE") || data.getRequestType().equalsIgnoreCase("SOA_OPTION_FALSE"))) {
                    // Only 1090 counts as success. Every other id shows the error. SOA_OPTION_TRUE
                    // and SOA_OPTION_FALSE share this handling.
                    if (data.getResponse_id() == 1090) {
                        MessageDialogs.showSuccess(getParentFrame(), "SOA Option updated Success.");
                    } else {
                        String msg = "SOA Option Update failed \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && (data.getRequestType().equalsIgnoreCase("SELFI_SYNC_TRUE") || data.getRequestType().equalsIgnoreCase("SELFI_SYNC_FALSE"))) {
                    // 1140 is the only success id for SELFI_SYNC_TRUE and SELFI_SYNC_FALSE. Any
                    // other id shows the failure text, with the server message on the next line.
                    if (data.getResponse_id() == 1140) {
                        MessageDialogs.showSuccess(getParentFrame(), "Selfi Sync updated Success.");
                    } else {
                        String msg = "Selfi Sync Update failed \n";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getResponse_id() == 1127) {
                    // Ids 1127 and 1128 are tested before the request types that follow. A
                    // DELETE_FY_ENTRY, UPDATE_USER_NAME or GET_AUDITORS response carrying either
                    // id is handled here instead.
                    MessageDialogs.showSuccess(getParentFrame(), "Sale Panel Changed SuccessFully");
                } else if (data.getResponse_id() == 1128) {
                    // 1128 shows this failure for any request type, as long as no earlier branch
                    // in this chain matched.
                    MessageDialogs.showError(getParentFrame(), "Sale Panel Changed Failed");
                } else if (data.getRequestType() != null && (data.getRequestType().equals("DELETE_FY_ENTRY") || data.getRequestType().equals("DELETE_FY_ENTRY_WITH_DATA"))) {
                    // 431 is success and 432 is failure. Other ids show nothing.
                    if (data.getResponse_id() == 431) {
                        MessageDialogs.showSuccess(getParentFrame(), "Financial Year Deleted SuccessFully");
                    } else if (data.getResponse_id() == 432) {
                        // The server text follows "Financial Year Deletion Failed" with no
                        // separator between them.
                        String msg = "Financial Year Deletion Failed";
                        msg += (data.getFailMessage() != null) ? data.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (data.getRequestType() != null && (data.getRequestType().equals("UPDATE_USER_NAME"))) {
                    // Dialogs appear only on the original client. 9 is success and 14 means the
                    // name is already taken. Any other id is a failure, and a single space
                    // replaces a missing fail message.
                    switch (data.getResponse_id()) {
                        // The switch is on an int response id, so only the listed constants have
                        // their own case, and everything else takes default.
                        case 9:
                            if (data.isOriginalClient()) {
                                MessageDialogs.showSuccess(getParentFrame(), "Login Name Modified Successfully");
                            }
                            break;
                        case 14:
                            if (data.isOriginalClient()) {
                                MessageDialogs.showInfo(getParentFrame(), "Login Name Already Exist");
                            }
                            break;
                        default:
                            String msg = "Login Name Modification Failed \n";
                            msg += (data.getFailMessage() != null) ? data.getFailMessage() : " ";
                            if (data.isOriginalClient()) {
                                MessageDialogs.showError(getParentFrame(), msg);
                            }
                    }

                } else if (data.getRequestType() != null && data.getRequestType().equals("GET_AUDITORS")) {
                    // Calling equals on the literal keeps a null key safe. "FOR_USER_INFO" routes
                    // to the dialog, and any other key, null included, opens the report.
                    if ("FOR_USER_INFO".equals(data.getMsg_key())) {
                        // The record is set on the shared coordinator before showDialog, as in the
                        // SHOW_TIMINGS branch.
                        DialogCoordinator dialogs = DialogCoordinator.getInstance();
                        dialogs.setRecord(data);
                        dialogs.showDialog("GET_AUDITORS");
                    } else {
                        // showReport reuses an open "Auditors Report" panel. For this key,
                        // createReportView supplies an AuditorsReport provider instead of
                        // CoordinatorReport.
                        showReport("Auditors Report", data);
                    }
                }
            }
            // Every CoordinatorMessage is consumed, including ones that match no branch.
            return true;
        } else if (message instanceof InfoResponse) {
            // InfoResponse is dispatched first by request type, then by response id.
            InfoResponse response = (InfoResponse) message;
            // nullToEmpty avoids the NullPointerException that a switch on a null String throws. A
            // null type therefore goes to default.
            switch (StringUtils.nullToEmpty(response.getRequestType())) {
                // Only one request type has its own case. Every other type goes straight to the
                // response-id switch in default.
                case "TRACK_MACHINE_IDS":
                    // Without an "INFO" entry in the extras, TRACK_MACHINE_IDS only warns and
                    // leaves the switch.
                    if (response.getExtra().get("INFO") == null) {
                        // getExtra() must return a map, or this test throws. Only the presence of
                        // the "INFO" entry is checked, not what it holds, and the break skips the
                        // response-id switch.
                        MessageDialogs.showWarning(getParentFrame(), "No data to show.");
                        break;
                    }
                    // There is no break after showReport, so control falls through into default
                    // and the response-id switch also runs. For example, an id of 379 shows
                    // "Sucess...." after the report opens.
                    showReport("Track Machine IDs", response);
                default:
                    // Ids not listed here show nothing.
                    switch (response.getResponse_id()) {
                        // The ids come in success and failure pairs, 379/380, 557/558 and
                        // 1119/1120, that share the same two texts. The dialog does not say which
                        // operation produced it.
                        case 379:
                            MessageDialogs.showSuccess(getParentFrame(), "Sucess....");
                            break;
                        case 380:
                            MessageDialogs.showWarning(getParentFrame(), "Failed....");
                            break;
                        case 557:
                            MessageDialogs.showSuccess(getParentFrame(), "Sucess....");
                            break;
                        case 558:
                            MessageDialogs.showWarning(getParentFrame(), "Failed....");
                            break;
                        case 783:
                            // 783 is shown as an info dialog and 784 as a success dialog. Both
                            // texts begin and end with a space.
                            MessageDialogs.showInfo(getParentFrame(), " SMS server temporarily out of service. ");
                            break;
                        case 784:
                            MessageDialogs.showSuccess(getParentFrame(), " Message Delivered. ");
                            break;
                        // 982 both warns and passes the message on to handleInvalidToken.
                        case 982:
                            MessageDialogs.showWarning(getParentFrame(), "Enter Valid Token Id.");
                            forwardToClient(response);
                            break;
                        case 1119:
                            MessageDialogs.showSuccess(getParentFrame(), "Sucess....");
                            break;
                        case 1120:
                            MessageDialogs.showWarning(getParentFrame(), "Failed....");
                            break;
                    }
                    break;
            }

            return true;
        } else if (message instanceof ExtraInfoMessage) {
            // ExtraInfoMessage covers credits, server lookups and report data; see
            // handleCreditResponse.
            handleCreditResponse((ExtraInfoMessage) message);
            return true;
        } else if (message instanceof UpdateMessage) {
            // Update replies are matched on getUpdateType() with exact case. Only the ADD_FEEDBACK
            // branch further down uses the msg key instead.
            final UpdateMessage update = (UpdateMessage) message;
            // 982 is tested before any update type, so it takes precedence over all of them.
            if (update.getResponse_id() == 982) {
                MessageDialogs.showWarning(getParentFrame(), "Enter Valid Token Id.");
                forwardToClient(update);
            } else if (update.getUpdateType() != null && (update.getUpdateType().equals("UPDATE_CON_NUMBER") || update.getUpdateType().equals("UPDATE_CON_PERSON") || update.getUpdateType().equals("ATTACH_USER_CALLER_CONTACT"))) {
                // For these three types the dialog shows only on the original client. 83 is
                // success; 84 shows the server text, or a default when there is none.
                if (update.isOriginalClient()) {
                    // Other clients see nothing for these three types. The generic 83/84 check
                    // later in the method sits in the final else, so it never runs for them.
                    if (update.getResponse_id() == 83) {
                        MessageDialogs.showSuccess(getParentFrame(), "Information Updated Successfully.");
                    } else if (update.getResponse_id() == 84) {
                        // Here the server text replaces the default entirely instead of being
                        // appended to it. The default text appears only when no fail message came
                        // back.
                        String msg = (update.getFailMessage() != null) ? update.getFailMessage() : "Information Updation Failed";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                }
            } else if (update.getUpdateType() != null && update.getUpdateType().equals("FROM_FY_UPDATE")) {
                if (update.isOriginalClient()) {
                    // 716 and 717 are shared with TO_FY_UPDATE and Split. The update type picks
                    // which wording appears.
                    if (update.getResponse_id() == 716) {
                        MessageDialogs.showSuccess(getParentFrame(), "Financial Period From Date \n Enter Successfully.");
                    } else if (update.getResponse_id() == 717) {
                        // A 717 with no server message shows an error dialog with empty text.
                        String msg = (update.getFailMessage() != null) ? update.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                }
            } else if (update.getUpdateType() != null && update.getUpdateType().equals("DELETE_TAX_CALENDAR")) {
                if (update.isOriginalClient()) {
                    if (update.getResponse_id() == 81) {
                        MessageDialogs.showSuccess(getParentFrame(), "Deleted Successfully.");
                    } else if (update.getResponse_id() == 82) {
                        // With no server message the text stays "Deletion Failed. ", trailing
                        // space included.
                        String msg = "Deletion Failed. " + StringUtils.nullToEmpty(update.getFailMessage());
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                }
            } else {
                // The types below are tested first. The generic 83/84 check at the end then runs
                // for every branch that did not return. Branches that return true right after
                // their dialog do so to keep that generic check from showing a second dialog.
                if (update.getUpdateType() != null && update.getUpdateType().equals("REJECT_OTHER_INTE")) {
                    if (update.isOriginalClient()) {
                        // Any id other than 319 is reported as a failure, and this branch does not
                        // return. For example, 84 shows "Reject  Failed. " and then the generic
                        // "Updation Failed" dialog below.
                        if (update.getResponse_id() == 319) {
                            MessageDialogs.showSuccess(getParentFrame(), "Reject  Successfully.");
                        } else {
                            String msg = "Reject  Failed. " + (update.getFailMessage() != null ? update.getFailMessage() : "");
                            MessageDialogs.showError(getParentFrame(), msg);
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("MONTHLY_CREDIT")) {
                    if (update.isOriginalClient()) {
                        // The success text and the receipt forwarding below do not depend on the
                        // response id. Both run for any MONTHLY_CREDIT reply received by the
                        // original client.
                        MessageDialogs.showSuccess(getParentFrame(), "Invoice No Updated Succesfully.");
                        // The "CORD_RECEIPT" entry holds a ReceiptMessage at index 0. It is sent
                        // on under module "FIN" once the invoice number has been stored.
                        Vector dir = SessionStore.getInstance().getList("CORD_RECEIPT");
                        // Any exception while reading or sending is swallowed, so the removal
                        // below still runs.
                        try {
                            if (dir != null) {
                                // Only element 0 of the cached list is sent. An empty list throws
                                // here, which the catch below absorbs.
                                ReceiptMessage receipt = (ReceiptMessage) dir.elementAt(0);
                                receipt.setModuleName("FIN");
                                // The receipt's string form goes to standard output before it is
                                // sent.
                                System.out.println(receipt);
                                sendToServer(receipt);
                            }
                        } catch (Exception e) {

                        }
                        // Removing the entry means the cached receipt is forwarded at most once.
                        SessionStore.getInstance().remove("CORD_RECEIPT");
                    }
                    // Returns before the generic 83/84 check.
                    return true;
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("MONTHLY_CREDIT_IMPORT")) {
                    // 636 is success and 635 is failure, each shown only on the original client.
                    // Other cases fall through to the generic check below.
                    if (update.getResponse_id() == 636) {
                        // Returning here keeps the generic check from running. A 636 on another
                        // client falls through, but 636 matches neither 83 nor 84, so nothing more
                        // is shown.
                        if (update.isOriginalClient()) {
                            MessageDialogs.showSuccess(getParentFrame(), "Monthly Credits Imported Successfully");
                            return true;
                        }
                    } else if (update.getResponse_id() == 635) {
                        if (update.isOriginalClient()) {
                            String msg = "Monthly Credits Import Failed";
                            msg += (update.getFailMessage() != null) ? update.getFailMessage() : "";
                            MessageDialogs.showError(getParentFrame(), msg);
                            return true;
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("DELETE_GST_CONFIG")) {
                    // 1221 and 1220 follow the same pattern as the import above: a dialog and a
                    // return only on the original client.
                    if (update.getResponse_id() == 1221) {
                        if (update.isOriginalClient()) {
                            MessageDialogs.showSuccess(getParentFrame(), "GST Configurations Removed Successfully");
                            return true;
                        }
                    } else if (update.getResponse_id() == 1220) {
                        if (update.isOriginalClient()) {
                            String msg = "GST Configuration Removed Failed";
                            msg += (update.getFailMessage() != null) ? update.getFailMessage() : "";
                            // A failed removal is reported through a warning dialog, not an error
                            // dialog.
                            MessageDialogs.showWarning(getParentFrame(), msg);
                            return true;
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("FEEDBACK_UPDATE")) {
                    if (update.isOriginalClient()) {
                        // 797 and 798 serve both FEEDBACK_UPDATE and FEEDBACK_UNBLOCK. The update
                        // type picks the wording.
                        if (update.getResponse_id() == 797) {
                            MessageDialogs.showSuccess(getParentFrame(), "Feedback Period Update Successfully.");
                            return true;
                        } else if (update.getResponse_id() == 798) {
                            String msg = "Feedback Period Update Failed";
                            msg += (update.getFailMessage() != null) ? update.getFailMessage() : "";
                            MessageDialogs.showError(getParentFrame(), msg);
                            return true;
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("FEEDBACK_UNBLOCK")) {
                    if (update.isOriginalClient()) {
                        if (update.getResponse_id() == 797) {
                            MessageDialogs.showSuccess(getParentFrame(), "Feedback Un Block Successfully.");
                            return true;
                        } else if (update.getResponse_id() == 798) {
                            String msg = "Feedback Un Block Failed";
                            msg += (update.getFailMessage() != null) ? update.getFailMessage() : "";
                            MessageDialogs.showError(getParentFrame(), msg);
                            return true;
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("IMPORT_HSN")) {
                    // IMPORT_HSN shows its dialog on every client, with no original-client test.
                    if (update.getResponse_id() == 1208) {
                        MessageDialogs.showSuccess(getParentFrame(), "HSN Code Imported Successfully");
                        return true;
                    } else if (update.getResponse_id() == 1209) {
                        MessageDialogs.showError(getParentFrame(), "HSN Code Import Failed");
                        return true;
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("UPDATE_COMP_TAG")) {
                    if (update.isOriginalClient()) {
                        // On the original client the return keeps the generic dialog from also
                        // appearing. On other clients there is no return, so an 83 there shows the
                        // generic "Updation Successful".
                        if (update.getResponse_id() == 83) {
                            MessageDialogs.showSuccess(getParentFrame(), "Tag Updated Successfully.");
                            return true;
                        } else if (update.getResponse_id() == 84) {
                            String msg = "Tag Updation Failed";
                            msg += ((update.getFailMessage() != null) ? update.getFailMessage() : "");
                            MessageDialogs.showError(getParentFrame(), msg);
                            return true;
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("UPDATE_PAYMENT_VERIFY_DATE")) {
                    if (update.isOriginalClient()) {
                        // Every id other than 306 counts as failure. With no return, an 83 or 84
                        // also gets the generic dialog below.
                        if (update.getResponse_id() == 306) {
                            MessageDialogs.showSuccess(getParentFrame(), "Date Enter Successfully.");
                        } else {
                            MessageDialogs.showError(getParentFrame(), "Date Enter Failed");
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("TO_FY_UPDATE")) {
                    if (update.isOriginalClient()) {
                        // The ids and the fail-message handling match FROM_FY_UPDATE, but this
                        // branch always returns afterwards.
                        if (update.getResponse_id() == 716) {
                            MessageDialogs.showSuccess(getParentFrame(), "Financial Period To Date \n Enter Successfully.");
                        } else if (update.getResponse_id() == 717) {
                            String msg = (update.getFailMessage() != null) ? update.getFailMessage() : "";
                            MessageDialogs.showError(getParentFrame(), msg);
                        }
                    }
                    // TO_FY_UPDATE and Split always return, so the generic check never runs for
                    // them.
                    return true;
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("Split")) {
                    if (update.isOriginalClient()) {
                        // Split uses the same 716/717 pair as the two financial-period updates,
                        // with its own success wording.
                        if (update.getResponse_id() == 716) {
                            MessageDialogs.showSuccess(getParentFrame(), "Financial Period Splitted Successfully.");
                        } else if (update.getResponse_id() == 717) {
                            String msg = (update.getFailMessage() != null) ? update.getFailMessage() : "";
                            MessageDialogs.showError(getParentFrame(), msg);
                        }
                    }
                    return true;
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("MODIFY_MODULE_SETTING")) {
                    // Both conditions sit in each test. On other clients nothing shows here, but
                    // the generic check below still runs.
                    if (update.isOriginalClient() && update.getResponse_id() == 992) {
                        MessageDialogs.showSuccess(getParentFrame(), " Module has enterd Successfully.");
                    } else if (update.isOriginalClient() && update.getResponse_id() == 993) {
                        String msg = " Module entry has failed." + (update.getFailMessage() != null ? update.getFailMessage() : "");
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("INACTIVE_FY")) {
                    // INACTIVE_FY and ACTIVE_FY are handled identically, with no original-client
                    // test.
                    if (update.getResponse_id() == 431) {
                        // Both financial-year branches show their dialogs on every client. An 83
                        // or 84 reply would also reach the generic check below.
                        MessageDialogs.showSuccess(getParentFrame(), "Financial Year Updated Successfully");
                    } else if (update.getResponse_id() == 432) {
                        String msg = "Financial Year Updation Failed \n";
                        msg += (update.getFailMessage() != null) ? update.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("ACTIVE_FY")) {
                    if (update.getResponse_id() == 431) {
                        MessageDialogs.showSuccess(getParentFrame(), "Financial Year Updated Successfully");
                    } else if (update.getResponse_id() == 432) {
                        String msg = "Financial Year Updation Failed \n";
                        msg += (update.getFailMessage() != null) ? update.getFailMessage() : "";
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("DELETE_INVALID_MOBILE")) {
                    // 1199 and 1198 are the same ids that UPDATE_INVALID_MOBILE uses in
                    // handleInvalidMobile.
                    if (update.getResponse_id() == 1199) {
                        if (update.isOriginalClient()) {
                            MessageDialogs.showSuccess(getParentFrame(), "Mobile No. Deleted Successfully");
                            return true;
                        }
                    } else if (update.getResponse_id() == 1198) {
                        if (update.isOriginalClient()) {
                            String msg = "Mobile No. Deletion Failed";
                            msg += update.getFailMessage() != null ? update.getFailMessage() : "";
                            MessageDialogs.showError(getParentFrame(), msg);
                            return true;
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("UPDATE_PAY_PERIOD")) {
                    // 1234 and 1235 are shared by UPDATE_PAY_PERIOD and UPDATE_PAY_PERIOD_COMP.
                    // The two branches differ only in their wording.
                    if (update.getResponse_id() == 1234) {
                        if (update.isOriginalClient()) {
                            MessageDialogs.showSuccess(getParentFrame(), "Period Change Success");
                            return true;
                        }
                    } else if (update.getResponse_id() == 1235) {
                        if (update.isOriginalClient()) {
                            MessageDialogs.showWarning(getParentFrame(), "Period Change Failed.");
                            return true;
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("UPDATE_PAY_PERIOD_COMP")) {
                    // As in the branch above, failure is reported through a warning dialog, and
                    // the return happens only on the original client.
                    if (update.getResponse_id() == 1234) {
                        if (update.isOriginalClient()) {
                            MessageDialogs.showSuccess(getParentFrame(), "Comp Period Change Success");
                            return true;
                        }
                    } else if (update.getResponse_id() == 1235) {
                        if (update.isOriginalClient()) {
                            MessageDialogs.showWarning(getParentFrame(), "Comp Period Change Failed.");
                            return true;
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("UPDATE_REPLY")) {
                    // 1170 is also the success id for ADD_FEEDBACK, both below and in
                    // handleFeedbackDash.
                    if (update.getResponse_id() == 1170) {
                        if (update.isOriginalClient()) {
                            MessageDialogs.showSuccess(getParentFrame(), "Reply Submitted Successfully");
                            return true;
                        }
                    } else if (update.getResponse_id() == 1171) {
                        if (update.isOriginalClient()) {
                            String msg = "Reply Submission Failed";
                            msg += update.getFailMessage() != null ? update.getFailMessage() : "";
                            MessageDialogs.showWarning(getParentFrame(), msg);
                            return true;
                        }
                    }
                } else if (update.getUpdateType() != null && update.getUpdateType().equals("UPDATE_COMP_PACKAGE")) {
                    if (update.isOriginalClient()) {
                        // UPDATE_COMP_PACKAGE reuses 83/84 and returns on the original client, in
                        // the same way as UPDATE_COMP_TAG.
                        if (update.getResponse_id() == 83) {
                            MessageDialogs.showSuccess(getParentFrame(), "Package Updated Successfully.");
                            return true;
                        } else if (update.getResponse_id() == 84) {
                            String msg = "Package Updation Failed";
                            msg += ((update.getFailMessage() != null) ? update.getFailMessage() : "");
                            MessageDialogs.showError(getParentFrame(), msg);
                            return true;
                        }
                    }
                } else if (update.getMsg_key() != null && update.getMsg_key().equals("ADD_FEEDBACK")) {
                    // This branch tests msg_key instead of update type. It is reached only when
                    // none of the update types above matched.
                    if (update.getResponse_id() == 1170) {
                        // This branch has no original-client test and no return, so every client
                        // shows the dialog, and an 83 or 84 also reaches the generic check.
                        MessageDialogs.showSuccess(getParentFrame(), "Feedback Submitted Successfully");
                        // The dialog may be absent, so null is checked. On success it is reset and
                        // closed; on failure it is only re-enabled so the user can submit again.
                        FeedbackDialog diag = getClientWindow().getDialogFactory().getFeedbackDialog(false, false);
                        if (diag != null) {
                            diag.setSubmitEnabled(true);
                            diag.reset();
                            diag.dispose();
                        }
                    } else {
                        // Any id other than 1170 is a failure here. For example, 84 shows
                        // "Feedback Submission Failed" followed by the server text, and then the
                        // generic "Updation Failed".
                        String msg = "Feedback Submission Failed";
                        msg += ((update.getFailMessage() != null) ? update.getFailMessage() : "");
                        MessageDialogs.showError(getParentFrame(), msg);
                        FeedbackDialog diag = getClientWindow().getDialogFactory().getFeedbackDialog(false, false);
                        if (diag != null) {
                            diag.setSubmitEnabled(true);
                        }
                    }
                }

                // Generic result for branches that did not return. 83 is success, and 84 shows the
                // server text on a new line. Other ids show nothing.
                if (update.getResponse_id() == 83) {
                    MessageDialogs.showSuccess(getParentFrame(), "Updation Successful");
                } else if (update.getResponse_id() == 84) {
                    // msg collects only the server text, and the fixed prefix is added in the call
                    // below. For example, "Timeout" becomes "Updation Failed \nTimeout".
                    String msg = "";
                    msg += ((update.getFailMessage() == null) ? "" : update.getFailMessage());
                    MessageDialogs.showError(getParentFrame(), "Updation Failed \n" + msg);
                }
            }
            return true;
        } else if (message instanceof InvoiceReceiptMessage) {
            // For the three keys below, 636 and 635 return at once. Any other id for those keys
            // continues to the checks further down.
            final InvoiceReceiptMessage receiptMessage = (InvoiceReceiptMessage) message;
            // Receipts are matched by msg key with exact case. There is no original-client test
            // around the whole branch, only around each dialog.
            if (receiptMessage.getMsg_key() != null && receiptMessage.getMsg_key().equals("ADD_INV_RECEIPT")) {
                if (receiptMessage.getResponse_id() == 636) {
                    // The receipt dialog is reset and closed on every client. Only the success
                    // message is limited to the original client.
                    final PaymentReceiptDialog receipt = PaymentReceiptDialog.getInstance();
                    receipt.reset();
                    receipt.dispose();
                    if (receiptMessage.isOriginalClient()) {
                        MessageDialogs.showSuccess(getParentFrame(), "Enter Payment Success");
                    }
                    return true;
                } else if (receiptMessage.getResponse_id() == 635) {
                    if (receiptMessage.isOriginalClient()) {
                        MessageDialogs.showWarning(getParentFrame(), "Enter Payment Failed");
                    }
                    return true;
                }
            } else if (receiptMessage.getMsg_key() != null && receiptMessage.getMsg_key().equals("ADD_INV_DISC")) {
                if (receiptMessage.getResponse_id() == 636) {
                    if (receiptMessage.isOriginalClient()) {
                        final String msg = "Enter Discount Success";
                        MessageDialogs.showSuccess(getParentFrame(), msg);
                    }
                    return true;
                } else if (receiptMessage.getResponse_id() == 635) {
                    if (receiptMessage.isOriginalClient()) {
                        String msg = "Enter Discount Failed ";
                        // The server text follows "Enter Discount Failed " after its trailing
                        // space.
                        msg += (receiptMessage.getFailMessage() != null) ? receiptMessage.getFailMessage() : "";
                        MessageDialogs.showWarning(getParentFrame(), msg);
                    }
                    return true;
                }
            } else if (receiptMessage.getMsg_key() != null && receiptMessage.getMsg_key().equals("ADD_INV_OTHERS")) {
                // ADD_INV_OTHERS has the same shape as ADD_INV_DISC, with its own wording.
                if (receiptMessage.getResponse_id() == 636) {
                    if (receiptMessage.isOriginalClient()) {
                        final String msg = "Enter Others Success";
                        MessageDialogs.showSuccess(getParentFrame(), msg);
                    }
                    return true;
                } else if (receiptMessage.getResponse_id() == 635) {
                    if (receiptMessage.isOriginalClient()) {
                        String msg = "Enter Others Failed ";
                        msg += (receiptMessage.getFailMessage() != null) ? receiptMessage.getFailMessage() : "";
                        MessageDialogs.showWarning(getParentFrame(), msg);
                    }
                    return true;
                }
            }

            // 982 is tested next and precedes UPDATE_INV_AMT.
            if (receiptMessage.getResponse_id() == 982) {
                MessageDialogs.showWarning(getParentFrame(), "Enter Valid Token Id.");
                forwardToClient(receiptMessage);
            } else if (receiptMessage.getMsg_key() != null && receiptMessage.getMsg_key().equals("UPDATE_INV_AMT")) {
                // UPDATE_INV_AMT: 636 is success and 635 is failure, both shown only on the
                // original client.
                if (receiptMessage.getResponse_id() == 636) {
                    if (receiptMessage.isOriginalClient()) {
                        MessageDialogs.showSuccess(getParentFrame(), "Payment Enter Success");
                    }
                } else if (receiptMessage.getResponse_id() == 635) {
                    // The text is built before the client test, but only the original client sees
                    // it.
                    String msg = "Payment Entered Failed";
                    msg += receiptMessage.getFailMessage() != null ? receiptMessage.getFailMessage() : "";
                    if (receiptMessage.isOriginalClient()) {
                        MessageDialogs.showError(getParentFrame(), msg);
                    }
                }
            } else if (receiptMessage.isOriginalClient()) {
                // Every other key on the original client is treated as an invoice-number update
                // and forwards the cached receipt. This includes the three keys above when they
                // carry an unlisted id.
                MessageDialogs.showSuccess(getParentFrame(), "Invoice No Updated Succesfully.");
                // Same forwarding as MONTHLY_CREDIT: resend the cached receipt as "FIN", ignore
                // errors, then drop the entry.
                Vector dir = SessionStore.getInstance().getList("CORD_RECEIPT");
                try {
                    if (dir != null) {
                        ReceiptMessage receipt = (ReceiptMessage) dir.elementAt(0);
                        receipt.setModuleName("FIN");
                        System.out.println(receipt);
                        sendToServer(receipt);
                    }
                } catch (Exception e) {

                }
                // The entry is removed on every pass through this branch, whether or not a receipt
                // was found or sent.
                SessionStore.getInstance().remove("CORD_RECEIPT");
            }

            return true;
        } else if (message instanceof CompanyGroupMessage) {
            // Group replies go to handleGroupModify, which handles both renames and creations.
            handleGroupModify((CompanyGroupMessage) message);
            return true;
        } else if (message instanceof FeedbackMessage) {
            handleFeedbackDash((FeedbackMessage) message);
            return true;
        } else if (message instanceof QualificationMessage) {
            handleQualification((QualificationMessage) message);
            return true;
        } else if (message instanceof TransactionMessage) {
            final TransactionMessage transaction = (TransactionMessage) message;
            // Only type 330 from source "CORD_R", compared after trimming, updates the
            // pending-payment dialog. Other transactions are consumed with no effect. The && order
            // means getSource() is read only when data is present and the type is 330, and there
            // it must be non-null.
            if (transaction.getData() != null && transaction.getTypeId() == 330L && ((transaction.getSource().trim() != null) && transaction.getSource().trim().equals("CORD_R"))) {
                // Only the pending-payment dialog instance is updated. No message dialog is shown
                // for this transaction.
                PendingPaymentDialog aDialog = PendingPaymentDialog.getInstance();
                aDialog.updateTransaction(transaction);
            }
            return true;
        } else if (message instanceof HsnRateMessage) {
            final HsnRateMessage hsnRate = (HsnRateMessage) message;
            // 1208, 1209 and 1210 are also the ids IMPORT_HSN uses under UpdateMessage. Here they
            // describe a single submission, and other ids show nothing.
            switch (hsnRate.getResponse_id()) {
                case 1208:
                    MessageDialogs.showSuccess(getParentFrame(), "HSN Code Submitted Successfully");
                    // After a successful submit the HsnManager instance, when one exists, is
                    // refreshed.
                    HsnManager rateReg = HsnManager.getInstance(this);
                    // The refresh runs only on success. Failure and duplicate replies leave the
                    // HsnManager as it is.
                    if (rateReg != null) {
                        rateReg.refresh();
                    }
                    break;
                case 1209:
                    MessageDialogs.showError(getParentFrame(), "HSN Code Submission Failed");
                    break;
                case 1210:
                    // 1210 is reported through a success dialog, not a warning.
                    MessageDialogs.showSuccess(getParentFrame(), "HSN Code Duplicated");
                    break;
            }
            return true;
        } else if (message instanceof MobileUpdateMessage) {
            handleInvalidMobile((MobileUpdateMessage) message);
            return true;
        } else if (message instanceof ReleaseNoteMessage) {
            handleReleaseNotes((ReleaseNoteMessage) message);
            return true;

        } else if (message instanceof ProfessionalInfo) {
            handleProfessionalUpdate((ProfessionalInfo) message);
            return true;
        } else if (message instanceof CompanyOrderMessage) {

            handleDemoOrder((CompanyOrderMessage) message);
            return true;

        } else if (message instanceof CompanyCreateMessage) {

            handleCompanyCreate((CompanyCreateMessage) message);
            return true;

        } else if (message instanceof LogMessage) {

            handleLogMessage((LogMessage) message);
            return true;

        } else if (message instanceof MultiPaymentMessage) {
            handleMultiPayment((MultiPaymentMessage) message);
            return true;
        } else if (message instanceof PaymentCollectMessage) {
            handlePaymentCollect((PaymentCollectMessage) message);
            return true;
        } else if (message instanceof UserStatusMessage) {
            handleStudentStatus((UserStatusMessage) message);
            return true;
        } else if (message instanceof CompanyInfo) {
            // CompanyInfo replies carry location and tax-calendar results. The same type is what
            // GET_PENDING_PAYMENT expects at element 0 of its cached list.
            handleCompanyLocation((CompanyInfo) message);
            return true;
        } else if (message instanceof UserMessage) {
            handleUserAdd((UserMessage) message);
            return true;
        } else if (message instanceof SupportInfoMessage) {
            handleSupportInfo((SupportInfoMessage) message);
            return true;
        } else if (message instanceof SupportGuysMessage) {
            handleSupportGuys((SupportGuysMessage) message);
            return true;
        } else if (message instanceof PaymentGatewayInfo) {
            handlePaymentGateway((PaymentGatewayInfo) message);
            return true;

        }
        // Only a "CORD" message of a type not listed above reaches here, and it is reported as not
        // handled.
        return false;

    }

    /**
     * Keeps the DataRegistry gateway map, keyed by gateway id, in step with server results. 1288
     * is success and 1289 is failure. The map is updated on every client; message dialogs appear
     * only on the original client.
     */
    private void handlePaymentGateway(PaymentGatewayInfo data) {
        if (data.getMsg_key() != null && data.getMsg_key().equals("SET_PAYMENT_GATEWAY")) {
            // The dialog is fetched with this handler as owner. It may be null, so each use below
            // is guarded.
            final PaymentGatewayDialog dialog = PaymentGatewayDialog.getInstance(this);
            if (data.getResponse_id() == 1288) {
                // put replaces any entry with the same id, so a repeated success does not create
                // duplicates.
                DataRegistry.getInstance().getPaymentGateways().put(data.getId(), data);
                if (dialog != null) {
                    // The add button is re-enabled, then the rows are reloaded, then the fields
                    // are cleared. reloadRows runs after the registry map was updated above.
                    dialog.enableAddButton(true);
                    dialog.reloadRows();
                    dialog.clearFields();
                }
                if (data.isOriginalClient()) {
                    MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Payment Gateway Added Successfully");
                }
            } else if (data.getResponse_id() == 1289) {
                // On failure only the add button is re-enabled. The rows are not reloaded and the
                // fields keep what the user entered.
                if (dialog != null) {
                    dialog.enableAddButton(true);
                }
                if (data.isOriginalClient()) {
                    Frame frame = AppContext.getInstance().getMainFrame();
                    UiHelper.getInstance();
                    MessageDialogs.showError(frame, UiHelper.joinMessage("Payment Gateway Added Failed\n", data.getFailMessage()));
                }
            }
        } else if (data.getMsg_key() != null && data.getMsg_key().equals("DELETE_PAYMENT_GATEWAY")) {
            final PaymentGatewayDialog dialog = PaymentGatewayDialog.getInstance(this);
            if (data.getResponse_id() == 1288) {
                // The registry map is changed in place. Any later reader of getPaymentGateways()
                // sees the removal at once.
                final HashMap<Long, PaymentGatewayInfo> data_aux = DataRegistry.getInstance().getPaymentGateways();
                // Removing through the iterator is what allows deletion while walking the values.
                // Calling remove on the map inside this loop would throw
                // ConcurrentModificationException. Every entry with a matching id is removed.
                for (final Iterator<PaymentGatewayInfo> iterator = data_aux.values().iterator(); iterator.hasNext();) {

                    if (iterator.next().getId() == data.getId()) {
                        iterator.remove();
                    }
                }
                if (dialog != null) {
                    dialog.enableAddButton(true);
                    dialog.reloadRows();
                    dialog.clearFields();
                }
                if (data.isOriginalClient()) {
                    MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Payment Gateway Delete Successfully");
                }
            } else if (data.getResponse_id() == 1289) {
                // A failed delete leaves the dialog as it is. Only the error message is shown, and
                // only on the original client.
                if (data.isOriginalClient()) {
                    Frame frame = AppContext.getInstance().getMainFrame();
                    UiHelper.getInstance();
                    MessageDialogs.showError(frame, UiHelper.joinMessage("Payment Gateway Delete Failed", data.getFailMessage()));
                }
            }
        } else if (data.getMsg_key() != null && data.getMsg_key().equals("UPDATE_PAYMENT_GATEWAY")) {
            final PaymentGatewayDialog dialog = PaymentGatewayDialog.getInstance(this);
            if (data.getResponse_id() == 1288) {
                DataRegistry.getInstance().getPaymentGateways().put(data.getId(), data);
                if (dialog != null) {
                    dialog.enableAddButton(true);
                    dialog.reloadRows();
                    dialog.clearFields();
                }
                if (data.isOriginalClient()) {
                    MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Payment Gateway Update Successfully");
                }
            } else if (data.getResponse_id() == 1289) {
                // A failed update also leaves the dialog untouched.
                if (data.isOriginalClient()) {
                    Frame frame = AppContext.getInstance().getMainFrame();
                    UiHelper.getInstance();
                    MessageDialogs.showError(frame, UiHelper.joinMessage("Payment Gateway Update Failed", data.getFailMessage()));
                }
            }
        } else if (data.getMsg_key() != null && (data.getMsg_key().equals("SET_ACTIVE_GATEWAY") || data.getMsg_key().equals("SET_INACTIVE_GATEWAY"))) {
            final PaymentGatewayDialog dialog = PaymentGatewayDialog.getInstance(this);
            if (data.getResponse_id() == 1288) {
                final HashMap<Long, PaymentGatewayInfo> data_aux = DataRegistry.getInstance().getPaymentGateways();
                // Changes the stored object in place: true for SET_ACTIVE_GATEWAY, false for
                // SET_INACTIVE_GATEWAY. An id that is not in the map changes nothing.
                for (Iterator<Map.Entry<Long, PaymentGatewayInfo>> iterator = data_aux.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry<Long, PaymentGatewayInfo> entry = iterator.next();
                    // longValue() unboxes the map key so it can be compared with the message id.
                    if (entry.getKey().longValue() == data.getId()) {
                        entry.getValue().setActive(data.getMsg_key().equals("SET_ACTIVE_GATEWAY"));
                    }
                }
                if (dialog != null) {
                    dialog.enableAddButton(true);
                    dialog.reloadRows();
                    dialog.clearFields();
                }
                if (data.isOriginalClient()) {
                    String msg;
                    // The msg key decides both the flag set above and this wording, so
                    // SET_ACTIVE_GATEWAY always pairs true with the "Active" text.
                    if (data.getMsg_key().equals("SET_ACTIVE_GATEWAY")) {
                        msg = "Payment Gateway Active Successfully";
                    } else {
                        msg = "Payment Gateway Deactive Successfully";
                    }
                    MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), msg);
                }
            } else if (data.getResponse_id() == 1289) {
                if (data.isOriginalClient()) {
                    String msg;
                    if (data.getMsg_key().equals("SET_ACTIVE_GATEWAY")) {
                        msg = "Payment Gateway Active Failed";
                    } else {
                        msg = "Payment Gateway Deactive Failed";
                    }
                    Frame frame = AppContext.getInstance().getMainFrame();
                    UiHelper.getInstance();
                    MessageDialogs.showError(frame, UiHelper.joinMessage(msg, data.getFailMessage()));
                }
            }
        }
    }

    /**
     * Reacts only on the original client. 1314 is success and closes the dialog; any other id is
     * reported as a failure.
     */
    private void handleSupportGuys(final SupportGuysMessage data) {
        if (data.getMsg_key() != null && (data.getMsg_key().equals("MODIFY_SUPPORT_GUYS") || data.getMsg_key().equals("ADD_SUPPORT_GUYS"))) {
            if (data.isOriginalClient()) {
                // The padding spaces carry into the text, for example "Support Guys  Add
                // Successfully".
                final String msg = (data.getMsg_key().equals("ADD_SUPPORT_GUYS") ? " Add " : " Modify ");
                // getInstance may return null, so the dispose below is guarded. On failure the
                // dialog stays open.
                final SupportGuysDialog aDialog = SupportGuysDialog.getInstance();
                if (data.getResponse_id() == 1314) {
                    MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Support Guys " + msg + " Successfully");
                    if (aDialog != null) {
                        aDialog.dispose();
                    }
                } else {
                    MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Support Guys " + msg + " Failed.");
                }
            }
        }
    }

    /**
     * Opens the report only for info type "CORD_Support_Info", on the original client, with
     * non-empty data; otherwise nothing happens. getInfoType() must be non-null.
     */
    private void handleSupportInfo(SupportInfoMessage supportInfoMessage) {
        if (supportInfoMessage.getInfoType().equals("CORD_Support_Info") && supportInfoMessage.isOriginalClient()) {
            if (supportInfoMessage.getData() != null && !supportInfoMessage.getData().isEmpty()) {
                // The key "Support Guys Report" maps to CoordinatorReport in createReportView.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Support Guys Report");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Support Guys Report");
                }
                data_aux.setResponse(supportInfoMessage);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            }
        }
    }

    /**
     * 982 is tested first and hands the message to handleInvalidToken.
     */
    private void handleUserAdd(final UserMessage userAddMessage) {
        if (userAddMessage.getResponse_id() == 982) {
            MessageDialogs.showInfo(getClientWindow().getMainFrame(), "Enter Valid Token Id.");
            final UserMessage aBean = userAddMessage;
            getClientWindow().handleInvalidToken(aBean);
        } else if (userAddMessage.getMsg_key() != null && (userAddMessage.getMsg_key().trim().equals("ADD_USER") || userAddMessage.getMsg_key().trim().equals("ADD_CRM") || userAddMessage.getMsg_key().trim().equals("ADD_SALESMAN"))) {
            String msg = "";
            if (userAddMessage.isOriginalClient()) {
                // msg starts empty and is set only by the three cases. It becomes the subject of
                // the result text, for example "CRM User Added Successfully.".
                switch (userAddMessage.getMsg_key()) {
                    case "ADD_USER":
                        msg = "Application User";
                        break;
                    case "ADD_CRM":
                        msg = "CRM User";
                        break;
                    case "ADD_SALESMAN":
                        msg = "Sale Man User";
                        break;
                }
                // 1306 is success; any other id is a failure with the server text on a new line.
                if (userAddMessage.getResponse_id() == 1306) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), msg + " Added Successfully.");
                } else {
                    // The server message follows a newline and a space, for example "Application
                    // User Added Failed.\n " followed by the server text.
                    MessageDialogs.showError(getClientWindow().getMainFrame(), msg + " Added Failed.\n " + ((userAddMessage.getFailMessage() != null) ? userAddMessage.getFailMessage() : ""));
                }
            }
        }
    }

    /**
     * Keys are compared after trimming. For MODIFY_COMP_LOCATION, 5 is success and any other id is
     * a failure.
     */
    private void handleCompanyLocation(final CompanyInfo companyLocationMsg) {
        if (companyLocationMsg.getMsg_key() != null && companyLocationMsg.getMsg_key().trim().equals("MODIFY_COMP_LOCATION")) {
            if (companyLocationMsg.isOriginalClient()) {
                // 5 is the only success id for MODIFY_COMP_LOCATION. Other clients neither see a
                // dialog nor update their location cache.
                if (companyLocationMsg.getResponse_id() == 5) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Company Location Change Successfully.");
                    // The location cache is updated only on success and only on the original
                    // client. It stores "latitude,longitude"; for example, 12.5 and 77.25 give
                    // "12.5,77.25".
                    getLocations().put(companyLocationMsg.getCompanyId(), companyLocationMsg.getLatitude() + "," + companyLocationMsg.getLongitude());
                } else {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Company Location Change Failed.\n " + ((companyLocationMsg.getFailMessage() != null) ? companyLocationMsg.getFailMessage() : ""));
                }
            }
        } else if (companyLocationMsg.getMsg_key() != null && companyLocationMsg.getMsg_key().trim().equals("ADD_TAX_CALENDAR")) {

            if (companyLocationMsg.isOriginalClient()) {
                // 81 is success and 82 is failure. Other ids show nothing.
                if (companyLocationMsg.getResponse_id() == 81) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Tax added Successfully.");
                } else if (companyLocationMsg.getResponse_id() == 82) {
                    // nullToEmpty gives the same result as the explicit null test used in the
                    // location branch.
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Tax addition Failed.\n " + (StringUtils.nullToEmpty(companyLocationMsg.getFailMessage())));
                }
            }
        } else if (companyLocationMsg.getMsg_key() != null && companyLocationMsg.getMsg_key().trim().equals("MODIFY_TAX_CALENDAR")) {
            if (companyLocationMsg.isOriginalClient()) {
                if (companyLocationMsg.getResponse_id() == 81) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Modification Successfully.");
                } else if (companyLocationMsg.getResponse_id() == 82) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Modification Failed.\n " + (StringUtils.nullToEmpty(companyLocationMsg.getFailMessage())));
                }
            }
        }
    }

    /**
     * The first chain dispatches on the trimmed msg_key. UPDATE_STUDENT_STATUS and ADD_AUDITOR
     * return. Every other key continues into the second chain below.
     */
    private void handleStudentStatus(final UserStatusMessage userExpMessage) {

        if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("UPDATE_STUDENT_STATUS")) {
            if (userExpMessage.isOriginalClient()) {
                if (userExpMessage.getResponse_id() == 5) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Status Change Successfully.");
                } else {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Status Change Failed.\n " + ((userExpMessage.getFailMessage() != null) ? userExpMessage.getFailMessage() : ""));
                }
            }
            return;
        } else if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("ADD_AUDITOR")) {
            if (userExpMessage.isOriginalClient()) {
                // 28 and 29 are the auditor results. Any other id shows nothing, and the return
                // still follows.
                if (userExpMessage.getResponse_id() == 28) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Auditor Added Successfully.");
                } else if (userExpMessage.getResponse_id() == 29) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Failed to add auditor.\n " + (StringUtils.nullToEmpty(userExpMessage.getFailMessage())));
                }
            }
            return;
        } else if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("ADD_CRM")) {
            if (userExpMessage.isOriginalClient()) {
                // 5 is success for ADD_CRM and ADD_SALESMAN, as for UPDATE_STUDENT_STATUS. Any
                // other id is a failure.
                if (userExpMessage.getResponse_id() == 5) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "CRM User Set Successfully.");
                } else {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "CRM User Set Failed. \n " + ((userExpMessage.getFailMessage() != null) ? userExpMessage.getFailMessage() : ""));
                }
            }
        } else if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("DAL_WA_USER")) {
            if (userExpMessage.isOriginalClient()) {
                // 698 and 699 are the same pair that Modify_User_Roll, UPDATE_API_TOKEN and
                // UPDATE_AUDITOR use in handleCreditResponse.
                if (userExpMessage.getResponse_id() == 698) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "WhatsApp User Deleted Successfully.");
                } else if (userExpMessage.getResponse_id() == 699) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "WhatsApp User Deletion Failed.\n" + (StringUtils.nullToEmpty(userExpMessage.getFailMessage())));
                }
            }
        } else if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("ATTACH_WA_USER")) {
            if (userExpMessage.isOriginalClient()) {
                if (userExpMessage.getResponse_id() == 698) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "WhatsApp User Allocation Successfully.");
                } else if (userExpMessage.getResponse_id() == 699) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "WhatsApp User Allocation Failed.\n" + (StringUtils.nullToEmpty(userExpMessage.getFailMessage())));
                }
            }
        } else if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("MODIFY_WA_USER")) {
            // The dialog is fetched before the original-client test. Success (9) closes it;
            // failure (10) re-enables submit so the user can retry.
            WhatsAppUsersDialog dialog = WhatsAppUsersDialog.getInstance();
            // 9 and 10 are the results for the modify and add WA user keys. Any other id shows
            // nothing and leaves the dialog as it is.
            if (userExpMessage.isOriginalClient()) {
                if (userExpMessage.getResponse_id() == 9) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "WhatsApp User Modified Successfully.");
                    if (dialog != null) {
                        dialog.dispose();
                    }
                } else if (userExpMessage.getResponse_id() == 10) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "WhatsApp User Modification Failed.\n" + (StringUtils.nullToEmpty(userExpMessage.getFailMessage())));
                    if (dialog != null) {
                        dialog.setSubmitEnabled(true);
                    }
                }
            }
        } else if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("ADD_WA_USER")) {
            WhatsAppUsersDialog dialog = WhatsAppUsersDialog.getInstance();
            if (userExpMessage.isOriginalClient()) {
                if (userExpMessage.getResponse_id() == 9) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "WhatsApp User Adding Successfully.");
                    if (dialog != null) {
                        dialog.dispose();
                    }
                } else if (userExpMessage.getResponse_id() == 10) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "WhatsApp User Addition Failed.\n" + (StringUtils.nullToEmpty(userExpMessage.getFailMessage())));
                    if (dialog != null) {
                        dialog.setSubmitEnabled(true);
                    }
                }
            }
        } else if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("ADD_SALESMAN")) {
            if (userExpMessage.isOriginalClient()) {
                if (userExpMessage.getResponse_id() == 5) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Sales Man Set Successfully.");
                } else {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Sales Man Set Failed.\n " + ((userExpMessage.getFailMessage() != null) ? userExpMessage.getFailMessage() : ""));
                }
            }
        }

        // The second chain is reached by every key except the two that returned above, so this 982
        // check applies to them as well.
        if (userExpMessage.getResponse_id() == 982) {
            // For example, ADD_CRM carrying 982 on the original client first shows the ADD_CRM
            // failure, because 982 is not 5, and then this warning.
            MessageDialogs.showWarning(getClientWindow().getMainFrame(), "Enter Valid Token Id.");
            final UserStatusMessage aBean = userExpMessage;
            getClientWindow().handleInvalidToken(aBean);
        } else if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("RESTORE_BREAKIN")) {

            // 1176 and 1177 are the restore results. COMP_ACTIVE below also treats 1176 as
            // success.
            if (userExpMessage.getResponse_id() == 1176) {
                if (userExpMessage.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Company Restore Successfully.");
                }
            } else if (userExpMessage.getResponse_id() == 1177) {
                if (userExpMessage.isOriginalClient()) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Company Restore Failed.");
                }
            }

        } else if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("COMP_ACTIVE")) {
            if (userExpMessage.isOriginalClient()) {
                // The message's active flag picks the wording. 1176 is success and any other id is
                // a failure.
                if (userExpMessage.getResponse_id() == 1176) {
                    String msg = "";
                    if (userExpMessage.isActive()) {
                        msg = "Company Active Successfully.";
                    } else {
                        msg = "Company In-Active Successfully.";
                    }
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), msg);
                } else {
                    String msg;
                    if (userExpMessage.isActive()) {
                        msg = "Company Active Failed.";
                    } else {
                        msg = "Company In-Active Failed.";
                    }
                    MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
                }
            }
        } else if (userExpMessage.getMsg_key() != null && userExpMessage.getMsg_key().trim().equals("SET_DEACTIVATE_YEAR")) {
            if (userExpMessage.isOriginalClient()) {
                // 431 is success, the same id the financial-year branches use. Any other id is a
                // failure.
                if (userExpMessage.getResponse_id() == 431) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Year information updated successfully.");
                } else {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Year information updation failed.");
                }
            }
        }
    }

    /**
     * SET_PAYMENT_COLLECT: 1290 is success and 1291 is failure, shown only on the original client.
     */
    private void handlePaymentCollect(PaymentCollectMessage paymentCollect) {
        if (paymentCollect.getMsg_key() != null && paymentCollect.getMsg_key().trim().equals("SET_PAYMENT_COLLECT")) {
            // 1290 and 1291 are reused by the interview keys below.
            if (paymentCollect.getResponse_id() == 1290) {
                if (paymentCollect.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Payment Collect Successfully.");
                }
            } else if (paymentCollect.getResponse_id() == 1291) {
                if (paymentCollect.isOriginalClient()) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Payment Collect Failed.");
                }
            }
        } else if (paymentCollect.getMsg_key() != null && (paymentCollect.getMsg_key().trim().equals("SET_INTERVIEW") || paymentCollect.getMsg_key().trim().equals("UPDATE_INTERVIEW"))) {

            // Fetched with this handler as owner. On success the dialog is re-enabled, reset and
            // closed.
            InterviewDialog interviewDialog = InterviewDialog.getInstance(this);
            if (paymentCollect.getResponse_id() == 1290) {
                if (paymentCollect.isOriginalClient()) {
                    String msg;
                    // The trimmed key picks between "added" and "Update" wording, and
                    // UPDATE_INTERVIEW gets the second.
                    if (paymentCollect.getMsg_key().trim().equals("SET_INTERVIEW")) {
                        msg = "Interview added Successfully.";
                    } else {
                        msg = "Interview Update Successfully.";
                    }
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), msg);
                    if (interviewDialog != null) {
                        interviewDialog.setSubmitEnabled(true);
                        interviewDialog.reset();
                        interviewDialog.dispose();
                    }
                }
            } else if (paymentCollect.getResponse_id() == 1291) {
                if (paymentCollect.isOriginalClient()) {
                    String msg;
                    if (paymentCollect.getMsg_key().trim().equals("SET_INTERVIEW")) {
                        msg = "Interview added Failed.";
                    } else {
                        msg = "Interview Update Failed.";
                    }
                    // On failure the dialog stays open with submit re-enabled. Only success resets
                    // and closes it.
                    MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
                    if (interviewDialog != null) {
                        interviewDialog.setSubmitEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * 982 is tested first and hands the message to handleInvalidToken.
     */
    private void handleMultiPayment(final MultiPaymentMessage multiPayment) {
        // 982 is checked before the msg key, so it applies whatever key the message carries.
        if (multiPayment.getResponse_id() == 982) {
            MessageDialogs.showWarning(getClientWindow().getMainFrame(), "Enter Valid Token Id.");
            final MultiPaymentMessage aBean = multiPayment;
            getClientWindow().handleInvalidToken(aBean);
        } else if (multiPayment.getMsg_key() != null && multiPayment.getMsg_key().trim().equals("MULTI_PAYMENT_UPDATE")) {
            // 22 is success and forwards the cached receipt as "FIN" with msg key "CORD_RECEIPT".
            // An exception while forwarding ends the method.
            if (multiPayment.getResponse_id() == 22) {
                if (multiPayment.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Invoice No. Updated Successfully.");
                    Vector dir = SessionStore.getInstance().getList("CORD_RECEIPT");
                    // The entry is removed before the send is tried, so no cached receipt is left
                    // behind even when sending throws. MONTHLY_CREDIT removes it only after its
                    // attempt.
                    SessionStore.getInstance().remove("CORD_RECEIPT");
                    try {
                        if (dir != null) {
                            ReceiptMessage receipt = (ReceiptMessage) dir.elementAt(0);
                            receipt.setModuleName("FIN");
                            // Unlike the other two forwarding paths, this one also sets msg key
                            // "CORD_RECEIPT" on the receipt before sending.
                            receipt.setMsg_key("CORD_RECEIPT");
                            sendToServer(receipt);
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
            } else {
                // Every id other than 22 is reported as a failure.
                if (multiPayment.isOriginalClient()) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Invoice No. Updated Failed.");
                }
            }
        }
    }

    /**
     * Keys are trimmed before matching. Unknown keys and a null key are ignored.
     */
    private void handleLogMessage(final LogMessage logMsgMessage) {
        if (logMsgMessage.getMsg_key() != null) {
            switch (logMsgMessage.getMsg_key().trim()) {
                case "LOG_INIT":
                    // Here 982 calls handleInvalidToken directly instead of through
                    // forwardToClient, with the same effect.
                    if (logMsgMessage.getResponse_id() == 982) {
                        MessageDialogs.showInfo(getClientWindow().getMainFrame(), "Enter Valid Token Id.");
                        final LogMessage aBean = logMsgMessage;
                        getClientWindow().handleInvalidToken(aBean);
                    } else {
                        // Opens and fills the component only when it is not already open. An open
                        // component keeps the info it already has.
                        CompanyLogInfoTopComponent topComponent = CompanyLogInfoTopComponent.getDefault();
                        if (!topComponent.isOpened()) {
                            topComponent.open();
                            topComponent.requestActive();
                            // setInfo runs after open and requestActive, so the component is
                            // already showing when it gets its info.
                            topComponent.setInfo(logMsgMessage.getInfo());
                        }
                    }
                    break;
                case "SESSION_DETAIL":
                    // The info string itself is the dialog text. A null or empty string shows
                    // nothing.
                    if (logMsgMessage.getInfo() != null && !logMsgMessage.getInfo().isEmpty()) {
                        MessageDialogs.showInfo(getClientWindow().getMainFrame(), logMsgMessage.getInfo());
                    }

                    break;
                case "LOG_LISTEN":
                    // Streamed log data goes to the open component. Once the component is closed,
                    // the same message object is sent back with key "LOG_CLOSE", keeping its own
                    // module name.
                    CompanyLogInfoTopComponent topComponent = CompanyLogInfoTopComponent.getDefault();
                    if (topComponent.isOpened()) {
                        topComponent.setResponse(logMsgMessage);
                    } else {
                        // The key is changed before sendToServer, so the server receives LOG_CLOSE
                        // instead of LOG_LISTEN on the same object.
                        logMsgMessage.setMsg_key("LOG_CLOSE");
                        sendToServer(logMsgMessage);
                    }
                    break;
            }
        }
    }

    /**
     * Release notes and popup messages each have a success id and a failure id. Dialogs show only
     * on the original client.
     */
    private void handleReleaseNotes(final ReleaseNoteMessage msg) {
        if (msg.getMsg_key() != null) {
            if (msg.getMsg_key().trim().equals("ADD_RELEASE_NOTES")) {
                // 1257/1258 belong to release notes and 1263/1264 to popup messages. Failures use
                // warning dialogs, and other ids show nothing.
                if (msg.getResponse_id() == 1257) {
                    if (msg.isOriginalClient()) {
                        MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Release Note Added Successfully");
                    }
                } else if (msg.getResponse_id() == 1258) {
                    if (msg.isOriginalClient()) {
                        Frame frame = getClientWindow().getMainFrame();
                        UiHelper.getInstance();
                        MessageDialogs.showWarning(frame, UiHelper.joinMessage("Release Note Addition Failed \n", msg.getFailMessage()));
                    }
                }
            } else if (msg.getMsg_key().trim().equals("ADD_SYSTEM_MSG")) {
                if (msg.getResponse_id() == 1263) {
                    if (msg.isOriginalClient()) {
                        MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Popup Message Added Successfully");
                    }
                } else if (msg.getResponse_id() == 1264) {
                    if (msg.isOriginalClient()) {
                        Frame frame = getClientWindow().getMainFrame();
                        UiHelper.getInstance();
                        MessageDialogs.showWarning(frame, UiHelper.joinMessage("Popup Message Addition Failed \n", msg.getFailMessage()));
                    }
                }
            }
        }
    }

    /**
     * The two chains are independent, and a CHECK_FEEDBACK_DASH message matches only the first.
     * With a null or empty list, CHECK_FEEDBACK_DASH shows an error while CHECK_FEEDBACK shows
     * nothing.
     */
    private void handleFeedbackDash(final FeedbackMessage feedbackMessage) {
        if (feedbackMessage.getMsg_key() != null && feedbackMessage.getMsg_key().equals("CHECK_FEEDBACK_DASH")) {
            if (feedbackMessage.getFeedbacks() != null && feedbackMessage.getFeedbacks().size() > 0) {
                // The dash view asks the factory with (true, true) and CHECK_FEEDBACK with (true,
                // false). The returned dialog is used without a null check in both.
                FeedbackDialog diag = getClientWindow().getDialogFactory().getFeedbackDialog(true, true);
                diag.setFeedback(feedbackMessage);
            } else {
                // No owner frame is given for this error.
                MessageDialogs.showError(null, "User not Authentic ");
            }
        }

        if (feedbackMessage.getMsg_key() != null && feedbackMessage.getMsg_key().equals("CHECK_FEEDBACK")) {
            if (feedbackMessage.getFeedbacks() != null && feedbackMessage.getFeedbacks().size() > 0) {
                FeedbackDialog diag = getClientWindow().getDialogFactory().getFeedbackDialog(true, false);
                diag.setFeedback(feedbackMessage);
            }
        } else if (feedbackMessage.getMsg_key() != null && feedbackMessage.getMsg_key().equals("ADD_FEEDBACK")) {
            // Same success and failure handling as the ADD_FEEDBACK branch under UpdateMessage.
            if (feedbackMessage.getResponse_id() == 1170) {
                MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Feed back Submitted Successfully");
                FeedbackDialog diag = getClientWindow().getDialogFactory().getFeedbackDialog(false, false);
                if (diag != null) {
                    diag.setSubmitEnabled(true);
                    diag.reset();
                    diag.dispose();
                }
            } else {
                MessageDialogs.showError(getClientWindow().getMainFrame(), "Feed back Submition Failed");
                FeedbackDialog diag = getClientWindow().getDialogFactory().getFeedbackDialog(false, false);
                if (diag != null) {
                    diag.setSubmitEnabled(true);
                }
            }
        }
    }

    /**
     * 1178 is success and updates ClientData; 1179 is failure. The success dialog shows only on
     * the original client, while failure dialogs show on every client.
     */
    private void handleQualification(final QualificationMessage qualificationMessage) {
        if (qualificationMessage.getMsg_key() != null && qualificationMessage.getMsg_key().equals("ADD_QUALIFICATION")) {
            if (qualificationMessage.getResponse_id() == 1178) {
                // The add registers the message object itself under its id and name. The update
                // below passes the same kind of object.
                ClientData.getInstance().getQualifications().add(qualificationMessage.getId(), qualificationMessage.getName(), qualificationMessage);
                if (qualificationMessage.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Qualification Added Successfully");
                }
                // After an add, every registered TaxInfoDisplay reloads through setTaxesInfo. An
                // update does not trigger this.
                Enumeration enumeration = getClientWindow().getTaxInfoDisplays().elements();
                while (enumeration.hasMoreElements()) {
                    TaxInfoDisplay display = (TaxInfoDisplay) enumeration.nextElement();
                    display.setTaxesInfo();
                }
            } else if (qualificationMessage.getResponse_id() == 1179) {
                MessageDialogs.showError(getClientWindow().getMainFrame(), "Qualification Addition Failed " + ((qualificationMessage.getFailMessage() != null) ? qualificationMessage.getFailMessage() : ""));
            }
        } else if (qualificationMessage.getMsg_key() != null && qualificationMessage.getMsg_key().equals("UPDATE_QUALIFICATION")) {
            if (qualificationMessage.getResponse_id() == 1178) {
                // The update call takes the id as a Long, while the add call above passes getId()
                // as it is.
                ClientData.getInstance().getQualifications().update(Long.valueOf(qualificationMessage.getId()), qualificationMessage.getName(), qualificationMessage);
                if (qualificationMessage.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Qualification Updated Successfully");
                }
            } else if (qualificationMessage.getResponse_id() == 1179) {
                // Shows the server's fail message by itself when present, otherwise the default
                // text.
                MessageDialogs.showError(getClientWindow().getMainFrame(), (qualificationMessage.getFailMessage() != null) ? qualificationMessage.getFailMessage() : "Qualification Updation Failed");
            }
        }
    }

    @Override
    public Object lookup(final String key, final int index) {
        // This handler answers no lookups by key and index, so the result is always null.
        return null;
    }

    public Object findByLongKey(final Long id, final int index) {
        // Always returns null, whatever the id and index.
        return null;
    }

    /**
     * Maps a trimmed report key to its data provider and labels the viewer. Keys must match the
     * setReportType values used when panels are opened. An unknown key returns null, and a null
     * key throws at trim().
     */
    public ReportDataProvider createReportView(final String reportKey, final ReportContainer viewer) {
        switch (reportKey.trim()) {
            case "Company Information Report":
                viewer.getPanel().setName("Company Information Report");
                viewer.getPanel().setToolTipText("This is a Company Information Report");
                // Providers receive the shared instance from getInstance(), which need not be this
                // object if a handler was built with new. GROUP_INFO and GET_PENDING_COMP open
                // this key.
                return new CoordinatorReport(getInstance(), viewer);
            case "Professionals Information Report":
                viewer.getPanel().setName("Professionals Information Report");
                viewer.getPanel().setToolTipText("This is a Professionals Information Report");
                // Opened by the PROFESSIONALS_INFO branch of handleMessage.
                return new CoordinatorReport(getInstance(), viewer);
            case "Commission Master Report":
                viewer.getPanel().setName("Commission Master Report");
                viewer.getPanel().setToolTipText("This is a Commission Master Report");
                // No branch in this class opens this key, but its provider is
                // CommissionInfoReport, not the generic CoordinatorReport.
                return new CommissionInfoReport(getInstance(), viewer);
            case "Tax Sections":
                // The panel name adds " Report" here, so it differs from the key.
                viewer.getPanel().setName("Tax Sections Report");
                viewer.getPanel().setToolTipText("This is a Tax Sections Report");
                return new TaxSectionsTableModel(getInstance(), viewer);
            case "Logged in users":
                viewer.getPanel().setName("Logged in users Report");
                viewer.getPanel().setToolTipText("This is a Logged in users Report");
                // Opened by LOGGED_IN_USERS. The panel name adds " Report", so it differs from the
                // key.
                return new CoordinatorReport(getInstance(), viewer);
            case "Open DB Connection":
                viewer.getPanel().setName("Open DB Connection Report");
                viewer.getPanel().setToolTipText("This is a Open DB Connection");
                return new CoordinatorReport(getInstance(), viewer);
            case "Open Session Threads":
                viewer.getPanel().setName("Open Session Threads Report");
                viewer.getPanel().setToolTipText("This is a Open Session Threads");
                return new CoordinatorReport(getInstance(), viewer);
            case "User Info":
                viewer.getPanel().setName("User Info Report");
                viewer.getPanel().setToolTipText("User Info Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "SMS Balance Report":
                viewer.getPanel().setName("SMS Balance Report");
                viewer.getPanel().setToolTipText("SMS Balance Report");
                // Opened by SMS_BAL_REPORT. It is one of the keys whose panel name matches the key
                // exactly.
                return new CoordinatorReport(getInstance(), viewer);
            case "Financial Years Report":
                viewer.getPanel().setName("Financial Years Report");
                viewer.getPanel().setToolTipText("This is Financial Years Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "System Messages Report":
                viewer.getPanel().setName("System Messages Report");
                viewer.getPanel().setToolTipText("This is System Messages Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "Enter Payment Report":
                viewer.getPanel().setName("Enter Payment Report");
                viewer.getPanel().setToolTipText("This is Enter Payment Report");
                // Opened by PROV_INV_INFO. The request type and the report key differ.
                return new CoordinatorReport(getInstance(), viewer);
            case "Company Groups Report":
                viewer.getPanel().setName("Company Groups Report");
                viewer.getPanel().setToolTipText("This is Company Groups Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "Pending Report":
                viewer.getPanel().setName("Pending Report");
                viewer.getPanel().setToolTipText("Pending Report");
                // Opened by both PENDING_INVOICES and BILLING_PENDING_INVOICES.
                return new CoordinatorReport(getInstance(), viewer);
            case "Invoice Payments":
                viewer.getPanel().setName("Invoice Payments");
                viewer.getPanel().setToolTipText("Invoice Payments");
                return new CoordinatorReport(getInstance(), viewer);
            case "Feedback Report":
                viewer.getPanel().setName("Feedback Report");
                viewer.getPanel().setToolTipText("This is Feedback Report");
                // Opened by GET_FEEDBACK in handleCreditResponse.
                return new CoordinatorReport(getInstance(), viewer);
            case "Qualification Report":
                viewer.getPanel().setName("Qualification Report");
                viewer.getPanel().setToolTipText("This is Qualification Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "Tax Calendar Report":
                viewer.getPanel().setName("Tax Calendar Report");
                viewer.getPanel().setToolTipText("This is Tax Calendar Report");
                // Opened by GET_TAX_CALENDAR, which opens it even without data. Its provider is
                // TaxCalendarReport.
                return new TaxCalendarReport(getInstance(), viewer);
            case "Invalid Mobile Numbers":
                viewer.getPanel().setName("Invalid Mobile Numbers");
                viewer.getPanel().setToolTipText("This is Invalid Mobile Numbers");
                // Opened by GET_INVALID_MOB in handleCreditResponse.
                return new CoordinatorReport(getInstance(), viewer);
            case "HSN Rate Relation":
                viewer.getPanel().setName("HSN Rate Relation");
                viewer.getPanel().setToolTipText("This is HSN Rate Relation");
                return new CoordinatorReport(getInstance(), viewer);
            case "Emails Report":
                viewer.getPanel().setName("Emails Report");
                viewer.getPanel().setToolTipText("This is Emails Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "Mobiles Report":
                viewer.getPanel().setName("Mobiles Report");
                viewer.getPanel().setToolTipText("This is Mobiles Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "Gst Configurations":
                viewer.getPanel().setName("Gst Configurations");
                viewer.getPanel().setToolTipText("This is Gst Configuration Report");
                // Opened by GET_GST_CONFIG_DETAILS. DELETE_GST_CONFIG results show dialogs only
                // and do not refresh this view.
                return new CoordinatorReport(getInstance(), viewer);
            case "Call Services Configurations":
                viewer.getPanel().setName("Call Services Configurations");
                viewer.getPanel().setToolTipText("This is Call Services Configuration Report");
                // Opened by GET_CALL_SERVICES_CONFIG_DETAILS, whether or not data is present. Its
                // provider is CallServicesConfigReport.
                return new CallServicesConfigReport(getInstance(), viewer);
            case "Register Mobile App":
                viewer.getPanel().setName("Register Mobile App");
                viewer.getPanel().setToolTipText("This is Register Mobile App Report");
                // Each GET_APP_REG_NO or GET_APP_REG_NO_DETAIL reply creates a new panel with this
                // key, so several such panels can be open at once.
                return new CoordinatorReport(getInstance(), viewer);
            case "Invoice Payment Detail":
                viewer.getPanel().setName("Invoice Payment Detail");
                viewer.getPanel().setToolTipText("This is Invoice Payment Detail Report");
                // Opened by the GetPaymentDetail branch, which opens it even when the response has
                // no data.
                return new CoordinatorReport(getInstance(), viewer);
            case "EWAY Balance Report":
                viewer.getPanel().setName("EWAY Balance Report");
                viewer.getPanel().setToolTipText("This is EWAY Balance Report Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "Demo Company Report":
                viewer.getPanel().setName("Demo Company Report");
                viewer.getPanel().setToolTipText("This is Demo Company Report");
                // Opened by GET_DEMO_COMPANY_REP. Its provider is DemoCompanyReport.
                return new DemoCompanyReport(getInstance(), viewer);
            case "Company Collection Report":
                viewer.getPanel().setName("Company Collection Report");
                viewer.getPanel().setToolTipText("This is Company Collection Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "Break In Report":
                viewer.getPanel().setName("Company Break In Report");
                viewer.getPanel().setToolTipText("This is Company Break In Report");
                // Opened by GET_BREAKIN. The panel is named "Company Break In Report", which
                // differs from the key.
                return new CoordinatorReport(getInstance(), viewer);
            case "Log Property":
                // Dialog-hosted views set the dialog's title and prepare the dialog instead of
                // naming a panel.
                viewer.getDialog().setTitle("Log Property Dialog : www.ledgerapp.example");
                UiHelper.prepareDialog(viewer.getDialog());
                // Opened by GET_LOG_PROP through findDialog and AsuiReportDialog, not through a
                // top component.
                return new CoordinatorReport(getInstance(), viewer);
            case "GST Verify Report":
                viewer.getPanel().setName("GST Verify Report");
                viewer.getPanel().setToolTipText("This is GST Verify Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "Training Report":
                viewer.getPanel().setName("Training Report");
                viewer.getPanel().setToolTipText("This is Training Report");
                // Opened by GET_STUDENT_REG in handleCreditResponse.
                return new CoordinatorReport(getInstance(), viewer);
            case "Interview Report":
                viewer.getPanel().setName("Interview Report");
                viewer.getPanel().setToolTipText("This is Ledgerapp Interview Report");
                // Opened by GET_INTERVIEWS. Interview add and update results go to
                // handlePaymentCollect instead.
                return new CoordinatorReport(getInstance(), viewer);
            case "Job Requirement Report":
                viewer.getPanel().setName("Job Requirement Report");
                viewer.getPanel().setToolTipText("This is Job Requirement Report");
                // Opened by GET_JOB_REQUIRE_ALL as a panel. GET_JOB_REQUIRE uses the dialog key
                // below.
                return new CoordinatorReport(getInstance(), viewer);
            // Same provider as "Job Requirement Report", hosted in a dialog.
            case "Job Requirement Dialog":
                viewer.getDialog().setTitle("Job Requirement Dialog : www.ledgerapp.example");
                UiHelper.prepareDialog(viewer.getDialog());
                return new CoordinatorReport(getInstance(), viewer);
            case "Other Integration Report":
                viewer.getPanel().setName("Other Integration Report");
                viewer.getPanel().setToolTipText("This is Other Integration Report");
                // Opened by GET_OTHER_INTE. REJECT_OTHER_INTE results are handled under
                // UpdateMessage and do not refresh it.
                return new CoordinatorReport(getInstance(), viewer);
            case "Support Guys Report":
                viewer.getPanel().setName("Support Guys Report");
                viewer.getPanel().setToolTipText("This is Support Guys Report");
                return new CoordinatorReport(getInstance(), viewer);
            case "Caller Contact Report":
                viewer.getPanel().setName("Caller Contact Report");
                viewer.getPanel().setToolTipText("This is Caller Contact Report");
                // Opened by CALLER_CONTACT. Its provider is CallerContactTableModel.
                return new CallerContactTableModel(getInstance(), viewer);
            case "Non Taxable Group":
                viewer.getPanel().setName("Non Taxable Group");
                viewer.getPanel().setToolTipText("This is Non Taxable Group Report");
                // No branch in this class opens this key. Its provider is NonTaxableGroupsReport.
                return new NonTaxableGroupsReport(getInstance(), viewer);
            case "WhatsApp Users":
                viewer.getPanel().setName("WhatsApp Users");
                viewer.getPanel().setToolTipText("This is WhatsApp Users Report");
                // Opened by GET_WA_USER through showReport. Its provider is WhatsAppUsersReport.
                return new WhatsAppUsersReport(getInstance(), viewer);
            case "Track Machine IDs":
                viewer.getPanel().setName("Track Machine IDs");
                viewer.getPanel().setToolTipText("This is Track Machine IDs Report");
                // Opened by the TRACK_MACHINE_IDS case of the InfoResponse switch, only when an
                // "INFO" extra is present.
                return new TrackMachineIdsReport(getInstance(), viewer);
            case "Auditors Report":
                viewer.getPanel().setName("Auditors Report");
                viewer.getPanel().setToolTipText("This is Auditors Report Report");
                // Opened by GET_AUDITORS when the msg key is not "FOR_USER_INFO".
                return new AuditorsReport(getInstance(), viewer);
        }
        // A key with no case, such as a misspelt report type, leaves the switch and gets null.
        return null;
    }

    /**
     * Created on first use. Nothing in this class clears it, so it grows with each data message.
     */
    public Vector<InvoiceInfo> getPendingItems() {
        if (pendingItems == null) {
            pendingItems = new Vector<>();
        }
        return pendingItems;
    }

    /**
     * Indexes each professional by record id and by name, and appends it to ClientData.
     */
    private void indexProfessionals(final Vector allProfessionals) {
        for (int i = 0; i < allProfessionals.size(); i++) {
            // Each element must be a ProfessionalInfo for the cast. A wrong element throws and
            // leaves the earlier professionals already indexed.
            final ProfessionalInfo pro = (ProfessionalInfo) allProfessionals.elementAt(i);
            // The key is getRecordId(), while handleProfessionalUpdate matches ClientData entries
            // by getId().
            getProfessionalsById().put(pro.getRecordId(), pro);
            if (professionalsByKey == null) {
                professionalsByKey = new Hashtable<>();
            }
            // A null name is stored under "" because Hashtable rejects null keys. All unnamed
            // professionals share that slot, and the last one wins.
            professionalsByKey.put((pro.getName() == null ? "" : pro.getName()), pro);
            // Appended unconditionally, so a professional sent again appears twice in ClientData.
            ClientData.getInstance().getProfessionals().add(pro);
        }

    }

    public Hashtable<Long, InvoiceInfo> getInvoicesById() {
        // The CoordinatorDataMessage branch reaches this table only through this getter, so the
        // table always exists there.
        if (invoicesById == null) {
            invoicesById = new Hashtable<>();
        }
        return invoicesById;
    }

    public Hashtable<Long, ProfessionalInfo> getProfessionalsById() {
        if (professionalsById == null) {
            professionalsById = new Hashtable<>();
        }
        return professionalsById;
    }

    /**
     * 982 returns early after handing the message to handleInvalidToken. Response ids are tested
     * before request types, so a request-type branch runs only when the id is none of 633 to 638,
     * 1253, 1254, 1325, 1326, 1344 or 1345.
     */
    private void handleCreditResponse(ExtraInfoMessage extraInfo) {
        if (extraInfo.getResponse_id() == 982) {
            MessageDialogs.showInfo(getClientWindow().getMainFrame(), "Enter Valid Token Id.");
            final ExtraInfoMessage aBean = extraInfo;
            getClientWindow().handleInvalidToken(aBean);
            return;
        }

        // The ids come in success and failure pairs per credit kind, and each id picks its own
        // dialog.
        if (extraInfo.getResponse_id() == 636) {
            // The ids are tested in the order written. 634 is the provisional payment success and
            // 633 its failure, the reverse of the monthly pair 636/635.
            MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Monthly Subscription Entered Successfully.");

        } else if (extraInfo.getResponse_id() == 635) {
            MessageDialogs.showWarning(getClientWindow().getMainFrame(), "Monthly Subscription Entered  Failed.");
        } else if (extraInfo.getResponse_id() == 634) {
            MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Provisional Payment Entered Successfully.");
        } else if (extraInfo.getResponse_id() == 633) {
            MessageDialogs.showWarning(getClientWindow().getMainFrame(), "Provisional Payment Entered Failed.");
        } else if (extraInfo.getResponse_id() == 637) {
            MessageDialogs.showWarning(getClientWindow().getMainFrame(), "SMS Credit Entered Failed.");
        } else if (extraInfo.getResponse_id() == 638) {
            MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "SMS Credit Entered Successfully.");
        } else if (extraInfo.getResponse_id() == 1253) {
            // For the eway, einvoice and mobile credits the failure id is tested before the
            // matching success id. The order does not change the result, because the ids are
            // distinct.
            MessageDialogs.showWarning(getClientWindow().getMainFrame(), "Eway Credit Entered Failed.");
        } else if (extraInfo.getResponse_id() == 1254) {
            // Success texts for these credits include the track id, for example "(Track Id:  42
            // )".
            MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Eway Credit Entered Successfully. (Track Id:  " + extraInfo.getTrackId() + " )");
        } else if (extraInfo.getResponse_id() == 1325) {
            MessageDialogs.showWarning(getClientWindow().getMainFrame(), "EInvoice Credit Entered Failed.");
        } else if (extraInfo.getResponse_id() == 1326) {
            MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "EInvoice Credit Entered Successfully. (Track Id:  " + extraInfo.getTrackId() + " )");
        } else if (extraInfo.getResponse_id() == 1345) {
            MessageDialogs.showWarning(getClientWindow().getMainFrame(), "Mobile Credit Entered Failed.");
        } else if (extraInfo.getResponse_id() == 1344) {
            MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Mobile Credit Entered Successfully. (Track Id:  " + extraInfo.getTrackId() + " )");
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("MODIFY_PERIOD")) {
            MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Period has updated successfully.");
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("GET_UNALLOCATED_INVOICES_EWAY")) {

            // The track id is passed to the dialog as its record id.
            DialogCoordinator dialogs = DialogCoordinator.getInstance();
            dialogs.setPayload(extraInfo.getData());
            dialogs.setRecordId(extraInfo.getTrackId());
            dialogs.setUserId(extraInfo.getUserId());
            dialogs.showDialog("EWAY_CREDIT_ORDER");
            // setCoordinates is called after showDialog, so the dialog is already asked to show
            // before it receives the old-name value.
            dialogs.setCoordinates(extraInfo.getOldName());

        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("GET_UNALLOCATED_INVOICES_EINVOICE")) {

            DialogCoordinator dialogs = DialogCoordinator.getInstance();
            dialogs.setPayload(extraInfo.getData());
            dialogs.setRecordId(extraInfo.getTrackId());
            dialogs.setUserId(extraInfo.getUserId());
            dialogs.showDialog("EINVOICE_CREDIT_ORDER");
            dialogs.setCoordinates(extraInfo.getOldName());

        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("MODIFY_DISCOUNT")) {
            // The discount, professional and log-property updates each show a fixed success text,
            // whatever the response id.
            MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Discount has updated successfully.");
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("MODIFY_PROF_ID")) {
            MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Professional has updated successfully.");
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("UPDATE_LOG_PROP")) {
            MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Update Log Property successfully.");
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_ALL_COMPANY") && extraInfo.getMsg_key() != null && extraInfo.getMsg_key().equalsIgnoreCase("FOR_COLLECTION")) {
            // The two collection msg keys lead to the same "COMP_COLLECTION" dialog with the
            // reply's data as payload.
            DialogCoordinator dialogs = DialogCoordinator.getInstance();
            dialogs.setPayload(extraInfo.getData());
            dialogs.showDialog("COMP_COLLECTION");
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_ALL_COMPANY") && extraInfo.getMsg_key() != null && extraInfo.getMsg_key().equalsIgnoreCase("FOR_COMPANY_COLLECTION")) {
            DialogCoordinator dialogs = DialogCoordinator.getInstance();
            dialogs.setPayload(extraInfo.getData());
            dialogs.showDialog("COMP_COLLECTION");
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_ALL_COMPANY") && extraInfo.getMsg_key() != null && extraInfo.getMsg_key().equalsIgnoreCase("GET_ALL_COMPANY_CRM")) {
            // The received object's module becomes "CRM" before openRecord, so the record opens
            // under that module.
            extraInfo.setModuleName("CRM");
            getClientWindow().openRecord(extraInfo);
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_ALL_COMPANY")) {
            // The companies go to the interview dialog together with the msg key. The dialog is
            // used without a null check.
            InterviewDialog interviewDialog = InterviewDialog.getInstance(this);
            // This is the catch-all for GET_ALL_COMPANY. The three msg-key branches above must
            // stay ahead of it, or their keys would reach the interview dialog.
            interviewDialog.setCompanies(extraInfo.getData(), extraInfo.getMsg_key());

        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_JOB_REQUIRE_ALL")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The key "Job Requirement Report" opens a panel. GET_JOB_REQUIRE below uses the
                // dialog-hosted key for the same provider.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Job Requirement Report");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Job Requirement Report");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("CALLER_CONTACT")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The key "Caller Contact Report" maps to CallerContactTableModel, not
                // CoordinatorReport.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Caller Contact Report");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Caller Contact Report");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_OTHER_INTE")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The key "Other Integration Report" maps to CoordinatorReport.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Other Integration Report");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Other Integration Report");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_JOB_REQUIRE")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // A dialog-hosted report, reused when one with this key is already open.
                AsuiReportDialog data_aux = (AsuiReportDialog) getClientWindow().findDialog("Job Requirement Dialog");
                if (data_aux == null) {
                    data_aux = new AsuiReportDialog();
                    data_aux.setReportType("Job Requirement Dialog");
                }
                data_aux.setResponse(extraInfo);
                // setVisible comes before setLocation, so the dialog is centred from its size
                // after it is shown.
                data_aux.setVisible(true);
                data_aux.setLocation(UiHelper.centerLocation(data_aux.getSize()));
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_FEEDBACK")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The key "Feedback Report" maps to CoordinatorReport. CHECK_FEEDBACK replies go
                // to handleFeedbackDash instead.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Feedback Report");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Feedback Report");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_INTERVIEWS")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The key "Interview Report" maps to CoordinatorReport.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Interview Report");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Interview Report");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_GSTN_SEARCH")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The key "GST Verify Report" maps to CoordinatorReport.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("GST Verify Report");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("GST Verify Report");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_STUDENT_REG")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // GET_STUDENT_REG opens the key "Training Report", so the request type and the key
                // differ.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Training Report");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Training Report");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("MULTI_GSTN_SEARCH")) {
            // 1252 is success for both MULTI_GSTN types. Every other id is a failure, and both
            // dialogs are limited to the original client.
            if (extraInfo.getResponse_id() == 1252) {
                if (extraInfo.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Success");
                }
            } else if (extraInfo.isOriginalClient()) {
                MessageDialogs.showError(getClientWindow().getMainFrame(), "failed.");
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("MULTI_GSTN_REMOVE")) {
            if (extraInfo.getResponse_id() == 1252) {
                if (extraInfo.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "GST Remove Successfully");
                }
            } else if (extraInfo.isOriginalClient()) {
                MessageDialogs.showError(getClientWindow().getMainFrame(), "GST Remove failed.");
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_PAY_COLLECT")) {
            // The collection report opens whether or not data is present.
            AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Company Collection Report");
            // The key "Company Collection Report" maps to CoordinatorReport.
            if (data_aux == null) {
                data_aux = new AsuiReportPanelTopComponent();
                data_aux.setReportType("Company Collection Report");
            }
            data_aux.setResponse(extraInfo);
            data_aux.open();
            data_aux.requestActive();
            data_aux.setVisible(true);

        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("GET_LOG_PROP")) {
            // The dialog-hosted "Log Property" view opens whether or not data is present.
            // createReportView sets its title and prepares it.
            AsuiReportDialog data_aux = (AsuiReportDialog) getClientWindow().findDialog("Log Property");
            if (data_aux == null) {
                data_aux = new AsuiReportDialog();
                data_aux.setReportType("Log Property");
            }
            data_aux.setResponse(extraInfo);
            data_aux.setVisible(true);
            data_aux.setLocation(UiHelper.centerLocation(data_aux.getSize()));
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_INVALID_MOB")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The key "Invalid Mobile Numbers" matches the createReportView case exactly.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Invalid Mobile Numbers");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Invalid Mobile Numbers");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_BREAKIN")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The key "Break In Report" maps to a panel named "Company Break In Report".
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Break In Report");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Break In Report");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_GST_CONFIG_DETAILS")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The key "Gst Configurations" keeps that exact mixed case in createReportView.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Gst Configurations");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Gst Configurations");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_CALL_SERVICES_CONFIG_DETAILS")) {
            // Like GET_TAX_CALENDAR and GET_PAY_COLLECT, this view opens even without data.
            AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Call Services Configurations");
            if (data_aux == null) {
                data_aux = new AsuiReportPanelTopComponent();
                data_aux.setReportType("Call Services Configurations");
            }
            data_aux.setResponse(extraInfo);
            data_aux.open();
            data_aux.requestActive();
            data_aux.setVisible(true);
        } else if (extraInfo.getRequestType() != null && (extraInfo.getRequestType().equalsIgnoreCase("GET_APP_REG_NO") || extraInfo.getRequestType().equalsIgnoreCase("GET_APP_REG_NO_DETAIL"))) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // A new panel is created for every response, without looking for an open one, so
                // each response opens its own window.
                AsuiReportPanelTopComponent data_aux = new AsuiReportPanelTopComponent();
                data_aux.setReportType("Register Mobile App");
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("RELOAD_PROPERTIES")) {
            // Only response 1 counts as success.
            if (extraInfo.getResponse_id() == 1) {
                MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Server Properties Reloaded Successfully");
            } else {
                MessageDialogs.showError(getClientWindow().getMainFrame(), "Server Properties Reloading Failed");
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equalsIgnoreCase("GET_DEMO_COMPANY_REP")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The key "Demo Company Report" maps to DemoCompanyReport.
                AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Demo Company Report");
                if (data_aux == null) {
                    data_aux = new AsuiReportPanelTopComponent();
                    data_aux.setReportType("Demo Company Report");
                }
                data_aux.setResponse(extraInfo);
                data_aux.open();
                data_aux.requestActive();
                data_aux.setVisible(true);
            } else {
                String msg = "There is nothing to show. \n";
                msg += (extraInfo.getFailMessage() != null) ? extraInfo.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("GET_UNREG_USER")) {
            if (extraInfo.getData() != null && extraInfo.getData().size() > 0) {
                // A non-empty list opens through ReportOpener under "UNREG_USER". An empty list
                // shows nothing.
                ReportOpener rOpener = ReportOpener.getInstance();
                // The data is set before open, so the opener has the list when it opens
                // "UNREG_USER".
                rOpener.setData(extraInfo.getData());
                rOpener.open("UNREG_USER");
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("DELETE_DEMO_COMP")) {
            // Each element must be a CompanyOrderMessage. Those carrying 409 are listed as
            // exceptions.
            if (extraInfo.getData() != null && extraInfo.getData().size() > 0) {
                CompanyOrderMessage demoOrder;
                // Collects the orders that carry 409. An empty builder means every order in the
                // list was deleted.
                StringBuilder msg = new StringBuilder();
                // Entries are appended back to back with no separator, for example "Order No:7Date
                // <d1>Order No:9Date <d2>".
                for (int i = 0; i < extraInfo.getData().size(); i++) {
                    demoOrder = (CompanyOrderMessage) extraInfo.getData().elementAt(i);
                    if (demoOrder.getResponse_id() == 409) {
                        msg.append("Order No:").append(demoOrder.getOrderNo());
                        msg.append("Date ").append(demoOrder.getOrderDate());
                    }
                }
                if (extraInfo.isOriginalClient()) {
                    // With no 409 entries the text ends after the newline. The dialog has no owner
                    // frame.
                    MessageDialogs.showSuccess(null, "Demo Order Delete Successfully \n" + (msg.length() > 0 ? "Except following : " + msg.toString() : ""));
                }
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("Modify_User_Roll")) {
            if (extraInfo.isOriginalClient()) {
                // 699 is tested before 698. Other ids show nothing.
                if (extraInfo.getResponse_id() == 699) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "User Type Modify Failed.");
                } else if (extraInfo.getResponse_id() == 698) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "User Type Modify Success.");
                }
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("SOA_STATUS")) {
            // String concatenation turns a null status into the text "null".
            MessageDialogs.showInfo(null, "SOA Status: " + extraInfo.getSoaStatus());
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("GET_TAX_CALENDAR")) {
            AsuiReportPanelTopComponent data_aux = (AsuiReportPanelTopComponent) getClientWindow().findTopComponent("Tax Calendar Report");
            if (data_aux == null) {
                data_aux = new AsuiReportPanelTopComponent();
                data_aux.setReportType("Tax Calendar Report");
            }
            data_aux.setResponse(extraInfo);
            data_aux.open();
            data_aux.requestActive();
            data_aux.setVisible(true);
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("PENDING_TAX_CALENDAR")) {
            if (extraInfo.getData() != null && !extraInfo.getData().isEmpty()) {
                // The pending view opens only when data is present.
                PendingTaxCalendarReport diag = PendingTaxCalendarReport.getInstance();
                // The reply's list goes to the calendar view. It is separate from the pending
                // invoice list held by this class.
                diag.setPendingItems(extraInfo.getData());
                // The state change is signalled before the view is made visible.
                diag.onStateChanged("PENDING_TAX_CALENDAR");
                diag.getView().setVisible(true);
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("GET_WA_USER")) {
            showReport("WhatsApp Users", extraInfo);
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("GET_PAYMENT_GATEWAY")) {
            // Every gateway in the response is stored by id, replacing any older entry with the
            // same id.
            if (DataUtils.areAllPresent(new Vector[]{extraInfo.getData()})) {
                // The filter is given PaymentGatewayInfo.class, and each element it yields is
                // stored in the registry as a gateway.
                TypeFilter.filter(extraInfo.getData(), PaymentGatewayInfo.class).forEach(cart -> {
                    final StringBuilder builder = new StringBuilder();
                    builder.append(cart.getName()).append(cart.getCode());
                    DataRegistry.getInstance().getPaymentGateways().put(cart.getId(), cart);
                });
            }
            // The dialog opens even when the list was empty.
            PaymentGatewayDialog data_aux = PaymentGatewayDialog.getInstance(this);
            // The dialog is centred from its current size and then shown.
            data_aux.setLocation(UiHelper.centerLocation(data_aux.getSize()));
            data_aux.setVisible(true);
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("UPDATE_API_TOKEN")) {
            // 698 is success and 699 is failure. These show on every client, with no
            // original-client test.
            if (extraInfo.getResponse_id() == 698) {
                // These API-token and auditor dialogs pass null as their owner frame.
                MessageDialogs.showSuccess(null, "Modify API Token Success!");
            } else if (extraInfo.getResponse_id() == 699) {
                MessageDialogs.showError(null, "Modify API Token Failed!");
            }
        } else if (extraInfo.getRequestType() != null && extraInfo.getRequestType().equals("UPDATE_AUDITOR")) {
            if (extraInfo.getResponse_id() == 698) {
                MessageDialogs.showSuccess(null, "Modify Auditor Success!");
            } else if (extraInfo.getResponse_id() == 699) {
                MessageDialogs.showError(null, "Modify Auditor Failed!");
            }
        }
    }

    /**
     * Used after response 982; it passes the message to AppContext.handleInvalidToken.
     */
    private void forwardToClient(final BaseMessage aBean) {
        AppContext.getInstance().handleInvalidToken(aBean);
    }

    /**
     * 982 returns early after handing the message to handleInvalidToken.
     */
    private void handleCompanyCreate(final CompanyCreateMessage aBean) {
        // 982 is handled inline here and returns, so the creation switch below never sees it.
        if (aBean.getResponse_id() == 982) {
            MessageDialogs.showWarning(getClientWindow().getMainFrame(), "Enter Valid Token Id.");
            final CompanyCreateMessage aBean_aux = aBean;
            getClientWindow().handleInvalidToken(aBean_aux);
            return;
        } else if (aBean.getMsg_key() != null && aBean.getMsg_key().equals("CREATE_COMP")) {
            // 3 is success and 4 means the company already exists. Any other id is a failure.
            // These dialogs show on every client.
            switch (aBean.getResponse_id()) {
                // For example, 4 shows "Company Already Exist" as a warning, and 7 shows "Company
                // creation Failed".
                case 3:
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Company Created Success");
                    break;
                case 4:
                    MessageDialogs.showWarning(getClientWindow().getMainFrame(), "Company Already Exist");
                    break;
                default:
                    MessageDialogs.showWarning(getClientWindow().getMainFrame(), "Company creation Failed");
            }
        }

    }

    /**
     * MODIFY_GROUP returns early only on the original client with 11 or 12. Other receivers and
     * other ids fall through to the creation switch below, which also reacts to 11 and 12.
     */
    private void handleGroupModify(final CompanyGroupMessage groupmessage) {
        if (groupmessage.getMsg_key() != null && groupmessage.getMsg_key().equals("MODIFY_GROUP")) {
            // For example, a MODIFY_GROUP reply with 11 on another client skips this return and
            // then shows the creation text from the switch below.
            if (groupmessage.getResponse_id() == 11) {
                if (groupmessage.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Group Name Updated Successfully");
                    return;
                }
            } else if (groupmessage.getResponse_id() == 12) {
                if (groupmessage.isOriginalClient()) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Group Name Update Failed");
                    return;
                }
            }
        }
        // 11 is created, 12 is failed and 721 means the group already exists. Other ids show
        // nothing.
        switch (groupmessage.getResponse_id()) {
            case 11:
                // The text lists the group name, the parent id and the new group id on separate
                // lines.
                MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Company Group : " + groupmessage.getGroupName() + " \n With Parent CId: " + groupmessage.getParentId() + " \n New Group Id: " + groupmessage.getGroupId() + " \n Created Successfully.");
                break;
            case 12:
                // The server text follows "Company Group Creation Failed." on a new line.
                String msg1 = "Company Group Creation Failed.\n";
                msg1 += (groupmessage.getFailMessage() != null) ? groupmessage.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg1);
                break;
            case 721:
                // This text starts with a space, before "Company Group Already Exist.".
                String msg = " Company Group Already Exist.\n";
                msg += (groupmessage.getFailMessage() != null) ? groupmessage.getFailMessage() : "";
                MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
                break;
            default:
                break;
        }
    }

    /**
     * UPDATE_INVALID_MOBILE shows its dialogs only on the original client. UPDATE_MOBILE_LOG shows
     * them on every client.
     */
    private void handleInvalidMobile(final MobileUpdateMessage mobileMsg) {
        if (mobileMsg.getMsg_key() != null && mobileMsg.getMsg_key().equals("UPDATE_INVALID_MOBILE")) {
            if (mobileMsg.getResponse_id() == 1199) {
                if (mobileMsg.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Mobile No. Updated Successfully");
                }
            } else if (mobileMsg.getResponse_id() == 1198) {
                if (mobileMsg.isOriginalClient()) {
                    // The server text follows "Mobile No. Updation failed" with no separator.
                    String msg = "Mobile No. Updation failed";
                    msg += mobileMsg.getFailMessage() != null ? mobileMsg.getFailMessage() : "";
                    MessageDialogs.showError(getClientWindow().getMainFrame(), msg);
                }
            }
        } else if (mobileMsg.getMsg_key() != null && mobileMsg.getMsg_key().equals("UPDATE_MOBILE_LOG")) {
            // 927 is success and 928 is failure. Other ids show nothing.
            if (mobileMsg.getResponse_id() == 927) {
                // These two dialogs have no original-client test, so every client shows them.
                MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Updation Success");
            } else if (mobileMsg.getResponse_id() == 928) {
                MessageDialogs.showError(getClientWindow().getMainFrame(), "Updation Failed");
            }
        }
    }

    /**
     * Renames and deletes in the ClientData professional list. The id-keyed and name-keyed tables
     * of this class are not touched.
     */
    private void handleProfessionalUpdate(final ProfessionalInfo pro) {
        if (pro.getMsg_key() != null && pro.getMsg_key().equals("UPDATE_PROF_NAME")) {
            // 263 is the only rename success id. The ClientData list is updated on every client,
            // and the dialog shows only on the original client.
            if (pro.getResponse_id() == 263) {
                if (pro.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Rename Success");
                }
                // Only the first entry with a matching id is removed, and the loop stops there.
                Iterator it = ClientData.getInstance().getProfessionals().iterator();
                // Removing through the iterator is what allows removal while walking ClientData's
                // list without ConcurrentModificationException.
                while (it.hasNext()) {
                    ProfessionalInfo prof = (ProfessionalInfo) it.next();
                    if (pro.getId() == prof.getId()) {
                        it.remove();
                        break;
                    }
                }
                // The new object is added even when no matching entry was found.
                ClientData.getInstance().getProfessionals().add(pro);
            } else {
                if (pro.isOriginalClient()) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Rename Failed");
                }
            }
        } else if (pro.getMsg_key() != null && pro.getMsg_key().equals("DELETE_PROF")) {
            // 39 is the only delete success id. Every other id is reported as "Delete Failed".
            if (pro.getResponse_id() == 39) {
                // Only the first entry with a matching id is removed. The list is changed on every
                // client, while dialogs show only on the original client.
                Iterator it = ClientData.getInstance().getProfessionals().iterator();
                while (it.hasNext()) {
                    ProfessionalInfo prof = (ProfessionalInfo) it.next();
                    if (pro.getId() == prof.getId()) {
                        it.remove();
                        break;
                    }
                }
                if (pro.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Delete Success");
                }
            } else {
                if (pro.isOriginalClient()) {
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Delete Failed");
                }
            }
        }
    }

    /**
     * 319 is success and resets and closes the ReportRefresher. Any other id re-enables submit and
     * shows the error. Both apply only on the original client.
     */
    private void handleDemoOrder(final CompanyOrderMessage ccdOrder) {
        if (ccdOrder.getMsg_key() != null && ccdOrder.getMsg_key().equals("CREATE_COMP_ORDER")) {
            if (ccdOrder.getResponse_id() == 319) {
                if (ccdOrder.isOriginalClient()) {
                    MessageDialogs.showSuccess(getClientWindow().getMainFrame(), "Demo Order Enter Success");
                    // The refresher is fetched with this handler as owner and may be null. reset
                    // runs before setSubmitEnabled and dispose.
                    ReportRefresher diag = ReportRefresher.getInstance(this);
                    if (diag != null) {
                        diag.reset();
                        diag.setSubmitEnabled(true);
                        diag.dispose();
                    }
                }
            } else {
                if (ccdOrder.isOriginalClient()) {
                    // On failure the refresher is not reset or closed. Only submit is re-enabled,
                    // before the error is shown.
                    ReportRefresher diag = ReportRefresher.getInstance(this);
                    if (diag != null) {
                        diag.setSubmitEnabled(true);
                    }
                    MessageDialogs.showError(getClientWindow().getMainFrame(), "Demo Order Enter Failed \n " + ((ccdOrder.getFailMessage() != null) ? ccdOrder.getFailMessage() : ""));
                }
            }
        }
    }

    /**
     * Company id to "latitude,longitude", created on first use and filled by MODIFY_COMP_LOCATION.
     */
    public Hashtable<Long, String> getLocations() {
        // Created on the first call, so getLocation can read it even before any location was
        // stored.
        if (locationsById == null) {
            locationsById = new Hashtable<>();
        }
        return locationsById;
    }

    /**
     * The id is boxed to Long for the lookup. Returns "" when there is no entry, never null.
     */
    public String getLocation(final long id) {
        // For example, after a MODIFY_COMP_LOCATION success for company 7 with 12.5 and 77.25,
        // getLocation(7) returns "12.5,77.25" and getLocation(8) returns "".
        if (getLocations().get(id) != null) {
            return getLocations().get(id);
        }
        return "";
    }

}
