/*
 * Describes a data model made of an ordered list of sections, each holding variables, plus a map
 * of options. getModel and fromJS build one from a tree node or from JSON, splicing in sections
 * named by the include field. cfg_model derives a per-request copy by applying JSON overrides and
 * dropping sections whose _condition script is false. next and prev walk the sections for
 * navigation, skipping ids that start with two underscores and sections isActive rejects;
 * conditions are JavaScript evaluated against Values in a fresh script engine. Sections pulled in
 * through include are recorded in origs and left out of toJS and toString output.
 */
package sd.qa;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.create.DocumentCreator;
import sd.dd.Values;
import sd.dd.Variable;

public class DataModel {
   static Logger LOG = LoggerFactory.getLogger(DataModel.class);
   /**
    * Set only by getModel and handed on to each section built from the tree node's children;
    * copies made by model do not carry it.
    */
   private DataModelProvider dm_provider = null;
   /**
    * Order matters: next, prev, get_last_section and getSection(int) all work by position in this
    * list.
    */
   ArrayList<SectionDataModel> sections=new ArrayList<SectionDataModel>();
   /**
    * Raw include spec: ids separated by ||, where $ marks the place of this model's own sections.
    */
   private String include;
   private String setup;

   public ArrayList<SectionDataModel> getSections() {
    return sections;
  }

private String id;
   private String name;
   private String description = "";
   private String modal_content = null;
   private String condition; // condition to activate this DataModel
   private boolean is_linear = false;
   /**
    * Maps each section brought in by include to the include id it came from; toJS and toString
    * skip these so that only own sections are written.
    */
   private Map<SectionDataModel, String> origs=new HashMap();

   /**
    * Filled from the options JSON and from underscore-prefixed tree keys; copy_content_from
    * assigns this map by reference rather than copying it.
    */
   Map<String, Object> options=new HashMap(); //@option keys

   /**
    Create customized DataModel based on model and configuration -- copy the model if updated.
    Also, drops sections whose conditions are not met.
   */
   public static DataModel cfg_model(DataModel m, JSONObject json, Values values){
     // A _load_model option replaces the whole model: the named function is called, with the
     // trimmed text between the first parentheses as its single String argument when present, and
     // the result takes this model's id and name. On failure the original is returned. In both
     // cases the JSON and section conditions are not applied.
     String _load_model=(String)m.get_option("_load_model");
     if(!Validator.empty(_load_model)){
       LOG.info("Load model "+_load_model);
       try{
         DataModel model=null;
         int ind=_load_model.indexOf("(");
         if(ind<0)
           model=(DataModel)Misc.call(_load_model, null, null);
         else{
           String v=_load_model.substring(ind+1, _load_model.indexOf(")")).trim();
           model=(DataModel)Misc.call(_load_model, new Class[] {String.class}, new Object[] {v});
         }
         model.id=m.id;
         model.name=m.name;
         return model;
       }catch(Exception ex){
         LOG.error("Can not load model "+_load_model, ex);
       }
       return m;
     }
     // Without JSON the model is returned untouched.
     if(json==null || m==null) return m;

     DataModel model=m;
 
     String nname=json.optString("name", null);
     String desc=json.optString("description", null);
     String modal=json.optString("modal_content", null);
 
     // The model is copied before any field changes so the caller's instance stays as it was. Once
     // any field differs, description and modal are applied whenever present in the JSON, even if
     // empty, while a name is applied only when non-empty.
     if(is_updated(m, nname,  desc, modal)){
       model=model(model);
       if(!Validator.empty(nname)) model.name=nname;
       if(desc!=null) model.description=desc;
       if(modal!=null) model.modal_content=modal;
     }
 
     JSONArray ja_sections = json.optJSONArray("components");
 
     // A non-empty components array lists the sections to keep, in order; without it the model's
     // own section ids are used so that conditions can still prune.
     boolean has_conditions=!Validator.empty(ja_sections);
     if(!has_conditions) ja_sections=sections2JA(m.sections);
 
     // check for conditions even if basic options are NOT updated ...
     if(has_conditions || has_conditions(m)){
       // Copy only once: if the basic fields already forced a copy, that copy is reused.
       if(model==m) model=model(model);
       model.sections = new ArrayList<SectionDataModel>();
       int n_sects=ja_sections.size();
       for (int i = 0; i < n_sects; i++) {
         JSONObject sjson=ja_sections.getJSONObject(i);
 
          // An entry whose use is the string 0 drops that section.
          if("0".equals(sjson.optString("use"))) continue;
 
          // Sections are looked up in the original m, not in the copy whose list was just reset.
          SectionDataModel section = m.getSection(sjson.getString("id"));
 
          if(section==null){
            LOG.error("Can not find section "+sjson+" || sections="+m.sections+" "+m.options);
            // The stack trace goes to standard error and the entry is skipped instead of failing
            // the whole model.
            Thread.currentThread().dumpStack();
            continue;
          }
 
          boolean is_active=true;

          String cond=section.getOption("_condition");
          // With no Values the condition is not evaluated and the section stays.
          if(cond!=null && values!=null){
            is_active=eval_condition(cond, values, null);
            LOG.info(cond+" ===============================> "+is_active);
          }
          // Each kept section is itself customised from its own JSON entry.
          if(is_active)
            model.sections.add(SectionDataModel.cfg_model(section, sjson, values));
       }
     }
 
     return model;
  }

