package com.as.client.asui.common;

/**
 * Builds the shared dialogs of the modules.
 */
public final class DialogFactory {

    private FeedbackDialog feedbackDialog;

    public RegistrationDialog createRegistrationDialog(boolean modal) {
        RegistrationDialog dialog = new RegistrationDialog();
        dialog.setModal(modal);
        return dialog;
    }

    public ActivationDialog createActivationDialog(boolean modal) {
        ActivationDialog dialog = new ActivationDialog();
        dialog.setModal(modal);
        return dialog;
    }

    public ModalDialog createModalDialog(boolean modal) {
        ModalDialog dialog = new ModalDialog();
        dialog.setModal(modal);
        return dialog;
    }

    /**
     * The feedback dialog: a new one, shown, when asked to create it (for the dashboard check or
     * not), else the open one or null.
     */
    public FeedbackDialog getFeedbackDialog(boolean create, boolean dashboard) {
        if (create) {
            feedbackDialog = new FeedbackDialog(dashboard);
            feedbackDialog.setVisible(true);
        }
        return feedbackDialog != null && feedbackDialog.isDisplayable() ? feedbackDialog : null;
    }

    /** A report criteria dialog whose OK and Cancel go to the listener. */
    public com.as.client.asui.commonUI.ReportCriteriaDialog createReportDialog(com.as.interfaces.ReportDialogListener listener) {
        return new com.as.client.asui.commonUI.ReportCriteriaDialog(listener);
    }
}
