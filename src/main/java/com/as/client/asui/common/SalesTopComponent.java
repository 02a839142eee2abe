/*
 * A single window that shows a sale as read-only text: the invoice prefix and number, the book, a
 * modify marker, the customer, and one line for each sale line. setCreateSale must be called
 * first, because the other sale setters and every redraw read the sale. The setters for the values
 * on screen redraw straight away.
 */
package com.as.client.asui.common;

import com.as.common.messages.SaleRequest;

import java.awt.BorderLayout;

import javax.swing.JTextArea;

import org.openide.windows.TopComponent;

/**
 * The sales window: the invoice a GET_INVOICE_DETAIL reply brings, with its number and book.
 */
public final class SalesTopComponent extends TopComponent {

    private static SalesTopComponent instance;

    private final JTextArea text = new JTextArea(16, 48);
    private SaleRequest sale;
    private String prefix = "";
    private boolean modify;

    private SalesTopComponent() {
        setName("Sales");
        setLayout(new BorderLayout());
        text.setEditable(false);
        add(text, BorderLayout.CENTER);
    }

    /**
     * Synchronized, so that two threads calling this for the first time still create only one
     * instance.
     */
    public static synchronized SalesTopComponent findInstance() {
        if (instance == null) {
            instance = new SalesTopComponent();
        }
        return instance;
    }

    @Override
    public int getPersistenceType() {
        // The window is not saved with the window system's state, so it does not reopen in a later
        // session.
        return PERSISTENCE_NEVER;
    }

    public void setCreateSale(SaleRequest sale) {
        this.sale = sale;
        refreshText();
    }

    public void setSaleModify(boolean modify) {
        // Does not redraw; the marker appears with the next setter that does.
        this.modify = modify;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        refreshText();
    }

    public void setInvoiceNo(String invoiceNo) {
        sale.setInvoiceNo(invoiceNo);
        refreshText();
    }

    public void setPrimaryKey(long primaryKey) {
        // Neither the primary key nor the sale id is shown, so these two setters do not redraw.
        sale.setPrimaryKey(primaryKey);
    }

    public void setBookNo(long bookNo) {
        sale.setBookNo(bookNo);
        refreshText();
    }

    public void setSale_id(long saleId) {
        sale.setSaleId(saleId);
    }

    private void refreshText() {
        StringBuilder s = new StringBuilder();
        // With prefix A, invoice 12, book 3 and modify on, the first line reads: Invoice A 12
        // Book 3  (modify).
        s.append("Invoice ").append(prefix).append(' ').append(sale.getInvoiceNo()).append("  Book ").append(sale.getBookNo())
                .append(modify ? "  (modify)" : "").append('\n');
        if (sale.getCustomer() != null) {
            s.append("Customer ").append(sale.getCustomer().getName()).append('\n');
        }
        if (sale.getLines() != null) {
            // Each line is written out using its toString.
            sale.getLines().forEach(line -> s.append(line).append('\n'));
        }
        text.setText(s.toString());
    }
}
