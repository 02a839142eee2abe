package com.as.interfaces;

import com.as.common.messages.CheckListItem;

/**
 * Acts on the flags of a report's rows: sets the chosen flag or removes it.
 */
public interface FlagActionHandler {

    void performAction(CheckListItem flag);

    void removeFlag();
}
