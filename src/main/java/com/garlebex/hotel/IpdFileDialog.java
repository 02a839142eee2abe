/*
 * Shows one patient's IPD file as fifteen section buttons, each beside a print check box, with
 * select-all, continuous and print controls below. loadData is called twice per patient: a
 * BillingRecord is stored and triggers an IPD_FILE request, and the ClinicRequest reply then fills
 * entries and records, retitles the button panel and rebuilds tooltips. A section button finds its
 * entry through idOf and opens a note or examination dialog for the stored patient's file. Print
 * sends every entry whose type id maps to a selected box, then writes all box states through
 * SettingsUtil, where the next dialog's constructor reads them back.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.FormatUtils;
import com.as.client.asui.common.PersonNameUtils;
import com.as.client.asui.common.SessionData;
import com.as.common.BillingRecord;
import com.as.common.Message;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.IpdResponseMessage;
import com.as.common.messages.PatientDetails;
import com.as.common.utils.SettingsUtil;
import com.as.services.ExaminationDialog;
import com.as.services.NoteDialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * This dialog shows one patient's IPD file as sections. Each section has a button that opens its
 * note or examination dialog and a check box that selects it for printing.
 */
public class IpdFileDialog extends javax.swing.JDialog
{
    private AppContext manager;
    private HotelMessageHandler owner;
    private AmountUtils config;
    /**
     * Set by loadData when a BillingRecord is passed, and read by every button handler and the
     * print action.
     */
    BillingRecord patient;
    /**
     * Maps each entry's type id to the entry from the last ClinicRequest reply. It is replaced on
     * every loadData call.
     */
    Hashtable<Long, IpdResponseMessage> entries = null;
    /**
     * Records from the last ClinicRequest reply, passed to the examination dialogs and to the
     * print request.
     */
    Vector records = null;

    /**
     * Returns the id of the first check list item whose code equals the argument, or 0 when none
     * matches. Callers then look up key 0 in entries, which is also a type id that the tooltip and
     * print switches map to symptoms.
     */
    static long idOf(String string)
    {
        // The cast through raw ArrayList assumes the session list holds CheckListItem objects. The
        // list is searched on every call, with no cached result.
        ArrayList<CheckListItem> list = (ArrayList<CheckListItem>) (ArrayList) SessionData.getCheckListItems();
        // Scans the whole list on each call and returns on the first code match, so duplicate
        // codes resolve to the earliest item; an item with a null code before the match throws,
        // since getCode() is the receiver of equals.
        for (CheckListItem checkListItem : list)
        {
            if (checkListItem.getCode().equals(string))
            {
                // The long result is boxed to a Long at each entries.get call, so it matches the
                // Long keys loadData stores; for example an item with code GPE and id 7 makes the
                // general physical handler read key 7.
                return checkListItem.getId();
            }
        }
        // An empty session list ends here as well.
        return 0;
    }

    /**
     * The key is "IpdFileDialog_" plus the check box text, followed by the box's index in
     * buttonPanel for the section boxes, and must stay the same as in saveCheckStates. Changing a
     * box's text loses its stored state, and boxes in mainPanel with equal text share one stored
     * value.
     */
    private static boolean isPreferenceSet(String string)
    {
        SettingsUtil settings = SettingsUtil.getInstance();
        return settings.getBoolean("IpdFileDialog_" + string);
    }

    public IpdFileDialog(HotelMessageHandler aparent)
    {
        // A JDialog given only an owner frame is modeless, so the main window stays usable while
        // this dialog is open.
        super(AppContext.getInstance().getMainFrame());
        owner = aparent;
        manager = AppContext.getInstance();
        config = manager.getAmountUtils();
        // Set here because the field starts null, and updateTooltips, printing and every button
        // handler read it without a null check.
        entries = new Hashtable<Long, IpdResponseMessage>();
        // initComponents must run first because it creates buttonPanel, mainPanel and the check
        // boxes read below.
        initComponents();

        // Restore the check box states stored by saveCheckStates().
        for (Component component : buttonPanel.getComponents())
        {
            // initComponents sets no text on the section boxes, so their keys differ only by this
            // index; for example symptomsCheckBox is child 28, so its key ends in 28. Moving a box
            // to another place in buttonPanel's child order makes it read another box's stored
            // state.
            if (component instanceof JCheckBox)
            {
                ((JCheckBox) component).setSelected(isPreferenceSet(((JCheckBox) component).getText() + buttonPanel.getComponentZOrder(component)));
            }
        }

        // mainPanel holds selectAllCheckBox and continuousCheckBox. setSelected fires no
        // ActionEvent, so restoring selectAllCheckBox does not toggle the section boxes.
        for (Component component : mainPanel.getComponents())
        {
            // These keys carry the localized bundle text with no index, so running under another
            // locale reads, and later writes, a different stored value.
            if (component instanceof JCheckBox)
            {
                ((JCheckBox) component).setSelected(isPreferenceSet(((JCheckBox) component).getText()));
            }
        }
    }

