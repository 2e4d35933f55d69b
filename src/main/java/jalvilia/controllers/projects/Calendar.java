/*
 * Declares a calendar controller bean with two static handlers. Each one returns null and has no
 * request mapping of its own.
 */
package jalvilia.controllers.projects;

import java.io.IOException;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;

@Controller("pm.calendar")
public class Calendar
{
  static Logger LOG = LoggerFactory.getLogger(Calendar.class);

  public static Renderer pm_calendar(ApplicationContext context)
    throws IOException
  {
    return null;
  }

  public static Renderer admin_calendar(ApplicationContext context)
    throws IOException
  {
    return null;
  }
}
