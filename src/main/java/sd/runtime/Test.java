/*
 * Command-line run of the "test_lease" model. It parses input into Values, evaluates the model's
 * clauses with an Evaluator over those values, and prints each clause's results between log
 * markers.
 */
package sd.runtime;

import java.io.ByteArrayInputStream;
import java.util.Collection;

import org.apache.log4j.Logger;

import sd.model.Model;
import sd.model.ModelManager;
import sd.parser.TemplateValuesParserImpl;

public class Test {
    static Logger LOG = Logger.getLogger(Test.class);
    public static void main(String[] args) throws Exception {
        Model m = ModelManager.getModel("test_lease");
        LOG.debug("MODEL="+m);
        ByteArrayInputStream is = new ByteArrayInputStream("".getBytes("UTF-8"));
        Values v = new TemplateValuesParserImpl().parse(is, m);
        System.out.println(v);
        Evaluator ev = new Evaluator(v);
        // The model drives evaluation and returns one EvalResults per clause it evaluates.
        Collection<EvalResults> evResults = v.getModel().eval(ev);
        LOG.info("===Test Results===");
        for (EvalResults evr : evResults) {
            System.out.println(evr);
        }
        LOG.info("===END===");
    }
}
