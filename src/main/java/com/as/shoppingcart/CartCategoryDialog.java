/*
 * Shows one shared dialog for maintaining a tree of cart categories: a form for parent, name and
 * description sits above a tree built from the groups held by CartDataService. Groups whose parent
 * id is 1 hang under a root node whose row index is 0, and deeper groups are attached by recursing
 * on their ids. A popup on the tree sends Modify and Delete to actionListener. Modify calls
 * setEditing(true), which fills the form and relabels the add button; the add listener then sends
 * a modify or create message through controller. The helper listeners in this package read and
 * change the dialog's package-private fields directly.
 */
package com.as.shoppingcart;

import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.CartDataService;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.messages.CartGroupMessage;
import com.as.interfaces.cellRenderer.TreeItemNode;
import com.as.interfaces.cellRenderer.TreeTooltipRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultTreeModel;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

@SuppressWarnings({ "PMD.ConstructorCallsOverridableMethod", "PMD.ExcessiveImports" })
public class CartCategoryDialog extends javax.swing.JDialog {

    // Receives every create, modify and delete message built by this dialog and its add listener.
    CartMessageHandler controller;
    // Cached by getInstance and set back to null by the window listener when the dialog closes, so
    // the next call builds a fresh dialog.
    static CartCategoryDialog instance;

    // Holds the root name plus every group name from the data service. The add listener uses it to
    // detect duplicate names, and refreshTree rebuilds it.
    HashSet<String> groupNames;
    private DefaultTreeModel treeModel;
    private TreeItemNode rootNode;
    // Used both as the root node's label and as the combo entry that the add listener maps to
    // parent id 1.
    String rootName = "root";
    // The add button shows this text while editing, and the add listener compares the button text
    // with it to choose modify over create.
    String modifyText = "Modify";
    private String addText = "Add";

    boolean expanded;
    private boolean editing;
    // The node chosen through the popup, and the node whose group is edited. setEditing(true)
    // dereferences it, and setEditing(false) clears it.
    TreeItemNode selectedNode;

    //operation listeners
    private final ActionListener actionListener = (final ActionEvent ae) -> {
        // Ignores events that carry no command, because switching on a null string would throw.
        if (ae.getActionCommand() == null) {
            return;
        }

        // Trimmed so that menu commands padded with spaces still match the case labels below.
        switch (ae.getActionCommand().trim()) {
            case "Modify":
                selectedNode = (TreeItemNode) this.tree.getLastSelectedPathComponent();
                if (selectedNode == null) {
                    return;
                }

                // The root node is built with row index 0, so this test singles it out. Child
                // nodes carry their group id in that slot.
                if (selectedNode.getRowIndex() == 0) {
                    MessageDialogs.showMessage(null, "Root cannot be modified!");
                    break;
                }

                // Fills the form from the selected group and switches the add button to modify
                // mode, so the next click updates this group.
                setEditing(true);
                this.nameField.requestFocus();
                break;
            case "Delete":
                selectedNode = (TreeItemNode) this.tree.getLastSelectedPathComponent();
                if (selectedNode == null) {
                    return;
                }

                if (selectedNode.getRowIndex() == 0) {
                    MessageDialogs.showMessage(null, "Root cannot be deleted!");
                    return;
                }

                // Nodes that have children are refused, so a delete request never leaves child
                // groups without their parent.
                if (!selectedNode.isLeaf()) {
                    MessageDialogs.showMessage(null, "Only groups without any sub-groups can be deleted.");
                    return;
                }

                // send message
                final CartGroupMessage group = new CartGroupMessage();
                // The delete message carries only the group id, taken from the node, plus the
                // message key and module.
                group.setGroupId(selectedNode.getRowIndex());
                group.setMsg_key("DELETE_CART_GROUP");
                group.setModuleName("CART");
                controller.dispatch(group);
                break;
            default:
                break;
        }
    };

    //Buttons
    JButton addButton;
    private JButton collapseButton;

    //Panels
    ComboSelector categoryPanel;
    private JPanel treePanel;
    private JScrollPane treeScroll;

    //Labels
    private JLabel categoryLabel;
    private JLabel descriptionLabel;
    private JLabel subCategoryLabel;

    private JPanel formPanel;

    //Trees
    JTree tree;

    //Text fields
    JTextField nameField;
    JTextField descriptionField;

