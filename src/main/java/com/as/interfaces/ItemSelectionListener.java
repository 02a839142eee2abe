package com.as.interfaces;

import com.as.common.messages.BatchInfoMessage;
import com.as.common.messages.RoomBooking;

/**
 * Hears the choices of a service form: a service, the amounts of an item, a booking and a batch.
 */
public interface ItemSelectionListener {

    void onServiceSelected(RoomBooking booking);

    void onAmountsChanged(long id, long baseAmount, long itemId);

    void onBookingSelected(String ledger);

    void onBatchSelected(BatchInfoMessage batch);
}
