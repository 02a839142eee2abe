package com.garlebex.hotel;

import com.as.common.Message;
import com.as.common.messages.BatchInfoMessage;
import com.as.common.messages.ItemInfo;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import org.openide.windows.TopComponent;

/**
 * The room service window: the service form (HotelRoomServicePanel) and the KOT panel
 * (RoomServiceKotPanel) for a room, in tabs; the replies for the room reach both.
 */
public final class Room_Services_TopComponent extends TopComponent {

    private static Room_Services_TopComponent instance;

    private final HotelRoomServicePanel servicePanel;
    private final RoomServiceKotPanel kotPanel;
    private long saleBookId;

    private Room_Services_TopComponent() {
        HotelMessageHandler context = HotelMessageHandler.getInstance();
        setName("Room Services");
        setLayout(new BorderLayout());
        servicePanel = new HotelRoomServicePanel(context, this);
        kotPanel = new RoomServiceKotPanel(context, this);
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Room Service", servicePanel);
        tabs.addTab("KOT", kotPanel);
        add(tabs, BorderLayout.CENTER);
    }

    public static synchronized Room_Services_TopComponent findInstance() {
        if (instance == null) {
            instance = new Room_Services_TopComponent();
        }
        return instance;
    }

    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        instance = null;
    }

    /** The room to serve, by id (0 keeps the current one). */
    public void setRoom(Long roomId) {
        kotPanel.loadRoom(roomId);
        setRoom(roomId > 0 ? HotelMessageHandler.getInstance().getRoomById(roomId).getName() : null);
    }

    /** The room to serve, by name: its daily data is asked for. */
    public void setRoom(String roomName) {
        if (roomName != null) {
            kotPanel.roomSelected(roomName);
            servicePanel.onBookingSelected(roomName);
        }
    }

    public void setSaleBook(long saleBookId) {
        this.saleBookId = saleBookId;
    }

    public long getSaleBookId() {
        return saleBookId;
    }

    /** A reply for the room (its daily data, a record or a service row) goes to both panels. */
    public void setResponse(Message message) {
        servicePanel.onMessageReceived(message);
        kotPanel.messageReceived(message);
    }

    /** A picked steward or room of the KOT's searches. */
    public void itemUpdateList(ItemInfo message) {
        kotPanel.searchResultSelected(message);
    }

    public void setBatchInfo(BatchInfoMessage message) {
        servicePanel.onMessageReceived(message);
    }

    public void setSaleDetailsForItemId(long itemId, long detailId, long unitConversionId) {
        kotPanel.addItem(itemId, detailId, unitConversionId);
    }

    /** A service allocation was answered: the forms are emptied. */
    public void clear() {
        servicePanel.resetForm();
        kotPanel.resetForm();
    }

    public void setButton() {
        servicePanel.enableSubmit();
        kotPanel.enableSubmit();
    }

    /** A scanned bar code: the item of that code is added to the KOT. */
    public void getBarCodeAction(String barcode) {
        Object item = HotelMessageHandler.getInstance().getItemById(com.as.client.asui.common.AmountUtils.toLong(barcode));
        if (item != null) {
            kotPanel.addItem(((Number) com.as.client.asui.common.ServiceLocator.call(item, "getId")).longValue(), 0L, 0L);
        }
    }
}
