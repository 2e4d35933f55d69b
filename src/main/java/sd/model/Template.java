/*
 * Holds an ordered list of clauses and finds one by id. The static test helpers build a template
 * by parsing a tree file, turning each top-level node into a clause whose variables come from the
 * node's children and whose script is read from a file named after the node id in the same folder.
 * They also fill a Values with one fixed clause value.
 */
package sd.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import mm.application.ApplicationUtil;
import mm.util.tree.Parser;
import mm.util.tree.TreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Clause;
import sd.dd.Variable;
import sd.runtime.ClauseValue;
import sd.runtime.Values;

public class Template  implements Serializable {
  static Logger LOG=LoggerFactory.getLogger(Template.class);

  final static long serialVersionUID=0L;

  private ArrayList<Clause> clauses;

  public Template(ArrayList<Clause> _clauses){
    clauses=_clauses;
  }

  public ArrayList<Clause> getClauses(){return clauses;}


  public String toString(){
    StringBuilder sb=new StringBuilder();
    for(Clause clause : clauses){
      sb.append("clause ").append(clause.toString()).append("\n");
    }

    return sb.toString();
  }

  /**
   * Both the tree file and the clause scripts are resolved against the process working directory,
   * not the classpath.
   */
  public static Template test_instance() throws Exception{
    String path="src/sd/meta/test_doc.txt";
    FileInputStream fins=new FileInputStream(path);
    BufferedReader br=new BufferedReader(new InputStreamReader(fins,"UTF-8"));

    Parser parser=new Parser();
    TreeNode root=parser.parse(br,path);
    ArrayList<Clause> clauses=new ArrayList<Clause>();

    TreeNode[] children=root.getChildren();
    for(TreeNode node: children){
      clauses.add(_clause(node));
    }

    return new Template(clauses);
  }

  /**
   * Linear scan in list order, so the first clause whose id equals the argument wins; a null id
   * throws NullPointerException because equals is called on it.
   */
  public Clause getClause(String id){
    for(Clause cl : clauses){
      if(id.equals(cl.getId())) return cl;
    }

    return null;
  }

  /**
   * Returns null when the file does not exist, so a clause can end up with no script.
   */
  private static String script(String name) throws IOException{
    File file=new File("src/sd/meta/"+name);
    if(!file.exists()) return null;

    return ApplicationUtil.toString(new FileInputStream(file));
  }

  private static Clause _clause(TreeNode node){
    String id=node.getID();

    String script=null;

    Collection<Variable> variables=new LinkedList<Variable>();

    TreeNode[] children=node.getChildren();
    // Each child node becomes one variable built from its id and name, with null as the third
    // argument.
    for(TreeNode child: children) variables.add(new Variable(child.getID(), child.getName(), null));
    
    // A read failure is printed and swallowed, leaving script null, so one bad file does not stop
    // the template from being built.
    try{
      script=script(id+".clause.js");
    }catch(Exception e){
      e.printStackTrace();
    }

    return new Clause(id,  variables, script);
  }

  /**
   * Expects the template to contain a clause with id possession; otherwise getClause returns null
   * and that null is passed to values.set as is.
   */
  public static Values test_values(TemplateModel tmodel){
    Values values=new Values(tmodel);
    Clause clause=tmodel.getTemplate().getClause("possession");
    values.set(clause, _value());


    LOG.debug("Values="+values);
    return values;
  }

  private static ClauseValue _value(){
    ClauseValue cvalue=new ClauseValue();
              cvalue.set("can_be_voided", "true");
              cvalue.set("void_period", "5.0");

    return cvalue;
  }
}
