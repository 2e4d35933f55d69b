package mm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.UUID;

import javax.inject.Inject;

import mm.app.components.MediaDAO;
import mm.app.components.UserData;
import mm.app.components.UserDataDAO;
import mm.app.services.UploadService;
import mm.spring.WebConfig;

import org.junit.Test;
import org.mariadb.jdbc.MariaDbDataSource;

/** schema.sql loads into an empty database; the DAOs whose SQL is least plain write and read back their rows. */
public class SchemaTest extends JobTest {

    @Inject
    UserDataDAO userData;

    @Inject
    MediaDAO media;

    @Inject
    UploadService upload;

    @Test
    public void loadsIntoEmptyDatabase() throws Exception {
        // The path is relative, so the test must run from the project directory.
        String schema = new String(Files.readAllBytes(Paths.get("src/main/resources/schema.sql")), "UTF-8");
        String url = WebConfig.setting("DB_URL", "jdbc:mariadb://localhost:3306/mm");
        MariaDbDataSource ds = new MariaDbDataSource(url.substring(0, url.lastIndexOf('/') + 1) + "?allowMultiQueries=true");
        ds.setUser(WebConfig.setting("DB_USER", "mm"));
        ds.setPassword(WebConfig.setting("DB_PASSWORD", "mm"));
        try (Connection c = ds.getConnection(); Statement s = c.createStatement()) {
            // Clears a copy left by a run that stopped before its finally.
            s.execute("DROP DATABASE IF EXISTS mm_schematest");
            s.execute("CREATE DATABASE mm_schematest");
            try {
                s.execute("USE mm_schematest");
                s.execute(schema);
                ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema='mm_schematest'");
                rs.next();
                // Every occurrence of CREATE TABLE in the file is counted, including any inside
                // SQL comments.
                assertEquals(schema.split("CREATE TABLE").length - 1, rs.getInt(1));
            } finally {
                s.execute("DROP DATABASE mm_schematest");
            }
        }
    }

    @Test
    public void upsertBlobAndReadByPosition() throws Exception {
        String id = UUID.randomUUID().toString();
        userData.set_data_by_uid_dtype(id, "t.a", "one");
        // The second write replaces the first rather than adding a row.
        userData.set_data_by_uid_dtype(id, "t.a", "two");
        assertEquals(Collections.singletonList("two"), userData.get_data_by_uid_dtype(id, "t.a"));
        UserData d = userData.get_data_by_uid_dtype_prefix(id, "t.%").get(0);
        assertEquals("t.a", d.getDtype());
        assertNotNull(d.getLastUpdateDate());

        // The bytes include 0 and -1, and both must come back unchanged.
        byte[] bytes = {1, 0, -1, 'x'};
        media.create(id);
        upload.setBlob("UPDATE Media SET orig=? where id=?", id, new ByteArrayInputStream(bytes), bytes.length);
        assertArrayEquals(bytes, upload.getBlobBytes("SELECT orig FROM Media WHERE id=?", id));
    }
}
