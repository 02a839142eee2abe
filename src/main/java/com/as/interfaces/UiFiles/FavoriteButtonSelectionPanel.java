/*
 * Shows two paged grids of buttons: a one-row grid of groups on top and a larger grid of items
 * below, each with back and forward toggles and counters. Grid sizes are read from the application
 * settings when the panel is built. Both button arrays are built on first access and then reused.
 * Each refresh blanks and disables every button, then fills the slots of the current page.
 * setGroupItems and setItemList reset to page one and redraw, and the navigation handlers move the
 * page counters and redraw. Clicks are passed to the ButtonActionListener given to the
 * constructor.
 */
package com.as.interfaces.UiFiles;

import com.as.common.utils.GarleBexUtils;
import com.as.common.utils.DataUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

/**
 * The grid panels and navigation controls are created in initComponents, so every method that
 * touches them relies on the constructor having run it first.
 */
public class FavoriteButtonSelectionPanel extends javax.swing.JPanel {

    /**
     * Receives every grid button click. It stays null when the no-argument constructor is used.
     */
    private com.as.interfaces.ButtonActionListener buttonActionListener;
    /**
     * The caller's own vector, held by reference, so changes made here (the index-2 replacement on
     * a group click) are visible to the caller.
     */
    private Vector<com.as.common.messages.MessageItem> groupItems;
    private Vector<com.as.common.messages.MessageItem> itemList;
    /**
     * Built lazily by getItemButtons and getGroupButtons, with one button per grid cell, and never
     * rebuilt, so their lengths always equal itemCount() and groupCount().
     */
    private ItemButton[] itemButtons;
    private ItemButton[] groupButtons;
    /**
     * One-based current page numbers. Both refresh methods pull a value of zero or below back up
     * to 1.
     */
    int groupPage = 1;
    int itemPage = 1;

    /**
     * Field initializers run before the constructor body, so the grid sizes are fixed before
     * initComponents and before any button exists. They are read once per panel, so later changes
     * to the settings do not resize an existing grid.
     */
    private final int groupRows = this.getGroupGridSize()[0];
    private final int groupCols = this.getGroupGridSize()[1];
    private final int itemRows = this.getItemGridSize()[0];
    private final int itemCols = this.getItemGridSize()[1];

    /**
     * The listener must be set before any grid button is clicked, because both click handlers call
     * it without a null check.
     */
    public FavoriteButtonSelectionPanel(com.as.interfaces.ButtonActionListener buttonActionListener) {
        this.buttonActionListener = buttonActionListener;
        initComponents();
    }

    /**
     * Leaves buttonActionListener null, so grid clicks cannot be delivered.
     */
    public FavoriteButtonSelectionPanel() {
        initComponents();
    }
    
    /**
     * Slots per group page. With settings present it is 1 × the column count, at least 5.
     */
    private int groupCount() {
        return groupRows * groupCols;
    }

    private int itemCount() {
        return itemRows * itemCols;
    }

    /**
     * A null vector is accepted: refreshGroups then only clears the buttons and leaves the
     * navigation controls as they were.
     */
    public final void setGroupItems(Vector groupItems) {
        this.groupItems = groupItems;
        groupPage = 1;
        refreshGroups();
    }

    /**
     * Same contract as setGroupItems but for the item grid, starting again from the first page.
     */
    public final void setItemList(Vector itemList) {
        this.itemList = itemList;
        itemPage = 1;
        refreshItems();
    }

    /**
     * Building the buttons here, on first use, replaces the GroupLayout that initComponents gave
     * itemPanel. Any code that reads itemPanel's layout before this call sees the GroupLayout.
     */
    public final ItemButton[] getItemButtons() {
        if (itemButtons == null) {
            // GridLayout fills row by row, so button index i sits at row i / itemCols, column i %
            // itemCols. A 4×5 grid yields 20 buttons, with index 7 at row 1, column 2.
            itemPanel.setLayout(new GridLayout(itemRows, itemCols, 10, 10));
            int count = itemCount();
            itemButtons = new ItemButton[count];
            for (int i = 0; i < count; i++) {
                ItemButton itemButton = new ItemButton();
                itemButton.setMinimumSize(new Dimension(100, 40));
                itemButton.setPreferredSize(new Dimension(100, 40));
                itemButton.setMaximumSize(new Dimension(100, 60));
                // The type and id read here are the ones the last refresh wrote onto the button,
                // not a lookup into itemList.
                itemButton.addActionListener((ActionEvent event) -> {
                    ItemButton source = (ItemButton) event.getSource();
                    if (source.getType() == com.as.common.messages.MessageItem.TYPE_GROUP) {
                        // Applies only when the group vector has at least three entries. The entry
                        // at index 2 is removed and a new MessageItem built from the clicked
                        // button is appended, so the size stays the same. With 5 groups
                        // [A,B,C,D,E], clicking item X gives [A,B,D,E,X].
                        if (groupItems != null && groupItems.size() > 2) {
                            groupItems.removeElementAt(2);
                            groupItems.add(new com.as.common.messages.MessageItem(source.getType(), source.getId()));
                        }
                        // The group grid is redrawn before the listener is told, so the listener
                        // sees the updated group buttons.
                        refreshGroups();
                        buttonActionListener.groupButtonsAction(source);
                    } else {
                        buttonActionListener.itemButtonsAction(source);
                    }
                });
                itemButtons[i] = itemButton;
                itemPanel.add(itemButton);
            }
            itemPanel.revalidate();
            itemPanel.repaint();
        }
        return itemButtons;
    }

