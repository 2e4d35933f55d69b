/*
 * Writes the final submit form: hidden request parameters and a secure token, then the answers
 * page, a signature canvas with a fax opt-out, and a review checkbox, each shown only when its
 * opt_ flag allows it. When the signature is shown, signature_script adds browser code that
 * records pointer strokes on the canvas. On submit that code turns the strokes into an SVG, fills
 * the hidden signature_svg field, and posts the strokes and SVG to project/<pid>/sign. It then
 * submits the form whatever the post returns.
 */
package bootstrap.ui;

import jalvilia.cfg.ValueUtils;
import jalvilia.util.Security;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

import net.sf.json.util.JSONUtils;

/**
 * Final page: the answers, the signature, the review checkbox and the submit button. The signature
 * is drawn on a canvas; on submit its SVG goes to project/{pid}/sign and, as "signature_svg", with
 * the form.
 */
public class ProjectSubmitPage extends qa.pages.ProjectSubmitPage
{
  public void render(PrintWriter out, ApplicationContext context) throws IOException
  {
    out.print("<FORM id=\"submit_form\" class=\"sky-form\" method=\"POST\">");
    ValueUtils.hidden_params(out, context.request());
    Security.show_secure_token(out, context);
    out.print("<header>Submit your answers</header><fieldset>");

    // The answers page is rendered inside this form's fieldset and needs both the option and an
    // existing page.
    if (opt_show_values() && getProjectValuesPage() != null) getProjectValuesPage().render(out, context);

    if (opt_show_signature())
    {
      out.print("<section><label class=\"label\">Please sign below</label>");
      out.print("<canvas id=\"signature_pad\" width=\"500\" height=\"150\" style=\"border:1px solid #ccc;touch-action:none\"></canvas>");
      out.print("<div><a href=\"#\" id=\"signature_clear\">Clear</a></div>");
      out.print("<input type=\"hidden\" name=\"signature_svg\" id=\"signature_svg\">");
      out.print("<label class=\"checkbox\"><input type=\"checkbox\" name=\"signature_fax\" value=\"yes\"><i></i>I will sign on paper and fax it instead</label></section>");
    }
    if (opt_need_agreed_review())
    {
      out.print("<section><label class=\"checkbox\"><input type=\"checkbox\" name=\"agreed\" value=\"yes\"><i></i>I have reviewed my answers and agree that they are correct</label></section>");
    }
    out.print("</fieldset><footer><button type=\"submit\" class=\"btn-u\">Submit</button></footer>");
    out.print(Renderer.Util.ts(context));
    out.print("</form>");

    // The script comes after the closing form tag and only when the canvas exists, because it
    // looks up signature_pad and submit_form by id.
    if (opt_show_signature()) signature_script(out, context);
  }

  private void signature_script(PrintWriter out, ApplicationContext context) throws IOException
  {
    // csrf is used as a name/value pair; null leaves the sign post without a token field.
    String[] csrf = Renderer.Util.csrf(context);
    out.print("<script>\n$(function(){\nvar c = document.getElementById('signature_pad'), g = c.getContext('2d'), strokes = [], cur = null;\n");
    // Positions are rounded to whole pixels relative to the canvas, so the SVG path holds integer
    // coordinates.
    out.print("function pos(e){ var r = c.getBoundingClientRect(); return [Math.round(e.clientX - r.left), Math.round(e.clientY - r.top)]; }\n");
    out.print("c.addEventListener('pointerdown', function(e){ cur = [pos(e)]; strokes.push(cur); });\n");
    out.print("c.addEventListener('pointermove', function(e){ if(!cur) return; var p = pos(e), q = cur[cur.length-1]; cur.push(p); g.beginPath(); g.moveTo(q[0], q[1]); g.lineTo(p[0], p[1]); g.stroke(); });\n");
    // Listening on window ends a stroke even when the pointer is released outside the canvas.
    out.print("window.addEventListener('pointerup', function(){ cur = null; });\n");
    out.print("$('#signature_clear').click(function(e){ e.preventDefault(); strokes = []; g.clearRect(0, 0, c.width, c.height); });\n");
    // With nothing drawn the form submits normally, and once signature_svg is filled any later
    // submit also passes without posting again.
    out.print("$('#submit_form').submit(function(e){\nif(!strokes.length || $('#signature_svg').val()) return true;\n");
    // Each stroke becomes one subpath, for example strokes [[[1,2],[3,4]]] give d = "M1 2 L3 4",
    // and subpaths are joined by spaces.
    out.print("var d = strokes.map(function(s){ return 'M' + s.map(function(p){ return p.join(' '); }).join(' L'); }).join(' ');\n");
    out.print("var svg = '<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"' + c.width + '\" height=\"' + c.height + '\"><path d=\"' + d + '\" stroke=\"black\" stroke-width=\"2\" fill=\"none\"/></svg>';\n");
    out.print("$('#signature_svg').val(svg);\nvar form = this, data = {js: JSON.stringify(strokes), svg: svg};\n");
    if (csrf != null)
    {
      // JSONUtils.quote turns the token name and value into JavaScript string literals.
      out.print("data[");out.print(JSONUtils.quote(csrf[0]));out.print("] = ");out.print(JSONUtils.quote(csrf[1]));out.print(";\n");
    }
    out.print("$.post('");out.print(ApplicationConfig.getContext());out.print("/project/");out.print(Misc.html(getQA().getProject().getPid()));
    // always() submits the form whether the sign post succeeds or fails, and return false holds
    // back the browser's own submit until then.
    out.print("/sign', data).always(function(){ form.submit(); });\nreturn false;\n});\n});\n</script>");
  }
}
