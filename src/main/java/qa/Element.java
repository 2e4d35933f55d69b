/*
 * Builds the server-side parts of one interview form field: the HTML attributes and width style of
 * its input, the jQuery event and validation snippets taken from its variable's settings, the
 * conversion of the submitted request parameter into a Values map, and a read-only rendering of a
 * saved answer. The abstract base keeps the QA and page model and returns neutral defaults (empty
 * id, null variable, no scripts, no values), so a container or display element overrides only what
 * it needs. Default binds one Variable and answers most of these calls from it. init_instance must
 * run before anything that reads the variable, the QA or the page model. Static helpers escape
 * HTML text and build URL query strings from request and context parameters.
 */
package qa;

import jalvilia.cfg.ConfigOption;
import jalvilia.cfg.Configs;
import jalvilia.cfg.QA;
import jalvilia.cfg.ValueUtils;
import jalvilia.util.VelocityProjectContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Value;
import sd.dd.Values;
import sd.dd.Variable;
import sd.qa.SectionDataModel;
import sd.util.TemplateUtils;

public abstract class Element implements Renderer {

    private static Logger LOG = LoggerFactory.getLogger(Element.class);

    /**
     * A field backed by one Variable; most methods below read that variable, so it stays null
     * until init_instance has run.
     */
    public abstract static class Default extends Element {

        @Override
        public void init_instance(QA qa, SectionDataModel page_model, Variable var) {
            this._set_qa(qa, page_model);
            this.var = var;
            this.init();
        }

        @Override
        public Variable getVariable() {
            return var;
        }

        @Override
        public String getId() {

            // The prefix keeps fields that repeat inside a container apart, e.g. prefix "p1" and
            // variable id "age" give "p1__age"; html_id then yields "id_p1__age", and getKey and
            // the request lookup in setValues use the same prefixed name.
            return prefix == null ? var.getId() : (prefix + "__" + var.getId());
        }

        @Override
        public String getName() {
            return var.getName();
        }

        public String getDescription() {
            return var.getDescription();
        }

        public String getInstruction() {
            return var.getInstruction();
        }

        public String getNote() {
            return var.getNote();
        }

        public String getVideo() {
            return var.getVideo();
        }

        public String getPpt() {
            return var.getPpt();
        }

        public boolean isRequired() {
            // True if either the client-side or the server-side required flag is set; this drives
            // the HTML required attribute in INS, while setValues checks only var.isRequired().
            return (var.isRequiredJS()) || (var.isRequired());
        }

        @Override
        public void getScript(String event, StringBuilder sb) {
            if (var == null) {
                get_extra_script(event, sb);
                return;
            }

            String js = var.getScripts();
            if (Validator.empty(js)) {
                get_extra_script(event, sb);
                return;
            }

            // The scripts setting is a JSON object keyed by event name; e.g.
            // {"load":"a()","change":"b()"} with event "load" appends "a();b()", and with event
            // "change" only "b()".
            JSONObject j = JSONObject.fromObject(js);

            String js_event = j.optString(event, null);

            if (js_event != null) {
                // Snippets are joined with ';' so this can append to a builder that already holds
                // other elements' code.
                if (sb.length() > 0) {
                    sb.append(";");
                }

                sb.append(js_event);
            }

            // on load, the change handler runs as well
            if ("load".equals(event)) {
                String js_change = j.optString("change", null);

                if (js_change != null) {
                    if (sb.length() > 0) {
                        sb.append(";");
                    }

                    sb.append(js_change);
                }
            }

            // The subclass hook runs last on every path, including when the variable or its
            // scripts are missing.
            get_extra_script(event, sb);
        }

        protected void get_extra_script(String event, StringBuilder sb) {}

        @Override
        public void validateScript(StringBuilder sb) {
            String js = var.getValidJS();
            if (Validator.empty(js)) {
                return;
            }

            // Each field adds one "id:{rules}" entry with ",\n" between entries, so the caller's
            // builder collects the body of an object keyed by field id, e.g. id "age" with rules R
            // gives "age:{R}".
            if (sb.length() > 0) {
                sb.append(",\n");
            }

            sb.append(getId());
            sb.append(":{").append(js).append("}");
        }

        @Override
        public String getLabelInputElementType() {
            return "input";
        }

        protected String getInputType() {
            return "input";
        }

        @Override
        public void onChangeScript(final StringBuilder sb) {
            _evt_script(this.getInputType(), "change", sb);
        }

