/*
 * A mutable evaluation outcome made of a message and a ResultType. It starts as NULL with empty
 * text, and its setters return this so they can be chained.
 */
package sd.runtime;

public class EvalResult {
    private String text = "";
    private ResultType type = ResultType.NULL;

    public ResultType getType() {
        return type;
    }

    public EvalResult setNormal() {
        type = ResultType.NORMAL;
        return this;
    }

    /**
     * Error results are stored as BAD, which is the type EvalResults.getErrors filters on.
     */
    public EvalResult setError() {
        type = ResultType.BAD;
        return this;
    }

    public EvalResult setWarning() {
        type = ResultType.WARNING;
        return this;
    }

    public EvalResult setInfo() {
        type = ResultType.INFO;
        return this;
    }

    public EvalResult setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return type + ":"+text;
    }

    /**
     * One shared default instance; its setters change it for every holder.
     */
    public static final EvalResult NULL = new EvalResult();
}
