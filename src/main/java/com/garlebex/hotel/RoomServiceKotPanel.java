/*
 * Builds a hotel room-service order as a list of GuestStay lines and sends it to the server as a
 * SERVICE_ALLOC RoomRequest. Lines come from the GroupButtonBar's item buttons, from the search
 * popup or from a barcode, and addItem appends each to the items vector. The ReportTable reads
 * that vector back through this panel's getColumnNames, getValueAt and setValueAt callbacks. The
 * steward combo switches the item buttons and rates between the full Finished Goods menu and one
 * steward type's menu. Choosing a room sends a ROOM_DAILY_DATA request, and the reply handled in
 * messageReceived stores roomData and fills the guest combo. submitOrder needs that reply, a
 * steward, a room, a guest and at least one line before it sends.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DatePickerField;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.ItemAmountCalculator;
import com.as.client.asui.common.ItemLineFactory;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.ReportTable;
import com.as.client.asui.common.SearchDialog;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.SessionData;
import com.as.client.asui.common.StewardMenu;
import com.as.client.asui.common.StewardMenuService;
import com.as.client.asui.common.Localizer;
import com.as.common.GuestStay;
import com.as.common.Message;
import com.as.common.messages.ButtonItem;
import com.as.common.messages.FloorInfo;
import com.as.common.messages.InternalAlterationMessage;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.JobWorkerInfo;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.RoomStatusMessage;
import com.as.common.messages.StewardType;
import com.as.common.messages.UpdatesMessage;
import com.as.common.utils.BillNumberUtils;
import com.as.common.utils.DateUtils;
import com.as.common.utils.SettingsStore;
import com.as.interfaces.HotelPanelListener;
import com.as.interfaces.UiFiles.ReportRefreshable;
import com.as.interfaces.UiFiles.ButtonActionEvent;
import com.as.interfaces.UiFiles.GroupButtonBar;
import com.as.interfaces.UiFiles.ReportDataSource;
import com.as.interfaces.cellRenderer.AmountCellRenderer;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

/**
 * Acts as the visible panel, as the data source the item table queries, and as the
 * HotelPanelListener that receives room choices, search results and server replies.
 */
public class RoomServiceKotPanel extends JPanel implements ReportDataSource, ReportRefreshable, HotelPanelListener {
    
    /**
     * Owner of this panel: it is the parent for most dialogs, confirmClose closes it, and barcode
     * text is passed to it.
     */
    Room_Services_TopComponent topComponent;
    /**
     * Order lines, each a GuestStay; the same vector is given to itemTable and sent as the
     * request's items, so a vector index is also a table row index.
     */
    private Vector items;
    private HotelMessageHandler messageHandler;
    private AppContext session;
    private AmountUtils valueFormatter;
    /**
     * True while the steward combo holds anything other than "All"; item buttons, the search
     * filter and new-line rates then come from that steward type's menu.
     */
    boolean stewardSelected;
    /**
     * Last steward choice the user confirmed, used to put the combo back when a change is
     * declined.
     */
    private String lastStewardSelection = "All";
    /**
     * Latest ROOM_DAILY_DATA reply; null until the first reply arrives, and submitOrder refuses to
     * send while it is null.
     */
    private ReportRequest roomData;
    GroupButtonBar itemSelector;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton searchButton;
    private JButton stewardButton;
    private JButton submitButton;
    private JButton tableButton;
    ComboSelector stewardCombo;
    private ComboSelector guestCombo;
    private JCheckBox defaultCheckBox;
    private JLabel titleLabel;
    private JLabel barcodeLabel;
    private JLabel guestLabel;
    private JLabel stewardLabel;
    private JPanel contentPanel;
    private ReportTable itemTable;
    JTextField barcodeField;
    private DatePickerField dateChooser;
    
