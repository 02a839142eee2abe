package com.garlebex.services;

import com.as.common.FileType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the attribute form of a file type of kind 1 for the patient of the IPD file: the check
 * list dialog in the form of that type.
 */
final class RecordTypeOpenListener implements ActionListener {

    private final IpdFileDialog owner;
    private final FileType fileType;

    RecordTypeOpenListener(IpdFileDialog owner, FileType fileType) {
        this.owner = owner;
        this.fileType = fileType;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        HotelCheckListDialog form = HotelCheckListDialog.open(String.valueOf(fileType.getId()));
        form.setIpdId(owner.patientId);
        form.setRecordId(fileType.getId());
        form.setBorderTitle(fileType.getName());
    }
}
