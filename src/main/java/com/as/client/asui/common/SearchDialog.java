package com.as.client.asui.common;

import com.as.common.messages.ItemInfo;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The shared search popup of the order screens: the user types part of a name, picks one of the
 * offered names (Enter or double click), and the pick goes to the server as the picked record
 * (its id and name) keyed by the search type (for example "SEARCH_TABLE_HOTEL"). The reply
 * reaches the screen through its module's message handler.
 */
public class SearchDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JTextField searchField = new JTextField(24);
    private final DefaultListModel<String> shown = new DefaultListModel<>();
    private final JList<String> resultList = new JList<>(shown);
    private List<String> offered;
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
        filter();
    }

    /**
     * Narrows the items an item search offers to these names; null offers every item. Steward and
     * table searches offer all of theirs.
     */
    public void setAllowedItems(List<String> names) {
        offered = names == null ? null : new ArrayList<>(names);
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
        if (searchType != null) {
            records().keySet().stream().filter(name -> name.toLowerCase().contains(typed)).forEach(shown::addElement);
        }
    }

    /**
     * The names and ids the search type offers: the session's stewards, its tables (ledgers of
     * group code "G") or its items (those of the filter, when one is set).
     */
    private Map<String, Long> records() {
        AppContext context = AppContext.getInstance();
        Map<String, Long> records = new LinkedHashMap<>();
        if (searchType.endsWith("_HOTEL")) {
            // the hotel's searches offer its job workers (stewards), its rooms or its items
            java.util.Collection<?> hotel = searchType.contains("STEWARD") ? context.getJobWorkers().values()
                    : searchType.contains("TABLE") ? context.getRooms() : context.getItemsById().values();
            hotel.stream().filter(r -> !searchType.contains("TABLE") || "R".equals(ServiceLocator.call(r, "getType")))
                    .filter(r -> searchType.contains("STEWARD") || searchType.contains("TABLE") || offered == null
                            || offered.contains(ServiceLocator.call(r, "getName")))
                    .forEach(r -> records.put((String) ServiceLocator.call(r, "getName"), ((Number) ServiceLocator.call(r, "getId")).longValue()));
        } else if (searchType.contains("STEWARD")) {
            context.getStewards().values().forEach(steward -> records.put(steward.getName(), steward.getId()));
        } else if (searchType.contains("TABLE")) {
            context.getLedgers().stream().filter(ledger -> "G".equals(ledger.getGroupCode()))
                    .forEach(ledger -> records.put(ledger.getName(), ledger.getId()));
        } else {
            context.getSession().getItems().stream().filter(item -> offered == null || offered.contains(item.getName()))
                    .forEach(item -> records.put(item.getName(), item.getId()));
        }
        return records;
    }

    private void pick(String name) {
        if (name != null) {
            com.as.common.Message pick = new ItemInfo(searchType, records().get(name), name);
            if (searchType.endsWith("_HOTEL")) {
                // the hotel reads a picked item as a report request of the search type
                if (searchType.contains("ITEM")) {
                    com.as.common.messages.ReportRequest item = new com.as.common.messages.ReportRequest();
                    item.setRequestType(searchType);
                    item.setItemId(records().get(name));
                    pick = item;
                }
                pick.setModuleName("HOTEL");
            }
            AppContext.getInstance().send(pick);
            setVisible(false);
        }
    }
}
