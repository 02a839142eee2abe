package com.as.client.asui.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A typed entry with suggestions: a ComboSelector whose listeners are also told when Enter is
 * pressed on a text that no suggestion matches, so a name can be typed in full.
 */
public class SuggestionField extends ComboSelector {

    private static final long serialVersionUID = 1L;

    private final List<Object> entries = new ArrayList<>();
    private final List<ActionListener> listeners = new ArrayList<>();

    public SuggestionField() {
        textField.setColumns(10);
        textField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && comboBox.getItemCount() == 0 && !getText().trim().isEmpty()) {
                    ActionEvent event = new ActionEvent(SuggestionField.this, ActionEvent.ACTION_PERFORMED, getText());
                    new ArrayList<>(listeners).forEach(listener -> listener.actionPerformed(event));
                }
            }
        });
    }

    /**
     * A field suggesting the given entries; the window it sits in plays no part in it.
     */
    public SuggestionField(Component parent, Collection<?> entries) {
        this();
        setItems(entries);
    }

    @Override
    public void setItems(Collection<?> entries) {
        super.setItems(entries);
        this.entries.clear();
        if (entries != null) {
            this.entries.addAll(entries);
        }
    }

    @Override
    public void addSelectionListener(ActionListener listener) {
        super.addSelectionListener(listener);
        listeners.add(listener);
    }

    public String getText() {
        return getSelectedText();
    }

    public void setText(String text) {
        setSelectedText(text);
    }

    /**
     * The position of the entry the field holds in the suggestions as they were set, or -1.
     */
    public int getSelectedIndex() {
        return entries.indexOf(getSelectedItem());
    }
}
