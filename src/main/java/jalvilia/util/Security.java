/*
 * Decides whether a request may see a project. It first tries an encrypted token passed as a
 * request parameter, and otherwise falls back to the logged-in user's permissions. Tokens are JSON
 * objects holding a creation time, an optional lifetime in seconds and optional pid, uid, sid and
 * cid values. They are 3DES-encrypted under a key derived by SHA-256 from the epoch's master key,
 * then hex-encoded behind the epoch prefix. Each check_*_token method decodes its parameter into
 * the session and validates the session copy, removing it on failure, so a token given once keeps
 * working for later requests in that session. The separate encrypt/decrypt pairs use per-id keys
 * and Base64 instead.
 */
package jalvilia.util;

import jalvilia.components.ContactPerson;
import jalvilia.components.Project;
import jalvilia.services.Services;

import java.io.PrintWriter;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import mm.app.security.SecurityUtils;
import mm.app.util.Crypto;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.util.StringUtils;

public class Security
{
	static Logger LOG = LoggerFactory.getLogger(Security.class);
	/**
	 * A null project yields null. A valid project token or docset token returns the project at
	 * once. Otherwise the user must be logged in and pass Permissions.canAccess.
	 */
	public static Project check_access(Project p, ApplicationContext c)
	{
	    if (p == null) return null;
	    try
	    {
	
	        boolean check_secure_token = check_secure_token(c, p);
	        LOG.info("checeked access "+ check_secure_token);
	        if (check_secure_token) return p;
	        
	        
	        
	        if (check_u_token(c,p.getSid())) return p;
	    }
	    catch (Exception e)
	    {
	        // Any failure while handling a token, including an expired token or one that cannot be
	        // decoded, is reported as a login requirement rather than a denial.
	        throw new InsufficientAuthenticationException("NeedLogin");
	    }
	    
	    // Reached only when neither token admitted the request.
	    ApplicationUser applicationUser = c.GetLogin();
	    if (applicationUser == null) throw new InsufficientAuthenticationException("NeedLogin");
	    
	    if (!Permissions.canAccess(applicationUser, p)) throw new AccessDeniedException("NotAllowed");
	    
	    
	    return p;
	}
	
	private static String _epoch_key()
	{
		return "0";
	}
	
	private static String __master_enc_key(String keyid)
	{
		return "MASTER_KEY_PLACEHOLDER";
	}
	
	private static Map<String,byte[]> _KEY_BYTES = new HashMap<String,byte[]>();
	// 3DES key: first 24 bytes of the SHA-256 digest of the master key, cached per key id
	private static byte[] _key_bytes(String keyid)
	{
		byte[] kb =  _KEY_BYTES.get(keyid);
		if (kb!=null) return kb;
		String k = __master_enc_key(keyid);
		byte[] digest =null;
		try
		{
			digest = MessageDigest.getInstance("SHA-256").digest(k.getBytes("UTF-8"));
		}
		catch (Exception e)
		{
			LOG.error("Error hashing",e);
		}
		byte[] dest = Arrays.copyOf(digest, 24);
		_KEY_BYTES.put(keyid, dest);
		return dest;
	}
	
