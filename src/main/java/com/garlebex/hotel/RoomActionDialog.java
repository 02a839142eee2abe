/*
 * Drives one shared selection dialog that performs a room action picked by a string: a room
 * transfer, a check-list assignment, an item attachment, or the choice of an item batch for a KOT
 * line or an allocation. getInstance builds and shows the dialog once. setAction then relabels it
 * and fills its selector, and setRequest, setItems and setBatchRequest supply the data that
 * confirm later reads. Order matters: setBatchRequest must come before setAction for the batch
 * actions, and setAction must come before setRequest for a transfer. confirm either sends a
 * request through AppContext or updates another component, then closes the dialog.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BatchLoader;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.FilterUtils;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.SessionData;
import com.as.common.BillingRecord;
import com.as.common.GuestStay;
import com.as.common.ItemBatch;
import com.as.common.Message;
import com.as.common.RoomTariff;
import com.as.common.messages.BookingConfig;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.BatchInfoMessage;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.interfaces.cellRenderer.RoomCell;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Dialog for room actions:
 * - Transfer Room
 * - Assign Check List
 * - Attach Item
 * - KOT Item Batch
 * - Allocate Item Batch
 */
final class RoomActionDialog implements com.as.interfaces.SelectionDialogHandler, com.as.interfaces.MessageReceiver {
    private com.as.client.asui.commonUI.SelectionDialog dialog;
    private HotelMessageHandler controller;
    /**
     * Holds the source stay for a transfer. Its room id filters the selector in setRequest and
     * becomes the previous room id in confirm.
     */
    private ReportRequest request;
    private String action;
    /**
     * Holds the shared instance until resetInstance clears it.
     */
    private static RoomActionDialog instance = null;
    /**
     * setAction sets this for a transfer. The first confirm that finds a check list configured for
     * the source room clears it, so the check list dialog opens only once for each setAction.
     */
    private boolean transferPending;
    /**
     * The element type depends on the action, as confirm casts them: RoomInfo for
     * ASSIGN_CHECK_LIST and CheckListItem for ATTACH_ITEM.
     */
    private Vector items;
    private Message batchRequest;
    private final AmountUtils settings;

    /**
     * The first call builds the dialog around HotelMessageHandler's instance. Later calls return
     * that same object, dialog included, until resetInstance is called.
     */
    public static RoomActionDialog getInstance() {
        if (instance == null) {
            instance = new RoomActionDialog(HotelMessageHandler.getInstance());
        }
        return instance;
    }

    private RoomActionDialog(HotelMessageHandler controller) {
        this.controller = controller;
        // The dialog is created with this object as its handler, then centred and shown at once,
        // so later setAction calls relabel a window that is already visible.
        this.dialog = controller.getHelper().createDialog(this);
        this.dialog.setLocation(DateUtil.centerLocation(dialog.getSize()));
        this.dialog.setVisible(true);
        this.settings = AppContext.getInstance().getAmountUtils();
    }

    /**
     * Sets the action type for this dialog.
     */
    public final void setAction(String action) {
        // The raw string is kept, but every comparison trims it, so " Transfer Room " selects the
        // same branch.
        this.action = action;
        
        // The destination list is not filled here; setRequest fills it once the source room is
        // known.
        if (action.trim().equals("Transfer Room")) {
            dialog.setTitle("Transfer Room: www.hotelsuite.example");
            dialog.getFieldLabel().setText("Transfer Room");
            dialog.getReasonLabel().setText("Reason");
            dialog.getOptionCheckBox().setVisible(true);
            dialog.getOptionCheckBox().setText("From Now");
            dialog.getOptionCheckBox().setToolTipText("<html>✔ New room added from today" +
                    "<br>❌ Whole room transferred from check-in time</html>");
            transferPending = true;
            dialog.pack();
        } else if (action.trim().equals("ASSIGN_CHECK_LIST")) {
            dialog.setTitle("www.hotelsuite.example");
            dialog.setHeading("Assign Check List");
            dialog.getFieldLabel().setText("Check List");
            dialog.getReasonLabel().setVisible(false);
            dialog.getReasonField().setVisible(false);
            dialog.getSelector().setItems(ServiceLocator.getInstance().getCheckListNames());
            dialog.getOptionCheckBox().setVisible(false);
            dialog.pack();
        } else if (action.trim().equals("ATTACH_ITEM")) {
            dialog.setTitle("www.hotelsuite.example");
            dialog.setHeading("Attach Item");
            dialog.getFieldLabel().setText("Item");
            dialog.getReasonLabel().setVisible(false);
            dialog.getReasonField().setVisible(false);
            dialog.getSelector().setItems(FilterUtils.getInstance().filterItems(ServiceLocator.getInstance().getItems(), false));
            dialog.getOptionCheckBox().setVisible(false);
            dialog.pack();
        } else if (action.trim().equals("KOT_Item_Batch") || action.trim().equals("Allocate_Item_Batch")) {
            dialog.setTitle("www.hotelsuite.example");
            BatchInfoMessage batchCr = (BatchInfoMessage) this.batchRequest;
            dialog.setColumns("Batch", null, null);
            dialog.setHeading("Select Batch");
            BatchLoader.load(batchCr, 0L, "", dialog.getSelector(), batchCr.getItemId());
        }
    }

