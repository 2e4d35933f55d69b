/*
 * Gathers the evaluation results for one clause in the order they were added, and filters out the
 * errors.
 */
package sd.runtime;

import java.util.Collection;
import java.util.LinkedList;

import sd.dd.Clause;

public class EvalResults {
    private Clause clause;
    private Collection<EvalResult> results = new LinkedList();

    /**
     * Requires a non-null clause, since it reads the clause id.
     */
    public String toString() {
        return clause.getId()+":"+results;
    }

    public Clause getClause() {
        return clause;
    }

    public Collection<EvalResult> getResults() {
        return results;
    }

    public EvalResults(Clause clause) {
        this.clause = clause;
    }

    public void add(EvalResult r) {
        results.add(r);
    }

    /**
     * Returns a new list holding only the BAD results, leaving the stored results unchanged.
     */
    public Collection<EvalResult> getErrors() {
        Collection result = new LinkedList();
        for (EvalResult r : results) {
            if (r.getType()==ResultType.BAD)
                result.add(r);
        }
        return result;
    }
}
