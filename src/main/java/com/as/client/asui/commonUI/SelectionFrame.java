package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.interfaces.ItemBatchHandler;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * A window listing a reply's entries to choose one: Select (or a double click) tells the owner,
 * which reads the chosen entry from the list.
 */
public class SelectionFrame extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JLabel heading = new JLabel();
    private final JList<Object> list = new JList<>();
    private final JTabbedPane tabs = new JTabbedPane();

    public SelectionFrame(ItemBatchHandler handler) {
        super(AppContext.getInstance().getMainFrame());
        JButton select = new JButton("Select");
        select.addActionListener(e -> handler.submitSelection());
        list.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                if (e.getClickCount() == 2) {
                    handler.submitSelection();
                }
            }
        });
        getContentPane().add(heading, BorderLayout.NORTH);
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(select, BorderLayout.SOUTH);
        setSize(420, 300);
    }

    public JList<Object> getTable() {
        return list;
    }

    /** Shows the list under a tab of that title. */
    public void addTab(String title, Icon icon, String tip) {
        tabs.removeAll();
        tabs.addTab(title, icon, new JScrollPane(list), tip);
    }

    public void setHeading(String text) {
        heading.setText(text);
    }

    /** Done with the choice: clears it and closes the window. */
    public void refresh() {
        list.clearSelection();
        setVisible(false);
    }
}