    public RoomServiceKotPanel(HotelMessageHandler msgHandler,Room_Services_TopComponent top) {
        this.topComponent=top;
        messageHandler=msgHandler;
        valueFormatter=AppContext.getInstance().getValueFormatter();
        session=AppContext.getInstance();
    
        this.contentPanel = new JPanel();
        this.titleLabel = new JLabel();
        this.itemTable = new ReportTable();
        this.deleteButton = new JButton();
        this.cancelButton = new JButton();
        this.submitButton = new JButton();
        this.dateChooser = new DatePickerField();
        // The bar receives this panel; groupButtonsAction and itemButtonsAction below take
        // ButtonActionEvents for its group and item buttons.
        this.itemSelector = new GroupButtonBar(this);
        this.searchButton = new JButton();
        this.barcodeField = new JTextField();
        this.barcodeLabel = new JLabel();
        this.defaultCheckBox = new JCheckBox();
        this.stewardButton = new JButton();
        this.tableButton = new JButton();
        this.stewardCombo = new ComboSelector();
        this.stewardLabel = new JLabel();
        this.guestLabel = new JLabel();
        this.guestCombo = new ComboSelector();

        // Label and button texts are read from the resource bundle under this class; the steward
        // and room button texts are overwritten at the end of the constructor.
        this.titleLabel.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.jLabel1.text"));

        this.deleteButton.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.btnDelete.text"));
        this.deleteButton.addActionListener(new ModulePanelActionListener(this));

        this.cancelButton.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.btnCancel.text"));
        this.cancelButton.addActionListener(this::btnCancelActionPerformed);

        this.submitButton.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.btnSubmit.text"));
        this.submitButton.addActionListener(new ActionForwarderA(this));

        this.searchButton.setFont(new Font("Tahoma", 1, 11));
        this.searchButton.setMnemonic('S');
        this.searchButton.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.btnSearch.text"));
        this.searchButton.addActionListener(new ActionForwarderB(this));

        this.barcodeField.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.txtBarcode.text"));
        this.barcodeField.addActionListener(new ActionForwarderC(this));

        this.barcodeLabel.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.jLabel4.text"));

        this.defaultCheckBox.setSelected(true);
        this.defaultCheckBox.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.jCheckBox1.text"));

        this.stewardButton.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.btnSteward.text"));

        this.stewardButton.addActionListener(new ActionForwarderD(this));

        this.tableButton.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.btnTable.text"));
        this.tableButton.addActionListener(this::btnTableActionPerformed);

        this.stewardCombo.addSelectionListener(this::stewardComboActionPerformed);

        this.stewardLabel.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.jLabel9.text"));

        this.guestLabel.setText(NbBundle.getMessage(RoomServiceKotPanel.class, "Room_Service_TouchPanel.jLabel5.text"));

        this.guestCombo.addSelectionListener(new EmptyActionListener(this));

        GroupLayout contentPanelLayout = new GroupLayout(this.contentPanel);
        this.contentPanel.setLayout(contentPanelLayout);
        
        // Left column, top to bottom: title, date and steward combo; room and steward buttons; the
        // 485-wide item table; guest, barcode and checkbox row; delete, search, submit and cancel
        // buttons. The item selector sits to the right and takes any extra width.
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(this.titleLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.dateChooser, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(137, 137, 137)
                        .addComponent(this.stewardLabel)
                        .addGap(7, 7, 7)
                        .addComponent(this.stewardCombo, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(this.tableButton, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.stewardButton, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE))
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                            .addComponent(this.guestLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(this.guestCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
                            .addComponent(this.barcodeLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(this.barcodeField, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(this.defaultCheckBox))
                        .addGroup(GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                            .addComponent(this.deleteButton, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(this.searchButton, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
                            .addComponent(this.submitButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(this.cancelButton)))
                    .addComponent(this.itemTable, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 485, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.itemSelector, GroupLayout.DEFAULT_SIZE, 375, 32767)
                .addContainerGap())
        );
        
        // Vertically the item selector spans the full height beside the stacked left column, in
        // which the item table is the part that stretches.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.itemSelector, GroupLayout.DEFAULT_SIZE, 406, 32767)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(this.titleLabel)
                            .addComponent(this.dateChooser, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.stewardLabel)
                            .addComponent(this.stewardCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.tableButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.stewardButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.itemTable, GroupLayout.DEFAULT_SIZE, -1, 32767)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(this.guestLabel)
                            .addComponent(this.guestCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.barcodeField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.barcodeLabel)
                            .addComponent(this.defaultCheckBox, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                        .addGap(3, 3, 3)
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(this.cancelButton)
                            .addComponent(this.submitButton)
                            .addComponent(this.deleteButton)
                            .addComponent(this.searchButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        
        // The four action buttons share one height, the largest of their preferred heights, so
        // they line up with the 57-high search button.
        contentPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {this.cancelButton, this.deleteButton, this.searchButton, this.submitButton});

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.contentPanel, GroupLayout.DEFAULT_SIZE, -1, 32767)
        );
        
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.contentPanel, GroupLayout.DEFAULT_SIZE, -1, 32767)
        );
                
        // The table gets this panel as data source and the items vector as data, so changes to
        // items show after setData or refreshView.
        items = new Vector();
        itemTable.setDataSource(this);
        itemTable.setData(items);
        
        // Starts the guest combo with every known guest; a room's daily data reply replaces this
        // list.
        loadGuests();
        KeyStroke KeySaveChanges = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        KeyStroke ClosePressed = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        KeyStroke keyClearItems =KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.ALT_MASK);
        KeyStroke keyTableButton =KeyStroke.getKeyStroke(KeyEvent.VK_Y,InputEvent.CTRL_MASK);
        
        ActionListener SharpPressed=(ActionEvent EventActionlistener) -> {
            submitButton.requestFocus();
            submitOrder();
        };
        
        ActionListener ClosePressedWindow=(ActionEvent e) -> {
            cancelButton.requestFocus();
            confirmClose();
        };
        
        ActionListener ClearItems=(ActionEvent e) -> {
            deleteButton.requestFocus();
            deleteSelectedRow();
        };
        // Ctrl+S submits, Ctrl+W asks to close the form and Ctrl+Y deletes the selected row, each
        // active while the window has focus and each moving focus to its button first.
        submitButton.registerKeyboardAction(SharpPressed,KeySaveChanges,JComponent.WHEN_IN_FOCUSED_WINDOW);
        cancelButton.registerKeyboardAction(ClosePressedWindow, ClosePressed, JComponent.WHEN_IN_FOCUSED_WINDOW);
        deleteButton.registerKeyboardAction(ClearItems, keyTableButton, JComponent.WHEN_IN_FOCUSED_WINDOW);
        dateChooser.setDateEditable(true);
        
        //load all the steward type from here
        StewardMenuService.getInstance();
        // Steward types plus an "All" entry that stands for no steward filter; starting on "All"
        // matches stewardSelected being false, so the full menu is loaded below.
        HashSet<String> stewards=StewardMenuService.getStewardTypes();
        stewards.add("All");
        stewardCombo.setItems(new ArrayList<String>(stewards));
        stewardCombo.selectItem("All");
        
        Localizer.getInstance();
        // The border title is the translated "KOT".
        setBorder(messageHandler.getBorder(Localizer.translate("KOT")));
        Localizer.getInstance();
        tableButton.setText(Localizer.translate("Room"));
        loadFinishedGoods();
        // The literal texts "Steward" and "Room" mean nothing is chosen yet: submitOrder compares
        // the button texts with them, and clearItems and resetForm write them back, which is why
        // the translated room text set above is replaced.
        stewardButton.setText("Steward");
        tableButton.setText("Room");
        // The room button starts disabled, so the room is set by loadRoom, roomSelected or a
        // SEARCH_TABLE_HOTEL search result rather than by clicking it.
        tableButton.setEnabled(false);
    }
    