    /**
     * Works like getItemButtons but for the group row. These taller 100×120 buttons always report
     * through groupButtonsAction, whatever their type.
     */
    public final ItemButton[] getGroupButtons() {
        if (groupButtons == null) {
            // With settings absent this is a 1×5 grid. Otherwise it is one row with at least five
            // columns.
            groupPanel.setLayout(new GridLayout(groupRows, groupCols, 10, 10));
            int count = groupCount();
            groupButtons = new ItemButton[count];
            for (int i = 0; i < count; i++) {
                ItemButton itemButton = new ItemButton();
                itemButton.setMinimumSize(new Dimension(100, 120));
                itemButton.setPreferredSize(new Dimension(100, 120));
                itemButton.setMaximumSize(new Dimension(100, 120));
                // Unlike item buttons, a group button click does not change groupItems or redraw
                // anything here.
                itemButton.addActionListener((ActionEvent event) -> {
                    buttonActionListener.groupButtonsAction((ItemButton) event.getSource());
                });
                groupButtons[i] = itemButton;
                groupPanel.add(itemButton);
            }
            groupPanel.revalidate();
            groupPanel.repaint();
        }
        return groupButtons;
    }

    /**
     * Calling this forces the item buttons to exist. Each call installs a new transfer handler and
     * adds another motion listener, so repeated calls stack DragMotionListener instances on each
     * button.
     */
    public final void setupDragAndDrop() {
        ItemButton[] buttons = getItemButtons();
        for (int i = 0; i < buttons.length; i++) {
            ItemButton itemButton = buttons[i];
            // setTransferHandler replaces any earlier handler, but addMouseMotionListener adds to
            // the existing ones.
            itemButton.setTransferHandler(new DragTransferHandler());
            itemButton.addMouseMotionListener(new DragMotionListener(this));
        }
    }

    /**
     * Package-private so the navigation handlers can redraw after changing itemPage.
     */
    final void refreshItems() {
        // Clearing first guarantees that slots past the end of the list on the last page end up
        // empty and disabled.
        clearButtons(getItemButtons());
        // Catches the zero left by itemBackwardActionPerformed on page 1, so going back from the
        // first page shows page 1 again.
        if (itemPage <= 0) {
            itemPage = 1;
        }
        // getItemPageCount dereferences itemList, so it is only reached inside this null check.
        if (itemList != null) {
            int perPage = itemCount();
            int pages = getItemPageCount();
            // The navigation row shows only when there is more than one page. An empty list gives
            // 0 pages and hides it.
            boolean visible = pages > 1;
            itemBackLabel.setVisible(visible);
            itemForwardLabel.setVisible(visible);
            bottomSeparator.setVisible(visible);
            itemBackButton.setVisible(visible);
            itemForwardButton.setVisible(visible);
            // The counters show pages behind and pages ahead. On page 2 of 3, the back label reads
            // 1 and the forward label reads 1.
            itemBackLabel.setText(String.valueOf(itemPage - 1));
            itemForwardLabel.setText(String.valueOf(pages - itemPage));
            // Zero-based index of the first item on this page. On page 3 with 20 slots it is 40,
            // so buttons 0–19 show items 40–59.
            int start = (itemPage - 1) * perPage;
            for (int i = start; i < start + perPage; i++) {
                if (i < itemList.size()) {
                    com.as.common.messages.MessageItem item = itemList.elementAt(i);
                    getItemButtons()[i - start].setText(item.getText());
                    getItemButtons()[i - start].setIcon(item.getIcon());
                    // clearButtons does not reset the type, so an item with a null type leaves the
                    // button with whatever type it held before.
                    if (item.getType() != null) {
                        getItemButtons()[i - start].setType(item.getType());
                    }
                    getItemButtons()[i - start].setId(item.getId());
                    getItemButtons()[i - start].setEnabled(true);
                }
            }
        }
    }

