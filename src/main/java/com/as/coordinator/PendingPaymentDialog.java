/*
 * Shows one list window of pending payments. setData replaces the rows with a company's payments,
 * and updateTransaction appends the transaction's data after them. Both calls share the same list
 * model, so an update adds to whatever setData last put in.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.common.admin.CompanyInfo;
import com.as.common.messages.TransactionMessage;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * The pending payments of a company, and the transactions the server reports against them.
 */
public final class PendingPaymentDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    private static PendingPaymentDialog instance;
    private final DefaultListModel<Object> rows = new DefaultListModel<>();

    private PendingPaymentDialog() {
        super(AppContext.getInstance().getMainFrame(), "Pending Payments");
        getContentPane().add(new JScrollPane(new JList<>(rows)));
        setSize(480, 320);
    }

    public static PendingPaymentDialog getInstance() {
        if (instance == null) {
            instance = new PendingPaymentDialog();
        }
        return instance;
    }

    public void setData(CompanyInfo company, Vector payments) {
        // company must not be null, because its id goes into the title.
        setTitle("Pending Payments of Company " + company.getCompanyId());
        rows.clear();
        // Each payment becomes one row, shown through its toString; an empty vector leaves the
        // list empty.
        payments.forEach(rows::addElement);
    }

    public void updateTransaction(TransactionMessage transaction) {
        // Rows are only added here, never replaced, so a transaction reported twice shows twice.
        transaction.getData().forEach(rows::addElement);
    }
}
