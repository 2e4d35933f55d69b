package mm.app;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;


import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import mm.JobTest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Sign-up, login, logout, forgotten password, pages for users and for admins. */
public class AccountsTest extends JobTest {

    private String signupEmail() throws Exception {
        String email = "a" + id() + "@test.local";
        mvc.perform(post("/signup").with(csrf()).param("email", email).param("full_name", "Ann Bee")
                .param("password", "secret1").param("c_password", "secret1")).andExpect(status().is3xxRedirection());
        return email;
    }

    @Test
    public void signup() throws Exception {
        String email = signupEmail();
        // firstname takes the first word of full_name, so "Ann Bee" gives "Ann".
        assertEquals("Ann", jdbc.queryForObject("SELECT firstname FROM User WHERE email=?", String.class, email));
        // the same e-mail again, and a password not confirmed: the form says so, no second row
        mvc.perform(post("/signup").with(csrf()).param("email", email).param("password", "secret1").param("c_password", "secret1"))
                .andExpect(status().isOk()).andExpect(content().string(containsString("already an account")));
        // A fresh address, so only the unmatched password can cause the rejection.
        mvc.perform(post("/signup").with(csrf()).param("email", "x" + email).param("password", "secret1").param("c_password", "other1"))
                .andExpect(content().string(containsString("Please verify the password")));
        // The pattern matches both addresses; one row means neither rejected form wrote one.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT count(*) FROM User WHERE email LIKE ?", Integer.class, "%" + email));
    }

    @Test
    public void login() throws Exception {
        String email = signupEmail();
        mvc.perform(post("/login/authenticate").with(csrf()).param("username", email).param("password", "secret1"))
                .andExpect(redirectedUrl("/account"));
        mvc.perform(post("/login/authenticate").with(csrf()).param("username", email).param("password", "wrong1"))
                .andExpect(redirectedUrl("/login?error=bad_credentials"));
        // The error code from the failed login's redirect becomes this message on the login page.
        mvc.perform(get("/login").param("error", "bad_credentials"))
                .andExpect(content().string(containsString("Password or User Name Error")));
    }

    @Test
    public void logout() throws Exception {
        MockHttpSession session = signup(null);
        mvc.perform(get("/account").session(session)).andExpect(redirectedUrlPattern("/user/*/account"));
        mvc.perform(get("/logout").session(session)).andExpect(redirectedUrl("/home"));
        // The same session is anonymous after logout, so the account page sends it to login.
        mvc.perform(get("/account").session(session)).andExpect(redirectedUrlPattern("/login?page=account&error_id=*"));
    }

    @Test
    public void forgotPassword() throws Exception {
        // The reset mail is read back from standin.MailServer.
        mm.spring.Main.startStubs();
        String email = signupEmail();
        mvc.perform(post("/login/forgot_password").with(csrf()).param("_t_", "1").param("email", email))
                .andExpect(content().string(containsString("An email has been sent to " + email)));
        boolean got = false;
        // Other tests send mail too, so any received message to this address with this subject
        // will do.
        for (MimeMessage m : standin.MailServer.received())
            got |= email.equals(m.getRecipients(Message.RecipientType.TO)[0].toString())
                    && "Reset your password".equals(m.getSubject());
        assertTrue(got);
        // An address without an account is refused.
        mvc.perform(post("/login/forgot_password").with(csrf()).param("_t_", "1").param("email", "x" + email))
                .andExpect(content().string(containsString("No account with this email address")));
    }

    @Test
    public void needsLogin() throws Exception {
        mvc.perform(get("/login/change/password")).andExpect(redirectedUrlPattern("/login?page=login/change/password&error_id=*"));
    }

    @Test
    public void adminPage() throws Exception {
        // A plain user gets 403; a user made with "admin" gets the page.
        mvc.perform(get("/admin").session(signup(null))).andExpect(status().isForbidden());
        mvc.perform(get("/admin").session(signup("admin"))).andExpect(status().isOk())
                .andExpect(content().string(containsString("User type requests")));
    }
}
