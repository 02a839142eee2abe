package com.as.interfaces;

import com.as.common.UiEvent;
import com.as.common.messages.BatchInfo;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.Steward;
import com.as.common.messages.UiMessage;

import javax.swing.JPanel;

/**
 * The form a KOT window hosts, as the window calls it. The lists and batches only the full form
 * keeps are left alone by a form without them.
 */
public interface FormCallback {

    JPanel getPanel();

    void clearForm();

    void focusInput();

    void enableSubmit();

    void updateLedgerList(Steward steward);

    void onItemChanged(ItemInfo item);

    void onMessage(UiMessage message);

    void onEvent(UiEvent event);

    void prepareForTable(long tableId);

    void setStatusText(String text);

    void addOrderLine(long itemId, long batchId, long quantity);

    default void refreshLists() {
    }

    default void refreshStewards() {
    }

    default void refreshGroups() {
    }

    default void onGroupsChanged() {
    }

    default void onBatchResponse(BatchInfo batches) {
    }
}