    /**
     * Mirrors refreshItems for the group row but writes only text and id. Group buttons get no
     * icon and no type from here.
     */
    final void refreshGroups() {
        clearButtons(getGroupButtons());
        if (groupPage <= 0) {
            groupPage = 1;
        }
        if (groupItems != null) {
            int perPage = groupCount();
            int pages = getGroupPageCount();
            boolean visible = pages > 1;
            headerBackLabel.setVisible(visible);
            headerForwardLabel.setVisible(visible);
            topSeparator.setVisible(visible);
            headerBackButton.setVisible(visible);
            headerForwardButton.setVisible(visible);

            // Same counter scheme as the item row. For example, 12 groups with 5 per page gives 3
            // pages, and page 1 shows 0 and 2.
            headerBackLabel.setText(String.valueOf(groupPage - 1));
            headerForwardLabel.setText(String.valueOf(pages - groupPage));
            int start = (groupPage - 1) * perPage;
            for (int i = start; i < start + perPage; i++) {
                // Slots whose index passes the end of groupItems keep the blank, disabled state
                // set by clearButtons.
                if (i < groupItems.size()) {
                    com.as.common.messages.MessageItem item = groupItems.elementAt(i);
                    getGroupButtons()[i - start].setText(item.getText());
                    getGroupButtons()[i - start].setId(item.getId());
                    getGroupButtons()[i - start].setEnabled(true);
                }
            }
        }
    }

    /**
     * Resets text, id, icon and enabled state but not the button type, which refreshItems relies
     * on when an item has no type.
     */
    private static void clearButtons(ItemButton[] buttons) {
        for (ItemButton itemButton : buttons) {
            itemButton.setText("");
            itemButton.setId(0);
            itemButton.setIcon(null);
            itemButton.setEnabled(false);
        }
    }

