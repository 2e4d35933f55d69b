/*
 * Defines one form field: its labels and help texts, control settings (configurator, required,
 * type, validation), display condition, setup string and a free-form options object. An instance
 * is built from a tree node, from JSON (fromJS), field by field, or copied from another Variable.
 * toJS and toString turn it back into JSON or a one-line text form. cfg_model makes a configured
 * copy of a model field without changing the model's own fields, and getValue picks the field's
 * value from submitted Values or its defaults.
 */
package sd.dd;

import java.util.Set;

import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.qa.SectionDataModel;

/**
 * Variable/Data Non-changable Part
 * Treat choices seems changable, but it seems need sql, so use
 * configurator=choice, and options={"choices":"a;b;c"} instead here
 */
public class Variable {
  static final long serialVersionUID = 0;
  static Logger LOG = LoggerFactory.getLogger(Variable.class);

  private String id;
  private String name;
  private String description;
  private String instruction;
  private String note;
  private String video;
  private String ppt;
  private String side_help;
  private String inline_help;
  private String extra_help;

  // control params here, should not be changed in data-entering phase
  private String configurator="text";
  /**
   * Only the explicit flag; isRequired also reports true when valid contains "required:true".
   */
  private boolean required;
  private Value.Type type = Value.Type.STRING;
  private String valid; // HashMap.toString
  private String valid_js;

  private String condition;
  /**
   * Read from and written to the key "setup", not "setup_config".
   */
  private String setup_config; // <condition>:<config>;

// change for type or image
  private JSONObject options;
  private String scripts;

  /** constructor with TreeNode, so children not available */
  public Variable(TreeNode node) {
    // The chained constructor cleans the id and fills in the type and configurator defaults before
    // the remaining attributes are read below.
    this(node.getID(), node.getName(), node.getString("description")
        , node.getType(), Value.bool(node.getString("required")), node.getString("configurator"));
    this.valid = node.getString("valid");
    this.valid_js = node.getString("valid_js");

    this.scripts = node.getString("scripts");
    this.instruction = node.getString("instruction");
    this.note = node.getString("note");
    this.video = node.getString("video");
    this.ppt = node.getString("ppt");
    this.side_help = node.getString("side_help");
    this.inline_help = node.getString("inline_help");
    this.extra_help = node.getString("extra_help");

    this.condition = node.getString("condition");
    if(this.condition!=null) this.condition = this.condition.trim();
    this.setup_config = node.getString("setup");

    String o = node.getString("options");
    // If parsing fails, the error is logged and options stays null, but the attribute loop below
    // can still create a fresh object.
    if(!Validator.empty(o)) {
      try{
        this.options = JSONObject.fromObject(o);
      } catch(Exception ex) {LOG.error("js :" + o, ex); }
    }

    Set<String> attrs = node.keySet();

    // attributes starting with "_" or written in upper case go into options
    for(String name:attrs) {
        // Keeps names starting with "_" or equal to their upper-case form; for example "_min" and
        // "MAX" are kept and "max" is skipped; a name without letters, such as "1", also counts as
        // upper case.
        if(!name.startsWith("_") && !name.equals(name.toUpperCase())) continue;

        if(this.options==null) this.options = new JSONObject();
        String value = node.getString(name).trim();

        // A value wrapped in braces is stored as a nested JSON object, anything else as a trimmed
        // string; this parse has no catch, so a bad braced value escapes the constructor.
        if(value.startsWith("{") && value.endsWith("}")) this.options.put(name, JSONObject.fromObject(value));
        else this.options.put(name, value);
    }
  }

  /**
   * Name and description are taken only when non-empty, the type always, and every other field is
   * left as it is.
   */
  public void merge(Variable var) {
    if(!Validator.empty(var.name)) this.name = var.name;
    if(!Validator.empty(var.description)) this.description = var.description;
    this.type = var.type;
  }

  /**
   * Copies all keys of o into options, so keys present in both take the value from o.
   */
  public void merge_options(JSONObject o) {
    if(o!=null) {
      if(this.options==null) this.options = new JSONObject();
      this.options.putAll(o);
    }
  }

