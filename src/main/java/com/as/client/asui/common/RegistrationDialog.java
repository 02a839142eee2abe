/*
 * A dialog that collects a new company's name, contact, mobile and e-mail, can be pre-filled from
 * a CompanyRecord, and on save checks the name and mobile before sending a CREATE_COMP message in
 * the CORD module and closing.
 */
package com.as.client.asui.common;

import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.PhoneValidator;
import com.as.common.messages.CompanyCreateMessage;
import com.as.common.messages.CompanyRecord;
import com.as.interfaces.DialogHandler;

/**
 * Registers a new company (CREATE_COMP): its name, contact, mobile, e-mail and address, filled
 * from a demo company when one is given.
 */
public class RegistrationDialog extends EntryDialog implements DialogHandler {

    private static final long serialVersionUID = 1L;

    public RegistrationDialog() {
        super(null);
        setLabels("New Company", "Company Name", "Contact Name", "Mobile", "Email", null);
        pack();
    }

    /**
     * Copies the record into the fields. The mobile field gets the phone from the record's
     * details, or is left empty when there are no details, so a record without details does not
     * fail here.
     */
    public void setCompanyRecord(CompanyRecord company) {
        getFirstField().setText(company.getCompanyName());
        getSecondField().setText(company.getTitle());
        getThirdField().setText(company.getDetails() == null ? "" : company.getDetails().getPhone());
        getExtraField().setText(company.getEmail());
    }

    @Override
    public void save() {
        // The checks run in order and stop at the first failure. A warning leaves the dialog open
        // with what was typed, so it can be corrected. The name is trimmed first, so a name of
        // only spaces is rejected.
        if (getFirstField().getText().trim().isEmpty()) {
            MessageDialogs.showWarning(this, "Please enter the Company Name");
        } else if (!PhoneValidator.isValidMobile(getThirdField().getText().trim())) {
            MessageDialogs.showWarning(this, "Mobile Number is not valid.");
        } else {
            CompanyCreateMessage company = new CompanyCreateMessage();
            company.setCompanyName(getFirstField().getText().trim());
            company.setContactName(getSecondField().getText().trim());
            company.setMobile(getThirdField().getText().trim());
            company.setEmail(getExtraField().getText().trim());
            company.setMsg_key("CREATE_COMP");
            company.setModuleName("CORD");
            // The dialog closes right after sending and does not wait for a reply.
            AppContext.getInstance().send(company);
            close();
        }
    }
}
