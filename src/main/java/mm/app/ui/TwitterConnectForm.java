/*
 * Holds the state of a form offering to connect an account with Twitter, and renders it as HTML
 * that posts to the context path plus /connect/twitter. A factory fills postTweet and btn_submit
 * from request parameters. Callers may then set the two message fields and the Errors object
 * before render reads them. Labels come from static per-language arrays that init replaces,
 * indexed by the context's language index.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class TwitterConnectForm implements Renderer {



  /**
   * Set by callers rather than from the request; when non-empty, each shows in a danger or success
   * panel after passing through Misc.html.
   */
  public String validation_error;
  public String success_message;
  public String postTweet;
  public String btn_submit;



  public String getPostTweet() {
    return this.postTweet;
  }


  public void setPostTweet(String postTweet) {
    this.postTweet = postTweet;
  }



  /**
   * Not serialized; render passes it to Support.error for each field path, so it should be
   * assigned before render.
   */
  public transient Errors _ERRORS_;


  private final String _err_(ApplicationContext _ctx_, String _path_) {
    return Support.error(_ctx_,_ERRORS_,_path_);
  }




  /**
   * One entry per language index; until init runs, every entry is the key itself. An index beyond
   * the array length throws ArrayIndexOutOfBoundsException in render.
   */
  public static String[] BTN_SUBMIT = {"btn_submit","btn_submit","btn_submit","btn_submit"};
  public static String[] POSTTWEET = {"postTweet","postTweet","postTweet","postTweet"};


  @Override
  public void render(PrintWriter _wr_, ApplicationContext _ctx_) throws IOException {
    int _li_ = _ctx_.getLangIndex();

    // With a context path of /app, the action becomes /app/connect/twitter.
    _wr_.print("<form method=post id='twitter_form' class=\"form-horizontal bordered\" action='");
    _wr_.print(ApplicationConfig.getContext());
    _wr_.print("/connect/twitter'>");
    if (!Validator.empty(validation_error)) {
      _wr_.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
      _wr_.print(Misc.html(validation_error));
      _wr_.print("</div></div>");
    }
    if (!Validator.empty(success_message)) {
      _wr_.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
      _wr_.print(Misc.html(success_message));
      _wr_.print("</div></div>");
    }
    _wr_.print("You haven't created any connections with Twitter yet. Click the button to connect us with your Twitter account. (You'll be redirected to Twitter where you'll be asked to authorize the connection.)");
    _wr_.print("\n");
    _wr_.print("<div class='form-group row ");
    // A non-empty message for postTweet both adds has-error to the row and is printed as help text
    // below the checkbox.
    String _path_postTweet = _err_(_ctx_,"postTweet");
    if (!Validator.empty(_path_postTweet)) {
      _wr_.print("has-error");
    }
    _wr_.print("'><label class=\"col-sm-3 control-label\" for=\"id_postTweet\">");
    _wr_.print(POSTTWEET[_li_]);
    _wr_.print("\n");
    _wr_.print("</label><div class=\"col-sm-9\" ><div class=\"form-check form-check-inline\"><input type=\"checkbox\" name=\"postTweet\" id=id_postTweet value=\"true\" ");
    // The checkbox submits the value true only when ticked, and the parameter is absent otherwise,
    // so null or any other value renders unchecked.
    if ("true".equals(postTweet)) {
      _wr_.print("CHECKED ");
    }
    _wr_.print("> Post a tweet about us");
    _wr_.print("\n");
    _wr_.print("<label class=\"form-check-label\" for=\"id_postTweet\">");
    _wr_.print(POSTTWEET[_li_]);
    _wr_.print("</label></div>");
    if (!Validator.empty(_path_postTweet)) {
      _wr_.print("<p class=\"help-block\">");
      _wr_.print(Misc.html(_path_postTweet));
      _wr_.print("</p>");
    }
    _wr_.print("</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
    _wr_.print(BTN_SUBMIT[_li_]);
    _wr_.print("</button> </div></div>");
    _wr_.print("\n");
    _wr_.print(Util.ts(_ctx_));
    _wr_.print("</form>");

  }



  /**
   * Replaces the shared label arrays for all instances, so it should run before forms are
   * rendered.
   */
  public static void init(I18N[] _I_)  {
    BTN_SUBMIT = I18N.Default.getStrings(_I_,"BTN_SUBMIT","btn_submit");
    POSTTWEET = I18N.Default.getStrings(_I_,"POSTTWEET","postTweet");
  }


  /**
   * Reads both parameters unconditionally; a missing parameter leaves its field null.
   */
  public static TwitterConnectForm getInstance(HttpServletRequest _R_)  {
    TwitterConnectForm _OBJ_ = new TwitterConnectForm();
    _OBJ_.btn_submit = _R_.getParameter("btn_submit");
    _OBJ_.postTweet = _R_.getParameter("postTweet");
    return _OBJ_;
  }

  /**
   * Reads the parameters only when Util.isSubmit reports a submission; otherwise both fields stay
   * null.
   */
  public static TwitterConnectForm GetInstance(HttpServletRequest _R_)  {
    TwitterConnectForm _OBJ_ = new TwitterConnectForm();
    if (Util.isSubmit(_R_)) {
      _OBJ_.btn_submit = _R_.getParameter("btn_submit");
      _OBJ_.postTweet = _R_.getParameter("postTweet");
    }
    return _OBJ_;
  }

  /**
   * Copies all four public string fields; _ERRORS_ is not copied.
   */
  public static void COPY (TwitterConnectForm source , TwitterConnectForm target) {
    target.validation_error = source.validation_error;
    target.success_message = source.success_message;
    target.postTweet = source.postTweet;
    target.btn_submit = source.btn_submit;
  }

  /**
   * Lists only btn_submit and postTweet, one per line; null fields print as null.
   */
  public String toString()  {
    StringBuilder _b_ = new StringBuilder();
    _b_.append("btn_submit=");
    _b_.append(this.btn_submit);
    _b_.append("\n");
    _b_.append("postTweet=");
    _b_.append(this.postTweet);
    _b_.append("\n");
    return _b_.toString();
  }



  public String asString()  {
    try {
      return Util.toString(this);
    }
    catch (Exception _e_) {
      return "ERROR : " + _e_.getMessage();
    }
  }

  /**
   * Prints btn_submit=null and postTweet=null, since a new form has no values.
   */
  public static void main(String[] _A_)  throws Exception  {
    System.out.println(new TwitterConnectForm().toString());
  }

}
