/*
 * Describes one button with a type code, a label, an optional icon and a sort order; the only
 * constructor fixes the type and the label.
 */
package com.as.common.messages;

import javax.swing.ImageIcon;

public class ButtonItem extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private int type;
    private ImageIcon icon;
    private String label;
    private int sortOrder;

    /**
     * Each value has two names: 0 is TYPE_GROUP and GROUP, 1 is TYPE_OCCUPIED and OCCUPIED, and 2
     * is TYPE_VACANT and ITEM, so a check against either name matches.
     */
    public static final int TYPE_GROUP = 0, GROUP = 0, TYPE_OCCUPIED = 1, OCCUPIED = 1, TYPE_VACANT = 2, ITEM = 2;
    public final int getType() { return type; }
    public final void setType(int type) { this.type = type; }
    public ButtonItem(int type, String label) { this.type = type; this.label = label; }
    public final ImageIcon getIcon() { return icon; }
    public final void setIcon(ImageIcon icon) { this.icon = icon; }
    public final String getLabel() { return label; }
    public final void setLabel(String label) { this.label = label; }
    public final int getSortOrder() { return sortOrder; }
}