        /**
         * Writes the shared attributes of the input tag: the required flag, id from html_id, name
         * from getId so it matches the parameter setValues reads, then the optional style,
         * placeholder and the raw extra_data option text.
         */
        protected void INS(PrintWriter out) {

            if (isRequired()) {
                out.print(" required ");
            }

            out.print(" id='");
            out.print(html_id());
            out.print("' name='");
            out.print(getId());
            out.print("' ");

            String stl = var.getOption("style");
            if (!Validator.empty(stl)) {
                out.print(" style='");
                out.print(stl);
                out.print("' ");
            }

            stl = getPlaceholder();
            if (!Validator.empty(stl)) {
                out.print(" placeholder='");
                out.print(stl);
                out.print("' ");
            }

            stl = var.getOption("extra_data");
            if (!Validator.empty(stl)) {
                out.print(stl);
            }
        }

        /**
         * Emits a max-width style: the width option wins; otherwise a configurator ending in
         * ":xs", ":sm" or ":md" maps to 10, 20 or 30em, select lists of the system country or
         * state sources and DATE or PERSON variables get 15em, and anything else prints nothing.
         */
        public void LS(PrintWriter out) {

            String width = var.getOption("width");

            if (Validator.empty(width)) {
                // set from config
                String s = var.getConfigurator();

                if (s.endsWith(":xs")) {
                    width = "10em";
                } else if (s.endsWith(":sm")) {
                    width = "20em";
                } else if (s.endsWith(":md")) {
                    width = "30em";
                } else if (s.startsWith("select:")) {
                    if (s.indexOf("[sys:countries]") > 0) {
                        width = "15em";
                    } else if (s.indexOf("[sys:us_states]") > 0) {
                        width = "15em";
                    } else if (s.indexOf("[sys:us_ca_states]") > 0) {
                        width = "15em";
                    } else {
                        return;
                    }
                } else {

                    final Value.Type t = var.getType();

                    if (t == Value.Type.DATE) {
                        width = "15em";
                    } else if (t == Value.Type.PERSON) {
                        width = "15em";
                    } else {
                        return;
                    }
                }
            }

            out.print(" style='max-width:");
            out.print(width);

            // A unitless width is read as em: width option "12" prints "max-width:12em", while
            // "120px" is printed unchanged.
            if (!(width.endsWith("px") || width.endsWith("em"))) {
                out.print("em");
            }

            out.print("' ");
        }

        /**
         * Collects this field's script for the event into a separate builder and, only if it is
         * non-empty, wraps it in a jQuery handler on the named input, e.g. type "input", event
         * "change", id "age" gives $('input[name=age]').change(function(){...});.
         */
        private void _evt_script(final String input_type, final String event, final StringBuilder sb) {

            final StringBuilder s = new StringBuilder();

            getScript(event, s);

            if (s.length() == 0) {
                return;
            }

            if (sb.length() > 0) {
                sb.append(";");
            }

            sb.append("$('").append(input_type).append("[name=").append(getId()).append("]')");
            sb.append(".").append(event).append("(function(){");
            sb.append(s);
            sb.append("});");
        }

        /**
         * Created lazily per instance; opt_boolean treats a missing map or a missing entry as
         * false.
         */
        private Map<ConfigOption, Object> opts = null;

        protected void setOption(ConfigOption option, boolean includeAltField) {
            if (opts == null) {
                opts = new HashMap<>();
            }
            // Stores the boolean under whatever option key is given, not only the alt-field one.
            opts.put(option, includeAltField);
        }

        protected boolean opt_boolean(ConfigOption option) {
            return opts == null ? false : Boolean.TRUE.equals(opts.get(option));
        }

        protected Variable var;

        protected String get_uid() {
            return _get_qa().getProject().getUid();
        }

        protected String getKey() {
            return this.getId();
        }

        protected String getAltKey() {
            // A companion parameter named key plus "__alt" exists only once SHOW_ALT_FIELD was set
            // true through setOption; otherwise this is null.
            return opt_boolean(ConfigOption.SHOW_ALT_FIELD) ? (getKey() + "__alt") : null;
        }

