/*
 * Describes a renderable modal dialog: its id, a context-dependent title, visibility and
 * closability flags, and Link buttons.
 */
package mm.app.ui;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.nav.Link;

public interface ModalProvider extends Renderer
{
  public String getTitle(ApplicationContext application);

  public String getModalId();
  public boolean isVisible();
  public boolean isClosable(ApplicationContext application);

  public Link[] getButtons();
}
