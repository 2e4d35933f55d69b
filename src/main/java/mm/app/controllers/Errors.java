/*
 * Global exception handling: any Throwable from a controller is turned into a text dump (stack
 * trace, headers, parameters, attributes, session and servlet details), stored as an ErrorLog
 * under a new uuid, and answered with a redirect. Exceptions carrying @ResponseStatus are rethrown
 * instead. Authentication failures go to login, access denials to the 403 page, and everything
 * else to /error, each carrying the original page and the error id. The static HandleError and
 * save_errors let other code write and store the same dump outside a request handler.
 */
package mm.app.controllers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import mm.app.components.ErrorLog;
import mm.app.components.ErrorLogDAO;
import mm.app.security.SecurityUtils;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.rememberme.CookieTheftException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;

@ControllerAdvice
public class Errors {
	static Logger LOG = LoggerFactory.getLogger(Errors.class);
	@Inject private ErrorLogDAO errorLogDAO;
	
	/**
	 * The log is stored before the exception type is examined, so even rethrown exceptions get a
	 * stored dump. A failure while storing only prints both stack traces and does not stop the
	 * redirect.
	 */
	@ExceptionHandler(value = Throwable.class)
	public String defaultErrorHandler(HttpServletRequest request, Throwable e) throws Throwable {
		
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		HandleError(request, e, pw);
		pw.close();
		String content = sw.toString();
		String error_id = ApplicationUtil.uuid();
		try {
			store_log(request, error_id, content);
		}
		catch(Throwable ex) {
			ex.printStackTrace();
			e.printStackTrace();
		}
		
		ResponseStatus a = AnnotationUtils.findAnnotation(e.getClass(), ResponseStatus.class);
		if(a != null) {
			LOG.error("@@@@@@ Not handle exception " + e.getClass());
			e.printStackTrace();
			throw e;//throw back, let the container handle them.
		}
		
		// A BeanCreationException whose deepest cause is an AuthenticationException also counts as
		// a login failure.
		if(e instanceof AuthenticationException || e instanceof BeanCreationException && ((BeanCreationException) e).getMostSpecificCause() instanceof AuthenticationException) {
			return "redirect:/login?page=" + page(request) + "&error_id=" + error_id;
		}
		else 
		if(e instanceof CookieTheftException) {
			return "redirect:/login?page=" + page(request) + "&error_id=" + error_id;
		}
		else
		if(e instanceof InsufficientAuthenticationException) {
			return "redirect:/login?page=" + page(request) + "&error_id=" + error_id;
		}
		else 
		if(e instanceof AccessDeniedException) {
			return "redirect:/errors/403.html?page=" + page(request) + "&error_id=" + error_id;
		}
		else {
			return "redirect:/error?page=" + page(request) + "&error_id=" + error_id;
		}
	}
	
	/**
	 * Joins servlet path and path info and drops one leading "/". Only when a query string exists
	 * is the whole thing URL-encoded: "/blog", "/x1" and "a=1" give "blog%2Fx1%3Fa%3D1", while
	 * without a query string the result is "blog/x1".
	 */
	private static String  page(HttpServletRequest request) {
		String p1 = request.getPathInfo();
		String p2 = request.getServletPath();
		String p3 = Validator.empty(p1) ? p2 : Validator.empty(p2) ? p1 : (p2 + p1);
		if(p3.startsWith("/")) p3 = p3.substring(1);
		String qs = request.getQueryString();
		if(!Validator.empty(qs)) p3 = URLEncoder.encode(p3 + "?" + qs);
		return p3;
	}
	
	/**
	 * Anonymous requests are stored with an empty uid.
	 */
	private void store_log(HttpServletRequest request, String id, String content) {
		ErrorLog o = new ErrorLog();
		o.setId(id);
		ApplicationUser login = SecurityUtils.getLogin();
		o.setUid(login == null ? "" : login.getUid());
		o.setUrl(page(request));
		o.setContent(content);
		errorLogDAO.insert(o);
	}
	
	/**
	 * Case-insensitive substring test used to mask header and parameter values, for example
	 * "Set-Cookie" or "password". A null name is not masked.
	 */
	private static boolean sensitive(String name) {
		String n = name == null ? "" : name.toLowerCase();
		return n.contains("pass") || n.contains("cookie");
	}
	
	/**
	 * SimpleDateFormat keeps mutable state and is not thread-safe, so every use of this shared
	 * instance locks on it. The output is month, day, hour, minute, second and milliseconds.
	 */
	public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MMdd-HHmm-ssSSS"); 
	public static String formatTimeMS(Date d) {
		SimpleDateFormat sdf = TIME_FORMAT;
		
		synchronized(sdf) {
			return sdf.format(d);
		}
	}
	
