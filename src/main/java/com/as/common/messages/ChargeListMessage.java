package com.as.common.messages;

import java.util.Vector;

/** The institute's charge list ("GetCCharges" class charges, "GetPCharges" student charges). */
public class ChargeListMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Vector<ChargeRecord> charges;

    public final Vector<ChargeRecord> getCharges() { return charges; }
}