  /**
   * Null type and configurator lead to the STRING type and the default configurator for it.
   */
  public Variable(String id, String name, String description) {this(id, name, description, null, false, null);}

  public Variable(String id, String name, String description, String type, boolean required, String configurator) {
    // The check is indexOf > 0, so "a b" becomes "a_b" but an id whose first space is at position
    // 0 keeps all of its spaces; tabs follow the same rule.
    if(id.indexOf(' ') > 0)  id = id.replace(' ', '_');
    if(id.indexOf('\t') > 0) id = id.replace('\t', '_');
    this.id = id;
    this.name = name;
    this.type = Value.getType(type, Value.Type.STRING);
    this.description = description;
    this.required = required;
    this.configurator = configurator;
    // The default depends on the type, which is why the type is set before this line.
    if(Validator.empty(this.configurator)) this.configurator = getDefaultConfigurator();
  }

  public String getDefaultConfigurator() {
    if(this.type==null) return "text";
    return Value.getDefaultConfigurator(this.type);
  }

  public Value.Type getType(){return this.type;}
  public String getId(){return this.id;}

  /**
   * Returns the part after the last "$": "sec$q1" gives "q1", "a$b$c" gives "c", and an id without
   * "$" is returned whole.
   */
  public String get_field_id() {
    int p = this.id.lastIndexOf("$");
    if(p<0) return this.id;
    else return this.id.substring(p+1);
  }

  public String getScripts(){return this.scripts;}
  public String getOption(String name) {
    if(this.options==null) return null;
    // A missing key gives null, while a non-string value comes back as its string form.
    return this.options.optString(name, null);
  }

  public void setOption(String name, String value) {
    if(this.options==null) this.options = new JSONObject();
    this.options.put(name, value);
  }

  public String getValidJS() {return this.valid;}

  // ToUI
  public String getName(){return this.name;}
  public String getCondition(){return this.condition;}
  public String getDescription(){return this.description;}

  public String getInstruction(){return this.instruction;}
  public String getNote(){return this.note;}
  public String getVideo(){return this.video;}
  public String getPpt(){return this.ppt;}
  public String getSide_help(){return this.side_help;}
  public String getInline_help(){return this.inline_help;}
  public String getExtra_help(){return this.extra_help;}
  public String getSetupConfig(){return this.setup_config;}
  public String getConfigurator(){return this.configurator;}
  public String getValid_js(){return this.valid_js;}

  /*****************************************************************************/
  public void _set_side_help(String v) {this.side_help = v;}
  public void _set_inline_help(String v) {this.inline_help = v;}

// re-define valid
  public void _set_valid_js(String valid) {this.valid = valid;}

  public void _set_id(String id) {this.id = id;}
  public void _set_configurator(String c) {this.configurator = c;}
  public void _set_required(boolean b) {this.required = b;}
  public void _set_scripts(String s) {this.scripts = s;}

  /**
   * The first call adopts the caller's object itself, so later puts through this Variable also
   * change it; later calls merge keys in.
   */
  public void _set_options(JSONObject o) {
    if(o==null) return;
    if(this.options==null) this.options = o;
    else this.options.putAll(o);
  }
  public void _clear_options() {this.options = new JSONObject();}
  public JSONObject _get_options() {return this.options;}
  /**
   * Null when there are no options, or when the field is missing or is not a JSON object.
   */
  public JSONObject _get_option_js(String field) {return this.options==null?null:this.options.optJSONObject(field);}

	public boolean isRequired(){return required||isRequiredJS();}
  /**
   * A plain substring test: valid "{required:true,min:1}" matches, while "required: true" with a
   * space does not.
   */
  public boolean isRequiredJS() {return (this.valid!=null && this.valid.indexOf("required:true")>=0);}

	/*****************************************************************************/
/**
 * QA Part 
 */
  public void setType(String type){this.type = Value.getType(type, Value.Type.STRING);}
  public void setName(String name){this.name = name;}
  public void setCondition(String condition){this.condition = condition;}
  public void setDescription(String description){this.description = description;}

