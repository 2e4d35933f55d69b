package mm.app.ui;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import net.sf.json.JSONObject;

/**
 * renderer which has possibility to change configureation, useful for admin
 */
public interface ConfigurableRenderer extends Renderer
{
  /** do other configuration */
  public void config(ApplicationContext aContext,String aName,String aType,JSONObject aConfig);
}
