/*
 * Registers an empty controller bean that holds only a class logger.
 */
package jalvilia.controllers.projects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;

@Controller("pm.contact")
public class Contact
{
  static Logger LOG = LoggerFactory.getLogger(Contact.class);
}
