/*
 * Builds the coordinator module's menu tree and turns a chosen item's action id into a server
 * request, a confirmation prompt, a dialog or a report window. buildMenuNode puts up to three
 * child sections (Data Input, Controls, Reports) under one root. It picks them from the type
 * argument, the user role and the UiHelper access checks, and hands each section's labels to
 * MenuItemBuilder. handleMenuAction switches on the node's action id. Many branches go through
 * confirmAndSend, which asks the user and, only on a result of 0, calls sendKeyMessage to wrap the
 * key in an AllocateRequest for module "CORD". Server messages built here go out through the
 * single dispatcher taken from CordMessageHandler.getInstance().
 */
package com.as.coordinator;

import com.as.client.asui.common.ActivationDialog;
import com.as.client.asui.common.SmsDialog;
import com.as.client.asui.common.MenuItemBuilder;
import com.as.client.asui.common.UiHelper;
import com.as.client.asui.common.RegistrationDialog;
import com.as.client.asui.common.SettingsDialog;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.UserUtils;
import com.as.common.BaseMessage;
import com.as.common.messages.AllocateRequest;
import com.as.common.messages.ContactReportMessage;
import com.as.common.messages.InfoResponse;
import com.as.common.messages.SupportInfoRequest;
import com.as.common.utils.SettingsStore;
import com.as.common.utils.StringUtils;
import com.as.interfaces.MenuProvider;
import com.as.interfaces.cellRenderer.MenuNode;

import java.awt.Component;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

/**
 * Holds no state beyond the dispatcher reference, and buildMenuNode creates a new tree on every
 * call, so the same instance can serve repeated menu builds.
 */
public final class CoordinatorMenu implements MenuProvider<MenuNode> {
    /**
     * Taken once when the singleton is constructed, so every request this class sends uses the
     * handler returned at that moment.
     */
    private final CordMessageHandler dispatcher = CordMessageHandler.getInstance();

    /**
     * Singleton instance
     */
    private static CoordinatorMenu instance = null;

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static CoordinatorMenu getInstance() {
        if (instance == null) {
            instance = new CoordinatorMenu();
        }

        return instance;
    }

    /**
     * Reports every action id as supported. Ids that handleMenuAction does not list reach its
     * default branch and do nothing.
     */
    @Override
    public boolean isSupported(int action) {
        return true;
    }