	/**
	 * Sections are written in a fixed order. A null request stops the dump right after the stack
	 * trace. Session attributes show only their class names, and getSession(false) keeps the dump
	 * from creating a session.
	 */
	public static void HandleError(HttpServletRequest request, Throwable e, PrintWriter pw) {
		Date d = new Date();
		pw.write("Date:" + d);
		pw.println("\n===ErrorStackTrace===");
		if(e != null) e.printStackTrace(pw);
		if(request == null) { pw.println("====NO REQUEST===="); return; }
		pw.println("\n===Headers===");
		
        Enumeration<?> headers = request.getHeaderNames();
        
        while(headers.hasMoreElements()) {
            String name = (String) headers.nextElement();
            String value = request.getHeader(name);
            pw.println(name + ":" + (sensitive(name) ? "***" : value));
        }
		
        pw.println("\n===Parameters===");
        Enumeration<?> params = request.getParameterNames();
        
        while(params.hasMoreElements()) {
            String name = (String) params.nextElement();
            String value = request.getParameter(name);
            pw.println(name + ":" + (sensitive(name) ? "***" : value));
        }
        
        pw.println("\n===RequestAttributes===");
        
        Enumeration<?> attribs = request.getAttributeNames();
        
        while(attribs.hasMoreElements()) {
            String name = (String) attribs.nextElement();
            Object value = request.getAttribute(name);
            pw.println(name + ":" + value);
        }
		
        pw.println("IP:" + request.getRemoteAddr());

		HttpSession session = request.getSession(false);
		
		if(session != null) {
            pw.println("\n===SessionAttributes===");
			Enumeration attr2s = session.getAttributeNames();
	        
	        while(attr2s.hasMoreElements()) {
	            String name = (String) attr2s.nextElement();
	            Object value = session.getAttribute(name);
	            pw.println(name + ":" + (value == null ? null : value.getClass().getName()));
	        }
		}
		
		pw.println("\n===ServletVars===");
		pw.println("ContextPath:" + request.getContextPath());
		pw.println("ServletPath:" + request.getServletPath());
		pw.println("PathInfo:" + request.getPathInfo());
		pw.println("QueryString:" + request.getQueryString());
		pw.println("RequestURI:" + request.getRequestURI());
		pw.println("Method:" + request.getMethod());
		pw.println("Referer:" + request.getHeader("Referer"));
		
		ApplicationContext ctx = ApplicationContext.__get_from_request(request);
		if(ctx != null) {
			pw.println("\n===Context===");
			pw.println(ctx.toString());
		}

        pw.println("===Request Headers===");
        
        Enumeration<?> headerNames = request.getHeaderNames();
        
        while(headerNames.hasMoreElements()) {
            String name = (String) headerNames.nextElement();
            pw.println(name + ":" + request.getHeaders(name));
        }
	}
	
	/**
	 * Builds "/tmp/<name><timestamp>.error", where the name is the context path without its
	 * leading "/", or "root" when that path does not start with "/". For example, "/app" with "T1"
	 * becomes "/tmp/appT1.error". The caller must close the writer.
	 */
	protected PrintWriter getErrorWriter(HttpServletRequest request, Throwable e, String timestamp) throws IOException {
		String fn;
		String servletPath = request.getContextPath();
		
		if(servletPath.length() > 0 && '/' == servletPath.charAt(0)) {
			servletPath = servletPath.substring(1);
		}
		else {
			servletPath = "root";
		}
		fn = servletPath + timestamp;
		File f = new File("/tmp/" + fn + ".error");
		return new PrintWriter(new FileWriter(f));
	}
	
	/**
	 * Usable without an injected bean, since it fetches the DAO from Services. A failure while
	 * building the dump is logged, and the message is still stored. A blank uid becomes
	 * "SYSTEM_ERROR" and a blank url falls back to the request's page.
	 */
	public static void save_errors(HttpServletRequest request, String msg, String uid, String url, Throwable e) {
		ErrorLogDAO dao = Services.errorLogDAO();
		
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);

		try {
			HandleError(request, e, pw);
		}catch(Exception ee) {
			LOG.error("Error saving log", ee);
		}

		pw.close();
		String content = msg + " \n\n" + sw.toString();
		
		if(Validator.empty(uid)) uid = "SYSTEM_ERROR";
		if(Validator.empty(url)) url = page(request); 
		
		ErrorLog errorLog = new ErrorLog();
		errorLog.setId(ApplicationUtil.uuid());
		errorLog.setUid(uid);
		errorLog.setUrl(url);
		errorLog.setContent(content);
		
		dao.insert(errorLog);
	}
}
