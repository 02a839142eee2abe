package com.as.client.asui.common;

import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Puts a screen's actions on its popup menu or toolbar: ActionRegistry.properties beside this
 * class lists, per action-set id, the labels; each becomes a menu item (or a toolbar button)
 * whose action command is its label, handed to the screen's listener.
 */
public final class ActionRegistry {

    private static ActionRegistry instance;

    private final Properties actions = new Properties();

    private ActionRegistry() {
        try (InputStream in = ActionRegistry.class.getResourceAsStream("ActionRegistry.properties")) {
            if (in != null) {
                actions.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ActionRegistry getInstance() {
        if (instance == null) {
            instance = new ActionRegistry();
        }
        return instance;
    }

    /**
     * Adds the actions of the set to a popup menu, a toolbar, or else to the component's own
     * popup menu.
     */
    public void register(int id, JComponent target, ActionListener listener) {
        JComponent holder = target;
        if (!(target instanceof JPopupMenu) && !(target instanceof JToolBar)) {
            if (target.getComponentPopupMenu() == null) {
                target.setComponentPopupMenu(new JPopupMenu());
            }
            holder = target.getComponentPopupMenu();
        }
        for (String label : actions.getProperty(String.valueOf(id), "").split(",")) {
            if (!label.trim().isEmpty()) {
                AbstractButton item = holder instanceof JToolBar ? new JButton(label.trim()) : new JMenuItem(label.trim());
                item.addActionListener(listener);
                holder.add(item);
            }
        }
    }

    public void addMenuItems(int id, JPopupMenu popup, ActionListener listener) {
        register(id, popup, listener);
    }

    /**
     * Adds a menu item per label of a ";"-separated list ("Modify;Delete;") to the popup menu.
     */
    public void populateMenu(String labels, JPopupMenu popup, ActionListener listener) {
        for (String label : labels.split(";")) {
            if (!label.trim().isEmpty()) {
                JMenuItem item = new JMenuItem(label.trim());
                item.addActionListener(listener);
                popup.add(item);
            }
        }
    }

    /**
     * The item of this label on a popup menu, or null.
     * The item of a popup menu with that label, or null.
     */
    public JMenuItem findMenuItem(String label, JPopupMenu popup) {
        for (java.awt.Component item : popup.getComponents()) {
            if (item instanceof JMenuItem && label.equals(((JMenuItem) item).getText())) {
                return (JMenuItem) item;
            }
        }
        return null;
    }
}
