/*
 * Decides what a login may see or do. Role checks read the user's role string through
 * mm.app.util.Permissions.contains, with company roles formed as '<cid>_admin' or '<cid>_lawyer'.
 * Group checks ask the group or user DAO about company groups named 'COM-...-<cid>'.
 * isAdminOrLawyer goes through a Provider fetched from ApplicationContext.Singleton on first use
 * and then cached, so its answer follows whatever instance that call returns. combinedRole and
 * removeRole edit role strings whose names are joined by '$'.
 */
package jalvilia.util;

import jalvilia.components.Company;
import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.components.Task;
import jalvilia.controllers.admin.CompanyAdmin;

import java.util.Collection;
import java.util.TreeSet;

import mm.app.components.User;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.util.Validator;

public class Permissions 
{
	private static Provider PROVIDER = null;	
	private static Provider provider()
	{
		if (PROVIDER == null)
		{
			PROVIDER = (Provider) ApplicationContext.Singleton(Provider.class);
		}
		return PROVIDER;
	}
	
	public static class Provider
	{
		public boolean isAdminOrLawyer(ApplicationUser p_user, Project p_project)
		{
			if (isCompanyAdmin(p_user, p_project.getCid())) return true;
			if (isCompanyLawyer(p_user, p_project.getCid())) return true;
			// Company admins (global admins included), company lawyers and members of the
			// company's USER365 group all count.
			return isUser365(p_user, p_project.getCid());
		}
	}
	
	public static boolean isAdmin(ApplicationUser p_user)
	{
		return p_user != null && mm.app.util.Permissions.contains(p_user.getRole(), "admin");
	}
	
	public static boolean isLawyer(ApplicationUser p_user)
	{
		return p_user != null && mm.app.util.Permissions.contains(p_user.getRole(), "_lawyer");
	}
	
	
	public static boolean isAdmin(ApplicationUser p_user, Company p_company)
	{
		if (p_user == null) return false;
		if (isAdmin(p_user)) return true;
		// p_company must be non-null unless the user is a global admin.
		return mm.app.util.Permissions.contains(p_user.getRole(), p_company.getCid() + "_admin");
	}
	
	
	public static boolean isUser365(ApplicationUser p_user, Company p_company)
	{
		if (p_user == null || p_company == null) return false;
		return isUser365(p_user, p_company.getCid());
	}
	
	/**
	 * p_user must be non-null; membership means the DAO reports a count above zero for group
	 * 'COM-USER365-<cid>'.
	 */
	public static boolean isUser365(ApplicationUser p_user, String cid)
	{
		String code = "COM-USER365-" + cid;
		return mm.app.services.Services.groupDAO().get_IsMemberOf(p_user.getUid(), code, "") > 0;
	}
	
	
	public static boolean isCompanyAdmin(ApplicationUser p_user, String cid)
	{
		if (p_user == null) return false;
		if (isAdmin(p_user)) return true;
		return mm.app.util.Permissions.contains(p_user.getRole(), cid + "_admin");
	}
	
		
	/**
	 * Unlike isCompanyAdmin, there is no global-admin shortcut here.
	 */
	public static boolean isCompanyLawyer(ApplicationUser p_user, String cid)
	{
		if (p_user == null) return false;
		return mm.app.util.Permissions.contains(p_user.getRole(), cid + "_lawyer");
	}
	
	
	
	public static boolean isAdminOrLawyer(ApplicationUser p_user, Project p_project)
	{
		return provider().isAdminOrLawyer(p_user, p_project);
	}

	
	public static boolean isAdmin(ApplicationUser p_user, Docset p_docset)
	{
		if (p_user == null) return false;
		return isAdmin(p_user) || mm.app.util.Permissions.contains(p_user.getRole(), p_docset.getCid() + "_admin");
	}
	
	
	
	public static boolean isProxy(ApplicationUser p_user, String cid, String uid)
	{
		String proxy_uid = jalvilia.services.Services.contactPersonDAO().get_proxy(cid, uid);
		if (proxy_uid != null && proxy_uid.equals(p_user.getUid())) return true;
		return false;
	}
	
	
	/**
	 * Checks run in this order: owner, USER365 group, proxy contact, then admin or lawyer. A null
	 * project allows access. A failing proxy lookup is printed, and the remaining checks still
	 * run.
	 */
	public static boolean canAccess(ApplicationUser p_user, Project p_project)
	{
		if (p_user == null) return false;
		if (p_project == null) return true;
		if (p_user.getUid().equals(p_project.getUid())) return true;
		if (isUser365(p_user, p_project.getCid())) return true;
		
		try {
			String proxy_uid = jalvilia.services.Services.contactPersonDAO().get_proxy(p_project.getCid(), p_project.getUid());
			if (proxy_uid != null && proxy_uid.equals(p_user.getUid())) return true;
		} catch (Exception e) {e.printStackTrace();}
		return isAdminOrLawyer(p_user, p_project);
	}
	
	
	/**
	 * Any logged-in user passes; the task and action are not consulted.
	 */
	public static boolean canAction(ApplicationUser p_user, Task p_task, String p_action)
	{
		if (p_user == null) return false;
		return true;
	}
	
	/**
	 * Both inputs are merged into a sorted set, which removes duplicates, and each name is written
	 * with a leading '$'. Example: '$a$c' and 'b' split into '', a, c and b, giving '$a$b$c'; the
	 * empty piece from the leading '$' is skipped.
	 */
	public static final String combinedRole(final String first, final String second)
	{
		if (Validator.empty(second)) return first;
		if (Validator.empty(first)) return second;
		TreeSet<String> a = new TreeSet<String>();
		String[] r = first.split("\\$");
		for (String s: r)
		{
			a.add(s);
		}
		r = second.split("\\$");
		for (String s: r)
		{
			a.add(s);
		}
		StringBuilder buf = new StringBuilder();
		for (String s: a)
		{
			if (!Validator.empty(s)) buf.append("$").append(s);
		}
		return buf.toString();
	}
	
	/**
	 * Works like combinedRole but removes the names in second: '$a$b' minus '$b' gives '$a'. An
	 * empty first is returned unchanged.
	 */
	public static final String removeRole(final String first, final String second)
	{
		if (Validator.empty(second)) return first;
		if (Validator.empty(first)) return first;
		TreeSet<String> a = new TreeSet<String>();
		String[] r = first.split("\\$");
		for (String s: r)
		{
			a.add(s);
		}
		r = second.split("\\$");
		for (String s: r)
		{
			a.remove(s);
		}
		StringBuilder buf = new StringBuilder();
		for (String s: a)
		{
			if (!Validator.empty(s)) buf.append("$").append(s);
		}
		return buf.toString();
	}
	

	public static boolean check_super_admin(ApplicationContext p_context)
	{
		Company company = CompanyAdmin.getCompany4Admin(p_context);
		return is_super_admin(p_context.getLogin(), company.getCid());
	}
	
	/**
	 * Apart from global admins, membership is found by scanning up to 100,000 members of group
	 * 'COM-SUPER_ADMIN-<cid>' for the user's uid; the scan needs a non-null p_user.
	 */
	public static boolean is_super_admin(ApplicationUser p_user, String cid)
	{
		if (mm.app.util.Permissions.isAdmin(p_user)) return true;
		String code = "COM-" + "super_admin".toUpperCase() + "-" + cid;
		Collection<User> users = Services.userDAO().getUsersForGroup(code, "", 100_000, 0);
		if (users != null)
		{
			for (User u: users)
			{
				if (u.getUid().equals(p_user.getUid())) return true;
			}
		}
		return false;
	}
}