    /**
     * type picks the sections: 0 builds every section the user may see, all collapsed; 2 builds
     * only Data Input, 1 only Controls and 3 only Reports, each expanded. Any other value returns
     * the root with no children, as does type 1 or 2 for a role "C" user.
     */
    @Override
    public MenuNode buildMenuNode(String currentNodeName, DefaultTreeModel dtm, int type) {
        MenuNode menuNode;

        // The root gets the same name, node type and module id on every call. The module id value
        // is also passed to each MenuItemBuilder call below.
        menuNode = new MenuNode("Coordinator Module");
        menuNode.setNodeType(5020L);
        menuNode.setModuleId(5020);

        // users with role "C" only get the reports node
        if (!AppContext.getInstance().getUserRole().equals("C")) {


            if (type == 0 || type == 2) {
                MenuNode dataInputNd;
                // A section is expanded only when it was asked for on its own, never when type 0
                // builds the full menu.
                final boolean isExpand = (type == 2) ? true : false;
                dataInputNd = new MenuNode("Data Input");
                dataInputNd.setNodeType(85L);

                String[] dataInputStr = {"Modify Company",
                    "Send SMS",
                    "Re-Post",
                    "Track Machine IDs",
                    "Generate Invoice",
                    "New Company",
                    "Qualification Report",
                    "Add HSN",
                    "Add Release Notes",
                    "Demo Order",
                    "Tax Calendar",
                    "Payment Gateways"
                };

                MenuItemBuilder.getInstance().addItems(dataInputNd, dataInputStr, isExpand, 5020);
                menuNode.add(dataInputNd);
            }

            // A limited-access user gets no Controls section even when type 1 asks for it alone,
            // so the result is an empty root.
            if ((type == 0 || type == 1) && !UiHelper.isLimitedAccess()) {
                MenuNode controlsNd;
                final boolean isExpand = (type == 1) ? true : false;
                controlsNd = new MenuNode("Controls");
                controlsNd.setNodeType(85L);

                String commonString;
                // String.split drops trailing empty strings, so the closing ";" adds no blank
                // label. This gives 7 labels, or 8 when extended access adds the WhatsApp users
                // entry.
                commonString = "Companies;Professionals;Commissions;Company Group Info;System Settings;"
                        + "Reload Server Configurations;Auditors;"
                        + (UiHelper.isExtendedAccess() ? "WhastApp Users;" : "");

                String[] controlsStr;
                controlsStr = commonString.split(";");
                MenuItemBuilder.getInstance().addItems(controlsNd, controlsStr, isExpand, 5020);
                menuNode.add(controlsNd);
            }
        }
        if (type == 0 || type == 3) {
            MenuNode reportsNd;
            final boolean isExpand = (type == 3) ? true : false;
            String commonStr;
            // The list is built in three tiers: the first block is left out for limited-access
            // users, the second is added only with extended access, and the third is always added.
            // The last label has no trailing ";".
            commonStr = "";
            if (!UiHelper.isLimitedAccess()) {
                commonStr += "Logged in Users;"
                        + "Open DB Connection;"
                        + "Feedback Report;"
                        + "Invoice Payments;";
            }

            if (UiHelper.isExtendedAccess()) {
                commonStr += "Emails Report;"
                        + "Mobiles Report;"
                        + "Open Session Threads;"
                        + "Pending Reports;"
                        + "Mobile App;"
                        + "Company Collection Report;"
                        + "Adc Trainig Report;";
            }

            commonStr += "User Info;"
                    + "SMS Balance Report;"
                    + "Company Provisional Report;"
                    + "Company Info;"
                    + "System Messages;"
                    + "Invalid Mobile Numbers;"
                    + "HSN Rate Relation;"
                    + "GST Configurations;"
                    + "E Way Balance Report;"
                    + "Demo Company Report;"
                    + "Bugs Report;"
                    + "Break In Company Report;"
                    + "GST Verify;"
                    + "Adc Interview Report;"
                    + "Job Requirement Report;"
                    + "Other Integration Report;"
                    + "Support Guys Report;"
                    + "Caller Contact Report;"
                    + "Call Service Configuration;"
                    + "Tax Sections;"
                    + "Class Finder Report";

            // Role "C" replaces everything built above, so the split below yields the one-element
            // array {"Company Info"}.
            if (AppContext.getInstance().getUserRole().equals("C")) {
                commonStr = "Company Info";
            }

            reportsNd = new MenuNode("Reports");
            reportsNd.setNodeType(85L);
            String[] controlsStr;
            controlsStr = commonStr.split(";");

            // Reports go through addReportItems rather than the addItems used for the other two
            // sections.
            MenuItemBuilder.getInstance().addReportItems(reportsNd, controlsStr, isExpand, 5020);

            menuNode.add(reportsNd);
        }
        return menuNode;
    }

