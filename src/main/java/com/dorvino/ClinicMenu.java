/*
 * Builds the clinic module's menu tree and dispatches menu selections by numeric menu id.
 * buildMenuNode assembles a root node with up to three child groups, chosen by the requested mode,
 * and hands each group's label array to the shared MenuNodeBuilder. handleMenuAction maps each id
 * to one of three things: a form or dialog, a report panel that is looked up by name and reused,
 * or a MedFitCertificateList request sent through the ClinicController held in owner. isSupported
 * reports which ids this handler accepts. Some ids depend on the clinic mode setting and others on
 * BodyPartCache being enabled, which is the same gate handleMenuAction applies to ids 492, 510 and
 * 511.
 */
package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ConfigDialog;
import com.as.client.asui.common.MenuNodeBuilder;
import com.as.client.asui.common.WindowPlacement;
import com.as.client.asui.commonUI.MedFitCertificateTopComponent;
import com.as.common.messages.MedFitCertificateList;
import com.as.interfaces.ModuleMenuHandler;
import com.as.interfaces.cellRenderer.MenuTreeNode;

import javax.swing.tree.DefaultTreeModel;

public final class ClinicMenu implements ModuleMenuHandler {
    /**
     * Shared instance, created lazily by getInstance; the constructor is public, so other
     * instances can still be made directly.
     */
    private static ClinicMenu instance;
    /**
     * Controller through which the request-sending menu cases pass their MedFitCertificateList
     * messages; it is fixed at construction.
     */
    final ClinicController owner;

    /**
     * Creates the instance on the first call and returns that same object on every later call;
     * there is no locking around the null check.
     */
    public static ClinicMenu getInstance() {
        if (instance == null) {
            instance = new ClinicMenu();
        }
        return instance;
    }

    /**
     * owner is taken from ClinicController.getInstance(); the two calls before it discard their
     * return values.
     */
    public ClinicMenu() {
        ClinicController.getInstance();
        AppContext.getInstance().getMainFrame();
        this.owner = ClinicController.getInstance();
    }

    /**
     * Mode i selects the groups. 0 builds all three (Data Input, Clinic Reports, Controls), each
     * with its builder flag false. 2 builds only Data Input, 3 only Clinic Reports and 1 only
     * Controls, each with its flag true. Any other value returns the root with no children.
     */
    public final MenuTreeNode buildMenuNode(String str, DefaultTreeModel defaultTreeModel, int i) {
        MenuTreeNode root = new MenuTreeNode("Clinic Module");
        root.setIconCode(5027L);
        root.setMenuId(5027);
        // Example: i = 2 gives z = true and a root holding only the Data Input group; i = 0 also
        // enters this block, but with z = false.
        if (i == 0 || i == 2) {
            boolean z = i == 2;
            MenuTreeNode dataInput = new MenuTreeNode("Data Input");
            dataInput.setIconCode(85L);
            String[] strArr = {"Appointments", "Diagnose", "New Patient", "Medicine Requirement", "Lab Test Result", "Medical Fitness Certificate"};
            // Each of the three groups is passed the same 5027 that the root uses as its own menu
            // id.
            MenuNodeBuilder.getInstance().addDataInputNodes(dataInput, strArr, z, 5027);
            root.add(dataInput);
        }
        if (i == 0 || i == 3) {
            boolean z2 = i == 3;
            MenuTreeNode reports = new MenuTreeNode("Clinic Reports");
            reports.setIconCode(85L);
            String[] strArr2 = {"Patient Register", "Appointment Register", "Diagnose Report", "New Body Part Report", "New Medicine Report", "New Diseases Report", "Medication Suggestion Report", "Doctors Timing Report", "Lab Test Report", "Child Birth Report", "Death Report", "Medical Fitness Certificate Report"};
            MenuNodeBuilder.getInstance().addReportNodes(reports, strArr2, z2, 5027);
            root.add(reports);
        }
        // Controls is added last, so with i = 0 the child order is Data Input, Clinic Reports,
        // Controls.
        if (i == 0 || i == 1) {
            boolean z3 = i == 1;
            MenuTreeNode controls = new MenuTreeNode("Controls");
            controls.setIconCode(85L);
            String[] strArr3 = {"Clinic Configuration", "Diseases", "Medicines", "Body Part", "Medication", "Lab Test Creation", "Supplier Info", "Widal Test Creation", "Department", "Symptoms", "IPD File"};
            MenuNodeBuilder.getInstance().addControlNodes(controls, strArr3, z3, 5027);
            root.add(controls);
        }
        return root;
    }

