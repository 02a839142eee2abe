package com.as.interfaces;

import com.as.common.UiEvent;
import com.as.common.messages.BatchInfo;
import com.as.common.messages.PrintRequest;

/**
 * An order window, told of the replies to its requests and of what other screens hand it.
 */
public interface SessionListener {

    void setBatchInfo(BatchInfo batches);

    void setResponse(UiEvent response);

    void setDataList();

    void setCombData(long tableId);

    void setRoom(String note);

    void setButton();

    void setSaleDetailsForItemId(long itemId, long batchId, long quantity);

    void clearData();

    void handleCreationSucessMessage(PrintRequest request);

    void getBarCodeAction(String barcode);
}