    /**
     * Installs the group buttons and shows the item buttons of the group named exactly "Finished
     * Goods"; if no group has that name the item buttons are left as they were.
     */
    final void loadFinishedGoods()
    {
        itemSelector.setGroups(ServiceLocator.getInstance().getGroupButtons());
        FloorInfo groupItem=(FloorInfo) AppContext.getInstance().getItemGroupsByName().get("Finished Goods");
        if(groupItem!=null)
        {
            itemSelector.setItems(buildItemList(groupItem.getId()));
        }
    }
    
    /**
     * Lists every guest as "name @ reference"; submitOrder later takes the text before the first
     * "@", less one character for the space, as the guest's name.
     */
    public final void loadGuests()
    {
        guestCombo.setItems((ArrayList<String>)null);
        
        ArrayList<String> guestList=new ArrayList();
        
        for(int i=0;i<ServiceLocator.getInstance().getGuests().size();i++)
        {
            PatientInfo pat=(PatientInfo) ServiceLocator.getInstance().getGuests().elementAt(i);
            String patName=pat.getName()+" @ "+pat.getReference();
            guestList.add(patName);
        }
        guestCombo.setItems(guestList);
    }
    
    /**
     * Opens the shared search dialog for the given search type, resetting it and clearing its item
     * filter each time, then limiting it to the selected steward menu's item names when a steward
     * type is chosen. searchResultSelected matches these same type strings against a result's
     * message key.
     */
    private void showSearchPopup(String table) {
        SearchDialog popup=AppContext.getInstance().getSearchDialogs().getDialog();
        popup.reset();
        popup.setAllowedItems((ArrayList<String>)null);
        if(stewardSelected)
        {
            StewardMenuService.getInstance();
            popup.setAllowedItems((ArrayList<String>)StewardMenuService.getStewardMenu(getSelectedSteward()).getItemNames());
        }
        popup.setSearchType(table);
        popup.setLocation(DateUtil.centerOnScreen(popup.getSize()));
        popup.requestFocus();
        popup.setVisible(true);
    }

