/*
 * Configures the process-wide Velocity runtime and renders templates read from a Reader. The
 * template text is parsed into an AST with the runtime services, wrapped in a Template, and merged
 * with a VelocityContext into a Writer. init must run first because parsing goes through the
 * shared RuntimeSingleton that it configures. The ApplicationContext overloads hand rendering to
 * Renderer.HTMLTemplateRenderer, and the byte-array variant buffers that output in memory.
 * encode_file_name produces an RFC 2231 encoding of a name as UTF-8.
 */
package sd.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

import javax.servlet.ServletConfig;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.RuntimeSingleton;
import org.apache.velocity.runtime.parser.ParseException;
import org.apache.velocity.runtime.parser.node.SimpleNode;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.ApplicationContext;
import sd.dd.Renderer;

public class Templates {

	static Logger LOG = LoggerFactory.getLogger(Templates.class);

	/**
	 * Sets a runtime log file, a macro library, and a classpath loader, so templates and macros
	 * resolve from the classpath; the config argument is not read.
	 */
	public final static void init(final ServletConfig config) throws Exception {
		Properties properties = new Properties();
		properties.setProperty("runtime.log", "/tmp/exampledocs.velocity.log");
		properties.setProperty("velocimacro.library", "config/scripting/velocity/macros.vm");

		properties.setProperty("resource.loader", "classpath");
		properties.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
		Velocity.init(properties);
	}

	/**
	 * Parses the Reader under the given name, which labels the template in parse errors, and then
	 * merges it.
	 */
	public final static void render(final VelocityContext context, final String name, final Reader r, final Writer out) throws ParseException, IOException {

		// Render the template
		render(context, template(r, name), out);
	}

	/**
	 * Flushes after merging so that buffered writers such as a PrintWriter emit their output; the
	 * writer is left open for the caller.
	 */
	public final static void render(final VelocityContext context, final Template template, final Writer out) throws IOException {

		/*
		 * inject the context and writer and go...
		 */

		template.merge(context, out);

		/*
		 * flush
		 */

		out.flush();
	}

	/**
	 * Builds the Template by hand so that text from any Reader can be used without a resource
	 * loader. The runtime and AST must be set before initDocument, which initialises the parsed
	 * tree.
	 */
	public final static Template template(final Reader r, final String name) throws ParseException {
		RuntimeServices runtime = RuntimeSingleton.getRuntimeServices();

		/*
		 * first, parse - convert the text to a SimpleNode
		 */

		SimpleNode node = runtime.parse(r, name);

		/*
		 * now we need a Template to attach the AST to inject the runtime
		 * services, initialize the Template
		 */

		Template t = new Template();

		/*
		 * ok, now we set up the template
		 */

		t.setRuntimeServices(runtime);
		t.setData(node);
		t.initDocument();

		return t;
	}

	/**
	 * Uses default settings, then renders a local file with one context variable to standard
	 * output.
	 */
	public static void main(String[] args) throws Exception {

		Velocity.init();

		VelocityContext context = new VelocityContext();
		context.put("company_name", "ExampleDocs");

		// Render the template

		render(context, "test", new BufferedReader(new FileReader("src/sd/meta/test/By-law.txt")), new PrintWriter(System.out));
	}

	/**
	 * Returns null when the template cannot be found, parsed, or run, because every exception is
	 * swallowed.
	 */
	public static Template load_template() {

		Template template = null;

		try {
			template = Velocity.getTemplate("mytemplate.vm");
		} catch (ResourceNotFoundException rnfe) {
			// couldn't find the template
		} catch (ParseErrorException pee) {
			// syntax error : problem parsing the template
		} catch (MethodInvocationException mie) {
			// something invoked in the template
			// threw an exception
		} catch (Exception e) {
		}
		return template;
	}

	/**
	 * One shared encoder instance serves every encode_file_name call.
	 */
	private static RFC2231Encoder RFC2231 = new RFC2231Encoder();

	public static String encode_file_name(String source) throws IOException {
		return RFC2231.encode("UTF-8", null, source);
	}

	/**
	 * Passes an empty template name to Renderer.HTMLTemplateRenderer.
	 */
	public static void render(Reader r, ApplicationContext ctx, OutputStream os) throws Exception {
		Renderer.HTMLTemplateRenderer.render(ctx, r, "", os);
	}

	public static byte[] render(final Reader r, final ApplicationContext ctx) throws Exception {
		// The 4 KB initial size only sets the first capacity; the buffer grows as needed, and
		// closing a ByteArrayOutputStream has no effect on toByteArray.
		ByteArrayOutputStream os = new ByteArrayOutputStream(4 * 1024);
		render(r, ctx, os);
		os.close();
		return os.toByteArray();
	}
}
