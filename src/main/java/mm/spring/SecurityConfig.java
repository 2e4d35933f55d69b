/*
 * One UserDetailsService finds the User by e-mail or username and wraps it in an Account. The
 * password provider and the remember-me services both use it, and both then put the Account's User
 * in place as the principal. PageSuccessHandler picks where a form login lands. The table
 * connection factory and its locator let JdbcUsersConnectionRepository build connections without a
 * provider API, and connectionRepository narrows them to the signed-in user.
 */
package mm.spring;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.controllers.Login;
import mm.app.security.SecurityUtils;
import mm.application.ApplicationConfig;
import mm.application.ApplicationUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.security.authentication.RememberMeAuthenticationToken;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.encrypt.Encryptors;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;
import org.springframework.security.web.authentication.rememberme.TokenBasedRememberMeServices;
import org.springframework.security.web.csrf.HttpSessionCsrfTokenRepository;
import org.springframework.social.connect.Connection;
import org.springframework.social.connect.ConnectionData;
import org.springframework.social.connect.ConnectionFactory;
import org.springframework.social.connect.ConnectionFactoryLocator;
import org.springframework.social.connect.ConnectionRepository;
import org.springframework.social.connect.UsersConnectionRepository;
import org.springframework.social.connect.jdbc.JdbcUsersConnectionRepository;
import org.springframework.social.connect.support.AbstractConnection;
import org.springframework.web.context.WebApplicationContext;

/**
 * Spring Security of the site: form login (page /login, posted to /login/authenticate with
 * username - a username or an e-mail - and password, remember_me) and logout (POST /logout)
 * against the users of the User table, whose principal is the User itself; CSRF through the
 * parameter _csrf; method security for @PreAuthorize; /admin for ROLE_ADMIN only. Also the
 * PasswordEncoder and Spring Social's ConnectionRepository of the signed-in user over the
 * UserConnection table.
 */