	/**
	 * json-lib drops a key when put is given null, so unset fields leave no key in the result.
	 */
	public JSONObject toJS() {
	  JSONObject o = new JSONObject();
		o.put("id", this.id);
		o.put("name", this.name);
		o.put("description", this.description);

	  // Only the explicit flag is written, as 1, the value the JSON constructor tests for.
	  if(this.required) o.put("required", 1);
	  if(!Validator.empty(this.configurator)) o.put("configurator", this.configurator);

	  // STRING is left out because reading it back with no type falls back to STRING.
	  if(this.type!=Value.Type.STRING) o.put("type", this.type.toString());
	  if(!Validator.empty(this.configurator) && !getDefaultConfigurator().equals(this.configurator)) {
	    o.put("configurator", this.configurator);
	  }

		o.put("valid", this.valid);
		o.put("valid_js", this.valid_js);
		o.put("scripts", this.scripts);
		o.put("options", this.options);
		o.put("condition", this.condition);
		o.put("setup", this.setup_config);

		o.put("instruction", this.instruction);
		o.put("note", this.note); 
		o.put("video", this.video);
		o.put("ppt", this.ppt);
		o.put("side_help", this.side_help);
		o.put("inline_help", this.inline_help);
		o.put("extra_help", this.extra_help);

		if(this.options!=null) o.put("options", this.options);
	  return o;
	}

	public String toString() {
	  StringBuilder sb = new StringBuilder();
	  toString(sb, "", 0);
	  return sb.toString();
	}

	public void toString(StringBuilder out, String prefix, int level) {
	  for(int i=0; i<level; i++) out.append(">");
		out.append(prefix).append(this.id)
		  .append(":").append(this.name);
		if(!Validator.empty(this.description)) out.append(" @description=").append(this.description);
		if(!Validator.empty(this.instruction)) out.append(" @instruction=").append(this.instruction);
		if(!Validator.empty(this.note)) out.append(" @note=").append(this.note); 
		if(!Validator.empty(this.video)) out.append(" @video=").append(this.video);
		if(!Validator.empty(this.ppt)) out.append(" @ppt=").append(this.ppt);
		if(!Validator.empty(this.side_help)) out.append(" @side_help=").append(this.side_help);
		if(!Validator.empty(this.inline_help)) out.append(" @inline_help=").append(this.inline_help);
		if(!Validator.empty(this.extra_help)) out.append(" @extra_help=").append(this.extra_help);

	  if(this.required) out.append(" @required=1");

	  if(this.type!=Value.Type.STRING) out.append(" @type=").append(this.type.toString());

		if(!Validator.empty(this.valid)) out.append(" @valid=").append(this.valid);
		if(!Validator.empty(this.scripts)) out.append(" @scripts=").append(this.scripts);
		if(this.options!=null) out.append(" @options=").append(this.options);
		if(this.condition!=null) out.append(" @condition=").append(this.condition);
		if(this.setup_config!=null) out.append(" @setup=").append(this.setup_config);

	  // The configurator is shown only when it differs from the default for the current type.
	  if(!Validator.empty(this.configurator) && !getDefaultConfigurator().equals(this.configurator)) out.append(" @configurator=").append(this.configurator);
	}

  public static Variable fromJS(JSONObject o) {return new Variable(o);}
	protected Variable(JSONObject o) {
	  // getString throws if "id" or "name" is missing, and the one-argument optString turns a
	  // missing description into "" rather than null.
	  this(
	    o.getString("id"),
	    o.getString("name"),
	    o.optString("description")
	    , o.optString("type", null)
	    , (1==o.optInt("required",0))
	    , o.optString("configurator", null)
	  );

		this.valid = o.optString("valid", null);
		this.scripts = o.optString("scripts", null);
		this.options = o.optJSONObject("options");
		this.condition = o.optString("condition", null);
		this.setup_config = o.optString("setup", null);

		this.instruction = o.optString("instruction", null);
		this.note = o.optString("note", null);
		this.video = o.optString("video", null);
		this.ppt = o.optString("ppt", null);
		this.side_help = o.optString("side_help", null);
		this.inline_help = o.optString("inline_help", null);
		this.extra_help = o.optString("extra_help", null);
	}