    /**
     * Builds the fixed layout: the group navigation row, the group grid, the item navigation row,
     * then the item grid, which takes the remaining height. Button and label texts come from the
     * NetBeans resource bundle tied to this class, by key.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        navPanel = new JPanel();
        bottomSeparator = new JSeparator();
        itemForwardButton = new JToggleButton();
        itemBackButton = new JToggleButton();
        itemForwardLabel = new JLabel();
        itemBackLabel = new JLabel();
        headerBackLabel = new JLabel();
        headerBackButton = new JToggleButton();
        topSeparator = new JSeparator();
        headerForwardButton = new JToggleButton();
        headerForwardLabel = new JLabel();
        itemPanel = new JPanel();
        groupPanel = new JPanel();

        // Caps the whole panel at 400×394 pixels, whatever the grid sizes come out as.
        setMaximumSize(new Dimension(400, 394));

        navPanel.setBackground(new Color(255, 255, 204));
        // A bevel type of 0 is BevelBorder.RAISED.
        navPanel.setBorder(BorderFactory.createBevelBorder(0));

        // Font style 1 is Font.BOLD. The navigation buttons use 11 point and their counters use 12
        // point.
        itemForwardButton.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        // The resource text is only an initial value. The counter labels are overwritten by every
        // refresh once a list is set.
        itemForwardButton.setText(NbBundle.getMessage(FavoriteButtonSelectionPanel.class, "ADCFavoriteButtonSelectionPanel.btnIForward.text")); // NOI18N
        itemForwardButton.setMargin(new Insets(1, 1, 1, 1));
        itemForwardButton.setPreferredSize(new Dimension(30, 25));
        itemForwardButton.addActionListener(new ItemForwardAction(this));

        itemBackButton.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        itemBackButton.setText(NbBundle.getMessage(FavoriteButtonSelectionPanel.class, "ADCFavoriteButtonSelectionPanel.btnIBackward.text")); // NOI18N
        itemBackButton.setActionCommand(NbBundle.getMessage(FavoriteButtonSelectionPanel.class, "ADCFavoriteButtonSelectionPanel.btnIBackward.actionCommand")); // NOI18N
        itemBackButton.setMargin(new Insets(1, 1, 1, 1));
        itemBackButton.setPreferredSize(new Dimension(30, 25));
        itemBackButton.addActionListener(new ItemBackwardAction(this));

        itemForwardLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        itemForwardLabel.setHorizontalAlignment(SwingConstants.CENTER);
        itemForwardLabel.setText(NbBundle.getMessage(FavoriteButtonSelectionPanel.class, "ADCFavoriteButtonSelectionPanel.lblIForward.text")); // NOI18N

        itemBackLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        itemBackLabel.setHorizontalAlignment(SwingConstants.CENTER);
        itemBackLabel.setText(NbBundle.getMessage(FavoriteButtonSelectionPanel.class, "ADCFavoriteButtonSelectionPanel.lblIBackward.text")); // NOI18N

        headerBackLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        headerBackLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerBackLabel.setText(NbBundle.getMessage(FavoriteButtonSelectionPanel.class, "ADCFavoriteButtonSelectionPanel.lblHeaderBackward.text")); // NOI18N

        headerBackButton.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        headerBackButton.setText(NbBundle.getMessage(FavoriteButtonSelectionPanel.class, "ADCFavoriteButtonSelectionPanel.btnHeaderBackward.text")); // NOI18N
        headerBackButton.setActionCommand(NbBundle.getMessage(FavoriteButtonSelectionPanel.class, "ADCFavoriteButtonSelectionPanel.btnHeaderBackward.actionCommand")); // NOI18N
        headerBackButton.setMargin(new Insets(1, 1, 1, 1));
        headerBackButton.setPreferredSize(new Dimension(30, 25));
        headerBackButton.addActionListener(new HeaderBackwardAction(this));

        headerForwardButton.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        headerForwardButton.setText(NbBundle.getMessage(FavoriteButtonSelectionPanel.class, "ADCFavoriteButtonSelectionPanel.btnHeaderForward.text")); // NOI18N
        headerForwardButton.setMargin(new Insets(1, 1, 1, 1));
        headerForwardButton.setPreferredSize(new Dimension(30, 25));
        headerForwardButton.addActionListener(new HeaderForwardAction(this));

        headerForwardLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        headerForwardLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerForwardLabel.setText(NbBundle.getMessage(FavoriteButtonSelectionPanel.class, "ADCFavoriteButtonSelectionPanel.lblHeaderForward.text")); // NOI18N

        itemPanel.setOpaque(false);

        // These GroupLayouts with a 238 and a 108 pixel vertical gap give the empty grid panels a
        // size in the layout until getItemButtons and getGroupButtons swap in their GridLayouts.
        GroupLayout itemPanelLayout = new GroupLayout(itemPanel);
        itemPanel.setLayout(itemPanelLayout);
        itemPanelLayout.setHorizontalGroup(
                itemPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 0, Short.MAX_VALUE)
        );
        itemPanelLayout.setVerticalGroup(
                itemPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 238, Short.MAX_VALUE)
        );

        groupPanel.setOpaque(false);

        GroupLayout groupPanelLayout = new GroupLayout(groupPanel);
        groupPanel.setLayout(groupPanelLayout);
        groupPanelLayout.setHorizontalGroup(
                groupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 0, Short.MAX_VALUE)
        );
        groupPanelLayout.setVerticalGroup(
                groupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 108, Short.MAX_VALUE)
        );

        // Horizontally, the item navigation row and the column holding the header row and both
        // grid panels are parallel, so they share the navPanel width minus container gaps.
        GroupLayout navPanelLayout = new GroupLayout(navPanel);
        navPanel.setLayout(navPanelLayout);
        navPanelLayout.setHorizontalGroup(
                navPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(navPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(itemBackLabel, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(itemBackButton, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(itemForwardButton, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(itemForwardLabel, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE))
                        .addGroup(navPanelLayout.createSequentialGroup()
                                .addGroup(navPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(GroupLayout.Alignment.TRAILING, navPanelLayout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(headerBackLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(headerBackButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(topSeparator)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(headerForwardButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(headerForwardLabel, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(itemPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(groupPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // Vertically, the components in each navigation row are centre-aligned. The group grid
        // keeps its preferred height, and only the item grid may grow with the panel.
        navPanelLayout.setVerticalGroup(
                navPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(navPanelLayout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(navPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(topSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(headerForwardButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(headerForwardLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(headerBackButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(headerBackLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                                .addGap(2, 2, 2)
                                .addComponent(groupPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(navPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(itemBackButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(itemForwardButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(itemForwardLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(itemBackLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                                .addGap(12, 12, 12)
                                .addComponent(itemPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );

        // navPanel fills the panel in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(navPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(navPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

    }

    /**
     * Getters give outside code direct access to the group navigation controls. refreshGroups
     * resets their visibility and label texts whenever groupItems is non-null.
     */
    public final JToggleButton getHeaderBackButton() {
        return headerBackButton;
    }

    public final JToggleButton getHeaderForwardButton() {
        return headerForwardButton;
    }

    public final JSeparator getTopSeparator() {
        return topSeparator;
    }

