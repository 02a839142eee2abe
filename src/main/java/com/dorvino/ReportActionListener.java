package com.dorvino;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The popup actions of the body-part effect and the medicine reports: modify the selected row,
 * or show the selected medicines grouped by problem.
 */
final class ReportActionListener implements ActionListener {

    private final ClinicReportModel owner;

    ReportActionListener(ClinicReportModel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (String.valueOf(event.getActionCommand())) {
            case "Modify Body Part":
                owner.editBodyPart();
                break;
            case "Modify Medicine":
                owner.editMedicine();
                break;
            case "Problem Group Report":
                owner.regroupRows(0);
                break;
            default:
                break;
        }
    }
}
