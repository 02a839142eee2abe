package com.as.interfaces;

import com.as.common.messages.PatientInfo;

/**
 * Hears the outcome of creating or modifying a visitor.
 */
public interface VisitorListener {

    void visitorCreatedSuccessfully(PatientInfo visitor);

    void visitorCreatedFailed(PatientInfo visitor);

    void visitorModifiedSuccessfully(PatientInfo visitor);

    void visitorModifiedFailed(PatientInfo visitor);
}