    /**
     * Each listed action id runs one branch. Some branches send at once, some confirm first, and
     * some open dialogs or reports and send nothing from here.
     */
    @Override
    public void handleMenuAction(MenuNode menuNode) {

        switch (menuNode.getActionId()) {
            // These two keys are sent without a confirmation prompt, with pointTo 0.
            case 544:
                sendKeyMessage("MOBILE_INFO", 0);
                break;

            case 543:
                sendKeyMessage("EMAIL_INFO", 0);
                break;

            // This branch and the next pass -1 as pointTo, where the other keys pass 0. The value
            // is only copied into the AllocateRequest. With a null section, the dialog title falls
            // back to "Sure!".
            case 369:
                confirmAndSend("GROUP_INFO", -1,
                        "Do you want to get Companies Information.", null);
                break;

            case 363:
                confirmAndSend("PROFESSIONALS_INFO", -1,
                        "Do you want to get Professional Information.", null);
                break;
            case 430:
                confirmAndSend("COMPANY_GROUPS", 0,
                        "Do you want to get Group Of Companies Information.", null);
                break;
            case 378:
                confirmAndSend("USER_INFO", 0,
                        "Do you want to get Users Information.", null);
                break;

            case 499:
                confirmAndSend("SYSTEM_INFO", 0,
                        "Do you want to get System Settings Information.", null);
                break;

            case 738:
                confirmAndSend("ACTIVE_SESSION_THREADS",
                        0,
                        "Do you want to open session threads Information.", null);
                break;

            case 365:
                confirmAndSend("LOGGED_IN_USERS", 0,
                        "Do you want to get Logged-in Users Information.", null);
                break;

            case 366:
                confirmAndSend("OPEN_DB_CONNECTIONS", 0,
                        "Do you want to get Confused DB Connections Information.", null);
                break;

            // Opens a report window by key through PhoneSelector. No server message is built in
            // this class for it.
            case 464:
                PhoneSelector.getInstance().openReport("INVOICE_PAYMENTS");
                break;

            case 368:
                confirmAndSend("PROV_INV_INFO", 0,
                        "Do you want to get Provision Payments Information.", null);
                break;
            case 367:
                confirmAndSend("SMS_BAL_REPORT", 0,
                        "Do you want to get SMS Balance Information.", null);
                break;

            case 462:
                confirmAndSend("BILLING_PENDING_INVOICES",
                        0,
                        "Do you want to get Pending Report Information.", null);
                break;
            case 412:
                confirmAndSend("System_Messages", 0,
                        "Do you want to get System Messages Information.", null);
                break;
            case 512:
                PhoneSelector.getInstance().openReport("FEEDBACK_REPORT");
                break;
            case 374:
                RegistrationDialog dialog;
                // The registration dialog comes from AppContext's dialog factory, while the
                // activation dialog below comes from the dispatcher's client window factory.
                dialog = AppContext.getInstance().getDialogFactory().createRegistrationDialog(true);

                dialog.setLocation(UiHelper.centerLocation(dialog.getSize()));

                // Modality is set before setVisible because a modal dialog's setVisible(true)
                // blocks until it is closed.
                dialog.setModal(true);
                dialog.setTitle("Registration Form : GarleBex.com");
                dialog.setVisible(true);

                break;
            case 358:
                ActivationDialog actDialog;

                actDialog = dispatcher.getClientWindow().getDialogFactory().createActivationDialog(true);

                actDialog.setLocation(UiHelper.centerLocation(actDialog.getSize()));
                actDialog.setModal(true);
                actDialog.setTitle("Activate Password Form : GarleBex.com");
                actDialog.setVisible(true);
                break;

            case 362:
                InfoResponse refreshMsg;
                int cnFlag;

                // Only a result of 0 sends the request. Any other value returned by the prompt
                // sends nothing.
                cnFlag = Dialogs.showConfirm(AppContext.getInstance().getMainFrame(),
                        "Do you want to Validate the Companies.", "Re-post");

                if (cnFlag == 0) {
                    // An InfoResponse is used here as the outgoing request, carrying only an
                    // action and a module name.
                    refreshMsg = new InfoResponse();
                    refreshMsg.setAction("COMP_STEERING");
                    refreshMsg.setModuleName("CORD");

                    dispatcher.sendToServer(refreshMsg);
                }
                break;
            case 359:

                SmsDialog dialog1;
                dialog1 = new SmsDialog();
                dialog1.setTitle("SMS Dialog : GarleBex.com");
                dialog1.setVisible(true);
                break;
            case 752:
                Long compId;

                // Starting at 0 means that if the first prompt is cancelled, the compId > 0 check
                // below fails and nothing is sent.
                compId = new Long(0);

                String checkNo;
                checkNo = "";

                // ask until a positive company id is entered or the input is cancelled
                do {
                    checkNo = Dialogs.showInput(null, "Enter Comp Id", "");

                    // Both a null return and the literal text "null" count as a cancel and leave
                    // the loop.
                    if (checkNo == null || "null".equals(checkNo)) {
                        break;
                    }

                    AppContext.getInstance().getFormatter();
                    // Entering 0 or a negative number prompts again. Entering 42 ends the loop,
                    // and 42 is sent as the company id.
                    compId = UserUtils.parseLong(checkNo);
                } while (compId <= 0);

                // After a cancel, compId holds 0 or the last non-positive value entered, so only a
                // positive entry reaches the server.
                if (compId > 0) {
                    refreshMsg = new InfoResponse();
                    refreshMsg.setAction("TRACK_MACHINE_IDS");
                    refreshMsg.setModuleName("CORD");
                    refreshMsg.setCompanyId(compId);

                    dispatcher.sendToServer(refreshMsg);
                }
                break;

            case 612:
                Vector Support_Executives;
                // When the cached executives list is missing or empty and a session exists, a
                // refresh request goes out first. The report opens either way, without waiting for
                // the reply.
                Support_Executives = SettingsStore.getInstance().loadVectorFile("Support_Executives");

                if (Support_Executives == null || Support_Executives.isEmpty()) {
                    if (AppContext.getInstance().getSession() != null) {
                        SupportInfoRequest sInfoRequest;
                        sInfoRequest = new SupportInfoRequest();
                        sInfoRequest.setRequestType("Support_Info");
                        sInfoRequest.setMsg_key("COMP_COLLECTION");
                        AppContext.getInstance().sendRequest(sInfoRequest);
                    }
                }
                PhoneSelector.getInstance().openReport("COMP_COLLECTION_REPORT");
                break;

            case 603:
                PhoneSelector.getInstance().openReport("CO_BUG_REPORT");
                break;

            case 513:
                // showReport receives a null message, so the report opens with no data passed from
                // here.
                dispatcher.showReport("Qualification Report", (BaseMessage) null);
                break;
            case 540:
                HsnManager.getInstance(dispatcher).open("Add_HSN");
                break;
            case 568:
                ReleaseNotes.show();
                break;

            case 541:
                ContactReportMessage mobMes;
                mobMes = new ContactReportMessage();
                mobMes.setAction("GET_INVALID_MOB");
                mobMes.setModuleName("CORD");
                dispatcher.sendToServer(mobMes);
                break;

            case 542:
                dispatcher.showReport("HSN Rate Relation", (BaseMessage) null);
                break;

            case 547:
                ContactReportMessage gstConfigMsg;
                gstConfigMsg = new ContactReportMessage();
                gstConfigMsg.setAction("GET_GST_CONFIG_DETAILS");
                gstConfigMsg.setModuleName("CORD");
                dispatcher.sendToServer(gstConfigMsg);
                break;
            // Unlike the registration dialogs, this settings dialog is not set modal here. It is
            // enabled after it is shown.
            case 38:
                SettingsDialog vPg;
                vPg = new SettingsDialog(AppContext.getInstance());
                vPg.setLocation(UiHelper.centerLocation(vPg.getSize()));
                vPg.setVisible(true);
                vPg.setEnabled(true);

                break;

            case 566:
                int check;
                check = Dialogs.showConfirm(AppContext.getInstance().getMainFrame(),
                        "Are You Sure Want to Reload Server Configurations ", "Confirm");

                if (check == 0) {
                    ContactReportMessage refreshConfig;
                    refreshConfig = new ContactReportMessage();
                    // The current user name travels in the oldName field together with the reload
                    // action.
                    refreshConfig.setOldName(AppContext.getInstance().getUserName());
                    refreshConfig.setModuleName("CORD");
                    refreshConfig.setAction("RELOAD_PROPERTIES");
                    dispatcher.sendToServer(refreshConfig);
                }
                break;

            case 567:
                confirmAndSend("EWAY_BAL_REPORT", 0,
                        "Do you want to get E-WAY Balance Information.", null);
                break;

            case 589:
                PhoneSelector.getInstance().openReport("DEMO_COMP_REPORT");
                break;

            case 588:
                ReportRefresher.show(dispatcher);
                break;

            case 613:
                PhoneSelector.getInstance().openReport("BREAKIN_COMP_REPORT");
                break;

            case 556:
                PhoneSelector.getInstance().openReport("GET_APP_REG_NO");
                break;

            case 609:
                ContactReportMessage paymentGatewayMsg;
                paymentGatewayMsg = new ContactReportMessage();
                // This message, like those for 617, 619, 620, 638 and 751, sets only an action and
                // no module name.
                paymentGatewayMsg.setAction("GET_PAYMENT_GATEWAY");
                dispatcher.sendToServer(paymentGatewayMsg);
                break;

            case 617:
                int confirmed;
                confirmed = Dialogs.showConfirm(AppContext.getInstance().getMainFrame(),
                        "Do you want to get GSTN Report", "Information");

                if (confirmed == 0) {
                    ContactReportMessage gstnMsg;
                    gstnMsg = new ContactReportMessage();
                    gstnMsg.setAction("GET_GSTN_SEARCH");
                    dispatcher.sendToServer(gstnMsg);
                }
                break;

            case 619:
                ContactReportMessage studentReg;
                studentReg = new ContactReportMessage();
                studentReg.setAction("GET_STUDENT_REG");
                dispatcher.sendToServer(studentReg);
                break;

            case 620:
                ContactReportMessage interviewRep;
                interviewRep = new ContactReportMessage();
                interviewRep.setAction("GET_INTERVIEWS");
                dispatcher.sendToServer(interviewRep);
                break;

            case 638:
                ContactReportMessage jobRequireMsg;
                jobRequireMsg = new ContactReportMessage();
                jobRequireMsg.setAction("GET_JOB_REQUIRE_ALL");
                dispatcher.sendToServer(jobRequireMsg);
                break;

            case 649:
                PhoneSelector.getInstance().openReport("other_integration");
                break;

            case 683:
                SupportInfoRequest spuportreq;
                spuportreq = new SupportInfoRequest();
                spuportreq.setRequestType("CORD_Support_Info");
                // Sent through AppContext rather than the dispatcher, with forceRefresh set.
                spuportreq.setForceRefresh(true);
                AppContext.getInstance().sendRequest(spuportreq);

                break;

            case 370:
                dispatcher.showReport("Commission Master Report", (BaseMessage) null);
                break;

            case 751:
                ContactReportMessage whatsUMsg;
                whatsUMsg = new ContactReportMessage();
                whatsUMsg.setAction("GET_WA_USER");
                dispatcher.sendToServer(whatsUMsg);
                break;

            case 704:
                ContactReportMessage CallerContactUMsg;
                CallerContactUMsg = new ContactReportMessage();
                CallerContactUMsg.setAction("CALLER_CONTACT");
                CallerContactUMsg.setModuleName("CORD");
                dispatcher.sendToServer(CallerContactUMsg);
                break;

            case 711:
                ContactReportMessage CallServicessConfigMsg;
                CallServicessConfigMsg = new ContactReportMessage();
                CallServicessConfigMsg.setAction("GET_CALL_SERVICES_CONFIG_DETAILS");
                CallServicessConfigMsg.setModuleName("CORD");
                dispatcher.sendToServer(CallServicessConfigMsg);
                break;

            case 740:
                dispatcher.showReport("Tax Sections", (BaseMessage) null);
                break;

            case 734:
                ContactReportMessage taxCalenderMog;
                taxCalenderMog = new ContactReportMessage();
                taxCalenderMog.setAction("GET_TAX_CALENDAR");
                taxCalenderMog.setModuleName("CORD");
                dispatcher.sendToServer(taxCalenderMog);
                break;

            // The default label sits before cases 744 and 766, but a switch matches by value, so
            // those two still run their own branches.
            default:
                break;

            case 744:
                dispatcher.showReport("Class Finder Report", (BaseMessage) null);
                break;

            case 766:
                sendKeyMessage("GET_AUDITORS", 0);
                break;
        }
    }

