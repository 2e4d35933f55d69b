/*
 * Renders a contact page: a message form or a thank-you note, a contact list, optional business
 * hours and an empty map box, then registers itself to emit the map script that fills that box.
 * Labels come from static per-language string arrays indexed by the context's language index, and
 * init replaces them with localized values. The caller sets the public fields before render, and
 * is_sent picks between form and confirmation. __scripts geocodes contact_address through gmap and
 * gmap_addr, which other pages can also call as static helpers to write map JavaScript into an
 * open script block.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SS;

public class SiteContactUs implements Renderer, ScriptProvider {
  /**
   * Each label array is indexed by ctx.getLangIndex(). These defaults hold the same English text
   * at indexes 0 to 3 until init replaces the array.
   */
  static public String[] BUSINESS_HOURS = { "Business Hours", "Business Hours", "Business Hours", "Business Hours" };
  static public String[] CONTACTS = { "Contacts", "Contacts", "Contacts", "Contacts" };
  static public String[] EMAIL = { "Email", "Email", "Email", "Email" };
  static public String[] MESSAGE = { "Message", "Message", "Message", "Message" };
  static public String[] NAME = { "Name", "Name", "Name", "Name" };
  static public String[] SEND_MESSAGE = { "Send Message", "Send Message", "Send Message", "Send Message" };
  static public String[] THANK_YOU_FOR_CO73 = { "Thank you for contacting us. We will get back to you as soon as possible.", "Thank you for contacting us. We will get back to you as soon as possible.", "Thank you for contacting us. We will get back to you as soon as possible.", "Thank you for contacting us. We will get back to you as soon as possible." };
  /**
   * Each entry renders as one list item, with s1 in bold followed by s2.
   */
  public Collection<SS> business_hours;
  /**
   * When true, render prints the thank-you note instead of the form.
   */
  public boolean is_sent;
  public String contact_address;
  public String contact_email;
  public String contact_phone;
  public String contact_url;
  
  public void render (PrintWriter out, ApplicationContext ctx) throws IOException {
    int lang = ctx.getLangIndex();
    ApplicationUser usr = ctx.getLogin();
    out.print("<div class=\"row margin-bottom-30\"><div class=\"col-md-9 mb-margin-bottom-30\">");
    if(this.is_sent){
      out.print("<p class=\"alert alert-success\">\n");
      out.print(THANK_YOU_FOR_CO73[lang]);
      out.print("\n</p>");
    }
    else {
      // The form has no action attribute, so the browser posts it back to the current page URL.
      out.print("<form method=\"POST\">");
      // Name and email inputs appear only when no user is logged in, so a logged-in user's form
      // posts just the message content.
      if(usr == null){
        out.print("<label>");
        out.print(NAME[lang]);
        out.print("</label><div class=\"row margin-bottom-20\"><div class=\"col-md-7 col-md-offset-0\"><input type=\"text\" name=\"name\" class=\"form-control\"></div></div><label>");
        out.print(EMAIL[lang]);
        out.print(" <span class=\"color-red\">*</span></label><div class=\"row margin-bottom-20\"><div class=\"col-md-7 col-md-offset-0\"><input type=\"text\" name=\"email\" class=\"form-control\"></div></div>");
      }
      out.print("<label>");
      out.print(MESSAGE[lang]);
      out.print("</label><div class=\"row margin-bottom-20\"><div class=\"col-md-11 col-md-offset-0\"><textarea rows=\"8\" name=\"content\" class=\"form-control\"></textarea></div></div><p><button type=\"submit\" class=\"btn-u\">");
      out.print(SEND_MESSAGE[lang]);
      out.print("</button></p>\n");
      out.print(Renderer.Util.ts(ctx));
      out.print("</form>");
    }
    // The map div id must match the '#map' selector written by gmap, or the script has nothing to
    // draw into.
    out.print("</div><div class=\"col-md-3\"><div id=\"map\" class=\"map map-box map-box-space1 margin-bottom-40\"></div><div class=\"headline\"><h2>");
    out.print(CONTACTS[lang]);
    out.print("</h2></div><ul class=\"list-unstyled who margin-bottom-30\">");
    // Each contact line is printed only when its field is non-empty, so unset fields leave no
    // empty list items.
    if(!Validator.empty(this.contact_address)){
      out.print("<li><a href=\"#\"><i class=\"fa fa-home\"></i>");
      out.print(Misc.html(this.contact_address));
      out.print("</a></li>");
    }
    if(!Validator.empty(this.contact_email)){
      out.print("<li><a href=\"#\"><i class=\"fa fa-envelope\"></i>");
      out.print(Misc.html(this.contact_email));
      out.print("</a></li>");
    }
    if(!Validator.empty(this.contact_phone)){
      out.print("<li><a href=\"#\"><i class=\"fa fa-phone\"></i>");
      out.print(Misc.html(this.contact_phone));
      out.print("</a></li>");
    }
    if(!Validator.empty(this.contact_url)){
      out.print("<li><a href=\"#\"><i class=\"fa fa-globe\"></i>");
      out.print(Misc.html(this.contact_url));
      out.print("</a></li>");
    }
    out.print("</ul>");
    // The heading and list are skipped entirely when business_hours is null or empty per
    // Validator.empty.
    if(!Validator.empty(this.business_hours)){
      out.print("<div class=\"headline\"><h2>");
      out.print(BUSINESS_HOURS[lang]);
      out.print("</h2></div><ul class=\"list-unstyled margin-bottom-30\">");
      for(SS ss : this.business_hours){
        out.print("<li><strong>");
        out.print(Misc.html(ss.s1));
        out.print("</strong> ");
        out.print(Misc.html(ss.s2));
        out.print("</li>");
      }
      out.print("</ul>");
    }
    out.print("</div></div>");
    // Registering at the end of render ties the map script to this instance's contact_address.
    // __scripts is the provider method that writes that script.
    ctx.registerScriptProvider(this);
  }
  /**
   * Must run before rendering to get localized labels. Each call swaps in new arrays from
   * I18N.Default.getStrings for the key, with the English text as the fallback.
   */
  public static void init(I18N[] l10n){
    BUSINESS_HOURS = I18N.Default.getStrings(l10n, "BUSINESS_HOURS", "Business Hours");
    CONTACTS = I18N.Default.getStrings(l10n, "CONTACTS", "Contacts");
    EMAIL = I18N.Default.getStrings(l10n, "EMAIL", "Email");
    MESSAGE = I18N.Default.getStrings(l10n, "MESSAGE", "Message");
    NAME = I18N.Default.getStrings(l10n, "NAME", "Name");
    SEND_MESSAGE = I18N.Default.getStrings(l10n, "SEND_MESSAGE", "Send Message");
    THANK_YOU_FOR_CO73 = I18N.Default.getStrings(l10n, "THANK_YOU_FOR_CO73", "Thank you for contacting us. We will get back to you as soon as possible.");
  }
  /**
   * The request is not read. Both factories return a fresh instance with all fields unset.
   */
  public static SiteContactUs getInstance (HttpServletRequest req) {
    SiteContactUs obj = new SiteContactUs();
    return obj;
  }
  public static SiteContactUs GetInstance (HttpServletRequest req) {
    SiteContactUs obj = new SiteContactUs();
    return obj;
  }
  /**
   * Copies field references from x into y, so afterward both objects share the same business_hours
   * collection.
   */
  public static void COPY(SiteContactUs x, SiteContactUs y){
    y.business_hours = x.business_hours;
    y.is_sent = x.is_sent;
    y.contact_address = x.contact_address;
    y.contact_email = x.contact_email;
    y.contact_phone = x.contact_phone;
    y.contact_url = x.contact_url;
  }
  /**
   * Returns an empty string. asString is the method that produces the rendered markup.
   */
  public String toString(){
    return "";
  }
  /**
   * Loads the Maps API and gmaps.js, then wraps the map code in a jQuery ready handler so the #map
   * div exists before GMaps looks it up. The map starts at the configured default position with
   * zoom 10, then geocodes contact_address and centers on it. With no address, the map stays at
   * the default.
   */
  public void __scripts (PrintWriter out, ApplicationContext ctx) throws IOException {
    int lang = ctx.getLangIndex();
    
    out.print("<script type=\"text/javascript\" src=\"//maps.google.com/maps/api/js?sensor=true\"></script><script type=\"text/javascript\" src=\"//cdnjs.cloudflare.com/ajax/libs/gmaps.js/0.4.12/gmaps.js\"></script><script>\n$(function(){\n");
    gmap(out,ctx, ApplicationConfig.DEFAULT_LATITUDE, ApplicationConfig.DEFAULT_LONGITUDE, 10, false, this.contact_address,null,true);
    out.print("})\n</script>");
  }
  public static void gmap (PrintWriter out, ApplicationContext ctx, String lat, String lng, int zoom, boolean get_geolocation, String title1, String title2, boolean set_center) throws IOException {
    int lang = ctx.getLangIndex();
    
    // A zoom of 0 or less falls back to 10. If either coordinate is empty, both are replaced with
    // the configured defaults so the pair stays consistent.
    if(zoom <= 0) zoom = 10;
    if(Validator.empty(lat) || Validator.empty(lng)){
      lat=ApplicationConfig.DEFAULT_LATITUDE;
      lng=ApplicationConfig.DEFAULT_LONGITUDE;
    }
    // Emits geoLoc, which calls back with the first geocoding result only when the status is 'OK'.
    // It then creates the map object named map, which gmap_addr's snippet uses.
    out.print("function geoLoc(addr, callback){\nGMaps.geocode({\naddress: addr,\ncallback: function(results, status) {\nif (status == 'OK') {\nvar loc = results[0].geometry.location;\nif(typeof callback == 'function') {callback(loc.lat(), loc.lng());}\n}\n}\n});\n}\nvar map = new GMaps({\ndiv: '#map',\nscrollwheel: false,\nlat: ");
    out.print(Misc.html(lat));
    out.print(",\nlng: ");
    out.print(Misc.html(lng));
    out.print(",\nzoom:");
    out.print(Misc.html(zoom));
    out.print("\n});\n");
    // Optional browser geolocation recenters the map on the visitor's position when it succeeds.
    if(get_geolocation){
      out.print("GMaps.geolocate({\nsuccess: function(position){\nmap.setCenter(position.coords.latitude, position.coords.longitude);\n},\nerror: function(error){\nalert('Geolocation failed: '+error.message);\n},\nnot_supported: function(){\nalert(\"Your browser does not support geolocation\");\n},\nalways: function(){\nconsole.log(\"Done!\");\n}\n}\n);\n");
    }
    gmap_addr(out,ctx, title1, title2, set_center);
  }
  public static void gmap_addr (PrintWriter out, ApplicationContext ctx, String title1, String title2, boolean set_center) throws IOException {
    int lang = ctx.getLangIndex();
    
    // Nothing is written when title1 is null, and title1 is the address to geocode. When title2 is
    // set, it is inserted raw after lat and lng inside the marker options literal, so it must
    // already be valid JavaScript such as title: "Office". The value "NONE" suppresses the marker.
    if(title1 !=null){
      out.print("geoLoc(\"");
      out.print(jsString(title1));
      out.print("\", function(lat, lng){\nconsole.log(\"lat = \"+lat + \" lng=\"+lng);\nvar opts = {\nlat:lat, lng:lng\n");
      if(!Validator.empty(title2) && !"NONE".equals(title2)){
        out.print(",");
        out.print(title2);
      }
      out.print("};\n");
      if(!"NONE".equals(title2)){
        out.print("var marker = map.addMarker(opts);\n");
      }
      if(set_center){
        out.print("map.setCenter(lat, lng);\n");
      }
      out.print("})\n");
    }
  }
  private static String jsString(String s){
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for(int i = 0; i < s.length(); i++){
      char c = s.charAt(i);
      switch(c){
        case '\\': sb.append("\\\\"); break;
        case '"': sb.append("\\\""); break;
        case '\'': sb.append("\\'"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        default:
          if(c < 0x20 || c == '<' || c == '>' || c == '&' || c == (char)0x2028 || c == (char)0x2029){
            sb.append(String.format("\\u%04x", (int)c));
          }
          else {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }
  /**
   * Renders this object through Renderer.Util.toString. If rendering throws, it returns "ERROR : "
   * plus the exception message.
   */
  public String asString(){
    try{
      return Renderer.Util.toString(this);
    } catch(Exception ex){
      return "ERROR : " + ex.getMessage();
    }
  }
  /**
   * Prints toString, which is empty, so the output is a blank line.
   */
  public static void main(String[] args)throws Exception{
    SiteContactUs p = new SiteContactUs();
    System.out.println(p.toString());
  }
}