    /**
     * A null message or one of any other type still clears entries but leaves patient, records,
     * tooltips and the border title as they were, so tooltips can then describe entries the
     * buttons no longer find.
     */
    public final void loadData(Message amsg)
    {
        // Cleared on every call, including the BillingRecord call. Between sending the request and
        // receiving the reply, the buttons see no entries.
        entries = new Hashtable<Long, IpdResponseMessage>();

        // loadData runs in two phases. A BillingRecord stores the patient and asks for the IPD
        // file. The later ClinicRequest reply fills entries, records and the border title. Any
        // other message type is ignored.
        if (amsg instanceof BillingRecord)
        {
            // Every button handler and the print action read patient, so a BillingRecord must have
            // been loaded before any button is pressed.
            patient = (BillingRecord) amsg;
            // A new request per call, carrying the file id and patient id of the record just
            // stored.
            ClinicRequest request = new ClinicRequest();
            request.setAction("IPD_FILE");
            request.setFileId(patient.getFileId());
            request.setPatientKey(patient.getPatientId());
            // Tagged with the HOTEL module; the print request further down is tagged CLINIC.
            request.setModuleName("HOTEL");
            AppContext manager = AppContext.getInstance();
            manager.sendRequest(request);
            return;
        }
        if (amsg instanceof ClinicRequest)
        {
            // The reply arrives as a ClinicRequest, the same class that carried the IPD_FILE
            // request out.
            ClinicRequest req = (ClinicRequest) amsg;
            AppContext.getInstance();
            PersonNameUtils.getInstance();
            // Replaces the generic bundle title set in initComponents with the admission date and
            // time.
            buttonPanel.setBorder(AppContext.createTitledBorder("IPD File [ "
                    + PersonNameUtils.formatDateTime(req.getAdmissionDate(), null) + " ]"));
            // Replaced, not merged; a reply with null records hands null to the examination
            // dialogs and to the print request.
            records = req.getRecords();
            // The reply's entries are read as IpdResponseMessage objects. Any other element type
            // fails the cast.
            for (IpdResponseMessage msg : (Vector<IpdResponseMessage>) (Vector) ((ClinicRequest) amsg).getEntries())
            {
                // The type id becomes the key by passing it through its string form, for example
                // typeId 7 becomes "7" and then 7L. If two entries share a type id, the later one
                // replaces the earlier one.
                entries.put(AmountUtils.parseNumber(msg.getTypeId() + "").longValue(), msg);
            }
            updateTooltips();
            // The border title and tooltips have changed, so the dialog is re-packed to fit the
            // new title.
            pack();

        }
    }