    /**
     * Confirms the action and processes accordingly.
     */
    public final void confirm() {
        // If there is no action, or the string matches none of the branches below, confirm does
        // nothing.
        if (action == null) {
            return;
        }

        // Transfer Room action
        if (action.trim().equals("Transfer Room")) {
            // Only an empty reason is rejected; a reason made of spaces passes.
            if (dialog.getReasonField().getText().isEmpty()) {
                MessageDialogs.showError(dialog, "Reason Not Defined");
                return;
            }

            // Check if check-list needs to be processed first
            if (transferPending) {
                // The booking configuration is looked up by the source room id, so request must be
                // set before confirm is called.
                BookingConfig bookingConfig = (BookingConfig) ServiceLocator.getInstance()
                        .getBookingConfigs().get(request.getRoomId());
                // Example: with a check list id of 3, the first confirm opens the check list
                // dialog and returns; the next confirm skips this block and goes on to the
                // transfer.
                if (bookingConfig.getCheckListId() > 0L) {
                    transferPending = false;

                    // Show check list dialog
                    com.garlebex.services.HotelCheckListDialog checkListDialog =
                            com.garlebex.services.HotelCheckListDialog.open("HOTEL_CHECK_LIST_ON_TRANSFER");
                    checkListDialog.setAdmission(request);
                    checkListDialog.setVisible(true);
                    checkListDialog.configureFor("HOTEL_CHECK_LIST_ON_TRANSFER");
                    checkListDialog.loadRooms(Stream.of(request.getRoomId()).collect(Collectors.toCollection(Vector::new)));
                    checkListDialog.setResizable(false);
                    checkListDialog.setLocation(DateUtil.centerLocation(checkListDialog.getSize()));
                    return;
                }
            }

            // Get destination room
            RoomInfo destinationRoom = controller.findRoomByName(dialog.getSelector().getSelectedText());
            if (destinationRoom == null || ReportTopComponent.getDefault().getRoomsStatus() == null) {
                return;
            }

            // Warn when the destination room is already booked
            for (Map.Entry<?, ?> room : ReportTopComponent.getDefault().getRoomsStatus().entrySet()) {
                RoomCell roomCell = (RoomCell) room.getKey();
                String roomName = roomCell.toString();
                // Cell text is cut at the first '{' and trimmed, so "101 {x}" is compared as
                // "101".
                roomName = roomName.contains("{")
                        ? roomName.substring(0, roomName.indexOf("{")).trim()
                        : roomName;
                // Only a cell whose name matches and whose status is 1158 prompts. A reply of 1
                // cancels the transfer; any other reply continues the scan.
                if (roomName.equals(destinationRoom.getName()) &&
                        roomCell.getStatus() == 1158L) {
                    int choice = MessageDialogs.showConfirm(dialog,
                            "This Table is Already Book \n  Do You Want to Continiue", "Warning");
                    if (choice == 1) {
                        return;
                    }
                }
            }

            // The tariff stays zero unless From Now is ticked and the destination room has a
            // tariff.
            BigDecimal tariff = BigDecimal.ZERO;

            if (dialog.getOptionCheckBox().isSelected()) {
                Vector roomTariffs = destinationRoom.getTariffs();
                // Only the first tariff of the destination room is used. A null or empty list
                // leaves the tariff at zero, and the prompt then shows 0.
                RoomTariff tariffFixing = roomTariffs == null || roomTariffs.isEmpty() ? null : (RoomTariff) roomTariffs.elementAt(0);
                
                if (tariffFixing != null) {
                    AppContext.getInstance().getAmountUtils();
                    tariff = AdcNumberFormatter.getDefault()
                            .setAmount(tariffFixing.getAmount());
                }
                
                int choice = MessageDialogs.showConfirm(dialog,
                        "The new room will be allocated @  " + tariff + " \n Do You Want to Continiue", "Warning");
                // Here only a reply of 0 goes on; any other value cancels.
                if (choice != 0) {
                    return;
                }
            }

            // Create transfer request
            ClinicRequest hotelRequest = new ClinicRequest();
            hotelRequest.setRoomId(destinationRoom.getId());
            hotelRequest.setPreviousRoomId(request.getRoomId());
            hotelRequest.setReason(dialog.getReasonField().getText());
            hotelRequest.setTariff(tariff);
            hotelRequest.setAction("HOTEL_ROOM_TRANSFER");
            // The from-now flag mirrors the checkbox, whose effect the tooltip set in setAction
            // describes.
            hotelRequest.setFromNow(dialog.getOptionCheckBox().isSelected());
            hotelRequest.setModuleName("HOTEL");
            AppContext.getInstance().send(hotelRequest);
            dialog.closeDialog();
        }
        // Assign Check List action
        else if (action.trim().equals("ASSIGN_CHECK_LIST")) {
            String checkListName = dialog.getSelector().getSelectedText().trim();
            long checkListId = ServiceLocator.getInstance().getCheckListId(checkListName);

            // Any id below 1, including 0, is treated as not found.
            if (checkListId < 1) {
                MessageDialogs.showError(dialog, "No check list found");
                return;
            }

            // For this action, items must hold RoomInfo objects, and only their ids are sent (as the
            // reply reads them: the rooms as items, the check list as group).
            Vector roomIds = new Vector();
            for (RoomInfo room : (Vector<RoomInfo>) items) {
                roomIds.add(room.getId());
            }

            RoomRequest roomRequest = new RoomRequest();
            roomRequest.setAction(action);
            roomRequest.setModuleName("HOTEL");
            roomRequest.setItems(roomIds);
            roomRequest.setGroupId(checkListId);
            AppContext.getInstance().send(roomRequest);
            dialog.closeDialog();
        }
        // Attach Item action
        else if (action.trim().equals("ATTACH_ITEM")) {
            // The selector was filled by setAction with filtered items, so the selection is read
            // as an ItemInfo.
            ItemInfo selectedItem = (ItemInfo) dialog.getSelector().getSelectedItem();

            // Every CheckListItem in items gets the same item id. Nothing is sent; the editor
            // table is refreshed so that the new ids show.
            for (CheckListItem item : (Vector<CheckListItem>) items) {
                item.setSis_id(selectedItem.getId());
            }
            CheckListEditor.getInstance().getDialog().getTablePanel().refreshRows();

            dialog.closeDialog();
        }
        // KOT Item Batch action
        else if (action.trim().equals("KOT_Item_Batch")) {
            // With nothing selected, an error is shown and the dialog stays open.
            if (dialog.getSelector().getSelectedItem() == null) {
                MessageDialogs.showError(null, "Invalid Selection");
            } else {
                try {
                    ItemBatch batch = (ItemBatch) dialog.getSelector().getSelectedItem();
                    // The KOT line waits in SessionStore under KOT_NewItem and is removed only
                    // after it has been passed on.
                    GuestStay itemRecord = (GuestStay) SessionStore.getInstance().get("KOT_NewItem");

                    // A compare result of 1, which is reported as short stock, leaves the record
                    // untouched.
                    if (AmountUtils.compare(itemRecord.getQuantity(), batch.getAvailableQuantity()) == 1) {
                        MessageDialogs.showError(null, "Stock is not enough");
                    } else {
                        itemRecord.setBatchCode(batch.getBatchCode());
                        itemRecord.setBatchId(batch.getBatchId());

                        // Business types 5 and 6 both copy the batch's selling rate, rate and tax
                        // percent. For any other type the record keeps its own values.
                        if (AppContext.getInstance().getSalesConfig().getBusinessType() == 5) {
                            itemRecord.setSellingRate(AmountUtils.normalize(batch.getSellingRate()));
                            itemRecord.setRate(AmountUtils.normalize(batch.getRate()));
                            itemRecord.setTaxPercent(batch.getTaxPercent());
                        } else if (AppContext.getInstance().getSalesConfig().getBusinessType() == 6) {
                            itemRecord.setSellingRate(AmountUtils.normalize(batch.getSellingRate()));
                            itemRecord.setRate(AmountUtils.normalize(batch.getRate()));
                            itemRecord.setTaxPercent(batch.getTaxPercent());
                        }

                        // For batch code R, the batch id is reset to 0 and the rate is taken from
                        // the batch default rate, which replaces any rate copied above.
                        if (batch.getBatchCode().equals("R")) {
                            itemRecord.setBatchId(0L);
                            itemRecord.setRate(batch.getDefaultRate());
                        }

                        Room_Services_TopComponent kotComponent = Room_Services_TopComponent.findInstance();
                        // If the KOT component is not open, the record stays in the session and
                        // the dialog stays open.
                        if (kotComponent.isOpened()) {
                            SessionStore.getInstance().remove("KOT_NewItem");
                            kotComponent.setResponse(itemRecord);
                            dialog.closeDialog();
                        }
                    }
                } catch (ClassCastException ex) {
                    MessageDialogs.showError(null, "Invalid Selection");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    MessageDialogs.showError(null, "Could not apply batch: " + ex.getMessage());
                }
            }
        }
        // Allocate Item Batch action
        else if (action.trim().equals("Allocate_Item_Batch")) {
            ItemBatch selectedBatch = (ItemBatch) dialog.getSelector().getSelectedItem();

            if (selectedBatch == null) {
                MessageDialogs.showError(null, "Invalid batch selected");
            } else {
                // The billing record is read from SessionStore under AllocateBatch_KOT and is
                // removed only after the request has been sent.
                BillingRecord billingRecord = (BillingRecord) SessionStore.getInstance().get("AllocateBatch_KOT");
                ReportRequest reportRequest = new ReportRequest();
                reportRequest.setRecordId(billingRecord.getRecordId());
                reportRequest.setBatchId(selectedBatch.getBatchId());
                // The batch code travels in the request's old-name field.
                reportRequest.setOldName(selectedBatch.getBatchCode());
                BigDecimal amount = AdcNumberFormatter.getDefault()
                        .setAmount(billingRecord.getAmount());
                reportRequest.setAmount(amount);
                reportRequest.setRequestType("AllocateBatch_KOT");
                reportRequest.setModuleName("HOTEL");
                AppContext.getInstance().send(reportRequest);
                SessionStore.getInstance().remove("AllocateBatch_KOT");
                dialog.closeDialog();
            }
        }
    }

