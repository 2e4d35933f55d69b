package mm.app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mm.app.components.Comment;
import mm.util.tree.TreeNode;

/**
 * The comments of a story as a tree: each node holds one Comment as its value and the replies to
 * it (comments whose parent is its id) as its children. getNode(null) is the root, whose children
 * are the comments that answer no other comment (or one not in the list).
 */
public class CommentTree {

	private final Map<String, Node> nodes = new HashMap<String, Node>();
	/**
	 * The root has no id and no comment. build gives every other node a parent, so isRoot() is
	 * true only for this node.
	 */
	private final Node root = new Node(null, null);

	public static CommentTree build(Collection<Comment> comments) {
		CommentTree tree = new CommentTree();
		if (comments == null) {
			return tree;
		}
		// Every node is made before any is linked, so a reply can be attached to a parent that
		// comes after it in the collection.
		for (Comment c : comments) {
			tree.nodes.put(c.getId(), new Node(c.getId(), c));
		}
		for (Comment c : comments) {
			Node parent = c.getParent() == null ? null : tree.nodes.get(c.getParent());
			// A parent id that is not in the list, or that names the comment itself, puts the
			// comment under the root. Without the self check the node would become its own child.
			if (parent == null || parent.id.equals(c.getId())) {
				parent = tree.root;
			}
			Node n = tree.nodes.get(c.getId());
			n.parent = parent;
			parent.children.add(n);
		}
		return tree;
	}

	/**
	 * The node of the comment with this id; null gives the root.
	 */
	public TreeNode getNode(String id) {
		return id == null ? root : nodes.get(id);
	}

	static class Node extends TreeNode {
		final String id;
		final List<Node> children = new ArrayList<Node>();
		Node parent;
		Object value;

		Node(String id, Comment value) {
			this.id = id;
			this.value = value;
		}

		@Override
		public String getID() {
			return id;
		}

		@Override
		public String getName() {
			return value == null ? null : ((Comment) value).getTitle();
		}

		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public void setValue(Object v) {
			value = v;
		}

		@Override
		public TreeNode getParent() {
			return parent;
		}

		@Override
		public boolean isRoot() {
			return parent == null;
		}

		@Override
		public TreeNode[] getChildren() {
			// The array is new on each call, so changing it leaves the children list as it is.
			return children.toArray(new TreeNode[children.size()]);
		}

		@Override
		public TreeNode getChild(String id) {
			for (Node n : children) {
				if (n.id.equals(id)) {
					return n;
				}
			}
			return null;
		}
	}
}