  /**
   * True when any of name, description or modal is non-empty and differs from the model; null or
   * empty inputs never count as a change.
   */
  private static boolean is_updated(DataModel m,String nname,String desc, String modal){
    if(!Validator.empty(nname) && !nname.equals(m.name)) return true;
    if(!Validator.empty(desc) && !desc.equals(m.description)) return true;
    if(!Validator.empty(modal) && !modal.equals(m.modal_content)) return true;
    return false;
  }

  /**
   * Any section carrying a _condition option forces section filtering even without a components
   * array.
   */
  private static boolean has_conditions(DataModel m){
    for(SectionDataModel sec : m.sections){
      if(sec.getOption("_condition")!=null) return true;
    }

    return false;
  }

   /**
    * Copies the scalar fields and replaces each section with the result of
    * SectionDataModel.model(sec, null); options stay shared with the source, and origs and
    * dm_provider are not carried over.
    */
   public static DataModel model(DataModel m){
      DataModel r=new DataModel();
      r.copy_content_from(m);
      r.sections=new ArrayList<SectionDataModel>();
      for(SectionDataModel sec : m.sections){
        r.sections.add(SectionDataModel.model(sec, null));
      }

      return r;
   }

   /**
    option: name=value, name=[[label,value]], name=function_name(arg) ...
   */
   public Object get_option(String name){
      return options.get(name);
   }

   /**
    option: name=value, name=[[label,value]], name=function_name(arg) ...
   */
   public void __set_option(String name, Object value){
     options.put(name, value);
   }

   public DataModel() {
   }

   public void addSection(SectionDataModel sect) {
      sections.add(sect);
   }

   public void addSection(int index, SectionDataModel sect) {
    sections.add(index, sect);
 }

   public String getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getDescription() {
      return description;
   }

   public String getModal_content() {
      return modal_content;
   }

   /**
    * Rejects an empty name before assigning anything, so a failed call leaves the model unchanged.
    */
   public void setIdNameDescModal(String _id, String _name, String _desc, String _modal) {
      if(Validator.empty(_name)) throw new RuntimeException("Can not set empty name");
      id   = _id;
      name = _name;
      description = _desc;
      modal_content = _modal;
   }
   /**
    * Copies every scalar field but not sections, origs or dm_provider; options is assigned by
    * reference, so later option writes on either model show in both.
    */
   public void copy_content_from(DataModel from){
       LOG.info("@@@@CURRENT MODAL "+this.modal_content+"  copy_content_from "+from.modal_content);
       this.id   = from.id;
       this.name = from.name;
       this.description = from.description;
       this.modal_content = from.modal_content;
       this.condition = from.condition;
       this.setup = from.setup;
       this.description = from.description;
       this.include = from.include;
       this.options=from.options;
       this.is_linear=from.is_linear;
   }

