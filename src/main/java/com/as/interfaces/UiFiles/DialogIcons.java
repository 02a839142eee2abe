package com.as.interfaces.UiFiles;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The icons of the message dialogs, those of the look and feel.
 */
public final class DialogIcons {

    private DialogIcons() {
    }

    public static Icon getErrorIcon() {
        return UIManager.getIcon("OptionPane.errorIcon");
    }

    public static Icon getInfoIcon() {
        return UIManager.getIcon("OptionPane.informationIcon");
    }
}
