package com.as.common.messages;

public class AdvanceBooking extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private PatientInfo customer;
    private RoomStatusMessage dailyRegister;
    private BookingRequest reservation;

    public final PatientInfo getCustomer() { return customer; }
    public final void setCustomer(PatientInfo customer) { this.customer = customer; }
    public final RoomStatusMessage getDailyRegister() { return dailyRegister; }
    public final BookingRequest getReservation() { return reservation; }
}