@Configuration
@EnableWebSecurity
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfig extends WebSecurityConfigurerAdapter {

    /** The social providers whose connections the UserConnection table may hold. */
    static final String[] PROVIDERS = { "facebook", "twitter", "linkedin" };

    /**
     * A new random value on each start, so remember-me cookies signed under an earlier run no
     * longer verify.
     */
    static final String REMEMBER_ME_KEY = UUID.randomUUID().toString();

    @Autowired
    private UserDAO userDAO;

    /**
     * Stored passwords must be BCrypt hashes; the same encoder checks the typed password at login.
     */
    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }

    /** What Spring Security holds of a user while checking the password. */
    static class Account extends org.springframework.security.core.userdetails.User {
        /**
         * The found User, kept so that both success paths can make it the principal in place of
         * this Account.
         */
        final User user;

        Account(String key, User user) {
            // The username is the key as typed, and a null password becomes "" because Spring's
            // User rejects null; BCrypt matching fails on an empty hash.
            super(key, user.getPassword() == null ? "" : user.getPassword(), SecurityUtils.authorities(user));
            this.user = user;
        }
    }

    /**
     * The password provider and the remember-me services share this lookup, so both accept the
     * same keys.
     */
    @Bean
    @Override
    public UserDetailsService userDetailsService() {
        return new UserDetailsService() {
            public UserDetails loadUserByUsername(String key) {
                User u = key.indexOf('@') > 0 ? userDAO.findByPKEmail(key) : userDAO.findByPKUsername(key);
                // With the provider's defaults this is reported as bad credentials, so it ends at
                // the failure URL like a wrong password.
                if (u == null) throw new UsernameNotFoundException(key);
                return new Account(key, u);
            }
        };
    }

    @Override
    protected void configure(AuthenticationManagerBuilder auth) throws Exception {
        // The Account still supplies the password check and the authorities; only the principal of
        // the result changes.
        DaoAuthenticationProvider p = new DaoAuthenticationProvider() {
            @Override
            protected Authentication createSuccessAuthentication(Object principal, Authentication a, UserDetails d) {
                // The cast holds because the lookup returns only Accounts.
                return super.createSuccessAuthentication(((Account) d).user, a, d);
            }
        };
        p.setUserDetailsService(userDetailsService());
        p.setPasswordEncoder(passwordEncoder());
        auth.authenticationProvider(p);
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // The token is kept in the HTTP session and posted back as _csrf; Renderer.Util.csrf takes
        // its name and value from the request.
        HttpSessionCsrfTokenRepository csrf = new HttpSessionCsrfTokenRepository();
        csrf.setParameterName("_csrf");
        // Signed with REMEMBER_ME_KEY; a valid cookie is turned back into a login through the same
        // lookup.
        TokenBasedRememberMeServices rememberMe = new TokenBasedRememberMeServices(REMEMBER_ME_KEY, userDetailsService()) {
            @Override
            protected Authentication createSuccessfulAuthentication(HttpServletRequest r, UserDetails d) {
                // As with the form login, the principal becomes the User, with the Account's
                // authorities.
                return new RememberMeAuthenticationToken(getKey(), ((Account) d).user, d.getAuthorities());
            }
        };
        rememberMe.setParameter("remember_me");
        // Matchers are checked in order: /admin and everything below it need ROLE_ADMIN (hasRole
        // adds the ROLE_ prefix), and anyRequest, which must come last, lets every other request
        // through. With CSRF on, logout must be a POST that carries the token.
        http.csrf().csrfTokenRepository(csrf)
            .and().authorizeRequests()
                .antMatchers("/admin", "/admin/**").hasRole("ADMIN")
                .anyRequest().permitAll()
            .and().formLogin()
                .loginPage("/login").loginProcessingUrl("/login/authenticate")
                .usernameParameter("username").passwordParameter("password")
                .failureUrl("/login?error=bad_credentials").successHandler(new PageSuccessHandler())
            .and().logout().logoutUrl("/logout").logoutSuccessUrl("/")
            .and().rememberMe().rememberMeServices(rememberMe).key(REMEMBER_ME_KEY)
            .and().exceptionHandling().accessDeniedPage("/errors/403.html");
    }

    /**
     * After login: the page asked for at /login?page=..., else the page the login interrupted,
     * else the DEFAULT_USER_PAGE setting.
     */
    static class PageSuccessHandler extends SavedRequestAwareAuthenticationSuccessHandler {
        PageSuccessHandler() {
            // A setting value such as "home" gives the fallback target "/home".
            setDefaultTargetUrl("/" + ApplicationConfig.DEFAULT_USER_PAGE);
        }

        @Override
        public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication a)
                throws IOException, ServletException {
            // Creates a session when there is none, so the attribute calls below always have one.
            HttpSession s = request.getSession();
            String page = request.getParameter("page");
            // An explicit page parameter wins over the page stored under Login.LOGIN_PAGE.
            if (page == null) page = (String) s.getAttribute(Login.LOGIN_PAGE);
            // Removed in every case, so a stored page cannot steer a later login.
            s.removeAttribute(Login.LOGIN_PAGE);
            if (page == null || page.isEmpty()) {
                // Nothing asked for: the saved request if there is one, else the default target.
                super.onAuthenticationSuccess(request, response, a);
            } else {
                // Done by hand because the superclass method, which would clear the stored login
                // failure, is skipped on this path.
                clearAuthenticationAttributes(request);
                // Leading slashes, backslashes and whitespace are stripped before a single "/" is
                // added: "//host/x" becomes "/host/x" and "admin" becomes "/admin".
                getRedirectStrategy().sendRedirect(request, response, "/" + page.replaceFirst("^[/\\\\\\s]+", ""));
            }
        }
    }

    /**
     * A provider known only by the connections the table holds: no API behind it.
     */
    static class TableConnectionFactory extends ConnectionFactory<Object> {
        TableConnectionFactory(String providerId) {
            // No service provider and no API adapter, so only stored connection data is handled.
            super(providerId, null, null);
        }

        @Override
        public Connection<Object> createConnection(final ConnectionData data) {
            // Wraps the stored data as it is, with the null adapter from the constructor.
            return new AbstractConnection<Object>(data, getApiAdapter()) {
                public Object getApi() {
                    return null;
                }

                public ConnectionData createData() {
                    // Hands back the stored data unchanged, so saving it again writes the same
                    // values.
                    return data;
                }
            };
        }
    }

    /** Every provider the table names gets a TableConnectionFactory. */
    static class TableConnectionFactoryLocator implements ConnectionFactoryLocator {
        public ConnectionFactory<?> getConnectionFactory(String providerId) {
            // Any provider id, listed in PROVIDERS or not, gets a new factory; nothing is cached.
            return new TableConnectionFactory(providerId);
        }

        public <A> ConnectionFactory<A> getConnectionFactory(Class<A> apiType) {
            // Every lookup by API type fails, since no factory has an API.
            throw new IllegalArgumentException("No API for " + apiType);
        }

        public Set<String> registeredProviderIds() {
            return new HashSet<String>(Arrays.asList(PROVIDERS));
        }
    }

    @Bean
    public UsersConnectionRepository usersConnectionRepository(DataSource ds) {
        // Reads and writes the stored connections over the DataSource, building each one through
        // the locator above.
        return new JdbcUsersConnectionRepository(ds, new TableConnectionFactoryLocator(), Encryptors.noOpText());
    }

    /** The connections of the signed-in user (userId = uid). */
    @Bean
    @Scope(WebApplicationContext.SCOPE_REQUEST)
    public ConnectionRepository connectionRepository(UsersConnectionRepository users) {
        // Built anew for each request, because the signed-in user can differ from one request to
        // the next.
        ApplicationUser u = SecurityUtils.getLogin();
        if (u == null) throw new InsufficientAuthenticationException("NeedLogin");
        // The repository sees only the rows whose userId equals this uid.
        return users.createConnectionRepository(u.getUid());
    }
}
