/*
 * Builds an add-user search page with an email tab and a name tab, each holding a form from
 * search_form that posts one query field. render writes the tab strip, an optional error alert,
 * both forms and an empty result div, then registers itself as a script provider. __scripts emits
 * jQuery code that submits both forms by AJAX and puts each reply into that div. Element ids join
 * the two halves: tab hrefs match pane ids, and form ids built from the op string match the
 * selectors in the script.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

/**
 * renders the search page for adding a user to company
 */

public class CompanyAddUser implements Renderer,ScriptProvider
{
   /**
    * Labels indexed by ctx.getLangIndex(); the four identical defaults cover indices 0 to 3 until
    * init replaces the arrays with what I18N.Default.getStrings returns.
    */
   public static String []SEARCH_USER = {"Search User","Search User","Search User","Search User"};
   public static String []SEARCH_BY_EMAIL = {"Search by Email","Search by Email","Search by Email","Search by Email"};
   public static String []SEARCH_BY_NAME = {"Search by Name","Search by Name","Search by Name","Search by Name"};

   /**
    * Shown in a danger alert above the tab panes whenever Validator.empty says it is not empty,
    * after passing through Misc.html.
    */
   public String error_message ;
   public String type ; // used only for the non-designated search action

   public CompanyAddUser()
   {
   }

   @Override
   public void render(PrintWriter out,ApplicationContext ctx) throws IOException
   {

      /*
         This is div-wrapped-tabs pattern,

      <div>
         <ul class="nav nav-tabs" id='myTab'>
            <li class=active><a data-toggle=tab href="#tab1" >A</a><li>
            <li><a data-toggle=tab href="#tab2" >B</a><li>
         </ul>
         <div class="tab-content padding-10" id="myTabContents">
         <div id="tab1" class='tab-pane active'>tab1 content</div>
         <div id="tab2" class='tab-pane fade'>tab2 content</div>
         </div>
      </div>
      */

      int lang_index = ctx.getLangIndex();

      // The anchor hrefs #by_email_tab and #by_name_tab must equal the pane ids written below,
      // because the tab links switch panes by id; the email tab starts active in both places.
      out.print("<div>");
      {
         {
            out.print("<ul class=\"nav nav-tabs\" id=\"myTab\">");
            {
               out.print("<li class=\"active\">");
               {
                  out.print("<a data-toggle=\"tab\" href=\"#by_email_tab\">");
                  out.print(SEARCH_BY_EMAIL[lang_index]);
                  out.print("</a>");
               }
               out.print("</li>");
            }

            {
               out.print("<li>");
               {
                  out.print("<a data-toggle=\"tab\" href=\"#by_name_tab\">");
                  out.print(SEARCH_BY_NAME[lang_index]);
                  out.print("</a>");
               }
               out.print("</li>");
            }
            out.print("</ul>");
         }

         if (!Validator.empty(error_message))
         {
            out.print("<p class=\"alert alert-danger\"> ");
            out.print(Misc.html(error_message));
            out.print(" </p>");
         }

         out.print("<div class=\"tab-content padding-10\" id=\"myTabContent\">");
         {
            {
               out.print("<div id=\"by_email_tab\" class=\"tab-pane active\">");
               {
                  // op becomes both the form id (op + "_form", here search_by_email_form) and the
                  // hidden op field, so renaming it means changing the selectors in __scripts too.
                  search_form(out, ctx, "search_by_email");
               }
               out.print("</div>");
            }

            {
               out.print("<div id=\"by_name_tab\" class=\"tab-pane fade\">");
               {
                  // Both forms post to the same action and differ only in the hidden op value,
                  // which is what tells the two searches apart in the request.
                  search_form(out, ctx, "search_by_name");
               }
               out.print("</div>");
            }

         }
         out.print("</div>");
         // Stays empty until showResponse in __scripts fills it with the AJAX reply, so results
         // show below the tabs without a page reload.
         out.print("<div id=\"search_user_content\">");
         out.print("</div>");
      }
      out.print("</div>");
      out.print("</div>");
      out.print("</div>");

      // Registers this object with the context as a ScriptProvider; the script from __scripts
      // relies on the form ids and #search_user_content written above.
      ctx.registerScriptProvider(this);
   }

   /**
    * Swaps in localized labels, passing the English text as each key's default; render and
    * search_form read these arrays on every call.
    */
   public static void init(I18N [] i18n)
   {
      SEARCH_USER = I18N.Default.getStrings(i18n,"SEARCH_USER","Search User");
      SEARCH_BY_EMAIL = I18N.Default.getStrings(i18n,"SEARCH_BY_EMAIL","Search by Email");
      SEARCH_BY_NAME = I18N.Default.getStrings(i18n,"SEARCH_BY_NAME","Search by Name");
   }

   /**
    * Ignores the request and returns a fresh instance whose fields are null; GetInstance below
    * does the same.
    */
   public static CompanyAddUser getInstance(HttpServletRequest req)