    /**
     * Ignores every event: this menu acts only through handleMenuAction.
     */
    @Override
    public void onEvent(int menuType, String onClickValue, String nodeValue) {
    }

    /**
     * A blank question becomes "Do you want to continue?", and a blank section becomes "Sure!",
     * passed as showConfirm's third argument. Example: confirmAndSend("USER_INFO", 0, question,
     * null) shows that question with "Sure!" and, on 0, sends an AllocateRequest with action
     * USER_INFO and pointTo 0.
     */
    private void confirmAndSend(String key, int pointTo, String question, String section) {
        int result;
        String sector;
        String dyn;

        dyn = (!StringUtils.isBlank(question)) ? question : "Do you want to continue?";
        sector = (!StringUtils.isBlank(section)) ? section : "Sure!";

        result = Dialogs.showConfirm((Component) AppContext.getInstance().getMainFrame(), (Object) dyn, sector);

        if (result == 0) {
            sendKeyMessage(key, pointTo);
        }
    }

    private void sendKeyMessage(String key, int pointTo) {
        // A blank key shows "Invalid Key" and sends nothing. Every caller in this class passes a
        // non-blank literal, so this path is not reached from here.
        if (StringUtils.isBlank(key)) {
            Dialogs.showMessage(null, "Invalid Key");
            return;
        }

        AllocateRequest allocateRequest;

        // The key becomes the request's action, with pointTo copied as given and the module fixed
        // to "CORD".
        allocateRequest = new AllocateRequest();
        allocateRequest.setAction(key);
        allocateRequest.setPointTo(pointTo);
        allocateRequest.setModuleName("CORD");
        dispatcher.sendToServer(allocateRequest);
    }

}
