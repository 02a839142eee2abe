/*
 * Shows a table of setting and value pairs. The constructor builds, packs and centres the dialog.
 * setInfo then replaces every row with the entries of a Hashtable, sorted by key.
 */
package com.as.coordinator;

import com.as.client.asui.common.UiHelper;

import java.util.Hashtable;
import java.util.TreeMap;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the server's system settings, one setting and its value a row.
 */
public final class SystemInfoDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * The model starts with no rows, and setInfo fills it. The JTable reads the model directly, so
     * any change shows at once.
     */
    private final DefaultTableModel rows = new DefaultTableModel(new Object[] {"Setting", "Value"}, 0);

    public SystemInfoDialog(CordMessageHandler hub) {
        super(hub.getParentFrame(), "System Settings");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(new JScrollPane(new JTable(rows)));
        pack();
        // The window is centred by its packed size, so pack must run before this line.
        setLocation(UiHelper.centerLocation(getSize()));
    }

    public void setInfo(Hashtable info) {
        // Clearing first means a second call replaces the rows instead of adding to them.
        rows.setRowCount(0);
        // Copying into a TreeMap sorts the rows by key. All keys must be mutually comparable, or
        // the copy throws ClassCastException.
        new TreeMap<Object, Object>(info).forEach((name, value) -> rows.addRow(new Object[] {name, value}));
    }
}
