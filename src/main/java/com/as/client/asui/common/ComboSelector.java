package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A typed selection of one entry (a name, or a message shown by its text): the user types in the
 * text field, the drop-down lists the entries that match (from the start for entry type 1,
 * anywhere otherwise), and a pick (or Enter on the first match) fills the text and tells the
 * selection listeners. The selected text is what the field holds, never null.
 */
public class ComboSelector extends JPanel {

    private static final long serialVersionUID = 1L;

    public final JTextField textField = new JTextField();
    public final JComboBox<Object> comboBox = new JComboBox<>();
    private final List<Object> items = new ArrayList<>();
    private final List<ActionListener> listeners = new ArrayList<>();
    private int entryType;
    private boolean filling;

    public ComboSelector() {
        super(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        add(comboBox, BorderLayout.EAST);
        textField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    pick(comboBox.getItemCount() > 0 ? comboBox.getItemAt(0) : null);
                } else if (!evt.isActionKey()) {
                    show(textField.getText().trim().toLowerCase());
                    comboBox.setPopupVisible(comboBox.getItemCount() > 0 && textField.isShowing());
                }
            }
        });
        comboBox.addActionListener(evt -> {
            if (!filling && comboBox.getSelectedItem() != null) {
                pick(comboBox.getSelectedItem());
            }
        });
    }

    /**
     * Replaces the entries and clears the selection; null leaves the list empty.
     */
    public void setItems(Collection<?> entries) {
        items.clear();
        if (entries != null) {
            items.addAll(entries);
        }
        textField.setText("");
        show("");
    }

    /**
     * Fills the list, after an "All" entry when asked, sorted by text when asked.
     */
    public void loadItems(boolean withAll, Collection<?> entries, boolean sorted) {
        List<Object> list = new ArrayList<>(entries == null ? List.of() : entries);
        if (sorted) {
            list.sort((a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b)));
        }
        if (withAll) {
            list.add(0, "All");
        }
        setItems(list);
    }

    /** Adds an entry; as with a combo box's addItem, the first entry of an empty list is selected. */
    public void appendItem(Object item) {
        items.add(item);
        show("");
        if (items.size() == 1) {
            textField.setText(item.toString());
        }
    }

    private void show(String typed) {
        filling = true;
        comboBox.removeAllItems();
        for (Object item : items) {
            String text = String.valueOf(item).toLowerCase();
            if (entryType == 1 ? text.startsWith(typed) : text.contains(typed)) {
                comboBox.addItem(item);
            }
        }
        comboBox.setSelectedIndex(-1);
        filling = false;
    }

    private void pick(Object item) {
        if (item != null) {
            textField.setText(item.toString());
            ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, item.toString());
            new ArrayList<>(listeners).forEach(listener -> listener.actionPerformed(event));
        }
    }

    /**
     * The entry whose text the field holds, or null.
     */
    public Object getSelectedItem() {
        return items.stream().filter(item -> String.valueOf(item).equals(textField.getText())).findFirst().orElse(null);
    }

    public void setSelectedItem(Object item) {
        textField.setText(item == null ? "" : item.toString());
    }

    /** The position of the selected entry in the list, or -1. */
    public int getSelectedIndex() {
        return items.indexOf(getSelectedItem());
    }

    public void setSelectedIndex(int index) {
        setSelectedItem(index < 0 || index >= items.size() ? null : items.get(index));
    }

    public String getSelectedText() {
        return textField.getText();
    }

    public String getText() {
        return getSelectedText();
    }

    public String getSelectedValue() {
        return getSelectedText();
    }

    public void setSelectedText(String text) {
        textField.setText(text == null ? "" : text);
    }

    public void setSelectedValue(String text) {
        setSelectedText(text);
    }

    public void selectItem(String text) {
        setSelectedText(text);
    }

    public void clearSelection() {
        setSelectedText("");
    }

    public void reset() {
        clearSelection();
        show("");
    }

    public void addSelectionListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void setListener(ActionListener listener) {
        addSelectionListener(listener);
    }

    public void addItemActionListener(ActionListener listener) {
        addSelectionListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        comboBox.setEnabled(enabled);
    }

    public void setComboEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setSelectionEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public void requestFocus() {
        textField.requestFocus();
    }

    /**
     * The kind of entries listed: 1 (accounts) matches typed text from the start, any other kind
     * anywhere in the entry.
     */
    public void setDisplayMode(int entryType) {
        this.entryType = entryType;
    }

    public void setFilterType(int entryType) {
        setDisplayMode(entryType);
    }

    /**
     * Lists the entries of a model; the flag says whether the text may also be typed.
     */
    public void setComboModel(boolean editable, javax.swing.ComboBoxModel model) {
        List<Object> entries = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            entries.add(model.getElementAt(i));
        }
        setItems(entries);
        textField.setEditable(editable);
    }

    // ---- hotel (019) ----

    /** Lets the text be typed, or only picked from the list. */
    public void setInputEnabled(boolean enabled) {
        textField.setEditable(enabled);
    }

    public void setVisibleRows(int rows) {
        comboBox.setMaximumRowCount(rows);
    }
}
