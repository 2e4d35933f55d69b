/*
 * Finds users by an identifier that may be an email address, a hid or a uid, and creates users
 * from an email address with an encoded password.
 */
package mm.app.services;

import java.sql.Timestamp;

import javax.inject.Inject;

import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.application.ApplicationUtil;
import mm.util.Misc;

import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class UserService {
	
	@Inject private UserDAO userDAO;
	
	@Inject private PasswordEncoder passwordEncoder;
	public User getUser(String uid$email$hid){
		return getUser(userDAO, uid$email$hid);
	}
	
	public String getHuidByUid(String uid) {
		return userDAO.getHuidByUid(uid);
	}

	public static final User getUser(mm.app.security.UserDAO userDAO, String uid$email$hid) {
		if (uid$email$hid == null) {
			return null;
		}
		if (uid$email$hid.indexOf("@") > 0) {
			// uid is email address
			return (User) userDAO.findByPKEmail(uid$email$hid);
		} else if (Misc.isHid(uid$email$hid)) {
			return (User) userDAO.findByPKUsername(uid$email$hid);
		} else {
			return (User) userDAO.findByPKUid(uid$email$hid);
		}

	}

	public User create_user_by_email(String email, String passw) {
		User user = userDAO.findByPKEmail(email);
		if (user != null) {
			return user;
		}
		int idx = email.indexOf("@");
		String name = email;
		if (idx > 0) {
			name = email.substring(0, idx);
		}
		user = new User();

		user.setUid(ApplicationUtil.uuid());
		user.setUsername(user.getUid());
		user.setPassword(passwordEncoder.encode(passw));
		user.setFirstname(name);
		user.setLastname("");
		user.setEmail(email);
		user.setCreated_on(new Timestamp(System.currentTimeMillis()));
		userDAO.insert(user);

		return user;
	}

}
