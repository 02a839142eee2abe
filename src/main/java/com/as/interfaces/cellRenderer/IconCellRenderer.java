/*
 * Renders a status string as an icon label whose tooltip is the string itself. A null, non-String
 * or empty value yields an empty label. iconMode picks the icon: modes 1 to 3 each use one fixed
 * icon whatever the status, and mode 4 maps "C", "O" and "R" to their own icons. Other statuses in
 * mode 4, and every other mode, use a per-status table image when a file is available and the
 * "ShowTableImage" setting is on, and the default icon otherwise.
 */
package com.as.interfaces.cellRenderer;

import com.as.interfaces.UiFiles.IconLibrary;

import com.as.common.utils.GarleBexUtils;
import com.as.common.utils.SettingsStore;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer for displaying icons based on status codes.
 */
public class IconCellRenderer implements TableCellRenderer {

    /**
     * Mode 0, the default, takes the table-image fallback path.
     */
    private int iconMode = 0;

    public IconCellRenderer() {
    }

    public IconCellRenderer(int iconMode) {
        this.iconMode = iconMode;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A fresh label is built on every call, so nothing carries over from a previous cell. A
        // new JLabel is not opaque, and isSelected is not used, so no selection background is
        // painted.
        javax.swing.JLabel lable = new javax.swing.JLabel();
        if (value != null && value instanceof String && !value.toString().isEmpty()) {
            Icon imageIcon = null;
            String status = (String) value;
            switch(iconMode){
                case 1:
                    imageIcon = IconLibrary.getModeOneIcon();
                    break;
                case 2:
                    imageIcon = IconLibrary.getModeTwoIcon();
                    break;
                case 3:
                    imageIcon = IconLibrary.getModeThreeIcon();
                    break;
                case 4:
                    switch(status){
                        case "C": imageIcon = IconLibrary.getStatusCIcon(); break;
                        case "O": imageIcon = IconLibrary.getStatusOIcon(); break;
                        case "R": imageIcon = IconLibrary.getStatusRIcon(); break;
                        default:
                            imageIcon = GarleBexUtils.isFileAvailable() && SettingsStore.getInstance().getBooleanSetting("ShowTableImage") ? IconLibrary.getTableImage(status) :IconLibrary.getDefaultIcon();
                    }
                    break;
                default:
                    imageIcon = GarleBexUtils.isFileAvailable() && SettingsStore.getInstance().getBooleanSetting("ShowTableImage") ? IconLibrary.getTableImage(status) :IconLibrary.getDefaultIcon();
            }
            lable.setIcon(imageIcon);
            lable.setToolTipText((String)value);
        }
        return lable;
    }
}
