/*
 * Builds the HTML form for creating a new shop or editing an existing one, binds its text fields
 * from request parameters, and adds client-side jQuery validation. The static factories copy
 * request parameters into the string fields. The fields shop, admin, validation_error,
 * success_message and _ERRORS_ are never read from the request, so they must be set before render
 * runs. render then writes each form group, asks _err_ for that field's server-side message, and
 * takes each label from a static array indexed by the context's language index. js_validate
 * appends the validation script after the form, and init can replace the label arrays with
 * translated strings. Whether shop is null decides between create mode and edit mode.
 */
package mm.app.ui;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;

import org.springframework.validation.Errors;

/**
 * Public fields and bean-style accessors hold the submitted values, and the Renderer method render
 * writes them back into the page.
 */
public class AddShopForm implements mm.servlet.Renderer
{
/**
 * Shown in a red panel above the fields when not empty, HTML-escaped through Misc.html.
 */
public String validation_error;
/**
 * Shown in a green panel above the fields when not empty, HTML-escaped the same way as
 * validation_error.
 */
public String success_message;
/**
 * Null means create mode: the heading, the shop ID field and the Create Shop button are printed.
 * Non-null means edit mode: the start/stop block and the save and cancel buttons are printed
 * instead.
 */
public mm.app.components.Shop shop;
/**
 * Read only when shop is non-null, where it is passed on to Blocks.shop_start_stop.
 */
public boolean admin;
public String shop_type;
public String shop_name;
public String shop_id;
public String contact_name;
public String shop_phone;
public String shop_email;
public String shop_address;
public String description;
/**
 * Bound like the text fields from the parameter named file, but render never echoes it into the
 * file input.
 */
public String file;
/**
 * Bound from the parameter named like the create-mode submit button.
 */
public String submit_shop;
/**
 * Bound from the parameter named like the edit-mode save button.
 */
public String save;
/**
 * Spring binding errors that _err_ consults per field name. Being transient, it is skipped by Java
 * serialization, and COPY does not carry it over.
 */
public  transient Errors _ERRORS_;


public String getShop_type()
{
return shop_type;
}
public void setShop_type(String shop_type)
{
this.shop_type = shop_type;
}
public String getShop_name()
{
return shop_name;
}
public void setShop_name(String shop_name)
{
this.shop_name = shop_name;
}
public String getShop_id()
{
return shop_id;
}
public void setShop_id(String shop_id)
{
this.shop_id = shop_id;
}
public String getContact_name()
{
return contact_name;
}
public void setContact_name(String contact_name)
{
this.contact_name = contact_name;
}
public String getShop_phone()
{
return shop_phone;
}
public void setShop_phone(String shop_phone)
{
this.shop_phone = shop_phone;
}
public String getShop_email()
{
return shop_email;
}
public void setShop_email(String shop_email)
{
this.shop_email = shop_email;
}
public String getShop_address()
{
return shop_address;
}
public void setShop_address(String shop_address)
{
this.shop_address = shop_address;
}
public String getDescription()
{
return description;
}
public void setDescription(String description)
{
this.description = description;
}
public String getFile()
{
return file;
}
public void setFile(String file)
{
this.file = file;
}

/**
 * Delegates to Support.error with the field name. render treats an empty result as meaning there
 * is no error for that field.
 */
private final String _err_(ApplicationContext ctx, String msg)
{
return Support.error(ctx, _ERRORS_, msg);
}

/**
 * The index i picks one entry from every label array, so it must be below the length of the arrays
 * currently installed, which are four long unless init replaced them. Each field group follows the
 * same order: look up the error, add has-error to the group's class, write the label, write the
 * escaped value, then write the error paragraph.
 */
public void render(java.io.PrintWriter out, ApplicationContext ctx)
throws java.io.IOException
{
int i = ctx.getLangIndex();
out.print("<div class=\"page-header\"><h3>");
if(shop == null){
out.print("Create a New Online Shop");
}
// The id create_shop_form is the selector used in js_validate_only, so renaming it here silently
// disables client-side validation.
out.print("</h3></div><form method=post id='create_shop_form' enctype=\"multipart/form-data\" " + "class=\"form-horizontal bordered\"" + " action='");
// The form posts back to the current request URI, HTML-escaped, and the query string after "?" is
// whatever UI.csrf_action returns.
out.print(mm.util.Misc.html(ctx.request().getRequestURI()) + "?");
out.print(mm.spring.UI.csrf_action(ctx));
out.print("'>");
if(!mm.util.Validator.empty(validation_error))
{
out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
out.print(mm.util.Misc.html( validation_error));
out.print("</div></div>");
}
if(!mm.util.Validator.empty(success_message))
{
out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
out.print(mm.util.Misc.html( success_message));
out.print("</div></div>");
}
if(shop != null)
{
Blocks.shop_start_stop(out, ctx, shop, admin);
}
// The whole shop-type group is skipped when Config.SHOP_TYPE_OPTIONS is empty.
if(!mm.util.Validator.empty(mm.app.util.Config.SHOP_TYPE_OPTIONS))
{
out.print("<div class='form-group row ");
// The error must be fetched before the closing quote of the class attribute is printed, because
// has-error is written inside that attribute.
String e = _err_(ctx, "shop_type");
if(!mm.util.Validator.empty(e))
out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" "
+ "for=\"id_shop_type\">");
out.print(SHOP_TYPE[i]);
// A select's value attribute does not pick an option in HTML, so the current choice depends on
// UI.shop_type_options receiving shop_type.
out.print("\n</label><div class=\"col-sm-9\" ><select id=\"id_shop_type\" value=\"");
out.print(mm.util.Misc.html( shop_type));
out.print("\" name=\"shop_type\""
+ " class=\" form-control\" >");
UI.shop_type_options(out, shop_type);
out.print("</select>");
if(!mm.util.Validator.empty(e))
{
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html( e));
out.print("</p>");
}
out.print("</div></div>");
}
out.print("<div class='form-group row ");
String shop_name_err = _err_(ctx, "shop_name");
if(!mm.util.Validator.empty(shop_name_err))
out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" "
+ "for=\"id_shop_name\">");
out.print(SHOP_NAME[i]);
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
out.print(mm.util.Misc.html( shop_name));
out.print("\""
+ " name=\"shop_name\""
+ " id=\"id_shop_name\" class=\" form-control\" />");
if(!mm.util.Validator.empty(shop_name_err))
{
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html( shop_name_err));
out.print("</p>");
}
out.print("</div></div>");
// The ID input exists only in create mode, so an edit submission carries no shop_id parameter from
// this form.
if(shop == null){
out.print("<div class='form-group row ");
String e = _err_(ctx, "shop_id");
if(!mm.util.Validator.empty(e))
out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" "
+ "for=\"id_shop_id\">");
out.print(SHOP_ID[i]);
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
out.print(mm.util.Misc.html( shop_id));
out.print("\""
+ " name=\"shop_id\""
+ " id=\"id_shop_id\" class=\" form-control\" />"
+ "<p class=\"help-block\">");
// Label and hint strings from the arrays are printed without escaping, while user-entered values
// always go through Misc.html.
out.print(AN_EASY_TO_REMEM36[i]);
out.print("</p>");
if(!mm.util.Validator.empty(e))
{
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html( e));
out.print("</p>");
}
out.print("</div></div>");
}
out.print("<div class='form-group row ");
String contact_name_err = _err_(ctx, "contact_name");
if(!mm.util.Validator.empty(contact_name_err))
out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" "
+ "for=\"id_contact_name\">");
out.print(CONTACT_PERSON_N19[i]);
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
out.print(mm.util.Misc.html( contact_name));
out.print("\""
+ " name=\"contact_name\""
+ " id=\"id_contact_name\" class=\" form-control\" />");
if(!mm.util.Validator.empty(contact_name_err))
{
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html( contact_name_err));
out.print("</p>");
}
out.print("</div></div><div class='form-group row ");
String shop_phone_err = _err_(ctx, "shop_phone");
if(!mm.util.Validator.empty(shop_phone_err))
out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" "
+ "for=\"id_shop_phone\">");
out.print(CONTACT_PHONE_NU20[i]);
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
out.print(mm.util.Misc.html( shop_phone));
out.print("\""
+ " name=\"shop_phone\""
+ " id=\"id_shop_phone\" class=\" form-control\" />");
if(!mm.util.Validator.empty(shop_phone_err))
{
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html( shop_phone_err));
out.print("</p>");
}
out.print("</div></div><div class='form-group row ");
String shop_email_err = _err_(ctx, "shop_email");
if(!mm.util.Validator.empty(shop_email_err))
out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" "
+ "for=\"id_shop_email\">");
out.print(CONTACT_EMAIL[i]);
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
out.print(mm.util.Misc.html( shop_email));
out.print("\""
+ " name=\"shop_email\""
+ " id=\"id_shop_email\" class=\" form-control\" />");
if(!mm.util.Validator.empty(shop_email_err))
{
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html( shop_email_err));
out.print("</p>");
}
out.print("</div></div><div class='form-group row ");
String shop_address_err = _err_(ctx, "shop_address");
if(!mm.util.Validator.empty(shop_address_err))
out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" "
+ "for=\"id_shop_address\">");
out.print(SHOP_ADDRESS[i]);
out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_shop_address\" "
+ "name=\"shop_address\" class=\"input-xlarge form-control\" >");
out.print(mm.util.Misc.html( shop_address));
out.print("</textarea>");
if(!mm.util.Validator.empty(shop_address_err))
{
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html( shop_address_err));
out.print("</p>");
}
out.print("</div></div><div class='form-group row ");
String description_err = _err_(ctx, "description");
if(!mm.util.Validator.empty(description_err))
out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" "
+ "for=\"id_description\">");
out.print(SHOP_DESCRIPTION[i]);
out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_description\" "
+ "name=\"description\" class=\"input-xlarge form-control\" >");
out.print(mm.util.Misc.html( description));
out.print("</textarea><p class=\"help-block\">");
out.print(TELL_US_SOMETHIN33[i]);
out.print("</p>");
if(!mm.util.Validator.empty(description_err))
{
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html( description_err));
out.print("</p>");
}
out.print("</div></div><div class='form-group row ");
String file_err = _err_(ctx, "file");
if(!mm.util.Validator.empty(file_err))
out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" "
+ "for=\"id_file\">");
out.print(SHOP_ICON[i]);
// No value is written into the file input, so a form re-rendered after an error asks for the icon
// again.
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"file\" "
+ "id=id_file\n"
+ "name=\"file\" /><p class=\"help-block\">");
out.print(THE_ICON_WILL_BE42[i]);
out.print("</p>");
if(!mm.util.Validator.empty(file_err))
{
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html( file_err));
out.print("</p>");
}
out.print("</div></div>");
// Create mode has a single submit button, whose name submit_shop lets the handler tell this action
// apart from save.
if(shop == null) {
out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" "
+ "type=\"submit\" name=\"submit_shop\" >");
out.print(CREATE_SHOP[i]);
out.print("</button> </div></div>");
}
if(shop != null) {
// Only save submits the form. Cancel is type button, so it sends nothing unless a script handles
// it.
out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-primary\" "
+ "type=\"submit\" id=\"id_save\" value=\"save\" name=\"save\" >save</button>&nbsp;<button class=\"btn btn-default\" "
+ "type=\"button\" id=\"id_save\" value=\"save\" name=\"cancel\" >cancel</button></div></div>");
}
// Printed before the closing tag, so this output lands inside the form.
out.print(Renderer.Util.ts(ctx));
out.print("</form>");
// The script is written after the form so the selector in js_validate_only refers to markup that
// already exists.
js_validate(out, ctx);
}
/**
 * Each label array has one entry per language index. The defaults hold the same English text four
 * times until init replaces them.
 */
