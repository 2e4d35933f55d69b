package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/** general content provider */
public interface ContentProvider
{  public void content(PrintWriter out, ApplicationContext aContext) throws IOException;}
