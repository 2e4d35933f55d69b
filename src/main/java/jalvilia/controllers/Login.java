/*
 * Supplies the login and signup UI objects, each obtained from the application context rather than
 * built directly.
 */
package jalvilia.controllers;

import jalvilia.ui.LoginUI;
import jalvilia.ui.SignupUI;

import mm.application.ApplicationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;

@Controller("docs.login")
public class Login {
	static Logger LOG = LoggerFactory.getLogger(Login.class);
	
	public LoginUI login(ApplicationContext context) {
		return context.getInstance(LoginUI.class);
	}
	
	public SignupUI signup(ApplicationContext context) {
		return context.getInstance(SignupUI.class);
	}
}
