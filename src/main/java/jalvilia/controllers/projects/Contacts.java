/*
 * Registers an empty controller bean that holds only a class logger.
 */
package jalvilia.controllers.projects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;

@Controller("pm.contacts")
public class Contacts
{
  static Logger LOG = LoggerFactory.getLogger(Contacts.class);
}
