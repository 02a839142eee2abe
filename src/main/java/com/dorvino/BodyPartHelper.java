/*
 * Opens a small form for a new body part. Save sends the name, the description and the id of the
 * body group whose name matches the typed one. The reply is handled by the module's message
 * handler.
 */
package com.dorvino;

import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.BodyPartItem;
import com.as.common.messages.MasterEntry;

/**
 * Adds a body part: its name, body group (by name) and description are sent; the reply is kept
 * on the client.
 */
final class BodyPartHelper {

    /**
     * A new anonymous dialog is built on each call, so nothing is shared between two openings.
     */
    static void addBodyPart() {
        new FormDialog("Add Body Part", new String[] {"Body Part", "Body Group", "Description"}, "Save", "Cancel") {
            @Override
            void onAction(String command) {
                if ("Save".equals(command)) {
                    // An empty name shows the warning and returns before dispose(), so the dialog
                    // stays open.
                    if (text("Body Part").isEmpty()) {
                        Dialogs.showWarning(this, "Please give the body part.");
                        return;
                    }
                    BodyPartItem part = new BodyPartItem();
                    part.setName(text("Body Part"));
                    // The group is matched by name ignoring case. If no group matches, the part is
                    // sent without a group id.
                    ClinicCache.getInstance().getMasters("Body Groups").values().stream()
                            .filter(g -> text("Body Group").equalsIgnoreCase(((MasterEntry) g).getName())).findFirst()
                            .ifPresent(g -> part.setGroupId(((MasterEntry) g).getId()));
                    part.setDescription(text("Description"));
                    part.setAction("ADD_BODYPART");
                    ClinicController.getInstance().sendRequest(part);
                }
                // Closes the dialog after Cancel or after the request is sent.
                dispose();
            }
        }.setVisible(true);
    }
}
