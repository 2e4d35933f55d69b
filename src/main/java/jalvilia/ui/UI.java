/*
 * Static helpers that build HTML fragments for pages, mostly option lists for select elements.
 * There are also text helpers for user names, tag strings and truncation, and markup for image
 * URLs and timestamps. The option builders mark the entry matching a given value as selected, and
 * they either write to a PrintWriter or Writer or return a String. Several printing variants just
 * print what the String variant returns. Data comes from Services lookups, Config,
 * ApplicationConfig and the request. Tags travel as one comma-separated string of type:value
 * pairs: tags(request) writes that string and tags(type, tags) reads it back.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.components.ContactPerson;
import jalvilia.components.Docset;
import jalvilia.util.Config;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.services.Services;
import mm.app.ui.Formats;
import mm.app.ui.Template;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.ui.NAV;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;
import mm.util.v.SS;
import mm.util.v.SSS;

import net.sf.json.util.JSONUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Value;

public class UI {
  
  static Logger LOG = LoggerFactory.getLogger(UI.class);
  
  /**
   * These are grid column classes meant to be used as a pair. The widths add to twelve at every
   * size (3+9 at md, 4+8 at sm, 6+6 at xs), so a side column and a main column fill one row.
   */
  public static String SIDE_SM = "col-md-3 col-sm-4 col-xs-6";
  public static String SIDE_LG = "col-md-9 col-sm-8 col-xs-6";
  
   /**
    * An empty value is returned unchanged. So is a value with "@" after its first character, which
    * is taken as already readable. Otherwise the value is looked up as a user id and that user's
    * name is returned, falling back to the input when no user is found.
    */
   public static String as_user_name(String name) {
       if (Validator.empty(name)) return name;
       if (name.indexOf("@") > 0) return name;
       User user = Services.getUser(name);
       if (user == null) return name;
       return user.getName();
  }
  
  public static String as_user_names(String uids) {
    if (Validator.empty(uids)) return uids;
    StringBuilder buf = new StringBuilder();
    // Accepts either separator, so "a;b,c" yields three ids. A lookup result that is empty is
    // dropped, and the rest are joined with ", ".
    String[] s = uids.split(",|;");
    for(String uid : s) {
      String username = as_user_name(uid);
      if (!Validator.empty(username)) {
        if (buf.length() > 0) buf.append(", ");
        buf.append(username);
      }
    }
    return buf.toString();
  }
  
 	public static Renderer getForLawyerHeader(Template t, ApplicationContext lc) throws IOException {
	  return mm.app.ui.UI._cs(lc).getHeader(t,lc,"for_lawyers_top_header_nav");
	}	
        
        /**
         * Pairs the sidebar NAV built for this name with the name itself, so the tab navigation
         * keeps both.
         */
        public static TabNav getTabNav(ApplicationContext lc, String name) {
          TabNav tabnav = new TabNav();
          tabnav.nav = NAV.nav_sidebar(lc,name);
          tabnav.navname = name;
          return tabnav;
        }
 
 /**
  * A user is looked up only when the contact has a uid. Otherwise a null user is passed on, and
  * the result then depends on the contact's own image or on mm.app.ui.UI.img handling null.
  */
 public final static String img(ContactPerson x) {
   User user = null;
   if (x.getUid() != null) {
    user = Services.getUser(x.getUid());
   }
   return img(user, x, "icon");
 }
 
 public final static String img(ApplicationUser user, ContactPerson x) {
   return img(user, x,"icon");
 }

 /**
  * An image set on the contact wins: img "abc" with size "icon" gives CONTEXT +
  * "/img/abc/icon.jpg". Without one, the user-based image URL from mm.app.ui.UI.img is returned.
  */
 public final static String img(ApplicationUser user
                      ,ContactPerson x, String size) {
   if (!Validator.empty(x.getImg())) {
     return ApplicationConfig.CONTEXT + "/img/" + x.getImg() + "/" + size + ".jpg";
   }
   return mm.app.ui.UI.img(user, size);
 }

  
  /**
   * Cuts at the first space at or after index limit and appends " ...". For "hello big world" with
   * limit 7, the first space from index 7 is at 9, giving "hello big ...". A string shorter than
   * limit, or one with no space from that index on, comes back whole.
   */
  public static String limit(String s, int limit) {
   if (s == null) return s;
    if (s.length() < limit) return s;
    String x = s;
    int n = x.indexOf(" ", limit);
    if (n < 0) return x;
    x = x.substring(0, n);
    return x + " ...";
  }

  ////////// LAWYER


   public static void contact_uid_options(PrintWriter out, String cid, String did, String uid) throws IOException {
	String gid = "COM-CONTACT-" + cid;
	String _did = "";
	Collection<User> members = null;

	LOG.info("CID=" + cid + " did=" + did + " uid=" + uid + "  " + members);
	if (Validator.empty(members)) return;
	StringBuilder buf = new StringBuilder();
	for(User a : members) {
	  buf.append("<option value=");
	  buf.append(a.getUid());
          if (a.getUid().equals(uid)) {
   	    buf.append(" SELECTED "); 
          }
	  buf.append(">").append(Misc.html(a.getName())).append("</option>");
        }
        out.println(buf.toString());
  }

