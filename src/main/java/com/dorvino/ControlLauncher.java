package com.dorvino;

import com.as.client.asui.common.Dialogs;
import com.as.common.messages.MasterEntry;

/**
 * Opens the entry form of a clinic master list ("Symptoms" ...): a name and its description,
 * sent under the list's name; the reply is kept in that list.
 */
public final class ControlLauncher {

    private static ControlLauncher instance;

    public static ControlLauncher getInstance() {
        if (instance == null) {
            instance = new ControlLauncher();
        }
        return instance;
    }

    public void open(String kind) {
        new FormDialog(kind, new String[] {"Name", "Description"}, "Save", "Cancel") {
            @Override
            void onAction(String command) {
                if ("Save".equals(command)) {
                    if (text("Name").isEmpty()) {
                        Dialogs.showWarning(this, "Please give the name.");
                        return;
                    }
                    MasterEntry entry = new MasterEntry();
                    entry.setName(text("Name"));
                    entry.setDescription(text("Description"));
                    entry.setCommand(kind);
                    ClinicController.getInstance().sendRequest(entry);
                }
                dispose();
            }
        }.setVisible(true);
    }
}
