/*
 * A Velocity context preloaded with template tools, some of which receive this context, plus extra
 * tools named in configuration; GET reads values by dotted path through nested maps.
 */
package sd.dd;

import jalvilia.cfg.QA;

import java.util.Map;

import mm.application.ApplicationConfig;
import mm.util.Validator;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.tools.generic.DateTool;
import org.apache.velocity.tools.generic.LoopTool;
import org.apache.velocity.tools.generic.MathTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.util.TemplateUtils;

public class ApplicationContext extends VelocityContext {

	static Logger LOG = LoggerFactory.getLogger(ApplicationContext.class);

	protected QA qa;

	public QA getQA() {
		return qa;
	}


	protected ApplicationContext() {

		//tools for velocity
		put("date_tool", new DateTool());
		put("math_tool", new MathTool());
		put("loop_tool", new LoopTool());

		put("num_tool" , new TemplateUtils.NumTool());
		put("null_tool", new TemplateUtils.NullTool());
		put("format_tool", new TemplateUtils.FormatTool());

		// These tools hold this context, so they can read entries added after construction.
		put("data_tool", new TemplateUtils.DataTool(this));
		put("clause_tool", new TemplateUtils.ClauseTool(this));
		put("call_tool", new TemplateUtils.CallTool(this));

		// comma separated list of name:class pairs
		String names = ApplicationConfig.getString("velocity_tools", "campaign_tool:fd.util.CampaignTool");

		// velocity_tools lists name:class pairs, e.g. "a:x.A,b:x.B". Entries are not trimmed, a
		// pair without a colon is skipped, and each class needs a public no-argument constructor.
		// A failing class is logged and the others still load.
		if (!Validator.empty(names)) {
			String[] pairs = names.split(",");
			for (String pair:pairs) {
				try {
					int l = pair.indexOf(":");

					if (l >= 0)	{
						String name = pair.substring(0, l);
						String clazz = pair.substring(l+1);

						Object o = Class.forName(clazz).newInstance();

						put(name, o);
					}
				} catch (Exception e) {
					LOG.error("Can not init tool " + pair, e);
				}
			}
		}

	}

	private static ApplicationContext newContext(QA qa) {
		ApplicationContext ctx = new ApplicationContext();

		ctx.qa = qa;

		return ctx;
	}

	private void debug() {
		System.out.println("ApplicationContext DEBUG ===>");
		for (Object object:getKeys()) {
			Object v = get((String)object);
			System.out.println(object + " =====>  " + ( v != null ? v.getClass() : "null"));
		}
		System.out.println("===>");
	}

	// resolves dotted paths through nested maps
	public Object GET(String path) {


		// Example: "client.address.city" reads client from the context, then address and city from
		// the nested maps; a path without a dot is a plain lookup.
		int l = path.indexOf(".");

		if (path.equals("spouse") || path.equals("address_county")) {
			LOG.info("@@@@@@@@@@@@@@@@@@@@@@" + path + " " + super.get(path));
		}


		if (l < 0) {
			return super.get(path);
		} else {

			String prefix = path.substring(0, l);

			String suffix = path.substring(l+1);


			// A non-map value under the prefix throws ClassCastException.
			Map target = (Map)super.get(prefix);

			LOG.info(path.substring(0, l) + "=== PREFIX =>" + target);

			return _get(target, suffix);

		}

	}

	private static Object _get(Map map, String name) {

		// A missing intermediate map yields null rather than an error.
		if (map == null) return null;

		int l = name.indexOf(".");

		if (l < 0) {
			return map.get(name);
		}

		return _get((Map)map.get(name.substring(0, l)), name.substring(l + 1));

	}


}
