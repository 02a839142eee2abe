package com.as.interfaces;

import com.as.common.Message;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.UpdatesMessage;
import javax.swing.JPanel;

/**
 * A panel of the room service window: its form, the items it orders and the messages for it.
 */
public interface HotelPanelListener {

    void resetForm();

    void enableSubmit();

    void searchResultSelected(ItemInfo item);

    void addItem(long itemId, long detailId, long unitConversionId);

    JPanel getPanel();

    void roomSelected(String room);

    void messageReceived(Message message);

    void panelClosed();

    void updatesReceived(UpdatesMessage updates);
}
