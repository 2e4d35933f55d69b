/*
 * Wraps a JSR-223 JavaScript engine together with the clause values, so a script can read answers
 * and return clause results.
 */
package sd.runtime;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import sd.dd.Clause;

public class Evaluator {
    private ScriptEngine engine;
    private Values values;

    public Evaluator(Values values) {
        this.values = values;
        ScriptEngineManager factory = new ScriptEngineManager();
        // getEngineByName gives null when no JavaScript engine is available at runtime.
        engine = factory.getEngineByName("JavaScript");
    }

    public void setScriptVar(String name, Object value) {
        engine.put(name, value);
    } 

    /**
     * The script's last value must be an EvalResults, or the cast throws ClassCastException.
     */
    public EvalResults eval(String script) throws Exception {
        return (EvalResults) engine.eval(script);
    }
    
    public ClauseValue getValue(Clause cls) {
        return values.getValue(cls);
    }
}
