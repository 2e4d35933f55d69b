/*
 * Renderer writes a document for a context into a stream; its nested classes are implicitly public
 * and static. DOCX renderers pass the template stream and a CS setter to DOCX.convert. RTF goes
 * through RTF.convert with an RCS setter, and HTML is parsed and merged by Velocity through
 * Templates. The setters copy every context entry into the engine's own context, and CS marks keys
 * ending in __img as images. On a render error each renderer copies the template into a file under
 * /tmp and rethrows the error wrapped in an IOException.
 */
package sd.dd;

import jalvilia.services.Services;

import fr.opensagres.xdocreport.template.formatter.FieldsMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import mm.util.Misc;
import mm.util.Validator;

import net.sourceforge.solteto.template.IContext;

import org.apache.commons.io.IOUtils;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import sd.util.DOCX;
import sd.util.RTF;
import sd.util.Templates;

public interface Renderer {

	public void render(ApplicationContext ctx, OutputStream os) throws IOException;

 public abstract class AbstractDOCXRenderer implements Renderer {

 	public abstract InputStream get_template_content() throws Exception;

 	/**
 	 * Both streams are closed in finally, including the caller's output stream.
 	 */
 	public void render(ApplicationContext ctx, OutputStream os)
 			throws IOException {

		DOCX.ContextSetter setter = new CS(ctx);

 		InputStream is = null;

		try {
			is = get_template_content();
			DOCX.convert(is, setter, os);
		} catch (Exception e) {
			e.printStackTrace();

			// keep a copy of the failing template for inspection
			try {
 				// The template is fetched a second time for the copy, since the first stream may
 				// already be read.
 				InputStream copy = get_template_content();

				FileOutputStream fos = new FileOutputStream("/tmp/test.docx");



				byte[] buf = new byte[1024 * 4];

				Misc.pump(buf, copy, fos);



			} catch (Exception e1) {

				// If the copy fails, that error is thrown instead of the render error.
				throw new IOException(e1);
			}

			throw new IOException(e);
		} finally {
			IOUtils.closeQuietly(is);
			IOUtils.closeQuietly(os);
		}
 	}
 }

 public class DOCXTemplateRenderer extends AbstractDOCXRenderer{

	protected String template;

	public DOCXTemplateRenderer(String template) {
		this.template = template;
	}

	@Override
	public InputStream get_template_content() throws Exception {
		return Services.getTemplateInput(template);
	}

 }
 /**
  * Same rendering, but the template comes from the postal-mail template source.
  */
 public class DOCXPostalMailTemplateRenderer extends DOCXTemplateRenderer{

	public DOCXPostalMailTemplateRenderer(String template) {
		super(template);
	}

	@Override
	public InputStream get_template_content() throws Exception {
		return Services.getPostalMailTemplateInput(template);
	}

 }

 /**
  * Returns the same stream on every call.
  */
 class InputStreamDOCXRenderer extends AbstractDOCXRenderer {
	 private InputStream is;
	 public InputStreamDOCXRenderer(InputStream is) {
		 this.is = is;
	 }

	@Override
	public InputStream get_template_content() throws Exception {
		return is;
	}

 }


 class TestTemplateRenderer implements Renderer {

		private File file;

		public TestTemplateRenderer(File file) {
			this.file = file;
	 	}
	@Override
	public void render(ApplicationContext ctx, OutputStream os)
			throws IOException {
		// Unlike AbstractDOCXRenderer, this leaves the output stream open.
		DOCX.ContextSetter setter = new CS(ctx);


		try {
			DOCX.convert(new FileInputStream(file), setter, os);
		} catch (Exception e) {
			e.printStackTrace();

			try {

				FileInputStream fis = new FileInputStream(file);

				FileOutputStream fos = new FileOutputStream("/tmp/test.docx");

				byte[] buf = new byte[1024 * 4];

				Misc.pump(buf, fis, fos);

			} catch (Exception e1) {

				throw new IOException(e1);
			}

			throw new IOException(e);
		}

	}


 }

 public class RCS implements RTF.ContextSetter {

		private ApplicationContext ctx;

