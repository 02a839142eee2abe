/*
 * A Swing panel that shows the rows of a bound TableDataProvider in a JTable through a private
 * adapter model. Above the table a toolbar holds the title and the Add and Refresh buttons; a
 * popup menu holds only what the models put in it. A one-row totals table shares the main table's
 * columns. A model is bound through setDataProvider or any of its alias setters, and the rows come
 * from setRows or else from the model's getRows. refreshView rebuilds the columns, reapplies the
 * stored renderers and widths, calls the model's setTableAttributes once per model and recomputes
 * the totals.
 */
package com.as.client.asui.common;

import com.as.interfaces.CellColorProvider;
import com.as.interfaces.Refreshable;
import com.as.interfaces.TablePanelListener;
import com.as.interfaces.UiFiles.TableDataProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The table of a report: it shows a report model (TableDataProvider) in a JTable under the model's
 * title, with an Add and a Refresh button, a popup menu for the models' items and a total row for
 * the columns the model totals. A model binds itself with one of the setters and hands over the
 * rows it shows.
 */
public class ReportTable extends JPanel {

    /**
     * The bound model. While it is null the table has no rows or columns, and the buttons do
     * nothing.
     */
    private TableDataProvider provider;
    private CellColorProvider colors;
    /**
     * Rows handed over by setRows. When this is null, rows() falls back to the model's getRows.
     */
    private Vector rows;
    private String heading;
    /**
     * Whether the current model's setTableAttributes has run. It is reset only when a different
     * model is bound, so the call happens once per model.
     */
    private boolean attributesSet;
    private final List<TablePanelListener> listeners = new ArrayList<>();
    /**
     * Renderers and [preferred, max] widths are kept here by view column index, because each
     * rebuild in refreshView throws away what was set on the old TableColumn objects.
     */
    private final Map<Integer, TableCellRenderer> renderers = new HashMap<>();
    private final Map<Integer, int[]> widths = new HashMap<>();

    /**
     * An adapter that passes every cell call to the model. The row count goes through rows(), so
     * it follows rows handed over by setRows.
     */
    private final AbstractTableModel cells = new AbstractTableModel() {
        @Override
        public int getRowCount() {
            return provider == null ? 0 : rows().size();
        }

        @Override
        public int getColumnCount() {
            return provider == null ? 0 : provider.getVisibleColumnCount();
        }

        @Override
        public String getColumnName(int col) {
            return provider.getColumnNames()[col];
        }

        @Override
        public Class<?> getColumnClass(int col) {
            // A column for which the model gives no class is treated as Object, which also makes
            // total() count its rows instead of summing them.
            Class type = provider.getcolumnClass(col);
            return type == null ? Object.class : type;
        }

        @Override
        public Object getValueAt(int row, int col) {
            return provider.getValueAt(row, col);
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return provider.isCellEditable(row, col);
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            provider.setValueAt(value, row, col);
        }
    };