    // Private, so getInstance is the only way to build the dialog. The constructor first creates
    // and lays out the components and then sets its own state. That state must be in place before
    // refreshTree runs, because refreshTree uses groupNames, rootNode, categoryPanel and tree.
    @SuppressWarnings("LeakingThisInConstructor")
    private CartCategoryDialog(final CartMessageHandler ctrl) {
        super(AppContext.getInstance().getMainFrame());

        formPanel = new JPanel();
        categoryPanel = new ComboSelector();
        categoryLabel = new JLabel();
        nameField = new JTextField();
        subCategoryLabel = new JLabel();
        addButton = new JButton();
        descriptionField = new JTextField();
        descriptionLabel = new JLabel();
        collapseButton = new JButton();
        treePanel = new JPanel();
        treeScroll = new JScrollPane();
        tree = new JTree();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(CartCategoryDialog.class, "CartCategory.title")); // NOI18N
        // Lets the window listener clear the cached instance once the dialog is disposed. The
        // close operation set above disposes the dialog, which is what fires windowClosed.
        addWindowListener(new CartCategoryWindowListener(CartCategoryDialog.this));

        Mnemonics.setLocalizedText(categoryLabel, NbBundle.getMessage(CartCategoryDialog.class, "CartCategory.lblCat.text")); // NOI18N

        nameField.setHorizontalAlignment(SwingConstants.LEFT);
        // Starts with bundle text as a hint; the name focus listener selects all of it on focus,
        // so typing replaces it.
        nameField.setText(NbBundle.getMessage(CartCategoryDialog.class, "CartCategory.txtCat.text")); // NOI18N
        nameField.addFocusListener(new CartCategoryNameFocusListener(CartCategoryDialog.this));

        Mnemonics.setLocalizedText(subCategoryLabel, NbBundle.getMessage(CartCategoryDialog.class, "CartCategory.lblSubCat.text")); // NOI18N

        Mnemonics.setLocalizedText(addButton, NbBundle.getMessage(CartCategoryDialog.class, "CartCategory.btnAdd.text")); // NOI18N
        addButton.addActionListener(new CartCategoryAddListener(CartCategoryDialog.this));

        descriptionField.setHorizontalAlignment(SwingConstants.LEFT);
        descriptionField.setText(NbBundle.getMessage(CartCategoryDialog.class, "CartCategory.txtCatDesc.text")); // NOI18N
        descriptionField.addFocusListener(new CartCategoryDescriptionFocusListener(CartCategoryDialog.this));

        Mnemonics.setLocalizedText(descriptionLabel, NbBundle.getMessage(CartCategoryDialog.class, "CartCategory.lblDesc.text")); // NOI18N

        Mnemonics.setLocalizedText(collapseButton, NbBundle.getMessage(CartCategoryDialog.class, "CartCategory.btnCollExp.text")); // NOI18N
        // Toggles expanding and collapsing the whole tree, but the button is hidden later in
        // construction.
        collapseButton.addActionListener(new CartCategoryExpandListener(CartCategoryDialog.this));