    /**
     * Only a response of 0 from the confirm dialog closes the top component; any other answer
     * leaves the form open.
     */
    final void confirmClose() {
        int response = MessageDialogs.confirm(this, "Do You want to close this Form ","cancel");
        if (response == 0) {
            topComponent.close();
        }
    }

    /**
     * Checks run in order and the first failure stops the send: date allowed by the formatter,
     * steward chosen, room chosen, guest selected, at least one line, room data received, service
     * date not before the guest's allocation.
     */
    final void submitOrder() {
        // An unallowed date returns here without any message from this method.
        if(!(valueFormatter.isDateAllowed(dateChooser.getDate())))
            return;
        
        if (stewardButton.getText().equals("Steward")) {
            MessageDialogs.showMessage(topComponent, "Please select valid  Steward");
            stewardButton.requestFocus();
            return;
        }
        
        if (tableButton.getText().equals("Room")) {
            MessageDialogs.showMessage(topComponent, "Please select valid  table");
            tableButton.requestFocus();
            return;
        }
        
        if (guestCombo.getSelectedValue().isEmpty()) {
            MessageDialogs.showMessage(topComponent,"No Guest Found!");
            guestCombo.requestFocus();
            return;
        }
        if (items.isEmpty()) {
            MessageDialogs.showMessage(topComponent, "Please First Add Data in Table");
            return;
        }
        
        // Allocation id sent with the order; it stays 0 when no room status record's guest name
        // matches the chosen guest.
        long idValue=0;
        
        if (roomData == null) {
            MessageDialogs.showMessage(topComponent, "Room details not loaded yet.");
            return;
        }
        
        // Finds the chosen guest's allocation among the room's statuses by comparing names; if
        // several match, the last one's id is kept, while any matching record whose allocation
        // falls after the service date stops the send at once.
        for (int counter = 0; counter < roomData.getRoomStatuses().size(); counter++) {
            RoomStatusMessage guestRecord=(RoomStatusMessage)roomData.getRoomStatuses().elementAt(counter);
            
            // For a selection "Asha @ 17", indexOf("@") is 5, so substring(0, 4) yields "Asha",
            // dropping the space before the "@".
            String guestId=guestCombo.getSelectedValue().substring(0,guestCombo.getSelectedValue().indexOf("@")-1);
            PatientInfo patInfo=(PatientInfo)ServiceLocator.getInstance().getGuestCache().findById(Long.valueOf(guestRecord.getGuestId()));
            
            if(patInfo.getName().equals(guestId))
            {
                idValue=guestRecord.getAllocationId();
                
                DateUtils.getInstance();
                // A result below 0 means the service date falls on an earlier day than the
                // allocation date.
                if(DateUtils.compareDatesIgnoringTime(dateChooser.getDate(), guestRecord.getAllocationDate())<0)
                {
                    MessageDialogs.showMessage(topComponent, "Service Date smaller than room allocation Date.");
                    
                    return;
                }
            }
        }
        
        // The request carries the room id looked up from the room button's text, the allocation
        // found above, the service date in server form and the items vector itself.
        RoomRequest orderMessage = new RoomRequest();
        orderMessage.setRequestType("SERVICE_ALLOC");
        orderMessage.setModuleName("HOTEL");
        NameLookup.getInstance();
        orderMessage.setRoomId(NameLookup.getIdByName(tableButton.getText()));
        orderMessage.setAllocationId(idValue);
        orderMessage.setServiceDate(DateUtil.toServerDate(dateChooser.getDate()));
        orderMessage.setItems(getRows());
        AppContext.getInstance().send(orderMessage);
        // Submit stays disabled after sending so the same order is not sent twice;
        // messageReceived, enableSubmit and clearItems turn it back on.
        submitButton.setEnabled(false);
    }
    
