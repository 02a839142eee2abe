package com.as.client.asui.common;

import com.as.common.IpdRecord;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomStatusMessage;
import com.as.common.messages.Student;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/** Hotel, clinic, warehouse and institute data kept on the client, filled from server replies. */
public final class ClientCache {

    private static ClientCache instance;
    private static boolean simpleMode;
    private static boolean hospitalMode;

    private Hashtable<Long, RoomStatusMessage> roomStatuses;
    private Vector<IpdRecord> ipdRecords;
    private Vector<CheckListItem> tableAttributes;
    private Vector<Student> students;
    private HashMap<Long, Vector<String>> advanceBookings;
    private Hashtable patientCache;
    private ReportRequest occupancy;

    public static ClientCache getInstance() {
        if (instance == null) {
            instance = new ClientCache();
        }
        return instance;
    }

    public static boolean isSimpleMode() {
        return simpleMode;
    }

    /** IPD mode: the session's IPD setting. */
    public static boolean isIpdMode() {
        return AppContext.getInstance().getSession() != null && AppContext.getInstance().getSettings().isIpdEnabled();
    }

    public static boolean isHospitalMode() {
        return hospitalMode;
    }

    /** Room id to the room's last known status. */
    public Hashtable<Long, RoomStatusMessage> getRoomStatuses() {
        return roomStatuses == null ? roomStatuses = new Hashtable<>() : roomStatuses;
    }

    public Vector<IpdRecord> getIpdRecords() {
        return ipdRecords == null ? ipdRecords = new Vector<>() : ipdRecords;
    }

    public Vector<CheckListItem> getTableAttributes() {
        return tableAttributes == null ? tableAttributes = new Vector<>() : tableAttributes;
    }

    public Vector<Student> getStudents() {
        return students == null ? students = new Vector<>() : students;
    }

    /** Room id to the "name;checkIn;checkOut" entries of its advance bookings. */
    public HashMap<Long, Vector<String>> getAdvanceBookings() {
        return advanceBookings == null ? advanceBookings = new HashMap<>() : advanceBookings;
    }

    /** Store id to store (the session's store locations). */
    public Hashtable getStores() {
        return DataCache.index(com.as.common.messages.UserSession::getLocations, s -> ((com.as.common.messages.StoreLocation) s).getId());
    }

    /** Shelf id to shelf (the session's shelves). */
    public Hashtable getShelves() {
        return DataCache.index(com.as.common.messages.UserSession::getShelves, s -> ((com.as.common.messages.ShelfInfo) s).getId());
    }

    /** Doctor id to doctor (the doctors of the hotel data). */
    public Hashtable getDoctors() {
        return ServiceLocator.getInstance().byId("doctors");
    }

    /** Patient id to patient details. */
    public Hashtable getPatientCache() {
        return patientCache == null ? patientCache = new Hashtable() : patientCache;
    }

    /** Keeps the last occupancy reply. */
    public void setOccupancy(ReportRequest occupancy) {
        this.occupancy = occupancy;
    }

    // ---- hotel (019) ----

    /** The word for a sex code: "M" Male, "F" Female, anything else as it is. */
    public String getSexName(String sex) {
        return "M".equals(sex) ? "Male" : "F".equals(sex) ? "Female" : sex;
    }
}