public static String AN_EASY_TO_REMEM36[]=  {
"An easy to remember ID for this shop",
"An easy to remember ID for this shop",
"An easy to remember ID for this shop",
"An easy to remember ID for this shop"};
public static String CONTACT_EMAIL[]= {
"Contact Email",
"Contact Email",
"Contact Email",
"Contact Email"};
public static String CONTACT_PERSON_N19[]= {
"Contact Person Name",
"Contact Person Name",
"Contact Person Name",
"Contact Person Name"};
public static String CONTACT_PHONE_NU20[]= {
"Contact Phone Number",
"Contact Phone Number",
"Contact Phone Number",
"Contact Phone Number"};
public static String CREATE_SHOP[]= {
"Create Shop",
"Create Shop",
"Create Shop",
"Create Shop"};
public static String SHOP_ADDRESS[]= {
"Shop Address",
"Shop Address",
"Shop Address",
"Shop Address"};
public static String SHOP_DESCRIPTION[]= {
"Shop Description",
"Shop Description",
"Shop Description",
"Shop Description"};
public static String SHOP_ID[]= {
"Shop ID",
"Shop ID",
"Shop ID",
"Shop ID"};
public static String SHOP_ICON[]= {
"Shop Icon",
"Shop Icon",
"Shop Icon",
"Shop Icon"};
public static String SHOP_NAME[]= {
"Shop Name",
"Shop Name",
"Shop Name",
"Shop Name"};
public static String SHOP_TYPE[]= {
"Shop Type",
"Shop Type",
"Shop Type",
"Shop Type"};
public static String TELL_US_SOMETHIN33[]= {
"Tell us something about your shop",
"Tell us something about your shop",
"Tell us something about your shop",
"Tell us something about your shop"};
public static String THE_ICON_WILL_BE42[]= {
"The icon will be displayed on BasketLocal.",
"The icon will be displayed on BasketLocal.",
"The icon will be displayed on BasketLocal.",
"The icon will be displayed on BasketLocal."};

