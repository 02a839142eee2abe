/*
 * Bundles the inputs of one room booking: the room request, the patient, its status and two raw
 * Vector lists of detail rows, all held by reference as given.
 */
package com.as.common.messages;

import java.util.Vector;

public class BookingRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * This is a raw Vector with no element type, so readers cast each element; it stays null until
     * setDetails is called.
     */
    private Vector details;
    private Vector roomDetails;
    private PatientInfo person;
    private RoomRequest roomRequest;
    private RoomStatusMessage status;

    public final Vector getDetails() { return details; }
    public final void setDetails(Vector details) { this.details = details; }
    public final Vector getRoomDetails() { return roomDetails; }
    public final void setPerson(PatientInfo person) { this.person = person; }
    public final RoomRequest getRoomRequest() { return roomRequest; }
    public final void setRoomRequest(RoomRequest roomRequest) { this.roomRequest = roomRequest; }
    public final RoomStatusMessage getStatus() { return status; }
    public final void setStatus(RoomStatusMessage status) { this.status = status; }
}