    /**
     * Removes the selected line; serial numbers in column 0 renumber by themselves because they
     * are computed from the row index. With no selection only a message is shown.
     */
    final void deleteSelectedRow() {
        if (itemTable.getSelectedRowIndex() >= 0) {
            items.remove(itemTable.getSelectedRowIndex());
            itemTable.setData(items);
            itemTable.refreshView();
        } else {
            MessageDialogs.showMessage(getParent(), "Please Select a Row First");
        }
    }
    
    /**
     * Totals are shown for Sr No., Qty, Charges, Tax-1 and Tax-2, which are indexes 0, 4, 6, 7 and
     * 8 of getColumnNames.
     */
    public boolean showTotalForColumn(int columnIndex) {
        if (columnIndex == 4 || columnIndex==0 || columnIndex==6 || columnIndex==7 || columnIndex==8) {
            return true;
        } else {
            return false;
        }
    }
    
    public String[] getColumnNames() {
        // Eleven headings, matching getVisibleColumnCount and the class array in getcolumnClass;
        // the two tax headings come from Localizer labels.
        String[] columnNames = new  String[]{"Sr No.", "Room No.", "Steward", "Item", "Qty", "Rate", "Charges", Localizer.getInstance().getLabel("Tax-1"), Localizer.getInstance().getLabel("Tax-2"), "Remarks","Item Group"};
        return columnNames;
    }
    
    public Vector getRows() {
        return items;
    }
    
    /**
     * Qty is always editable; Rate only for a user allowed to edit rates or whose trimmed user
     * type is "A"; setValueAt handles just these two columns.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 5) {
            if (AppContext.getInstance().getCurrentUser().canEditRate()) {
                return true;
            }
            if (AppContext.getInstance().getUserType().trim().equals("A")) {
                return true;
            }
        }
        if (columnIndex == 4) {
            return true;
        }
        return false;
    }

    public int getVisibleColumnCount() {
        return 11;
    }
    
    public Class getcolumnClass(int columnIndex) {
        // Index matches getColumnNames; an index outside 0 to 10 throws
        // ArrayIndexOutOfBoundsException.
        Class[] columnClasses = new Class[]{AmountCellRenderer.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class,BigDecimal.class,BigDecimal.class, String.class, String.class};
        return columnClasses[columnIndex];
    }
    
    /**
     * Rows outside the items vector read as empty text. The line's item is looked up by id on
     * every cell read, and columns 6 to 8 pass through the default AdcNumberFormatter.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= items.size()) {
            return "";
        }
        GuestStay guestData = (GuestStay) items.elementAt(rowIndex);
        ItemInfo itemData = null;
        itemData = messageHandler.getItemById(guestData.getItemId());
        BigDecimal chargesAmt;
        BigDecimal tax1;
        BigDecimal tax2;
        switch (columnIndex) {
            case 0:
                // Serial numbers start at 1 and follow the current order of the vector.
                return (rowIndex + 1);
            case 1:
                return guestData.getRoomNo();
            case 2:
                return guestData.getStewardName();
            case 3:
                return itemData.getName();
            case 4:
                return guestData.getQuantity();
            case 5:
                return guestData.getRate();
            case 6:
                chargesAmt=guestData.getCharges();
                return AdcNumberFormatter.getDefault().setAmount(chargesAmt);
            case 7:
                tax1 = guestData.getTax1();
                return AdcNumberFormatter.getDefault().setAmount(tax1);
            case 8:
                tax2 = guestData.getTax2();
                return AdcNumberFormatter.getDefault().setAmount(tax2);
            case 9:
                return guestData.getRemarks();
            case 10:
                // Column 10 shows the item group's name; when the group id is 0 or less the case
                // falls through to default and shows empty text.
                if (itemData.getGroupId() > 0) {
                    return messageHandler.getItemGroupById(itemData.getGroupId()).getName();
                }
            default:
                return "";
        }
    }
    
    public void tableMouseClickedAction(MouseEvent evt) {
    }
    
    public void setTableAttributes() {
        itemTable.setColumnWidth(0, 40, 40);
    }
    
    public void refreshTable() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    public String getReportTitle() {
        return "";
    }
    
    /**
     * Quantity and rate edits are parsed from the cell text, then ItemAmountCalculator
     * recalculates the line; a null value is ignored. Any exception, parse failures included,
     * shows one generic error, and because parsing happens before the setter, a bad entry leaves
     * the line's old value in place.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        try {
            GuestStay guestData;
            switch (columnIndex) {
                case 4:
                    if (aValue == null) {
                        return;
                    }
                    guestData = (GuestStay) items.elementAt(rowIndex);
                    guestData.setQuantity(AmountUtils.parseQuantity(aValue.toString()));
                    ItemAmountCalculator.getInstance().recalculate(guestData, 0L);
                    break;
                case 5:
                    if (aValue == null) {
                        return;
                    }
                    guestData = (GuestStay) items.elementAt(rowIndex);
                    guestData.setRate(valueFormatter.parseAmount(aValue.toString()));
                    ItemAmountCalculator.getInstance().recalculate(guestData, 0L);
                    break;
            }
        } catch (Exception exception) {
            MessageDialogs.showError(topComponent, "Error in setting details.");
        }
    }

    public String getParentName() {
        return "com.as.restaurant.KOTPanel";
    }
    
    public final void focusDate()
    {
        dateChooser.dateField.requestFocus();
    }

    /**
     * Empties the order, re-enables submit for the next one, returns focus to the date and puts
     * the steward button back to its "Steward" text; the room and guest stay as they were.
     */
    final void clearItems() {
        items.clear();
        itemTable.setData(items);
        submitButton.setEnabled(true);
        dateChooser.dateField.requestFocus();
        stewardButton.setText("Steward");
    }

