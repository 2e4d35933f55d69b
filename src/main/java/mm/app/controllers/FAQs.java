/*
 * Serves FAQ pages from text files read through ApplicationConfig. An index tree per language
 * lists topics, and each topic node gets the entries of its own topic file. Index trees are built
 * on first request for a language and kept in a static array, while topic pages re-read their file
 * on every request. Entry files are split into question blocks and turned into title, secondary
 * line and paragraph-wrapped HTML.
 */
package mm.app.controllers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import mm.app.ui.FAQ;
import mm.app.ui.FAQ_Index;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.tree.TreeNode;
import mm.util.v.SS;
import mm.util.v.SSS;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("mm.faqs")
public class FAQs {
	static Logger LOG = LoggerFactory.getLogger(FAQs.class);
	
	@RequestMapping(value="/faq")
	public Renderer faq(ApplicationContext ctx) throws IOException {
		int lang_idx = ctx.getLangIndex();
		FAQ_Index o = new FAQ_Index();
		o.FAQS = getFAQ_index("faq", lang_idx);
		return o;
	}
	
	/**
	 * Marks the 1-based position of the entry whose s1 equals the index path value as active, so a
	 * match at the third entry sets 3. With no match the field is left untouched.
	 */
	@RequestMapping(value="/faq/{topic}/{index}")
	public Renderer faq_topic(ApplicationContext ctx, @PathVariable("topic") String topic, @PathVariable("index") String index) throws IOException {
		FAQ o = new FAQ();
		int lang_idx = ctx.getLangIndex();
		o.list = getFAQ(topic, ApplicationConfig.LANGUAGES[lang_idx]);
		int size = o.list.size();
		for(int i = 0; i < size; i++) {
			if(index != null && index.equals(o.list.get(i).s1)) { o.active = i + 1; break; }
		}
		o.topic = getFAQ_index("faq", lang_idx).getChild(topic);
		return o;
	}
	
	private static TreeNode[] FAQ_INDEX; 
	
	/**
	 * The per-language cache is filled once. Later calls for the same language index return the
	 * stored tree without reading files. Each child node of the index file gets the (s1, s2) pairs
	 * of its topic's entries as its value.
	 */
	public static TreeNode getFAQ_index(String folder, int lang_idx) throws IOException {
		if(FAQ_INDEX == null) FAQ_INDEX = new TreeNode[ApplicationConfig.LANGUAGES.length];
		
		if(FAQ_INDEX[lang_idx] != null) return FAQ_INDEX[lang_idx];
		
		String lang = ApplicationConfig.LANGUAGES[lang_idx];
		LOG.info("READ===" + folder + "/FAQ_INDEX." + lang + ".TXT");
		TreeNode root = ApplicationConfig.getTreeNode(folder + "/FAQ_INDEX." + lang + ".TXT", null);
		for(TreeNode node : root.getChildren()) {
			ArrayList<SSS> list = getFAQ(node.getID(), lang);
			
			ArrayList<SS> ss = new ArrayList<SS>();
			for(int idx = 0; idx < list.size(); idx++) {
				
				SSS i = list.get(idx);
				SS is = new SS();
				is.s1 = i.s1;
				is.s2 = i.s2;
				ss.add(is);
			}
			
			node.setValue(ss);
		}
		
		FAQ_INDEX[lang_idx] = root;
		return root;
	}
	
	/**
	 * An empty index reads "faq/faq.<lang>.txt", and any other reads "faq/faq_<index>.<lang>.txt".
	 * A missing file falls back to the general FAQ in the first configured language.
	 */
	private static ArrayList<SSS> getFAQ(String index, String lang) throws IOException {
		String fn = Validator.empty(index) ? "faq/faq." + lang + ".txt" : ("faq/faq_" + index + "." + lang + ".txt");
		ArrayList<SSS> a = getFAQ(fn);
		if(a == null) a = getFAQ("faq/faq." + ApplicationConfig.LANGUAGES[0] + ".txt");
		return a;
	}
	
	/**
	 * Blocks are separated by "===". In each block the text before "==" must start with ">": its
	 * first line becomes s1 and the rest becomes s2. Each non-blank trimmed line after "=="
	 * becomes a "<p>" line in s3. A block whose title lacks the ">" or a newline is logged and
	 * skipped, and a missing file returns null.
	 */
	public static ArrayList<SSS> getFAQ(String path) throws IOException {
		LOG.info("READ " + path);
		InputStream is = ApplicationConfig.getConfigAsStream(path);
		if(is == null) return null;
		
		String _content = ApplicationUtil.toString(is);
		String[] content = _content.split("===");
		
		ArrayList<SSS> list = new ArrayList<SSS>();
		
		for(String qa : content) {
			int idx = qa.indexOf("==");
			String _title = qa.substring(0, idx).trim();
			String _content2 = qa.substring(idx + 2);
			
			if(_title.charAt(0) != '>') { LOG.error("Title does not start with '>':" + _title); continue; }
			int idx2 = _title.indexOf("\n");
			if(idx2 < 0) { LOG.error("Title does not have a newline:" + _title); continue; }
			
			String title = _title.substring(1, idx2);
			String title2 = _title.substring(idx2 + 1);
			
			String[] c2s = _content2.split("\n");
			StringBuilder sb = new StringBuilder();
			for(String c : c2s) {
				c = c.trim();
				if(Validator.empty(c)) continue;
				sb.append("<p>" + c + "</p>\n");
			}
			
			SSS x = new SSS();
			x.s1 = title;
			x.s2 = title2;
			x.s3 = sb.toString();
			list.add(x);
		}
		
		return list;
	}
}