//////////  LAWYER

   public static void industry_options(Writer out, String[] selected) throws IOException {
   }
   public static void practice_options(Writer out, String[] selected) throws IOException {
   }

	private static String _options(TreeNode parent, String[] selected) throws IOException {
	  StringBuilder buf = new StringBuilder();
	  for(TreeNode x : parent.getChildren()) {
	   buf.append("<option value='").append(x.getID()).append("' ")
	     .append(eqs(selected, x.getID())?"SELECTED>":">")
	     .append(Misc.html(x.getName())).append("</option>");
	     if (!Validator.empty(x.getChildren())) {
	       for(TreeNode xx : x.getChildren()) {
	          buf.append("<option value='").append(xx.getID()).append("' ")
	          .append(eqs(selected, xx.getID())?"SELECTED>":">")
	          .append("&nbsp;&nbsp;&nbsp;&nbsp;")
		  .append(Misc.html(xx.getName()))
		  .append("</option>");  
		}
	     }
	  }
	  return buf.toString();
	}
	private static boolean eqs(String[] selected, String s) {
	  if (Validator.empty(selected) || Validator.empty(s)) return false;
	  for(String x : selected) {
	   if (x != null && x.equals(s)) {
	     return true;
	   }
	  }
	  return false;
	}


	/**
	 * Matches when either string contains the other, not only on equality. So a selected "12" also
	 * matches "123" and "312".
	 */
	private static boolean contains(String[] selected, String s) {
	  if (Validator.empty(s) || Validator.empty(selected)) return false;
	  for(String x : selected) {
	    if (x.indexOf(s) >= 0 || s.indexOf(x) >= 0) {
	      return true;
	    }
	  }
	  return false;
	}
	/**
	 * Keeps the values whose type before the first colon equals type exactly, joined by commas.
	 * "practice:tax,state:NY,practice:ip" with type "practice" gives "tax,ip". Entries with no
	 * colon, or starting with one, are skipped.
	 */
	public static String tags(String type, String tags) {
	  if (Validator.empty(tags)) return "";
	  StringBuilder buf = new StringBuilder();
	  String[] s = tags.split(",");
	  for(String x : s) {
	     int n = x.indexOf(":");
	     if (n <= 0) continue; 
	     if (!type.equals(x.substring(0, n))) {
	       continue;
	     }
	     if (buf.length() > 0) buf.append(",");
	     buf.append(x.substring(n+1));
	  }
	  return buf.toString();
	}
        
	/**
	 * The company's "states" setting limits the list. A leading comma removes the "Select State"
	 * prompt, so ",CA,NY" gives no prompt and the list CA, NY. With no setting, a null list is
	 * passed on. The current state is wrapped in a one-element selection array.
	 */
	public static void states_option(Writer out, String state, Company c, boolean b) throws IOException {
	  boolean flag = true;
	  String statelist = Config.getMiscConfig(c, "states");
	  if (statelist != null) {
	    statelist = statelist.trim();
	    if (statelist.startsWith(",")) {
	      flag = false;  //// not include empty list
		  statelist = statelist.substring(1).trim();
	    }
	  }
	  String[] s = statelist == null ? null : statelist.split(",");
	  mm.app.ui.UI.state_options(out, state == null ? null : new String[]{state}
	   ,flag?"Select State":null
	   ,s
	   ,b);
	}
	//// CONVERT tag_list params of request to internal "practice:tag,...,industry:tag,...,state:tag,..." format
	public static String tags(HttpServletRequest request) {
	   return tags(request, "states");
	}
	//// the same, with the states of the select named states_param
	public static String tags(HttpServletRequest request, String states_param) {
	   // Groups are written in a fixed order: practice, industry, then state. Empty values are
	   // skipped, so practice_tags=tax and states=NY give "practice:tax,state:NY".
	   StringBuilder buf = new StringBuilder();
	   {
	   String[] practice_tags = request.getParameterValues("practice_tags");
	   if (!Validator.empty(practice_tags)) {
	    for(String tag : practice_tags) {
	     if (!Validator.empty(tag)) {
		if (buf.length() > 0) buf.append(",");
		buf.append("practice:").append(tag);
	     }
	    }
	   }
	   }

	   {
	   String[] industry_tags = request.getParameterValues("industry_tags");
	   if (!Validator.empty(industry_tags)) {
	    for(String tag : industry_tags) {
	     if (!Validator.empty(tag)) {
		if (buf.length() > 0) buf.append(",");
		buf.append("industry:").append(tag);
	     }
	    }
	   }
	   }
	   {
	   String[] state_tags = request.getParameterValues(states_param);
	   if (!Validator.empty(state_tags)) {
	    for(String tag : state_tags) {
	     if (!Validator.empty(tag)) {
		if (buf.length() > 0) buf.append(",");
		buf.append("state:").append(tag);
	     }
	    }
	   }
	   }
	   return buf.toString();
	}

	public static Renderer practice_tag_input(String x) {
	  String[] tags = Validator.empty(x) ? null : x.split(",");
	  return new Renderer() {
             public void render(PrintWriter out, ApplicationContext lc) throws IOException {
             }
	  };
	}


	public static Renderer industry_tag_input(String x) {
	  String[] tags = Validator.empty(x) ? null : x.split(",");
	  return new Renderer() {
             public void render(PrintWriter out, ApplicationContext lc) throws IOException {
             }
	  };
	}

