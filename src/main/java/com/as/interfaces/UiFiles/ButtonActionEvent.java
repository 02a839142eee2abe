package com.as.interfaces.UiFiles;

import javax.swing.AbstractButton;

/**
 * A click on a button of a GroupButtonBar: the button's name and type; setEnabled acts on it.
 */
public class ButtonActionEvent {

    private final String name;
    private final int type;
    private final AbstractButton button;

    public ButtonActionEvent(String name, int type, AbstractButton button) {
        this.name = name;
        this.type = type;
        this.button = button;
    }

    public String getButtonName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getButtonType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }
}
