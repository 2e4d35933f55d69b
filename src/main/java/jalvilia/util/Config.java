/*
 * Holds application-wide lookup data that init loads once at servlet start: two legal trees, a
 * country list and a table of process fees read from name:value lines. Code that reads COUNTRIES
 * or the fee table depends on init having run first. A failure inside init is only printed, so
 * fields loaded before it keep their values and later ones stay unset. The rest are stateless
 * helpers for comma- or custom-delimited strings, module lists and per-company settings kept in a
 * MISC_CONFIG JSON object.
 */
package jalvilia.util;

import jalvilia.components.Company;
import jalvilia.components.Docset;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletConfig;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Validator;
import mm.util.tree.TreeNode;
import mm.util.v.SS;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import sd.util.Templates;

public class Config 
{
	public static TreeNode LEGAL_ENTITIES, LEGAL_ASSET_TYPES;
	public static ArrayList<String> COUNTRIES = null;
	/**
	 * Keyed by state, course or 'default'; filled only by init and read by getProcessFee.
	 */
	private static HashMap<String, Float> PROCESS_FEES = new HashMap<String, Float>();
	public static String getDefaultUserModulesForCompany(Company company)
	{
		// A null company, or any company type other than 'insurance', gets 'plan'.
		boolean is_insurance = company != null && "insurance".equals(company.getCtype());
		return is_insurance ? "insurance" : "plan";
	}

	private static String[] ESTATE_PLANNING_MODULES = new String[] { "plan" };
	public static String[] getUserModulesForProjectType(String p_project_type)
	{
		// Returns the shared array itself, so a caller that changes it changes it for every later
		// caller; any other project type gives null.
		if ("estate_planning".equals(p_project_type)) return ESTATE_PLANNING_MODULES;
		return null;
	}
	public static JSONArray getUseModulesList(Docset d)
	{
		if (d == null) return null;
		return (JSONArray) d.GET("modules");
	}
	public static final ArrayList<SS> name_values(String s)
	{
		// A '||' separator is used only when it appears after the first character; a string that
		// opens with '||' is split on commas instead. For 'a:1, b:2' this yields (a,1) and (b,2).
		// An entry 'x' with no colon, or with a colon as its first character, gets the trimmed
		// entry as both name and value.
		int n = s.indexOf("||");
		String[] a = n > 0 ? s.split("\\|\\|") : s.split(",");
		ArrayList<SS> resultList = null;
		resultList = new ArrayList<SS>();
		int len = a.length;
		for (int j = 0; j < len; j++)
		{
			SS ss = new SS();
			ss.s1 = ss.s2 = a[j].trim();
			int i = a[j].indexOf(":");
			if (i > 0) {
				ss.s1 = a[j].substring(0, i).trim();
				ss.s2 = a[j].substring(i + 1).trim();
			}
			resultList.add(ss);
		}
		return resultList;
	}
	
	public static Set<String> str2set(String s)
	{
		// Entries are trimmed here, while split_set and _split_set keep surrounding spaces.
		if (Validator.empty(s)) return null;
		Set<String> set = new HashSet<String>();
		String[] a = s.split(",");
		for (String s1: a) set.add(s1.trim());
		return set;
	}
	
	public static String set2str(Set<String> s)
	{
		if (Validator.empty(s)) return null;
		StringBuilder buf = new StringBuilder();
		for (String s1: s)
		{
			if (buf.length() > 0) buf.append(",");
			buf.append(s1);
		}
		return buf.toString();
	}
	
	public static String join(String[] a)
	{
		return _join(a, ",");
	}
	public static Set<String> split_set(String s)
	{
		return _split_set(s, ",");
	}
	
	public static String _join(String[] a, String d)
	{
		if (Validator.empty(a)) return null;
		StringBuilder buf = new StringBuilder();
		for (String s1: a)
		{
			if (buf.length() > 0) buf.append(d);
			buf.append(s1);
		}
		return buf.toString();
	}
	
	public static String[] _split(String p_text, String p_delimiter)
    {
        // The \Q...\E quoting makes the delimiter literal, so '||' or '.' are not read as regex;
        // as with any split, trailing empty fields are dropped.
        return p_text == null ? null : p_text.split("\\Q" + p_delimiter + "\\E");
    }
	
	public static Set<String> _split_set(String s, String delimiter)
	{
		String[] a = _split(s, delimiter);
		if (Validator.empty(a)) return null;
		Set<String> set = new HashSet<String>();
		for (String s1: a) set.add(s1);
		return set;
	}
	
	private static final ArrayList<String> get_lines(InputStream in_s) throws IOException
	{
		BufferedReader in_r = new BufferedReader(new InputStreamReader(in_s, "UTF-8"));
		String line = null;
		ArrayList<String> in_list = new ArrayList<String>();
		while ((line = in_r.readLine()) != null) 
		{
			line = line.trim();
			// Blank lines and lines starting with '#' are treated as comments in these config
			// files.
			if (line.length() == 0 || line.startsWith("#")) continue;
			in_list.add(line);
		}
		return in_list;
	}
	
	public static void init(ServletConfig p_config)
	{
		try
		{
			Templates.init(p_config);
			LEGAL_ENTITIES = ApplicationConfig.getTreeNode("legal/system/legal_entities.txt", null);
			
			LEGAL_ASSET_TYPES = ApplicationConfig.getTreeNode("legal/system/legal_asset_types.txt", null);
			
			COUNTRIES = get_lines(ApplicationConfig.getConfigAsStream("legal/system/legal_countries.txt"));
			
			// Each fee line may hold several name:value pairs. A value that is not a number
			// throws, which ends loading of the remaining fees.
			for (String line: get_lines(ApplicationConfig.getConfigAsStream("legal/system/process_fees.txt")))
				for (SS ss: name_values(line)) PROCESS_FEES.put(ss.s1, Float.valueOf(ss.s2));
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	public static String getMiscConfig(Company p_company, String p_name)
	{
		if (p_company == null) return null;
		Object o = p_company.GET("MISC_CONFIG");
		if (o == null) return null;
		JSONObject json = (JSONObject) o;
		if (json == null) return null;
		return json.optString(p_name, null);
	}
	
	public static float getProcessFee(String p_course, String p_state) 
	{
		// Lookup order is state, then course, then 'default'. If none is present, unboxing the
		// null result throws NullPointerException, so the fee file needs a default entry.
		Float fee = PROCESS_FEES.get(p_state);
		if (fee == null) fee = PROCESS_FEES.get(p_course);
		return fee != null ? fee : PROCESS_FEES.get("default");
	}
	
	public static boolean isTest(ApplicationContext context, String name)
	{
		// Test mode comes from a test=1 request parameter, an admin login, or the name
		// 'fairdocument'.
		return "1".equals(context.request().getParameter("test")) 
			|| mm.app.util.Permissions.isAdmin(context.getLogin())
			|| "fairdocument".equals(name);
	}
}