/**
 * Replaces every static label array with I18N.Default.getStrings for its key, giving the English
 * text as the fallback. Because the arrays are static, this affects every instance and every later
 * render.
 */
public static void init(mm.util.I18N[] i18ns)
{
 AN_EASY_TO_REMEM36 = mm.util.I18N.Default.getStrings(i18ns, "AN_EASY_TO_REMEM36",  "An easy to remember ID for this shop");
 CONTACT_EMAIL = mm.util.I18N.Default.getStrings(i18ns, "CONTACT_EMAIL",  "Contact Email");
 CONTACT_PERSON_N19 = mm.util.I18N.Default.getStrings(i18ns, "CONTACT_PERSON_N19",  "Contact Person Name");
 CONTACT_PHONE_NU20 = mm.util.I18N.Default.getStrings(i18ns, "CONTACT_PHONE_NU20",  "Contact Phone Number");
 CREATE_SHOP = mm.util.I18N.Default.getStrings(i18ns, "CREATE_SHOP",  "Create Shop");
 SHOP_ADDRESS = mm.util.I18N.Default.getStrings(i18ns, "SHOP_ADDRESS",  "Shop Address");
 SHOP_DESCRIPTION = mm.util.I18N.Default.getStrings(i18ns, "SHOP_DESCRIPTION",  "Shop Description");
 SHOP_ID = mm.util.I18N.Default.getStrings(i18ns, "SHOP_ID",  "Shop ID");
 SHOP_ICON = mm.util.I18N.Default.getStrings(i18ns, "SHOP_ICON",  "Shop Icon");
 SHOP_NAME = mm.util.I18N.Default.getStrings(i18ns, "SHOP_NAME",  "Shop Name");
 SHOP_TYPE = mm.util.I18N.Default.getStrings(i18ns, "SHOP_TYPE",  "Shop Type");
 TELL_US_SOMETHIN33 = mm.util.I18N.Default.getStrings(i18ns, "TELL_US_SOMETHIN33",  "Tell us something about your shop");
 THE_ICON_WILL_BE42 = mm.util.I18N.Default.getStrings(i18ns, "THE_ICON_WILL_BE42",  "The icon will be displayed on BasketLocal.");
}


