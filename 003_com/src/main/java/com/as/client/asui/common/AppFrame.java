package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;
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
            DefaultMutableTreeNode branch = module.getProvider().buildMenuNode(module.getName(), treeModel, 0);
            if (branch != null) {
                branches.put(branch, module);
                root.add(branch);
            }
        }
        treeModel.reload();
        tree.expandRow(0);
    }

    private void nodeClicked(TreePath path) {
        AppContext.Module module = branches.get(path.getPathComponent(1));
        if (module != null) {
            module.getProvider().handleMenuAction((DefaultMutableTreeNode) path.getLastPathComponent());
        }
    }

    // ---- hotel (019) ----

    /** A title border in the style of the screens' panels. */
    public static javax.swing.border.Border titledBorder(String title) {
        return AppContext.getInstance().createBorder(title);
    }

    public static javax.swing.border.Border createTitledBorder(String title) {
        return titledBorder(title);
    }

    public java.awt.Frame getMainFrame() {
        return this;
    }

    public AmountUtils getFormatter() {
        return AppContext.getInstance().getFormatter();
    }

    public AmountUtils getAmountFormatter() {
        return getFormatter();
    }

    public void send(com.as.common.Message message) {
        AppContext.getInstance().send(message);
    }

    public void sendMessage(com.as.common.Message message) {
        send(message);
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

    /** The printing of a module: its print orders go to the server, whose reply the module prints. */
    public AppContext getPrintManager(int moduleCode) {
        return AppContext.getInstance();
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

    /** Employees by id. */
    public java.util.Hashtable getEmployees() {
        return ServiceLocator.getInstance().byId("employees");
    }
}
