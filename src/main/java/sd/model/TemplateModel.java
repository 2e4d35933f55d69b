/*
 * Wraps a Template with an id and a name to satisfy Model, delegating clause lookup to the
 * template. eval runs each clause against the evaluator in template order and keeps the non-null
 * results. It then runs the model-level script when one is set.
 */
package sd.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import sd.dd.Clause;
import sd.runtime.EvalResults;
import sd.runtime.Evaluator;

public class TemplateModel implements Model, Serializable {
  final static long serialVersionUID=0L;

  private Template template;
  private String id;
  private String name;
  private String script;

  public TemplateModel(String _id, String _name, Template _template){
    id=_id;
    name=_name;
    template=_template;
  }

  public String getId(){return id;}

  public String getName(){return name;}

  public Template getTemplate(){return template;}

  public ArrayList<Clause> getClauses(){return getTemplate().getClauses();}
  public Clause getClause(String id){return template.getClause(id);}

  public String toString(){
    return "ID="+id+"  name="+name+"  "+template.toString();
  }

  @Override
  public Collection<EvalResults> eval(Evaluator evaluator) throws Exception{
    Collection<EvalResults> results=new LinkedList<EvalResults>();

    //-- Clause.eval() ...
    for(Clause clause:getClauses()){
      EvalResults res=clause.eval(evaluator);
      // Clauses that return null contribute nothing, so the result can hold fewer entries than
      // there are clauses.
      if(res!=null) results.add(res);
    }

    //-- Script ...
    if(script!=null){
      // Unlike clause results, the script's result is added even when it is null.
      EvalResults res=evaluator.eval(script);
      results.add(res);
    }

    return results;
  }
}
