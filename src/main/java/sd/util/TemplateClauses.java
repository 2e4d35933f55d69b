package sd.util;

import jalvilia.components.Clause;
import jalvilia.components.ClauseDAO;
import jalvilia.components.Project;
import jalvilia.services.Services;

import java.io.StringReader;

import sd.dd.ApplicationContext;

/**
 * Clauses for $clause_tool: the clause text, looked up from the project's lawyer, then its
 * company, then the system, rendered with Velocity in the template's context.
 */
public class TemplateClauses {

	/**
	 * The first clause found wins, lawyer before company before system. Throws when none of the
	 * three has the name.
	 */
	public static Object clause(String name, ApplicationContext ctx) throws Exception {
		ClauseDAO dao = Services.clauseDAO();
		// Without a QA or a project, only the system clause is tried.
		Project project = ctx.getQA() == null ? null : ctx.getQA().getProject();

		Clause clause = null;
		if (project != null && project.getAttorney() != null) clause = dao.getLawyerClause(project.getAttorney(), name);
		if (clause == null && project != null) clause = dao.getCompanyClause(project.getCid(), name);
		if (clause == null) clause = dao.getSystemClause(name);
		if (clause == null) throw new Exception("No clause " + name);

		// Null content gives "" without rendering.
		if (clause.getContent() == null) return "";
		// The bytes from Templates.render are read as UTF-8.
		return new String(Templates.render(new StringReader(clause.getContent()), ctx), "UTF-8");
	}
}
