/*
 * Shows one ReportRow as read-only text in a single shared dialog. The first call to getInstance
 * creates the dialog with that context, and later calls return it whatever context they pass. Each
 * setReportRow replaces the whole text.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.ReportRow;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The sale of a pending invoice of the dashboard: its date, number, amount and particulars.
 */
public class RestSalePanel extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Created lazily and never reset here, so closing the dialog, which hides it by default,
     * leaves the same object for the next call.
     */
    private static RestSalePanel instance;

    private final JTextArea text = new JTextArea(8, 40);

    private RestSalePanel(AppContext context) {
        super(context.getMainFrame());
        text.setEditable(false);
        getContentPane().add(new JScrollPane(text));
        pack();
    }

    public static RestSalePanel getInstance(AppContext context) {
        if (instance == null) {
            instance = new RestSalePanel(context);
        }
        return instance;
    }

    public void setPanelName(String name) {
        // Underscores become spaces, so "PENDING_INVOICE" gives the title "PENDING INVOICE"; a
        // null name throws NullPointerException.
        setTitle(name.replace('_', ' '));
    }

    public void setReportRow(ReportRow row) {
        // One field per line; a null value is printed as the text null.
        text.setText("Date: " + row.getDate() + "\nInvoice: " + row.getVoucherType() + " " + row.getInvoiceNo() + "\nAmount: "
                + row.getAmount() + "\nParticulars: " + row.getNarration() + "\nRemarks: " + row.getRemarks());
    }
}