	/** called when merge submitted data with variables. Diff Values for diff purpose, such as DataTableUI ,version */
	public Object getValue(Values V) {
	  // The submitted value for this id wins; after it comes the literal "default" option, then
	  // the value of the variable named by "default_var".
	  Object v = V==null?null:V.get(getId());
	  if(v!=null) return v;

	  String s = getOption("default");
	  if(s!=null) return s;

	  s = getOption("default_var");
	  // The other variable's value is returned as is, without applying that variable's own
	  // defaults; with no Values at all this gives null.
	  if(s!=null) return V==null?null:V.get(s);

	  return null;
	}

  /** Renew Model when user use cfg to have a new variable */
  public static Variable cfg_model(Variable model, JSONObject js) {
    // A null argument, or js holding only "id", returns the model itself rather than a copy.
    if(model==null || js==null) return model;
    if(!is_updated(js)) return model;

    Variable updated = null;
    // Builds the copy with the model's subclass, so a SectionDataModel stays a SectionDataModel.
    if(model instanceof SectionDataModel) {
      updated = new SectionDataModel(model.id, model.name);
    } else {
      updated = new Variable(model.id, model.name, model.description);
    }
    // copy_to shares the options object, so unless js supplies its own options, option changes on
    // the copy also reach the model.
    model.copy_to(updated);
    updated.cfg(js);

    String v = js.optString("required", null); // 1 or 0
    // Runs after cfg and wins over it: the string form "1" sets required, and any other value that
    // is present clears it.
    if(v!=null) updated.required = "1".equals(v);

    return updated;
  }

  public Variable(Variable in) {
    // Field initializers run first; copy_to then overwrites every field, options included by
    // reference.
    in.copy_to(this);
  }

  public static boolean is_updated(JSONObject js) {
    Set keys = js.keySet();

    // False only for exactly one key, "id"; an empty object counts as updated.
    if(keys.size()==1 && keys.contains("id")) return false;
    return true;
  }

  /**
   * A shallow copy: the options object is shared, not duplicated.
   */
  protected void copy_to(Variable out) {
    out.id = this.id;
    out.name = this.name;
    out.description = this.description;
    out.instruction = this.instruction;
    out.note = this.note; 
    out.video = this.video;
    out.ppt = this.ppt;
    out.side_help = this.side_help;
    out.inline_help = this.inline_help;
    out.extra_help = this.extra_help;
    out.configurator = this.configurator;
    out.required = this.required;
    out.type = this.type;

    out.valid = this.valid;
    out.valid_js = this.valid_js;

    out.condition = this.condition;
    out.setup_config = this.setup_config;
    out.options = this.options;
    out.scripts = this.scripts;
	}

  /** copy cfg to current var */
  public void cfg(JSONObject js) {
    if(js==null) return;

    // Each optString falls back to the current value, so missing keys leave fields unchanged; id,
    // type, configurator and valid_js are never touched here.
    name = js.optString("name", name);

    description = js.optString("description", description);
    instruction = js.optString("instruction", instruction);
    note = js.optString("note", note);
    // A set flag is cleared only by an explicit 0 and an unset flag is set only by an explicit 1;
    // a missing key keeps the current state.
    if(required) {if(0==js.optInt("required", 1)) required = false;}
    else {if(1==js.optInt("required", 0)) required = true;}
    video = js.optString("video", video);
    ppt = js.optString("ppt", ppt);
    side_help = js.optString("side_help", side_help);
    inline_help = js.optString("inline_help", inline_help);
    extra_help = js.optString("extra_help", extra_help);

    valid = js.optString("valid", valid);
    scripts = js.optString("scripts", scripts);  

    // have replaced! not merged!
    JSONObject options = js.optJSONObject("options");
    if(options!=null) this.options = options;
    condition = js.optString("condition", condition);
    setup_config = js.optString("setup", setup_config);
  }
}
