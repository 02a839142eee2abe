package com.as.common.messages;

import java.util.Vector;

/** Transfer slips printed together, with the layout and heading they print in. */
public class TransferSummary extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Vector slips;
    private int slipType;
    private String heading;

    public final Vector getSlips() { return slips; }
    public final int getSlipType() { return slipType; }
    public final String getHeading() { return heading; }
}
