package com.as.interfaces;

import com.as.common.messages.Steward;

/** Told of a changed ledger. */
public interface LedgerListener {

    void updateLedgerList(Steward ledger);
}
