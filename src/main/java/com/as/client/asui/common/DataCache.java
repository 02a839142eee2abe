package com.as.client.asui.common;

import java.util.Hashtable;
import java.util.Vector;

/** Master data of the hotel and asset screens kept on the client, and values kept under a key. */
public final class DataCache {

    private static DataCache instance;

    private final Hashtable<String, Object> values = new Hashtable<>();
    private Hashtable roomAssignments;
    private Hashtable checkListDefinitions;
    private Hashtable assetRecords;
    private Hashtable assetItems;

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

    /** The name of a check-list category (the check list of that group), or null when it is not known. */
    public String getCategoryName(long categoryId) {
        return ServiceLocator.getInstance().getCheckListName(categoryId);
    }

    /** Billing account id to its room booking (the room bookings of the hotel data). */
    public Hashtable getBookingsByAccount() {
        return ServiceLocator.getInstance().index("roomBookings", b -> ((com.as.common.messages.RoomBooking) b).getAccountId());
    }

    /** Room id to its room assignment. */
    public Hashtable getRoomAssignments() {
        return roomAssignments == null ? roomAssignments = new Hashtable() : roomAssignments;
    }

    /** Category id to the check-list definitions of that category. */
    public Hashtable getCheckListDefinitions() {
        return checkListDefinitions == null ? checkListDefinitions = new Hashtable() : checkListDefinitions;
    }

    /** Account id to account (the session's accounts). */
    public Hashtable getAccounts() {
        return AppContext.getInstance().getAccountsById();
    }

    /** Qualification name to qualification (the qualifications of the hotel data). */
    public Hashtable getQualifications() {
        return ServiceLocator.getInstance().byName("qualifications");
    }

    /** Item id to asset record (the session's asset records, by id). */
    public Hashtable getAssetRecords() {
        forgetOldMasters();
        if (assetRecords == null) {
            assetRecords = new Hashtable();
            fromSession(com.as.common.messages.UserSession::getAssetRecords)
                    .forEach(r -> assetRecords.put(((com.as.common.messages.AssetRecord) r).getId(), r));
        }
        return assetRecords;
    }

    /** Asset id to asset item (the session's asset items). */
    public Hashtable getAssetItems() {
        forgetOldMasters();
        if (assetItems == null) {
            assetItems = new Hashtable();
            fromSession(com.as.common.messages.UserSession::getAssetItems)
                    .forEach(i -> assetItems.put(((com.as.common.messages.AssetItem) i).getId(), i));
        }
        return assetItems;
    }

    /** The assets (the session's assets). */
    public Vector getAssets() {
        return fromSession(com.as.common.messages.UserSession::getAssets);
    }

    // ---- assets (017) ----

    private Vector assetGroups;
    private Vector attributes;
    private Vector attributeRelations;
    private Object mastersOf;

    /** Forgets the asset masters an earlier session brought. */
    private void forgetOldMasters() {
        if (mastersOf != AppContext.getInstance().getSession()) {
            mastersOf = AppContext.getInstance().getSession();
            assetRecords = null;
            assetItems = null;
            assetGroups = null;
            attributes = null;
            attributeRelations = null;
        }
    }

    /** A list the login session brought, or an empty one (also before the login). */
    static Vector fromSession(java.util.function.Function<com.as.common.messages.UserSession, Vector> list) {
        com.as.common.messages.UserSession session = AppContext.getInstance().getSession();
        Vector found = session == null ? null : list.apply(session);
        return found == null ? new Vector() : found;
    }

    /** A list the login session brought, by the given member of each element (none before the login). */
    static Hashtable index(java.util.function.Function<com.as.common.messages.UserSession, Vector> list,
            java.util.function.Function<Object, Object> key) {
        Hashtable map = new Hashtable();
        fromSession(list).forEach(o -> map.put(key.apply(o), o));
        return map;
    }

    /** The asset of this name, or null. */
    public com.as.common.Asset findAsset(String name) {
        for (Object asset : getAssets()) {
            if (((com.as.common.Asset) asset).getName().equalsIgnoreCase(name)) {
                return (com.as.common.Asset) asset;
            }
        }
        return null;
    }

    /** The asset accounts (AccountInfo). */
    public Vector getAssetAccounts() {
        return fromSession(com.as.common.messages.UserSession::getAssetAccounts);
    }

    /** The asset group of this id, or null. */
    public com.as.common.AssetGroup getAssetGroup(long id) {
        for (Object group : getAssetGroups()) {
            if (((com.as.common.AssetGroup) group).getId() == id) {
                return (com.as.common.AssetGroup) group;
            }
        }
        return null;
    }

    /** The asset groups (AssetGroup). */
    public Vector getAssetGroups() {
        forgetOldMasters();
        return assetGroups == null ? assetGroups = fromSession(com.as.common.messages.UserSession::getAssetGroups) : assetGroups;
    }

    /** The asset attributes (AssetItem). */
    public Vector<com.as.common.messages.AssetItem> getAttributes() {
        forgetOldMasters();
        return attributes == null ? attributes = fromSession(com.as.common.messages.UserSession::getAssetAttributes) : attributes;
    }

    /** Attribute id to attribute. */
    public Hashtable getAttributeMap() {
        Hashtable map = new Hashtable();
        getAttributes().forEach(a -> map.put(a.getId(), a));
        return map;
    }

    /** The attributes related to the asset groups (AssetRecord), kept as replies change them. */
    public Vector<com.as.common.messages.AssetRecord> getAttributeRelations() {
        forgetOldMasters();
        return attributeRelations == null
                ? attributeRelations = fromSession(com.as.common.messages.UserSession::getAttributeRelations)
                : attributeRelations;
    }
}
