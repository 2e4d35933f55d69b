/*
 * Static helpers that turn section data models into comma-separated rule strings and produce PDFs
 * for a QA session. PDF output renders content to a temporary UTF-8 HTML file and writes header
 * and footer HTML to two more temporary files. It then runs wkhtmltopdf on them and can stream the
 * result to the servlet response. Rule helpers walk a SectionDataModel's variables, recursing into
 * subsection models, to build validation-rule text, required-field lists and key=>variable
 * mappings, using the bracketed rules in the configurator string. Small split and join helpers
 * convert between comma strings and sets.
 */
package jalvilia.util;

import jalvilia.cfg.QA;
import jalvilia.components.UserValue;
import jalvilia.services.Services;
import jalvilia.ui.PdfHeaderFooter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import mm.app.ui.CKEditor;
import mm.app.ui.Formats;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Command;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.components.Entity;
import sd.dd.Values;
import sd.dd.Variable;
import sd.qa.SectionDataModel;
import sd.util.Templates;

public class UserValues {
    static Logger LOG = LoggerFactory.getLogger(UserValues.class);

    /**
     * Returns true (keep) unless all of these hold: the asset prefix, the type field, and a value
     * other than asset. Then the entity's type passes when it equals value, or when its parent
     * node in LEGAL_ASSET_TYPES is named value. For example, a type found under a parent named
     * value passes, while a type missing from the tree fails with a warning.
     */
    private static boolean filter(Entity e, String pfx, String field, String value) {
	if (field == null || value == null) return true;
	if (!"asset".equals(pfx)) return true; // only for assets
	if (!field.equals("type")) return true; // only for type
	if ("asset".equals(value)) return true;
	String t = (String)e.get(field);
	if (value.equals(t)) return true;

	TreeNode found = Config.LEGAL_ASSET_TYPES.getChildRecursive(t);
	if (found == null) {
	    LOG.warn(" NOT FOUND TYPE :" + t);
	    return false;
	}
	String p = found.getParent().getName();
	LOG.info(p + "============" + value);
	return value.equals(p);
    }

    /**
     * Checks that the JSON stored in uv has a non-empty value for each child of root that is
     * flagged required with "1" or listed by __get_needed_fields. A null uv, or the first missing
     * field, gives false.
     */
    private static boolean __check_fields(SectionDataModel sdm, UserValue uv, TreeNode root) {
	if (uv == null) return false;

	Set<String> needed = __get_needed_fields(sdm);

	JSONObject jvs = JSONObject.fromObject(uv.getValue());

	for (TreeNode n : root.getChildren()) {
	    boolean required = "1".equals(n.getString("required"));
	    if (!required && needed != null) required = needed.contains(n.getID());
	    if (!required) continue;
	    if (Validator.empty(jvs.optString(n.getID()))) {
		LOG.info(jvs + "=========CAN NOT FIND " + n.getID());
		return false;
	    }
	}
	return true;
    }

    /**
     * Writes the PDF header HTML, and a company_pdf_header block named in the QA configs takes
     * precedence over the company header.
     */
    public static void pdf_header(QA qa, PrintWriter out, ApplicationContext ac) throws IOException {
	String name = "company_pdf_header";
	String head = qa == null ? null : qa.getConfigs().optString(name, null);
	LOG.info(name + "====>" + head);
	if (head != null) {
	    qa.getConfigs().getBlock(qa, head, ac).render(out, ac);
	    return;
	}

	// The project's company id overrides the context's company value when a project exists, and
	// the fixed default id is used only when both are null.
	String cid = ac.getString("company");
	if (qa != null && qa.getProject() != null) {
	    cid = qa.getProject().getCid();
	}

	if (cid == null) {
	    cid = "nimbuslaw";
	}
	PdfHeaderFooter.company_header(out, ac, Services.getCompany(cid), "");
    }

    /**
     * Same selection as pdf_header, using the company_pdf_footer block and passing qa on to the
     * company footer.
     */
    public static void pdf_footer(QA qa, PrintWriter out, ApplicationContext ac) throws IOException {
	String name = "company_pdf_footer";
	String head = qa == null ? null : qa.getConfigs().optString(name, null);
	if (head != null) {
	    qa.getConfigs().getBlock(qa, head, ac).render(out, ac);
	    return;
	}

	String cid = ac.getString("company");
	if (qa != null && qa.getProject() != null) {
	    cid = qa.getProject().getCid();
	}

	if (cid == null) {
	    cid = "nimbuslaw";
	}
	PdfHeaderFooter.company_footer(out, ac, Services.getCompany(cid), qa);
    }

