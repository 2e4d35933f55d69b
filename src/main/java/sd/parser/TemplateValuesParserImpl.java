package sd.parser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import sd.dd.Clause;
import sd.dd.Variable;
import sd.model.Model;
import sd.runtime.ClauseValue;
import sd.runtime.Values;

/**
 * Reads clause values as properties lines "clause_id.variable_id = value"; every clause of the
 * model gets a value, empty when the input names none of its variables.
 */
public class TemplateValuesParserImpl {

  public Values parse(InputStream is, Model model) throws Exception {
    Properties props = new Properties();
    // Reads through a UTF-8 reader; Properties.load on a raw stream would read ISO-8859-1.
    props.load(new InputStreamReader(is, "UTF-8"));

    Values values = new Values(model);
    for (Clause clause : model.getClauses()) {
      ClauseValue cv = new ClauseValue();
      // A clause without variables still gets an empty ClauseValue.
      if (clause.getVariables() != null) {
        for (Variable var : clause.getVariables()) {
          String v = props.getProperty(clause.getId() + "." + var.getId());
          // A missing key leaves the variable unset, but an empty value "" is still set. Keys
          // naming no clause variable are ignored.
          if (v != null) cv.set(var.getId(), v);
        }
      }
      values.set(clause, cv);
    }
    return values;
  }
}
