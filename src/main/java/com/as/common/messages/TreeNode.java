/*
 * Each node carries its own id, its parent's id, and name, alias, code and nature strings, all
 * settable.
 */
package com.as.common.messages;

/**
 * A node of a tree kept as a flat list linked by parent id.
 */
public class TreeNode extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private long id;
    /**
     * Links this node to the node whose id equals it: a node with parentId 5 sits under the node
     * with id 5, so rebuilding the tree means grouping nodes by parentId.
     */
    private long parentId;
    private String name;
    private String alias;
    private String code;
    private String nature;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getParentId() {
        return parentId;
    }

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAlias() {
        return alias;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getNature() {
        return nature;
    }

    public final void setNature(String nature) {
        this.nature = nature;
    }
}