		public RCS(ApplicationContext ctx) {
			this.ctx = ctx;
		}

		@Override
		public void putContext(IContext vctx) {
			// Every key of the application context is copied under the same name.
			Object[] keys = ctx.getKeys();

			if (Validator.empty(keys)) return;


			for (Object key:keys) {
				vctx.put((String) key, ctx.get((String)key));
			}


		}
	}

	public class CS implements DOCX.ContextSetter {

		private ApplicationContext ctx;

		public CS(ApplicationContext ctx) {
			this.ctx = ctx;
		}

		@Override
		public void addToFieldsMetadata(FieldsMetadata metadata) {
			Object[] keys = ctx.getKeys();
			if (Validator.empty(keys)) return;
			for (Object k:keys) {

				String key = (String)k;


				// keys ending in __img are image fields
				if (key.endsWith("__img")) {
					metadata.addFieldAsImage(key);
				}

			}
		}

		@Override
		public void putContext(fr.opensagres.xdocreport.template.IContext vctx) {
			Object[] keys = ctx.getKeys();
			if (Validator.empty(keys)) return;

			for (Object key:keys) {

				// With DOCX.DEBUG each copied entry is printed to standard output.
				if (DOCX.DEBUG) System.out.println(key + "\t=>" + ctx.get((String)key));

				vctx.put((String) key, ctx.get((String)key));


			}
		}
	}

	class RTFTemplateRenderer implements Renderer {

		private String templateId;

		public RTFTemplateRenderer(String templateId) {
			this.templateId = templateId;
	 	}

		@Override
		public void render(ApplicationContext ctx, OutputStream os)
				throws IOException {

			RTF rtf = new RTF();

			RCS setter = new RCS(ctx);


			try {
				// Reader and writer use the platform default charset, unlike the HTML path.
				InputStreamReader reader = new InputStreamReader(Services.getTemplateInput(templateId));
				java.io.Writer writer = new OutputStreamWriter(os);

				// A second writer to /tmp/<templateId>.tmp.rtf is handed to RTF.convert along with
				// the real output.
				java.io.Writer tmp = new FileWriter("/tmp/" + templateId + ".tmp.rtf");

				rtf.convert(reader, setter, writer, tmp);

				// Closing the writer flushes the result and closes the caller's stream.
				writer.close();
 				if ( tmp != null) tmp.close();


			} catch (Exception e) {
				e.printStackTrace();

				try {

					InputStream is = Services.getTemplateInput(templateId);

					FileOutputStream fos = new FileOutputStream("/tmp/err_template_" + templateId + ".rtf");



					byte[] buf = new byte[1024 * 4];

					Misc.pump(buf, is, fos);



				} catch (Exception e1) {

					throw new IOException(e1);
				}

				throw new IOException(e);
			}

		}



	}







	public class HTMLTemplateRenderer implements Renderer {

		private String templateId;

		public HTMLTemplateRenderer(String templateId) {
			this.templateId = templateId;
	 	}

		@Override
		public void render(ApplicationContext ctx, OutputStream os)
				throws IOException {
		    try {

				InputStream is = Services.getTemplateInput(templateId);

				// Template text is read as UTF-8.
				render(ctx, new InputStreamReader(is, "UTF-8"), templateId, os);

			} catch (Exception e) {
				e.printStackTrace();

				try {

					InputStream is = Services.getTemplateInput(templateId);

					FileOutputStream fos = new FileOutputStream("/tmp/err_template_" + templateId + ".html");



					byte[] buf = new byte[1024 * 4];

					Misc.pump(buf, is, fos);



				} catch (Exception e1) {

					throw new IOException(e1);
				}

				throw new IOException(e);
			}


		}

		/**
		 * Parses the template under the name tid, merges the context and writes UTF-8. Afterwards
		 * the writer, with the underlying stream, and the reader are closed.
		 */
		public static void render(VelocityContext ctx, Reader reader, String tid, OutputStream os) throws Exception {
			Template template = Templates.template(reader, tid);

			Writer writer = new OutputStreamWriter(os, "UTF-8");

			Templates.render(ctx, template, writer);

			writer.close();
			reader.close();
		}


	}

}
