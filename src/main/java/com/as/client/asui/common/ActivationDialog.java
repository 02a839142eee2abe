package com.as.client.asui.common;

import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.messages.AttachCompanyRequest;
import com.as.interfaces.DialogHandler;

/**
 * Asks the server to activate a company (COMP_ACTIVE); the server alone decides, and its reply
 * says whether the company is active.
 */
public class ActivationDialog extends EntryDialog implements DialogHandler {

    private static final long serialVersionUID = 1L;

    public ActivationDialog() {
        super(null);
        setLabels("Activate Company", "Comp Id", null, null, null, null);
        pack();
    }

    @Override
    public void save() {
        long companyId = DisplayFormatter.toLong(getFirstField().getText());
        if (companyId <= 0) {
            MessageDialogs.showWarning(this, "Invalid Company Id");
            return;
        }
        AttachCompanyRequest activation = new AttachCompanyRequest();
        activation.setCompanyId(companyId);
        activation.setActive(true);
        activation.setMsg_key("COMP_ACTIVE");
        activation.setModuleName("CORD");
        AppContext.getInstance().send(activation);
        close();
    }
}