    /**
     * Dispatches on the node's menu id; ids without a case fall to default and do nothing. Report
     * cases first look for an existing top component by its report name and only create and type a
     * new one when none is found, so repeated selections reuse the same panel.
     */
    public final void handleMenuAction(MenuTreeNode node) {
        switch (node.getMenuId()) {
            case 483:
                AppointmentForm.open();
                return;
            case 484:
                DiagnoseForm.open();
                return;
            case 485: {
                // Unlike the other report cases, this one sets a response carrying the working
                // date as its from-date before calling open().
                AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Patient Register");
                if (component == null) {
                    component = new AsuiReportPanelTopComponent();
                    component.setReportType("Patient Register");
                }
                MedFitCertificateList request = new MedFitCertificateList();
                AppContext.getInstance();
                request.setFromDate(AppContext.getInstance().getWorkingDate());
                component.setResponse(request);
                component.open();
                component.requestActive();
                component.setVisible(true);
                return;
            }
            case 486:
                ReplaceBodyPartDialog dialog = ReplaceBodyPartDialog.getInstance();
                // Several ids reuse the shared ReplaceBodyPartDialog; only the mode string passed
                // to show differs, here APPT_REP.
                dialog.show("APPT_REP");
                return;
            case 487: {
                AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Diseases Report");
                if (component == null) {
                    component = new AsuiReportPanelTopComponent();
                    component.setReportType("Diseases Report");
                }
                component.open();
                component.setResponse(new MedFitCertificateList());
                component.requestActive();
                component.setVisible(true);
                return;
            }
            case 488: {
                AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Medicines Report");
                if (component == null) {
                    component = new AsuiReportPanelTopComponent();
                    component.setReportType("Medicines Report");
                }
                component.open();
                component.setResponse(new MedFitCertificateList());
                component.requestActive();
                component.setVisible(true);
                return;
            }
            case 489:
                // Requests appointment diagnoses for a single day: the from-date and to-date are
                // both the working date.
                MedFitCertificateList medFitCertificateList = new MedFitCertificateList();
                medFitCertificateList.setRequestType("APPOINTMENT_DIAGNOSE");
                medFitCertificateList.setModuleName("CLINIC");
                medFitCertificateList.setFromDate(AppContext.getInstance().getWorkingDate());
                medFitCertificateList.setToDate(AppContext.getInstance().getWorkingDate());
                this.owner.sendRequest(medFitCertificateList);
                return;
            case 490: {
                AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Body Part Report");
                if (component == null) {
                    component = new AsuiReportPanelTopComponent();
                    component.setReportType("Body Part Report");
                }
                component.open();
                component.requestActive();
                component.setVisible(true);
                return;
            }
            case 491:
                ReplaceBodyPartDialog dialog2 = ReplaceBodyPartDialog.getInstance();
                dialog2.show("DIAGNOSE_REPORT");
                return;
            case 492:
                // The filtered request is sent only while BodyPartCache is enabled; otherwise the
                // selection does nothing. isSupported applies the same gate to this id, and ids
                // 510 and 511 below follow the same pattern.
                BodyPartCache.getInstance();
                if (BodyPartCache.isEnabled()) {
                    MedFitCertificateList medFitCertificateList2 = new MedFitCertificateList();
                    medFitCertificateList2.setFiltered(true);
                    medFitCertificateList2.setRequestType("NEW_BODYPART_REP");
                    this.owner.sendRequest(medFitCertificateList2);
                    return;
                }
                return;
            case 493: {
                AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Doctors Report");
                if (component == null) {
                    component = new AsuiReportPanelTopComponent();
                    component.setReportType("Doctors Report");
                }
                component.open();
                component.requestActive();
                component.setResponse(new MedFitCertificateList());
                component.setVisible(true);
                return;
            }
            case 496:
                // Hands the work to ClinicTaskRunner as a MenuActionTask built around this
                // handler, rather than acting directly.
                ClinicTaskRunner.execute(new MenuActionTask(this));
                return;
            case 510:
                BodyPartCache.getInstance();
                if (BodyPartCache.isEnabled()) {
                    MedFitCertificateList medFitCertificateList3 = new MedFitCertificateList();
                    medFitCertificateList3.setFiltered(true);
                    medFitCertificateList3.setRequestType("NEW_MEDI_REP");
                    this.owner.sendRequest(medFitCertificateList3);
                    return;
                }
                return;
            case 511:
                BodyPartCache.getInstance();
                if (BodyPartCache.isEnabled()) {
                    MedFitCertificateList medFitCertificateList4 = new MedFitCertificateList();
                    medFitCertificateList4.setFiltered(true);
                    medFitCertificateList4.setRequestType("NEW_DISEASE_REP");
                    this.owner.sendRequest(medFitCertificateList4);
                    return;
                }
                return;
            case 564: {
                AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Supplier Info Report");
                if (component == null) {
                    component = new AsuiReportPanelTopComponent();
                    component.setReportType("Supplier Info Report");
                }
                component.open();
                component.requestActive();
                component.setVisible(true);
                return;
            }
            case 565:
                ReplaceBodyPartDialog dialog3 = ReplaceBodyPartDialog.getInstance();
                dialog3.show("SUGGESTION_REP");
                return;
            case 671:
                // Opens the patient dialog with a null argument.
                PatientDialog.show((String) null);
                return;
            case 675:
                MedFitCertificateList medFitCertificateList5 = new MedFitCertificateList();
                medFitCertificateList5.setRequestType("DOCTORS_TIMING");
                this.owner.sendRequest(medFitCertificateList5);
                return;
            case 678:
                ReplaceBodyPartDialog dialog4 = ReplaceBodyPartDialog.getInstance();
                dialog4.show("MED_REQ");
                return;
            case 679: {
                AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Lab Test Report");
                if (component == null) {
                    component = new AsuiReportPanelTopComponent();
                    component.setReportType("Lab Test Report");
                }
                component.open();
                component.requestActive();
                component.setVisible(true);
                return;
            }
            case 680:
                ReplaceBodyPartDialog replaceBodyPartDialog = ReplaceBodyPartDialog.getInstance();
                replaceBodyPartDialog.show("LAB_TEST_RESULT");
                return;
            case 682:
                ClinicSettingsForm.open();
                return;
            case 684: {
                AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Department Report");
                if (component == null) {
                    component = new AsuiReportPanelTopComponent();
                    component.setReportType("Department Report");
                }
                component.open();
                component.requestActive();
                component.setVisible(true);
                return;
            }
            case 685:
                ControlLauncher controlLauncher = ControlLauncher.getInstance();
                controlLauncher.open("Symptoms");
                return;
            case 705:
                ReplaceBodyPartDialog replaceBodyPartDialog2 = ReplaceBodyPartDialog.getInstance();
                replaceBodyPartDialog2.show("CHILD_BIRTH_REPORT");
                return;
            case 706:
                ReplaceBodyPartDialog replaceBodyPartDialog3 = ReplaceBodyPartDialog.getInstance();
                replaceBodyPartDialog3.show("DEATH_REPORT");
                return;
            case 708:
                // A new ConfigDialog is created on every selection and centered using its own size
                // before it is shown.
                ConfigDialog configDialog = new ConfigDialog(true);
                configDialog.setConfigType("IPDFileConfig");
                configDialog.setLocation(WindowPlacement.centerLocation(configDialog.getSize()));
                configDialog.setVisible(true);
                return;
            case 754:
                MedFitCertificateTopComponent findInstance = MedFitCertificateTopComponent.findInstance();
                // open() is called only when the certificate component is not already open;
                // activation and visibility run every time.
                if (!findInstance.isOpened()) {
                    findInstance.open();
                }
                findInstance.requestActive();
                findInstance.setVisible(true);
                return;
            case 755:
                MedFitCertificateList medFitCertificateList6 = new MedFitCertificateList();
                medFitCertificateList6.setRequestType("MED_FIT");
                this.owner.sendRequest(medFitCertificateList6);
                return;
            default:
                return;
        }
    }