   public void _set_name_(String name) {
       this.name = name;
   }

   public String getCondition() {
      return condition;
   }

   public boolean isDone(Values values){return false;}

   public boolean isLinear(){return is_linear;}

   public void set_is_linear(boolean b){is_linear=b;}

   public String getSetupConfig(){return setup;}

   public SectionDataModel getSection(String sectionId) {
      for (SectionDataModel sect : sections) {
       if (sect.getId().equals(sectionId))return sect;
      }
      return  null;
   }


   /**
    * Replaces the matching section in this list with the object returned by
    * SectionDataModel.model(sect, null) and returns that object, so later edits go to the
    * replacement rather than to the section object that was there before.
    */
   public SectionDataModel getSection4update(String sectionId) {
      for (int i=0; i<sections.size(); i++) {
         SectionDataModel sect = sections.get(i);
         if(sect.getId().equals(sectionId)){
           SectionDataModel cSec = SectionDataModel.model(sect, null);
           sections.set(i, cSec);
           return cSec;
         }
      }
      return  null;
   }

   /**
    * Out-of-range indexes, including negative ones, yield null instead of throwing.
    */
   public SectionDataModel getSection(int idx) {
      if (idx<sections.size() && idx>=0) return sections.get(idx);
      return  null;
   }

   /**
    * Counts sections that isActive accepts and that are not done; an empty list gives 0.
    */
   public int numActive(Values values) {
      if(Validator.empty(sections)) return 0;

      int ret = 0;
      for (int i=0, size=sections.size(); i<size; i++) {
         SectionDataModel sect = sections.get(i);
         if(isActive(sect, values, null)){
           if(!sect.isDone(values)) ret++;
         }
      }
      return ret;
   }

   /**
    * An empty currId gives the first section even if it is inactive or hidden. Otherwise it scans
    * forward from the current section for the first active one not prefixed __, and if none is
    * found it wraps to the start and takes the first active section that is not done. An unknown
    * currId leaves the index at -1, so the forward scan starts at 0. Example: sections a, b, c
    * with currId b and c inactive: the forward scan finds nothing, so the wrap returns a if it is
    * active and not done, else b under the same test.
    */
   public SectionDataModel next(Values values, String currId) {
      if (Validator.empty(sections)) return null;

      if(Validator.empty(currId)) return sections.get(0);

      int size =  sections.size();
      int currIdx = -1;
      if (currId != null) {
         // Find the current index
         for (int i=0; i<size; i++) {
            if (currId.equals(sections.get(i).getId())) {
               currIdx = i;
               break;
            }
         }
      }
      for (int i=currIdx+1; i<size; i++) {
         SectionDataModel sect =  sections.get(i);

         if(sect.getId().startsWith("__")) continue;

         if(isActive(sect,values, null)) return sect;
      }

      for (int i=0; i<size; i++) {
         SectionDataModel sect =  sections.get(i);
         if(sect.getId().startsWith("__")) continue;

         if (isActive(sect,values, null) && !sect.isDone(values)) return sect;
      }

      return null;
   }

   /**
    * Scans backward for the nearest active section not prefixed __; a null or unknown currId
    * starts from size, so the last eligible section is returned. There is no wrap-around: before
    * the first section it returns null.
    */
   public SectionDataModel prev(Values values, String currId) {
      if (Validator.empty(sections)) return null;

      int size =  sections.size();
      int currIdx = size;
      if (currId != null) {
         // Find the current index
         for (int i=0; i<size; i++) {
            if (currId.equals(sections.get(i).getId())) {
               currIdx = i;
               break;
            }
         }
      }
      for (int i=currIdx-1; i>=0; i--) {
         SectionDataModel sect =  sections.get(i);
         if (sect.getId().startsWith("__")) continue;
         if (isActive(sect,values, null)) return sect;
      }

      return null;
   }

