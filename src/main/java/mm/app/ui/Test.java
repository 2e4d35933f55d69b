/*
 * Renders a fixed demonstration fragment: an inline stylesheet for a sidebar navigation, four
 * external stylesheet links, and a four-tab panel filled with sample text and images. The output
 * never depends on the context or on any field. One shared instance therefore serves every request
 * through the two factory methods, and the copy, string and main helpers carry no state.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Test implements Renderer {




  @Override
  public void render(PrintWriter _wr_, ApplicationContext _ctx_) throws IOException {

    // The media queries stack by viewport width. At 1000px only the 768px and 992px blocks apply,
    // so an affixed sidebar is 213px wide; from 1200px the last block, coming later, overrides
    // that to 263px. Nested lists stay hidden except under an active item on screens at least
    // 992px wide.
    _wr_.print("<style>\n@media (min-width:768px){.bs-docs-sidebar{padding-left:20px}}\n.bs-docs-sidenav{margin-top:20px;margin-bottom:20px}\n.bs-docs-sidebar .nav>li>a{display:block;padding:4px 20px;font-size:13px;font-weight:500;color:#999}\n.bs-docs-sidebar .nav>li>a:hover,.bs-docs-sidebar .nav>li>a:focus{padding-left:19px;color:#563d7c;text-decoration:none;background-color:transparent;border-left:1px solid #563d7c}\n.bs-docs-sidebar .nav>.active>a,.bs-docs-sidebar .nav>.active:hover>a,.bs-docs-sidebar .nav>.active:focus>a{padding-left:18px;font-weight:700;color:#563d7c;background-color:transparent;border-left:2px solid #563d7c}\n.bs-docs-sidebar .nav .nav{display:none;padding-bottom:10px}\n.bs-docs-sidebar .nav .nav>li>a{padding-top:1px;padding-bottom:1px;padding-left:30px;font-size:12px;font-weight:400}\n.bs-docs-sidebar .nav .nav>li>a:hover,.bs-docs-sidebar .nav .nav>li>a:focus{padding-left:29px}\n.bs-docs-sidebar .nav .nav>.active>a,.bs-docs-sidebar .nav .nav>.active:hover>a,.bs-docs-sidebar .nav .nav>.active:focus>a{padding-left:28px;font-weight:500}\n@media (min-width:992px){\n.bs-docs-sidebar .nav>.active>ul{display:block}\n.bs-docs-sidebar.affix,.bs-docs-sidebar.affix-bottom{width:213px}\n.bs-docs-sidebar.affix{position:fixed;top:20px}\n.bs-docs-sidebar.affix-bottom{position:absolute}\n.bs-docs-sidebar.affix-bottom .bs-docs-sidenav,.bs-docs-sidebar.affix .bs-docs-sidenav{margin-top:0;margin-bottom:0}\n}\n@media (min-width:1200px){.bs-docs-sidebar.affix-bottom,.bs-docs-sidebar.affix{width:263px}}\n</style>");
    // These stylesheets are linked after the inline style block, so where specificity is equal
    // their rules win over it; the protocol-relative link below takes the page's own scheme.
    _wr_.print("<link rel=\"stylesheet\" href=\"http://htmlstream.com/preview/unify-v1.5/assets/plugins/bootstrap/css/bootstrap.min.css\">");
    _wr_.print("<link rel=\"stylesheet\" href=\"http://htmlstream.com/preview/unify-v1.5/assets/css/style.css\">");
    _wr_.print("<link rel=\"stylesheet\" href=\"//cdnjs.cloudflare.com/ajax/libs/font-awesome/4.1.0/css/font-awesome.min.css\">");
    _wr_.print("<link rel=\"stylesheet\" href=\"http://htmlstream.com/preview/unify-v1.5/assets/css/themes/default.css\">");
    // Each tab anchor's href must equal a pane id, for example #profile-1 and profile-1. Only the
    // Home tab and the home-1 pane carry active, so that pane shows first. Image paths are
    // relative and resolve against the page URL.
    _wr_.print("<div class=\"tab-v2\"><ul class=\"nav nav-tabs\"><li class=\"active\"><a href=\"#home-1\" data-toggle=\"tab\">Home</a></li><li><a href=\"#profile-1\" data-toggle=\"tab\">Profile</a></li><li><a href=\"#messages-1\" data-toggle=\"tab\">Messages</a></li><li><a href=\"#settings-1\" data-toggle=\"tab\">Settings</a></li></ul><div class=\"tab-content\"><div class=\"tab-pane fade in active\" id=\"home-1\"><h4>Heading Sample 1</h4><p>Vivamus imperdiet condimentum diam, eget placerat felis consectetur id. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum <strong>ivamus imperdiet</strong> condimentum diam, eget placerat felis consectetur id. Donec eget orci metus, ac adipiscing nunc. Pellentesque <strong>fermentum vivamus</strong> imperdiet condimentum diam, eget placerat felis consectetur id. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, ante ac felis consectetur id. Donec eget orci metusvivamus imperdiet.</p></div><div class=\"tab-pane fade in\" id=\"profile-1\"><img alt=\"\" class=\"pull-left lft-img-margin img-width-200\" src=\"assets/img/main/5.jpg\"><h4>Heading Sample 2</h4><p>Vivamus imperdiet condimentum diam, eget placerat felis consectetur id. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, ante ac interdum ullamcorper. Donec eget orci metus, <strong>ac adipiscing nunc.</strong> Vivamus imperdiet condimentum diam, eget placerat felis consectetur id. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, ante ac interdum id. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, ante ac interdum ullamcorper. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, ante ac <strong>interdum ullamcorper.</strong></p></div><div class=\"tab-pane fade in\" id=\"messages-1\"><h4>Heading Sample 3</h4><p><img alt=\"\" class=\"pull-right rgt-img-margin img-width-200\" src=\"assets/img/main/6.jpg\"> <strong>Vivamus imperdiet condimentum diam, eget placerat felis consectetur id.</strong> Donec eget orci metus, Vivamus imperdiet condimentum diam, eget placerat felis consectetur id. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, ante ac interdum ullamcorper. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, consectetur id. Donec eget orci metus, ac adipiscing nunc. <strong>Pellentesque fermentum</strong>, ante ac interdum ullamcorper. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, ante ac interdum ullamcorper.</p></div><div class=\"tab-pane fade in\" id=\"settings-1\"><h4>Heading Sample 4</h4><p><img alt=\"\" class=\"pull-right rgt-img-margin img-width-200\" src=\"assets/img/main/1.jpg\"> Vivamus imperdiet condimentum diam, eget placerat felis consectetur id. Donec eget orci metus, Vivamus imperdiet condimentum diam, eget placerat felis consectetur id. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, ante ac interdum ullamcorper. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, consectetur id. Donec eget orci metus, ac adipiscing nunc. <strong>Pellentesque fermentum</strong>, ante ac interdum ullamcorper. Donec eget orci metus, ac adipiscing nunc. Pellentesque fermentum, ante ac interdum ullamcorper.</p></div></div></div>");

  }




  /**
   * Shared instance returned by both factories; the class holds no instance fields, so sharing it
   * exposes no per-request data.
   */
  public static final Test _INSTANCE_ = new Test();
  /**
   * The request is not read, and the same shared instance is returned on each call.
   */
  public static Test getInstance(HttpServletRequest _R_)  {
    return _INSTANCE_;
  }

  /**
   * Behaves exactly like getInstance.
   */
  public static Test GetInstance(HttpServletRequest _R_)  {
    return _INSTANCE_;
  }

  /**
   * Does nothing, as the class has no instance fields to copy.
   */
  public static void COPY (Test source , Test target) {
  }

  /**
   * No fields are appended, so the result is always an empty string.
   */
  public String toString()  {
    StringBuilder _b_ = new StringBuilder();
    return _b_.toString();
  }



  /**
   * Any exception from Util.toString becomes an "ERROR : " string with its message, which reads
   * "ERROR : null" when the exception has no message.
   */
  public String asString()  {
    try {
      return Util.toString(this);
    }
    catch (Exception _e_) {
      return "ERROR : " + _e_.getMessage();
    }
  }

  /**
   * Prints an empty line, since toString yields an empty string.
   */
  public static void main(String[] _A_)  throws Exception  {
    System.out.println(new Test().toString());
  }

}
