package sd.util;

import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import net.sourceforge.solteto.template.IContext;
import net.sourceforge.solteto.template.velocity.VelocityContextImpl;
import net.sourceforge.solteto.util.StringUtils;

import org.apache.velocity.app.event.EventCartridge;
import org.apache.velocity.app.event.ReferenceInsertionEventHandler;

/**
 * Fills an RTF template: the RTF text is merged as a Velocity template, and the inserted values are
 * escaped for RTF.
 */
public class RTF {

	public interface ContextSetter {
		void putContext(IContext ctx);
	}

	/**
	 * Writes the filled document to out and, when given, the same text to debugCopy.
	 */
	public void convert(Reader template, ContextSetter setter, Writer out, Writer debugCopy) throws Exception {
		VelocityContextImpl ctx = new VelocityContextImpl();
		setter.putContext(ctx);

		EventCartridge ec = new EventCartridge();
		ec.addEventHandler(new ReferenceInsertionEventHandler() {
			public Object referenceInsert(String reference, Object value) {
				// A null value is passed on as null, unescaped.
				return value == null ? null : escape(value.toString());
			}
		});
		ec.attachToContext(ctx);

		StringWriter sw = new StringWriter();
		// Rendering goes into a buffer first, so out and debugCopy get identical text, and out
		// gets nothing if rendering throws.
		Templates.render(ctx, Templates.template(template, "rtf"), sw);

		String text = sw.toString();
		out.write(text);
		out.flush();
		if (debugCopy != null) {
			debugCopy.write(text);
			debugCopy.flush();
		}
	}

	/**
	 * Backslash and braces get a backslash, line breaks become \par, and characters past ASCII
	 * become \\uN?.
	 */
	static String escape(String s) {
		// The backslash is doubled first. Otherwise the backslashes added before braces would be
		// doubled too: "{" must give \{, not \\{.
		s = StringUtils.sub(StringUtils.sub(StringUtils.sub(s, "\\", "\\\\"), "{", "\\{"), "}", "\\}");
		// This runs after the backslash step so the backslash of \par stays single. A \r is left
		// as it is.
		s = StringUtils.sub(s, "\n", "\\par ");
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 128) sb.append(c);
			else sb.append("\\u").append((int) (short) c).append('?');
		}
		return sb.toString();
	}
}
