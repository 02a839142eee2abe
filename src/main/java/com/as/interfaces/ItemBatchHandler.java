package com.as.interfaces;

import com.as.common.UiEvent;

/** The owner of a selection window: it is given the reply to show and told of the choice. */
public interface ItemBatchHandler {

    void submitSelection();

    String getSelectionType();

    void onClientGroupUpdate();

    void onClientGroupRename();

    void setResponse(UiEvent response);
}
