/*
 * Declares what a main screen must support: exposing its panel, clearing and resetting it, showing
 * loading and status, switching among home, settings, invoices, payments, records, reports,
 * statements and date ranges, and refreshing its grid and ledger list.
 */
package com.as.interfaces;

import javax.swing.JPanel;

import com.as.common.Report;
import com.as.common.messages.ClientInvoice;
import com.as.common.messages.ClientPayment;
import com.as.common.messages.LedgerList;
import com.as.common.messages.Statement;

public interface MainView {

    JPanel getPanel();

    void clearView();

    void updateLedgerList(LedgerList ledger);

    void showLoading();

    void hideLoading();

    void showInvoice(ClientInvoice clientInvoice);

    void showPayment(ClientPayment clientPayment);

    void showHome();

    void showSettings();

    void refreshGrid();

    void reset();

    void showRecord(long invoiceNo);

    void close();

    void showDateRange(long startDate, long endDate,long ledgerID);

    void showStatus(String message);

    void showReport(Report report);

    void showDocument(Statement statement);

}