        @Override
        public void setValues(final HttpServletRequest req, final Values to_save, final Map<String, String> errors) {

            // The parameter name is getKey(), by default the possibly prefixed id that INS wrote
            // as the input's name.
            String s = req.getParameter(getKey());
            System.out.println(getKey() + " =====Element.setValues===>" + s);
            if (var.isRequired()) {
                // The error is keyed by the bare variable id, not the prefixed key, and recorded
                // only when the caller passes an errors map; the empty value is still converted
                // and stored below.
                if (Validator.empty(s) && errors != null) {
                    errors.put(var.getId(), var.getName() + " can not be empty");
                }
            }

            String transform = var.getOption("transform");
            // The "up1" transform upper-cases the first character of non-empty input before
            // conversion.
            if (!Validator.empty(s) && "up1".equals(transform)) {
                s = sd.util.TemplateUtils.FormatTool.upper_first(s);
            }

            // The converted value goes under the variable's field id; the errors map is passed on
            // to the conversion step.
            to_save.put(var.get_field_id(), ValueUtils.toObject(var, s, errors, this._get_qa()));

        }

        /**
         * Empty until the enclosing block assigns a number; returning true from the setter tells
         * Elements.element to advance its counter.
         */
        private String qsn = "";

        @Override
        public String getQuestionSequenceNumber() {
            return qsn;
        }

        @Override
        public boolean setQuestionSequenceNumber(String qsn) {
            this.qsn = qsn;
			return true;
        }

        @Override
        public Object getCurrentValue() {

            return var.getValue(_get_qa().getCurrentValues());
        }

        public String getPlaceholder() {
            String placeholder = var.getOption("placeholder");
            // Returns an empty string rather than null when no placeholder option is set.
            return placeholder == null ? "" : placeholder;
        }

        public static boolean is_pdf_view(ApplicationContext app) {
            // True only when the context's view_type is exactly "print".
            return "print".equals(app.getString("view_type"));
        }
    }

    /**
     * Set together by _set_qa and null until init_instance runs; render__as_values reads qa
     * directly.
     */
    private QA qa;
    private SectionDataModel page_model;

    public QA _get_qa() {
        return qa;
    }

    protected SectionDataModel _get_page_model() {
        return page_model;
    }

    void _set_qa(QA qa, SectionDataModel page_model) {
        this.qa = qa;
        this.page_model = page_model;
    }

    /**
     * The base version ignores var; Default overrides this to keep the variable.
     */
    public void init_instance(QA qa, SectionDataModel page_model, Variable var) {
        this._set_qa(qa, page_model);
        this.init();
    }

    protected void init() {}

    protected void reset() {}

    protected List<ConfigOption> getConfigOptions() {
        return null;
    }

    public Variable getVariable() {
        return null;
    }

    public String getId() {
        return "";
    }

    /**
     * With the base class's empty id this yields just "id_".
     */
    public String html_id() {
        return "id_" + getId();
    }

    public String getName() {
        return "";
    }

    public boolean isInnerElement() {
        return false;
    }

    public boolean needWrapper() {
        return true;
    }

    public Object getCurrentValue() {
        return null;
    }

    public String getVariableOption(String opt) {
        Variable v = getVariable();
        return v == null ? null : v.getOption(opt);
    }

    public void setValues(final HttpServletRequest req, final Values to_save, final Map<String, String> errors) {}

    public void getScript(final String event, final StringBuilder sb) {}

    public void onChangeScript(final StringBuilder sb) {}

    public void validateScript(final StringBuilder sb) {}

    /**
     * Forwards this element's variable and QA to the static renderer, which reads options from the
     * variable, so an element with no variable needs its own override.
     */
    public void render__as_values(final PrintWriter out, final ApplicationContext app, final boolean inForm) throws IOException {

        render__as_values(out, app, this.getVariable(), qa, inForm);
    }

    public boolean is_row_start() {

        return false;
    }

    public boolean is_row_end() {

        return false;
    }

    public String getAppendIcon() {
        final Variable var = getVariable();
        if (var == null) {
            return null;
        }

        final String ret = var.getOption("append-icon");
        if (ret != null) {
            return ret;
        }

        return null;
    }

    public String getPrependIcon() {
        final Variable var = getVariable();
        return var == null ? null : var.getOption("prepend-icon");
    }

    public String getPrependText() {
        final Variable var = getVariable();
        return var == null ? null : var.getOption("prepend-text");
    }