    public final String getAction() {
        return action;
    }

    /**
     * Clearing the static reference makes the next getInstance build and show a new dialog. This
     * instance's dialog is not closed here.
     */
    public final void resetInstance() {
        instance = null;
    }

    public final void close() {
    }

    // Setters

    public final void setItems(Vector items) {
        // The vector is stored as given; confirm casts its elements according to the action.
        this.items = items;
    }

    public final void setRequest(ReportRequest request) {
        this.request = request;
        if (action != null && action.trim().equals("Transfer Room")) {
            // The source room's name is removed from the occupied names, so a stay cannot be moved
            // to its own room. This runs only if setAction has already chosen Transfer Room.
            ArrayList occupiedRooms = controller.getOccupiedRoomNames();
            occupiedRooms.remove(controller.getRoomById(request.getRoomId()).getName());
            dialog.getSelector().setItems(occupiedRooms);
        }
    }

    public final void onItemCleared(CheckListItem item) {
        // Only a type of 545 with the action ClearReason or MOD_ClearReason refills the selector
        // with the reason list; other items are ignored.
        if ("545".equals(item.getType()) &&
                (item.getAction().trim().equals("ClearReason") ||
                 item.getAction().trim().equals("MOD_ClearReason"))) {
            ComboSelector selector = dialog.getSelector();
            SessionData.getInstance();
            selector.setItems(SessionData.getReasons(false));
        }
    }

    /**
     * This must be called before setAction for the batch actions, which cast this value and read
     * its item id.
     */
    final void setBatchRequest(BatchInfoMessage request) {
        this.batchRequest = request;
    }
}
