/*
 * Unit checks, with no container or database, of the mm.util helpers: HTML escaping, Validator's
 * emptiness and e-mail checks, Misc's small converters, and the tree Parser. The tree check parses
 * a text with a comment, a blank line, nodes nested by their count of '>' and @key=value
 * attributes. It then tests lookups and inherited attributes, and checks that parsing the tree's
 * own toString gives the same text again.
 */
package mm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import mm.servlet.Renderer;
import mm.util.tree.Parser;
import mm.util.tree.TreeNode;
import net.sf.json.JSONObject;

import org.junit.Test;

public class MiscTest {

    @Test
    public void htmlEscapes() {
        // All five of <, >, &, " and ' are expected as entities. A null of either type gives "",
        // and a non-string gives its text, so 42 gives "42".
        assertEquals("&lt;a href=&quot;x&quot;&gt;Tom &amp; Jerry&#39;s&lt;/a&gt;", Misc.html("<a href=\"x\">Tom & Jerry's</a>"));
        assertEquals("plain", Misc.html("plain"));
        assertEquals("", Misc.html((String) null));
        assertEquals("", Misc.html((Object) null));
        assertEquals("42", Misc.html(42));
    }

    @Test
    public void emptyChecks() {
        assertTrue(Validator.empty((String) null));
        // A string of only spaces or tabs counts as empty, as does null.
        assertTrue(Validator.empty(" \t"));
        assertFalse(Validator.empty("x"));
        assertTrue(Validator.empty(new String[0]));
        assertTrue(Validator.empty(new ArrayList<String>()));
        assertTrue(Validator.empty(new HashMap<String, String>()));
        assertTrue(Validator.empty(new JSONObject()));
        // As objects, Renderer.NULL and a blank string count as empty, but a Renderer.Str with
        // empty text does not.
        assertTrue(Validator.empty((Object) Renderer.NULL));
        assertTrue(Validator.empty((Object) " "));
        assertFalse(Validator.empty((Object) new Renderer.Str("")));
        assertTrue(Validator.okEmail("a.b@example.org"));
        assertFalse(Validator.okEmail("a.b@example"));
    }

    @Test
    public void fromHidAndToJS() {
        // "plan:only" is read as one key:value pair, giving a map with the single entry plan=only.
        assertEquals("only", Misc.from("plan:only").get("plan"));
        assertEquals(1, Misc.from("plan:only").size());
        // " John Doe/1 " is trimmed and lowercased, and its space and slash become underscores,
        // giving "john_doe_1". isHid accepts that result but rejects "john doe".
        assertEquals("john_doe_1", Misc.toHid(" John Doe/1 "));
        assertTrue(Misc.isHid(Misc.toHid(" John Doe/1 ")));
        assertFalse(Misc.isHid("john doe"));
        JSONObject o = new JSONObject();
        // With the array {"num"}, num is written and cost is left out. With null as the array,
        // name is written.
        Misc.toJS(o, new String[] { "num" }, "num", 3);
        Misc.toJS(o, new String[] { "num" }, "cost", 2.5);
        Misc.toJS(o, null, "name", "x");
        assertEquals(3, o.getInt("num"));
        assertFalse(o.has("cost"));
        assertEquals("x", o.getString("name"));
    }

    @Test
    public void parsesTree() throws Exception {
        String text = "# comment\n@host=h1\n>a:Alpha @type=custom @description=two words\n"
                + ">>a1:First @required=1\n\n>b:Beta\n>>b1\n>>>b11:Deep @host=h2\n";
        TreeNode root = new Parser().parse(new BufferedReader(new StringReader(text)), "test");
        assertTrue(root.isRoot());
        // Only a and b sit under the root. The comment line, the blank line and the root's host=h1
        // make no children.
        assertEquals(2, root.getChildren().length);
        TreeNode a = root.getChild("a");
        assertEquals("Alpha", a.getName());
        assertEquals("custom", a.getType());
        assertEquals("two words", a.getString("description"));
        assertEquals("1", a.getChild("a1").getString("required"));
        assertEquals(0, a.getChild("a1").getChildren().length);
        // host is set only on the root. a's plain lookup gives null, the lookup with true climbs
        // to the root's h1, and b11 finds its own h2 first.
        assertNull(a.getString("host"));
        assertEquals("h1", a.getString("host", true));
        TreeNode b11 = root.getChildRecursive("b11");
        assertEquals("h2", b11.getString("host", true));
        assertEquals("b1", b11.getParent().getName());
        // The path runs root, b, b1, b11, so it has four entries with the root first.
        assertEquals(4, b11.getPath().size());
        assertSame(root, b11.getPath().get(0));
        // Reparsing root.toString() must print the same text again, so toString writes the tree in
        // the form the parser reads.
        TreeNode again = new Parser().parse(new BufferedReader(new StringReader(root.toString())), "again");
        assertEquals(root.toString(), again.toString());
    }
}
