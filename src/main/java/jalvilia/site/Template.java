/*
 * Builds a site template by reflection from a package name and renders named page blocks through
 * it. getTemplate loads "<packageName>.Template" and records the package. init then fills a
 * token-to-renderer map through the overridable getXxxBlock hooks, and each hook uses getInstance
 * to load a block class of the same simple name from that package. render looks up each token and
 * writes the matching block. init must run before render; otherwise the map is empty and nothing
 * is written.
 */
package jalvilia.site;

import jalvilia.components.Company;
import jalvilia.site.blocks.AttorneysBlock;
import jalvilia.site.blocks.AwardsBlock;
import jalvilia.site.blocks.ContactUsBlock;
import jalvilia.site.blocks.FAQsBlock;
import jalvilia.site.blocks.PracticeBlock;
import jalvilia.site.blocks.ResultsBlock;
import jalvilia.site.blocks.WelcomeBlock;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Template implements Renderer
{

	static Logger LOG = LoggerFactory.getLogger(Template.class);

	private String packageName;

	protected Company     company;

	/**
	 * For a package "a.b", this loads and instantiates "a.b.Template", which therefore needs a
	 * public no-argument constructor. Any failure, such as a missing class or a wrong type, is
	 * rethrown wrapped in a RuntimeException.
	 */
	public static Template getTemplate(String packageName)
	{
		String className = packageName + ".Template";
		try
		{
			Template template = (Template) Class.forName(className).newInstance();
			// packageName must be set before getInstance is used. If it is null, startsWith
			// throws, the catch block logs the error, and every block comes back as null.
			template.packageName = packageName;
			return template;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Maps a base class to the class of the same simple name in this template's package. For
	 * example, jalvilia.site.blocks.AwardsBlock becomes "<packageName>.AwardsBlock". It returns
	 * null, after logging, when that class is missing or cannot be built.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getInstance(Class<T> aClass)
	{
		try
		{
			String className = aClass.getName();

			// resolve the class of the same simple name inside the template package
			if(!className.startsWith(this.packageName))
      {
				int idx = className.lastIndexOf(".");
				className = this.packageName + "."+className.substring(idx + 1);
      }

			return (T) Class.forName(className).newInstance();
		}
		catch (Exception e)
		{
			LOG.error("Can not create :" + aClass, e);
			return null;
		}
	}

	/**
	 * Keys are the block tokens used in page layouts. A value may be null, for example
	 * "main_slider" by default, or a block whose class could not be built.
	 */
	private Map<String, Renderer> renderers = new HashMap<String, Renderer>();

	public void init(ApplicationContext context)
	{
		renderers.put("main_slider", getMainSliderBlock(context));
		renderers.put("awards", getAwardsBlock(context));
		renderers.put("welcome", getWelcomeBlock(context));
		renderers.put("practice", getPracticeBlock(context));
		renderers.put("attorneys", getAttorneysBlock(context));
		renderers.put("results", getResultsBlock(context));
		renderers.put("faqs", getFAQsBlock(context));
		renderers.put("contact_us", getContactUsBlock(context));
	}

	/**
	 * The list leaves out "main_slider". getContentBlocks hands out this same static array, so a
	 * caller that edits it changes the result for every template.
	 */
	private static String[] content_blocks = new String[]{"awards","welcome","practice","attorneys","results","faqs","contact_us"};

	public String[] getContentBlocks()
	{
		return content_blocks;
	}

	public void render(String[] tokens, PrintWriter writer, ApplicationContext context ) throws IOException
	{
		for (String token : tokens)
		{
			render(token,writer,context);
		}
	}

	public void render(String token, PrintWriter writer, ApplicationContext context)
		throws IOException
	{
		Renderer renderer = renderers.get(token);
		// This null check skips unknown tokens, the default null slider and blocks that
		// getInstance failed to create, so a page renders without them rather than failing.
		if (renderer != null)
		{
			renderer.render(writer, context);
		}
	}

	/**
	 * A subclass overrides this hook to supply a slider; the default adds none.
	 */
	protected Renderer getMainSliderBlock(ApplicationContext context)
	{
		return null;
	}

	protected Renderer getAwardsBlock(ApplicationContext context)
	{
		return  getInstance(AwardsBlock.class);
	}

	protected Renderer getWelcomeBlock(ApplicationContext context)
	{
		return  getInstance(WelcomeBlock.class);
	}

	protected Renderer getPracticeBlock(ApplicationContext context)
	{
		return  getInstance(PracticeBlock.class);
	}

	protected Renderer getAttorneysBlock(ApplicationContext context)
	{
		return  getInstance(AttorneysBlock.class);
	}

	protected Renderer getResultsBlock(ApplicationContext context)
	{
		return  getInstance(ResultsBlock.class);
	}

	protected Renderer getFAQsBlock(ApplicationContext context)
	{
		return  getInstance(FAQsBlock.class);
	}

	protected Renderer getContactUsBlock(ApplicationContext context)
	{
		return  getInstance(ContactUsBlock.class);
	}


}