    public static File pdf_file(QA qa, Renderer renderer, String fn, ApplicationContext ac, boolean ck) throws IOException {
	return pdf_file(qa, renderer, fn, ac, ApplicationConfig.HOST, ck);
    }

    /**
     * Renders into a temp file whose name starts with fn, through CKEditor wrapping when ck is
     * true and directly otherwise. The writer is closed before conversion so the HTML is fully on
     * disk when the converter reads it.
     */
    private static File pdf_file(QA qa, Renderer renderer, String fn, ApplicationContext ac,
            String host, boolean ck) throws IOException {
	File file = File.createTempFile(fn, ".html");
	PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

	String ctx = null;
	if (ck) CKEditor.wrap__content(out, ac, renderer, ctx);
	else renderer.render(out, ac);
	out.close();

	return convert_pdf(qa, file, fn, ac, host);
    }

    public static File convert_pdf(QA qa, File file, String fn, ApplicationContext ac, String host) throws IOException {
	String path = file.getAbsolutePath();
	File pdf = new File(path + ".pdf");

	File ft = File.createTempFile("pdf_header", ".html");
	PrintWriter out = new PrintWriter(new FileWriter(ft));
	UserValues.pdf_header(qa, out, ac);
	out.close();

	File ff = File.createTempFile("pdf_footer", ".html");
	out = new PrintWriter(new FileWriter(ff));
	UserValues.pdf_footer(qa, out, ac);
	out.close();

	String h = host + "/pdf_header";
	String f = host + "/pdf_footer";
	String fh = "file://" + ft.getAbsolutePath();
	String ff2 = "file://" + ff.getAbsolutePath();

	// 30mm top and 25mm bottom margins leave room for the header and footer, which are placed 5mm
	// and 3mm from the body.
	String param = " -T 30mm -B 25mm --encoding utf-8  --header-spacing 5 --footer-spacing 3"
	        + " --header-html " + fh + "  --footer-html " + ff2;

	String cmd = "/usr/local/bin/wkhtmltopdf " + param + "  " + path + "  " + pdf.getAbsolutePath();
	Command.run(cmd);
	LOG.info(cmd);

	// Success is judged by a non-empty output file, not by the command's result; a missing or
	// zero-length PDF raises IOException naming the command and path.
	if (pdf.exists() && pdf.length() != 0)
	    return pdf;
	throw new IOException("Failed cmd " + cmd + " " + pdf.getAbsolutePath());
    }

    /**
     * Builds the PDF and sends it as a download, encoding name with Templates.encode_file_name for
     * the filename* parameter and setting the length from the file size.
     */
    public static void pdf(QA qa, Renderer r, String fn, String name, ApplicationContext ac, String host, boolean ck)
            throws IOException {
	File pdf = pdf_file(qa, r, fn, ac, host, ck);

	HttpServletResponse response = ac.response();
	response.setContentType("application/pdf");
	response.setHeader("Content-disposition", "attachment; filename*=" + Templates.encode_file_name(name));
	response.setContentLength((int)pdf.length());

	Misc.pump(new byte[2048], new FileInputStream(pdf), ac.response().getOutputStream(), true);
    }

    /**
     * extra is a comma list of variable ids treated as required in addition to each variable's own
     * flag; a null or empty extra adds none.
     */
    public static String __get_valid_rules(SectionDataModel model, String extra) {
	Set<String> vs = str2set(extra);
	return __get_valid_rules(new StringBuilder(), model, vs).toString();
    }

    /**
     * Each leaf variable that is required or has its own JS adds an entry of the form
     * id:{js,required:true}. For example, id age with js min:18 and required gives
     * age:{min:18,required:true}. A variable with a subsection model recurses into that model
     * instead, sharing sb so commas separate entries across levels. The model's own getValid_js
     * text is appended once per variable, before that branch.
     */
    private static StringBuilder __get_valid_rules(StringBuilder sb, SectionDataModel sdm, Set<String> vs) {
	for (Variable v : sdm.getVariables()) {
	    SectionDataModel csdm = sdm.getSubsectionModel(v);
	    String jsc = sdm.getValid_js();
	    if (!Validator.empty(jsc)) {
		if (sb.length() > 0) sb.append(",");
		sb.append(jsc);
	    }

	    if (csdm != null) {
		__get_valid_rules(sb, csdm, vs);
		continue;
	    }

	    boolean required = v.isRequired();
	    if (!required && vs != null) required = vs.contains(v.getId());

	    String js = v.getValidJS();
	    if (!(required || !Validator.empty(js))) continue;
	    if (sb.length() > 0) sb.append(",");

	    sb.append(v.getId()).append(":{");
	    if (!Validator.empty(js)) {
		sb.append(js);
		if (required) sb.append(",");
	    }
	    if (required) sb.append("required:true");
	    sb.append("}");
	}
	return sb;
    }

