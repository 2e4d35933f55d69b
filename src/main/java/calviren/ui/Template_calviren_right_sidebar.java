/*
 * Writes a fixed right-hand sidebar with three tabs, for notes, projects and settings, as one
 * literal string that does not read ctx. The class has no fields, so the single instance handed
 * out by getInstance and GetInstance carries no per-request state. Its toString is empty, while
 * asString gives the rendered markup.
 */
package calviren.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Template_calviren_right_sidebar implements mm.servlet.Renderer
{



   @Override
   public void render(PrintWriter out,
                      ApplicationContext ctx) throws IOException 
   {
   // Each tab link's href, from #tab-1 to #tab-3, must match the id of its pane further down, and
   // tab-1 is marked active on both link and pane so it shows first. The checkbox id and the
   // label's for attribute must also stay equal for the switch to toggle when the label is
   // clicked.
   out.print("<ul class=\"nav nav-tabs navs-3\"><li class=\"active\"><a data-toggle=\"tab\" href=\"#tab-1\">\nNotes\n</a></li><li><a data-toggle=\"tab\" href=\"#tab-2\">\nProjects\n</a></li><li class=\"\"><a data-toggle=\"tab\" href=\"#tab-3\"><i class=\"fa fa-gear\"></i></a></li></ul><div class=\"tab-content\"><div id=\"tab-1\" class=\"tab-pane active\"><div class=\"sidebar-title\"><h3> <i class=\"fa fa-comments-o\"></i> Latest Notes</h3><small><i class=\"fa fa-tim\"></i> You have 10 new message.</small></div><div><div class=\"sidebar-message\"><a href=\"#\"><div class=\"pull-left text-center\"><img alt=\"image\" class=\"img-circle message-avatar\" src=\"img/a4.jpg\"></div><div class=\"media-body\">\nUncover many web sites still in their infancy. Various versions have.\n<br><small class=\"text-muted\">Monday 8:37 pm</small></div></a></div></div></div><div id=\"tab-2\" class=\"tab-pane\"><div class=\"sidebar-title\"><h3> <i class=\"fa fa-cube\"></i> Latest projects</h3><small><i class=\"fa fa-tim\"></i> You have 14 projects. 10 not completed.</small></div><ul class=\"sidebar-list\"><li><a href=\"#\"><span class=\"label label-primary pull-right\">NEW</span><h4>The generated</h4>\nThere are many variations of passages of Lorem Ipsum available.\n<div class=\"small\">Completion with: 22%</div><div class=\"small text-muted m-t-xs\">Project end: 4:00 pm - 12.06.2014</div></a></li></ul></div><div id=\"tab-3\" class=\"tab-pane\"><div class=\"sidebar-title\"><h3><i class=\"fa fa-gears\"></i> Settings</h3><small><i class=\"fa fa-tim\"></i> You have 14 projects. 10 not completed.</small></div><div class=\"setings-item\"><span>Show notifications</span><div class=\"switch\"><div class=\"onoffswitch\"><input type=\"checkbox\" name=\"collapsemenu\" class=\"onoffswitch-checkbox\" id=\"example\"><label class=\"onoffswitch-label\" for=\"example\"><span class=\"onoffswitch-inner\"></span><span class=\"onoffswitch-switch\"></span></label></div></div></div><div class=\"sidebar-content\"><h4>Settings</h4><div class=\"small\">\nI belive that. Lorem Ipsum is simply dummy text of the printing and typesetting industry.\nAnd typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s.\nOver the years, sometimes by accident, sometimes on purpose (injected humour and the like).\n</div></div></div></div>");
   }


/**
 * Built once at class load; both lookup methods ignore the request and return it.
 */
public static final Template_calviren_right_sidebar _INSTANCE_ = new Template_calviren_right_sidebar();
public static Template_calviren_right_sidebar getInstance(javax.servlet.http.HttpServletRequest request) { return _INSTANCE_; }
public static Template_calviren_right_sidebar GetInstance(javax.servlet.http.HttpServletRequest request) { return _INSTANCE_; }

public static void COPY(Template_calviren_right_sidebar src, Template_calviren_right_sidebar dst) 
{
}

/**
 * Returns an empty string instead of the markup, so main prints a blank line; asString is the way
 * to get the HTML.
 */
@Override
public String toString() {
  return "";
  }

/**
 * Any exception from Renderer.Util.toString becomes ERROR : plus its message instead of
 * propagating.
 */
public String asString() {
  try {
   return Renderer.Util.toString(this);
  } catch (Exception e) {
    return "ERROR : " + e.getMessage();
  }
}

  public static void main(String[] args) throws Exception {
    Template_calviren_right_sidebar xyz = new Template_calviren_right_sidebar();
    System.out.println(xyz.toString());
  }


}
