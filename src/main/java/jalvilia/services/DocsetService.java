/*
 * Reads, writes and removes the stored pieces of a docset (configuration, contents, engagement
 * letter template, script, question-answer model and template rows) through the injected DAOs, and
 * parses the text formats these pieces use. Template descriptors arrive either as JSON or as
 * '@'-separated key = value pairs and become Template, EmailTemplate, SMSMessageTemplate or
 * PostalMailTemplate objects. Contents are one text in which '<<<name>>>' marker lines start named
 * parts. parse_contents splits that text into a map, and create_contents joins a map and a config
 * tree back into it. The '__CONFIG__' part is parsed into a TreeNode by tree and tree_no_null, and
 * Export_ZIP reaches the template DAO and upload service through the package accessors.
 */
package jalvilia.services;

import jalvilia.components.Company;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.EmailTemplate;
import jalvilia.components.EmailTemplateDAO;
import jalvilia.components.PostalMailTemplate;
import jalvilia.components.SMSMessageTemplate;
import jalvilia.components.Template;
import jalvilia.components.TemplateDAO;
import jalvilia.controllers.admin.CompanyAdminDocset;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.inject.Inject;

import mm.app.services.UploadService;
import mm.application.ApplicationConfig;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import sd.qa.DataModel;

@Service("jalvilia.docsetService")
public class DocsetService {

	static Logger LOG = LoggerFactory.getLogger(DocsetService.class);


    @Inject
    private DocsetDAO docsetDAO;

    @Inject
    private TemplateDAO templateDAO;

    @Inject
    private EmailTemplateDAO emailTemplateDAO;

    @Inject
    private UploadService uploadService;

    /* package */TemplateDAO _templateDAO() { return templateDAO; }
    /* package */UploadService _uploadService() { return uploadService; }


    /* package */
    static Template parse_template(String T) {
    	// An empty descriptor gives a blank Template rather than null, so callers can always set
    	// fields on the result.
    	if (Validator.empty(T)) return new Template();

    	// JSON Format
        if (T.startsWith("{") && T.endsWith("}")) {
            // Text wrapped in braces is taken as one JSON object and mapped onto Template by
            // Misc.fromGS; the key = value rules below do not apply to it.
            return (Template) Misc.fromGS(T, Template.class);
        } // JSON

        // Otherwise "key = value" pairs separated by '@'
        Template T_ = new Template();
        // Splitting on '@' with any surrounding whitespace turns 'name = Invoice @ type = pdf'
        // into the segments 'name = Invoice' and 'type = pdf'.
        String[] amp_sp = T.split("\\s*@\\s*");
    	for (String sp : amp_sp) {
    		// Only the first '=' divides key from value, so a value may itself contain '='. A
    		// segment with no '=', or with '=' as its first character (an empty key), is skipped.
    		int i_eq = sp.indexOf("=");
    		if (i_eq > 0) {
    			String key = sp.substring(0, i_eq).trim();
    			String value = sp.substring(i_eq+1).trim();

    			// 'name' fills the title, and keys other than these five are dropped; the example
    			// above gives title 'Invoice' and type 'pdf'.
    			if ("name".equals(key)) T_.setTitle(value);
    			if ("description".equals(key)) T_.setDescription(value);
    			if ("type".equals(key)) T_.setType(value);
    			if ("input".equals(key))  T_.setInput_file_name(value);
    			if ("output".equals(key))  T_.setOutput_file_name(value);

    		}
    	}
    	return T_;
    }