    /**
     * Applies only to configurators starting with select_. It takes the text between the first [
     * and the next ], maps each variable id back to its rule key, and returns the keys whose
     * variables are required. Other configurators give null, meaning no extra requirements.
     */
    private static Set<String> __get_needed_fields(SectionDataModel sdm) {
	if (sdm == null) return null;
	String conf = sdm.getConfigurator();
	if (conf != null && conf.indexOf("select_") == 0) {
	    int start = conf.indexOf("[");
	    String rules = conf.substring(start + 1, conf.indexOf("]", start));
	    Map<String, String> mapping = __get_mapping(rules);

	    Set<String> used = new HashSet<>();
	    for (Variable v : sdm.getVariables()) {
		String n = mapping.get(v.getId());
		if (n == null) continue;
		if (v.isRequired()) used.add(n);
	    }
	    return used;
	}

	return null;
    }

    /**
     * Collects the trimmed left-hand keys of a comma list of key=>target pairs, keeping a pair
     * without => whole; for example "a=>x, b" gives {a, b}.
     */
    public static Set<String> __get_used_fields(String rules) {
	if (Validator.empty(rules)) return null;
	Set<String> used = new HashSet<>();
	if (Validator.empty(rules)) return null;
	String[] ps = rules.split(",");
	for (String pair : ps) {
	    int i = pair.indexOf("=>");
	    String k = i < 0 ? pair : pair.substring(0, i);
	    k = k.trim();
	    used.add(k);
	}
	return used;
    }

    /**
     * Rules are the text between the first [ and first ] of the configurator, taken only when [ is
     * past position 0. A rule starting *=>p_* sets the prefix p_, which is stripped from each
     * required leaf id before joining.
     */
    public static String get_step_required(SectionDataModel sdm) {
	String conf = sdm.getConfigurator();
	String rules = "";
	if (conf != null) {
	    int s = conf.indexOf("[");
	    int e = conf.indexOf("]");
	    if (s > 0 && e > s) rules = conf.substring(s + 1, e);
	}
	String pfx = "";
	String value = rules;
	if (value.startsWith("*=>")) pfx = value.substring(3, value.indexOf("*", 3));

	return set2str(_req(new HashSet<String>(), pfx, sdm));
    }

    /**
     * Recurses through subsection models. An id that doesn't start with pfx is added unchanged,
     * and with an empty prefix every required id is added as is.
     */
    private static Set<String> _req(Set<String> res, String pfx, SectionDataModel sdm) {
	for (Variable v : sdm.getVariables()) {
	    SectionDataModel csdm = sdm.getSubsectionModel(v);
	    if (csdm != null) {
		_req(res, pfx, csdm);
		continue;
	    }
	    if (!v.isRequired()) continue;

	    String vn = v.getId();
	    if (vn.startsWith(pfx)) vn = vn.substring(pfx.length());
	    res.add(vn);
	}
	return res;
    }

    /**
     * Splits on commas and trims each part; null or empty input gives null rather than an empty
     * set.
     */
    public static Set<String> str2set(String rules) {
	if (Validator.empty(rules)) return null;
	Set<String> used = new HashSet<>();
	String[] ps = rules.split(",");
	for (String pair : ps) {
	    used.add(pair.trim());
	}
	return used;
    }

    /**
     * Joins with commas in the set's iteration order, which for a HashSet is unspecified; a null
     * or empty set gives null.
     */
    public static String set2str(Set<String> used) {
	if (Validator.empty(used)) return null;
	StringBuilder req = new StringBuilder();
	for (String n : used) {
	    if (req.length() > 0) req.append(",");
	    req.append(n);
	}
	return req.toString();
    }

    public static String join(String[] rules) {
	return _join(rules, ",");
    }

    public static Set<String> split_set(String rules) {
	return _split_set(rules, ",");
    }

    public static String _join(String[] ss, String separator) {
	if (Validator.empty(ss)) return null;
	StringBuilder ds = new StringBuilder();
	for (String s : ss) {
	    if (ds.length() > 0) ds.append(separator);
	    ds.append(s);
	}
	return ds.toString();
    }

    /**
     * The separator is quoted with \Q...\E so characters such as . or | split literally;
     * String.split drops trailing empty parts.
     */
    public static String[] _split(String s, String separator) {
	if (s == null) return null;
	String[] z = s.split("\\Q" + separator + "\\E");
	return z;
    }

    /**
     * Unlike str2set, parts are not trimmed; null input gives null.
     */
    public static Set<String> _split_set(String s, String separator) {
	String[] ss = _split(s, separator);
	if (Validator.empty(ss)) return null;
	Set<String> res = new HashSet<>();
	for (String z : ss)
	    res.add(z);
	return res;
    }