    @Override
    public final void resetForm() {
        clearItems();
        guestCombo.reset();
        tableButton.setText("Room");
    }

    @Override
    public final void enableSubmit() {
        submitButton.setEnabled(true);
    }

    public final void onPanelShown() {
    }

    public void updateLedgerList(JobWorkerInfo ledgers){}
     
    public final void refreshDailyData() {
    }

    public final void refreshRoomData() {
    }

    @Override
    public final void searchResultSelected(ItemInfo itemData) {
        if (itemData.getMsg_key()!=null && itemData.getMsg_key().trim().equals("SEARCH_JOBWORKER_STEWARD_HOTEL")) {
            JobWorkerInfo jobsData = ((JobWorkerInfo) AppContext.getInstance().getJobWorkers().get(itemData.getId()));
            stewardButton.setText(jobsData.getName());
        } else if (itemData.getMsg_key()!=null && itemData.getMsg_key().trim().equals("SEARCH_TABLE_HOTEL")) {
            tableButton.setText(itemData.getName());
        }
    }

    public final void internalAlterationReceived(InternalAlterationMessage internalAlteration) {
        if (internalAlteration.getAlterationType()!=50 && internalAlteration.getAlterationType()!=52) {
            internalAlteration.getAlterationType();
        }
    }
   
    public void getAddBtnAction() {
    }

    /**
     * "Home" reloads the Finished Goods items. Any other name is looked up as an item group; with
     * a steward type chosen its items come from that steward's menu, otherwise from the group
     * tree, and only then is the group id saved under "AnotherCase" with an empty "Home" list in
     * SettingsStore.
     */
    public void groupButtonsAction(ButtonActionEvent event) {
        if (event == null || event.getName().isEmpty()) {
            return;
        }
        if (event.getName().equalsIgnoreCase("Home")) {
            FloorInfo groupItem=(FloorInfo) AppContext.getInstance().getItemGroupsByName().get("Finished Goods");
            if(groupItem!=null)
            {
                itemSelector.setItems(buildItemList(groupItem.getId()));
            }
            return;
        } else {
            FloorInfo group =(FloorInfo) AppContext.getInstance().getItemGroupsByName().get(event.getName());
            
            if(stewardSelected)
            {
                StewardMenuService.getInstance();
                Vector itemList = toMessageVector(StewardMenuService.getGroupItemNames(group,getSelectedSteward()),ButtonItem.ITEM);
                itemSelector.setItems(itemList);
            }
            else
            {
                itemSelector.setItems(buildItemList(group.getId()));
                
                Vector selectedButtons = new Vector();
                selectedButtons.add(Long.valueOf(group.getId()));
                SettingsStore.getInstance().saveList("AnotherCase", selectedButtons);
                SettingsStore.getInstance().saveList("Home", new Vector());
            }
        }
    }
    
