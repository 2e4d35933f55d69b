/*
 * Stores and serves drawn signatures keyed by uid and pid, with an optional ref suffix. The POST
 * handler upserts the JS and SVG forms, or deletes the record when both are empty. The GET handler
 * converts the stored SVG to PNG and streams it. Both handlers build the key the same way, so a
 * signature saved with a ref is only found again with that same ref.
 */
package jalvilia.controllers.projects;

import jalvilia.components.Project;
import jalvilia.components.Signature;
import jalvilia.components.SignatureDAO;
import jalvilia.services.Services;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import sd.util.SVG;

@Controller("project.signature")
public class Signatures
{
	static Logger LOG = LoggerFactory.getLogger(Signatures.class);
	
	@Inject 
	private SignatureDAO signatureDao;
	
	/**@POST(/project/{pid}/sign?js={js}&svg={svg}) */
	@RequestMapping("/project/{pid}/sign")
	@ResponseBody
	public JSONObject sign (ApplicationContext context)
	{
		Project project = Services.getProject(context);
		HttpServletRequest r = context.request();
		String js = r.getParameter("js");
		String svg = r.getParameter("svg");
		Signature sig = null;
		// Both pid and uid come from the loaded project, so the key uses the project owner's uid,
		// not the login's.
		String pid = project.getPid();
		String uid = project.getUid();
		String ref = r.getParameter("ref");

		// For example, uid "u1", pid "p9" and ref "a" give "u1_p9_a"; without a ref the key is
		// "u1_p9".
		String id = uid + "_" + pid;
		if (!Validator.empty(ref)) id += "_" + ref;
		
		// an empty signature clears the stored one
		if (Validator.empty(js) && Validator.empty(svg))
		{
			signatureDao.remove(id);
			return new JSONObject();
		}
		
		sig = new Signature();
		sig.setId(id);
		sig.setPid(pid);
		sig.setUid(uid);
		sig.setSvg(svg);
		sig.setJs(js);
		
		
		// Updates when a record with this key exists and inserts otherwise, so repeated signing
		// keeps a single row per key.
		if (signatureDao.existsByKey(id) > 0) signatureDao.update(sig);
		else signatureDao.insert(sig);
		
		return new JSONObject();
	}

	/**@GET(/signature/{pid}/{uid}?ref=ref) */
	@RequestMapping("/signature/{pid}/{uid}")
	public Renderer signature (ApplicationContext context) throws Exception
	{
		// Here pid and uid come straight from the path rather than from a loaded project.
		String pid = context.getString("pid");
		String uid = context.getString("uid");
		HttpServletRequest r = context.request();
		HttpServletResponse response = context.response();
		String ref = r.getParameter("ref");
		String id = uid + "_" + pid;
		if (!Validator.empty(ref)) id += "_" + ref;
		
		// Content type and filename headers are set before the output stream is opened.
		response.setContentType("image/png");
		response.setHeader("Content-Disposition", "inline; filename=sig_" + id + ".png");

		String svg = signatureDao.getSvg(id);
		OutputStream out = null;
		
		out = response.getOutputStream();
		
		// With no stored SVG the response is closed with an empty body.
		if(!Validator.empty(svg))
		{
			// The SVG text is encoded with the platform default charset before conversion.
			InputStream is = new ByteArrayInputStream(svg.getBytes());
			SVG.svg2png(is, out);
		}
		out.close();
		
		return null;
	}
}
