/*
 * A template document renders through its own renderer when one is set, otherwise through its
 * sections in order. Each section likewise renders through its renderer or its clauses in order,
 * all into the same stream. create_doc_from_template renders a DOCX renderer into a file.
 */
package sd.dd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplateDocument implements Renderer {

	static Logger LOG = LoggerFactory.getLogger(TemplateDocument.class);

	private String id;

	private String name;

	private String file_name;

	private String type;

	/**
	 * Package-private so DocumentSet.loadById can set it.
	 */
	String sp_link;

	private ArrayList<Section> sections = new ArrayList<TemplateDocument.Section>();

	private Renderer renderer;

	public TemplateDocument(String id, String name, String file_name, String type) {
		this.id = id;
		this.name = name;
		this.file_name = file_name;
		this.type = type;
	}

	public void addSection(Section s) {
		sections.add(s);
	}

	public String getId() {
		return id;
	}

	public String getSp_link() {
		return sp_link;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getFileName() {
		return file_name;
	}

	public void setRenderer(Renderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void render(ApplicationContext ctx, OutputStream os) throws IOException {

		// A set renderer takes precedence, and the sections are ignored then.
		if (renderer != null) {
			renderer.render(ctx, os);
		} else {
			for (Section s:sections) {
				s.render(ctx, os);
			}
		}
	}

	public static class Section implements Renderer {

		static Logger LOG = LoggerFactory.getLogger(Section.class);


		private ArrayList<Clause> clauses = new ArrayList<Clause>();

		private String id;

		private String name;

		private String intro;

		private String warning;

		private String dependence;

		private Renderer renderer;

		public Section(String id, String name) {
			this.id = id;
			this.name = name;
		}

		public void setRenderer(Renderer renderer) {
			this.renderer = renderer;
		}

		public void addClause(Clause clause) {
			clauses.add(clause);
		}

		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append(name);

			for (Clause c:clauses) {
				// Clause names are appended with no separator between them.
				builder.append("Clause ").append(c.getName());
			}

			return builder.toString();
		}

		@Override
		public void render(ApplicationContext ctx, OutputStream os) throws IOException {

			if (renderer != null) {
				renderer.render(ctx, os);
			} else {
				for (Clause c : clauses) {
					c.render(ctx, os);
				}
			}

		}
	}


	public static File create_doc_from_template(AbstractDOCXRenderer templateRender, ApplicationContext ctx, File to) throws Exception {



		// Without a target file, a temp file tmp_gen_file_*.docx is created and returned.
		if (to == null) {
			to = File.createTempFile("tmp_gen_file_", ".docx");
		}


		OutputStream os = new FileOutputStream(to);

		templateRender.render(ctx, os);


		// AbstractDOCXRenderer.render has already closed this stream; closing a FileOutputStream
		// again has no effect.
		os.close();

		return to;


	}


}
