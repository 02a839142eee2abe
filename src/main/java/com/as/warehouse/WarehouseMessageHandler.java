package com.as.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ModuleMessageHandler;
import com.as.client.asui.common.ReportPanel;
import com.as.common.Message;
import com.as.common.messages.BatchRequest;
import com.as.common.messages.ShelfRequest;
import com.as.common.messages.StockReportMessage;

import org.openide.windows.TopComponent;

/**
 * The warehouse module's handler: the replies to its own requests (module "WH") go to the stock
 * report window of their request type, and the batch and shelf lists to the open input-output
 * form. It also builds the stock report models for their windows.
 */
public final class WarehouseMessageHandler implements ModuleMessageHandler<Message> {

    private static WarehouseMessageHandler instance;

    public static WarehouseMessageHandler getInstance() {
        if (instance == null) {
            instance = new WarehouseMessageHandler();
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (!"WH".equals(message.getModuleName()) || !message.isOriginalClient()) {
            return false;
        }
        InOutRelPanel panel = HostDialog.getOpenPanel();
        if (message instanceof StockReportMessage) {
            TopComponent window = AppContext.getInstance().findReportComponent(message.getRequestType());
            if (window instanceof AsuiReportPanelTopComponent) {
                ((AsuiReportPanelTopComponent) window).setResponse(message);
            }
        } else if (message instanceof BatchRequest && "WhInOutRelPanel".equals(((BatchRequest) message).getFormName())) {
            if (panel != null) {
                panel.loadBatches(message.getData());
            }
        } else if (message instanceof ShelfRequest && "WhInOut".equals(((ShelfRequest) message).getFormName())) {
            if (panel != null) {
                panel.loadShelves(message.getData());
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * The model of a stock report window: shelf and branch stock on date, and the order allocation
     * ("ALLOCATE_ORDER"); null for other keys.
     */
    public Object createReport(String key, ReportPanel panel) {
        switch (key) {
            case "WH_STOCK_ON_DATE":
            case "BRANCH_STOCK_ON_DATE":
                return new ShelfStockReport(AppContext.getInstance(), panel);
            case "ALLOCATE_ORDER":
                return new AllocateOrderReport(AppContext.getInstance(), panel);
            default:
                return null;
        }
    }
}
