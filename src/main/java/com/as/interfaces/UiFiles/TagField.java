/*
 * An autocompleting text field. After each key release, offer takes the part of the text after the
 * last separator and fills a popup with the suggestions that start with it, ignoring case. Picking
 * an item replaces that part with the entry. The popup is rebuilt from scratch each time, and the
 * suggestion list is replaced only through setSuggestions.
 */
package com.as.interfaces.UiFiles;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * A text field of entries separated by a separator; while typing, the entries that start with the
 * last typed part are offered in a popup, and a pick completes it.
 */
public class TagField extends JTextField {

    private static final long serialVersionUID = 1L;

    private final JPopupMenu popup = new JPopupMenu();
    /**
     * Each suggestion is shown through String.valueOf, so any object's toString becomes its entry.
     */
    private Vector<Object> suggestions = new Vector<>();
    private String separator = ";";
    private String placeholder = "";

    public TagField(Collection<?> suggestions) {
        setSuggestions(suggestions);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                offer();
            }
        });
    }

    public TagField(Component owner, Collection<?> suggestions) {
        this(suggestions);
    }

    public void setSuggestions(Collection<?> suggestions) {
        // A null collection gives an empty list, so offer then finds nothing. The new Vector is a
        // copy, so later changes to the caller's collection have no effect.
        this.suggestions = new Vector<>(suggestions == null ? new Vector<>() : suggestions);
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        // The hint also becomes the tool tip.
        setToolTipText(placeholder);
    }

    public void setValue(String value) {
        setText(value);
    }

    private void offer() {
        String text = getText();
        // A separator made only of whitespace is searched as it is; any other separator is trimmed
        // first, so "; " finds ';'. For "Tea; co", cut is 3; with no separator, cut is -1 and the
        // whole text is used.
        int cut = text.lastIndexOf(separator.trim().isEmpty() ? separator : separator.trim());
        String typed = text.substring(cut + 1).trim().toLowerCase();
        // The old popup is hidden and emptied first, so no stale items remain.
        popup.setVisible(false);
        popup.removeAll();
        if (typed.isEmpty()) {
            return;
        }
        for (Object s : suggestions) {
            String entry = String.valueOf(s);
            if (entry.toLowerCase().startsWith(typed)) {
                JMenuItem item = new JMenuItem(entry);
                item.addActionListener(e -> {
                    // This uses the text as it was when the popup was built. For "Tea; co",
                    // picking "Coffee" gives "Tea;Coffee;".
                    setText(text.substring(0, cut + 1) + entry + (separator.trim().isEmpty() ? "" : separator));
                    requestFocus();
                });
                popup.add(item);
            }
        }
        // The popup can only be shown relative to an invoker that is on screen.
        if (popup.getComponentCount() > 0 && isShowing()) {
            popup.show(this, 0, getHeight());
            // Focus goes back to the field so the user can keep typing while the popup is open.
            requestFocus();
        }
    }

    /** The text, or the placeholder's hint while empty. */
    @Override
    public String getToolTipText() {
        return placeholder.isEmpty() ? super.getToolTipText() : placeholder;
    }
}
