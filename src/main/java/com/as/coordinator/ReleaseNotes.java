/*
 * Builds a fresh entry dialog on each show, with one field for the version and one for the note.
 * save checks that both fields are filled, sends a ReleaseNoteMessage through the shared handler,
 * and closes the dialog. No instance is kept, so each show starts empty.
 */
package com.as.coordinator;

import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.UiHelper;
import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.messages.ReleaseNoteMessage;
import com.as.interfaces.DialogHandler;

/**
 * Adds a release note (version and note, ADD_RELEASE_NOTES); the reply says whether it was added.
 */
public final class ReleaseNotes implements DialogHandler {

    private final EntryDialog dialog;

    private ReleaseNotes() {
        // This object is passed as the dialog's handler.
        dialog = CordMessageHandler.getInstance().getHelper().createDialog(this);
        dialog.setLabels("Add Release Notes", "Version", "Note", null, null, null);
        dialog.pack();
        dialog.setLocation(UiHelper.centerLocation(dialog.getSize()));
    }

    public static void show() {
        new ReleaseNotes().dialog.setVisible(true);
    }

    @Override
    public void save() {
        // Both fields must hold more than spaces. If either is blank, the save stops and the
        // dialog stays open.
        if (dialog.getFirstField().getText().trim().isEmpty() || dialog.getSecondField().getText().trim().isEmpty()) {
            Dialogs.showWarning(dialog, "Please enter the Version and the Note");
            return;
        }
        ReleaseNoteMessage note = new ReleaseNoteMessage();
        note.setVersion(dialog.getFirstField().getText().trim());
        note.setNote(dialog.getSecondField().getText().trim());
        note.setMsg_key("ADD_RELEASE_NOTES");
        CordMessageHandler.getInstance().sendToServer(note);
        // Closes right after sending, without waiting for the reply.
        dialog.close();
    }
}