    public final JLabel getHeaderBackLabel() {
        return headerBackLabel;
    }

    public final JLabel getHeaderForwardLabel() {
        return headerForwardLabel;
    }

    /**
     * Created in initComponents. itemPanel and groupPanel later receive the lazily built button
     * grids.
     */
    private javax.swing.JPanel navPanel;
    private javax.swing.JSeparator bottomSeparator;
    private javax.swing.JToggleButton headerBackButton;
    private javax.swing.JToggleButton headerForwardButton;
    private javax.swing.JToggleButton itemBackButton;
    private javax.swing.JToggleButton itemForwardButton;
    private javax.swing.JSeparator topSeparator;
    private javax.swing.JLabel headerBackLabel;
    private javax.swing.JLabel headerForwardLabel;
    private javax.swing.JLabel itemBackLabel;
    private javax.swing.JLabel itemForwardLabel;
    private javax.swing.JPanel groupPanel;
    private javax.swing.JPanel itemPanel;

    /**
     * Returns {rows, cols}. Without settings it is {1, 5}. Otherwise it is always one row, and a
     * configured column count below 5 is raised to 5: a setting of 3 gives {1, 5} and 8 gives {1,
     * 8}.
     */
    private static int[] getGroupGridSize() {
        if (GarleBexUtils.getSettings() == null) {
            return new int[]{1, 5};
        }
        // The settings are fetched again for each read rather than held in a local variable.
        int cols = GarleBexUtils.getSettings().getGroupGridColumns() < 5 ? 5 : GarleBexUtils.getSettings().getGroupGridColumns();
        return new int[]{1, cols};
    }
    /**
     * Returns {rows, cols}. Without settings it is {4, 5}. Otherwise it parses the "ITEM_GRID"
     * extra setting as "rows;cols", with "4;5" when the key is absent.
     */
    private static int[] getItemGridSize() {
        if (GarleBexUtils.getSettings() == null) {
            return new int[]{4, 5};
        }

        // The stored value is converted with toString, so any object type works as long as its
        // text has the "rows;cols" form.
        String s = GarleBexUtils.getSettings().getExtra().getOrDefault("ITEM_GRID", "4;5").toString();
        String[] cc = s.split(";");
        // Each parsed number is raised to at least 1. "3;6" gives {3, 6}, "2" gives {2, 5} because
        // the column count defaults to 5, and "0;0" gives {1, 1}.
        int rows = Math.max(DataUtils.parseIntOrZero(cc[0]), 1);
        int cols = 5;
        if (cc.length > 1) {
            cols = Math.max(DataUtils.parseIntOrZero(cc[1]), 1);
        }
        return new int[]{rows, cols};
    }
    /**
     * Ceiling division of the list size by slots per page. 23 items in 20 slots gives 1 + 1 = 2,
     * 40 items gives exactly 2, and an empty list gives 0. itemList must be non-null.
     */
    final int getItemPageCount() {
        return itemList.size() / itemCount() + (itemList.size() % itemCount() > 0 ? 1 : 0);

    }

    /**
     * Same ceiling division for groups. 12 groups in 5 slots gives 2 + 1 = 3. groupItems must be
     * non-null.
     */
    final int getGroupPageCount() {
        return groupItems.size() / groupCount() + (groupItems.size() % groupCount() > 0 ? 1 : 0);
    }

    // Page navigation handlers, invoked by the navigation buttons' action listeners
    void itemForwardActionPerformed(ActionEvent event) {
        // Moves forward only while the current page differs from the page count. From page 2 of 3
        // it goes to page 3, and on page 3 it stays.
        if (itemList != null && getItemPageCount() - itemPage != 0) {
            itemPage++;
            refreshItems();
        }
    }

    /**
     * No list check is needed here, since refreshItems handles a null list. Stepping back from
     * page 1 reaches 0, which refreshItems restores to 1.
     */
    void itemBackwardActionPerformed(ActionEvent event) {
        if (itemPage > 0) {
            itemPage--;
            refreshItems();
        }
    }

    /**
     * Mirrors itemBackwardActionPerformed for the group row. From page 1 the counter drops to 0
     * and refreshGroups resets it to 1.
     */
    void headerBackwardActionPerformed(ActionEvent event) {
        if (groupPage > 0) {
            groupPage--;
            refreshGroups();
        }
    }

    /**
     * Mirrors itemForwardActionPerformed for the group row. The null check must come first because
     * getGroupPageCount dereferences groupItems.
     */
    void headerForwardActionPerformed(ActionEvent event) {
        if (groupItems != null && getGroupPageCount() - groupPage != 0) {
            groupPage++;
            refreshGroups();
        }
    }

}
