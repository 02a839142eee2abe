package com.as.hotelprint;

import com.as.common.messages.PrintDataMessage;

import net.sf.jasperreports.engine.JRException;

/**
 * The pack slip of a print reply: the bill's lines under the pack slip title.
 */
public class PackSlipPrinter extends BillPrinter {

    public PackSlipPrinter(PrintDataMessage data) {
        super(data);
    }

    @Override
    public void print() {
        try {
            report("Pack Slip").show(false);
        } catch (JRException e) {
            throw new IllegalStateException("Pack slip print failed", e);
        }
    }
}