	/**
	 * Unlike _key_bytes, this key is not cached and is rehashed on each call. It mixes the id into
	 * the hashed text, so each id, such as "c1.p2", gets its own 24-byte key.
	 */
	private static byte[] _key_bytes_by_id(String id)
	{
		String keyid = _epoch_key();
		String k = __master_enc_key(keyid)+":"+id;
		byte[] digest =null;
		try
		{
			digest = MessageDigest.getInstance("SHA-256").digest(k.getBytes("UTF-8"));
		}
		catch (Exception e)
		{
			LOG.error("Error hashing",e);
		}
		byte[] dest = Arrays.copyOf(digest, 24);
		return dest;
	}
	/**
	 * Output is the epoch prefix followed by Base64 ciphertext, which decrypt(String,String) reads
	 * back when given the same id.
	 */
	public static String encrypt(ContactPerson c,String data) throws Exception
	{
		String epoch = _epoch_key();
		
		byte[] d = Crypto.des3_encrypt(data.getBytes("UTF-8"), _key_bytes_by_id( c.getId()));
		return  epoch + Base64.encodeBase64String(d);
		

	}
	public static String decrypt(ContactPerson c,String data) throws Exception
	{
		return decrypt(c.getId(),data);
		
	}
	/**
	 * Joins both ids with a dot, so each cid/pid pair shares a key with encrypt(String,String)
	 * called on "cid.pid".
	 */
	public static String encrypt(String cid,String pid,String data) throws Exception
	{
		return encrypt(cid+"."+pid,data);
	}
	public static String encrypt(String id,String data) throws Exception
	{
		String epoch = _epoch_key();
		
		byte[] d = Crypto.des3_encrypt(data.getBytes("UTF-8"), _key_bytes_by_id( id));
		return  epoch + Base64.encodeBase64String(d);
		

	}
	public static String decrypt(String cid,String pid,String data) throws Exception
	{
		return decrypt(cid+"."+pid,data);
		
	}
	/**
	 * The first character is dropped as the epoch prefix. The key depends only on the id and the
	 * current epoch, not on that prefix.
	 */
	public static String decrypt(String id,String data) throws Exception
	{
		String epoch = data.substring(0, 1);
		String d = data.substring(1);
		
		
		
		
		byte[] dec = Crypto.des3_decrypt(Base64.decodeBase64(d),  _key_bytes_by_id(id));
		return new String(dec,"UTF-8");
	}
	/**
	 * Only non-empty ids are stored. When seconds is zero or negative, no "t" field is written and
	 * the token never expires. For example, seconds=3600 lets the token pass until ts plus
	 * 3,600,000 ms.
	 */
	public static  String create_secure_token(String pid,String sid, String uid,String cid, int seconds) throws Exception
	{
		String epoch = _epoch_key();
		
		JSONObject j = new JSONObject();
		j.put("ts", Long.toString(System.currentTimeMillis()));
		// Both values are written as strings, and the checkers parse them back with Long.parseLong
		// and Integer.parseInt.
		if (seconds>0) j.put("t", Integer.toString(seconds));
		if (!Validator.empty(pid)) j.put("pid",pid);
		if (!Validator.empty(uid)) j.put("uid",uid);
		if (!Validator.empty(sid)) j.put("sid",sid);
		if (!Validator.empty(cid)) j.put("cid",cid);
		byte[] d = Crypto.des3_encrypt(j.toString().getBytes("UTF-8"), _key_bytes( epoch));
		return  epoch + ApplicationUtil.hex(d);
	}
	/**
	 * Empty input gives null. Otherwise the first character selects the epoch key and the rest
	 * must be hex. A wrong key or bad hex makes decryption throw.
	 */
	public static  JSONObject read_secure_token(String securetoken) throws Exception
	{
		if (Validator.empty(securetoken)) return null;
		String epoch = securetoken.substring(0, 1);
		String d = securetoken.substring(1);
		
		
		
		
		byte[] dec = Crypto.des3_decrypt(ApplicationUtil.hex2bytes(d),  _key_bytes(epoch));
		return JSONObject.fromObject(new String(dec,"UTF-8"));
	}
	public static  void clear_secure_token(ApplicationContext c)
	{
		// getSession(false) avoids creating a session just to clear it.
		HttpSession session  = c.request().getSession(false);
		if (session ==null) return;
		session.removeAttribute("_s_t_d");
	}
	public static boolean has_secure_token(ApplicationContext c, Project p)
	{
		// getSession() creates a session if none exists, so this never sees a null session.
		return _check_secure_token((JSONObject) c.request().getSession().getAttribute("_s_t_d"), p);
	}
	public static  String st(HttpServletRequest c)
	{
		return c.getParameter("_s_t_");
	}
	public static  String ut(HttpServletRequest c)
	{
		return c.getParameter("_u_");
	}
	/**
	 * Copies the incoming token into a hidden form field, HTML-escaped, so a form post carries the
	 * token forward.
	 */
	public static void show_secure_token(PrintWriter out,ApplicationContext c)
	{
		if (c==null) return;
		HttpServletRequest request = c.request();
		if (request ==null) return;
		String securetoken = request.getParameter("_s_t_");
		if (Validator.empty(securetoken)) return;
		out.print("<input type='hidden' name='_s_t_' value='");
		out.print(securetoken.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;"));
		out.print("'>");
	}
	/**
	 * Expires the cookie with max age 0 on the same path the application uses, since a browser
	 * only replaces a cookie whose path matches.
	 */
	private static void cancelCookie(String cookieName, HttpServletRequest httpRequest, HttpServletResponse httpResponse) 
	{
        Cookie cookie = new Cookie(cookieName, null);
        cookie.setMaxAge(0);
        cookie.setPath(StringUtils.hasLength(httpRequest.getContextPath()) ? httpRequest.getContextPath() : "/");
        httpResponse.addCookie(cookie);
    }
	public static boolean check_secure_token(ApplicationContext _c, Project p) throws Exception	{
		String securetoken = _c.request().getParameter("_s_t_");
		HttpSession session = _c.request().getSession();
		// A token recorded as disabled for the project's company is refused before it is decoded
		// or cached.
		if (Services.dataValueDAO().getIdByCidTypeData(p.getCid(), "DISABLED_SECURE_TOKEN", securetoken)!=null) {
			LOG.info("Token DISABLED "+ securetoken);
			return false;
		}
		if (!Validator.empty(securetoken))
		{
		
			 JSONObject o = read_secure_token(securetoken);
			 // A token in the current request replaces any copy already in the session.
			 session.setAttribute("_s_t_d",o );
			 LOG.info("Set session token "+o+" session="+session.getId());
		}
		JSONObject dtoken = (JSONObject)session.getAttribute("_s_t_d");
		
		if (dtoken==null)
		{
			LOG.debug("No ST ======="+session.getId());
			return false;
		}

		ApplicationUser ap = _c.getLogin();
		LOG.debug("TOKEN======="+dtoken+" "+ap);
		// An anonymous visitor is judged by the token alone. A failing token is removed so that it
		// is not retried on later requests.
		if (ap==null) {
			boolean r = _check_secure_token(dtoken,p);
			if (!r) session.removeAttribute("_s_t_d");
			return r;
		}
		
		
		
		// A logged-in user with permission passes without any token check.
		if (Permissions.canAccess(ap, p)) return true; //already checked access.

		
		
		// logged-in user has no access: log out and continue with the token alone
		SecurityUtils.logout(_c.request(), _c.response(), true);
		cancelCookie("remember-me", _c.request(), _c.response());
		// Fetches or creates a session after logout and stores the decoded token again, so the
		// token-based access continues.
		session  = _c.request().getSession(true);
		
		session.setAttribute("_s_t_d", dtoken);
		
		boolean r= _check_secure_token(dtoken,p);
		if (!r) session.removeAttribute("_s_t_d");
		return r;
	}
	/**
	 * The lifetime check throws instead of returning false. For example, with ts=1,000,000 and
	 * t=60, any time after 1,060,000 ms is expired. Access then needs the token's pid to equal the
	 * project's pid, and a missing pid fails.
	 */
	private static boolean _check_secure_token(JSONObject d, Project p)
	{
		if (p == null)
		{
			LOG.info("@@@@ Failed Checked Secure Token project is null");
			return false;
		}
		
		if (d==null) 
		{
			
			LOG.info("@@@@ Failed Checked Secure Token  dtoken is null");
			return false;
		}
	
		String st = d.optString("t", null);
		if (!Validator.empty(st))
		{
			String xts = d.optString("ts", "0");
			long ts = Long.parseLong(xts);
			LOG.info("T="+st+" ts="+ts);
			if (ts+(1000L*Integer.parseInt(st))<System.currentTimeMillis()) throw new RuntimeException("Security Token Expired");
		}
		String pid = d.optString("pid", null);
		
		LOG.info(" Checking  token pid="+ pid+"  project="+p.getPid());
		return p.getPid().equals(pid);
	}
	/**
	 * Reads the "_ut_" parameter and caches it under "_ut_d". Any logged-in user is logged out
	 * before the token is checked, even if the check then fails.
	 */
	public static boolean check_ut_token(ApplicationContext _c,String sid) throws Exception	{
		String securetoken = _c.request().getParameter("_ut_");
		HttpSession session = _c.request().getSession();

		if (!Validator.empty(securetoken))
		{
			
			 JSONObject o = read_secure_token(securetoken);
			 session.setAttribute("_ut_d",o );
			 LOG.info("Set session token "+o+" session="+session.getId());
		}
		JSONObject dtoken = (JSONObject)session.getAttribute("_ut_d");
		
		if (dtoken==null)
		{
			LOG.debug("No ST ======="+session.getId());
			return false;
		}
		LOG.debug("TOKEN======="+dtoken);
		if (_c.getLogin()!=null) {
			SecurityUtils.logout(_c.request(), _c.response(), false);
		}
		
		
		
		boolean r= _check_ut_token(dtoken,sid);
		if (!r) session.removeAttribute("_ut_d");
		return r;
	}
	/**
	 * Passes only when the token's uid equals the given sid. The token's own sid is only logged.
	 */
	private static boolean _check_ut_token(JSONObject d, String sid)
	{
		
		if (d==null) 
		{
			
			LOG.info("@@@@ Failed Checked Secure Token  dtoken is null");
			return false;
		}
	
		String st = d.optString("t", null);
		if (!Validator.empty(st))
		{
			String xts = d.optString("ts", "0");
			long ts = Long.parseLong(xts);
			LOG.info("T="+st+" ts="+ts);
			if (ts+(1000L*Integer.parseInt(st))<System.currentTimeMillis()) throw new RuntimeException("Security Token Expired");
		}
		String u = d.optString("uid", null);
		String dsid = d.optString("sid", null);
		
		LOG.info(" Checking token sid="+ dsid+"  User="+sid);
		return u==null?false: u.equals(sid);
	}
	/**
	 * Reads the "_u_" parameter and caches it under "_u_d". Unlike check_ut_token, it logs out a
	 * logged-in user only after the token has passed.
	 */
	public static boolean check_u_token(ApplicationContext _c,String sid) throws Exception	{
		String securetoken = _c.request().getParameter("_u_");
		HttpSession session = _c.request().getSession();

		if (!Validator.empty(securetoken))
		{
			
			 JSONObject o = read_secure_token(securetoken);
			 session.setAttribute("_u_d",o );
			 LOG.info("Set session token "+o+" session="+session.getId());
		}
		JSONObject dtoken = (JSONObject)session.getAttribute("_u_d");
		
		if (dtoken==null)
		{
			LOG.debug("No ST ======="+session.getId());
			return false;
		}
		LOG.debug("TOKEN======="+dtoken);
		boolean r= _check_u_token(dtoken,sid);
		if (!r) session.removeAttribute("_u_d");
		else if (_c.getLogin()!=null) {
			SecurityUtils.logout(_c.request(), _c.response(), false);
		}
		return r;
	}
	/**
	 * Uses the same expiry rule as the other checks, then compares the token's sid with the given
	 * one.
	 */
	private static boolean _check_u_token(JSONObject d, String sid)
	{
		
		if (d==null) 
		{
			
			LOG.info("@@@@ Failed Checked Secure Token  dtoken is null");
			return false;
		}
	
		String st = d.optString("t", null);
		if (!Validator.empty(st))
		{
			String xts = d.optString("ts", "0");
			long ts = Long.parseLong(xts);
			LOG.info("T="+st+" ts="+ts);
			if (ts+(1000L*Integer.parseInt(st))<System.currentTimeMillis()) throw new RuntimeException("Security Token Expired");
		}
		String dsid = d.optString("sid", null);
		
		LOG.info(" Checking token sid="+ dsid+"  Docset="+sid);
		return dsid.equals(sid);
	}
}
