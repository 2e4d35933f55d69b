package mm.util.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One node of a configuration tree (see Parser for the file format): an id, a name, "@key=value"
 * attributes, children in file order, and a value that code may attach. toString() prints the
 * subtree back in the file format.
 */
public class TreeNode {

    private String id, name;
    /**
     * Insertion order is kept, so toString prints attributes in the order read. Setting a key
     * again keeps its position and takes the new value.
     */
    private final Map<String, String> attrs = new LinkedHashMap<String, String>();
    private final List<TreeNode> children = new ArrayList<TreeNode>();
    private TreeNode parent;
    private Object value;

    /** An empty node (no id, no name, no children). */
    public TreeNode() {
    }

    /**
     * Sets the kid's parent and appends it; a node added twice appears twice in the list.
     */
    void add(TreeNode kid) {
        kid.parent = this;
        children.add(kid);
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The "@type" attribute. */
    public String getType() {
        return getString("type");
    }

    /** The attribute key of this node, or null. */
    public String getString(String k) {
        return attrs.get(k);
    }

    /** With inherit true, the attribute of this node or else of the nearest ancestor that has it. */
    public String getString(String k, boolean inherit) {
        String v = getString(k);
        // Stops at the first node with a non-null value, so "" on a closer node hides an
        // ancestor's value.
        for (TreeNode n = getParent(); inherit && v == null && n != null; n = n.getParent()) {
            v = n.getString(k);
        }
        return v;
    }

    /** Sets an attribute; "id" and "name" set the node's id and name. */
    public void _set_string(String k, String v) {
        // id and name never enter attrs. keySet() leaves them out, and getString("id") returns
        // null.
        if ("id".equals(k)) {
            id = v;
        } else if ("name".equals(k)) {
            name = v;
        } else {
            attrs.put(k, v);
        }
    }

    /** The attribute names (Strings). */
    public Set keySet() {
        return attrs.keySet();
    }

    /** The children in file order; an empty array for a leaf. */
    public TreeNode[] getChildren() {
        // A fresh array on each call; changing it does not change the children.
        return children.toArray(new TreeNode[children.size()]);
    }

    /** The child with this id, or null. */
    public TreeNode getChild(String id) {
        for (TreeNode n : children) {
            // A null id matches nothing, not even nodes without an id.
            if (id != null && id.equals(n.getID())) return n;
        }
        return null;
    }

    /** This node or the first node below it (depth first, in file order) with this id, or null. */
    public TreeNode getChildRecursive(String id) {
        // Pre-order: this node is tested before any child, and an earlier subtree before a later
        // sibling.
        if (id != null && id.equals(getID())) return this;
        for (TreeNode n : children) {
            TreeNode f = n.getChildRecursive(id);
            if (f != null) return f;
        }
        return null;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isRoot() {
        return getParent() == null;
    }

    /** The nodes from the root down to this one, both included. */
    public ArrayList<TreeNode> getPath() {
        ArrayList<TreeNode> path = new ArrayList<TreeNode>();
        for (TreeNode n = this; n != null; n = n.getParent()) {
            path.add(0, n);
        }
        return path;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object v) {
        value = v;
    }

    /** The strings of this node to translate: its name. */
    public Collection<String> getI18NStrings() {
        List<String> r = new ArrayList<String>();
        // The list holds null when the node has no name.
        r.add(getName());
        return r;
    }

    /** Prints the subtree to stdout. */
    public void debug() {
        System.out.println(this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        print(sb, 0);
        return sb.toString();
    }

    private void print(StringBuilder sb, int depth) {
        // A root with no id and no attributes prints no line of its own, only its children.
        if (depth > 0 || getID() != null || !attrs.isEmpty()) {
            for (int i = 0; i < depth; i++) sb.append('>');
            if (getID() != null) sb.append(getID());
            if (getName() != null) sb.append(':').append(getName());
            // With neither id nor name, the line starts straight with "@key=", e.g.
            // "@host_base=x". The Parser's pattern accepts that at line start.
            String sep = getID() == null && getName() == null ? "@" : " @";
            for (Map.Entry<String, String> e : attrs.entrySet()) {
                // Values are printed as stored, so only values free of line breaks and " @key="
                // read back the same.
                sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
                sep = " @";
            }
            sb.append('\n');
        }
        for (TreeNode n : children) {
            n.print(sb, depth + 1);
        }
    }
}
