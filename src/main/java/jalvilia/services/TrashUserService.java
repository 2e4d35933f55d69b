/*
 * Deletes a contact's projects and, unless projects_only is set, the contact person as well.
 * Projects are fetched by uid and cid, and each one is passed to
 * TrashProjectService.remove_project. The contact is then looked up by the same uid and cid and
 * removed through ContactPersonDAO.
 */
package jalvilia.services;

import jalvilia.components.ContactPerson;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;

import java.util.Collection;

import javax.inject.Inject;

import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("jalvilia.trashUserService")
public class TrashUserService
{
	static Logger LOG = LoggerFactory.getLogger(TrashUserService.class);
	@Inject
	private TrashProjectService trashProjectService;
	@Inject
	private ProjectDAO         projectDAO;
	@Inject
	private ContactPersonDAO   contactPersonDAO;

	public void remove_company_contact(String cid, String uid, boolean projects_only)
	{
		String is_active = null;

		// is_active starts as null, so this branch always runs and the project query always
		// receives "true" for it.
		if (Validator.empty(is_active))
		{
			is_active = "true";
		}

		Collection<Project> projects = projectDAO.getProjectsByUidCid(uid, cid, is_active, "true", 1000000, 0);

		if (!Validator.empty(projects))
		{
			for (Project project : projects)
			{
				trashProjectService.remove_project(project, true);
			}
		}

		// keep the contact itself when only the projects are to be removed
		if (projects_only)
		{
			return;
		}

		// The contact is looked up only after its projects have gone through remove_project.
		ContactPerson contactPerson = contactPersonDAO.findByPKUidCid(uid, cid);

		contactPersonDAO.remove(contactPerson);
	}

}
