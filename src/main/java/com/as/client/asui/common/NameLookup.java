package com.as.client.asui.common;

import java.util.ArrayList;
import com.as.common.messages.PatientInfo;
import java.util.Hashtable;

/** Names of accounts, workers and departments by id. */
public final class NameLookup {

    private static NameLookup instance;

    public static NameLookup getInstance() {
        if (instance == null) {
            instance = new NameLookup();
        }
        return instance;
    }

    /** Makes sure the lookup exists before a static lookup. */
    public static void init() {
        getInstance();
    }

    /** The name of the session's account of the id, or the given default when the id is not known. */
    public String getName(long accountId, String defaultName) {
        return AppContext.getAccountName(accountId, defaultName);
    }

    /** The code of the session's account of the id, or the given default when the id is not known. */
    public String getCode(long accountId, String defaultCode) {
        com.as.common.messages.AccountInfo account = (com.as.common.messages.AccountInfo) AppContext.getInstance().getAccountsById().get(accountId);
        return account == null ? defaultCode : account.getCode();
    }

    /** The name of the session's employee of the id (a worker), or the default. */
    public static String getWorkerName(long workerId, String defaultName) {
        com.as.common.messages.Employee worker = (com.as.common.messages.Employee) AppCache.getInstance().getEmployeeCache().get(workerId);
        return worker == null ? defaultName : worker.getName();
    }

    /** The name of the session's department of the id, or the default. */
    public static String getDepartmentName(long departmentId, String defaultName) {
        com.as.common.Department department = AppContext.getInstance().getDepartment(departmentId);
        return department == null ? defaultName : department.getName();
    }

    // ---- hotel (019) ----
    /** The name of the element of a hotel list with that id, or the default. */
    private static String nameIn(String list, long id, String defaultName) {
        Object o = ServiceLocator.getInstance().byId(list).get(id);
        return o == null ? defaultName : (String) ServiceLocator.call(o, "getName");
    }
    private static com.as.common.messages.PatientInfo person(String list, long id) {
        Object o = ServiceLocator.getInstance().byId(list).get(id);
        return (com.as.common.messages.PatientInfo) o;
    }
    public String getAccountName(long id, String defaultName) {
        return nameIn("ledgers", id, nameIn("rooms", id, getName(id, defaultName)));
    }
    public String getRoomName(long roomId, String defaultName) {
        return nameIn("rooms", roomId, defaultName);
    }
    /** The name of the floor of a room. */
    public String getRoomGroup(long roomId, String defaultName) {
        Object room = ServiceLocator.getInstance().byId("rooms").get(roomId);
        return room == null ? defaultName : nameIn("floors", ((Number) ServiceLocator.call(room, "getFloorId")).longValue(), defaultName);
    }
    public String getDoctorName(long id, String defaultName) {
        return nameIn("doctors", id, defaultName);
    }
    public String getBookName(long id, String defaultName) {
        return nameIn("saleBooks", id, defaultName);
    }
    public String getCityName(long id, String defaultName) {
        return nameIn("cities", id, defaultName);
    }
    public String getContactName(long id, String defaultName) {
        return nameIn("contacts", id, defaultName);
    }
    public String getContactUid(long id, String defaultName) {
        Object o = ServiceLocator.getInstance().byId("contacts").get(id);
        return o == null ? defaultName : (String) ServiceLocator.call(o, "getCode");
    }
    public String getDiagnosisName(long id, String defaultName) {
        return nameIn("diagnoses", id, defaultName);
    }
    /** The name of an item group as the one entry of a list of group names. */
    public java.util.ArrayList<String> getGroupNames(long groupId, String defaultName) {
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        names.add(nameIn("itemGroups", groupId, defaultName));
        return names;
    }
    /** The item's name in the item master, else in the hotel's items. */
    public String getItemName(long itemId, String defaultName) {
        return MasterData.getItemName(itemId, nameIn("items", itemId, defaultName));
    }
    public String getPersonName(long id, String defaultName) {
        return nameIn("visitors", id, defaultName);
    }
    public String getPatientName(long id, String defaultName) {
        return nameIn("patients", id, defaultName);
    }
    public String lookupName(long guestId, String defaultName) {
        return nameIn("guests", guestId, defaultName);
    }
    public String getRegistrationNo(long personId, String defaultName) {
        com.as.common.messages.PatientInfo p = person("visitors", personId);
        return p == null ? defaultName : p.getRegNo();
    }
    /** The visitor's name and, in brackets, the number of persons with them. */
    public String getNameWithPax(long personId, String defaultName) {
        com.as.common.messages.PatientInfo p = person("visitors", personId);
        return p == null ? defaultName : p.getName() + " (" + p.getPax() + ")";
    }
    /** The id of the visitor of that name, or 0. */
    public long getPersonId(Object name) {
        Object p = ServiceLocator.getInstance().byName("visitors").get(String.valueOf(name));
        return p == null ? 0L : ((com.as.common.messages.PatientInfo) p).getId();
    }
    /** The id of the room of that name, or 0. */
    public static long getIdByName(String roomName) {
        Object room = ServiceLocator.getInstance().byName("rooms").get(roomName == null ? "" : roomName.trim());
        return room == null ? 0L : ((Number) ServiceLocator.call(room, "getId")).longValue();
    }
    /** The name of a tariff, or the default. */
    public static String resolveName(long tariffId, String defaultName) {
        return nameIn("tariffs", tariffId, defaultName);
    }
    /** The text, or the default when it is empty. */
    public static String format(String text, String defaultName) {
        return text == null || text.isEmpty() ? defaultName : text;
    }
    // ---- end hotel ----
}