//////////  LAWYER

  ///// DOC


	public static void type_options(PrintWriter out, String type) throws IOException {
	  out.print(type_options(type));
	}

	/**
	 * The option has no value attribute, so the form submits its text: the type's toString in
	 * lower case. The current type is recognised by reference equality.
	 */
	private static void type_option(StringBuilder buf, Value.Type x, Value.Type y) {
	  buf.append(x==y?  "<option selected>"  : "<option>")
	     .append(x.toString().toLowerCase())
	     .append("</option>");
	}

	/**
	 * The current type is decoded from encoded_state with null as the fallback. Every entry of
	 * Value.Type.TYPES is written in order, and only the one equal to the decoded type is
	 * selected; a null type selects none.
	 */
	public static String type_options(String encoded_state) throws IOException {
	  StringBuilder buf = new StringBuilder(1024);
	  Value.Type type = Value.getType(encoded_state, null);
	  Value.Type[] s = Value.Type.TYPES;
	  for(Value.Type tt : s) {
	    type_option(buf,tt,type);
	  }
	  return buf.toString();
	}

	public static void docset_type_options(PrintWriter out, String uid) throws IOException {
	   out.println(docset_type_options(uid));
	}
    ///////////// docset_type_options   
	public static String docset_type_options(String uid) {
	  StringBuilder buf = new StringBuilder(512);
	  return buf.toString();
	}
   ///////////////// cids
	public static void cid_options(PrintWriter out, Collection<String> cids, String cid) throws IOException {
	  StringBuilder buf = new StringBuilder(512);
	  for(String c : cids) {
              buf.append("<option value=").append(c)
		  .append(c.equals(cid)?" SELECTED>":">")
	          .append(c).append("</option>");
	  }
	  out.println(buf.toString());
	}