        // Places the labels in a left column and the combo and text fields in a stretching right
        // column, with collapse and add on a bottom row pushed to opposite sides.
        final GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(formPanelLayout.createSequentialGroup()
                                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(categoryLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(subCategoryLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(descriptionLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(categoryPanel, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
                                                .addComponent(descriptionField)
                                                .addComponent(nameField)))
                                .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                                        .addComponent(collapseButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(addButton)))
                        .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(categoryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(categoryLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(subCategoryLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(descriptionLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(addButton)
                                .addComponent(collapseButton))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Makes each label as tall as the field beside it, so the rows stay aligned.
        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {categoryPanel, categoryLabel});

        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {subCategoryLabel, nameField});

        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {descriptionLabel, descriptionField});

        treeScroll.setViewportView(tree);

        final GroupLayout treePanelLayout = new GroupLayout(treePanel);
        treePanel.setLayout(treePanelLayout);
        treePanelLayout.setHorizontalGroup(
                treePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(treeScroll)
        );
        treePanelLayout.setVerticalGroup(
                treePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, treePanelLayout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(treeScroll, GroupLayout.PREFERRED_SIZE, 281, GroupLayout.PREFERRED_SIZE))
        );

        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(formPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(treePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(treePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The window is sized to the preferred layout first; locating it relative to null then
        // centres it on the screen.
        pack();
        setLocationRelativeTo(null);

         //initialization
        controller = ctrl;
        // Start state: no names loaded, tree collapsed, not editing, nothing selected.
        groupNames = new HashSet<>();
        expanded = false;
        editing = false;
        selectedNode = null;
        // The root's row index of 0 is what the Modify and Delete checks in actionListener look
        // for.
        rootNode = new TreeItemNode(rootName, 0, 5030, "Root Node");

        //initial setup
        collapseButton.setVisible(false);
        tree.setCellRenderer(new TreeTooltipRenderer());
        formPanel.setBorder(BorderFactory.createTitledBorder(null, "Category", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 102))); // NOI18N

        //populate the tree from data service
        refreshTree();

        //add listeners
        final JTree smtTree = tree;
        final JPopupMenu popup = new JPopupMenu();
        // The entry names given here are the same strings that actionListener switches on. The
        // mouse listener on the tree shows this popup.
        ActionRegistry.getInstance().populateMenu("Modify;Delete;", popup, actionListener);
        smtTree.addMouseListener(new TreePopupMouseListener(CartCategoryDialog.this, smtTree, popup));
    }

    /**
     * Returns the shared dialog, creating it if needed.
     *
     * @return the dialog instance
     */
    public static CartCategoryDialog getInstance() {
        // Builds the dialog on the first call, or again after the window listener has cleared
        // instance on close.
        if (instance == null) {
            instance = new CartCategoryDialog(CartMessageHandler.getInstance());
        }
        return instance;
    }

    // Rebuilds the tree from scratch: clears the root's children, reattaches every group reachable
    // from parent id 1, and installs a new model.
    private void loadTree() {
        //data service will return a list of groups
        final Vector groups = CartDataService.getInstance().getGroups();

        //self recursive function to add all groups
        rootNode.removeAllChildren();
        // Parent id 1 marks top-level groups, so the recursion starts from the root with that id.
        addChildNodes(rootNode, 1, groups);

        //finally load root into model
        treeModel = new DefaultTreeModel(rootNode);
        tree.setModel(treeModel);
        treeModel.reload();
    }

    // Depth-first build that rescans the full list for each parent. For example, with A (id 2,
    // parent 1) and B (id 3, parent 2), the result is root > A > B. Group ids are narrowed to int
    // for the node. A group whose chain of parents never reaches 1 does not appear.
    private void addChildNodes(final TreeItemNode parentNode, final int parentId, final Vector<CartGroupMessage> groups) {
        for (final CartGroupMessage msg : groups) {
            //find all entries whose parent is parentId
            if (msg.getParentId() == parentId) {
                //create a new node
                final TreeItemNode childNode = new TreeItemNode(msg.getName(),
                        (int) msg.getGroupId(), 5030, msg.getDescription());

                //add to parent
                parentNode.add(childNode);

                // recursively call same function
                addChildNodes(childNode, (int) msg.getGroupId(), groups);
            }
        }
    }

    // Switches the form between edit mode and add mode. In edit mode, the add listener sends a
    // modify message for selectedNode.
    final void setEditing(final boolean editing) {
        this.editing = editing;
        if (this.editing) {
            //get selected group
            final CartGroupMessage group = CartDataService.getInstance().getGroupById(selectedNode.getRowIndex());
            // If the data service has no group for the node, the fields, button and enabled state
            // are left as they were.
            if (group == null) {
                return;
            }

            //fill fields
            final CartGroupMessage parent = CartDataService.getInstance().getGroupById(group.getParentId());
            String catName = rootName;
            // A parent id of 1, or a missing parent, is shown as the root entry. A group under
            // parent 7 named Shoes would show Shoes.
            if (parent != null && group.getParentId() != 1) {
                catName = parent.getName();
            }
            categoryPanel.setSelectedText(catName);
            nameField.setText(selectedNode.getDisplayText());
            descriptionField.setText(selectedNode.getTooltip());
        } else {
            //empty the fields
            selectedNode = null;
            // Leaving edit mode resets the combo to the root entry, so a later add defaults to a
            // top-level category.
            categoryPanel.setSelectedText(rootName);
            nameField.setText("");
            descriptionField.setText("");
        }
        // The add listener reads this text to tell modify from create. The combo and tree panel
        // are disabled while editing, so the parent cannot change during a modify.
        addButton.setText(this.editing ? modifyText : addText);
        categoryPanel.setEnabled(!this.editing);
        treePanel.setEnabled(!this.editing);
    }

    // Empties both text fields and returns focus to the name field, without touching the combo or
    // the edit state.
    public final void clearFields() {
        nameField.setText("");
        descriptionField.setText("");
        nameField.requestFocus();
    }

    // Reloads the data: the name set becomes the root plus the current names from the data
    // service, and the combo gets those names in the set's unspecified order. The tree is then
    // rebuilt from the same service.
    public final void refreshTree() {
        groupNames.clear();
        groupNames.add(rootName);
        groupNames.addAll(CartDataService.getInstance().getNames());
        categoryPanel.setItems(new ArrayList(groupNames));
        loadTree();
        treeModel = new DefaultTreeModel(rootNode);
        tree.setModel(treeModel);
    }

    // Expanding a row inserts its children as new rows, so each pass expands only the rows that
    // appeared in the last pass. The loop stops once the count stops growing. For example,
    // starting at (0, 2), rows 0 and 1 are expanded; if the count becomes 5, rows 2 to 4 are
    // expanded next, and a count still at 5 ends the loop.
    void expandRows(final JTree treeRef, int lastRow, int rowCount) {
        while (true) {
            for (int row = lastRow; row < rowCount; row++) {
                treeRef.expandRow(row);
            }

            if (treeRef.getRowCount() == rowCount) {
                break;
            } else {
                //now expand all from element#'rowCount'
                lastRow = rowCount;
                rowCount = treeRef.getRowCount();
            }
        }
    }
}
