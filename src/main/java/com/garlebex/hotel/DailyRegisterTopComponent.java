package com.garlebex.hotel;

/**
 * The daily register window: the rooms of a daily register reply with their status and members.
 */
public final class DailyRegisterTopComponent extends HotelReportWindow {

    private static DailyRegisterTopComponent instance;

    private DailyRegisterTopComponent() {
        super("Daily Register", "S/No", "Room Name", "Status", "Member Count");
    }

    public static synchronized DailyRegisterTopComponent findInstance() {
        if (instance == null) {
            instance = new DailyRegisterTopComponent();
        }
        return instance;
    }
}