    /**
     * Accepts events but takes no action on any of them.
     */
    public final void onEvent(int i, String str, String str2) {
    }

    /**
     * Returns true in three cases. First, when clinic mode is 1 and i is 483 to 486. Second, when
     * i is one of 487 to 491, 493, 496, 671, 675, 678 to 680, 682, 684, 685, 705, 706, 708, 754 or
     * 755, whatever the mode. Third, when BodyPartCache is enabled and i is 492, 510, 511, 564 or
     * 565. Example: 483 with clinic mode 2 gives false, even though handleMenuAction has a case
     * for it.
     */
    public final boolean isSupported(int i) {
        if ((AppContext.getInstance().getSettings().getClinicMode() != 1 || (i != 483 && i != 484 && i != 485 && i != 486)) && i != 487 && i != 488 && i != 489 && i != 490 && i != 491 && i != 705 && i != 706 && i != 675 && i != 493 && i != 678 && i != 671 && i != 682 && i != 708 && i != 679 && i != 680 && i != 684 && i != 754 && i != 755 && i != 685 && i != 496) {
            BodyPartCache.getInstance();
            // Reached only for ids not accepted above; these five ids are accepted only while the
            // cache is enabled.
            if (!BodyPartCache.isEnabled() || (i != 492 && i != 510 && i != 511 && i != 564 && i != 565)) {
                return false;
            }
        }
        return true;
    }
}
