/*
 * Bundles one room allocation exchange: the booking request, the visitor and patient details, the
 * room request and the room status. Each is held by reference and is null until set. visitor and
 * patient are separate PatientInfo objects, so setting one leaves the other unchanged.
 */
package com.as.common.messages;

public class RoomAllocationMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private BookingRequest allocation;
    private PatientInfo visitor;
    private PatientInfo patient;
    private RoomRequest roomRequest;
    private RoomStatusMessage roomStatus;

    public final BookingRequest getAllocation() { return allocation; }
    /** The kind of reservation: the message's request type (FUTURE_RESERVE, MODIFY_FUTURE_RESERVE). */
    public final String getReserveType() { return getRequestType(); }
    public final PatientInfo getVisitor() { return visitor; }
    public final void setVisitor(PatientInfo visitor) { this.visitor = visitor; }
    public final PatientInfo getPatient() { return patient; }
    public final void setPatient(PatientInfo patient) { this.patient = patient; }
    public final RoomRequest getRoomRequest() { return roomRequest; }
    public final void setRoomRequest(RoomRequest roomRequest) { this.roomRequest = roomRequest; }
    public final RoomStatusMessage getRoomStatus() { return roomStatus; }
    public final void setRoomStatus(RoomStatusMessage roomStatus) { this.roomStatus = roomStatus; }
}