    /**
     * Maps type ids to buttons in the panel's top-to-bottom order: 0 and 1 to symptomsButton, 2
     * presentIllnessButton, 3 pastHistoryButton, 4 familyHistoryButton, 5 personalSocioButton, 6
     * mohHistoryButton, 7 generalPhysicalButton, 8 asthaButton, 9 dashvidhaButton, 10
     * sampraptiButton, 11 localExaminationButton, 12 testSuggestedButton, 13 diagnoseButton, 14
     * treatmentButton, 15 dietChartButton.
     */
    private void updateTooltips()
    {
        // All tooltips are cleared first, so sections without an entry show none. This also drops
        // the bundle tooltips set on personalSocioButton and familyHistoryButton in
        // initComponents.
        symptomsButton.setToolTipText("");
        presentIllnessButton.setToolTipText("");
        pastHistoryButton.setToolTipText("");
        familyHistoryButton.setToolTipText("");
        personalSocioButton.setToolTipText("");
        mohHistoryButton.setToolTipText("");
        generalPhysicalButton.setToolTipText("");
        asthaButton.setToolTipText("");
        dashvidhaButton.setToolTipText("");
        sampraptiButton.setToolTipText("");
        localExaminationButton.setToolTipText("");
        testSuggestedButton.setToolTipText("");
        diagnoseButton.setToolTipText("");
        treatmentButton.setToolTipText("");
        dietChartButton.setToolTipText("");

        // entries is a Hashtable, so iteration order is unspecified. If both type 0 and type 1 are
        // present, either one can end up as the symptoms tooltip. Keys outside 0..15 are ignored.
        for (Map.Entry<Long, IpdResponseMessage> e : entries.entrySet())
        {
            // The key goes back through a string to an int, for example 12L becomes "12" and then
            // 12.
            switch (AmountUtils.parseNumber("" + e.getKey()).intValue())
            {
                // The tooltip is the entry's whole text; an entry with null text sets a null
                // tooltip, which Swing treats as no tooltip at all.
                case 0:
                case 1:
                    symptomsButton.setToolTipText(e.getValue().getText());
                    break;

                case 2:
                    presentIllnessButton.setToolTipText(e.getValue().getText());
                    break;
                case 3:
                    pastHistoryButton.setToolTipText(e.getValue().getText());
                    break;
                case 4:
                    familyHistoryButton.setToolTipText(e.getValue().getText());
                    break;
                case 5:
                    personalSocioButton.setToolTipText(e.getValue().getText());
                    break;
                case 6:
                    mohHistoryButton.setToolTipText(e.getValue().getText());
                    break;
                case 7:
                    generalPhysicalButton.setToolTipText(e.getValue().getText());
                    break;
                case 8:
                    asthaButton.setToolTipText(e.getValue().getText());
                    break;
                case 9:
                    dashvidhaButton.setToolTipText(e.getValue().getText());
                    break;
                case 10:
                    sampraptiButton.setToolTipText(e.getValue().getText());
                    break;
                case 11:
                    localExaminationButton.setToolTipText(e.getValue().getText());
                    break;
                case 12:
                    testSuggestedButton.setToolTipText(e.getValue().getText());
                    break;
                case 13:
                    diagnoseButton.setToolTipText(e.getValue().getText());
                    break;
                case 14:
                    treatmentButton.setToolTipText(e.getValue().getText());
                    break;
                case 15:
                    dietChartButton.setToolTipText(e.getValue().getText());
                    break;

            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Every component is built before any is configured, since the listeners and layout groups
        // below refer to all of them.
        mainPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        symptomsButton = new javax.swing.JButton();
        presentIllnessButton = new javax.swing.JButton();
        personalSocioButton = new javax.swing.JButton();
        pastHistoryButton = new javax.swing.JButton();
        mohHistoryButton = new javax.swing.JButton();
        generalPhysicalButton = new javax.swing.JButton();
        asthaButton = new javax.swing.JButton();
        dashvidhaButton = new javax.swing.JButton();
        sampraptiButton = new javax.swing.JButton();
        familyHistoryButton = new javax.swing.JButton();
        localExaminationButton = new javax.swing.JButton();
        diagnoseButton = new javax.swing.JButton();
        treatmentButton = new javax.swing.JButton();
        testSuggestedButton = new javax.swing.JButton();
        dietChartButton = new javax.swing.JButton();
        presentIllnessCheckBox = new javax.swing.JCheckBox();
        treatmentCheckBox = new javax.swing.JCheckBox();
        symptomsCheckBox = new javax.swing.JCheckBox();
        familyHistoryCheckBox = new javax.swing.JCheckBox();
        pastHistoryCheckBox = new javax.swing.JCheckBox();
        personalSocioCheckBox = new javax.swing.JCheckBox();
        localExaminationCheckBox = new javax.swing.JCheckBox();
        generalPhysicalCheckBox = new javax.swing.JCheckBox();
        testSuggestedCheckBox = new javax.swing.JCheckBox();
        asthaCheckBox = new javax.swing.JCheckBox();
        mohHistoryCheckBox = new javax.swing.JCheckBox();
        dvpCheckBox = new javax.swing.JCheckBox();
        sampraptiCheckBox = new javax.swing.JCheckBox();
        diagnoseCheckBox = new javax.swing.JCheckBox();
        dietChartCheckBox = new javax.swing.JCheckBox();
        printButton = new javax.swing.JButton();
        selectAllCheckBox = new javax.swing.JCheckBox();
        continuousCheckBox = new javax.swing.JCheckBox();

        // Closing disposes the dialog, and check box states are not saved on close.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        mainPanel.setBackground(new java.awt.Color(255, 204, 204));

        // buttonPanel gets a background of its own, distinct from mainPanel's, behind the section
        // buttons and boxes.
        buttonPanel.setBackground(new java.awt.Color(255, 255, 204));
        // The reply later swaps in a border built from the title string alone, so this bold
        // 13-point font and this title color are not passed on to it.
        buttonPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 13), new java.awt.Color(0, 51, 51))); // NOI18N
        // mainPanel's layout gives buttonPanel a preferred width of 346 and a fixed height of 572,
        // so this 330 by 270 size does not decide its size there.
        buttonPanel.setPreferredSize(new java.awt.Dimension(330, 270));

