package com.garlebex.hotel;

import com.as.client.asui.commonUI.CancelView;
import com.as.client.asui.commonUI.ListEditorDialog;
import com.as.client.asui.commonUI.ReportView;
import com.as.client.asui.commonUI.SelectionDialog;
import com.as.client.asui.commonUI.StatusDialog;
import com.as.client.asui.commonUI.TableViewFrame;
import com.as.interfaces.CancelViewListener;
import com.as.interfaces.ReportViewListener;
import com.as.interfaces.SelectionDialogHandler;
import com.as.interfaces.StatusFormHandler;
import com.as.interfaces.SubmitHandler;
import com.as.interfaces.TableController;
import com.garlebex.services.IpdFileDialog;

import java.awt.event.WindowEvent;

/**
 * Builds the hotel's dialogs and keeps the shared ones: the room allocation, advance booking and
 * room master dialogs stay until they are closed; the others are built for their owner.
 */
public final class DialogFactory {

    private final HotelMessageHandler context;
    private RoomAllocationDialog roomAllocationDialog;
    private AdvanceBookingDialog advanceBookingDialog;
    private RoomMasterDialog roomMasterDialog;

    public DialogFactory(HotelMessageHandler context) {
        this.context = context;
    }

    /**
     * The room allocation (check-in) dialog; a closed one is built anew when create is set.
     */
    public RoomAllocationDialog getRoomAllocationDialog(boolean create) {
        if (roomAllocationDialog == null && create) {
            roomAllocationDialog = new RoomAllocationDialog(context);
            roomAllocationDialog.addWindowListener(new DialogClosedAdapter(this));
        }
        return roomAllocationDialog;
    }

    public AdvanceBookingDialog getAdvanceBookingDialog(boolean create) {
        if (advanceBookingDialog == null && create) {
            advanceBookingDialog = new AdvanceBookingDialog(context);
            advanceBookingDialog.addWindowListener(new DialogClosedResetAdapter(this));
        }
        return advanceBookingDialog;
    }

    public RoomMasterDialog getRoomMasterDialog(boolean create) {
        if (roomMasterDialog == null && create) {
            roomMasterDialog = new RoomMasterDialog(context);
            roomMasterDialog.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    roomMasterDialog = null;
                }
            });
        }
        return roomMasterDialog;
    }

    /** The check-out bill dialog, built anew for each bill. */
    public HotelBillGenDialog getBillGenDialog(boolean create) {
        return new HotelBillGenDialog(context);
    }

    /** The IPD file dialog of 002 (the fuller of the two). */
    public IpdFileDialog getIpdFileDialog(String mode) {
        return IpdFileDialog.getInstance(mode);
    }

    public AdvanceDialog createAdvanceDialog(boolean modal) {
        return new AdvanceDialog(context, modal);
    }

    public ReportView createView(ReportViewListener owner) {
        return new ReportView(owner);
    }

    public CancelView createView(CancelViewListener owner) {
        return new CancelView(owner);
    }

    public SelectionDialog createDialog(SelectionDialogHandler owner) {
        return new SelectionDialog(owner);
    }

    public StatusDialog createStatusDialog(StatusFormHandler owner) {
        return new StatusDialog(owner);
    }

    public TableViewFrame createTableFrame(TableController owner) {
        return new TableViewFrame(owner);
    }

    public ListEditorDialog createEditorDialog(SubmitHandler owner) {
        return new ListEditorDialog(owner);
    }

    /** The room allocation dialog was closed: the next one is built anew. */
    public void handleDialogClosed(WindowEvent evt) {
        roomAllocationDialog = null;
    }

    /** The advance booking dialog was closed: the next one is built anew. */
    public void resetAfterDialogClosed(WindowEvent evt) {
        advanceBookingDialog = null;
    }
}
