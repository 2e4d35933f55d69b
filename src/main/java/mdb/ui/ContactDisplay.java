/*
 * Shows the contact entity linked to a form element inside the standard Item wrapper, or an "Add"
 * link when get_entity returns null. The Add link and the Edit link in show_entity both target the
 * "__contacts" step with no_nav set to "1" and the current page model's id as target__step_.
 * show_entity is static; a null target step shows the address with no Edit button.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Formats;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class ContactDisplay extends qa.elements.ContactDisplay implements Renderer
{
  public ContactDisplay()
  {
    super();
  }

  public void render(PrintWriter out, ApplicationContext app) throws IOException
  {
    Item.start(out, app, this);
    String target_step = _get_page_model().getId();
    sd.components.Entity e = get_entity();
    if (e == null)
    {
      // The relationship sent with op=add defaults to "related". A non-empty "relationship" entry
      // in the extra_data option replaces it, and a missing extra_data object keeps the default.
      String rel = "related";
      JSONObject extra = (JSONObject)var._get_option_js("extra_data");
      String rela_extra = extra == null ? null : (String)extra.get("relationship");
      if (!Validator.empty(rela_extra))
        rel = rela_extra;
      out.print("<a class='btn btn-xs btn-default' href=\"?");
      out.print(__params(app,
              "add_relationship", rel,
              "op", "add",
              "__step_", "__contacts",
              "target__step_", target_step,
              "no_nav", "1"));
      out.print("\"><i class='fa fa-edit'></i> Add </a>");
    }
    else
    {
      show_entity(out, app, e, target_step);
    }
    Item.end(out, app, this);
  }

  public static final ContactDisplay _INSTANCE_ = new ContactDisplay();
  public static ContactDisplay getInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static ContactDisplay GetInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static void COPY(ContactDisplay from, ContactDisplay to)
  {
  }

  public static void show_entity(PrintWriter out, ApplicationContext app, sd.components.Entity e, String target_step) throws IOException
  {
    // Each field is cast to String, so a stored value of another type throws ClassCastException
    // here.
    String street = (String)e.get("address_street");
    String state = (String)e.get("address_state");
    String city = (String)e.get("address_city");
    String zip = (String)e.get("address_zip_code");
    String cell = (String)e.get("cell_phone");
    out.print("<address style=\"border:1px solid #ddd;padding:6px\"><strong> ");
    out.print(Misc.html(e.name()));
    out.print(" </strong>");
    if (target_step != null)
    {
      out.print("<a class='btn btn-xs btn-default' href=\"?");
      out.print(__params(app,
              "__step_", "__contacts",
              "entity", e.id(),
              "target__step_", target_step,
              "no_nav", "1"));
      out.print("\"><i class='fa fa-edit'></i> Edit </a>");
    }
    out.print("<br>");
    if (!Validator.empty(street))
    {
      out.print(Misc.html(street));
      out.print(" <br>");
    }
    // The city line appears when any of its three parts is non-empty. For example, city "Austin",
    // state "TX" and zip "78701" give "Austin, TX 78701".
    if (!Validator.empty(city) || !Validator.empty(state) || !Validator.empty(zip))
    {
      out.print(Misc.html(city));
      out.print(", ");
      out.print(Misc.html(state));
      out.print(" ");
      out.print(Misc.html(zip));
      out.print("<br>");
    }
    if (!Validator.empty(cell))
    {
      out.print("<abbr title=\"Phone\"><i class='fa fa-mobile'></i>: </abbr> ");
      // The raw cell number is formatted by Formats.format_phone_number first and escaped
      // afterwards.
      out.print(Misc.html(Formats.format_phone_number(cell)));
      out.print("<br>");
    }
    out.print("</address>");
  }

  /**
   * Rendering exceptions come back as an "ERROR : " string with the message instead of being
   * thrown.
   */
  public String asString()
  {
    try
    {
      return Renderer.Util.toString(this);
    }
    catch (Exception ex)
    {
      return "ERROR : " + ex.getMessage();
    }

  }

  /**
   * Prints toString of a fresh instance, not the asString rendering.
   */
  public static void main(String[] args) throws Exception
  {
    ContactDisplay obj = new ContactDisplay();
    System.out.println(obj.toString());
  }
}
