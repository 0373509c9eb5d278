/*
 * Tree node whose parent link is set only by addChild; the adapter sets the level, expand and
 * check fields directly.
 */
package com.obnotra.multilistlib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的节点: id/pId 连接父子, level 为所在层级
 */
public class Node {
    private final String id;
    private final String pId;
    private final String name;
    private int level;
    private boolean isExpand;
    private boolean isChecked;
    private Node parent;
    private final List<Node> children = new ArrayList<>();

    public Node(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Node getParent() {
        return parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** 所有上级都展开时节点才显示 */
    public boolean isVisible() {
        // A grandchild is visible only when both its parent and grandparent are expanded; roots
        // are always visible.
        return parent == null || (parent.isExpand && parent.isVisible());
    }

    public void addChild(Node child) {
        // Sets the back link as well as the child list, so isRoot and isVisible follow the tree
        // the adapter builds.
        child.parent = this;
        children.add(child);
    }

    public void setLevel(int level) {
        // Recurses through the whole subtree, so calling this on a root numbers every descendant
        // by its depth.
        this.level = level;
        for (Node child : children) {
            child.setLevel(level + 1);
        }
    }
}
