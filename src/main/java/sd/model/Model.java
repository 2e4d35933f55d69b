/*
 * Contract for an identified set of clauses that can be looked up by name and evaluated together
 * through an Evaluator.
 */
package sd.model;

import java.util.Collection;

import sd.dd.Clause;
import sd.runtime.EvalResults;
import sd.runtime.Evaluator;

public interface Model {

  public String getId();

  public Clause getClause(String _name);

  public Collection<Clause> getClauses();

  public Collection<EvalResults> eval(Evaluator evaluator) throws Exception;

}
