/*
 * Template context for marketing campaign content. newContext fills it with the company, campaign,
 * run and CSV data tool, then adds tools named in the velocity_campaign_tools setting. render
 * evaluates a template string against the context into bytes, which renderAsString decodes as
 * UTF-8. The nested tool classes hold the campaign objects, and the CSV tool loads a run's
 * uploaded data once, keyed by the Email column, for per-recipient lookups.
 */
package jalvilia.util;

import jalvilia.components.Company;
import jalvilia.components.MarketingCampaign;
import jalvilia.components.MarketingCampaignRun;
import jalvilia.services.Services;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import mm.application.ApplicationConfig;
import mm.util.Validator;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.ApplicationContext;
import sd.dd.Renderer;

public class VelocityCampaignContext extends ApplicationContext {
	static Logger LOG = LoggerFactory.getLogger(VelocityCampaignContext.class);

	protected VelocityCampaignContext() {
	}

	public static VelocityCampaignContext newContext(Company company, MarketingCampaign mc, MarketingCampaignRun run,
			VelocityCampaignContext.CampaignCSVDataTool tool) {
		VelocityCampaignContext vc = new VelocityCampaignContext();
		vc.put_in_context(company, mc, run, tool);
		return vc;
	}

	protected void put_in_context(Company company, MarketingCampaign mc, MarketingCampaignRun run,
			VelocityCampaignContext.CampaignCSVDataTool tool) {
		put("company", company);
		put("campaign", mc);
		put("run", run);
		put("campaign_csv", tool);

		// The setting is a comma list of name:fully.qualified.Class entries. Each class needs a
		// public no-arg constructor and must extend CampaignTool, and is put under its name.
		// Entries without a colon are skipped, and a failure to load one is logged without
		// stopping the others.
		String s = ApplicationConfig.getString("velocity_campaign_tools", null);

		if (!Validator.empty(s))
			for (String pc : s.split(",")) {
				try {
					int k = pc.indexOf(":");
					if (k < 0) continue;
					String name = pc.substring(0, k);
					Class<?> c = Class.forName(pc.substring(k + 1));
					CampaignTool ct = (CampaignTool) c.newInstance();
					ct.setup(company, mc, run);
					put(name, ct);
				} catch (Exception e) {
					LOG.error("Can not init tool " + pc, e);
				}
			}
	}

	public byte[] render(String v) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
		Renderer.HTMLTemplateRenderer.render(this, new StringReader(v), "", out);
		return out.toByteArray();
	}

	public String renderAsString(String v) throws Exception {
		return new String(render(v), "UTF-8");
	}

	private void debug() {
		LOG.debug("ProjectContext DEBUG ===>");
		for (Object k : getKeys()) {
			Object v = get((String) k);
			LOG.debug(k + " =====>  " + (v == null ? "null" : v.getClass()));
		}
		LOG.debug("===>");
	}

	/**
	 * Base for template tools; setup stores the campaign objects before the tool is placed in the
	 * context.
	 */
	public static class CampaignTool {
		protected Company company;
		protected MarketingCampaign campaign;
		protected MarketingCampaignRun run;

		protected void setup(Company company, MarketingCampaign mc, MarketingCampaignRun run) {
			this.company = company;
			this.campaign = mc;
			this.run = run;
		}
	}

	public static class CampaignCSVDataTool extends CampaignTool {
		private Map<String, CSVRecord> records;

		public CampaignCSVDataTool(Company company, MarketingCampaign mc, MarketingCampaignRun run) {
			setup(company, mc, run);
		}

		/**
		 * Parses the run's stored CSV using its first row as headers and indexes rows by the Email
		 * column, so a later duplicate email replaces an earlier row. Missing data gives an empty
		 * map, and a parse error gives whatever was read so far.
		 */
		private Map<String, CSVRecord> get_records() {
			Map<String, CSVRecord> map = new HashMap<>();

			try {
				String csv = Services.marketingCampaignRunDAO().get_data(run.getId());
				if (Validator.empty(csv)) return map;

				StringReader reader = new StringReader(csv);
				CSVParser parser = CSVFormat.EXCEL.withHeader().parse(reader);

				for (CSVRecord r : parser) {
					map.put(r.get("Email"), r);
				}
			} catch (Exception e) {
				LOG.error("Error paring data for run " + run, e);
			}

			return map;
		}

		/**
		 * Records are loaded on first use and then cached. A recipient without a row falls back to
		 * the row whose Email is DEFAULT, and with neither row the result is an empty string.
		 */
		public String val(String email, String property) {
			if (records == null) records = get_records();
			CSVRecord r = records.get(email);
			if (r == null) r = records.get("DEFAULT");
			if (r == null) return "";
			return r.get(property);
		}
	}
}
