/*
 * Renders a text-style form field as Bootstrap markup. It chooses a textarea, date, email, US
 * currency, US phone, number or plain text input from the input type, the date flag and the
 * configurator string. init sets is_date first, and render, needWrapper, getAppendIcon and
 * __scripts all branch on it. render may wrap the input in a labelled icon layout or a custom div.
 * It then registers the field on the context as a ScriptProvider, so the page template later calls
 * __scripts to attach date pickers, the rich-text editor or typeahead suggestions.
 */
package mdb.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Formats;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class Textbox extends qa.elements.Textbox implements Renderer, ScriptProvider {

    /**
     * Set only by init or COPY; until then every branch treats the field as non-date.
     */
    public boolean is_date = false;

    /**
     * No wrapper is used for date fields, nor when icon_prefix is set, since render then writes
     * its own icon wrapper.
     */
    public boolean needWrapper(){
        if ( is_date ) return false;
        return Validator.empty(var.getOption("icon_prefix"));
    }

    public String getAppendIcon(){
        if ( is_date ) return "far fa-calendar";
        return super.getAppendIcon();
    }

    /**
     * Date fields skip the parent init and only force the label to the top.
     */
    @Override
    public void init(){
        is_date = isDate();
        if (is_date){
            var.setOption("show_label","top");
        } else {
            super.init();
        }
    }

    @Override
    public void render(PrintWriter out, ApplicationContext context) throws IOException{
        String icon_prefix = var.getOption("icon_prefix");
        String wrapper_div = var.getOption("wrapper_div");
        // An icon prefix switches to the icon layout: an optional label, then an md-form div with
        // the icon before the input.
        boolean need_festa_icon = ! Validator.empty(icon_prefix);
        boolean need_festa_layout = need_festa_icon;
        if (need_festa_icon){
            // Any show_name value other than exactly "false", including a missing one, shows the
            // label.
            boolean show_qa_name = ! "false".equals( var.getOption("show_name") );
            if (show_qa_name){
                // Name and description pass through replace_qa_variables and are HTML-escaped. The
                // description goes into a hover popover, which the page template starts with HTML
                // content enabled.
                String name = jalvilia.cfg.Configs.replace_qa_variables(_get_qa(), getName(), context);
                String description = jalvilia.cfg.Configs.replace_qa_variables(_get_qa(), getDescription(), context);
                out.print("<label class=\"mb-0 grey-text\" for=\"");
                out.print(html_id());
                out.print("\">");
                out.print(Misc.html(name));
                out.print("\n");
                if (! Validator.empty(description)){
                    out.print("<span class=\"badge badge-light ml-3\"><i class=\"fa fa-question popover-hover\" data-toggle=\"popover\" data-content=\"");
                    out.print(Misc.html(description));
                    out.print("\"></i></span>");
                }
                out.print("</label>");
            }
            // a bare icon name is taken as a Font Awesome icon
            if (icon_prefix.indexOf(" ") < 0) icon_prefix = "fa fa-" + icon_prefix;
            // The top margin is removed only when a label was written just above.
            out.print("<div class='md-form input-with-pre-icon' style='"+(show_qa_name?"margin-top:0":"")+"'>");
            out.print("<i class='" + icon_prefix + " input-prefix'></i>");
        } else if (! Validator.empty(wrapper_div)){
            out.print("<div class='" + wrapper_div + "'>");
        }
        // The order settles overlaps: a textarea wins over everything, and a date field is drawn
        // as a date whatever its configurator. Only after that are configurator names compared
        // exactly.
        if ( "textarea".equals(getLabelInputElementType()) ){
            __textarea(out, context);
        } else if ( is_date ){
            __date(out, context);
        } else if ( "email".equals(var.getConfigurator())){
            __email(out, context);
        } else if ( "currency_us".equals(var.getConfigurator()) ){
            __currency_us(out, context);
        } else if ( "phone_us".equals(var.getConfigurator()) ){
            __phone_us(out, context);
        } else if ( "number".equals(var.getConfigurator()) ){
            __number(out, context);
        } else {
            __text(out, context);
        }
        // Closes whichever div was opened above; the two conditions mirror the opening branches.
        if (need_festa_layout || !Validator.empty(wrapper_div)) out.print("</div>");
        // Registered on every render, so the page template writes this field's scripts after the
        // library scripts it loads.
        context.registerScriptProvider(this);
    }

    public void __textarea(PrintWriter out, ApplicationContext context) throws IOException{
        Object obj = getCurrentValue();
        String rows = var.getOption("rows");
        out.print("<textarea class=\"md-textarea form-control\" rows=\"");
        out.print(Misc.html(rows));
        out.print("\" ");
        INS(out);
        out.print(">");
        out.print(Misc.html(obj == null ? "" : obj.toString()));
        out.print("</textarea>");
    }

    public void __text(PrintWriter out, ApplicationContext context) throws IOException{
        Object obj = getCurrentValue();
        // A plain text field becomes type email when its JS validation rules contain "email:true".
        boolean is_email = var.getValidJS() != null && var.getValidJS().indexOf("email:true") >= 0;
        out.print("<input type=\"");
        out.print(Misc.html(is_email ? "email" : "text"));
        out.print("\" value=\"");
        out.print(Misc.html(obj == null ? "" : obj.toString()));
        out.print("\" ");
        INS(out);
        out.print("class=\"form-control\">");
    }

    public void __currency_us(PrintWriter out, ApplicationContext context) throws IOException{
        Object obj = getCurrentValue();
        String msg = obj == null ? "" : obj.toString();
        // Drops everything from the last dot unless the dot is the first character. Example:
        // "1234.56" shows "1234", "1.234.56" shows "1.234", and ".5" stays ".5".
        int idx = msg.lastIndexOf(".");
        if (idx > 0) {
            msg = msg.substring(0, idx);
        }
        out.print("<input type=\"text\" value=\"");
        out.print(Misc.html(msg));
        out.print("\" ");
        INS(out);
        // The currency_us class hooks the field into the page's thousands mask and paste handler.
        out.print("maxlength=20 class=\"form-control currency_us\">");
    }

    public void __phone_us(PrintWriter out, ApplicationContext context) throws IOException{
        Object obj = getCurrentValue();
        out.print("<input type=\"text\" value=\"");
        out.print(Misc.html(obj == null ? "" : obj.toString()));
        out.print("\" ");
        INS(out);
        // maxlength 14 is the length of the mask "(000) 000-0000" that the page applies to the
        // phone_us class.
        out.print("maxlength=14 class=\"form-control phone_us\">");
    }

    public void __email(PrintWriter out, ApplicationContext context) throws IOException{
        Object obj = getCurrentValue();
        out.print("<input type=\"email\" value=\"");
        out.print(Misc.html(obj == null ? "" : obj.toString()));
        out.print("\" ");
        INS(out);
        out.print("class=\"form-control\">");
    }

    public void __number(PrintWriter out, ApplicationContext context) throws IOException{
        Object obj = getCurrentValue();
        String min = var.getOption("min");
        String max = var.getOption("max");
        out.print("<input type=\"number\" value=\"");
        out.print(Misc.html(obj == null ? "" : obj.toString()));
        out.print("\" ");
        // min and max become attributes only when the option exists.
        out.print(min != null ? "min='"+min+"'" : "");
        out.print(" ");
        out.print(max != null ? "max='"+max+"'" : "");
        out.print(" ");
        INS(out);
        out.print("class=\"form-control\">");
    }

    public void __date(PrintWriter out, ApplicationContext context) throws IOException{
        String configurator = var.getConfigurator();
        // Only the configurator's prefix counts. Any other date configurator, such as one starting
        // with date_time, is drawn as a text date, and __scripts picks its widget from the same
        // prefix.
        if ( configurator != null && configurator.startsWith("mdb_date")){
            __mdb_date(out, context);
        } else if ( configurator != null && configurator.startsWith("native_date")){
            __native_date(out, context);
        } else {
            __text_date(out, context);
        }
    }

    public void __native_date(PrintWriter out, ApplicationContext context) throws IOException{
        Object obj = getCurrentValue();
        String min = var.getOption("min");
        String max = var.getOption("max");
        // The word "now" in min or max is replaced with today's date from format_sql_date, fixed
        // at render time.
        if ("now".equals(min)) min = Formats.format_sql_date(new Date());
        if ("now".equals(max)) max = Formats.format_sql_date(new Date());
        boolean show_qa_name = ! "false".equals( var.getOption("show_name") );
        if (show_qa_name){
            String name = jalvilia.cfg.Configs.replace_qa_variables(_get_qa(), getName(), context);
            out.print("<label class=\"mb-0 grey-text\" for=\"");
            out.print(html_id());
            out.print("\">");
            out.print(Misc.html(name));
            out.print("</label>");
        }
        // No picker is set up here; __scripts adds one only when the browser has no native date
        // input.
        out.print("<input type=\"date\" style='max-width:16em' value=\"");
        out.print(Misc.html(obj == null ? "" : obj.toString()));
        out.print("\" ");
        INS(out);
        out.print("class=\"form-control\" ");
        if ( min != null ){
            out.print(" min='" + min + "' ");
        }
        if ( max != null ){
            out.print(" max='" + max + "' ");
        }
        out.print(">");
    }

    public void __mdb_date(PrintWriter out, ApplicationContext context) throws IOException{
        String name = jalvilia.cfg.Configs.replace_qa_variables(_get_qa(), getName(), context);
        // __scripts turns the wrapper with id id_ + getId() + _wrapper into the datepicker, so the
        // two places must build the same id.
        out.print("<div id='id_");
        out.print( getId() );
        out.print("_wrapper' class=\"md-form input-with-post-icon datepicker\">");
        out.print("<input ");
        INS(out);
        out.print("class=\"form-control\">");
        // The class active keeps the label raised above the input.
        out.print("<label class=active for=\"");
        out.print(html_id());
        out.print("\">");
        out.print(Misc.html(name));
        out.print("</label>");
        out.print("<i class=\"fas fa-calendar input-prefix\" tabindex=0></i>");
        out.print("</div>");
    }

    public void __text_date(PrintWriter out, ApplicationContext context) throws IOException{
        Object obj = getCurrentValue();
        String name = jalvilia.cfg.Configs.replace_qa_variables(_get_qa(), getName(), context);
        out.print("<label class=\"mb-0 grey-text\" for=\"");
        out.print(html_id());
        out.print("\">");
        out.print(Misc.html(name));
        out.print("</label>");
        // The text_date class goes with the datetextentry setup that __scripts writes for this
        // fallback.
        out.print("<p><input ");
        INS(out);
        out.print("value=\"");
        out.print(Misc.html(obj == null ? "" : obj.toString()));
        out.print("\" class=\"text_date form-control\"></p>");
    }

    /**
     * Called from the page template's script-provider loop. The date block runs at DOM ready and
     * picks a widget by the same configurator prefixes as __date. The rich-text and suggestion
     * blocks are independent of it and can be added for any field type.
     */
    public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {
        if ( is_date ){
            out.print("<script>\n");
            out.print("$(function(){\n");
            String configurator = var.getConfigurator();
            if ( configurator != null && configurator.startsWith("mdb_date")){
            out.print("$('#id_");
            out.print( getId() );
            out.print("_wrapper').datepicker({\n");
            out.print("editable: true,\n");
            // The picker both shows and submits dates as m/d/yyyy.
            out.print("format: 'm/d/yyyy',\n");
            out.print("formatSubmit: 'm/d/yyyy',\n");
            out.print("});\n");
            } else if ( configurator != null && configurator.startsWith("date_time")){
            out.print("$('#id_");
            out.print( getId() );
            out.print("').datetimepicker({\n");
            out.print("});\n");
            } else if ( configurator != null && configurator.startsWith("native_date")){
            // The jQuery datepicker is attached only where the date input reports a type other
            // than date, as happens in browsers without a native date control.
            out.print("if ( $('[type=\"date\"]').prop('type') != 'date'){//safari\n");
            out.print("$('#id_");
            out.print( getId() );
            out.print("').datepicker({\n");
            out.print("changeMonth: true,\n");
            out.print("changeYear: true,\n");
            String yearRange = var.getOption("year_range");
            if ( Validator.empty(yearRange) && "dob".equals( var.getConfigurator() ) ){
                yearRange = "-100:+0";
            } if (! Validator.empty(yearRange) ){
                out.print("yearRange: '");
                out.print(Misc.html(yearRange));
                out.print("',\n");
            }
            out.print("format: 'yyyy-mm-dd',\n");
            out.print("prevText: '<i class=\"fa fa-angle-left\"></i>',\n");
            out.print("nextText: '<i class=\"fa fa-angle-right\"></i>',\n");
            out.print("});\n");
            out.print("}\n");
            } else {
            // Any date configurator not matched above, null included, gets the datetextentry
            // widget in month, day, year order.
            out.print("$('#id_");
            out.print( getId() );
            out.print("').datetextentry({\n");
            out.print("field_order : 'MDY',\n");
            out.print("});\n");
            }
            out.print("})\n");
            out.print("</script>");
        }
        String configurator = var.getConfigurator();
        // Any configurator containing "richtext" matches, including one that starts with it.
        if (configurator != null && configurator.indexOf("richtext")>=0){
            // The rich-text stylesheet and script are written separately for each rich-text field.
            out.print("<link href=\"https://cdnjs.cloudflare.com/ajax/libs/summernote/0.8.1/summernote.css\" rel=\"stylesheet\">");
            out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/summernote/0.8.1/summernote.min.js\"></script>");
            out.print("<script>\n");
            out.print("$(function(){\n");
            out.print("$('#id_"); out.print( getId() ); out.print("').summernote(\n");
            out.print(")\n");
            out.print("})\n");
            out.print("</script>");
        }
        List<Field> lst = getOptions();
        if (! Validator.empty( lst ) ){
            out.print("<script>\n");
            out.print("$(function() {\n");
            out.print("var availableTags = [\n");
            boolean need_colon = false;
            for (Field fld : lst){
                if (! need_colon ) {
                    need_colon = true;
                } else {out.print(",");}
                out.print('"');
                out.print(js_string(fld.getValueAsDisplay()));
                out.print('"');
            }
            out.print("];\n");
            out.print("$(\"#id_");
            out.print( getId() );
            out.print("\").typeahead({source: availableTags});\n");
            out.print("});\n");
            out.print("</script>");
        }
    }
    private static String js_string(Object value){
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++){
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '/'
                    || c < 0x20 || c == 0x2028 || c == 0x2029){
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Both factory names ignore the request and return a new textbox.
     */
    public static Textbox getInstance(HttpServletRequest rq){return new Textbox();} public static Textbox GetInstance(HttpServletRequest rq){return new Textbox();}
    /**
     * Copies only is_date.
     */
    public static void COPY(Textbox mmq_from, Textbox mmq_to){ 
        mmq_to.is_date = mmq_from.is_date;
} 
        public String asString(){try { return Renderer.Util.toString(this);}catch(Exception ex){return "ERROR : " + ex.getMessage();}
}public static void main(String[] arg) throws Exception { System.out.println((new Textbox()).toString());}
}
