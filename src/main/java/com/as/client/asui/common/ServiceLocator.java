package com.as.client.asui.common;

import com.as.common.messages.CheckListItem;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.RoomDetail;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;

/**
 * The hotel's master data kept on the client: the lists the server sends in the hotel init
 * message (load puts each under its key) and what the replies add later. A list asked for before
 * it came is empty. Keys: rooms (rooms "R" and the accounts: ledgers "L", tax "T", billing "B",
 * cash "C"), services, floors, itemGroups, itemMasters, checkListGroups, checkListItems,
 * categories, statuses, taxes, agents, mealPlans, visitors, guests, customers, patients,
 * pendingVisitors, visitorDiscounts, discounts, items, searchItems, jobWorkers, grades,
 * saleBooks, roomStatuses, roomDetails, bookingConfigs, entityRecords, referenceRecords,
 * departments, flags, reasons, remarks, qualifications, stewardTypes, controllerRooms; roomStates
 * (each room's occupancy and billing account) go to ClientCache's room statuses and
 * checkListDefinitions (the attributes of each check-list category) to DataCache, fileTypes (the
 * IPD file's types, FileType) to ClinicCache, departments (Department) also to ClinicCache's IPD
 * file departments, attributeDefinitions (the attribute forms' fields) also, as a copy (the IPD
 * file print writes the printed values into them), to ClinicCache's parameters.
 */
public final class ServiceLocator {

    private static ServiceLocator instance;

    private final Hashtable<String, Object> store = new Hashtable<>();
    private final Hashtable<Long, Vector<CheckListItem>> checkListsByGroupId = new Hashtable<>();
    private final Hashtable<String, Vector<CheckListItem>> checkListsByName = new Hashtable<>();
    private final Hashtable<Long, RoomDetail> roomDetails = new Hashtable<>();
    private final Hashtable visitorListeners = new Hashtable();
    private final Hashtable<Long, Object> dailyRegisterBills = new Hashtable<>();
    private final Hashtable<String, Object> visitorsByKey = new Hashtable<>();
    private final People visitorIndex = new People("visitors");

    public static ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    /**
     * Keeps each list of the init data under its key; room details and check lists are indexed.
     */
    public void load(Hashtable data) {
        if (data == null) {
            return;
        }
        data.forEach((k, v) -> store.put(String.valueOf(k), v instanceof java.util.List && !(v instanceof Vector) ? new Vector((java.util.List) v) : v));
        for (Object o : list("roomDetails")) {
            RoomDetail d = (RoomDetail) o;
            roomDetails.put(d.getRoomId(), d);
        }
        for (Object o : list("checkListItems")) {
            CheckListItem i = (CheckListItem) o;
            if (i.getGroupName() != null) {
                checkListsByName.computeIfAbsent(i.getGroupName(), g -> new Vector<>()).add(i);
            }
        }
        setCheckLists(list("checkLists"));
        for (Object o : list("roomStates")) {
            com.as.common.messages.RoomStatusMessage s = (com.as.common.messages.RoomStatusMessage) o;
            ClientCache.getInstance().getRoomStatuses().put(s.getRoomId(), s);
        }
        for (Object o : list("checkListDefinitions")) {
            com.as.common.messages.AttributeDefinition d = (com.as.common.messages.AttributeDefinition) o;
            ((Vector) DataCache.getInstance().getCheckListDefinitions().computeIfAbsent(d.getCategoryId(), c -> new Vector())).add(d);
        }
        ClinicCache.getInstance().getFileTypes().addAll(list("fileTypes"));
        ClinicCache.getInstance().getParameters().addAll(DisplayFormatter.copyOf(list("attributeDefinitions")));
        list("departments").forEach(d -> ClinicCache.getInstance().getDepartmentsById().put(((com.as.common.Department) d).getId(), (com.as.common.Department) d));
    }

    /** The list kept under the key, made empty when none came. */
    public Vector list(String key) {
        Object v = store.get(key);
        if (!(v instanceof Vector)) {
            v = new Vector();
            store.put(key, v);
        }
        return (Vector) v;
    }

    /** The list under the key indexed by the given member of its elements. */
    public <K> Hashtable<K, Object> index(String key, Function<Object, K> id) {
        Hashtable<K, Object> map = new Hashtable<>();
        for (Object o : list(key)) {
            K k = id.apply(o);
            if (k != null) {
                map.put(k, o);
            }
        }
        return map;
    }

    /** The list under the key by each element's id. */
    public Hashtable<Long, Object> byId(String key) {
        return index(key, o -> ((Number) call(o, "getId")).longValue());
    }

    /** The list under the key by each element's name. */
    public Hashtable<String, Object> byName(String key) {
        return index(key, o -> (String) call(o, "getName"));
    }

    /** The names of the list under the key. */
    public ArrayList<String> names(String key) {
        ArrayList<String> names = new ArrayList<>();
        for (Object o : list(key)) {
            names.add((String) call(o, "getName"));
        }
        return names;
    }

