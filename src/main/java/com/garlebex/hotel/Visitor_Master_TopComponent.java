package com.garlebex.hotel;

import com.as.common.Message;

/**
 * The visitor master window: the visitors the replies for visitors bring.
 */
public final class Visitor_Master_TopComponent extends HotelReportWindow {

    private static Visitor_Master_TopComponent instance;

    private Visitor_Master_TopComponent() {
        super("Visitor Master", "S/No", "Visitor", "Mobile", "City");
    }

    public static synchronized Visitor_Master_TopComponent findInstance() {
        if (instance == null) {
            instance = new Visitor_Master_TopComponent();
        }
        return instance;
    }

    /** A reply for one visitor is listed with the others. */
    @Override
    public void setResponse(Message message) {
        model.getRows().add(message);
        model.refreshTable();
    }
}
