package com.as.client.asui.common;

import com.as.common.messages.ActionRequest;

import java.util.Vector;

/**
 * Sends an SMS to a patient through the server (action SEND_SMS, the patient's id and the text).
 */
public final class SmsService {

    private static SmsService instance;

    public static SmsService getInstance() {
        if (instance == null) {
            instance = new SmsService();
        }
        return instance;
    }

    public static void send(long patientId, String text) {
        ActionRequest request = new ActionRequest();
        request.setAction("SEND_SMS");
        request.setModuleName("CLINIC");
        request.setIds(new Vector<>(java.util.List.of(patientId)));
        request.setOldName(text);
        AppContext.getInstance().sendRequest(request);
    }

    /** The appointment reminder: "Dear NAME (REG), your appointment with DOCTOR is on TIME. SENDER". */
    public static String buildMessage(String name, String regNo, String time, String senderId, String doctor) {
        return "Dear " + name + " (" + regNo + "), your appointment with " + doctor + " is on " + time + ". " + senderId;
    }
}
