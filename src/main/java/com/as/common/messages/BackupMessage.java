package com.as.common.messages;

/**
 * A data message matched to its request by its backup key.
 */
public class BackupMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String backupKey;

    public final String getBackupKey() {
        return backupKey;
    }
}
