/*
 * A Swing dialog that is kept as one shared instance until its window closes, and works in one of
 * two modes fixed when it is created. In IPD mode its 27 button and check box pairs stand for
 * clinic file types; in ASSET mode the buttons stand for the attributes of an asset type. In IPD
 * mode, a Patient passed to setSource sends an IPD_FILE request, and a ClinicRequest passed to
 * setSource fills tables of items grouped by type and by a date, time and type-name key. The print
 * button, Ctrl+S and the discharge summary button all reach submitRequest, and printIpdFileData
 * turns the checked types into a PRINT_IPD_PATIENT_FILE order. In ASSET mode remarks collect by
 * attribute id and are handed to the session store on submit; check box states persist through
 * SettingsStore, and closing the window drops the instance and clears the record table shared with
 * ClinicCache.
 */
package com.garlebex.services;

import com.as.client.asui.common.AmountFormatter;
import com.as.client.asui.common.AppCache;
import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.DischargeDataBuilder;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.UnitNames;
import com.as.common.ChangeEvent2;
import com.as.common.FileType;
import com.as.common.FormContext;
import com.as.common.Patient;
import com.as.common.messages.AssetMessage;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.IpdFile;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.ClinicRequest;
import com.as.common.utils.SettingsStore;
import com.as.interfaces.LoadingDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Instances come only from getInstance, since the constructor is private.
 */
public class IpdFileDialog extends JDialog {

        /**
         * Set by setSource from a Patient source and read by submitRequest and printIpdFileData
         * for admission, unit, ward and name fields; reset sets it to null, so printing needs a
         * Patient source again after a reset.
         */
        Patient patient;
        /**
         * The ClinicRequest last given to setSource; its unit id supplies the unit title on the
         * type panel border.
         */
        ClinicRequest request;
        String patientTitle = "";
        long patientId;

        /**
         * The one shared dialog; formWindowClosed sets it back to null so the next getInstance
         * builds a fresh one.
         */
        static IpdFileDialog instance = null;

        /**
         * Returns the open dialog unchanged when there is one, so moduleMode counts only on the
         * first call after a close: asking for ASSET while an IPD dialog is open still gives the
         * IPD dialog.
         */
        public static IpdFileDialog getInstance(String moduleMode) {
            if (instance == null)
                instance = new IpdFileDialog(moduleMode);
            return instance;
        }

        /**
         * IPD or ASSET, compared without regard to case; any other value, null included, sets up
         * no buttons and makes submitRequest do nothing.
         */
        private String mode = null;
        /**
         * initComponents must run first, because the key binding, loadIpdItems and the
         * mode-specific settings below all touch components it creates.
         */
        private IpdFileDialog(String moduleMode) {
            super(AppFrame.getInstance().getMainFrame());
            this.mode = moduleMode;
            context = AppFrame.getInstance();
            helper = context.getFormatter();
            initComponents();
            // A null argument centres the dialog on the screen rather than on the main frame; pack
            // has already sized it inside initComponents.
            setLocationRelativeTo(null);
            // WHEN_IN_FOCUSED_WINDOW lets Ctrl+S fire from any component in the dialog; focus
            // moves to the print button and then the same startPrint path as a click runs, with
            // awaitingLabCheck cleared.
            this.printButton.registerKeyboardAction((java.awt.event.ActionEvent ex) -> {
                printButton.requestFocusInWindow();
                startPrint();

            }, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK),
                    JComponent.WHEN_IN_FOCUSED_WINDOW);

