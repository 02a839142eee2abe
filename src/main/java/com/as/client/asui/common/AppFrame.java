package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The main window: the module tree on the left and the connection status below. A double click
 * on a node hands it to the module whose branch holds it.
 */
public final class AppFrame extends JFrame {

    private static AppFrame instance;

    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Modules");
    private final DefaultTreeModel treeModel = new DefaultTreeModel(root);
    private final JTree tree = new JTree(treeModel);
    private final JLabel status = new JLabel("Connecting");
    private final Map<Object, AppContext.Module> branches = new HashMap<>();

    private AppFrame() {
        super("ERP Client");
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        JScrollPane treePane = new JScrollPane(tree);
        treePane.setPreferredSize(new Dimension(320, 560));
        getContentPane().add(treePane, BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (e.getClickCount() == 2 && path != null && path.getPathCount() > 1) {
                    nodeClicked(path);
                }
            }
        });
        pack();
        setLocationRelativeTo(null);
    }

    public static AppFrame getInstance() {
        if (instance == null) {
            instance = new AppFrame();
        }
        return instance;
    }

    public static AppFrame current() {
        return getInstance();
    }

    public java.awt.Frame getMainFrame() {
        return this;
    }

    public void sendMessage(com.as.common.Message message) {
        AppContext.getInstance().send(message);
    }

    /**
     * The titled border the dialogs' panels carry.
     */
    public void setStatus(String text) {
        status.setText(text);
    }

    /**
     * Puts the branch of every module of the table under the root (all sections); the builders
     * leave out the entries a module does not support.
     */
    public void buildTree() {
        root.removeAllChildren();
        branches.clear();
        for (AppContext.Module module : AppContext.getInstance().getModules()) {
            DefaultMutableTreeNode branch = module.getProvider() == null ? null
                    : module.getProvider().buildMenuNode(module.getName(), treeModel, 0);
            if (branch != null) {
                branches.put(branch, module);
                root.add(branch);
            }
        }
        treeModel.reload();
        tree.expandRow(0);
    }

    /**
     * The print manager of the module of that code: its message handler; null when the module is
     * not in the build.
     */
    public ModuleMessageHandler getPrintManager(int moduleCode) {
        for (AppContext.Module module : AppContext.getInstance().getModules()) {
            if (module.getCode() == moduleCode) {
                return module.getHandler();
            }
        }
        return null;
    }

    private void nodeClicked(TreePath path) {
        AppContext.Module module = branches.get(path.getPathComponent(1));
        if (module != null) {
            module.getProvider().handleMenuAction((DefaultMutableTreeNode) path.getLastPathComponent());
        }
    }

    // ---- services (002) ----

    private final Hashtable employeeMap = new Hashtable();
    private final Hashtable assignmentIndex = new Hashtable();

    /** The window dialogs are owned by. */
    public JFrame getFrame() {
        return this;
    }

    public AmountUtils getFormatter() {
        return AppContext.getInstance().getFormatter();
    }

    public void send(com.as.common.Message message) {
        AppContext.getInstance().send(message);
    }

    public com.as.common.messages.UserSession getSession() {
        return AppContext.getInstance().getSession();
    }

    public com.as.common.messages.CompanyProfile getCompany() {
        return AppContext.getInstance().getCompany();
    }

    /** The units of measure in the order the unit choosers list them (the session's units). */
    public Vector<com.as.common.UnitOfMeasure> getUnits() {
        return DataCache.fromSession(com.as.common.messages.UserSession::getUnits);
    }

    /** The units of measure by id. */
    public Hashtable<Long, com.as.common.UnitOfMeasure> getUnitMap() {
        return MasterData.getInstance().getUnits();
    }

    /** The alternate unit relations of the items (UnitRelationMessage, the session's). */
    public Vector getUnitRelations() {
        return DataCache.fromSession(com.as.common.messages.UserSession::getUnitRelations);
    }

    /** Items (ItemInfo), types (ItemType) and styles (ItemStyle) by the name listed: the session's. */
    public Hashtable getItemMap() {
        return MasterData.getInstance().getItemsByName();
    }

    public Hashtable getTypeMap() {
        return DataCache.index(com.as.common.messages.UserSession::getItemTypes, type -> ((com.as.common.ItemType) type).getName());
    }

    public Hashtable getStyleMap() {
        return DataCache.index(com.as.common.messages.UserSession::getStyles, style -> ((com.as.common.ItemStyle) style).getName());
    }

    /** The users of the company (Employee, the session's). */
    public Vector<com.as.common.messages.Employee> getEmployees() {
        return DataCache.fromSession(com.as.common.messages.UserSession::getUsers);
    }

    /** Assignments by department id, and by assignment key. */
    public Hashtable getEmployeeMap() {
        return employeeMap;
    }

    public Hashtable getAssignmentIndex() {
        return assignmentIndex;
    }

    public com.as.common.messages.Employee getEmployee(long id) {
        return (com.as.common.messages.Employee) AppCache.getInstance().getEmployeeCache().get(id);
    }

    /** The department of that name, or null. */
    public com.as.common.Department findDepartment(String name) {
        return CategoryHelper.getInstance().getDepartments().stream()
                .filter(dept -> dept.getName().equals(name)).findFirst().orElse(null);
    }

    /** The country's name for a two-letter country code; any other text as it is. */
    public String resolveName(String code) {
        return code != null && code.matches("[A-Za-z]{2}") ? new Locale("", code).getDisplayCountry(Locale.ENGLISH) : code;
    }

    public static TitledBorder createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }

    // ---- hotel (019) ----

    /** A title border in the style of the screens' panels. */
    public static javax.swing.border.Border titledBorder(String title) {
        return AppContext.getInstance().createBorder(title);
    }

    public AmountUtils getAmountFormatter() {
        return getFormatter();
    }

    public void sendRequest(com.as.common.Message message) {
        send(message);
    }

    public void queueRequest(com.as.common.Message message) {
        send(message);
    }

    public void submit(com.as.common.Message message) {
        send(message);
    }

    /** The message handler of the module of that code, or null. */
    public ModuleMessageHandler getModule(int code) {
        for (AppContext.Module module : AppContext.getInstance().getModules()) {
            if (module.getCode() == code) {
                return module.getHandler();
            }
        }
        return null;
    }

    /** Hands an object's action (by id) to the handler of the module of that code. */
    public Object performAction(Long objectId, int action, Integer moduleCode) {
        ModuleMessageHandler module = getModule(moduleCode);
        return module == null ? null : module.handleAction(objectId, action);
    }

    public java.util.Hashtable getRoomsById() {
        return AppContext.getInstance().getRoomsById();
    }

    /** Rooms by their number (name). */
    public java.util.Hashtable getRoomsByNumber() {
        return AppContext.getInstance().getRoomsByName();
    }

    /** Tariffs by name. */
    public java.util.Hashtable getTariffs() {
        return ServiceLocator.getInstance().byName("tariffs");
    }
}
