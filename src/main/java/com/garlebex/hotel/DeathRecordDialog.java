/*
 * Holds a single DEATH_RECORD dialog built by RecordDialog; getInstance reuses it while it is
 * displayable and builds a new one once it has been disposed or was never made.
 */
package com.garlebex.hotel;

/**
 * The Death Record record of a patient.
 */
final class DeathRecordDialog extends RecordDialog {

    private static final long serialVersionUID = 1L;
    private static DeathRecordDialog instance;

    private DeathRecordDialog() {
        super("DEATH_RECORD", "Death Record", "Cause of death");
    }

    static DeathRecordDialog getInstance() {
        if (instance == null || !instance.isDisplayable()) {
            instance = new DeathRecordDialog();
        }
        return instance;
    }
}
