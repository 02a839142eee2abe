/*
 * Lists the stays of a check-out reply, one table row each with charges, both taxes and their sum,
 * and a grand total below. setReportRequest has to come first, because it keeps the check-out
 * request that supplies the bill's reference id; setRoomRequest can later swap in other stays.
 * approveRoomNoList turns the shown stays into a sale wrapped in a HOTEL_BILL message and disposes
 * the dialog, while printBill sends the same stays as a PRINT_HOTEL_BILL request and leaves the
 * dialog open.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.GuestStay;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.PrintDataMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.SaleRequest;
import com.as.common.utils.DecimalUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * The check-out bill of a room: its stays and charges with their taxes. Generate Bill sends the
 * sale of the room (the reply prints it and frees the room); Print asks for the bill print.
 */
public class HotelBillGenDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * The order must match the array that show adds for each stay.
     */
    private static final String[] COLUMNS = {"Room", "Guest", "Charges", "Tax-1", "Tax-2", "Total", "Remarks"};

    private final DefaultTableModel rows = new DefaultTableModel(COLUMNS, 0);
    private final JLabel totalLabel = new JLabel();
    private final JCheckBox printBox = new JCheckBox("Print after billing", true);
    private ReportRequest checkOut;
    /**
     * Starts empty so billing and printing work before any reply; show then points it at the
     * reply's own vector, which later goes out unchanged as the sale lines and the print items.
     */
    private Vector stays = new Vector();

    public HotelBillGenDialog(HotelMessageHandler context) {
        super(AppContext.getInstance().getMainFrame());
        setTitle("Bill Generation");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton generate = new JButton("Generate Bill");
        generate.addActionListener(new DelegatingActionListener(this));
        JButton print = new JButton("Print");
        print.addActionListener(e -> printBill());
        printBox.addActionListener(new FormNoOpActionListener(this));
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        buttons.add(totalLabel);
        buttons.add(printBox);
        buttons.add(generate);
        buttons.add(print);
        buttons.add(close);
        JPanel content = new JPanel(new BorderLayout());
        // The handler is used only for this border and is not kept.
        content.setBorder(context.getBorder("Check Out"));
        content.add(new JScrollPane(new JTable(rows)), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(760, 360);
    }

    /** The HOTEL_CHECK_OUT reply: its stays are shown. */
    public final void setReportRequest(ReportRequest checkOut) {
        this.checkOut = checkOut;
        show(checkOut.getData());
    }

    /** A tax modification reply: its stays replace the shown ones. */
    public final void setRoomRequest(RoomRequest request) {
        // A reply without items keeps the stays already shown instead of clearing them.
        if (request.getItems() != null) {
            show(request.getItems());
        }
    }

    private void show(Vector data) {
        stays = data == null ? new Vector() : data;
        // Cleared first so each reply replaces the rows rather than adding to them.
        rows.setRowCount(0);
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : stays) {
            // Each element must be a GuestStay; another type throws here, after stays was replaced
            // and earlier rows were added, and the total label keeps its old text.
            GuestStay stay = (GuestStay) o;
            BigDecimal line = DecimalUtils.sum(stay.getCharges(), stay.getTax1Amount(), stay.getTax2Amount());
            total = total.add(line);
            rows.addRow(new Object[] {stay.getRoomNo(), stay.getGuestName(), stay.getCharges(), stay.getTax1Amount(),
                stay.getTax2Amount(), line, stay.getRemarks()});
        }
        totalLabel.setText("Total: " + AmountUtils.format(total));
    }

    /** Generate Bill: the sale of the room with a line per stay. */
    final void approveRoomNoList(ActionEvent evt) {
        // With no check-out request there is no reference id to bill against, so both checks come
        // before anything is built.
        if (stays.isEmpty() || checkOut == null) {
            MessageDialogs.showWarning(this, "There is nothing to bill.");
            return;
        }
        SaleRequest sale = new SaleRequest();
        PatientInfo customer = new PatientInfo();
        // The customer name is the first stay's room number, not a guest name.
        customer.setName(((GuestStay) stays.firstElement()).getRoomNo());
        sale.setCustomer(customer);
        sale.setLines(stays);
        sale.setVoucherType("S");
        // The same check box sets the print flag on both the sale and its wrapper.
        sale.setPrintRequest(printBox.isSelected());
        sale.setReferenceId(checkOut.getCheckOutRoomId());
        // the sale travels in a SaleResponse, the form of its reply (the handler prints that)
        com.as.common.messages.SaleResponse bill = new com.as.common.messages.SaleResponse();
        bill.setSale(sale);
        bill.setPrintRequest(printBox.isSelected());
        bill.setMsg_key("HOTEL_BILL");
        bill.setModuleName("HOTEL");
        AppContext.getInstance().send(bill);
        // Disposed right after sending, without waiting for the reply.
        dispose();
    }

    /** Print: the bill print of the stays (the reply prints through BillPrinter). */
    private void printBill() {
        PrintDataMessage print = new PrintDataMessage();
        // Unlike billing, nothing is checked first: with no stays an empty print request still
        // goes out.
        print.setItems(stays);
        print.setPrintRequest(true);
        print.setRequestType("PRINT_HOTEL_BILL");
        print.setModuleName("HOTEL");
        AppContext.getInstance().send(print);
    }
}