/**
 * Copies the eleven request-bound fields on every call, so a parameter that is absent leaves its
 * field null.
 */
public static AddShopForm getInstance( HttpServletRequest request)
{
AddShopForm obj = new AddShopForm();
obj.contact_name=request.getParameter("contact_name");
obj.description=request.getParameter("description");
obj.file=request.getParameter("file");
obj.save=request.getParameter("save");
obj.shop_address=request.getParameter("shop_address");
obj.shop_email=request.getParameter("shop_email");
obj.shop_id=request.getParameter("shop_id");
obj.shop_name=request.getParameter("shop_name");
obj.shop_phone=request.getParameter("shop_phone");
obj.shop_type=request.getParameter("shop_type");
obj.submit_shop=request.getParameter("submit_shop");
return obj;
}

/**
 * Reads the parameters only when Renderer.Util.isSubmit accepts the request. Otherwise every field
 * stays null, which gives a blank form on first display.
 */
public static AddShopForm GetInstance( HttpServletRequest request)
{
AddShopForm obj = new AddShopForm();
if(Renderer.Util.isSubmit(request))
{
obj.contact_name=request.getParameter("contact_name");
obj.description=request.getParameter("description");
obj.file=request.getParameter("file");
obj.save=request.getParameter("save");
obj.shop_address=request.getParameter("shop_address");
obj.shop_email=request.getParameter("shop_email");
obj.shop_id=request.getParameter("shop_id");
obj.shop_name=request.getParameter("shop_name");
obj.shop_phone=request.getParameter("shop_phone");
obj.shop_type=request.getParameter("shop_type");
obj.submit_shop=request.getParameter("submit_shop");
}
return obj;
}