   {
      return new CompanyAddUser();
   }

   public static CompanyAddUser GetInstance(HttpServletRequest req)

   {
      return new CompanyAddUser();
   }

   public static void COPY(CompanyAddUser src,CompanyAddUser dst)
   {
      dst.error_message = src.error_message;
      dst.type = src.type;
   }


   @Override
   public String toString()
   {
      return "";
   }

   /**
    * renders one search form; used for both the email and the name tab
    */
   public void search_form(PrintWriter out,ApplicationContext ctx,String op) throws IOException
   {
      int lang_index = ctx.getLangIndex();

      out.print("<form id='");
      out.print(Misc.html(op));
      out.print("_form' role=\"form\"");

      out.print(" method=\"POST\"");

      // The literal-first equals is false when the sp parameter is absent (null), which selects
      // the second branch. With sp = designated_user, company c1 and utype u2 the action ends in
      // /company/c1/admin/add/designated_user/u2; otherwise it ends in /company/c1/admin/add/
      // followed by the type field, for example /admin/add/lawyer.
      if ("designated_user".equals(ctx.getString("sp")))
      {
          out.print("\n");
          out.print("action=\"");
          out.print(ApplicationConfig.getContext());
          out.print("/company/");
          out.print(Misc.html(ctx.getString("company")));
          out.print("/admin/add/designated_user/");
          out.print(Misc.html(ctx.getString("utype")));
          out.print("\"\n");

      }
      else
      {
          out.print("\n");

          out.print("action=\"");
          out.print(ApplicationConfig.getContext());
          out.print("/company/");
          out.print(Misc.html(ctx.getString("company")));
          out.print("/admin/add/");
          out.print(Misc.html(type));
          out.print("\"\n");
      }

      out.print(">");
      out.print("<input type=\"hidden\" name=\"op\" value=\"");
      out.print(Misc.html(op));
      out.print("\">");
      out.print("<div class=\"input-group col-md-6\">");
      {
          out.print("<input type=\"text\" name='search_user_query' class=\"form-control\"/>");
          out.print("<div class=\"input-group-btn\">");
          {
             out.print("<button class=\"btn btn-default btn-primary\" type=\"submit\">");
             out.print("\n");

             out.print(SEARCH_USER[lang_index]);

             out.print("\n");
             out.print("</button>");

          }
          out.print("</div>");
      }
      out.print("</div>");
      out.print("\n"); out.print(Renderer.Util.ts(ctx)); out.print("");
      out.print("</form>");
   }

   /**
    * implements ScriptProvider.__scripts()
    */
   @Override
   public void __scripts(PrintWriter out,ApplicationContext ctx) throws IOException
   {
      ctx.getLangIndex();


      out.print("<script>\n");
      // jquery form plugin

      out.print("$(function(){\n");
      {
          {
             // beforeSubmit callback for the form plugin; returning true lets the submission
             // proceed, whereas false would cancel it.
             out.print("function showRequest(formData, jqForm, options) {\n");
             {
                out.print("var queryString = $.param(formData);\n");
                out.print("//alert('About to submit: \\n\\n' + queryString);\n");
                out.print("return true;\n");
             }
             out.print("}\n");
          }

          {
             out.print("function showResponse(responseText, statusText){\n");
             {
                // Each reply replaces the previous contents of the result div rather than adding
                // to it.
                out.print("$(\"#search_user_content\").html(responseText);\n");
             }
             out.print("}\n");
          }

          {
              out.print("var options = {\n");
              {
                 out.print("beforeSubmit: showRequest,\n");
                 out.print("success: showResponse, // post-submit callback\n");
              }
              out.print("};\n");
          }

          {
              // bind to the form's submit event
              out.print("$('#search_by_email_form').ajaxForm(options);\n");
              out.print("$('#search_by_name_form').ajaxForm(options);\n");
          }
      }
      out.print("});\n");

      out.print("$(function(){\n");
      {
          // Validation is attached per form id, so these selectors must stay in step with the ids
          // search_form builds.
          out.print("$('#search_by_email_form').validate({\n");
          {
             out.print("rules:{search_user_value:{required:true}},\n");
          }
          out.print("})\n");

          out.print("$('#search_by_name_form').validate({\n");
          {
             out.print("rules:{search_user_value:{required:true}},\n");
          }
          out.print("})\n");
      }
      out.print("});\n");

      AddUserForm.js_validate_only(out, ctx);

      out.print("</script>");
   }

   public String asString()
   {
      // Any exception from Renderer.Util.toString comes back as an "ERROR : " string with its
      // message instead of propagating.
      try
      {
        return Renderer.Util.toString(this);
      }
      catch(Exception e)
      {
        return "ERROR : " + e.getMessage();
      }
   }

   public static void main(String []args) throws Exception
   {
      System.out.println(new CompanyAddUser().toString());
   }
}
