package com.as.interfaces;

import com.as.common.messages.RecordMessage;

/**
 * A touch panel of group and item buttons, told of its button clicks and of the form's steps.
 */
public interface PanelCallback extends ButtonActionListener {

    void onClear();

    void onCommit();

    void onRefresh();

    void onCancelled();

    void onRecord(RecordMessage record);

    void unsupportedOperation();
}
