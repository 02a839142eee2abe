package com.as.client.asui.common;

import com.as.common.messages.SearchMessage;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The shared search popup of the order screens: the user types part of a name, picks one of the
 * offered names (Enter or double click), and the pick goes to the server as a search request
 * keyed by the search type (for example "SEARCH_TABLE_HOTEL"), the name as its old name. The
 * reply reaches the screen through its module's message handler.
 */
public class SearchDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JTextField searchField = new JTextField(24);
    private final DefaultListModel<String> shown = new DefaultListModel<>();
    private final JList<String> resultList = new JList<>(shown);
    private List<String> offered = new ArrayList<>();
    private String searchType;

    public SearchDialog() {
        super(AppContext.getInstance().getMainFrame());
        initComponents();
    }

    private void initComponents() {
        getContentPane().add(searchField, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(resultList), BorderLayout.CENTER);
        searchField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    pick(resultList.isSelectionEmpty() ? shown.isEmpty() ? null : shown.get(0) : resultList.getSelectedValue());
                } else {
                    filter();
                }
            }
        });
        resultList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    pick(resultList.getSelectedValue());
                }
            }
        });
        setSize(320, 360);
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
        setTitle(searchType);
    }

    /**
     * The names to offer; null offers none.
     */
    public void setAllowedItems(List<String> names) {
        offered = names == null ? new ArrayList<>() : new ArrayList<>(names);
        filter();
    }

    public void setItemFilter(List<String> names) {
        setAllowedItems(names);
    }

    public void reset() {
        searchField.setText("");
        filter();
    }

    private void filter() {
        String typed = searchField.getText().trim().toLowerCase();
        shown.clear();
        offered.stream().filter(name -> name.toLowerCase().contains(typed)).forEach(shown::addElement);
    }

    private void pick(String name) {
        if (name != null) {
            SearchMessage request = new SearchMessage();
            request.setMsg_key(searchType);
            request.setOldName(name);
            AppContext.getInstance().send(request);
            setVisible(false);
        }
    }
}