    /**
     * Picks one of three outputs: a nested read-only form when display is "form" (any case) or the
     * configurator is exactly "matrix"; a template call when display has a dot after its first
     * character; otherwise the visible value from the QA's Values.
     */
    public static void render__as_values(final PrintWriter out, final ApplicationContext app, final Variable var, final QA qa, final boolean inForm)
            throws IOException {

        final String display = var.getOption("display");
        final String cfg = var.getConfigurator();

        if (("form".equalsIgnoreCase(display)) || ("matrix".equals(cfg))) {

            // nested view
            final Element e = Elements.element(qa, null, var, 0);
            // The nested element is built with no parent, so no subsection block is formed, and it
            // is rendered with inForm true whatever the caller passed.
            e.init_instance(qa, null, var);
            e.render__as_values(out, app, true);

        } else if (!Validator.empty(display) && display.indexOf(".") > 0) {
            VelocityProjectContext context = VelocityProjectContext.newContext(qa.getContact(), qa);
            TemplateUtils.CallTool ct = new TemplateUtils.CallTool(context);
            // The display string itself is the call expression given to the template tool,
            // evaluated against a context built from the QA's contact and the QA.
            out.println(ct.call(display));
        } else {

            final Values v = qa.getValues();
            if (v == null) {
                return;
            }

            final Object s = v.getVisibleValue(var);

            // Nothing is printed, not even the label, when there are no values or the visible
            // value is empty.
            if (Validator.empty(s)) {
                return;
            }

            String l = Configs.replace_qa_variables(qa, var.getName(), app);

            // In form mode the label takes an 8-of-12 column and the value a bold 4-of-12 column
            // inside one dotted-underlined row; outside a form only the bare value is written.
            if (inForm) {
                out.println("<div class=row style='border-bottom:1px dotted #aaa'><div class='col-xs-8'>" + l + "</div>");
            }

            if (inForm) {
                out.print("<div class='col-xs-4'><strong>");
            }

            if (s != null) {

                // Collections render as a bullet list, one escaped item per element, in iteration
                // order.
                if (s instanceof Collection) {
                    out.print("<ul>");

                    for (Object x : ((Collection) s)) {
                        out.print("<li>");
                        out.print(html_text(x));
                        out.print("</li>");
                    }

                    out.print("</ul>");
                } else {
                    out.print(html_text(s));
                }
            }

            if (inForm) {
                out.print("</strong></div></div>");
            }

        }
    }

    /**
     * Escapes the five HTML-special characters, e.g. <b>A&B</b> becomes
     * &lt;b&gt;A&amp;B&lt;/b&gt;; a null object becomes the text "null".
     */
    private static String html_text(final Object o) {
        final String s = String.valueOf(o);
        final StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            final char ch = s.charAt(i);
            switch (ch) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(ch);
            }
        }
        return b.toString();
    }

    /**
     * Base elements refuse a sequence number, so Elements.element does not advance its counter for
     * them.
     */
    public boolean setQuestionSequenceNumber(String qsn) {
		return false;
    }

    public String getQuestionSequenceNumber() {
        return null;
    }

    public String getLabelInputElementType() {
        return null;
    }

    /**
     * Looks the saved value up by getId(), which includes any prefix.
     */
    public Object getShowValue(final Values to_save) {

        return to_save.get(getId());
    }

    protected String prefix;

    public void set_prefix(String p) {
        this.prefix = p;
    }

    public static StringBuilder __param(final StringBuilder sb, final HttpServletRequest r, final String param) {
        return __param(sb, param, r.getParameter(param));
    }

    /**
     * Appends "&name=value" with the value URL-encoded and returns the same builder; empty or null
     * values add nothing, so the result starts with "&" whenever anything was added.
     */
    public static StringBuilder __param(final StringBuilder sb, final String param, final String value) {
        if (Validator.empty(value)) {
            return sb;
        }

        return sb.append("&").append(param).append("=").append(URLEncoder.encode(value));
    }

    /**
     * Carries the project, sid and company context values and the request's __step_ parameter,
     * e.g. only project "p1" and sid "s9" set gives "&project=p1&sid=s9".
     */
    protected static StringBuilder __params(final ApplicationContext app) {
        final StringBuilder sb = new StringBuilder();

        final HttpServletRequest req = app.request();

        __param(sb, "project", app.getString("project"));
        __param(sb, "sid", app.getString("sid"));
        __param(sb, "company", app.getString("company"));
        __param(sb, "step", req.getParameter("__step_"));
        return sb;
    }

    protected static StringBuilder __params(final ApplicationContext app, String... name_values) {
        StringBuilder sb = __params(app);

        // Extra arguments are name, value pairs; a trailing name with no value is ignored, e.g.
        // ("a","1","b") adds only "&a=1".
        for (int i = 0; i < (name_values.length - 1); i += 2) {
            __param(sb, name_values[i], name_values[i + 1]);
        }

        return sb;
    }
}
