/*
 * Routes the server's print replies to the production printers. A message that did not come from
 * this client, or whose type is not listed, is refused with false so another module handler can
 * take it. Job card, lot info and cost sheet replies go to a new ProductionPrinter, lot and
 * process replies to a new JobCardPrint, and the worker-wise lot and wages criteria messages are
 * handed to the constructors of their printers. One shared handler is made lazily on the first
 * getInstance call.
 */
package com.as.productionprint;

import com.as.client.asui.common.ModuleMessageHandler;
import com.as.common.BaseMessage;
import com.as.common.Message;
import com.as.common.messages.CostSheetMessage;
import com.as.common.messages.JobCardMessage;
import com.as.common.messages.LotInfo;
import com.as.common.messages.LotMessage;
import com.as.common.messages.ProcessInfo;
import com.as.common.messages.WagesReportCriteria;
import com.as.common.messages.WorkerLotMessage;

/**
 * The production prints' handler: a reply to this client's own request that is a job card, lot,
 * cost sheet, lot-wise report, process, worker-wise lot detail or wages criteria goes to its
 * printer.
 */
public final class ProductionMessageHandler implements ModuleMessageHandler<Message> {

    private static ProductionMessageHandler instance;

    public static ProductionMessageHandler getInstance() {
        if (instance == null) {
            instance = new ProductionMessageHandler();
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Checked first, so a reply meant for another client never reaches a printer.
        if (!message.isOriginalClient()) {
            return false;
        }
        if (message instanceof JobCardMessage || message instanceof LotInfo || message instanceof CostSheetMessage) {
            new ProductionPrinter().onMessage((BaseMessage) message);
        } else if (message instanceof LotMessage || message instanceof ProcessInfo) {
            new JobCardPrint().print((BaseMessage) message);
        } else if (message instanceof WorkerLotMessage) {
            // Building the printer is all the handler does with this message.
            new WorkerWisePrinter((WorkerLotMessage) message);
        } else if (message instanceof WagesReportCriteria) {
            new WorkerWiseDetailReport((WagesReportCriteria) message);
        } else {
            return false;
        }
        return true;
    }
}
