package mm.spring;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbPoolDataSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.multipart.MultipartResolver;
import org.springframework.web.multipart.support.StandardServletMultipartResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * The Spring configuration of the site: settings from application.properties (an environment
 * variable or -D of the same name overrides a key), the database, transactions, multipart,
 * security and the controllers, repositories and services of the application packages.
 */
@Configuration
@EnableWebMvc
@Import(SecurityConfig.class)
@PropertySource("classpath:application.properties")
public class WebConfig extends WebMvcConfigurerAdapter {

    /** A setting read before Spring starts: -D, then the environment, then application.properties. */
    public static String setting(String key, String def) {
        String v = System.getProperty(key, System.getenv(key));
        if (v != null) return v;
        Properties p = new Properties();
        try (InputStream in = WebConfig.class.getResourceAsStream("/application.properties")) {
            p.load(in);
        } catch (Exception e) {
            return def;
        }
        return p.getProperty(key, def);
    }

    @Bean(destroyMethod = "close")
    public MariaDbPoolDataSource dataSource(Environment env) throws SQLException {
        MariaDbPoolDataSource ds = new MariaDbPoolDataSource();
        ds.setUser(env.getProperty("DB_USER"));
        ds.setPassword(env.getProperty("DB_PASSWORD"));
        ds.setUrl(env.getProperty("DB_URL"));
        return ds;
    }

    @Bean
    public JdbcTemplate jdbcTemplate(DataSource ds) {
        return new JdbcTemplate(ds);
    }

    @Bean
    public PlatformTransactionManager transactionManager(DataSource ds) {
        return new DataSourceTransactionManager(ds);
    }

    @Bean
    public TransactionTemplate transactionTemplate(PlatformTransactionManager tm) {
        return new TransactionTemplate(tm);
    }

    @Bean
    public MultipartResolver multipartResolver() {
        return new StandardServletMultipartResolver();
    }
}