    /**
     * Builds the button list for a group: subgroup buttons and subgroup items via addChildItems,
     * then the group's own items, with the whole list sorted by SortKeyComparator.
     */
    private Vector buildItemList(long id) {
        SessionData.getInstance();
        ArrayList<String> itemNames=SessionData.getItemNames(id);
        Vector actions = new Vector();
        addChildItems(id, actions);
        for (int counter = 0; counter < itemNames.size(); counter++) {
            actions.add(new ButtonItem(ButtonItem.ITEM, (String)itemNames.get(counter)));
        }
        Collections.sort(actions, new SortKeyComparator(this));
        return actions;
    }
    
    /**
     * Scans the whole group list for children of id. A child flagged "Y" becomes one group button
     * inserted at the front; any other child is opened recursively, so its own subgroups appear
     * flattened here. Every child's items are added either way. Example: group 5 with child 8
     * flagged "Y" and unflagged child 9 gives a button for 8, then 8's items, then whatever 9's
     * children add, then 9's items. An id of 0 or less adds nothing.
     */
    private void addChildItems(long id, Vector store) {
        if (id > 0) {
            for (int counter = 0; counter < AppContext.getInstance().getItemGroups().size(); counter++) {
                FloorInfo childData = (FloorInfo) AppContext.getInstance().getItemGroups().elementAt(counter);
                if (childData.getParentId() == id) {
                    if (childData.getButtonFlag() !=null && childData.getButtonFlag().equals("Y")) {
                        store.add(0, new ButtonItem(ButtonItem.GROUP, childData.getName()));
                    } else {
                        addChildItems(childData.getId(), store);
                    }
                    
                    SessionData.getInstance();
                    ArrayList<String> itemNames=SessionData.getItemNames(childData.getId());
                    
                    for (int counter1 = 0; counter1 < itemNames.size(); counter1++) {
                        store.add(new ButtonItem(ButtonItem.ITEM, (String)itemNames.get(counter1)));
                    }
                }
            }
        }
    }

    /**
     * Turns a pressed item button into a line by looking the item up by its name and adding it
     * with detail and unit conversion ids of 0.
     */
    public void itemButtonsAction(ButtonActionEvent event) {
        if (event == null || event.getName().isEmpty()) {
            return;
        }
        ItemInfo itemInfo = (ItemInfo) AppContext.getInstance().getItemsByName().get(event.getName());
        addItem(itemInfo.getId(),0L,0L);
    }

    @Override
    public final void addItem(long itemId, long detailId, long unitConversionId) {
        GuestStay guestData = ItemLineFactory.createItemLine(itemId,detailId,unitConversionId);
        if(stewardSelected)
        {
            StewardMenuService.getInstance();
            BigDecimal chargesAmount=StewardMenuService.getItemRate(itemId,getSelectedSteward());
            guestData.setQuantity(BigDecimal.ONE);
            guestData.setRate(AdcNumberFormatter.getDefault().setAmount(chargesAmount));
            guestData.setBaseRate(guestData.getRate());
            ItemAmountCalculator.getInstance().recalculate(guestData, 0L);
        }
        guestData.setTaxableAmount(guestData.getCharges());
        guestData.setNetAmount(guestData.getCharges());
        if (items == null) {
            items = new Vector();
        }
        
        items.add(guestData);
        itemTable.setData(items);
        itemTable.refreshView();
    }

    @Override
    public final JPanel getPanel() {
        return this;
    }

    /**
     * Resets the service date to today; an id of 0 or less keeps the current room text.
     */
    public final void loadRoom(long id) {
        dateChooser.setDate(new Date());
        if(id>0)
        {
            tableButton.setText(messageHandler.getRoomById(id).getName());
        }
    }

    @Override
    public final void roomSelected(String msg) {
        tableButton.setText(msg);
        
        // request the room's daily data for the selected date
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setDate(AmountUtils.toSqlDate(dateChooser.getDate()));
        NameLookup.getInstance();
        reportRequest.setRoomId(NameLookup.getIdByName(msg));
        reportRequest.setModuleName("HOTEL");
        reportRequest.setRequestType("ROOM_DAILY_DATA");
        AppContext.getInstance().send(reportRequest);
    }

