/*
 * Drives a status dialog that assigns one status to a set of rooms and sends the change as a
 * RoomRequest. A lazily created single instance builds and shows the dialog in its constructor,
 * and clearInstance lets the next getInstance build a fresh one. resetForm must run before
 * addItemId, because it creates the vector that collects room ids. save then packs those ids with
 * the chosen status, date and remarks, and closes the dialog.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.commonUI.StatusDialog;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.interfaces.StatusFormHandler;

import java.util.Vector;

public final class StatusDialogManager
implements StatusFormHandler
{
    private Vector selectedIds;
    private static StatusDialogManager instance;
    private StatusDialog dialog;
    private HotelMessageHandler hotelContext;

    public static StatusDialogManager getInstance() {
      if (instance == null) {
        instance = new StatusDialogManager(HotelMessageHandler.getInstance());
      }
      return instance;
    }

    /**
     * Creates the dialog with this object as its form handler, then centres and shows it before
     * getInstance returns.
     */
    private StatusDialogManager(HotelMessageHandler hotelContext) {
      this.hotelContext = hotelContext;
        dialog = hotelContext.getHelper().createStatusDialog(this);
        dialog.setLocation(DateUtil.centerLocation(dialog.getSize()));
        dialog.getFormPanel().setBorder(this.hotelContext.getBorder("Set Status"));
        dialog.setTitle("Status Dialog:www.vendor.example");
        dialog.setVisible(true);
    }

    /**
     * Looks up the room by the trimmed key in the room map and keeps its id only when that id is
     * positive.
     */
    public final void addItemId(String mobileNo) {
      long roomId = ((RoomInfo)AppContext.getInstance().getRoomMap().get(mobileNo.trim())).getRoomId();
      if (roomId > 0L)
        selectedIds.add(Long.valueOf(roomId));
    }

    public final void resetForm() {
      if (selectedIds == null)
        selectedIds = new Vector();
      else {
        selectedIds.clear();
      }
      dialog.getStatusCombo().setItems(AppContext.getInstance().getStatusNames());
      dialog.getStatusCombo().setSelectedValue("NA");

      dialog.getDetailsPanel().setVisible(false);
    }

    public final void clearInstance()
    {
      instance = null;
    }

    public final void save()
    {
      if (dialog.getStatusCombo().getSelectedValue().isEmpty()) {
        MessageDialogs.showMessage(dialog, "Please specify status.");
        return;
      }
      RoomRequest request = new RoomRequest();
      request.setItems(selectedIds);
      if (!dialog.getRemarksField().getText().trim().isEmpty()) {
        String s = dialog.getRemarksField().getText();
        request.setRemarks(s);
      }
      request.setFy_from_date(DateUtil.toDate(dialog.getDateChooser().getDate()));
      request.setAction("Set_Status");
      // The selected status name is turned into an id through the status map, so the name must be
      // a key there.
      request.setStatus(((CheckListItem)AppContext.getInstance().getStatusMap().get(dialog.getStatusCombo().getSelectedValue())).getId());
      request.setModuleName("HOTEL");
      AppContext.getInstance().sendMessage(request);
      dialog.close();
    }
}