///////// doc_options  

	public static void doc_options(PrintWriter out, String doc) throws IOException {
           // Needs a logged-in user in the current ApplicationContext. Output starts with a
           // blank-value prompt, then adds the docsets of every company the user belongs to
           // through a COM-ATTORNEY- group, fetched with the filter status!='deleted' and the
           // arguments 100 and 0.
           ApplicationUser user = ApplicationContext.get().getLogin();
	   StringBuilder buf = new StringBuilder(512);
           buf.append("<option value=''")
		.append("> -- select a document --")
		.append("</option>");
	   Iterator it = Services.getGroupsByGids(user.getUid(), "COM-ATTORNEY-%").iterator();
	   while (it.hasNext()) {
	     // group ids carry the company id after the "COM-ATTORNEY-" prefix
	     String cid = ((String) it.next()).substring("COM-ATTORNEY-".length());
	     for(Docset d : jalvilia.services.Services.getDocsets(cid, "status!='deleted'", 100, 0)) {
	       buf.append("<option value='").append(d.getUuid());
		buf.append("'").append(d.getUuid().equals(doc) ? " SELECTED>" : ">").append(Misc.html(d.getName()))
		   .append("</option>");
	      }
	   }
	   out.println(buf.toString());
	}

	public static void lang_options(PrintWriter out, String lang) throws IOException {
	  out.print(lang_options(lang));
	}
    ///// lang
	public static String lang_options(String lang) throws IOException {
	  StringBuilder buf = new StringBuilder(1024);
	  for(int i = 0; i < ApplicationConfig.LANGUAGES.length; i++) {
	    String x = ApplicationConfig.LANGUAGES[i];
	    String y = ApplicationConfig.LANGUAGE_DESCS[i];
	    buf.append("<option value=").append(x);
		if (x.equals(lang)) {
			buf.append(" SELECTED ");
		}
		buf.append(">");
		buf.append(y);
		buf.append("</option>");
	  }
	  return buf.toString();
	}
	private static String __options(String[][] s, String s0) throws IOException {
	   StringBuilder buf = new StringBuilder(1024);
	   for(String[] f : s) {
	     buf.append("<option value=").append(f[0]);
		if (f[0].equals(s0)) {
			buf.append(" SELECTED ");
		}
		buf.append(">");
		buf.append(f[1]);
		buf.append("</option>");
	    }
	    return buf.toString();
	}

	/////////// DOC

	public static void docset_options(PrintWriter out, Collection<Docset> docsets, String did) {
	  out.println(docset_options(docsets, did));
	}
	/**
	 * Each docset uuid is a quoted value and its name the label. A null did matches nothing,
	 * because equals(null) is false.
	 */
	public static String docset_options(Collection<Docset> docsets, String did) {
	  StringBuilder buf = new StringBuilder();
	  for(Docset d : docsets) {
	    buf.append("<option ")
	      .append(" value='")
		  .append(d.getUuid()).append("'")
		  .append(d.getUuid().equals(did) ? " SELECTED>" : ">")
		  .append(Misc.html(d.getName())).append("</option>");
	  }
	  return buf.toString();
	}

	//// LAWYER
	public static void contact_options(PrintWriter out, String cid, String name) throws IOException {
	  if (Validator.empty(name)) {
		contact_options(out, cid, (String[])null);
		  return;
	  }
	  contact_options(out, cid, new String[]{name});
	}
	/**
	 * Writes organizations, then persons, each in its own optgroup that is opened only for a
	 * non-empty collection. Values carry an ORG- or PERSON- prefix, so one select can hold both
	 * kinds and the submitted id tells them apart. Selection is tested against the unprefixed s1,
	 * through the containment match.
	 */
	public static void contact_options(PrintWriter out, String cid, String[] name) throws IOException {
		 StringBuilder buf = new StringBuilder();
		 {
			Collection<SSS> s = jalvilia.services.Services.getOrganizations4Company(cid);
			if (!Validator.empty(s)) {
			   buf.append("<optgroup label='Organization'>");
			}
			for(SSS ss : s) {
			  String id = "ORG-" + ss.s1;
			  buf.append("<option value='").append(id).append("' ");
			   if (contains(name, ss.s1)) {
				buf.append("SELECTED=1");
			  }
			  buf.append(">").append(Misc.html(ss.s2)).append("</option>");
			}
			if (!Validator.empty(s)) {
			  buf.append("</optgroup>");
			}
		 }
		 {
			Collection<SSS> s = jalvilia.services.Services.getContacts4Company(cid);
			if (!Validator.empty(s)) {
			   buf.append("<optgroup label='Person'>");
			}
			for(SSS ss : s) {
			  String id = "PERSON-" + ss.s1;
			  buf.append("<option value='").append(id).append("' ");
			  if (contains(name, ss.s1)) {
				buf.append("SELECTED=1");
			  }
			  // A person's label is s2 and s3 joined by a space, each passed through Misc.html.
			  buf.append(">").append(Misc.html(ss.s2)).append(" ").append(Misc.html(ss.s3)).append("</option>");
			}
			if (!Validator.empty(s)) {
			  buf.append("</optgroup>");
			}
		 }

		 out.println(buf.toString());	  
	}

   //// LAWYER
	public static void lawyer_options(PrintWriter out, String cid, String name) throws IOException {
	  // the firm's lawyers, the members of its COM-LAWYER group
	  Collection<User> lawyers = Services.userDAO().getUsersForGroup("COM-LAWYER-" + cid, "", 100_000, 0);
	  LOG.info("CID=" + cid + "  " + name + "=>" + lawyers);
	  StringBuilder buf = new StringBuilder();
	  for(User u : lawyers) {
	   buf.append("<option value='").append(u.getUid()).append("' ");
	    if (u.getUid().equals(name)) {
		buf.append("SELECTED=1");
	   }
	   buf.append(">").append(Misc.html(u.getName())).append("</option>");
	  }
	  out.println(buf.toString());
	}

  /**
   * Renders the renderer to a String and JSON-quotes it so it can sit in a script as a string
   * literal. Any exception yields "" instead of an error.
   */
  public static String jsq(Renderer renderer) {
   try {
    return JSONUtils.quote(mm.servlet.Renderer.Util.toString(renderer));
   } catch(Exception e) {
   }
   return "";
  }
  
  
  /**
   * A null timestamp means now. The formatted text is split at spaces: the first part is shown,
   * the second goes in a span, and the full text becomes the tooltip title. So the format must
   * contain at least one space, and any parts after the second appear only in the title.
   */
  public static String ts(Date ts) {
        if (ts == null) {
          ts = new Date();
        }
        String s = Formats.format_timestamp3(ts);
        String[] s1 = s.split(" ");
        StringBuilder y = new StringBuilder();
        y.append("<div class='tip-top date_ts' data-original-title='")
         .append(s)
         .append("'>")
         .append(s1[0])
         .append(" <span>").append(s1[1]).append("</span>")
         .append("</div>");
        return y.toString();
  }
}
