/*
 * A panel with a left-aligned row of group buttons above a scrolling six-column grid of item
 * buttons. Both are rebuilt from Vectors of ButtonItem. Each click makes a ButtonActionEvent with
 * a name, the item's type and the button itself. It goes to the listener's group or item method,
 * depending on which set the button belongs to.
 */
package com.as.interfaces.UiFiles;

import com.as.common.messages.ButtonItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A row of group buttons above a grid of item buttons; a click on either goes to the listener
 * with the button's label and type.
 */
public class GroupButtonBar extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Receives every click from both sets of buttons.
     */
    private final ReportRefreshable listener;
    private final JPanel groupPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    /**
     * Zero rows means the grid grows downward as needed, six buttons wide with 4-pixel gaps.
     */
    private final JPanel itemPanel = new JPanel(new GridLayout(0, 6, 4, 4));
    /**
     * Starts empty, not null, so getGroupButtons is safe before the first setGroupButtons.
     */
    private JButton[] groupButtons = new JButton[0];

    public GroupButtonBar(ReportRefreshable listener) {
        super(new BorderLayout());
        this.listener = listener;
        add(groupPanel, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(itemPanel);
        scroll.setPreferredSize(new Dimension(600, 300));
        add(scroll, BorderLayout.CENTER);
    }

    public void setGroupButtons(Vector buttons) {
        groupPanel.removeAll();
        // A null Vector gives an empty bar. Every element must be a ButtonItem.
        groupButtons = new JButton[buttons == null ? 0 : buttons.size()];
        for (int i = 0; i < groupButtons.length; i++) {
            groupButtons[i] = button((ButtonItem) buttons.get(i), true);
            groupPanel.add(groupButtons[i]);
        }
        // After removeAll and add, the panel must be revalidated and repainted to show the new
        // buttons.
        groupPanel.revalidate();
        groupPanel.repaint();
    }

    /**
     * Alias of setGroupButtons.
     */
    public void setGroups(Vector buttons) {
        setGroupButtons(buttons);
    }

    public JButton[] getGroupButtons() {
        return groupButtons;
    }

    /**
     * Unlike the group buttons, item buttons are not kept in an array; only the panel holds them.
     */
    public void setItemButtons(Vector buttons) {
        itemPanel.removeAll();
        if (buttons != null) {
            for (Object item : buttons) {
                itemPanel.add(button((ButtonItem) item, false));
            }
        }
        itemPanel.revalidate();
        itemPanel.repaint();
    }

    /**
     * Alias of setItemButtons.
     */
    public void setItems(Vector buttons) {
        setItemButtons(buttons);
    }

    private JButton button(ButtonItem item, boolean group) {
        // JButton's constructor calls setText, so the override below also applies to the initial
        // label.
        JButton button = new JButton(item.getLabel(), item.getIcon()) {
            @Override
            public void setText(String text) {
                // a caption given on two lines ("<br>") shows as such
                super.setText(text != null && text.contains("<br>") && !text.startsWith("<html>") ? "<html>" + text + "</html>" : text);
            }
        };
        button.addActionListener(e -> {
            // The group name is read from the current text, with the html wrapper removed and
            // "<br>" turned into a space. For example, "<html>Soft<br>Drinks</html>" gives "Soft
            // Drinks". Item events use the raw label instead.
            String name = button.getText().replace("<html>", "").replace("</html>", "").replace("<br>", " ").trim();
            // Passing the button lets the listener enable or disable it through the event.
            ButtonActionEvent event = new ButtonActionEvent(group ? name : item.getLabel(), item.getType(), button);
            if (group) {
                listener.groupButtonsAction(event);
            } else {
                listener.itemButtonsAction(event);
            }
        });
        return button;
    }
}
