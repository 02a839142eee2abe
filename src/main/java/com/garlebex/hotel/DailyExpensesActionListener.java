package com.garlebex.hotel;

import com.as.common.messages.ClinicRequest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the booking controller to DAILY_EXPENSES mode, then sends it the dialog's
 * facilityCharges vector as the request items.
 */
final class DailyExpensesActionListener implements ActionListener {

    private RoomMasterDialog dialog;

    DailyExpensesActionListener(RoomMasterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        HotelBookingTableController controller = HotelBookingTableController.getInstance();
        controller.applyMode("DAILY_EXPENSES");
        ClinicRequest request = new ClinicRequest();
        request.setItems(dialog.facilityCharges);
        controller.onMessage(request);
    }
}
