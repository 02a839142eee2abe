/*
 * Shows one shared dialog for entering, listing and changing payment gateway records held as
 * CartMessage objects. The private constructor builds the form and table. getInstance hands out a
 * single instance, kept in the static field until WindowCloseListener resets it on close. The
 * dialog is its own TableDataProvider, so the table reads rows and cells back through getValueAt
 * and the column methods. SaveButtonListener, DeleteButtonListener and AddButtonListener read its
 * package-private fields, turn the form or the selected row into a message, and send it through
 * controller. reloadRows refills the list from the DataRegistry's payment gateway map.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DataRegistry;
import com.as.client.asui.common.LookupUtil;
import com.as.client.asui.common.TablePanel;
import com.as.client.asui.common.UiHelper;
import com.as.common.messages.cart.CartMessage;
import com.as.interfaces.Refreshable;
import com.as.interfaces.UiFiles.TableDataProvider;
import com.as.interfaces.cellRenderer.InputBindings;
import com.as.interfaces.cellRenderer.SerialNoCell;
import com.as.interfaces.utilities.ColorPalette;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class PaymentGatewayDialog extends JDialog implements TableDataProvider, Refreshable {


    /**
     * Sends every save, delete and activation message. It is set once by the constructor, so a
     * later getInstance call with another handler keeps the first one.
     */
    CordMessageHandler controller = null;
    /**
     * Single shared dialog. It is public so WindowCloseListener can null it after the window
     * closes, which lets the next getInstance build a fresh one.
     */
    public static PaymentGatewayDialog instance = null;
    /**
     * Backing list of CartMessage rows, shared by reference with the table; reloadRows clears and
     * refills this Vector and creates a new one only when it is null.
     */
    Vector rows = null;
    /**
     * Row picked through the Modify Key menu; SaveButtonListener edits this object in place when
     * the add button reads Modify.
     */
    CartMessage selectedMessage = null;
    /**
     * Combo of gateway type names. Selecting one enables the add button, and on save its text is
     * turned into a type code.
     */
    ComboSelector customerField;
    JButton addButton;
    JButton deleteButton;
    private JLabel typeLabel;
    private JLabel compIdLabel;
    private JLabel descriptionLabel;
    private JLabel keyLabel;
    private JLabel urlLabel;
    private JLabel mobileLabel;
    private JLabel qrCodeLabel;
    private JLabel merchantIdLabel;
    private JLabel customerIdLabel;
    private JPanel panel;
    /**
     * Table panel whose selected row index the popup actions and the delete listener use directly
     * as an index into rows, so the table's row order must match rows.
     */
    TablePanel table;
    JTextField customerIdField;
    JTextField compIdField;
    JTextField descriptionField;
    JTextField merchantIdField;
    JTextField mobileField;
    JTextField qrCodeField;
    JTextField urlField;
    JTextField keyField;

    /**
     * Builds and lays out every component, wires the listeners, loads the gateway types and rows,
     * and adds the popup menu entries; it is private so callers go through getInstance.
     */
    private PaymentGatewayDialog(CordMessageHandler controller) {
        super(AppContext.getInstance().getMainFrame());
        this.controller = controller;
        AppContext.getInstance().initialize();
        panel = new JPanel();
        typeLabel = new JLabel();
        customerField = new ComboSelector();
        compIdLabel = new JLabel();
        descriptionField = new JTextField();
        descriptionLabel = new JLabel();
        keyLabel = new JLabel();
        keyField = new JTextField();
        urlLabel = new JLabel();
        urlField = new JTextField();
        mobileLabel = new JLabel();
        mobileField = new JTextField();
        addButton = new JButton();
        deleteButton = new JButton();
        qrCodeLabel = new JLabel();
        qrCodeField = new JTextField();
        table = new TablePanel();
        merchantIdLabel = new JLabel();
        merchantIdField = new JTextField();
        customerIdLabel = new JLabel();
        customerIdField = new JTextField();
        compIdField = new JTextField();
        // Disposing on close fires windowClosed, which is what lets WindowCloseListener reset the
        // shared instance.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        panel.setBorder(BorderFactory.createTitledBorder(null,
                NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.jPanel1.border.title_1"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 204)));
        typeLabel.setDisplayedMnemonic('B');
        typeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(typeLabel, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.jLBook.text_1"));
        // Selecting a gateway type fires AddButtonListener, which enables the add button.
        customerField.addSelectionListener(new AddButtonListener(this));
        compIdLabel.setDisplayedMnemonic('B');
        compIdLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(compIdLabel, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.jLBook1.text_1"));
        descriptionField.setText(NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.txtDesc.text_1"));
        descriptionLabel.setDisplayedMnemonic('B');
        descriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(descriptionLabel, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.jLBook2.text_1"));
        keyLabel.setDisplayedMnemonic('B');
        keyLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(keyLabel, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.jLBook3.text_1"));
        keyField.setText(NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.txtkey.text_1"));
        urlLabel.setDisplayedMnemonic('B');
        urlLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(urlLabel, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.jLBook4.text_1"));
        urlField.setText(NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.txtURL.text_1"));
        mobileLabel.setDisplayedMnemonic('B');
        mobileLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(mobileLabel, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.jLBook5.text_1"));
        mobileField.setText(NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.txtMobileNo.text_1"));
        Mnemonics.setLocalizedText(addButton, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.btnAdd.text_1"));
        // The add button saves the form: SaveButtonListener sends either a new gateway or an
        // update, depending on the button's current text.
        addButton.addActionListener(new SaveButtonListener(this));
        Mnemonics.setLocalizedText(deleteButton, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.btnDelete.text_1"));
        deleteButton.addActionListener(new DeleteButtonListener(this));
        qrCodeLabel.setDisplayedMnemonic('B');
        qrCodeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(qrCodeLabel, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.jLBook6.text_1"));
        qrCodeField.setText(NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.txtQRCode.text_1"));
        table.setPreferredSize(new Dimension(6020, 100));
        merchantIdLabel.setDisplayedMnemonic('B');
        merchantIdLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(merchantIdLabel, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.jLBook7.text"));
        merchantIdField.setText(NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.txtMId.text"));
        customerIdLabel.setDisplayedMnemonic('B');
        customerIdLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(customerIdLabel, NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.jLBook8.text"));
        customerIdField.setText(NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.txtCId.text"));
        compIdField.setText(NbBundle.getMessage(PaymentGatewayDialog.class, "PaymentGatewayDialog.txtCompId.text"));
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // In these size arguments -2 is GroupLayout.PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767
        // is Short.MAX_VALUE. For example, the table and URL field may grow to the full width,
        // while fields such as the merchant id stay at their preferred size. Horizontally the
        // table spans the panel above a left label column, an 18-pixel gap, a left field column
        // and a right block of label/field pairs with the buttons trailing.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(table, -2, 0, 32767)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(descriptionLabel)
                .addComponent(typeLabel).addComponent(urlLabel).addComponent(customerIdLabel, -2, 43, -2).addComponent(merchantIdLabel))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(customerField, -2, 188, -2)
                .addComponent(merchantIdField, -2, 141, -2)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(descriptionField)
                .addComponent(urlField, -1, 207, 32767)).addComponent(customerIdField, -2, 167, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(layout.createSequentialGroup().addComponent(mobileLabel, -2, 43, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mobileField, -2, 228, -2))
                .addGroup(layout.createSequentialGroup().addComponent(compIdLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(compIdField))
                .addGroup(layout.createSequentialGroup().addComponent(keyLabel, -2, 27, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(keyField, -2, 204, -2))
                .addGroup(layout.createSequentialGroup().addComponent(qrCodeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(qrCodeField, -2, 228, -2)))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addComponent(addButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteButton))).addContainerGap()))));
        // Gives all the labels one common width, and the next call gives the listed fields one
        // common width, so the columns line up.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{typeLabel, compIdLabel, descriptionLabel, keyLabel, urlLabel,
                mobileLabel, qrCodeLabel, merchantIdLabel, customerIdLabel});
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{customerField, customerIdField, descriptionField, merchantIdField,
                mobileField, qrCodeField, urlField, keyField});
        // Vertically the form has five rows, each holding two label/field sets: type with comp id,
        // description with key, QR code with URL, mobile with merchant id, and customer id with
        // the add and delete buttons. The table follows at a fixed height of 266.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(4, 4, 4)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(typeLabel)
                .addComponent(customerField, -2, -1, -2).addComponent(compIdLabel).addComponent(compIdField, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(descriptionLabel)
                .addComponent(descriptionField, -2, -1, -2).addComponent(keyLabel).addComponent(keyField, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(qrCodeLabel)
                .addComponent(qrCodeField, -2, -1, -2).addComponent(urlLabel).addComponent(urlField, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(mobileLabel)
                .addComponent(mobileField, -2, -1, -2).addComponent(merchantIdLabel).addComponent(merchantIdField, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(customerIdLabel)
                .addComponent(customerIdField, -2, -1, -2).addComponent(addButton).addComponent(deleteButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(table, -2, 266, -2)
                .addGap(0, 0, 0)));
        // Forces the listed labels and fields to one height so the rows stay even.
        layout.linkSize(SwingConstants.VERTICAL,
                new Component[]{customerField, typeLabel, compIdLabel, descriptionLabel, keyLabel, urlLabel, mobileLabel,
                qrCodeLabel, merchantIdLabel, customerIdLabel, descriptionField, mobileField, qrCodeField, urlField, keyField});
        GroupLayout contentLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentLayout);
        contentLayout.setHorizontalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentLayout.createSequentialGroup().addComponent(panel, -1, -1, 32767).addGap(0, 0, 0)));
        contentLayout.setVerticalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentLayout.createSequentialGroup().addComponent(panel, -1, -1, 32767).addGap(0, 0, 0)));
        pack();
        // Fills the type combo from LookupUtil; the same lookup maps a name back to a code on save
        // and a code to a name in the table's column 1.
        customerField.setItems(LookupUtil.getInstance().getGatewayTypes());
        // The mobile field takes its keystroke filter from InputBindings' number listener;
        // SaveButtonListener still validates the whole number on save.
        mobileField.addKeyListener(InputBindings.getInstance().getNumberKeyListener());
        setTitle("Payment Gateway Dialog");
        // rows must exist before setDataProvider and setRows hand it to the table; reloadRows then
        // fills this same Vector from DataRegistry.
        rows = new Vector();
        table.setDataProvider(this);
        table.setRows(rows);
        reloadRows();
        this.addWindowListener(new WindowCloseListener(this));
        JMenuItem mItem2;
        (mItem2 = new JMenuItem("Modify Key")).addActionListener(e -> {
            if (this.table.getSelectedRow() < 0) {
                Dialogs.showWarning(this, "Please select a row first");
            } else {
                this.selectedMessage = ((CartMessage) this.rows.elementAt(this.table.getSelectedRow()));
                EntryDialogCoordinator entryDialog = EntryDialogCoordinator.getInstance();
                entryDialog.setRequest(this.selectedMessage);
                entryDialog.configureMode("modifyKey");
            }
        });
        // The activate and deactivate entries both go through setActive and differ only in the
        // message key sent.
        JMenuItem mItemActive = new JMenuItem("Active");
        mItemActive.addActionListener(e -> setActive(true));
        JMenuItem mItemDeactive = new JMenuItem("Deative");
        mItemDeactive.addActionListener(e -> setActive(false));

        // All three entries go into the table panel's own popup menu, so they act on the row
        // selected there.
        table.getPopupMenu().add(mItem2);
        table.getPopupMenu().add(mItemActive);
        table.getPopupMenu().add(mItemDeactive);


    }

    /**
     * Sets the message key on the selected row's own CartMessage and sends it: b true sends
     * SET_ACTIVE_GATEWAY, false sends SET_INACTIVE_GATEWAY. With no row selected it only shows a
     * warning. The key stays on the stored row object after sending.
     */
    private void setActive(boolean b) {
        if (table.getSelectedRow() < 0) {
            Dialogs.showWarning(this, "Please select a row first");
            return;
        }
        CartMessage cartMessage = (CartMessage) rows.elementAt(table.getSelectedRow());
        if (b) {
            cartMessage.setMsg_key("SET_ACTIVE_GATEWAY");
        } else {
            cartMessage.setMsg_key("SET_INACTIVE_GATEWAY");
        }
        controller.sendToServer(cartMessage);
    }


    /**
     * Creates the dialog on the first call only; the controller argument matters only then, and
     * after the window is closed the next call builds a new dialog.
     */
    public static PaymentGatewayDialog getInstance(CordMessageHandler controller) {
        if (instance == null) {
            instance = new PaymentGatewayDialog(controller);
        }

        return instance;
    }


    /**
     * Called by AddButtonListener when a gateway type is selected; it enables the add button.
     */
    public final void enableAddButton(boolean b) {
        addButton.setEnabled(true);
    }

    /**
     * Empties every input and resets the button text to Add, which SaveButtonListener reads as a
     * request to create a new gateway rather than update selectedMessage.
     */
    public final void clearFields() {
        descriptionField.setText("");
        mobileField.setText("");
        qrCodeField.setText("");
        keyField.setText("");
        compIdField.setText("");
        merchantIdField.setText("");
        customerIdField.setText("");
        customerField.setSelectedText("");
        urlField.setText("");
        addButton.setText("Add");

    }

    /**
     * Only the serial number column gets a total.
     */
    @Override
    public boolean showTotalForColumn(int col) {
        if (col == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Sr.", "Type", "Comp Id", "Key", "QR Code", "URL", "Mobile", "Desc", "Active", "M Id", "C Id", "Status"};
    }

    @Override
    public Vector getRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 12;
    }

    @Override
    public Class getcolumnClass(int col) {
        Class[] columnTypes = {SerialNoCell.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class, String.class, String.class, String.class};
        return columnTypes[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        CartMessage msg = (CartMessage) rows.elementAt(row);
        switch (col) {
            case 0:
                return (row + 1);
            case 1:
                return LookupUtil.getInstance().getGatewayTypeName(msg.getType());
            case 2:
                return msg.getExtra().getOrDefault("COMP_ID", "");
            case 3:
                return msg.getKey();
            case 4:
                return msg.getQrCode();
            case 5:
                return msg.getUrl();
            case 6:
                return msg.getMobile();
            case 7:
                return msg.getDescription();
            case 8:
                return msg.isActive();
            case 9:
                return msg.getExtra().getOrDefault("M_ID", "");
            case 10:
                return msg.getExtra().getOrDefault("C_ID", "");
            case 11:
                return msg.getExtra().getOrDefault("STATUS", "");
        }
        return "";
    }

    @Override
    public void tableMouseClickedAction(MouseEvent e) {
    }

    @Override
    public void setTableAttributes() {
    }

    /**
     * Left empty; the list is refilled through reloadRows instead.
     */
    @Override
    public void refreshTable() {
    }

    @Override
    public String getReportTitle() {
        return "";
    }

    @Override
    public void setValueAt(Object value, int i, int i1) {
    }

    @Override
    public String getParentName() {
        return "";
    }

    @Override
    public void getAddBtnAction() {
    }

    /**
     * Refills rows in place from the DataRegistry's payment gateway values, creating the Vector
     * only if it is null, then passes it to table.setRows again.
     */
    public final void reloadRows() {
        if (this.rows == null) {
            this.rows = new Vector();
        } else {
            this.rows.clear();
        }
        this.rows.addAll(DataRegistry.getInstance().getPaymentGateways().values());
        this.table.setRows(this.rows);
    }

    @Override
    public Color getCellColor(int row, int col) {
        // Maps the view column to the model column, so the M Id check below still matches model
        // index 9 if columns are reordered; the row itself is read from the table panel's own
        // data.
        int cols = table.getTable().convertColumnIndexToModel(col);
        CartMessage msg = (CartMessage) table.getData().elementAt(row);
        // rows whose status is "D" are looked at in the M Id column
        if (cols == 9 && "D".equals(msg.getExtra().getOrDefault("STATUS", "").toString())) {
            ColorPalette.getHighlightColor();
            ColorPalette.getInstance().getAlertColor();
        }
        return Color.WHITE;
    }

    @Override
    public Vector getToolTipForColor() {
        return null;
    }
}
