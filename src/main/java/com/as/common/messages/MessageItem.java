package com.as.common.messages;

import javax.swing.Icon;

/**
 * A group or an item shown on a button of the favorite button panel.
 */
public class MessageItem extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_GROUP = 1;
    public static final int TYPE_ITEM = 0;

    private Integer type;
    private long id;
    private String text;
    private Icon icon;

    public MessageItem(Integer type, long id) {
        this.type = type;
        this.id = id;
    }

    /** A group or an item known by its name, shown as the button's text. */
    public MessageItem(Integer type, String text) {
        this.type = type;
        this.text = text;
    }

    public final Integer getType() {
        return type;
    }

    public final long getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final Icon getIcon() {
        return icon;
    }

    public final void setIcon(Icon icon) {
        this.icon = icon;
    }
}