    public static Object call(Object o, String member) {
        try {
            Method m = o.getClass().getMethod(member);
            return m.invoke(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(member + " of " + o, e);
        }
    }

    /**
     * The entries of a list (visitors, guests, patients, customers, qualifications), found by id.
     */
    public final class People {
        private final String key;

        People(String key) {
            this.key = key;
        }

        /** The entry of that id (for a person also its visitor id), or null. */
        public Object find(long id) {
            for (Object o : list(key)) {
                if (((Number) call(o, "getId")).longValue() == id
                        || id != 0 && o instanceof PatientInfo && ((PatientInfo) o).getVisitorId() == id) {
                    return o;
                }
            }
            return null;
        }

        public Object findById(long id) {
            return find(id);
        }

        public Object getById(long id) {
            return find(id);
        }

        public Object lookup(long id) {
            return find(id);
        }

        public Object get(long id) {
            return find(id);
        }

        public void add(long id, String code, Object person) {
            if (person != null && find(id) == null) {
                list(key).add(person);
            }
        }

        public void update(long id, String code, Object person) {
            Object old = find(id);
            if (old != null && person != null) {
                list(key).set(list(key).indexOf(old), person);
            }
        }
    }

    public Vector getVisitors() {
        return list("visitors");
    }

    public People getVisitorIndex() {
        return visitorIndex;
    }

    public Hashtable<String, Object> getVisitorsByKey() {
        return visitorsByKey;
    }

    public PatientInfo getVisitor(Long id) {
        return (PatientInfo) visitorIndex.find(id);
    }

    public Vector getPendingVisitors() {
        return list("pendingVisitors");
    }

    public Vector getVisitorDiscounts() {
        return list("visitorDiscounts");
    }

    public Hashtable getVisitorListeners() {
        return visitorListeners;
    }

    public Vector getGuests() {
        return list("guests");
    }

    public People getGuestCache() {
        return new People("guests");
    }

    public People getPersonCache() {
        return new People("visitors");
    }

    public People getPersonRegistry() {
        return new People("visitors");
    }

    public People getCustomers() {
        return new People("customers");
    }

    public People getPatientCache() {
        return new People("patients");
    }

    public People getPatients() {
        return new People("patients");
    }

    public People getQualifications() {
        return new People("qualifications");
    }

    public PatientInfo getParty(long id) {
        return (PatientInfo) new People("customers").find(id);
    }

    public Hashtable<Long, RoomDetail> getRoomDetails() {
        return roomDetails;
    }

    public Hashtable<Long, Object> getRoomStatusMap() {
        return index("roomStatuses", o -> ((Number) call(o, "getRoomId")).longValue());
    }

    public Hashtable<Long, Object> getBookingConfigs() {
        return index("bookingConfigs", o -> ((Number) call(o, "getRoomId")).longValue());
    }

    public Hashtable<Long, Object> getDailyRegisterBills() {
        return dailyRegisterBills;
    }

    public Vector<CheckListItem> getCheckListItems() {
        return list("checkListItems");
    }

    public Hashtable<Long, Vector<CheckListItem>> getCheckListsByGroupId() {
        return checkListsByGroupId;
    }

    public Hashtable<String, Vector<CheckListItem>> getCheckListsByName() {
        return checkListsByName;
    }

    /** The name of the check list of a group, or null. */
    public String getCheckListName(long groupId) {
        Vector<CheckListItem> items = checkListsByGroupId.get(groupId);
        return items == null || items.isEmpty() ? null : items.get(0).getGroupName();
    }

    /** Check list id to its items (the lists by group id), as the start or the last GET_HOTEL_CHECK_LIST reply grouped them. */
    public Map<Long, Vector<CheckListItem>> getCheckLists() {
        return checkListsByGroupId;
    }

    public void setCheckLists(Vector<CheckListItem> items) {
        checkListsByGroupId.clear();
        for (CheckListItem item : items) {
            checkListsByGroupId.computeIfAbsent(item.getGroupId(), id -> new Vector<>()).add(item);
        }
    }

    /** The id of the check list of that name, or 0. */
    public long getCheckListId(String name) {
        for (Map.Entry<Long, Vector<CheckListItem>> e : checkListsByGroupId.entrySet()) {
            if (e.getValue().get(0).getListName() != null && e.getValue().get(0).getListName().equals(name)) {
                return e.getKey();
            }
        }
        return 0L;
    }

    /** The names of the check lists assigned to a room, joined. */
    public String getCheckListNames(long roomId) {
        RoomDetail detail = roomDetails.get(roomId);
        Vector<CheckListItem> items = detail == null ? null : checkListsByGroupId.get(detail.getCheckListId());
        return items == null || items.isEmpty() ? "" : items.get(0).getListName();
    }

    /** The names of the check lists. */
    public ArrayList<String> getCheckListNames() {
        ArrayList<String> names = new ArrayList<>();
        checkListsByGroupId.values().forEach(items -> names.add(items.get(0).getListName()));
        return names;
    }

    public Vector getCheckListRows() {
        Vector rows = new Vector();
        checkListsByGroupId.values().forEach(rows::addAll);
        return rows;
    }

    public Vector getItems() {
        return list("items");
    }

    public Vector getGroupButtons() {
        return list("groupButtons");
    }

    public long getDefaultItemGroupId() {
        Vector groups = list("itemGroups");
        return groups.isEmpty() ? 0L : ((Number) call(groups.get(0), "getId")).longValue();
    }

    /** The names of the rooms list's entries of a type: rooms "R", ledgers "L", tax accounts "T", billing accounts "B", cash accounts "C". */
    public ArrayList<String> namesOfType(String type) {
        ArrayList<String> names = new ArrayList<>();
        for (Object o : list("rooms")) {
            if (type.equals(call(o, "getType"))) {
                names.add((String) call(o, "getName"));
            }
        }
        return names;
    }

    public ArrayList<String> getLedgers(boolean all) {
        return namesOfType("L");
    }

    public ArrayList<String> getTaxAccounts(boolean all) {
        return namesOfType("T");
    }

    /** A room's bill items: its facility charges, "id:amount;" (the room's flag message). */
    public String getBillItemsText(long roomId) {
        Object room = byId("rooms").get(roomId);
        Object text = room == null ? null : call(room, "getFlagMessage");
        return text == null ? "" : (String) text;
    }
}
