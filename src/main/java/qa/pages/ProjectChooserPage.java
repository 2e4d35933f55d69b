/*
 * Dynamic page template holding a project collection, stored as given by setProjects, for
 * subclasses to read.
 */
package qa.pages;

import jalvilia.components.Project;

import java.util.Collection;

import qa.AbstractDynamicPageTemplate;

public abstract class ProjectChooserPage extends AbstractDynamicPageTemplate
{
	protected Collection<Project> projects;
	
	public void setProjects(Collection<Project> p) {
		projects = p;
	}
	
}
