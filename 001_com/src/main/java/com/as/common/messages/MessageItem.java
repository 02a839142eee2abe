package com.as.common.messages;

import javax.swing.Icon;

/**
 * A group or an item shown on a button of the favorite button panel.
 */
public class MessageItem extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_GROUP = 1;

    private Integer type;
    private long id;
    private String text;
    private Icon icon;

    public MessageItem(Integer type, long id) {
        this.type = type;
        this.id = id;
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