            // IPD mode fills the buttons from the clinic file types at construction, while ASSET
            // mode has no attributes to show until setSource receives an AssetMessage or
            // FormContext.
            if (mode != null && mode.equalsIgnoreCase("IPD")) {
                loadIpdItems();
            } else if (mode != null && mode.equalsIgnoreCase("ASSET")) {
                // Select all and continuous only feed printing and the type boxes, so ASSET mode
                // hides them.
                selectAllBox.setVisible(false);
                continuousBox.setVisible(false);
               // In ASSET mode the same button submits the collected remarks instead of printing,
               // because submitRequest branches on mode.
               printButton.setText("Submit");
               typePanel.setBorder(AppFrame.titledBorder("Asset Attributes"));
            }
            // The six summary names are fixed here; the selected one, the first by default,
            // travels as SUMM_TYPE in both the service request and the print order.
            ArrayList<String> typeNames = new ArrayList<>();
            typeNames.add("Discharge Summary");
            typeNames.add("Referral Summary");
            typeNames.add("LAMA Summary");
            typeNames.add("DOR Summary");
            typeNames.add("Death Summary");
            typeNames.add("Case Summary");
            summaryPanel.setItems(typeNames);
            summaryPanel.setSelectedIndex(0);
        }

        /**
         * Type id to the last IpdFile of that type.
         */
        Hashtable<Long, IpdFile> itemsById = null;
        /**
         * File type id to a table keyed by "date time typeName": the item's date, its HoId
         * formatted by DisplayFormatter, and the name from typeNames. Two items of one type with
         * the same key keep only the later one, and printIpdFileData prints every value under each
         * checked type.
         */
        Hashtable<Long, Hashtable<String, IpdFile>> groupedItems = null;
        /**
         * Same shape as groupedItems, but each key holds a list, so records that share a key
         * accumulate. setSource points this at ClinicCache's table, so entries added here land in
         * the cache and stay until formWindowClosed clears it.
         */
        Hashtable<Long, Hashtable<String, Vector<AttributeDefinition>>> groupedRecords = null;
        /**
         * Services from the last ClinicRequest source, passed unchanged into the print order.
         */
        private Vector serviceList = null;
        /**
         * Lazy caches filled by getActionButtons and getOptionBoxes; index i in both refers to the
         * button and box numbered i + 1.
         */
        private JButton[] buttons = null;
        private JCheckBox[] checkBoxes = null;
        /**
         * Sources of the asset type id in ASSET mode. refreshButtons prefers assetRequest when it
         * is set, and neither setSource branch clears the other field, so an AssetMessage once
         * given keeps precedence over a later FormContext.
         */
        private FormContext assetInfo;
        private AssetMessage assetRequest;

        /**
         * Runs only in IPD mode at construction. typeNames maps each cached file type id to its
         * trimmed name, and the same pair is written into ClinicCache's name table. After
         * refreshButtons binds the buttons, each check box in typePanel and footerPanel takes its
         * saved state; a type box's key adds its z-order index, which keeps boxes with the same
         * bundle text apart.
         */
        private void loadIpdItems() {
            itemsById = new Hashtable<>();
            fileTypes = ClinicCache.getInstance().getFileTypes();
            typeNames = new Hashtable<>();
            fileTypes.forEach((type) -> {
                // Trimming matters because refreshButtons shows trimmed names and findIdByName
                // compares button text with these values, so both sides must agree exactly.
                typeNames.put(type.getId(), type.getName().trim());
                ClinicCache.getInstance().getFileTypeNames().put(type.getId(), type.getName().trim());
            });

            refreshButtons();
            for (Component component : typePanel.getComponents()) {
                if (component instanceof JCheckBox) {
                    ((JCheckBox) component).setSelected(readCheckState(((JCheckBox) component).getText() + typePanel.getComponentZOrder(component)));
                }
            }
            for (Component component : footerPanel.getComponents()) {
                if (component instanceof JCheckBox) {
                    ((JCheckBox) component).setSelected(readCheckState(((JCheckBox) component).getText()));
                }
            }
        }

        /**
         * The key is "IpdFileDialog_" plus the box text, followed by the box's index in typePanel
         * for the type boxes; a footer box reading "Notes" maps to "IpdFileDialog_Notes". Changing
         * a box's text in the bundle therefore loses its saved state. The prefix must match
         * saveCheckStates.
         */
        private static boolean readCheckState(String name) {
            return SettingsStore.getInstance().getBooleanSetting("IpdFileDialog_" + name);
        }

        /**
         * Entry point for the print button and Ctrl+S; clearing awaitingLabCheck makes
         * submitRequest skip the lab test check and send the service request directly.
         */
        final void startPrint() {
            this.awaitingLabCheck = false;
            submitRequest();
        }
        /**
         * Dispatches on the runtime type of its argument. Every call first replaces itemsById and
         * groupedItems with empty tables and points groupedRecords at the cache table, so a
         * Patient source leaves no items until a ClinicRequest source fills them, and an argument
         * of none of the four types does only this reset.
         */
        public final void setSource(ChangeEvent2 object) {
            itemsById = new Hashtable<>();
            groupedItems = new Hashtable<>();
            groupedRecords = ClinicCache.getInstance().getGroupedRecords();
            // Casting to Object lets the instanceof test compile whatever the declared relation
            // between ChangeEvent2 and Patient.
            if ((Object) object instanceof Patient) {
                patient = (Patient) (Object) object;
                ClinicRequest fileRequest = new ClinicRequest();
                fileRequest.setAction("IPD_FILE");

                // Code, patient id, admission number and admission date identify the admission
                // whose file items are requested.
                fileRequest.setCode(patient.getCode());
                fileRequest.setPatientRef(patient.getPatientId());
                fileRequest.setAdmissionNo(patient.getAdmissionNo());
                fileRequest.setAdmissionDate(DisplayFormatter.convertDate(patient.getAdmissionDate()));
                // The file request names module HOTEL, while the service request and the print
                // order built later name CLINIC.
                fileRequest.setModuleName("HOTEL");
                // Only sends the IPD_FILE request. The item tables are filled in the
                // ClinicRequest branch below.
                context.sendRequest(fileRequest);

            } else if (object instanceof ClinicRequest) {
                this.request = (ClinicRequest) object;
                AppFrame.getInstance();
                // The bundle title set in initComponents is replaced by the unit title of this
                // request.
                typePanel.setBorder(AppFrame.titledBorder("IPD File [ " + UnitNames.getInstance().getUnitTitle((request.getUnitId()), null) + " ]"));
                this.serviceList = request.getServices();
                // The raw cast makes the loop trust that every element is an IpdFile; any other
                // element throws ClassCastException when the loop takes it from the list.
                for (IpdFile item : (Vector<IpdFile>) (Vector) ((ClinicRequest) object).getItems()) {
                    itemsById.put(AmountFormatter.toLong(item.getItemId() + ""), item);
                    // The first item of a type creates that type's inner table; later items of the
                    // type add to it under their own key.
                    if (!groupedItems.containsKey(AmountFormatter.toLong(item.getItemId() + ""))) {
                        Hashtable<String, IpdFile> items = new Hashtable<>();
                        // For an item of type 4 whose name is Vitals, the key is the item's date
                        // string, a space, the formatted HoId time, a space and Vitals; a type id
                        // missing from typeNames puts the text null at the end, because string
                        // concatenation prints null that way.
                        items.put(item.getDate().toString() + " " +  DisplayFormatter.formatTime(item.getHoId()) + " " + getTypeName((long)item.getItemId()),
                                item);
                        groupedItems.put((long) item.getItemId(), items);
                    } else {
                        groupedItems.get((long) item.getItemId()).put(item.getDate().toString() + " " + 
                                DisplayFormatter.formatTime(item.getHoId()) + " " + getTypeName((long)item.getItemId()),
                                item);
                    }
                }
                // Records are grouped by type id, under the same kind of key built from
                // getFy_from_date, the formatted getHo_id time and the type name.
                for (AttributeDefinition record : (Vector<AttributeDefinition>) (Vector) request.getServices()) {
                    if (!groupedRecords.containsKey(record.getTypeId())) {
                        Hashtable<String, Vector<AttributeDefinition>> items = new Hashtable<>();
                        Vector<AttributeDefinition> records = new Vector<>();
                        records.add(record);
                        items.put(record.getFy_from_date().toString() + " " + DisplayFormatter.formatTime(record.getHo_id()) + " " +
                            getTypeName(record.getTypeId()), records);
                        groupedRecords.put(record.getTypeId(), items);
                    } else {
                        String recordName = record.getFy_from_date().toString() + " " + DisplayFormatter.formatTime(record.getHo_id()) + " " +
                            getTypeName(record.getTypeId());
                        // A record whose key already exists joins that list, so one list holds all
                        // records sharing date, time and type.
                        if (groupedRecords.get(record.getTypeId()).containsKey(recordName)) {
                            groupedRecords.get(record.getTypeId()).get(recordName).add(record);
                        } else {
                            Vector<AttributeDefinition> records = new Vector<>();
                            records.add(record);
                            groupedRecords.get(record.getTypeId()).put(recordName, records);
                        }
                  }
                }
                // Tooltips come after the table fills because updateTooltips reads itemsById.
                updateTooltips();
                // Packing again lets the dialog resize to the panel's new preferred size after the
                // unit title changes its border.
                this.pack();
            } else if ((Object) object instanceof AssetMessage) {
                // A fresh remarks map for each asset source discards remarks from an earlier
                // asset; refreshButtons then rebinds the buttons to this asset type's attributes.
                remarks = new HashMap<>();
                this.assetRequest = (AssetMessage) (Object) object;
                refreshButtons();
            } else if (object instanceof FormContext) {
                remarks = new HashMap<>();
                this.assetInfo = (FormContext) object;
                refreshButtons();
            }
        }

        /**
         * Clears every tooltip first. Each entry of itemsById then writes its description into the
         * button whose text is that entry's type name. Buttons with no item keep an empty tooltip.
         */
        private void updateTooltips() {
            for (JButton button : getActionButtons()) {
                // Clearing first removes tooltips left from an earlier source whose types have no
                // item now.
                button.setToolTipText("");
            }
            // The key of itemsById serves as the type id for the name lookup, and a button matches
            // only on exact equality between its text and that name.
            for (Map.Entry<Long, IpdFile> item : itemsById.entrySet()) {
                String typeName = getTypeName(item.getKey());
                for (JButton button : getActionButtons()) {
                    if (button.getText().equals(typeName)) {
                        button.setToolTipText(item.getValue().getDescription());
                    }
                }
            }

        }

        /**
         * Writes the keys readCheckState reads: one per type box, with its z-order index appended,
         * and one per footer box without. In this class it runs only at the end of
         * printIpdFileData, so box states persist after a print attempt.
         */
        private void saveCheckStates() {
            for (Component component : typePanel.getComponents()) {
                if (component instanceof JCheckBox) {
                    SettingsStore.getInstance().saveBoolean("IpdFileDialog_" + ((JCheckBox) component).getText() + typePanel.getComponentZOrder(component),
                                ((JCheckBox) component).isSelected());
                }
            }
            for (Component component : footerPanel.getComponents()) {
                if (component instanceof JCheckBox) {
                    SettingsStore.getInstance().saveBoolean("IpdFileDialog_" + ((JCheckBox) component).getText(), 
                                ((JCheckBox) component).isSelected());
                }
            }
        }

        /**
         * Picks the listener class by the file type's kind: kinds 0 and 1 get listeners that are
         * given the type, and any other kind gets one given only the dialog. Earlier listeners are
         * gone by now because refreshButtons and showFirstFive call resetButtons before binding.
         */
        private void bindButtonAction(JButton button, FileType fileType) {
            ActionListener listener = null;
            switch (fileType.getKind()) {
                case 0:
                    listener = new OpenRecordListener(this, fileType);
                    break;
                case 1:
                    listener = new RecordTypeOpenListener(this, fileType);
                    break;
                default:
                    listener = new RecordTypeNoOpListener1(this);
                    break;
            }
            button.addActionListener(listener);
        }
        private Hashtable<Long, String> typeNames;
        private Vector<FileType> fileTypes;
        private com.as.client.asui.common.AmountFormatter helper;

        /**
         * Stores the remark under the type id and replaces any earlier remark for it. Before an
         * asset source has created remarks the call is ignored, and the same holds in IPD mode,
         * where this class never creates remarks.
         */
        public final void putRemark(long typeId, String remark) {
            if (remarks != null) {
                remarks.put(typeId, remark);
            }
        }
        /**
         * Attribute id to remark text; in ASSET mode submitRequest puts this map into the session
         * store.
         */
        private HashMap<Long, String> remarks;

        /**
         * Builds the form components and their layout.
         */
        @SuppressWarnings("unchecked")
        private void initComponents() {

            spareButton = new JButton();
            footerPanel = new JPanel();
            summaryPanel = new ComboSelector();
            jScrollPane1 = new JScrollPane();
            typePanel = new JPanel();
            typeButton2 = new JButton();
            typeButton1 = new JButton();
            typeButton4 = new JButton();
            typeButton3 = new JButton();
            typeButton8 = new JButton();
            typeButton7 = new JButton();
            typeButton6 = new JButton();
            typeButton5 = new JButton();
            typeButton9 = new JButton();
            typeCheckBox2 = new JCheckBox();
            typeCheckBox1 = new JCheckBox();
            typeCheckBox3 = new JCheckBox();
            typeCheckBox4 = new JCheckBox();
            typeCheckBox8 = new JCheckBox();
            typeCheckBox7 = new JCheckBox();
            typeCheckBox6 = new JCheckBox();
            typeCheckBox5 = new JCheckBox();
            typeCheckBox9 = new JCheckBox();
            typeButton10 = new JButton();
            typeCheckBox10 = new JCheckBox();
            typeButton11 = new JButton();
            typeCheckBox11 = new JCheckBox();
            typeButton12 = new JButton();
            typeCheckBox12 = new JCheckBox();
            typeButton13 = new JButton();
            typeCheckBox13 = new JCheckBox();
            typeButton14 = new JButton();
            typeCheckBox14 = new JCheckBox();
            typeButton15 = new JButton();
            typeCheckBox15 = new JCheckBox();
            typeButton16 = new JButton();
            typeCheckBox16 = new JCheckBox();
            typeButton17 = new JButton();
            typeCheckBox17 = new JCheckBox();
            typeButton18 = new JButton();
            typeCheckBox18 = new JCheckBox();
            typeButton19 = new JButton();
            typeCheckBox19 = new JCheckBox();
            typeButton20 = new JButton();
            typeCheckBox20 = new JCheckBox();
            typeButton21 = new JButton();
            typeCheckBox21 = new JCheckBox();
            typeButton22 = new JButton();
            typeCheckBox22 = new JCheckBox();
            typeButton23 = new JButton();
            typeCheckBox23 = new JCheckBox();
            typeButton24 = new JButton();
            typeCheckBox24 = new JCheckBox();
            typeButton25 = new JButton();
            typeCheckBox25 = new JCheckBox();
            typeButton26 = new JButton();
            typeCheckBox26 = new JCheckBox();
            typeButton27 = new JButton();
            typeCheckBox27 = new JCheckBox();
            printButton = new JButton();
            selectAllBox = new JCheckBox();
            continuousBox = new JCheckBox();
            dischargeSummaryButton = new JButton();

            Mnemonics.setLocalizedText(spareButton, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.jButton1.text"));

            // Disposing, whether from the window's close button or from submitRequest, fires
            // windowClosed, which runs formWindowClosed.
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent evt) {
                    formWindowClosed(evt);
                }
            });

            footerPanel.setBackground(new Color(255, 204, 204));

            typePanel.setBackground(new Color(255, 255, 204));
            // This bundle title is replaced by the unit title in setSource, or by Asset Attributes
            // at construction in ASSET mode.
            typePanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.jPanel1.border.title_1"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 13), new Color(0, 51, 51)));
            // Disabling a panel does not disable its children in Swing; each button and box is
            // enabled on its own by refreshButtons or showFirstFive.
            typePanel.setEnabled(false);
            typePanel.setPreferredSize(new Dimension(330, 270));

            // Every type button starts disabled with its bundle label, which setLabel sets just as
            // setText would; refreshButtons or showFirstFive later replaces the text and enables
            // the buttons that get a type.
            typeButton2.setEnabled(false);
            typeButton2.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn2.label"));
            typeButton2.setRolloverEnabled(false);

            typeButton1.setEnabled(false);
            typeButton1.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn1.label"));

            typeButton4.setEnabled(false);
            typeButton4.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn4.label"));
            typeButton4.setRolloverEnabled(false);

            typeButton3.setEnabled(false);
            typeButton3.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn3.label"));
            typeButton3.setRolloverEnabled(false);

            typeButton8.setEnabled(false);
            typeButton8.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn8.label"));
            typeButton8.setRolloverEnabled(false);

            typeButton7.setEnabled(false);
            typeButton7.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn7.label"));
            typeButton7.setRolloverEnabled(false);

            typeButton6.setEnabled(false);
            typeButton6.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn6.label"));
            typeButton6.setRolloverEnabled(false);

            typeButton5.setEnabled(false);
            typeButton5.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn5.label"));
            typeButton5.setRolloverEnabled(false);

            typeButton9.setEnabled(false);
            typeButton9.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn9.label"));
            typeButton9.setRolloverEnabled(false);

            // The type check boxes have no action of their own; their state is read when printing.
            Mnemonics.setLocalizedText(typeCheckBox2, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c2.text"));
            typeCheckBox2.setEnabled(false);
            typeCheckBox2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            Mnemonics.setLocalizedText(typeCheckBox1, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c1.text"));
            typeCheckBox1.setEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox3, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c3.text"));
            typeCheckBox3.setEnabled(false);
            typeCheckBox3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            Mnemonics.setLocalizedText(typeCheckBox4, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c4.text"));
            typeCheckBox4.setEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox8, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c8.text"));
            typeCheckBox8.setEnabled(false);
            typeCheckBox8.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            Mnemonics.setLocalizedText(typeCheckBox7, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c7.text"));
            typeCheckBox7.setEnabled(false);
            typeCheckBox7.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            Mnemonics.setLocalizedText(typeCheckBox6, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c6.text"));
            typeCheckBox6.setEnabled(false);
            typeCheckBox6.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            Mnemonics.setLocalizedText(typeCheckBox5, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c5.text"));
            typeCheckBox5.setEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox9, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c9.text"));
            typeCheckBox9.setEnabled(false);
            typeCheckBox9.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton10.setEnabled(false);
            typeButton10.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn10.label"));

            Mnemonics.setLocalizedText(typeCheckBox10, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c10.text"));
            typeCheckBox10.setEnabled(false);
            typeCheckBox10.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton11.setEnabled(false);
            typeButton11.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn11.label"));
            typeButton11.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox11, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c11.text"));
            typeCheckBox11.setEnabled(false);
            typeCheckBox11.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton12.setEnabled(false);
            typeButton12.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn12.label"));
            typeButton12.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox12, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c12.text"));
            typeCheckBox12.setEnabled(false);
            typeCheckBox12.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton13.setEnabled(false);
            typeButton13.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn13.label"));
            typeButton13.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox13, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c13.text"));
            typeCheckBox13.setEnabled(false);
            typeCheckBox13.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton14.setEnabled(false);
            typeButton14.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn14.label"));
            typeButton14.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox14, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c14.text"));
            typeCheckBox14.setEnabled(false);
            typeCheckBox14.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton15.setEnabled(false);
            typeButton15.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn15.label"));
            typeButton15.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox15, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c15.text"));
            typeCheckBox15.setEnabled(false);
            typeCheckBox15.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton16.setEnabled(false);
            typeButton16.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn16.label"));
            typeButton16.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox16, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c16.text"));
            typeCheckBox16.setEnabled(false);
            typeCheckBox16.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton17.setEnabled(false);
            typeButton17.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn17.label"));
            typeButton17.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox17, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c17.text"));
            typeCheckBox17.setEnabled(false);
            typeCheckBox17.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton18.setEnabled(false);
            typeButton18.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn18.label"));
            typeButton18.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox18, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c18.text"));
            typeCheckBox18.setEnabled(false);
            typeCheckBox18.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton19.setEnabled(false);
            typeButton19.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn19.label"));

            Mnemonics.setLocalizedText(typeCheckBox19, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c19.text"));
            typeCheckBox19.setEnabled(false);
            typeCheckBox19.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton20.setEnabled(false);
            typeButton20.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn20.label"));
            typeButton20.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox20, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c20.text"));
            typeCheckBox20.setEnabled(false);
            typeCheckBox20.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton21.setEnabled(false);
            typeButton21.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn21.label"));
            typeButton21.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox21, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c21.text"));
            typeCheckBox21.setEnabled(false);
            typeCheckBox21.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton22.setEnabled(false);
            typeButton22.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn22.label"));
            typeButton22.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox22, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c22.text"));
            typeCheckBox22.setEnabled(false);
            typeCheckBox22.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton23.setEnabled(false);
            typeButton23.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn23.label"));
            typeButton23.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox23, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c23.text"));
            typeCheckBox23.setEnabled(false);
            typeCheckBox23.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton24.setEnabled(false);
            typeButton24.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn24.label"));
            typeButton24.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox24, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c24.text"));
            typeCheckBox24.setEnabled(false);
            typeCheckBox24.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton25.setEnabled(false);
            typeButton25.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn25.label"));
            typeButton25.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox25, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c25.text"));
            typeCheckBox25.setEnabled(false);
            typeCheckBox25.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            typeButton26.setEnabled(false);
            typeButton26.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn26.label"));
            typeButton26.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox26, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c26.text"));
            typeCheckBox26.setEnabled(false);

            typeButton27.setEnabled(false);
            typeButton27.setLabel(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.TypeBtn27.label"));
            typeButton27.setRolloverEnabled(false);

            Mnemonics.setLocalizedText(typeCheckBox27, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.c27.text"));
            typeCheckBox27.setEnabled(false);
            typeCheckBox27.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            // Three columns of nine rows: pairs 1 to 9, 10 to 18 and 19 to 27, with each button
            // fixed at 200 pixels and its check box to its left. GroupLayout adds each component
            // to typePanel the first time a group names it, so this horizontal group fixes the
            // z-order indexes used in the saved check state keys, and reordering it changes those
            // keys.
            GroupLayout typePanelLayout = new GroupLayout(typePanel);
            typePanel.setLayout(typePanelLayout);
            typePanelLayout.setHorizontalGroup(
                typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(typePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addComponent(typeCheckBox1)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(typeButton1, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addComponent(typeCheckBox2)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(typeButton2, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(typeCheckBox3)
                                .addComponent(typeCheckBox4))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton4, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(typeCheckBox6)
                                .addComponent(typeCheckBox7)
                                .addComponent(typeCheckBox8)
                                .addComponent(typeCheckBox5, GroupLayout.Alignment.LEADING))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton5, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton8, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton7, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton6, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addComponent(typeCheckBox9)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(typeButton9, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                    .addGap(18, 18, 18)
                    .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addComponent(typeCheckBox18)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(typeButton18, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addComponent(typeCheckBox10)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(typeButton10, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addComponent(typeCheckBox11)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(typeButton11, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(typeCheckBox12)
                                .addComponent(typeCheckBox13))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton13, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton12, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(typeCheckBox15)
                                .addComponent(typeCheckBox16)
                                .addComponent(typeCheckBox17)
                                .addComponent(typeCheckBox14, GroupLayout.Alignment.LEADING))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton14, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton17, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton16, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton15, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))))
                    .addGap(18, 18, 18)
                    .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addComponent(typeCheckBox27)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(typeButton27, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addGroup(GroupLayout.Alignment.LEADING, typePanelLayout.createSequentialGroup()
                            .addComponent(typeCheckBox19)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(typeButton19, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addComponent(typeCheckBox20)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(typeButton20, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(typeCheckBox21)
                                .addComponent(typeCheckBox22))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton22, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton21, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(typeCheckBox24)
                                .addComponent(typeCheckBox25)
                                .addComponent(typeCheckBox26)
                                .addComponent(typeCheckBox23, GroupLayout.Alignment.LEADING))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton23, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton26, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton25, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(typeButton24, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))))
                    .addContainerGap())
            );
            // Each column's nine pairs are stacked with unrelated gaps, with column three listed
            // first; every component already joined the panel through the horizontal group, so
            // this order leaves z-order unchanged.
            typePanelLayout.setVerticalGroup(
                typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(typePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton19)
                                .addComponent(typeCheckBox19))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton20)
                                .addComponent(typeCheckBox20))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton21)
                                .addComponent(typeCheckBox21))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeCheckBox22)
                                .addComponent(typeButton22))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton23)
                                .addComponent(typeCheckBox23))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton24)
                                .addComponent(typeCheckBox24))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeCheckBox25)
                                .addComponent(typeButton25))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeCheckBox26)
                                .addComponent(typeButton26))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton27)
                                .addComponent(typeCheckBox27)))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton10)
                                .addComponent(typeCheckBox10))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton11)
                                .addComponent(typeCheckBox11))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton12)
                                .addComponent(typeCheckBox12))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeCheckBox13)
                                .addComponent(typeButton13))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton14)
                                .addComponent(typeCheckBox14))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton15)
                                .addComponent(typeCheckBox15))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeCheckBox16)
                                .addComponent(typeButton16))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeCheckBox17)
                                .addComponent(typeButton17))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton18)
                                .addComponent(typeCheckBox18)))
                        .addGroup(typePanelLayout.createSequentialGroup()
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton1)
                                .addComponent(typeCheckBox1))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton2)
                                .addComponent(typeCheckBox2))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton3)
                                .addComponent(typeCheckBox3))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeCheckBox4)
                                .addComponent(typeButton4))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton5)
                                .addComponent(typeCheckBox5))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton6)
                                .addComponent(typeCheckBox6))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeCheckBox7)
                                .addComponent(typeButton7))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeCheckBox8)
                                .addComponent(typeButton8))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(typeButton9)
                                .addComponent(typeCheckBox9))))
                    .addContainerGap())
            );

            // The type panel scrolls inside jScrollPane1, which footerPanel lays out above the row
            // of controls.
            jScrollPane1.setViewportView(typePanel);
            typePanel.getAccessibleContext().setAccessibleName(NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.jPanel1.AccessibleContext.accessibleName"));

            printButton.setFont(new Font("Tahoma", Font.BOLD, 14));
            Mnemonics.setLocalizedText(printButton, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnPrint.text_1"));
            printButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    printButtonActionPerformed(evt);
                }
            });

            Mnemonics.setLocalizedText(selectAllBox, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.chkSelectAll.text_1"));
            selectAllBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    selectAllBoxActionPerformed(evt);
                }
            });

            Mnemonics.setLocalizedText(continuousBox, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.chkContinous.text_1"));
            // The continuous box acts only through its selected state, which printIpdFileData
            // copies into the print order.
            continuousBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });

            dischargeSummaryButton.setFont(new Font("Tahoma", Font.BOLD, 14));
            Mnemonics.setLocalizedText(dischargeSummaryButton, NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDataDialog.btnDischargeSum.text"));
            dischargeSummaryButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    dischargeSummaryButtonActionPerformed(evt);
                }
            });

            // footerPanel carries the whole dialog: the scroll pane on top and, below it, one row
            // of select all, continuous, summary combo, discharge summary and print. A stretchable
            // gap of at least 120 pushes the combo and the buttons to the right.
            GroupLayout footerPanelLayout = new GroupLayout(footerPanel);
            footerPanel.setLayout(footerPanelLayout);
            footerPanelLayout.setHorizontalGroup(
                footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(footerPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(selectAllBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(continuousBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 120, Short.MAX_VALUE)
                    .addComponent(summaryPanel, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(dischargeSummaryButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
                .addComponent(jScrollPane1)
            );
            // The scroll pane takes the spare height, 398 by default, and the control row keeps
            // its preferred height with a 17 pixel gap beneath it.
            footerPanelLayout.setVerticalGroup(
                footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(footerPanelLayout.createSequentialGroup()
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(continuousBox)
                            .addComponent(printButton)
                            .addComponent(selectAllBox)
                            .addComponent(dischargeSummaryButton))
                        .addComponent(summaryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(17, 17, 17))
            );

            // The content pane holds only footerPanel, stretched in both directions.
            GroupLayout layout = new GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(footerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(footerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );

            // Packing here gives the dialog its preferred size before the constructor centres it.
            pack();
        }

        /**
         * Dropping the instance lets the next getInstance build a new dialog, possibly in another
         * mode. Clearing the cache table also empties this dialog's groupedRecords, since
         * setSource pointed that field at the same table.
         */
        void formWindowClosed(WindowEvent evt) {
            instance = null;
            ClinicCache.getInstance().getGroupedRecords().clear();
        }

        private void printButtonActionPerformed(ActionEvent evt) {
            startPrint();
        }

        /**
         * Copies the select all state onto all 27 type boxes, disabled and hidden ones included,
         * because setSelected ignores both enabled and visible state.
         */
        private void selectAllBoxActionPerformed(ActionEvent evt) {
            for (JCheckBox box : getOptionBoxes()) {
                if (selectAllBox.isSelected()) {
                    box.setSelected(true);
                } else {
                    box.setSelected(false);
                }
            }
        }

        /**
         * Setting awaitingLabCheck makes submitRequest look up the Lab Tests box, and
         * printIpdFileData copies the flag into the order's summary mode.
         */
        private void dischargeSummaryButtonActionPerformed(ActionEvent evt) {
            awaitingLabCheck = true;
            submitRequest();
        }

        /**
         * Built once. Its order ties index i to the button numbered i + 1, which refreshButtons,
         * printIpdFileData and submitRequest rely on to pair each button with its check box.
         */
        private JButton[] getActionButtons() {
            if (buttons == null) {
                this.buttons = new JButton[]{ typeButton1,
                    typeButton2, typeButton3, typeButton4, typeButton5, typeButton6,
                    typeButton7, typeButton8, typeButton9, typeButton10, typeButton11,
                    typeButton12, typeButton13, typeButton14, typeButton15, typeButton16,
                    typeButton17, typeButton18, typeButton19, typeButton20, typeButton21,
                    typeButton22, typeButton23, typeButton24, typeButton25, typeButton26,
                    typeButton27};
            }
            return buttons;
        }

        /**
         * Same lazy pattern and index order as getActionButtons, so box i belongs to button i.
         */
        final JCheckBox[] getOptionBoxes() {
            if (checkBoxes == null) {
                checkBoxes = new JCheckBox[]{typeCheckBox1,
                    typeCheckBox2, typeCheckBox3, typeCheckBox4, typeCheckBox5, typeCheckBox6,
                    typeCheckBox7, typeCheckBox8, typeCheckBox9, typeCheckBox10, typeCheckBox11,
                    typeCheckBox12, typeCheckBox13, typeCheckBox14, typeCheckBox15, typeCheckBox16,
                    typeCheckBox17, typeCheckBox18, typeCheckBox19, typeCheckBox20, typeCheckBox21,
                    typeCheckBox22, typeCheckBox23, typeCheckBox24, typeCheckBox25, typeCheckBox26, typeCheckBox27};
            }
            return checkBoxes;
        }
        /**
         * Main application frame, through which the file and service requests are sent or queued.
         */
        private AppFrame context;

        /**
         * Rebinds the 27 buttons for the current mode. getActionButtons must run before
         * resetButtons, because resetButtons walks the buttons field, which stays null until that
         * first call. Any exception inside the try is swallowed and leaves the buttons that were
         * not yet bound in their reset state.
         */
        void refreshButtons() {
            JButton[] buttons = getActionButtons();
            JCheckBox[] checkBoxes = getOptionBoxes();
            resetButtons();
            try {
                if (mode == null) {
                    return;
                }
                if (mode.equalsIgnoreCase("IPD")) {
                    // Button i gets file type i in cache order. With fewer than 27 types,
                    // elementAt throws at the first missing index and the catch ends the loop, so
                    // buttons from there on stay disabled and read Not Assigned, while their boxes
                    // keep their earlier enabled state.
                    for (int i = 0; i < 27; i++) {
                        FileType type = fileTypes.elementAt(i);
                        buttons[i].setText(type.getName().trim());
                        buttons[i].setEnabled(true);
                        bindButtonAction(buttons[i], type);
                        checkBoxes[i].setEnabled(true);
                    }
                } else if (mode.equalsIgnoreCase("ASSET")) {
                    // Attribute values for the asset type come from AppCache. When the cache holds
                    // no list for that type, attribs is null, size() throws, and the catch leaves
                    // every button reset.
                    Vector<AttributeValue> attribs = new Vector<>();
                    if (assetRequest != null) {
                        attribs = (Vector<AttributeValue>) AppCache.getInstance().getAssetAttributes().get(assetRequest.getAssetTypeId());
                    } else {
                        attribs = (Vector<AttributeValue>) AppCache.getInstance().getAssetAttributes().get(assetInfo.getAssetTypeId());
                    }
                    for (int i = 0; i < attribs.size(); i++) {
                        final AttributeValue temp = attribs.elementAt(i);
                        // Each attribute value's id is looked up in the cached definitions to get
                        // the button text; a missing definition makes getName throw, and the catch
                        // stops the labelling at that button.
                        AttributeDefinition name = (AttributeDefinition) AppCache.getInstance().getAttributeDefinitions().get(temp.getAttributeId());
                        buttons[i].setText(name.getName());
                        buttons[i].setEnabled(true);
                        // The definition is looked up again at click time, so the detail dialog
                        // gets whatever the cache holds then. Both asset branches of setSource
                        // create remarks before calling refreshButtons, so it is present here. The
                        // remark shown is the one stored under the attribute's id (as the value dialog puts it), or empty.
                        buttons[i].addActionListener((java.awt.event.ActionEvent ex) -> {
                            AttributeDefinition attrib = (AttributeDefinition) AppCache.getInstance().getAttributeDefinitions().get(temp.getAttributeId());
                            HotelDetailDialog attribDialog = HotelDetailDialog.getInstance();
                            attribDialog.setAttribute(attrib);
                            attribDialog.configure(mode);
                            attribDialog.setText2(remarks.getOrDefault(attrib.getId(), ""));
                            attribDialog.setVisible(true);
                        });
                        // Check boxes play no part in ASSET mode: this loop hides those paired
                        // with an attribute and the next loop hides the rest, so all 27 end
                        // hidden.
                        checkBoxes[i].setVisible(false);
                    }
                    for (int i = attribs.size(); i < 27; i++) {
                        checkBoxes[i].setVisible(false);
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * Builds and sends the print order for the checked types, reading the buttons and
         * checkBoxes fields directly, so refreshButtons must have filled them. Example: boxes 1
         * and 3 are checked and button 3 reads Vitals with type id 4; the report then gets every
         * item under groupedItems for button 1's type and for type 4. With no box checked, the
         * select message appears and then, since the report is empty, the no data message as well.
         */
        public final void printIpdFileData() {
            Vector report = new Vector();
            Vector selectedIds = new Vector<>();
            for (int i = 0; i < 27; i++ ) {
                if (checkBoxes[i].isSelected()) {
                    // findIdByName turns the visible text back into a type id; a box whose text
                    // matches no type name adds null, which the loop below skips.
                    selectedIds.add(findIdByName(buttons[i].getText()));
                }
            }
            if (!selectedIds.isEmpty()) {
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (selectedIds.elementAt(i) != null) {
                        // Types with no entry in groupedItems add nothing, and values() gives each
                        // stored item once, in no fixed order.
                        if (groupedItems.get(selectedIds.elementAt(i)) != null) {
                            report.addAll(groupedItems.get(selectedIds.elementAt(i)).values());
                        }
                    }
                }
            } else {
                Dialogs.showMessage(null, "Please select the data for Print");
            }

            Vector recordList = report;

            // An empty report, whether from no selection or from no items for the chosen types,
            // prints nothing and closes the loading dialog that submitRequest opened under the
            // same key.
            if (!recordList.isEmpty()) {
                ClinicRequest printOrder = new ClinicRequest();
                printOrder.setModuleName("CLINIC");
                UnitNames.getInstance();
                // With unit name U, patient name N and old name O, the title reads U, five spaces,
                // then "Patient- N{ O }".
                printOrder.setTitle(UnitNames.getUnitName(patient.getUnitId(), null) + "     Patient- " + patient.getName() + "{ " + patient.getOldName() + " }");
                // Birth date and gender come from the cached patient details found by patient id.
                PatientInfo patDetail = (PatientInfo) AppCache.getInstance().getPatientDetails().find(patient.getPatientId());
                printOrder.setPatientNo(patient.getPatientId());
                // The age is the number of full years passed: the calendar year difference, less
                // one when this year's birthday has not yet come.
                Date today = new Date();
                Date born = patDetail.getBirthDate();
                // getYear counts from 1900 and getMonth from 0, but both dates carry the same
                // offsets, so the differences are exact. Example: a year difference of 30, with
                // today in the birthday's month but on an earlier day, gives 29.
                int age = today.getYear() - born.getYear();
                if (today.getMonth() < born.getMonth()
                        || (today.getMonth() == born.getMonth() && today.getDate() < born.getDate())) {
                    age--;
                }
                printOrder.setAge(age);
                printOrder.setGender(patDetail.getGender());
                printOrder.setUserName(patient.getName());
                // Several generic request fields carry patient data here: messageId holds the old
                // name, failMessage the unit name, oldName the ward name and flagMessage the ward
                // code.
                printOrder.setMessageId(patient.getOldName());
                UnitNames.getInstance();
                printOrder.setFailMessage(UnitNames.getUnitName(patient.getUnitId(), null));
                printOrder.setOldName(UnitNames.getInstance().getWardName(patient.getWardId(), null));
                UnitNames.getInstance();
                printOrder.setFlagMessage(UnitNames.getWardCode(patient.getWardId(), null));
                printOrder.setCommand("PRINT_IPD_PATIENT_FILE");
                // The order also carries the continuous box state, the grouped items, the services
                // from the last ClinicRequest, and whether the discharge summary button started
                // the run.
                printOrder.setContinuous(continuousBox.isSelected());
                printOrder.setRecords(recordList);
                printOrder.setServices(serviceList);
                printOrder.setSummaryMode(awaitingLabCheck);
                printOrder.getExtra().put("SUMM_TYPE", summaryPanel.getSelectedItem());
                // The discharge data for this patient goes into the session store under
                // PT_DISCHARGE_DATA before the print call, so it is in place when print runs.
                String discharge = DischargeDataBuilder.getInstance().build(patient);
                SessionStore.getInstance().put("PT_DISCHARGE_DATA", discharge);
                AppFrame.getInstance().getPrintManager(5027).print(printOrder);
            } else {
                Dialogs.showMessage(null, "No Data to print");
                LoadingDialog.close("printIpdFileData");
            }
            // Check states are saved on both paths, including after the no data message.
            saveCheckStates();
        }

        /**
         * Does nothing when mode is null or neither IPD nor ASSET. In IPD mode it opens the
         * loading dialog keyed printIpdFileData and builds a GET_PATIENT_SERVICE request for the
         * current admission, so a Patient source must have set patient first. In ASSET mode it
         * hands remarks to the session store and disposes the dialog.
         */
        final void submitRequest() {
            boolean patData = true;
            if (mode != null) {
                if (mode.equalsIgnoreCase("IPD")) {
                    LoadingDialog.show("printIpdFileData", "Printing in progress...");
                    ClinicRequest patientService = new ClinicRequest();
                    patientService.setAdmissionNo(patient.getAdmissionNo());
                    patientService.setAdmissionDate(DisplayFormatter.convertDate(patient.getAdmissionDate()));
                    patientService.setCommand("GET_PATIENT_SERVICE");
                    patientService.setPatientId(patient.getPatientId());
                    patientService.getExtra().put("SUMM_TYPE", summaryPanel.getSelectedItem());
                    patientService.setFlag(true);
                    patientService.setModuleName("CLINIC");
                    // Only the discharge summary path checks lab tests. The first button whose
                    // text contains Lab Tests gives the index, and patData then follows its box:
                    // if button 12 reads Lab Tests and box 12 is unchecked, the request is queued.
                    // With no such button, patData is false.
                    if (awaitingLabCheck) {
                        int labTest = -1;
                        for (int i = 0; i < getActionButtons().length; i++) {
                            JButton button = getActionButtons()[i];
                            if (button.getText().contains("Lab Tests")) {
                                labTest = i;
                                break;
                            }
                        }

                        patData = (labTest == -1) ? false : getOptionBoxes()[labTest].isSelected();
                    }

                    // A summary request without the lab tests selected goes through the queue.
                    if (patData) {
                        context.sendRequest(patientService);
                    } else {
                        context.queueRequest(patientService);
                    }

                } else if (mode.equalsIgnoreCase("ASSET")) {
                    // Remarks are stored under ASSET_ATTRIBUTES before dispose fires windowClosed,
                    // which drops the instance so the next asset opens a fresh dialog.
                    SessionStore.getInstance().put("ASSET_ATTRIBUTES", remarks);
                    dispose();
                }
            }
        }

        public final void setPatientTitle(String patientTitle) {
            this.patientTitle = patientTitle;
        }

        /**
         * Returns the field itself; setSource assigns a new table on every call, so a reference
         * held from here stops tracking the dialog after the next call.
         */
        public final Hashtable<Long, Hashtable<String, IpdFile>> getGroupedItems() {
            return groupedItems;
        }

        /**
         * After any setSource call this is ClinicCache's own table, so changes made through it
         * reach the cache, and formWindowClosed empties it.
         */
        public final Hashtable<Long, Hashtable<String, Vector<AttributeDefinition>>> getGroupedRecords() {
            return groupedRecords;
        }

        /**
         * Returns null for an id that typeNames lacks.
         */
        private String getTypeName(Long typeId) {
            return typeNames.get(typeId);
        }

        /**
         * Linear scan over typeNames. Hashtable iteration order is unspecified, so when two types
         * share a name either id may come back; returns null when no name matches.
         */
        private Long findIdByName(String typeName) {
            for (Map.Entry<Long, String> type : typeNames.entrySet()) {
                if (type.getValue().equals(typeName)) {
                    return type.getKey();
                }
            }
            return null;
        }

        /**
         * Disables every button, shows Not Assigned, and removes every action listener, so each
         * rebind leaves one listener per button instead of stacking them. Check boxes are left
         * untouched. The loop walks the buttons field, which getActionButtons must have filled.
         */
        private void resetButtons() {
            for (final JButton button : buttons) {
                button.setEnabled(false);
                button.setText("Not Assigned");
                for (ActionListener listener : button.getActionListeners()) {
                    button.removeActionListener(listener);
                }
            }
        }

        public final void setPatientId(long patientId) {
            this.patientId = patientId;
        }

        private JButton spareButton;

        private ComboSelector summaryPanel;
        JCheckBox selectAllBox;
        private JCheckBox continuousBox;
        private JPanel footerPanel;
        private JScrollPane jScrollPane1;
        private JButton dischargeSummaryButton, printButton;
        private JButton typeButton1, typeButton2, typeButton3, typeButton4, typeButton5, typeButton6,
            typeButton7, typeButton8, typeButton9, typeButton10, typeButton11, typeButton12, typeButton13,
            typeButton14, typeButton15, typeButton16, typeButton17, typeButton18, typeButton19, typeButton20,
            typeButton21, typeButton22, typeButton23, typeButton24, typeButton25, typeButton26, typeButton27;
        private JCheckBox typeCheckBox1, typeCheckBox2, typeCheckBox3, typeCheckBox4, typeCheckBox5, typeCheckBox6,
            typeCheckBox7, typeCheckBox8, typeCheckBox9, typeCheckBox10, typeCheckBox11, typeCheckBox12, typeCheckBox13,
            typeCheckBox14, typeCheckBox15, typeCheckBox16, typeCheckBox17, typeCheckBox18, typeCheckBox19, typeCheckBox20,
            typeCheckBox21, typeCheckBox22, typeCheckBox23, typeCheckBox24, typeCheckBox25, typeCheckBox26, typeCheckBox27;
        private JPanel typePanel;
        /**
         * Set true by the discharge summary button and false by the print button and Ctrl+S; read
         * by submitRequest and printIpdFileData.
         */
        boolean awaitingLabCheck;

        /**
         * Binds only the first five file types, showing their names untrimmed, and hides select
         * all, continuous and print, which nothing in this class shows again; a later
         * refreshButtons still rebinds all 27 buttons. It relies on fileTypes, which only
         * loadIpdItems fills, and its catch swallows any failure, leaving the unbound buttons
         * reset.
         */
        public final void showFirstFive() {
            JButton[] buttons = getActionButtons();
            JCheckBox[] checkBoxes = getOptionBoxes();
            resetButtons();
            try {
                for (int i = 0; i < 5; i++) {
                FileType type = fileTypes.elementAt(i);
                buttons[i].setText(type.getName());
                buttons[i].setEnabled(true);
                bindButtonAction(buttons[i], type);
                checkBoxes[i].setEnabled(true);
                }

                selectAllBox.setVisible(false);
                continuousBox.setVisible(false);
                printButton.setVisible(false);
            } catch (Exception e) {
            }
        }

        /**
         * Forgets the patient, request and section of the last file, before another is loaded.
         */
        public final void reset() {
            // Only these four fields are cleared; the item tables, typeNames and remarks keep
            // their contents until the next setSource call or until the window closes.
            patient = null;
            request = null;
            patientTitle = "";
            patientId = 0L;
        }
}