    @Override
    public final void messageReceived(Message message) {
        if(message instanceof ReportRequest)
        {
            ReportRequest roomCotrollerData=(ReportRequest)message;
            guestCombo.setItems((ArrayList<String>)null);
            
            // Kept for submitOrder, which reads the room statuses from it to find the guest's
            // allocation.
            this.roomData=roomCotrollerData;
            ArrayList<String> guestList=new ArrayList();
            if(roomCotrollerData!=null)
            {
                // Inside this loop roomData is the local status record, which hides the field of
                // the same name.
                for(int i=0;i<roomCotrollerData.getRoomStatuses().size();i++)
                {
                    RoomStatusMessage roomData=(RoomStatusMessage) roomCotrollerData.getRoomStatuses().elementAt(i);
                    // Entries read "name @ reference @ allocation date"; submitOrder only uses the
                    // part before the first "@".
                    String patName=((PatientInfo)ServiceLocator.getInstance().getGuestCache().findById(Long.valueOf(roomData.getGuestId()))).getName()+" @ "+((PatientInfo)ServiceLocator.getInstance().getGuestCache().findById(Long.valueOf(roomData.getGuestId()))).getReference()+" @ "+roomData.getAllocationDate();
                    guestList.add(patName);
                }
                
                // Only the first guest is added and the combo is locked, so the order goes to that
                // guest.
                if(!guestList.isEmpty())
                {
                    guestCombo.appendItem(guestList.get(0).toString());
                    guestCombo.setSelectionEnabled(false);
                }
            }
            // Submit is re-enabled by every reply, including one that follows an earlier send.
            submitButton.setEnabled(true);
        }
    }

    @Override
    public final void panelClosed() {
    }

    @Override
    public final void updatesReceived(UpdatesMessage updates) {
    }
    
    /**
     * Wraps each name in a ButtonItem of the given type; a list that BillNumberUtils.isNullOrEmpty
     * rejects gives an empty vector.
     */
    private static Vector<ButtonItem> toMessageVector(ArrayList<String> data,int type) {
        Vector<ButtonItem> dataVector = new Vector<ButtonItem>();
        if (BillNumberUtils.isNullOrEmpty(new ArrayList[]{data})) {
            return dataVector;
        }
        for (String itemName : data) {
            dataVector.add(new ButtonItem(type,itemName));
        }
        return dataVector;
    }
    
    /**
     * Resolves the trimmed steward combo text to a StewardType through the session.
     */
    final StewardType getSelectedSteward(){
        String stewardNickName=stewardCombo.getSelectedValue().trim();
        StewardType stewardItem=session.getStewardType(stewardNickName);
        return stewardItem;
    }

    void btnDeleteActionPerformed(ActionEvent evt) {
        deleteSelectedRow();
    }

    void btnCancelActionPerformed(ActionEvent evt) {
        confirmClose();
    }

    void btnSubmitActionPerformed(ActionEvent evt) {
        submitOrder();
    }

    void btnSearchActionPerformed(ActionEvent evt) {
        showSearchPopup("SEARCH_ITEM_KOT_HOTEL");
    }

    /**
     * Hands the scanned text to the top component, then clears the field and keeps focus there for
     * the next scan.
     */
    void txtBarcodeActionPerformed(ActionEvent evt) {
        topComponent.getBarCodeAction(barcodeField.getText());
        barcodeField.setText("");
        barcodeField.requestFocus();
    }

    void btnStewardActionPerformed(ActionEvent evt) {
        showSearchPopup("SEARCH_JOBWORKER_STEWARD_HOTEL");
    }

    void btnTableActionPerformed(ActionEvent evt) {
        showSearchPopup("SEARCH_TABLE_HOTEL");
    }

    // switching the steward type clears the entered items and reloads the menu for that type
    void stewardComboActionPerformed(ActionEvent evt) {
        // A declined confirmation puts back the last accepted choice and keeps the lines. An
        // accepted one is remembered, then "All" restores the Finished Goods menu, while any other
        // type replaces both group and item buttons with that steward menu's names.
        String selection = stewardCombo.getSelectedValue().trim();
        int response = MessageDialogs.confirm(null,
                "New selection will clear the entered data.\nDo you want to continue.", "Confirm");
        if (response != 0) {
            stewardCombo.selectItem(lastStewardSelection);
            return;
        }
        lastStewardSelection = selection;
        clearItems();
        stewardSelected = !"All".equals(selection);
        if (!stewardSelected) {
            loadFinishedGoods();
            return;
        }
        StewardMenuService.getInstance();
        StewardMenu menu = StewardMenuService.getStewardMenu(getSelectedSteward());
        itemSelector.setGroups(toMessageVector((ArrayList) menu.getGroupNames(), ButtonItem.GROUP));
        itemSelector.setItems(toMessageVector((ArrayList) menu.getItemNames(), ButtonItem.ITEM));
    }
}