    /**
     * Inverts key=>target pairs into a target-to-key map, trimming both sides, while a bare key
     * maps to itself; for example "a=>x,b" gives {x:a, b:b}.
     */
    private static Map<String, String> __get_mapping(String rules) {
	String[] ps = rules.split(",");
	Map<String, String> mapping = new HashMap<>();
	for (String pair : ps) {
	    int i = pair.indexOf("=>");
	    String k = i < 0 ? pair : pair.substring(0, i);
	    k = k.trim();
	    mapping.put(i < 0 ? k : pair.substring(i + 2).trim(), k);
	}
	return mapping;
    }

    private static String[] person_fields = {
	    "last_name", "first_name", "middle_name", "alt_names", "dob", "sex", "relationship",
	    "home_phone", "work_phone", "work_email", "personal_email",
	    "address_street", "address_city", "address_county", "address_state", "address_zip_code"
    };

    /**
     * Builds the field mapping for a select_user variable. Each person field maps to itself with
     * mapping_prefix prepended, and extra_mapping entries follow. An extra entry is kept as
     * written when => appears after its first character, and otherwise gets the same prefixed
     * form; prefix s_ with extra pet adds pet=>s_pet. Any other configurator gives the marker
     * ??conf??.
     */
    public static String get_mapping_as_string(Variable v) {
	String rules_io = v.getOption("extra_mapping");
	String rules_prefix = v.getOption("mapping_prefix");
	if (rules_prefix == null) rules_prefix = "";
	if (!v.getConfigurator().startsWith("select_user")) return "??conf??";

	StringBuilder sb = new StringBuilder();
	for (int i = 0; i < person_fields.length; i++) {
	    if (i > 0) sb.append(",");
	    sb.append(person_fields[i]).append("=>").append(rules_prefix).append(person_fields[i]);
	}
	if (!Validator.empty(rules_io)) {
	    String[] fd = rules_io.split(",");
	    for (int i = 0; i < fd.length; i++) {
		String one = fd[i].trim();
		sb.append(",");
		boolean f = one.indexOf("=>") > 0;
		if (f) sb.append(one);
		else sb.append(one).append("=>").append(rules_prefix).append(one);
	    }
	}
	return sb.toString();
    }

    /**
     * Reads the bracketed rules in the same way as get_step_required.
     */
    public static String get_step_mapping(SectionDataModel sdm) {
	String conf = sdm.getConfigurator();
	String rules = "";
	if (conf != null) {
	    int s = conf.indexOf("[");
	    int e = conf.indexOf("]");
	    if (s > 0 && e > s) rules = conf.substring(s + 1, e);
	}
	return _mapping(rules, sdm);
    }

    /**
     * Explicit rules are returned as written. Empty rules, or rules starting with *, are replaced
     * by generated name=>id pairs for every leaf variable.
     */
    private static String _mapping(String rules, SectionDataModel sdm) {
	if (rules.equals("") || rules.startsWith("*")) {
	    String pfx = "";
	    if (rules.startsWith("*=>")) pfx = rules.substring(3, rules.indexOf("*", 3));

	    StringBuilder params = new StringBuilder();
	    _calls(params, pfx, sdm);
	    String p = params.toString();
	    rules = p;
	}

	return rules;
    }

    /**
     * Appends vn=>id for each leaf variable, recursing through subsections, where vn is the id
     * with pfx stripped; pfx p_ and id p_name give name=>p_name.
     */
    private static void _calls(StringBuilder params, String pfx, SectionDataModel sdm) {
	for (Variable v : sdm.getVariables()) {
	    SectionDataModel csdm = sdm.getSubsectionModel(v);
	    if (csdm != null) {
		_calls(params, pfx, csdm);
		continue;
	    }

	    if (params.length() > 0) params.append(",");
	    String vn = v.getId();
	    if (vn.startsWith(pfx)) vn = vn.substring(pfx.length());
	    params.append(vn).append("=>").append(v.getId());
	}
    }

    /**
     * Produces the client name, then " / " and the spouse name when present, then the project's
     * last update timestamp; a null qa gives an empty string.
     */
    public static String project_details(QA qa) {
	if (qa == null) return "";
	StringBuilder sb = new StringBuilder();
	Values vs = qa.getValues();
	Entity client = (Entity)vs.get("client");
	Entity spouse = (Entity)vs.get("spouse");
	if (client != null) sb.append(client.name());
	if (spouse != null) sb.append(" / ").append(spouse.name());
	sb.append(" ");
	sb.append(Formats.format_timestamp(qa.getProject().getLastUpdateDate()));
	return sb.toString();
    }
}
