/*
 * Registers a controller under the ajax project path, with an injected signature DAO and a logger
 * but no handler methods.
 */
package jalvilia.controllers.projects;

import jalvilia.components.SignatureDAO;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("project.ajax")
@RequestMapping({ "ajax/project/{pid}" })
public class AJAX
{
  static Logger LOG = LoggerFactory.getLogger(AJAX.class);

  @Inject
  private SignatureDAO signatureDAO;

}
