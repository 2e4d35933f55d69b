package mm.util.tree;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the tree format of the configuration files (*.conf, *.txt, FAQ_INDEX.*.TXT, docset and
 * module configs). One node per line:
 *
 * <pre>
 * # a comment (blank lines are skipped too)
 * @host_base=https://example.org @update_config_init_call=pkg.Class:method
 * &gt;general:General questions @type=custom
 * &gt;&gt;first_name:First name @required=1 @description=Your given name
 * &gt;&gt;country:Country @options={"a":1}
 * &gt;sp_configs:SharePoint
 * &gt;&gt;config_folder:https://host/sites/x/configurations
 * </pre>
 *
 * The number of leading "&gt;" is the depth: depth-1 lines are the children of the (implicit)
 * root, a line of depth n is a child of the last line of depth n-1. After the "&gt;"s comes
 * "id:name" (split at the first ":", both trimmed; without ":" the name is the id), then any
 * number of " @key=value" attributes; key is letters, digits, "_", "." and "-", and the value
 * runs up to the next " @key=" or the end of the line (trimmed, may hold spaces). "@type" is
 * the node type. A line without "&gt;" belongs to the root itself: its "id:name" (if any) and
 * attributes are the root's; getString(key, true) on any node finds them by inheritance.
 * A value can not hold a line break or " @word=". Lines may be indented; the file is UTF-8.
 */
public class Parser {

    /**
     * An attribute starts only at the line start or after whitespace, with "=" right after the
     * key. An "@" inside a name or URL therefore does not split the line.
     */
    private static final Pattern ATTR = Pattern.compile("(?:^|\\s)@([\\w.\\-]+)=");

    /** Parses the whole reader; name is the source (a file name), for messages. */
    public TreeNode parse(BufferedReader r, String name) throws IOException {
        TreeNode root = new TreeNode();
        List<TreeNode> open = new ArrayList<TreeNode>(); // last node seen at each depth
        open.add(root);
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) continue;
            int depth = 0;
            while (depth < line.length() && line.charAt(depth) == '>') depth++;
            line = line.substring(depth);

            Matcher m = ATTR.matcher(line);
            boolean more = m.find();
            String head = (more ? line.substring(0, m.start()) : line).trim();
            TreeNode node = depth == 0 ? root : new TreeNode();
            // A depth-0 line with no head leaves the root's id and name as they were. A child with
            // an empty head gets "" for both.
            if (head.length() > 0 || depth > 0) {
                int c = head.indexOf(':');
                node._set_string("id", c < 0 ? head : head.substring(0, c).trim());
                node._set_string("name", c < 0 ? head : head.substring(c + 1).trim());
            }
            while (more) {
                String key = m.group(1);
                int from = m.end();
                more = m.find();
                // A key given twice on one node keeps the last value.
                node._set_string(key, line.substring(from, more ? m.start() : line.length()).trim());
            }
            // Depth-0 lines only add to the root and are never attached as children.
            if (depth == 0) continue;

            // Skipped levels: after ">a", a ">>>c" line goes under a and null fills open[2]. A
            // later ">>" line then also lands under a.
            int p = Math.min(depth, open.size()) - 1;
            while (open.get(p) == null) p--;
            open.get(p).add(node);
            while (open.size() > depth) open.remove(open.size() - 1);
            while (open.size() < depth) open.add(null);
            open.add(node);
        }
        return root;
    }
}