   /**
    * Searches only each section's own variable list, in section order, and returns the first id
    * match.
    */
   public Variable getVariable(String varId) {
      for (SectionDataModel sect : sections) {
         for (Variable var : sect.getVariables()) {
            if (var.getId().equals(varId)) {
               return var;
            }
         }
      }
      return null;
   }

   /**
    * Replaces only the first match, in place in that section's list.
    */
   public boolean replaceVariable(String varId, Variable variable) {
      for (SectionDataModel sect : sections) {
         ArrayList<Variable> vars = sect.getVariables();
         for (int i = 0; i < vars.size(); i ++) {
            Variable var = vars.get(i);
            if (var.getId().equals(varId)) {
               vars.set(i, variable);
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Returns right after the removal, so the for-each loop never advances over the changed list.
    */
   public Variable removeVariable(String varId) {
      for (SectionDataModel sect : sections) {
         for (Variable var : sect.getVariables()) {
            if (var.getId().equals(varId)) {
               sect.getVariables().remove(var);
               return var;
            }
         }
      }
      return null;
   }

   /**
    * Removes from this model every variable whose id appears in model's sections; combine calls it
    * on the remote model with the local one as argument.
    */
   private void remove_all_variable(DataModel model) {
       for (SectionDataModel sect : model.sections) {
          for (Variable var : sect.getVariables()) {
             removeVariable(var.getId());
          }
       }
   }

   public  SectionDataModel get_last_section() {
      if(Validator.empty(sections)) return  null;
      return sections.get(sections.size()-1);
   }

   /**
    * Unlike getSection, also asks each non-matching section for a subsection with that id,
    * returning the first hit in section order.
    */
   public SectionDataModel get_section(String sectionId) {
     for (SectionDataModel sect : sections) {
       if (sect.getId().equals(sectionId)) {
         return sect;
       }else{ //sub-sections support
           SectionDataModel ss_sect = sect.getSection(sectionId);
           if(ss_sect!=null) return ss_sect;
       }
     }

     return null;
   }

   /**
    @include -- include all variables from model or section
    @setup -- setup conditions
   */
   public static DataModel getModel(TreeNode treeNode, DataModel dm_orig, DataModelProvider _dm_provider) throws IOException {
      DataModel dm = new DataModel();
      dm.id = treeNode.getID();
      dm.name = treeNode.getName();
      dm.description = treeNode.getString("description");
      dm.is_linear = "true".equals(treeNode.getString("linear"));     

      dm.dm_provider = _dm_provider;

      if(dm_orig==null) dm_orig=dm;

      TreeNode secchildren[] = treeNode.getChildren();

      dm.include = treeNode.getString("include");
      dm.setup = treeNode.getString("setup");

      String options = treeNode.getString("options");
      if(!Validator.empty(options)){
        JSONObject json = JSONObject.fromObject(options);
        dm.options.putAll(json);
      }

      Set<String> opt_keys=(Set<String>)(Set)treeNode.keySet();
      for(String k : opt_keys){
         if(!k.startsWith("_")) continue;

         String value=treeNode.getString(k).trim(); 
         if(value.startsWith("{") && value.endsWith("}")){
           JSONObject json=JSONObject.fromObject(value);
           dm.options.put(k, json);
           continue;
         }
         dm.options.put(k, value);
      }

      // Example: include "a || $ || b" yields a's sections, then this node's own child sections,
      // then b's sections.
      String[] inc_ids = dm.include==null ? null:dm.include.split("\\|\\|");

      boolean is_sections_added=false;
      if(inc_ids!=null){
        for(String id : inc_ids){
          id = id.trim();

          if("$".equals(id)){
            // A repeated $ adds nothing the second time.
            if(!is_sections_added && secchildren!=null)
              for (TreeNode child : secchildren) {
                 dm.addSection(SectionDataModel.fromTreeNode(child, dm.dm_provider));
              }
            is_sections_added=true;
            continue;
          }   

          // Included sections are tagged in origs with their include id so that serialisation
          // omits them.
          Collection<SectionDataModel> eff_incs = Models.getIncludedSectionDataModel(id, dm_orig);
          for(SectionDataModel sect : eff_incs){
            dm.addSection(sect);
            dm.origs.put(sect, id);
          }
        }
      }

      // Without a $ entry the own sections come after all included ones.
      if(!is_sections_added && secchildren!=null)
          for (TreeNode child : secchildren) {
             dm.addSection(SectionDataModel.fromTreeNode(child, dm.dm_provider));
          }
  
      return dm;
  }

  public String toString(){
    StringBuilder sb=new StringBuilder();
    if(!Validator.empty(include)) sb.append("@include=").append(include).append("\n");
    if(!Validator.empty(setup)) sb.append("@setup=").append(setup).append("\n");

    sb.append("\n");
    for(Map.Entry<String,Object> entry:options.entrySet()){
      sb.append("@").append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
    }

    for(SectionDataModel sec : sections){
      String id = origs.get(sec);
      if(!Validator.empty(id)) continue;

      sb.append("\n");
      sec.toString(sb, 1);
      sb.append("\n");
    }

    return sb.toString();
  }

  /**
   * Empty input gives null rather than an empty model.
   */
  public static DataModel fromJS(String js){
    if(Validator.empty(js)) return null;
    JSONObject jsonObj = JSONObject.fromObject(js);

    return fromJS(jsonObj);
  }

  /**
   * JSON form of getModel: expects a sections array and places $ in include the same way, but
   * resolves includes against the new model itself and reads no id, name or description, leaving
   * name null.
   */
  public static DataModel fromJS(JSONObject json){
    DataModel dm=new DataModel();

    JSONArray jsonSections = json.getJSONArray("sections");
    dm.include = json.optString("include", null);
    dm.setup = json.optString("setup", null);

    JSONObject options=json.optJSONObject("options");
    if(options!=null)
      dm.options.putAll(options);
    String[] inc_ids = dm.include==null ? null:dm.include.split("\\|\\|");

    boolean is_sections_added=false;
    if(inc_ids!=null){ //@include support ...
       for(String id : inc_ids){
         id = id.trim();
         if("$".equals(id)){
           if(!is_sections_added && jsonSections!=null)
            for (int i = 0 , size=jsonSections.size(); i < size; i++) {
                dm.addSection(SectionDataModel.fromJS(jsonSections.getJSONObject(i)));
            }
           is_sections_added=true;
           continue;
         }

         Collection<SectionDataModel> eff_incs = Models.getIncludedSectionDataModel(id, dm);
         for(SectionDataModel sect : eff_incs){
            dm.addSection(sect);
            dm.origs.put(sect, id);
         }
       }
    }

    if(!is_sections_added && jsonSections!=null)
    for (int i = 0 , size=jsonSections.size(); i < size; i++) {
       dm.addSection(SectionDataModel.fromJS(jsonSections.getJSONObject(i)));
    }

    return dm;
  }


   /**
    * Inverse of fromJS: only include, setup, options and own sections are written, so id, name,
    * description and the linear flag are lost across a round trip.
    */
   public JSONObject toJS() {
      JSONObject result = new JSONObject();
      result.put("include", this.include);
      result.put("setup", this.setup);
      JSONObject joptions=new JSONObject();
      joptions.putAll(options);
      result.put("options", joptions);

      JSONArray jsSections = new JSONArray();
      for(SectionDataModel sec : sections){
        String id = origs.get(sec);
        if(!Validator.empty(id)) continue;

        jsSections.add(sec.toJS());
      }
      result.put("sections", jsSections);
      return result;
   }

   /**
    * Collects leaf variables: a variable that maps to a subsection is replaced by that
    * subsection's variables, recursively.
    */
   private void _get_vars(SectionDataModel sm, HashSet<Variable> varIds){
     for(Variable v : sm.getVariables()){
        SectionDataModel s_sect = sm.getSubsectionModel(v);
        if(s_sect==null) varIds.add(v);
        else
          _get_vars(s_sect, varIds);
     }
   }

   // eval BOOLEAN statement based on input values ...
   public static boolean eval_condition(String script, Values vs, Values update_vs) {
      // An empty condition counts as true. Example: a script returning 1 gives false, since only
      // Boolean results count.
      if (Validator.empty(script)) return true;

      try {
         Object result = eval(script, vs, update_vs);

         // NB! If anything is wrong with the script return false;
         return result instanceof Boolean ? (Boolean) result : false;
      } catch (Exception e) {
         LOG.warn("Can not eval "+script + "  : return false");
      }
      return false;

   }
   
   /**
    * A variable with an empty condition is active.
    */
   public static boolean isActive(Variable var, Values values, Values update_vs){
     return eval_condition(var.getCondition(), values, update_vs);
   }


   public void combine(DataModel remote_model) {
     // drop remote variables already present here, then keep only non-empty sections
     if(remote_model==null || Validator.empty(remote_model.sections)) return;

     // This changes the remote model's own sections, removing from them the variables found here;
     // local sections are listed first, then remote ones, and neither is copied.
     remote_model.remove_all_variable(this);

     ArrayList<SectionDataModel> cSects =new ArrayList<>();
     for(SectionDataModel sec : sections){
       if(Validator.empty(sec.getVariables())) continue;

       cSects.add(sec);
     }

     for(SectionDataModel sec : remote_model.sections){
       if(Validator.empty(sec.getVariables())) continue;

       cSects.add(sec);
     }

     this.sections=cSects;
  }

   /**
    Important - we need to load SCRIPT for the evaluation to work
   */
    public static Object eval(String script, Values vs, Values update_vs) throws Exception{
      // A new engine per call means no bindings persist between evaluations; if the platform has
      // no JavaScript engine this returns null, the call fails, and eval_condition then reports
      // false.
      ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
      if(vs!=null) DocumentCreator.setup_script(null, vs, engine);
      // update_vs is loaded after vs into the same engine.
      if(update_vs!=null) DocumentCreator.setup_script(null, update_vs, engine);

      return engine.eval(script);
    }


   /**
    * Rebuilds this model's section list in the order of ja_sections, looking each id up here first
    * and then in origin. Entries with use 0 or unknown ids are dropped, and a section is replaced
    * by a copy with its JSON applied only when the entry gives a name that differs from the
    * current one.
    */
   public void cfg_sections(JSONArray ja_sections, DataModel origin) {
      ArrayList<SectionDataModel> sections = new ArrayList();
      int n_sects=ja_sections.size();
      for (int i = 0; i < n_sects; i++) {
        JSONObject sjson=ja_sections.getJSONObject(i);

        String name=sjson.optString("name", null);

        if("0".equals(sjson.optString("use"))) continue;

        SectionDataModel section = getSection(sjson.getString("id"));
        if(section==null)
          section=origin.getSection(sjson.getString("id"));

        if(section==null){
          LOG.error("CAN NOT find sect "+sjson);
        }else{
          LOG.info(sjson+" => "+section);

          if(name!=null && !name.equals(section.getName()))
            section=SectionDataModel.model(section, sjson);

          sections.add(section);
        }
      }

      this.sections=sections;
  }

  /**
   * Each entry carries only the id, so cfg_model keeps every own section in its existing order
   * unless a condition removes it.
   */
  private static JSONArray sections2JA(Collection<SectionDataModel> secs){
    JSONArray ja=new JSONArray();

    for(SectionDataModel sect : secs){
       JSONObject json=new JSONObject();
       json.put("id", sect.getId());
       ja.add(json);
    }

    return ja;
  }
}