/**
 * Copies every field except _ERRORS_. shop is copied as a reference, so src and dst then share the
 * same Shop object.
 */
public static void COPY(AddShopForm src, AddShopForm dst)
{
dst.validation_error = src.validation_error;
dst.success_message = src.success_message;
dst.shop = src.shop;
dst.admin = src.admin;
dst.shop_type = src.shop_type;
dst.shop_name = src.shop_name;
dst.shop_id = src.shop_id;
dst.contact_name = src.contact_name;
dst.shop_phone = src.shop_phone;
dst.shop_email = src.shop_email;
dst.shop_address = src.shop_address;
dst.description = src.description;
dst.file = src.file;
dst.submit_shop = src.submit_shop;
dst.save = src.save;
}

/**
 * Lists only the eleven request-bound fields, in alphabetical order, one per line. A null field
 * appears as the text null, because StringBuilder.append(String) writes that for a null argument.
 */
public String toString()
{
StringBuilder s = new StringBuilder();
s.append("contact_name=");
s.append(contact_name);
s.append("\n");
s.append("description=");
s.append(description);
s.append("\n");
s.append("file=");
s.append(file);
s.append("\n");
s.append("save=");
s.append(save);
s.append("\n");
s.append("shop_address=");
s.append(shop_address);
s.append("\n");
s.append("shop_email=");
s.append(shop_email);
s.append("\n");
s.append("shop_id=");
s.append(shop_id);
s.append("\n");
s.append("shop_name=");
s.append(shop_name);
s.append("\n");
s.append("shop_phone=");
s.append(shop_phone);
s.append("\n");
s.append("shop_type=");
s.append(shop_type);
s.append("\n");
s.append("submit_shop=");
s.append(submit_shop);
s.append("\n");
return s.toString();
}

/**
 * Wraps the rules from js_validate_only in a jQuery ready handler inside a script element.
 */
public void js_validate(java.io.PrintWriter out, ApplicationContext ctx) throws java.io.IOException
{
 ctx.getLangIndex();
out.print("<script>\n$(function(){\n");
js_validate_only(out, ctx);
out.print("})\n</script>");
}
/**
 * Emits the body of the validate call without the script wrapper. Phone is required and must pass
 * phoneUS, and email is required and must pass email. highlight and unhighlight toggle the same
 * has-error class that render sets on the server side, and errors appear as help-block spans after
 * the input or after its input-group. The submitHandler disables every submit button on the page
 * before calling form.submit(), so a second click cannot post the form twice.
 */
public static void js_validate_only(java.io.PrintWriter out, ApplicationContext ctx) throws java.io.IOException
{
 ctx.getLangIndex();
 out.print("$('#create_shop_form').validate({\n"
+ "rules:{"
+ "shop_phone:{required:true,phoneUS:true},"
+ "shop_email:{required:true,email:true}},\n"
+ "messages:{"
+ "shop_id:{remote:jQuery.validator.format(\"{0} is already in use\")}},\n"
+ "highlight: function(element) {\n"
+ "$(element).closest('.form-group').addClass('has-error');\n"
+ "},\n"
+ "unhighlight: function(element) {\n"
+ "$(element).closest('.form-group').removeClass('has-error');\n"
+ "},\n"
+ "errorElement: 'span',\n"
+ "errorClass: 'help-block',\n"
+ "errorPlacement: function(error, element) {\n"
+ "if(element.parent('.input-group').length) {\n"
+ "error.insertAfter(element.parent());\n"
+ "} else {\n"
+ "error.insertAfter(element);\n"
+ "}\n"
+ "},\n"
+ "submitHandler: function(form) {\n"
+ "$(\"[type='submit']\").attr(\"disabled\", true);\n"
+ "form.submit();\n"
+ "}\n})\n");
}

/**
 * Returns Renderer.Util.toString(this). If that throws any Exception, it returns "ERROR : "
 * followed by the exception message instead of propagating it.
 */
public String asString()
{
try{
return Renderer.Util.toString(this);
}catch(Exception e){
return "ERROR : " + e.getMessage();
}
}

/**
 * Prints toString of a fresh instance, so every one of the eleven listed fields shows as null.
 */
public static void main(String[] args) throws Exception
{
AddShopForm obj = new AddShopForm();
System.out.println(obj.toString());

}

}
