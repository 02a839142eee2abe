package com.as.client.asui.common;

import java.util.Hashtable;
import java.util.Vector;

/** Master data of the hotel and asset screens kept on the client, and values kept under a key. */
public final class DataCache {

    private static DataCache instance;

    private final Hashtable<String, Object> values = new Hashtable<>();
    private final Hashtable<Long, String> categoryNames = new Hashtable<>();
    private Hashtable bookingsByAccount;
    private Hashtable roomAssignments;
    private Hashtable checkListDefinitions;
    private Hashtable accounts;
    private Hashtable qualifications;
    private Hashtable assetRecords;
    private Hashtable assetItems;
    private Vector assets;

    public static DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    /** The value kept under the key, or null. */
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }

    /** The name of a check-list category, or null when it is not known. */
    public String getCategoryName(long categoryId) {
        return categoryNames.get(categoryId);
    }

    /** Billing account id to its room booking. */
    public Hashtable getBookingsByAccount() {
        return bookingsByAccount == null ? bookingsByAccount = new Hashtable() : bookingsByAccount;
    }

    /** Room id to its room assignment. */
    public Hashtable getRoomAssignments() {
        return roomAssignments == null ? roomAssignments = new Hashtable() : roomAssignments;
    }

    /** Category id to the check-list definitions of that category. */
    public Hashtable getCheckListDefinitions() {
        return checkListDefinitions == null ? checkListDefinitions = new Hashtable() : checkListDefinitions;
    }

    /** Account id to account. */
    public Hashtable getAccounts() {
        return accounts == null ? accounts = new Hashtable() : accounts;
    }

    /** Qualification name to qualification. */
    public Hashtable getQualifications() {
        return qualifications == null ? qualifications = new Hashtable() : qualifications;
    }

    /** Item id to asset record. */
    public Hashtable getAssetRecords() {
        return assetRecords == null ? assetRecords = new Hashtable() : assetRecords;
    }

    /** Asset id to asset item. */
    public Hashtable getAssetItems() {
        return assetItems == null ? assetItems = new Hashtable() : assetItems;
    }

    public Vector getAssets() {
        return assets == null ? assets = new Vector() : assets;
    }
}
