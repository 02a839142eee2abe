package com.as.client.asui.common;

import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.Message;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.UserSession;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;

/** Item master data kept on the client: item types, styles, items and tax sections. */
public final class MasterData {

    private static MasterData instance;

    public static MasterData getInstance() {
        if (instance == null) {
            instance = new MasterData();
        }
        return instance;
    }

    /** Item type id to item type (the session's item types). */
    public Hashtable getItemInformation() {
        return DataCache.index(UserSession::getItemTypes, type -> ((ItemType) type).getId());
    }

    /** Style id to item style (the session's styles). */
    public Hashtable getStyles() {
        return DataCache.index(UserSession::getStyles, style -> ((ItemStyle) style).getId());
    }

    /** Item id to item (the session's items). */
    public Hashtable getItemsById() {
        return DataCache.index(UserSession::getItems, item -> ((ItemInfo) item).getId());
    }

    /** Item name to item. */
    public Hashtable getItemsByName() {
        return DataCache.index(UserSession::getItems, item -> ((ItemInfo) item).getName());
    }

    /** The tax sections (the session's). */
    public Vector getTaxSections() {
        return DataCache.fromSession(UserSession::getTaxSections);
    }

    public Vector<String> getTypeNames() {
        return names(getItemInformation(), type -> ((ItemType) type).getName());
    }

    public Vector<String> getItemNames() {
        return names(getItemsByName(), item -> ((ItemInfo) item).getName());
    }

    public Vector<String> getStyleNames() {
        return names(getStyles(), style -> ((ItemStyle) style).getName());
    }

    /** The id of the item type of that name, 0 when there is none. */
    public long getTypeId(String name) {
        return idOf(getItemInformation(), name, type -> ((ItemType) type).getName());
    }

    /** The id of the style of that name, 0 when there is none. */
    public long getStyleId(String name) {
        return idOf(getStyles(), name, style -> ((ItemStyle) style).getName());
    }

    public boolean typeExists(String name) {
        return getTypeId(name) != 0L;
    }

    public boolean styleExists(String name) {
        return getStyleId(name) != 0L;
    }

    public void sendRequest(Message message) {
        AppContext.getInstance().sendRequest(message);
    }

    /** The item's name, or the given default when the id is not known. */
    public static String getItemName(long itemId, String defaultName) {
        ItemInfo item = (ItemInfo) getInstance().getItemsById().get(itemId);
        return item == null ? defaultName : item.getName();
    }

    private static Vector<String> names(Hashtable<?, ?> table, Function<Object, String> name) {
        Vector<String> names = new Vector<>();
        table.values().forEach(value -> names.add(name.apply(value)));
        return names;
    }

    private static long idOf(Hashtable<?, ?> table, String name, Function<Object, String> nameOf) {
        for (Map.Entry<?, ?> entry : table.entrySet()) {
            if (nameOf.apply(entry.getValue()).equals(name)) {
                return (Long) entry.getKey();
            }
        }
        return 0L;
    }

    // ---- warehouse ----

    /** Unit id to unit of measure (the session's units). */
    public Hashtable getUnits() {
        return DataCache.index(UserSession::getUnits, unit -> ((com.as.common.UnitOfMeasure) unit).getId());
    }

    public AmountUtils getFormatter() {
        return AppContext.getInstance().getFormatter();
    }

    public com.as.common.messages.AppSettings getSettings() {
        return AppContext.getInstance().getSettings();
    }

    public int getAmountDecimals() {
        return getSettings().getDecimalPlaces();
    }

    /** The names of the items, sorted; the session key and flag do not narrow them. */
    public Vector<String> getItemNames(String sessionKey, boolean all) {
        Vector<String> names = new Vector<>(getItemsByName().keySet());
        names.sort(null);
        return names;
    }
}
