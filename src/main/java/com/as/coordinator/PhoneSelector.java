package com.as.coordinator;

import com.as.common.messages.AllocateRequest;
import com.as.common.messages.ContactReportMessage;

import java.util.Map;

/**
 * Opens a coordinator report by its key: it sends the request whose reply opens the report
 * (CordMessageHandler) under the report's action.
 */
public final class PhoneSelector {

    private static final Map<String, String> ACTIONS = Map.of("FEEDBACK_REPORT", "GET_FEEDBACK",
            "COMP_COLLECTION_REPORT", "GET_PAY_COLLECT", "DEMO_COMP_REPORT", "GET_DEMO_COMPANY_REP",
            "BREAKIN_COMP_REPORT", "GET_BREAKIN", "other_integration", "GET_OTHER_INTE");
    private static PhoneSelector instance;

    public static PhoneSelector getInstance() {
        if (instance == null) {
            instance = new PhoneSelector();
        }
        return instance;
    }

    /**
     * INVOICE_PAYMENTS is a key request; every other report is an action request (its own key
     * when it has no other action).
     */
    public void openReport(String key) {
        if (key.equals("INVOICE_PAYMENTS")) {
            AllocateRequest request = new AllocateRequest();
            request.setAction(key);
            CordMessageHandler.getInstance().sendToServer(request);
            return;
        }
        ContactReportMessage request = new ContactReportMessage();
        request.setAction(ACTIONS.getOrDefault(key, key));
        CordMessageHandler.getInstance().sendToServer(request);
    }
}
