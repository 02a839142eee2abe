package com.as.client.asui.common;

import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.BiFunction;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Puts the leaves of a module's tree section under it (hotel, pool money): each label becomes a
 * node carrying the id its module's handler switches on. The ids come from the module's
 * label=id table, menu-CODE.properties beside this class; a label not in the table gets id 0
 * and does nothing. A leaf whose id the module's provider does not support is left out. The
 * expand flag only says the section was built alone; the main window builds all sections.
 */
public final class TreeNodeBuilder {

    private static TreeNodeBuilder instance;
    private static final Map<Integer, Properties> TABLES = new HashMap<>();

    private TreeNodeBuilder() {
    }

    public static TreeNodeBuilder getInstance() {
        if (instance == null) {
            instance = new TreeNodeBuilder();
        }
        return instance;
    }

    public void addNodes(ModuleTreeNode section, String[] labels, boolean expand, int moduleCode) {
        addLeaves(section, labels, moduleCode, (label, id) -> {
            ModuleTreeNode node = new ModuleTreeNode(label);
            node.setNodeId(id);
            node.setModuleId(moduleCode);
            return node;
        });
    }

    public void addDataInputNodes(ModuleTreeNode section, String[] labels, boolean expand, int moduleCode) {
        addNodes(section, labels, expand, moduleCode);
    }

    public void addReportNodes(ModuleTreeNode section, String[] labels, boolean expand, int moduleCode) {
        addNodes(section, labels, expand, moduleCode);
    }

    /**
     * The node when it has children, else null: an empty section is not shown.
     */
    public static <N extends DefaultMutableTreeNode> N pruneEmpty(N node) {
        return node != null && node.getChildCount() > 0 ? node : null;
    }

    static void addLeaves(DefaultMutableTreeNode section, String[] labels, int moduleCode,
            BiFunction<String, Integer, DefaultMutableTreeNode> leaf) {
        Properties table = TABLES.computeIfAbsent(moduleCode, TreeNodeBuilder::loadTable);
        AppContext.Module module = AppContext.getInstance().getModules().stream()
                .filter(m -> m.getCode() == moduleCode).findFirst().orElse(null);
        for (String label : labels) {
            int id = Integer.parseInt(table.getProperty(label.trim(), "0"));
            if (module == null || id == 0 || module.getProvider().isSupported(id)) {
                section.add(leaf.apply(label, id));
            }
        }
    }

    private static Properties loadTable(int moduleCode) {
        Properties table = new Properties();
        try (InputStream in = TreeNodeBuilder.class.getResourceAsStream("menu-" + moduleCode + ".properties")) {
            if (in != null) {
                table.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return table;
    }
}
