/*
 * Keeps one Child Birth RecordDialog with the key BIRTH_RECORD; getInstance builds a new one once
 * the last is no longer displayable, as after dispose.
 */
package com.garlebex.hotel;

/**
 * The Child Birth record of a patient.
 */
final class BirthRecordDialog extends RecordDialog {

    private static final long serialVersionUID = 1L;
    private static BirthRecordDialog instance;

    private BirthRecordDialog() {
        super("BIRTH_RECORD", "Child Birth", "Child's name and weight");
    }

    static BirthRecordDialog getInstance() {
        if (instance == null || !instance.isDisplayable()) {
            instance = new BirthRecordDialog();
        }
        return instance;
    }
}
