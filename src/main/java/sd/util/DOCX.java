package sd.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.event.EventCartridge;
import org.apache.velocity.app.event.implement.EscapeXmlReference;

import fr.opensagres.xdocreport.core.XDocReportException;
import fr.opensagres.xdocreport.document.IXDocReport;
import fr.opensagres.xdocreport.document.registry.XDocReportRegistry;
import fr.opensagres.xdocreport.template.IContext;
import fr.opensagres.xdocreport.template.formatter.FieldsMetadata;
import fr.opensagres.xdocreport.template.velocity.internal.VelocityTemplateEngine;

/**
 * Fills a DOCX template (Velocity fields) through xdocreport.
 */
public class DOCX {

	public static boolean DEBUG = false;

	public interface ContextSetter {
		void addToFieldsMetadata(FieldsMetadata metadata);

		void putContext(IContext ctx);
	}

	/**
	 * Lets the setter declare fields, then fill the context, then writes the merged DOCX to out.
	 * The report is unregistered even when loading the fields or processing throws.
	 */
	public static void convert(InputStream docx, ContextSetter setter, OutputStream out) throws Exception {
		XDocReportRegistry registry = XDocReportRegistry.getRegistry();
		// The Engine below replaces xdocreport's own Velocity merge for this report only.
		IXDocReport report = registry.loadReport(docx, new Engine());
		try {
			FieldsMetadata metadata = report.createFieldsMetadata();
			setter.addToFieldsMetadata(metadata);

			IContext ctx = report.createContext();
			setter.putContext(ctx);

			report.process(ctx, out);
		} finally {
			// every load registers the report; drop it so the registry does not grow
			registry.unregisterReport(report);
		}
	}

	/**
	 * xdocreport's Velocity engine runs on Velocity 2; this one merges each document part with the
	 * Velocity of sd.util.Templates instead, escaping the inserted values for XML.
	 */
	static class Engine extends VelocityTemplateEngine {

		Engine() {
			super(new Properties());
		}

		@Override
		protected boolean isUseTemplateCache(String reportId) {
			// With caching off, every document part goes through processNoCache, so each call
			// parses the part afresh through Templates.
			return false;
		}

		@Override
		protected void processNoCache(String name, IContext ctx, Reader reader, Writer writer) throws XDocReportException, IOException {
			// The cast throws ClassCastException for a context that is not a VelocityContext.
			VelocityContext vctx = (VelocityContext) ctx;
			// A new cartridge for each part: attaching it makes every reference inserted into this
			// context come out XML-escaped.
			EventCartridge ec = new EventCartridge();
			ec.addEventHandler(new EscapeXmlReference());
			ec.attachToContext(vctx);
			try {
				Templates.render(vctx, Templates.template(reader, name), writer);
			} catch (org.apache.velocity.runtime.parser.ParseException e) {
				// Template syntax errors reach callers of convert as XDocReportException.
				throw new XDocReportException(e);
			}
		}
	}
}
