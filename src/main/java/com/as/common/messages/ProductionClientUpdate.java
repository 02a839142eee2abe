/*
 * Bundles the record lists sent in one production client update on top of UpdateBase. There are
 * thirteen lists (transactions, notes, bill items, lookups, leaves, headers, batches, adjustments,
 * dues, charges, extra charges, banks and devices), each in its own Vector. Every getter and
 * setter is final and passes the Vector reference straight through. toString reports only the
 * sizes of five of the lists, for logging.
 */
package com.as.common.messages;

import java.util.Vector;

public class ProductionClientUpdate extends com.galratec.common.UpdateBase {
    private Vector<com.galratec.common.Transaction> transactions;
    /**
     * notes is a raw Vector, so its element type is not checked at compile time, unlike the typed
     * lists around it.
     */
    private Vector notes;
    private Vector<BillItem> billItems;
    private Vector<LookupEntry> lookups;
    private Vector<LeaveEntry> leaves;
    private Vector<HeaderEntry> headers;
    private Vector<BatchEntry> batches;

    /**
     * Each list stays null until its setter runs, and its getter then returns null rather than an
     * empty Vector.
     */
    private Vector<com.galratec.common.Adjustment> adjustments;
    private Vector<com.galratec.common.Due> dues;
    private Vector<com.galratec.common.Charge> charges;
    private Vector<com.galratec.common.ExtraCharge> extraCharges;
    private Vector<com.galratec.common.Bank> banks;
    private Vector<com.galratec.common.Device> devices;

    /**
     * Final here, so subclasses keep the name Production ClientUpdate.
     */
    @Override
    public final String _getMessageName() {
        return "Production ClientUpdate";
    }

    public final Vector<BatchEntry> getBatches() {
        return batches;
    }

    /**
     * Setters store the caller's Vector by reference, so later changes to it are visible through
     * this object; Vector locks each single call but not a sequence of calls.
     */
    public final void setBatches(Vector<BatchEntry> batches) {
        this.batches = batches;
    }

    public final Vector<com.galratec.common.Transaction> getTransactions() {
        return transactions;
    }

    public final void setTransactions(Vector<com.galratec.common.Transaction> transactions) {
        this.transactions = transactions;
    }

    public final Vector getNotes() {
        return notes;
    }

    public final void setNotes(Vector notes) {
        this.notes = notes;
    }

    public final Vector<BillItem> getBillItems() {
        return billItems;
    }

    public final void setBillItems(Vector<BillItem> billItems) {
        this.billItems = billItems;
    }

    public final Vector<LookupEntry> getLookups() {
        return lookups;
    }

    public final void setLookups(Vector<LookupEntry> lookups) {
        this.lookups = lookups;
    }

    public final Vector<LeaveEntry> getLeaves() {
        return leaves;
    }

    public final void setLeaves(Vector<LeaveEntry> leaves) {
        this.leaves = leaves;
    }

    public final Vector<HeaderEntry> getHeaders() {
        return headers;
    }

    public final void setHeaders(Vector<HeaderEntry> headers) {
        this.headers = headers;
    }

    public final Vector<com.galratec.common.Adjustment> getAdjustments() {
        return adjustments;
    }

    public final void setAdjustments(Vector<com.galratec.common.Adjustment> adjustments) {
        this.adjustments = adjustments;
    }

    public final Vector<com.galratec.common.Due> getDues() {
        return dues;
    }

    public final void setDues(Vector<com.galratec.common.Due> dues) {
        this.dues = dues;
    }

    public final Vector<com.galratec.common.Charge> getCharges() {
        return charges;
    }

    public final void setCharges(Vector<com.galratec.common.Charge> charges) {
        this.charges = charges;
    }

    public final Vector<com.galratec.common.ExtraCharge> getExtraCharges() {
        return extraCharges;
    }

    public final void setExtraCharges(Vector<com.galratec.common.ExtraCharge> extraCharges) {
        this.extraCharges = extraCharges;
    }

    public final Vector<com.galratec.common.Device> getDevices() {
        return devices;
    }

    public final void setDevices(Vector<com.galratec.common.Device> devices) {
        this.devices = devices;
    }

    public final Vector<com.galratec.common.Bank> getBanks() {
        return banks;
    }

    public final void setBanks(Vector<com.galratec.common.Bank> banks) {
        this.banks = banks;
    }

    /**
     * Writes a pipe and then the size of transactions, billItems, lookups, leaves and notes, in
     * that order, or null for an unset list. For example, 2 transactions, no billItems, an empty
     * lookups, 1 leave and no notes give |2|null|0|1|null. Headers, batches and the other lists
     * are not counted.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("|").append(transactions == null ? null : transactions.size());
        sb.append("|").append(billItems == null ? null : billItems.size());
        sb.append("|").append(lookups == null ? null : lookups.size());
        sb.append("|").append(leaves == null ? null : leaves.size());
        sb.append("|").append(notes == null ? null : notes.size());
        return sb.toString();
    }
}
