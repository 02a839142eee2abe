/*
 * A text field that suggests entries. After each key release it rebuilds a popup of up to ten list
 * entries whose lower-cased text contains the segment typed since the last separator. Clicking an
 * entry replaces that segment, appends the separator and fires the field's action listeners. A
 * grey placeholder is drawn while the field is empty.
 */
package com.as.interfaces.UiFiles;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * A text field that lists the entries containing the text typed since the last separator, and
 * puts the picked one in its place (then fires the field's action, as Enter does). With no text it
 * shows a grey placeholder.
 */
public class AutoCompleteField extends JTextField {

    private static final long serialVersionUID = 1L;
    private final JPopupMenu popup = new JPopupMenu();
    /**
     * setItems swaps a null for an empty Vector. Matching reads this list on every keystroke.
     */
    private Vector<String> items;
    private String placeholder;
    private String separator;

    public AutoCompleteField(Vector<String> items) {
        this.items = items;
        // A non-focusable popup keeps the keyboard focus in the field, so typing goes on while
        // suggestions show.
        popup.setFocusable(false);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Action keys (arrows, function keys), Enter and Escape hide the popup. Any other
                // key recomputes the suggestions.
                if (!e.isActionKey() && e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_ESCAPE) {
                    suggest();
                } else {
                    popup.setVisible(false);
                }
            }
        });
    }

    public void setItems(Vector<String> items) {
        this.items = items == null ? new Vector<>() : items;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        repaint();
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    private int segmentStart() {
        // Without a separator the whole text is one segment. When the separator is absent from the
        // text, lastIndexOf gives -1 and the start is 0. With ";" and the text "a;b", the start is
        // 2.
        return separator == null ? 0 : getText().lastIndexOf(separator) + 1;
    }

    private void suggest() {
        popup.setVisible(false);
        popup.removeAll();
        // The segment is trimmed and lower-cased. An empty segment, or a field not on screen,
        // leaves the popup hidden and empty.
        String typed = getText().substring(segmentStart()).trim().toLowerCase();
        if (typed.isEmpty() || !isShowing()) {
            return;
        }
        // Takes the first ten matches in list order, each wired to pick its own text.
        items.stream().filter(item -> item.toLowerCase().contains(typed)).limit(10).forEach(item -> {
            JMenuItem entry = new JMenuItem(item);
            entry.addActionListener(e -> pick(item));
            popup.add(entry);
        });
        if (popup.getComponentCount() > 0) {
            // Shown only when something matched, just below the field.
            popup.show(this, 0, getHeight());
        }
    }

    private void pick(String item) {
        // Keeps the text before the segment. For example, "x;ap" with "apple" picked becomes
        // "x;apple;".
        setText(getText().substring(0, segmentStart()) + item + (separator == null ? "" : separator));
        requestFocus();
        // Fires the field's ActionListeners as Enter would, after focus has returned to the field.
        postActionEvent();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The placeholder is painted over the normal rendering, only while the text is empty.
        if (placeholder != null && getText().isEmpty()) {
            g.setColor(Color.GRAY);
            g.drawString(placeholder, getInsets().left + 2, getHeight() / 2 + g.getFontMetrics().getAscent() / 2 - 2);
        }
    }
}
