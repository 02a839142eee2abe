package com.as.interfaces;

import com.as.common.messages.MasterEntry;

/**
 * A report model that acts on an entry of its table and clears its flag.
 */
public interface TableActionHandler {

    void performAction(MasterEntry entry);

    void removeFlag();
}