    public static
    EmailTemplate parse_email_template(String T) {
    	// Blank input yields an empty EmailTemplate, and braced text is read as JSON, as in
    	// parse_template.
    	if (Validator.empty(T)) return new EmailTemplate();

    	// JSON Format
        if (T.startsWith("{") && T.endsWith("}")) {
            return (EmailTemplate) Misc.fromGS(T, EmailTemplate.class);
        } // JSON

        EmailTemplate T_ = new EmailTemplate();
        // This pattern needs at least one whitespace character before '@'. So 'a=1@b=2' stays one
        // segment with key 'a' and value '1@b=2', while 'a=1 @b=2' splits into two.
        String[] amp_sp = T.split("\\s+@\\s*");
    	for (String sp : amp_sp) {
    		int i_eq = sp.indexOf("=");
    		if (i_eq > 0) {
    			String key = sp.substring(0, i_eq).trim();
    			String value = sp.substring(i_eq+1).trim();

    			// The else chain sends each key to exactly one setter; 'name' and 'title' go to
    			// separate fields here, and every unrecognised key is kept through SET.
    			if ("name".equals(key)) T_.setName(value);
    			else
    			if ("description".equals(key)) T_.setDescription(value);
    			else
    			if ("title".equals(key)) T_.setTitle(value);
    			else
    			if ("type".equals(key)) T_.setType(value);
    			else
    			// All other properties are stored via SET
    			T_.SET(key, value);
    			

    		}
    	}
    	return T_;
    }
    
    
    /* package */
    static SMSMessageTemplate parse_sms_template(String T) {
    	// Same empty and JSON handling as the other parsers.
    	if (Validator.empty(T)) return new SMSMessageTemplate();

    	// JSON Format
        if (T.startsWith("{") && T.endsWith("}")) {
            return (SMSMessageTemplate) Misc.fromGS(T, SMSMessageTemplate.class);
        } // JSON



        SMSMessageTemplate T_ = new SMSMessageTemplate();
        String[] amp_sp = T.split("\\s*@\\s*");
    	for (String sp : amp_sp) {
    		int i_eq = sp.indexOf("=");
    		if (i_eq > 0) {
    			String key = sp.substring(0, i_eq).trim();
    			String value = sp.substring(i_eq+1).trim();

    			// Only 'name' and 'description' have setters here; every other key, 'title' and
    			// 'type' included, is passed to SET.
    			if ("name".equals(key)) T_.setName(value);
    			else
    			if ("description".equals(key)) T_.setDescription(value);
    			else
    			// All other properties are stored via SET
    			T_.SET(key, value);
    			

    		}
    	}
    	return T_;
    }
    
    
    /* package */
    static PostalMailTemplate parse_mail_template(String T) {
    	if (Validator.empty(T)) return new PostalMailTemplate();

    	// JSON Format
        if (T.startsWith("{") && T.endsWith("}")) {
            return (PostalMailTemplate) Misc.fromGS(T, PostalMailTemplate.class);
        } // JSON



        PostalMailTemplate T_ = new PostalMailTemplate();
        String[] amp_sp = T.split("\\s*@\\s*");
    	for (String sp : amp_sp) {
    		int i_eq = sp.indexOf("=");
    		if (i_eq > 0) {
    			String key = sp.substring(0, i_eq).trim();
    			String value = sp.substring(i_eq+1).trim();

    			if ("name".equals(key)) T_.setName(value);
    			else
    			if ("description".equals(key)) T_.setDescription(value);
    			else
    			if ("title".equals(key)) T_.setTitle(value);
    			else
    			if ("type".equals(key)) T_.setType(value);
    			else
    				{

    				// file_name is the one key that both derives a field and is still stored
    				// through SET.
    				if ("file_name".equals(key)) {
    					// The file type is the text after the last dot, lowercased: for
    					// 'Letter.DOCX' lastIndexOf gives 6, so the substring starts at 7 and
    					// yields 'docx'. With no dot, lastIndexOf is -1 and the whole value is
    					// lowercased.
    					T_.setFile_type(value.substring(value.lastIndexOf(".")+1).toLowerCase());
    				}
    				// All other properties are stored via SET
    				T_.SET(key, value);
    			}

    		}
    	}
    	return T_;
    }

    
    /* package */
    InputStream get_qa_template_as_stream(Docset docset) throws Exception {
    	// Streams the qa_template column of the Docset row with this docset's uuid, going through
    	// Services.getBlob rather than the DAO.
    	return mm.app.services.Services.getBlob("SELECT qa_template FROM Docset WHERE uuid=?", docset.getUuid());
    }



    /** Load and parse the config stored for the given docset uuid */

    public TreeNode parseConfig(String config) throws IOException {
		// The given string is looked up as a docset uuid and its config is parsed; an empty or
		// unparsable config yields the shared NULL_NODE instead of null.
		return (tree_no_null(get_config(config), ""));
    }



    /* package */
    String get_config(String uuid) {
    	return docsetDAO.get_configs(uuid);
    }

    /* package */
    void set_config(Docset docset, String config) {
    	String uuid = docset.getUuid();
    	// An empty config is not written, so this setter cannot clear a stored value;
    	// set_contents, set_el_template and set_script follow the same rule.
    	if (!Validator.empty(config)) {
	    	docsetDAO.set_configs(uuid, config);
    	}
    }


    /* package */
    String get_contents(String uuid) {
		return docsetDAO.get_contents(uuid);
    }


    /* package */
    void set_contents(Docset docset, String contents) {
    	String uuid = docset.getUuid();
    	if (!Validator.empty(contents)) {
    		docsetDAO.set_contents(uuid, contents);
    	}
    }



    /* package */
    String get_el_template(Docset docset) {
    	String uuid = docset.getUuid();
    	return docsetDAO.getElTemplate(uuid);
    }