    private final JTable table = new JTable(cells) {
        @Override
        public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
            Component cell = super.prepareRenderer(renderer, row, col);
            // Selected rows keep the selection highlight. Other cells take the colourer's colour,
            // and a null colour keeps the renderer's own background.
            Color color = colors == null || isRowSelected(row) ? null : colors.getCellColor(row, col);
            if (color != null) {
                cell.setBackground(color);
            }
            return cell;
        }
    };

    /**
     * One row of totals. refreshView keeps its column count equal to the model's visible column
     * count.
     */
    private final DefaultTableModel sums = new DefaultTableModel(1, 0);
    /**
     * Because it shares the main table's column model, each total stays under its column when
     * columns are resized or reordered.
     */
    private final JTable totals = new JTable(sums, table.getColumnModel()) {
        @Override
        public TableCellRenderer getCellRenderer(int row, int col) {
            // Skips the renderers that applyColumn sets on the shared columns, which are meant for
            // the main table, so every total is drawn with the plain Object renderer.
            return getDefaultRenderer(Object.class);
        }

        /**
         * The total row follows the table's column widths: laying them out to its own width too
         * would make the two tables resize the shared columns without end.
         */
        @Override
        public void doLayout() {
        }
    };

    private final JPopupMenu popup = new JPopupMenu();
    private final JToolBar bar = new JToolBar();
    private final JLabel title = new JLabel();
    /**
     * Package-visible so that ReportView can hand it out through getAddButton.
     */
    final JButton addButton = new JButton("Add");

    public ReportTable() {
        super(new BorderLayout());
        JButton refreshButton = new JButton("Refresh");
        // Add and Refresh both go to the model, and do nothing while no model is bound.
        addButton.addActionListener(e -> {
            if (provider != null) {
                provider.getAddBtnAction();
            }
        });
        refreshButton.addActionListener(e -> {
            if (provider != null) {
                provider.refreshTable();
            }
        });
        bar.setFloatable(false);
        bar.add(title);
        bar.add(Box.createHorizontalGlue());
        bar.add(addButton);
        bar.add(refreshButton);
        table.setComponentPopupMenu(popup);
        popup.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // The popup selects the row under the pointer, so its items act on that row (the
                // press that opens it does not reach the table).
                java.awt.Point at = table.getMousePosition();
                // getMousePosition returns null when the pointer is outside the table, for example
                // when the popup is opened from the keyboard. The selection is then left as it is.
                int row = at == null ? -1 : table.rowAtPoint(at);
                // A right click on a row that is already part of a multi-row selection keeps the
                // whole selection, so popup items can act on all of it.
                if (row >= 0 && !table.isRowSelected(row)) {
                    table.setRowSelectionInterval(row, row);
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Every click, whatever its button or count, goes to the model, which decides what
                // it means.
                if (provider != null) {
                    provider.tableMouseClickedAction(e);
                }
            }
        });
        // Hidden until refreshView finds at least one column to total.
        totals.setVisible(false);
        add(bar, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(totals, BorderLayout.SOUTH);
    }

    /**
     * Binds the report model; the table shows it once the model hands over its rows, or on the
     * next turn of the event thread.
     */
    public void setDataProvider(TableDataProvider provider) {
        // Binding the same model again keeps attributesSet, so its setTableAttributes does not run
        // twice; a different model has it run on the next refresh. A colourer that was the old
        // model itself is dropped, while a colourer set separately is kept.
        if (provider != this.provider) {
            attributesSet = false;
            if (colors != null && colors == this.provider) {
                colors = null;
            }
        }
        this.provider = provider;
        if (provider instanceof CellColorProvider) {
            colors = (CellColorProvider) provider;
        }
        // The redraw is queued on the Swing event thread and runs after the caller returns. A
        // setRows call in the meantime redraws at once.
        SwingUtilities.invokeLater(this::refreshView);
    }

    /**
     * The setters from here down to setModelSource are other names for setDataProvider.
     */
    public void setTableModel(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setDataSource(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setModel(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setReportModel(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setDataModel(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setTableDataProvider(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setTableKeys(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setReport(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setTableListener(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setListener(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setModelProvider(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setModelSource(TableDataProvider provider) {
        setDataProvider(provider);
    }

    /**
     * Takes a report model, a cell colourer or both; other handlers have nothing to do here.
     */
    public void register(Object handler) {
        // An object of both kinds is bound as the model and then set as the colourer. An object of
        // neither kind is ignored.
        if (handler instanceof TableDataProvider) {
            setDataProvider((TableDataProvider) handler);
        }
        if (handler instanceof CellColorProvider) {
            colors = (CellColorProvider) handler;
        }
    }

    public void setFlagHandler(Object handler) {
        register(handler);
    }

    public void setColorProvider(CellColorProvider colors) {
        this.colors = colors;
    }

    public void setCellColorProvider(CellColorProvider colors) {
        this.colors = colors;
    }

    public void setRefreshable(Refreshable colors) {
        // This assignment compiles only because a Refreshable is a CellColorProvider, so the
        // object becomes the cell colourer.
        this.colors = colors;
    }

    public void addPanelListener(TablePanelListener listener) {
        listeners.add(listener);
    }

    /**
     * The container's filter box was toggled: the panel listeners are told, or else the model
     * reloads, reading the box as it builds its rows.
     */
    void filterChanged(boolean on) {
        // Panel listeners come first. When any are registered, only they are told, and the model
        // is not reloaded here.
        if (listeners.isEmpty() && provider != null) {
            provider.refreshTable();
        }
        for (TablePanelListener listener : listeners) {
            listener.onFilterChanged(on);
        }
    }

    /**
     * The heading shown in place of the model's report title.
     */
    void setHeading(String heading) {
        // On every refresh the heading replaces the model's report title; the label here changes
        // at once, before any refresh.
        this.heading = heading;
        title.setText(heading);
    }

    /**
     * Rows set here override the model's getRows until they are replaced, and null returns to the
     * model's rows. The redraw runs on the calling thread.
     */
    public void setRows(Vector rows) {
        this.rows = rows;
        refreshView();
    }

    public void setData(Vector rows) {
        setRows(rows);
    }

    public void setItems(Vector rows) {
        setRows(rows);
    }

    public void setRecords(Vector rows) {
        setRows(rows);
    }

    public void setRowData(Vector rows) {
        setRows(rows);
    }

    /**
     * Rebuilds the columns from the model (keeping the renderers and widths set on them), lets the
     * model set its table attributes the first time, and redraws the rows, title and totals.
     */
    public void refreshView() {
        // Without a model there are no columns to build, so nothing happens.
        if (provider == null) {
            return;
        }
        sums.setColumnCount(provider.getVisibleColumnCount());
        // The JTable creates its columns from the model, so a structure change replaces every
        // TableColumn. The loop then puts the stored renderers and widths back.
        cells.fireTableStructureChanged();
        for (int col = 0; col < table.getColumnCount(); col++) {
            applyColumn(col);
        }
        if (!attributesSet) {
            attributesSet = true;
            // Runs after the columns are rebuilt, so what the model sets on the new columns is in
            // place when this refresh ends.
            provider.setTableAttributes();
        }
        title.setText(heading != null ? heading : provider.getReportTitle());
        boolean any = false;
        for (int col = 0; col < sums.getColumnCount(); col++) {
            boolean total = provider.showTotalForColumn(col);
            any |= total;
            // A totalled column gets total(col). The first column, if it is not totalled, carries
            // the label Total, and other columns stay blank. For example, with three columns and
            // only column 2 totalled, the row reads Total, blank, sum.
            sums.setValueAt(total ? total(col) : col == 0 ? "Total" : null, 0, col);
        }
        totals.setVisible(any);
    }

    private Object total(int col) {
        // A column whose class is not a Number counts rows instead of summing them, so five rows
        // give 5.
        if (!Number.class.isAssignableFrom(cells.getColumnClass(col))) {
            return cells.getRowCount();
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (int row = 0; row < cells.getRowCount(); row++) {
            Object value = cells.getValueAt(row, col);
            if (value != null) {
                // Null cells are skipped and the other values are converted by DisplayFormatter,
                // so an empty table sums to zero. BigDecimal keeps the sum exact: 0.10 plus 0.20
                // gives 0.30.
                sum = sum.add(DisplayFormatter.toDecimal(value));
            }
        }
        return sum;
    }

    public void refresh() {
        refreshView();
    }

    public void refreshRows() {
        refreshView();
    }

    public void setup() {
        refreshView();
    }

    private void applyColumn(int col) {
        // A renderer or width set before its column exists is only stored, and refreshView applies
        // it once the columns are built.
        if (col >= table.getColumnCount()) {
            return;
        }
        TableColumn column = table.getColumnModel().getColumn(col);
        // A null renderer makes the column use the table's default renderer for its column class.
        column.setCellRenderer(renderers.get(col));
        int[] width = widths.get(col);
        if (width != null) {
            // The maximum is set first because TableColumn clamps the preferred width to the
            // current maximum. After an earlier max of 80, setting max 150 first lets a preferred
            // width of 120 stay 120.
            column.setMaxWidth(width[1]);
            column.setPreferredWidth(width[0]);
        }
    }

    public void setColumnRenderer(int col, TableCellRenderer renderer) {
        renderers.put(col, renderer);
        applyColumn(col);
    }

    public void setRenderer(int col, TableCellRenderer renderer) {
        setColumnRenderer(col, renderer);
    }

    public void setCellRenderer(int col, TableCellRenderer renderer) {
        setColumnRenderer(col, renderer);
    }

    public void setColumnWidth(int col, int width, int maxWidth) {
        widths.put(col, new int[] {width, maxWidth});
        applyColumn(col);
    }

    public void setAutoResize(boolean autoResize) {
        // When on, resizing a column takes the width from the columns after it. When off, columns
        // keep their widths and the table scrolls sideways.
        table.setAutoResizeMode(autoResize ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS : JTable.AUTO_RESIZE_OFF);
    }

    public void setAddButtonVisible(boolean visible) {
        addButton.setVisible(visible);
    }

    /**
     * The table has no popup entries of its own to turn off: the popup holds only what the models
     * add to it.
     */
    public void setPopupEnabled(boolean enabled) {
    }

    public void resetPopupMenu(boolean keep) {
        // Removes every item the models put in the popup, leaving it empty for them to fill again.
        popup.removeAll();
    }

    public void resetPopupMenu() {
        popup.removeAll();
    }

    private Vector rows() {
        // The rows come from setRows first, then from the model, then from a new empty Vector, so
        // callers never get null. A Vector from either source is returned itself, not a copy.
        Vector shown = rows != null ? rows : provider == null ? null : provider.getRows();
        return shown == null ? new Vector() : shown;
    }

    public Vector getData() {
        return rows();
    }

    public Vector getDisplayedRecords() {
        return rows();
    }

    public Vector getDisplayedRows() {
        return rows();
    }

    public Vector getRowList() {
        return rows();
    }

    public Vector getTableRows() {
        return rows();
    }

    public Vector getViewRows() {
        return rows();
    }

    public Vector getVisibleRows() {
        return rows();
    }

    /**
     * The rows (records) selected in the table.
     */
    public Vector getSelectedRows() {
        Vector shown = rows();
        Vector selected = new Vector();
        // Selected view indices are used directly as positions in rows(), and any index past its
        // end is skipped.
        for (int row : table.getSelectedRows()) {
            if (row < shown.size()) {
                selected.add(shown.get(row));
            }
        }
        return selected;
    }

    public Vector getSelectedRecords() {
        return getSelectedRows();
    }

    public Vector getSelectedItems() {
        return getSelectedRows();
    }

    public int getSelectedRow() {
        return table.getSelectedRow();
    }

    public int getSelectedRowIndex() {
        return table.getSelectedRow();
    }

    public void clearSelection() {
        table.clearSelection();
    }

    public void resetSelection() {
        table.clearSelection();
    }

    public void selectLastRow() {
        // When the table is empty, the selection is left as it is.
        int last = table.getRowCount() - 1;
        if (last >= 0) {
            table.setRowSelectionInterval(last, last);
        }
    }

    public JTable getTable() {
        return table;
    }

    public JTable getJTable() {
        return table;
    }

    public JTable getTableComponent() {
        return table;
    }

    public JTable getOwner() {
        return table;
    }

    public JTable getActionTarget() {
        return table;
    }

    public JTable getKey() {
        return table;
    }

    public JPopupMenu getPopupMenu() {
        return popup;
    }

    public JPopupMenu getPopupTarget() {
        return popup;
    }

    public JToolBar getToolBar() {
        return bar;
    }

    public JToolBar getButtonPanel() {
        return bar;
    }

    // ---- hotel (019) ----

    public void setController(TableDataProvider provider) {
        setDataProvider(provider);
    }

    public void setDefaultPopupEnabled(boolean enabled) {
        // Forwards to setPopupEnabled, which changes nothing.
        setPopupEnabled(enabled);
    }

    /** The bar with the title and the Add and Refresh buttons. */
    public JToolBar getFooterPanel() {
        return bar;
    }
}
