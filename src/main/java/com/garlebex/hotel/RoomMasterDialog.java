/*
 * Edits or creates a room record in a Swing dialog: the form collects heading, description, floor,
 * capacity, facility charges and a strict flag, and submitActionPerformed validates them and sends
 * a RoomInfo through AppContext. loadRoom fills the form from an existing room and puts the dialog
 * into modify mode, so that submit clones that room instead of starting from a new one. Facility
 * charges live in facilityCharges; setFacilities renders them into the tag field and a readable
 * summary, then recalcTotal writes their sum into the amount field. The constructor registers the
 * dialog as a CreateItem listener, and the windowClosed handler removes it once the dialog is
 * disposed.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;

import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ComboSelector;
import com.as.common.RoomCharge;
import com.as.common.messages.FacilityItem;
import com.as.common.messages.FloorInfo;
import com.as.common.messages.RoomInfo;
import com.as.common.utils.ItemUtils;
import com.as.interfaces.ItemUpdateListener;
import com.as.interfaces.UiFiles.TagField;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

public class RoomMasterDialog extends JDialog
        implements ItemUpdateListener {

    HotelMessageHandler hotelContext;
    private AmountUtils amountParser;
    /**
     * True only between loadRoom and a successful submit; it decides whether submit clones
     * roomMaster, sets mode M and reports a modify request.
     */
    boolean modifyRequest;
    /**
     * Room passed to loadRoom; submit reads it only when modifyRequest is true, so it stays null
     * for a new room.
     */
    RoomInfo roomMaster;
    /**
     * Facility charges currently shown; loadRoom and setFacilities replace the whole vector, and
     * the edit button's listener reads this field at click time to hand it to the booking
     * controller.
     */
    Vector<FacilityItem> facilityCharges;
    /**
     * Readable facility summary with one 'name : amount; ' entry per charge, built by
     * setFacilities and sent as the room's old name on submit; empty until facilities are set.
     */
    String oldName;
    /**
     * Sum of the facility amounts, recomputed from zero on each recalcTotal call.
     */
    private BigDecimal totalAmount;
    ComboSelector floorCombo;
    private JButton cancelButton;
    private JButton editButton;
    JButton submitButton;
    JCheckBox strictCheckBox;
     
    JTextField facilityField;
    private JLabel headingLabel;
    private JLabel descriptionLabel;
    private JLabel floorLabel;
    private JLabel capacityLabel;
    private JLabel facilityLabel;
    private JLabel amountLabel;
    private JPanel formPanel;
    JTextField amountField;
    JTextField capacityField;
    JTextField descriptionField;
    
    JTextField headingField;

    /**
     * Creates new form RoomMasterDialog
     */
    public RoomMasterDialog(HotelMessageHandler hotelContext) {
        super(AppContext.getInstance().getMainFrame());
        this.hotelContext=hotelContext;
        amountParser=AppContext.getInstance().getAmountUtils();
        initComponents();
        // Replaces the capacity text that initComponents loaded from the bundle, so a new room
        // starts with a capacity of 2; loadRoom overwrites it for an existing room.
        capacityField.setText("2");
        this.modifyRequest = false;
        this.setTitle("Room Master Dialog : www.vendor.example");
        this.pack();
        this.setResizable(false);
        // Ctrl+S submits and Ctrl+W asks to cancel while any part of the dialog has focus, running
        // the same handlers as the two buttons.
        KeyStroke keysave = KeyStroke.getKeyStroke(KeyEvent.VK_S,KeyEvent.CTRL_MASK);
        submitButton.registerKeyboardAction(e -> submitActionPerformed(this, e), keysave,JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke keycancel = KeyStroke.getKeyStroke(KeyEvent.VK_W,KeyEvent.CTRL_MASK);
        cancelButton.registerKeyboardAction(e -> cancelActionPerformed(this, e), keycancel,JComponent.WHEN_IN_FOCUSED_WINDOW);
        // The floor list is filled once, here, from the item masters selected by getItemNames.
        floorCombo.setItems(getItemNames());
        ((TagField) facilityField).setSeparator(";");
        // Facilities and amount are not typed in: facilities come through the edit button, and
        // recalcTotal derives the amount from them.
        facilityField.setEnabled(false);
        amountField.setEnabled(false);
        amountField.setText("0.00");
        // Paired with handleWindowEvent, which unregisters CreateItem when the dialog closes.
        AppContext.getInstance().registerListener("CreateItem", this);
        // Created after initComponents; the edit button's listener reads this field only when
        // clicked, so by then it is set.
        facilityCharges = new Vector<FacilityItem>();
        oldName="";
        totalAmount=BigDecimal.ZERO;
    }

    /**
     * Returns the names of the item masters that pass the group filter below, in master order;
     * each element is cast to FloorInfo, so the vector is expected to hold only that type.
     */
    private ArrayList getItemNames() {
        ArrayList itemNameList = new ArrayList();
        Vector itemMasters =AppContext.getInstance().getItemMasters();        
        for (int i = 0; i < itemMasters.size(); i++) {
            FloorInfo itemM = (FloorInfo) itemMasters.elementAt(i);
            // only item masters of group 55 are offered as floors
            if(itemM.getGroupId()==55)
            itemNameList.add(itemM.getName());
        }
        return itemNameList;
    }

    /**
     * This method is called from within the constructor to initialize
     * the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        
        formPanel = new JPanel();
        headingLabel = new JLabel();
        headingField = new JTextField();
        descriptionLabel = new JLabel();
        descriptionField = new JTextField();
        floorLabel = new JLabel();
        capacityLabel = new JLabel();
        submitButton = new JButton();
        cancelButton = new JButton();
        capacityField = new JTextField();
        strictCheckBox = new JCheckBox();
        floorCombo = new ComboSelector();
        amountField = new JTextField();
        facilityLabel = new JLabel();
        amountLabel = new JLabel();
        facilityField = new TagField(new Vector());
        editButton = new JButton();

        // With dispose on close, the close box and the dispose calls in submit and cancel all end
        // in windowClosed, which unregisters the listener.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                handleWindowEvent(RoomMasterDialog.this, evt);
            }
        });

        formPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153))); // NOI18N

        headingLabel.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.jLabel1.text")); // NOI18N

        headingField.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.txtHeading.text")); // NOI18N

        descriptionLabel.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.jLabel2.text")); // NOI18N

        descriptionField.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.txtDesc.text")); // NOI18N

        floorLabel.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.jLabel3.text")); // NOI18N

        capacityLabel.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.jLabel4.text")); // NOI18N

        submitButton.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(e -> submitActionPerformed(this, e));

        cancelButton.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(e -> cancelActionPerformed(this, e));

        capacityField.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.txtCapacity.text")); // NOI18N

        strictCheckBox.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.chkStrict.text")); // NOI18N
        strictCheckBox.setMargin(new Insets(0, 0, 0, 0));


        amountField.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.txtAmt.text")); // NOI18N
        // Focusing the amount field selects its whole text, so a new value overwrites the old one
        // at once.
        amountField.addFocusListener(new RoomAmountFocusListener(this));

        facilityLabel.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.jLabel5.text")); // NOI18N

        amountLabel.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.jLabel6.text")); // NOI18N

        facilityField.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.combFacility.text")); // NOI18N

        editButton.setText(NbBundle.getMessage(RoomMasterDialog.class, "RoomMasterDialog.btnEdit.text")); // NOI18N
        // The edit button opens the daily-expenses view in the booking controller with this
        // dialog's current facility charges.
        editButton.addActionListener(new DailyExpensesActionListener(this));

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(headingLabel)
                    .addComponent(descriptionLabel)
                    .addComponent(floorLabel)
                    .addComponent(capacityLabel)
                    .addComponent(amountLabel)
                    .addComponent(facilityLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(capacityField)
                            .addComponent(headingField, GroupLayout.Alignment.TRAILING)
                            .addComponent(descriptionField)
                            .addComponent(floorCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(strictCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addContainerGap())
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addGap(106, 106, 106)
                                .addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelButton))
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addComponent(facilityField, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(editButton)))
                        .addGap(0, 10, Short.MAX_VALUE))))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(headingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(headingLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(descriptionLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(floorLabel)
                    .addComponent(floorCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(capacityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(capacityLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(facilityLabel)
                    .addComponent(facilityField, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(editButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(amountLabel)
                    .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(strictCheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }    

    public void itemUpdateList(FacilityItem facilityCharge) {
        
    }

    /**
     * Fills the form from an existing room and switches the dialog to modify mode; the floor name
     * shown comes from looking up the room's floor id in the hotel context.
     */
    public final void loadRoom(RoomInfo room) {
        this.roomMaster = room;
        headingField.setText(room.getHeading());
        descriptionField.setText(room.getDescription());
        floorCombo.setSelectedValue(hotelContext.getCheckListById(room.getFloorId()).getName());
        capacityField.setText(room.getCapacity() + "");
        strictCheckBox.setSelected(room.getDetails().isStrict());
        // Shows the first charge's amount, but setFacilities below calls recalcTotal, which
        // replaces this text with the sum of the parsed facility amounts.
        if(room.getCharges()!=null &&room.getCharges().size()>0){
            RoomCharge charge=(RoomCharge)room.getCharges().elementAt(0);
            amountField.setText(AdcNumberFormatter.getDefault().setAmount(charge.getAmount()).toString());   
        }   
        //Get facilities
        facilityCharges = new Vector<FacilityItem>();
        // The flag message holds charges as 'id:amount' entries separated by ';'. For example,
        // '4:100.00;;9:50.00' splits into '4:100.00', an empty part and '9:50.00'; the empty part
        // is skipped, giving two FacilityItems and a total of 150.
        String[] items = room.getFlagMessage().trim().split(";");
        for (String item : items) {
            if (item.trim().isEmpty()) {
              continue;
            }
            // Each entry needs a ':'; the text before it is the facility id, and the trimmed text
            // after it is parsed as the amount.
            String[] chargeItems = item.split(":");

            FacilityItem charge = new FacilityItem();
            charge.setFacilityId(chargeItems[0].trim());
            charge.setAmount(amountParser.toAmount(chargeItems[1].trim()));
            facilityCharges.add(charge);
        }
        setFacilities(facilityCharges);
        // Set last, after the form is filled, so a later submit clones roomMaster instead of
        // building a new room.
        this.modifyRequest = true;    
    }
      /**
       * Replaces the charge list, writes each facility id followed by ';' into the tag field and
       * builds oldName from facility names and amounts, then refreshes the total. A null or empty
       * vector leaves both texts empty and the total at zero. Each id is passed to getFacilityById
       * to get its name, so every id must be known to the hotel context.
       */
      final void setFacilities(Vector<FacilityItem> facilites) {
        this.facilityCharges = facilites;
        RoomMasterDialog dialog = this;
        StringBuilder facilitesStr = new StringBuilder();
        StringBuilder chargesStr = new StringBuilder();
        if (dialog.facilityCharges != null && dialog.facilityCharges.size() > 0) {
          for (FacilityItem chargeItem : dialog.facilityCharges) {
            facilitesStr.append(dialog.hotelContext.getFacilityById(chargeItem.getFacilityId()).getName() + " : " + chargeItem.getAmount()).append("; ");
            chargesStr.append(chargeItem.getFacilityId() + ";");
          }
        }
        dialog.oldName = facilitesStr.toString();
        dialog.facilityField.setText(chargesStr.toString());
        recalcTotal();
      }    
      /**
       * Adds the amounts starting from zero and shows the formatted sum in the amount field;
       * charges of 120 and 30 give 150, and no charges give zero, which submit rejects because the
       * amount must be positive.
       */
      private void recalcTotal() {
        totalAmount = BigDecimal.ZERO;
        if (facilityCharges != null && facilityCharges.size() > 0) {
          for (FacilityItem chargeItem : facilityCharges) {
            totalAmount = totalAmount.add(chargeItem.getAmount());
          }
        }
        amountField.setText(AdcNumberFormatter.getDefault().setAmount(totalAmount).toString()); 
      }

    /**
     * Checks heading, description, capacity, floor and facilities in that order; the first empty
     * one shows an error and takes focus, and the call ends with the dialog still open.
     */
    static void submitActionPerformed(RoomMasterDialog dialog, ActionEvent evt) {
        if (dialog.headingField.getText().trim().length() == 0) {
            MessageDialogs.showError(dialog, "The Heading name cannot be Left Empty.");
            dialog.headingField.requestFocus();
            dialog.headingField.selectAll();
            return;
        }
        if (dialog.descriptionField.getText().trim().length() == 0) {
            MessageDialogs.showError(dialog, "The Description name cannot be Left Empty.");
            dialog.descriptionField.requestFocus();
            dialog.descriptionField.selectAll();
            return;
        }
        if (dialog.capacityField.getText().trim().length() == 0) {
            MessageDialogs.showError(dialog, "The Capacity cannot be Left Empty.");
            dialog.capacityField.requestFocus();
            dialog.capacityField.selectAll();
            return;
        }
        if (dialog.floorCombo.getSelectedValue().isEmpty()) {
            MessageDialogs.showError(dialog, "The Floor cannot be Left Empty.");
            dialog.floorCombo.requestFocus();
            return;
        }
        // The tag field's text is checked as it stands, without trimming.
        if (dialog.facilityField.getText().isEmpty()) {
            MessageDialogs.showError(dialog, "Tarrif cannot be Left Empty.");
            dialog.facilityField.requestFocus();
            return;
        }
        // The room is built and sent only when the parsed amount is above zero; otherwise control
        // falls through to the amount error at the end.
        if (AmountUtils.parseAmount(dialog.amountField.getText()).compareTo(BigDecimal.ZERO) > 0 && dialog.amountField.getText().trim().length() != 0) {
            RoomInfo room = new RoomInfo();
            // In modify mode the loaded room is cloned, so fields the form does not edit keep
            // their values, and the room's current heading is recorded as the previous heading.
            if (dialog.modifyRequest) {
                room = (RoomInfo) dialog.roomMaster.clone();
                room.setPreviousHeading(dialog.roomMaster.getHeading());
            }
            room.setFloorId(dialog.hotelContext.getCheckListByName(dialog.floorCombo.getSelectedValue()).getId());
            long floorId = dialog.hotelContext.getCheckListByName(dialog.floorCombo.getSelectedValue()).getId();
            // The parent group id is resolved from the chosen floor's id against the item masters.
            room.setParentGroupId(ItemUtils.getParentId(floorId, AppContext.getInstance().getItemMasters()));
            room.setDescription(dialog.descriptionField.getText());
            room.setCapacity(AmountUtils.toInt(dialog.capacityField.getText()));
            room.setHeading(dialog.headingField.getText());
            room.setType("R");
            room.setOldName(dialog.oldName);
            room.getDetails().setRate(AmountUtils.parseAmount(dialog.amountField.getText()));
            // Mode 'M' is set only for modifications; a new room keeps whatever mode RoomInfo
            // starts with.
            if (dialog.modifyRequest) {
                room.setMode("M");
            }
            room.setUserId(AmountUtils.parseAmount(AppContext.getInstance().getCurrentUser().getId()));
            room.getDetails().setStrict(dialog.strictCheckBox.isSelected());
            room.setModifyRequest(dialog.modifyRequest);
            AppContext.getInstance().sendMessage(room);
            // The flag is cleared after sending; dispose then triggers windowClosed, which removes
            // the CreateItem registration.
            dialog.modifyRequest = false;
            dialog.dispose();
            return;
        }
        MessageDialogs.showError(dialog, "The Amount cannot be Left Empty.");
        dialog.amountField.requestFocus();
        dialog.amountField.selectAll();
    }

    /**
     * Only a confirm result of 0 disposes the dialog; any other answer leaves the form as it is.
     */
    static void cancelActionPerformed(RoomMasterDialog dialog, ActionEvent evt) {
        int option = MessageDialogs.confirm(dialog, "Do You want to close this Form ", "Cancel");
        if (option == 0) {
            dialog.dispose();
        }
    }

    /**
     * Runs from windowClosed, so it fires once the dialog is disposed by submit, cancel or the
     * close box, and undoes the constructor's CreateItem registration.
     */
    static void handleWindowEvent(RoomMasterDialog dialog, WindowEvent evt) {
        AppContext.getInstance().unregisterListener("CreateItem");
    }
}