        // Mnemonics.setLocalizedText sets the button text from the bundle and takes a mnemonic
        // from it where the text marks one.
        org.openide.awt.Mnemonics.setLocalizedText(symptomsButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnSymptoms.text")); // NOI18N
        // Each section button prefers 250 by 25; in the horizontal layout all fifteen get the
        // width of the widest.
        symptomsButton.setPreferredSize(new java.awt.Dimension(250, 25));
        // Each button's listener only forwards to its own handler method, which reads patient and
        // entries at press time, not at setup.
        symptomsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                symptomsButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(presentIllnessButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnHPresent.text")); // NOI18N
        presentIllnessButton.setPreferredSize(new java.awt.Dimension(250, 25));
        presentIllnessButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                presentIllnessButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(personalSocioButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnPersSocio.text")); // NOI18N
        personalSocioButton.setToolTipText(org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnPersSocio.toolTipText")); // NOI18N
        personalSocioButton.setPreferredSize(new java.awt.Dimension(250, 25));
        personalSocioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                personalSocioButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(pastHistoryButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnHPast.text")); // NOI18N
        pastHistoryButton.setPreferredSize(new java.awt.Dimension(250, 25));
        pastHistoryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pastHistoryButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(mohHistoryButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnMOHistort.text")); // NOI18N
        mohHistoryButton.setActionCommand(org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnMOHistort.actionCommand")); // NOI18N
        mohHistoryButton.setPreferredSize(new java.awt.Dimension(250, 25));
        mohHistoryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mohHistoryButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(generalPhysicalButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnGeneralPhy.text")); // NOI18N
        generalPhysicalButton.setPreferredSize(new java.awt.Dimension(250, 25));
        generalPhysicalButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generalPhysicalButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(asthaButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnAstha.text")); // NOI18N
        asthaButton.setPreferredSize(new java.awt.Dimension(250, 25));
        asthaButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                asthaButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(dashvidhaButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnDashvidha.text")); // NOI18N
        dashvidhaButton.setPreferredSize(new java.awt.Dimension(250, 25));
        dashvidhaButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dashvidhaButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(sampraptiButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnSamprapti.text")); // NOI18N
        sampraptiButton.setPreferredSize(new java.awt.Dimension(250, 25));
        sampraptiButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sampraptiButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(familyHistoryButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnFamilyHistory.text")); // NOI18N
        familyHistoryButton.setToolTipText(org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnFamilyHistory.toolTipText")); // NOI18N
        familyHistoryButton.setPreferredSize(new java.awt.Dimension(250, 25));
        familyHistoryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                familyHistoryButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(localExaminationButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnLocalExamination.text")); // NOI18N
        localExaminationButton.setPreferredSize(new java.awt.Dimension(250, 25));
        localExaminationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                localExaminationButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(diagnoseButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnDiagnose.text")); // NOI18N
        diagnoseButton.setPreferredSize(new java.awt.Dimension(250, 25));
        diagnoseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                diagnoseButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(treatmentButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnTreatment.text")); // NOI18N
        treatmentButton.setPreferredSize(new java.awt.Dimension(250, 25));
        treatmentButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                treatmentButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(testSuggestedButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnTestSuggested.text")); // NOI18N
        testSuggestedButton.setPreferredSize(new java.awt.Dimension(250, 25));
        testSuggestedButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                testSuggestedButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(dietChartButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnDietChart.text")); // NOI18N
        dietChartButton.setPreferredSize(new java.awt.Dimension(250, 25));
        dietChartButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dietChartButtonActionPerformed(evt);
            }

        });

        // Adding a component to a GroupLayout group also adds it to buttonPanel, so the horizontal
        // group's order sets the child order: the fifteen buttons take indices 0 to 14, then the
        // boxes from treatmentCheckBox at 15 down to pastHistoryCheckBox at 29. Those indices are
        // part of the stored preference keys, so reordering these lines moves saved states between
        // boxes.
        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // The button column is a non-resizable parallel group whose members may grow, so each
        // button takes the column's width; an 18-pixel gap then leads to the left-aligned box
        // column, and the trailing gap, at least 29, can grow.
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(asthaButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(generalPhysicalButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mohHistoryButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(diagnoseButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dietChartButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(treatmentButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dashvidhaButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(sampraptiButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(localExaminationButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(personalSocioButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(familyHistoryButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(presentIllnessButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pastHistoryButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(symptomsButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(testSuggestedButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(treatmentCheckBox)
                    .addComponent(familyHistoryCheckBox)
                    .addComponent(personalSocioCheckBox)
                    .addComponent(localExaminationCheckBox)
                    .addComponent(generalPhysicalCheckBox)
                    .addComponent(testSuggestedCheckBox)
                    .addComponent(asthaCheckBox)
                    .addComponent(mohHistoryCheckBox)
                    .addComponent(dvpCheckBox)
                    .addComponent(diagnoseCheckBox)
                    .addComponent(sampraptiCheckBox)
                    .addComponent(dietChartCheckBox)
                    .addComponent(presentIllnessCheckBox)
                    .addComponent(symptomsCheckBox)
                    .addComponent(pastHistoryCheckBox))
                .addContainerGap(29, Short.MAX_VALUE))
        );
        // Rows run top to bottom in the type id order that updateTooltips and printing use:
        // symptomsButton for 0 and 1, presentIllnessButton for 2, and so on down to
        // dietChartButton for 15. symptomsCheckBox is top-aligned with a group holding the first
        // two buttons, where a gap of up to 20 pushes symptomsButton down; every later row aligns
        // its button and box on a baseline.
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(buttonPanelLayout.createSequentialGroup()
                        .addGap(0, 20, Short.MAX_VALUE)
                        .addComponent(symptomsButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(presentIllnessButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(presentIllnessCheckBox))
                        .addGap(6, 6, 6))
                    .addGroup(buttonPanelLayout.createSequentialGroup()
                        .addComponent(symptomsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(pastHistoryButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pastHistoryCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(familyHistoryCheckBox)
                    .addComponent(familyHistoryButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(personalSocioButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(personalSocioCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(mohHistoryButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mohHistoryCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(generalPhysicalButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(generalPhysicalCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(asthaButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(asthaCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dashvidhaButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dvpCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sampraptiButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sampraptiCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(localExaminationButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(localExaminationCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(testSuggestedButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(testSuggestedCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(diagnoseButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(diagnoseCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(treatmentButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(treatmentCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dietChartButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dietChartCheckBox))
                .addContainerGap())
        );

        // Bold 14-point; mainPanel's layout fixes its width at 165.
        printButton.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(printButton, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnPrint.text")); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        // selectAllCheckBox lives in mainPanel, so its stored key has no index, and it is not
        // among the boxes its own handler sets.
        org.openide.awt.Mnemonics.setLocalizedText(selectAllCheckBox, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.chkSelectAll.text")); // NOI18N
        selectAllCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectAllCheckBoxActionPerformed(evt);
            }
        });

        // Its state travels with the print request and is stored under its text, like
        // selectAllCheckBox.
        org.openide.awt.Mnemonics.setLocalizedText(continuousCheckBox, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.chkContinous.text")); // NOI18N
        continuousCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                continuousCheckBoxActionPerformed(evt);
            }

        });

        // Adding buttonPanel, continuousCheckBox, printButton and selectAllCheckBox here makes
        // them mainPanel's children, which the constructor and saveCheckStates scan for boxes. The
        // bottom row lets continuousCheckBox stretch, keeps printButton at 165 wide and leaves 33
        // pixels after selectAllCheckBox.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(continuousCheckBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 165, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(selectAllCheckBox)
                        .addGap(33, 33, 33))))
        );
        // buttonPanel is held at exactly 572 high; printButton and selectAllCheckBox share a
        // baseline, and the gap at the bottom prefers 12 but may shrink to nothing.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 572, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(printButton)
                        .addComponent(selectAllCheckBox))
                    .addComponent(continuousCheckBox))
                .addGap(0, 12, Short.MAX_VALUE))
        );

        // mainPanel fills the content pane's width but keeps its preferred height, which pack then
        // uses for the dialog's height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // pack has to follow the layout setup, since it sizes the dialog from the preferred sizes
        // that setup defines.
        pack();
    }
// </editor-fold>//GEN-END:initComponents

    final void saveCheckStates()
    {
        // This writes every check box in both panels, including selectAllCheckBox and
        // continuousCheckBox, under the same key scheme that the constructor reads.
        for (Component component : buttonPanel.getComponents())
        {
            // The index is read at save time, so it matches the one the constructor reads only
            // while buttonPanel's child order stays the same; for example pastHistoryCheckBox,
            // child 29, is stored under the prefix, its text and 29.
            if (component instanceof JCheckBox)
            {
                SettingsUtil.getInstance().putBoolean("IpdFileDialog_" + ((JCheckBox) component).getText() + buttonPanel.getComponentZOrder(component), ((JCheckBox) component).isSelected());
            }
        }
        for (Component component : mainPanel.getComponents())
        {
            if (component instanceof JCheckBox)
            {
                // For the two mainPanel boxes the localized text alone tells the keys apart.
                SettingsUtil.getInstance().putBoolean("IpdFileDialog_" + ((JCheckBox) component).getText(), ((JCheckBox) component).isSelected());
            }
        }
    }

    private void symptomsButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The entry is found through the check list id for "SYMPTOMS", while tooltips and printing
        // use the fixed type ids 0 and 1. Both only refer to the same entry when that check list
        // id equals one of them. The same holds for every section handler below.
        IpdResponseMessage entry = entries.get(idOf("SYMPTOMS"));
        // A dialog is asked of the handler singleton's factory on every press.
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setTitle("Symptom : www.medsuite.example");
        dialog.setHeading("Symptoms");
        dialog.setLabel("Symptoms");
        dialog.setCategory("SYMPTOMS");
        dialog.setFileId(patient.getFileId());
        // When the section has no entry yet, the dialog gets entry id 0 and empty text.
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        // NoteDialog sections start from the stored text, or from an empty string when there is no
        // entry.
        dialog.setText(entry == null ? "" : entry.getText());
        // All setters run before setVisible; if NoteDialog is modal, this handler waits here until
        // the dialog closes.
        dialog.setVisible(true);
    }

    private void presentIllnessButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Looks up by the PRESENT_ILLNESS code, while this section's tooltip and print box follow
        // type id 2.
        IpdResponseMessage entry = entries.get(idOf("PRESENT_ILLNESS"));
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setCategory("PRESENT_ILLNESS");
        dialog.setFileId(patient.getFileId());
        dialog.setTitle("History of Present Illness : www.medsuite.example");
        dialog.setHeading("History of Present Illness");
        dialog.setLabel("History of Present Illness");
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setText(entry == null ? "" : entry.getText());
        dialog.setVisible(true);
    }

    private void personalSocioButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Looks up by PSHISTORY, against type id 5 for tooltip and printing. Unlike the other note
        // sections no label is set, so the dialog shows whatever label it starts with.
        IpdResponseMessage entry = entries.get(idOf("PSHISTORY"));
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setTitle("Personal & Socio - economic history : www.medsuite.example");
        dialog.setHeading("Personal & Socio - economic history");
        dialog.setCategory("PSHISTORY");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setText(entry == null ? "" : entry.getText());
        dialog.setVisible(true);
    }

    private void pastHistoryButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // PAST_ILLNESS code here; type id 3 drives this section's tooltip and printing.
        IpdResponseMessage entry = entries.get(idOf("PAST_ILLNESS"));
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setCategory("PAST_ILLNESS");
        dialog.setFileId(patient.getFileId());
        dialog.setTitle("History of Past Illness : www.medsuite.example");
        dialog.setHeading("History of Past Illness");
        dialog.setLabel("History of Past Illness");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setText(entry == null ? "" : entry.getText());
        dialog.setVisible(true);
    }

    private void mohHistoryButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // MOH code here; type id 6 drives the tooltip and printing of this section.
        IpdResponseMessage entry = entries.get(idOf("MOH"));
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setCategory("MOH");
        dialog.setFileId(patient.getFileId());
        dialog.setTitle("Mensuration & Obstetric History : www.medsuite.example");
        dialog.setHeading("Mensuration & Obstetric History");
        dialog.setLabel("Mensuration & Obstetric History");
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setText(entry == null ? "" : entry.getText());
        dialog.setVisible(true);
    }

    private void generalPhysicalButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // GPE code here, with type id 7 for tooltip and printing; the same code also picks the
        // examination dialog kind from the factory.
        IpdResponseMessage entry = entries.get(idOf("GPE"));
        // Examination sections get the shared records from the last reply instead of the entry
        // text.
        ExaminationDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createExaminationDialog("GPE");
        dialog.setCategory("GPE");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        // Only the entry id travels from the entry; its text is not passed to examination dialogs.
        dialog.setRecords(records);
        dialog.setTitle("General Physical Examination : www.medsuite.example");
        dialog.setHeading("General Physical Examination");
        dialog.setVisible(true);
    }

    private void asthaButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // AVP code, type id 8 and asthaCheckBox belong together for this section.
        IpdResponseMessage entry = entries.get(idOf("AVP"));
        ExaminationDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createExaminationDialog("AVP");
        dialog.setCategory("AVP");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setRecords(records);
        dialog.setTitle("Astha Vidh Parikha Dialog : www.medsuite.example");
        dialog.setHeading("Astha Vidh Parikha");
        dialog.setVisible(true);
    }

    private void dashvidhaButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // DVP code here; type id 9 and dvpCheckBox cover tooltip and printing for this button.
        IpdResponseMessage entry = entries.get(idOf("DVP"));
        ExaminationDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createExaminationDialog("DVP");
        dialog.setCategory("DVP");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setRecords(records);
        dialog.setTitle("DashViDha Pariksha Dialog : www.medsuite.example");
        dialog.setHeading("DashViDha Pariksha");
        dialog.setVisible(true);
    }

    private void sampraptiButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // SAMPRAPTI_G code here; type id 10 covers tooltip and printing.
        IpdResponseMessage entry = entries.get(idOf("SAMPRAPTI_G"));
        ExaminationDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createExaminationDialog("SAMPRAPTI_G");
        dialog.setCategory("SAMPRAPTI_G");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setRecords(records);
        dialog.setTitle("Samprapti Ghatak Dialog : www.medsuite.example");
        dialog.setHeading("Samprapti Ghatak");
        dialog.setVisible(true);
    }

    private void familyHistoryButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // FAMILY_HISTORY code here, paired with type id 4 for tooltip and printing.
        IpdResponseMessage entry = entries.get(idOf("FAMILY_HISTORY"));
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setCategory("FAMILY_HISTORY");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setText(entry == null ? "" : entry.getText());
        dialog.setTitle("Family History : www.medsuite.example");
        dialog.setHeading("Family History");
        dialog.setLabel("Family History");
        dialog.setVisible(true);
    }

    private void localExaminationButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // LOCAL_EXAM code, paired with type id 11.
        IpdResponseMessage entry = entries.get(idOf("LOCAL_EXAM"));
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setCategory("LOCAL_EXAM");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setText(entry == null ? "" : entry.getText());
        dialog.setTitle("Systemic & Local Examination : www.medsuite.example");
        dialog.setHeading("Systemic & Local Examination");
        dialog.setLabel("Systemic & Local Examination");
        dialog.setVisible(true);
    }

    private void diagnoseButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // DIAGNOSE code, paired with type id 13.
        IpdResponseMessage entry = entries.get(idOf("DIAGNOSE"));
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setCategory("DIAGNOSE");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setText(entry == null ? "" : entry.getText());
        dialog.setTitle("Diagnose : www.medsuite.example");
        dialog.setHeading("Diagnose");
        dialog.setLabel("Diagnose");
        dialog.setVisible(true);
    }

    private void treatmentButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // TREATMENT code, paired with type id 14.
        IpdResponseMessage entry = entries.get(idOf("TREATMENT"));
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setCategory("TREATMENT");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setText(entry == null ? "" : entry.getText());
        dialog.setTitle("Treatment : www.medsuite.example");
        dialog.setHeading("Treatment");
        dialog.setLabel("Treatment");
        dialog.setVisible(true);
    }

    private void testSuggestedButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // TEST_S code, paired with type id 12, which sits between local examination and diagnose.
        IpdResponseMessage entry = entries.get(idOf("TEST_S"));
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setCategory("TEST_S");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setText(entry == null ? "" : entry.getText());
        dialog.setTitle("Test Suggestion : www.medsuite.example");
        dialog.setHeading("Test Suggestion");
        dialog.setLabel("Test Suggestion");
        dialog.setVisible(true);
    }

    private void dietChartButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // DIET_CHART code, paired with type id 15, the last id updateTooltips and printing know.
        IpdResponseMessage entry = entries.get(idOf("DIET_CHART"));
        NoteDialog dialog = HotelMessageHandler.getInstance().getDialogFactory().createNoteDialog();
        dialog.setCategory("DIET_CHART");
        dialog.setFileId(patient.getFileId());
        dialog.setEntryId(entry == null ? 0L : entry.getId());
        dialog.setText(entry == null ? "" : entry.getText());
        dialog.setTitle("Diet Chart : www.medsuite.example");
        dialog.setHeading("Diet Chart");
        dialog.setLabel("Diet Chart");
        dialog.setVisible(true);
    }

    private void printButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Collect the entries whose check box is selected.
        Vector<IpdResponseMessage> messages = new Vector<IpdResponseMessage>();
        // Type ids map to check boxes as in updateTooltips: 0 and 1 to symptoms, then 2..15 to the
        // sections in button order. Messages are added in the Hashtable's iteration order, not in
        // section order, and ids outside 0..15 are never printed.
        for (Map.Entry<Long, IpdResponseMessage> e : entries.entrySet())
        {
            switch (AmountUtils.parseNumber("" + e.getKey()).intValue())
            {
                // Types 0 and 1 share the symptoms box, so when both are present and the box is
                // selected, both entries are printed, unlike the tooltip where only one shows.
                case 0:
                case 1:
                    if (symptomsCheckBox.isSelected())
                    {
                        // Sections without an entry are never printed, even when their check box
                        // is selected.
                        messages.add(e.getValue());
                    }
                    break;
                // Each case tests the box in the same row as that type id's button; for example
                // type 9 tests dvpCheckBox, which sits beside dashvidhaButton.
                case 2:
                    if (presentIllnessCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 3:
                    if (pastHistoryCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 4:
                    if (familyHistoryCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 5:
                    if (personalSocioCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 6:
                    if (mohHistoryCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 7:
                    if (generalPhysicalCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 8:
                    if (asthaCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 9:
                    if (dvpCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 10:
                    if (sampraptiCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 11:
                    if (localExaminationCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 12:
                    if (testSuggestedCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 13:
                    if (diagnoseCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 14:
                    if (treatmentCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
                case 15:
                    if (dietChartCheckBox.isSelected())
                    {
                        messages.add(e.getValue());
                    }
                    break;
            }
        }
        // When no selected section has an entry, no print request is sent.
        if (!messages.isEmpty())
        {
            ClinicRequest request = new ClinicRequest();
            // Built only when at least one entry is selected; none of the patient lookups below
            // run otherwise.
            request.setModuleName("CLINIC");
            PersonNameUtils.getInstance();
            // The heading has the form "<admission date>     Patient- <name>{ <old name> }", with
            // five spaces after the date.
            request.setHeading(PersonNameUtils.formatDate(patient.getAdmissionDate(), null) + "     Patient- "
                    + patient.getPatientName() + "{ " + patient.getOldName() + " }");
            // The patient must already be in the client patient cache. Only the date of birth and
            // gender are read from it.
            PatientDetails details = (PatientDetails) ClientCache.getInstance().getPatientCache()
                    .get(Long.valueOf(patient.getPatientId()));
            // The patient id goes into the request unchanged, while the cache lookup above boxes
            // it as a Long key.
            request.setPatientId(patient.getPatientId());
            // The age is the number of full years passed: the calendar year difference, less one
            // when this year's birthday has not yet come.
            Date today = new Date();
            // If the cache has no such patient, details is null and this line throws, so nothing
            // is sent and saveCheckStates is skipped.
            Date born = details.getDateOfBirth();
            // getYear counts from 1900 and getMonth from 0 for both dates, so those offsets
            // cancel; for example a birthday later this month than today's day takes one off the
            // year difference.
            int age = today.getYear() - born.getYear();
            if (today.getMonth() < born.getMonth()
                    || (today.getMonth() == born.getMonth() && today.getDate() < born.getDate()))
            {
                age--;
            }
            request.setAge(age);
            // Gender is passed as the cached value, with no formatting.
            request.setGender(details.getGender());
            // Patient data travels in general purpose request fields: the name in userName, the
            // old name in messageId, the admission date in failMessage, the discharge date in
            // oldName and the discharge time in flagMessage.
            request.setUserName(patient.getPatientName());
            request.setMessageId(patient.getOldName());
            PersonNameUtils.getInstance();
            // The admission date goes through formatDate here, though the border title shows it
            // with formatDateTime.
            request.setFailMessage(PersonNameUtils.formatDate(patient.getAdmissionDate(), null));
            // The discharge date is sent twice in separate forms: the long date form here and the
            // time alone in flagMessage.
            request.setOldName(PersonNameUtils.getInstance().formatLongDate(patient.getDischargeDate(), null));
            PersonNameUtils.getInstance();
            request.setFlagMessage(PersonNameUtils.formatTime(patient.getDischargeDate(), null));
            // The ward is copied from the billing record as it is.
            request.setWard(patient.getWard());
            // The amount goes out as a formatted string rather than as a number.
            request.setAmount(FormatUtils.format(patient.getAmount()));
            request.setAction("PRINT_IPD_PATIENT_FILE");
            // The continuous flag is read only here, when printing.
            request.setContinuous(continuousCheckBox.isSelected());
            // These are the reply's own entry objects, added without copying.
            request.setEntries(messages);
            // records is sent as received in the last ClinicRequest reply, and is null until a
            // reply arrives.
            request.setRecords(records);
            // Sent on the channel AppContext returns for 5027, not through sendRequest like the
            // IPD_FILE request.
            AppContext.getInstance().getChannel(5027).send(request);
        }
        // States are saved whether or not anything was sent. Within this class, this is the only
        // place they are saved; closing the dialog does not save them.
        saveCheckStates();
    }

    /**
     * Only the fifteen section boxes follow select-all; continuousCheckBox is left alone. Clearing
     * select-all clears every section box, including ones ticked by hand, and this class stores
     * the change only at the next print.
     */
    private void selectAllCheckBoxActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Each section box is set to the state of selectAllCheckBox.
        boolean selected = selectAllCheckBox.isSelected();
        asthaCheckBox.setSelected(selected);
        dvpCheckBox.setSelected(selected);
        diagnoseCheckBox.setSelected(selected);
        dietChartCheckBox.setSelected(selected);
        familyHistoryCheckBox.setSelected(selected);
        pastHistoryCheckBox.setSelected(selected);
        localExaminationCheckBox.setSelected(selected);
        mohHistoryCheckBox.setSelected(selected);
        generalPhysicalCheckBox.setSelected(selected);
        sampraptiCheckBox.setSelected(selected);
        personalSocioCheckBox.setSelected(selected);
        symptomsCheckBox.setSelected(selected);
        testSuggestedCheckBox.setSelected(selected);
        treatmentCheckBox.setSelected(selected);
        presentIllnessCheckBox.setSelected(selected);
    }

    private void continuousCheckBoxActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The state is read when the file is printed.
    }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton asthaButton;
  /**
   * Section boxes and continuousCheckBox are package-private, so other classes in this package can
   * read or set them, while buttons, panels and selectAllCheckBox stay private.
   */
  javax.swing.JCheckBox asthaCheckBox;
  /**
   * Holds the fifteen section buttons and fifteen section boxes; its child order is part of each
   * box's stored key.
   */
  private javax.swing.JPanel buttonPanel;
  javax.swing.JCheckBox continuousCheckBox;
  javax.swing.JCheckBox dietChartCheckBox;
  private javax.swing.JButton dietChartButton;
  javax.swing.JCheckBox diagnoseCheckBox;
  private javax.swing.JButton diagnoseButton;
  private javax.swing.JButton dashvidhaButton;
  javax.swing.JCheckBox familyHistoryCheckBox;
  private javax.swing.JButton familyHistoryButton;
  private javax.swing.JButton generalPhysicalButton;
  javax.swing.JCheckBox generalPhysicalCheckBox;
  /**
   * Pairs with dashvidhaButton and type id 9.
   */
  javax.swing.JCheckBox dvpCheckBox;
  private javax.swing.JButton localExaminationButton;
  javax.swing.JCheckBox localExaminationCheckBox;
  /**
   * Holds buttonPanel, printButton, continuousCheckBox and selectAllCheckBox; only the two boxes
   * are restored from it and saved.
   */
  private javax.swing.JPanel mainPanel;
  javax.swing.JCheckBox mohHistoryCheckBox;
  private javax.swing.JButton mohHistoryButton;
  javax.swing.JCheckBox personalSocioCheckBox;
  private javax.swing.JButton personalSocioButton;
  javax.swing.JCheckBox pastHistoryCheckBox;
  private javax.swing.JButton pastHistoryButton;
  javax.swing.JCheckBox presentIllnessCheckBox;
  private javax.swing.JButton presentIllnessButton;
  private javax.swing.JButton printButton;
  private javax.swing.JButton sampraptiButton;
  javax.swing.JCheckBox sampraptiCheckBox;
  private javax.swing.JCheckBox selectAllCheckBox;
  javax.swing.JCheckBox symptomsCheckBox;
  private javax.swing.JButton symptomsButton;
  javax.swing.JCheckBox testSuggestedCheckBox;
  private javax.swing.JButton testSuggestedButton;
  javax.swing.JCheckBox treatmentCheckBox;
  private javax.swing.JButton treatmentButton;
  // End of variables declaration//GEN-END:variables

}
