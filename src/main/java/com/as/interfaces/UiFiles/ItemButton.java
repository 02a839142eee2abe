package com.as.interfaces.UiFiles;

import javax.swing.JButton;

/**
 * A button of the favorite button panel, carrying the type and id of the group or item it shows.
 */
public class ItemButton extends JButton {

    private int type;
    private long id;

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
