/*
 * Footer renderer built on Template_unify_footer: it overrides content with an empty body, so it
 * adds no markup of its own, and it holds no fields. Both factories return one shared instance
 * whatever the request, and COPY has nothing to copy.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Template_unify_footer;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class CompanyFooter extends Template_unify_footer implements Renderer {

public void content(PrintWriter __out, ApplicationContext application) throws IOException {
}

/**
 * Shared by every request; this is workable because the class keeps no per-request state.
 */
public static final CompanyFooter _INSTANCE_ = new CompanyFooter();
public static CompanyFooter getInstance(HttpServletRequest __R__) {
  return _INSTANCE_;
}
public static CompanyFooter GetInstance(HttpServletRequest __R__) {
  return _INSTANCE_;
}

public static void COPY(CompanyFooter source, CompanyFooter target) {
}

public String asString() {
  try {
    return Util.toString(this);
  } catch(Exception e) {
    return "ERROR : " + e.getMessage();
  }
}
public static void main(String[] args) throws Exception {
  System.out.println((new CompanyFooter()).toString());
}
}