    /* package */
    void set_el_template(Docset docset, String el_template) {
    	String uuid = docset.getUuid();
    	if (!Validator.empty(el_template)) {
    		docsetDAO.set_el_template(uuid, el_template);
    	}
    }



    /* package */
    String get_script(Docset docset) {
    	String uuid = docset.getUuid();
    	return docsetDAO.getScript(uuid);
    }


    /* package */
    void set_script(Docset docset, String script) {
    	String uuid = docset.getUuid();
    	// The script is logged before the emptiness check, so even an empty value that is not
    	// stored shows up in the log.
    	LOG.info("SET SCRIPT = "+script);
    	if (!Validator.empty(script)) {
    		docsetDAO.set_script(uuid, script);
    	}
    }


    /* package */
    String get_model(Docset docset) {
	    		// Returns the text form of the model that Services.getQAModel loads for this
	    		// docset's uuid.
	    		return Services.getQAModel(docset.getUuid()).toString();
    }

    /* package */
    void set_model(Docset docset, String model, Company company) throws IOException {
    	String uuid = docset.getUuid();
    	// The incoming model text is converted to a DataModel for the given company, and the DAO
    	// stores the JSON form of that model, not the text as sent.
    	DataModel DM = CompanyAdminDocset.tree2model(model, company);
    	docsetDAO.set_qa_model(uuid, DM.toJS().toString());
    }

    /** Load the docset's contents into the given parts map and return the parsed content config */

    public TreeNode loadContents(String uuid, Map<String, String> contents) throws IOException {
		// Parts are written into the caller's map; only the '__CONFIG__' part comes back, parsed,
		// as the return value.
		return (parse_contents(get_contents(uuid), contents));
    }



    /**
     * Command-line check of the model conversion. args[0] names a text file that is converted with
     * no company, printed, serialized to JSON and read back with DataModel.fromJS so the two
     * printouts can be compared. The file is then echoed line by line with an '@@@' prefix.
     */
    public static void main(String[] args) throws Exception {

    	{
    	    @SuppressWarnings("unused")
			TreeNode root = null;
    	}

    	{
    		// TEST DataModel
    		DataModel DM = CompanyAdminDocset.tree2model(
    				IOUtils.toString(new FileInputStream(args[0]), "UTF-8"), null);
    		System.out.println(DM);
    		System.out.println(DM.toJS());
        	DataModel DM2 = DataModel.fromJS(DM.toJS());
    		System.out.println(DM2);
    	}

    	{
    		// Echo the input file line by line
    		BufferedReader R = new BufferedReader(new FileReader(args[0]));
    		String L = null;
    		while ( (L = R.readLine()) != null) {
    			System.out.println("@@@"+L);
    		}
    	}


    }

    /*=================================================================================================*/

    static String DEFAULT_QA_TEMPLATE_FNAME = "question_answer_template.html";
    /**
     * Default file names used inside exported archives when no config tree supplies another name
     * through get_fname.
     */
    static String DEFAULT_EL_TEMPLATE_FNAME = "engagement_letter_template.html";
    static String DEFAULT_SCRIPT_FNAME = "docs_script.js";
    static String DEFAULT_CONTENTS_FNAME = "contents.html";
    static String DEFAULT_CONTENT_CONFIG_FNAME = "content_config.txt";
    static String DEFAULT_MODEL_FNAME = "qa_model.txt";
    static String DEFAULT_CONTENTS_DIR_FNAME = "contents";


    /**
     * Marker lines have the form '<<<name>>>' once trimmed; create_contents writes them and
     * parse_contents recognises them.
     */
    static String CONTENT_MARKER_START = "<<<";
    static String CONTENT_MARKER_END = ">>>";


    final static
    String get_fname(TreeNode root, String KEY, String DEFAULT_FNAME) {
	    		// Falls back to the default when there is no tree or the key has no string value,
	    		// so a null root always yields DEFAULT_FNAME.
	    		String FNAME = DEFAULT_FNAME;
	    		if (null == root) return FNAME;
	    		String value = root.getString(KEY);
	    		if (value == null) return DEFAULT_FNAME;
	    		return value;
    }



    /**
     * Split the contents into parts delimited by "<<<name>>>" marker lines.
     * The "__CONFIG__" part is removed from the map and returned parsed as a tree.
     */

    public static
    TreeNode
    parse_contents(String html, Map<String, String> parts) throws IOException {

    	// A null text adds nothing to parts and yields NULL_NODE.
    	if (null==html) return NULL_NODE;
    	String[] lines = html.split("\n");
    	String part_name = null;

    	StringBuilder C = new StringBuilder();
    	for (int i = 0; i < lines.length; i++) {

    		// Lines are trimmed before use, so indentation inside part bodies is lost and each
    		// stored line ends with a single newline.
    		String line = lines[i].trim();
    		if (line.startsWith(CONTENT_MARKER_START) && line.endsWith(CONTENT_MARKER_END)) {

    			// Reaching a new marker closes the previous part; a name seen twice keeps only its
    			// last body because put replaces the earlier one.
    			if (part_name!=null) {
    				// We are leaving....store the last one...
    				parts.put(part_name,C.toString());
    			}

    			// For '<<<intro>>>', lastIndexOf('<') is 2 and indexOf('>') is 8, so the name is
    			// 'intro'. The buffer is then cleared, which also discards any text before the
    			// first marker, since that text has no part name to be stored under.
    			part_name = line.substring(line.lastIndexOf("<")+1,line.indexOf(">")).trim();
    			C.setLength(0);
    		}
    		else {
    			// Ordinary content line -- add it to the current part's buffer
    			C.append(line).append("\n");
    		}
    	}

    	// The final part has no following marker, so it is stored after the loop.
    	if (part_name!=null) {
    		// We are leaving....store the last one...
    		parts.put(part_name,C.toString());
    	}


    	String content_config = parts.get("__CONFIG__");
    	if (null == content_config) {
    		return NULL_NODE;
    	}

    	// __CONFIG__ is taken out so the map holds only content parts, and its text is parsed with
    	// the default config file name passed along as the tree source.
    	parts.remove("__CONFIG__");
    	return tree_no_null(content_config, DEFAULT_CONTENT_CONFIG_FNAME);

    }

	/**
	 * Shared empty tree returned in place of null by parse_contents, tree_no_null and parseConfig;
	 * every such caller gets this same instance.
	 */
	public static
	TreeNode NULL_NODE = new TreeNode();


	/* package */
	static
	TreeNode tree_no_null(String text, String sid) {
    	// Parse errors are logged and swallowed, so this never throws and never returns null:
    	// empty text, a failed parse or a null result all give NULL_NODE.
    	if (Validator.empty(text)) return NULL_NODE;
		TreeNode root_DocletConfig = null  ;
    	try {
    	root_DocletConfig = tree(text, sid);
    	}
    	catch (Exception eX) {LOG.warn("Error parsing tree", eX); }

		return (root_DocletConfig == null) ? NULL_NODE : root_DocletConfig;
	}


    public static
	TreeNode tree(String conf, String freeze) throws IOException {
		// Empty text gives null here, unlike tree_no_null; otherwise the UTF-8 bytes go to
		// ApplicationConfig.getTreeNode with freeze passed through unchanged.
		if (Validator.empty(conf)) return null;
		InputStream in;
		in = new ByteArrayInputStream(conf.getBytes("UTF-8"));
		return (ApplicationConfig.getTreeNode(in, null, freeze));
	}


    final static
    String create_contents(Map<String, String> parts, TreeNode root) {
    	// Null or empty input gives an empty string, so nothing is produced unless there is a tree
    	// and at least one part.
    	if (null==parts || null==root || parts.isEmpty()) return ("");

    	StringBuilder contents = new StringBuilder();
    	// The config is written first, as a '__CONFIG__' part holding root's text followed by a
    	// line of '#' characters. When parse_contents reads the text back, that line becomes part
    	// of the config part's text.
    	contents.append("\n").append(CONTENT_MARKER_START).append("__CONFIG__").append(CONTENT_MARKER_END).append("\n");
		String config = root.toString();
    	contents.append(config);
    	contents.append("############################################################");

    	contents.append("\n");

    	if (parts == null || parts.size() == 0) return contents.toString();

    	// Each map entry becomes a marker line followed by its content, in the map's iteration
    	// order.
    	for (Map.Entry<String,String> entry : parts.entrySet()) {

    		String part_name = entry.getKey();
    		String part_content = entry.getValue();
    		contents.append("\n").append(CONTENT_MARKER_START).append(part_name).append(CONTENT_MARKER_END).append("\n");
    		contents.append(part_content);

    	}
    	System.out.println(contents);
    	return contents.toString();
    }

	public void remove_docset(Docset docset) {
		// Email, postal mail and SMS templates tied to this docset's company and uuid are deleted
		// first, then its Template rows, and the Docset row last.
		emailTemplateDAO.deleteByCidSid(docset.getCid(), docset.getUuid());
		Services.mailTemplateDAO().deleteByCidSid(docset.getCid(), docset.getUuid());
		Services.smsMessageTemplateDAO().deleteByCidSid(docset.getCid(), docset.getUuid());
		
		templateDAO.removeByUusid(docset.getUuid());
		docsetDAO.remove(docset);
	}



}
