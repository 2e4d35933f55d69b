/*
 * Stand-in for GitHub's API server (api.github.com), which these machines can't reach. The egit
 * GitHubClient of the GitHub import (CompanyAdminDocset.import_github) is pointed at it through the
 * setting GITHUB_URL, which also gives the port it answers on; the client's prefix /api/v3 (GitHub
 * Enterprise) is taken off. It answers the calls Import_GIT makes: a repository (GET
 * /repos/owner/repo) and its contents (GET /repos/owner/repo/contents/path: a file with its
 * content base64 as GitHub sends it, a folder as the list of its entries), serving each repository
 * from the folder <GITHUB_ROOT>/owner/repo (default: the temporary folder + /github). The token is
 * not checked.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import org.apache.commons.codec.digest.DigestUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import mm.spring.WebConfig;
import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class GitHubServer implements Runnable {

    private final File root = new File(WebConfig.setting("GITHUB_ROOT", System.getProperty("java.io.tmpdir") + "/github"));

    public void run() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", URI.create(WebConfig.setting("GITHUB_URL", "http://localhost:8094")).getPort()), 0);
            server.createContext("/", this::handle);
            server.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().replaceFirst("^/api/v3", "").split("/", 6);
        File repo = p.length < 4 || !p[1].equals("repos") ? null : new File(root, p[2] + "/" + p[3]);
        File file = repo == null || p.length < 5 || !p[4].equals("contents") ? null : p.length == 5 ? repo : new File(repo, p[5]);
        JSON out;
        int status = 200;
        if (!ex.getRequestMethod().equals("GET") || repo == null || !repo.isDirectory() || (p.length > 4 && (file == null || !file.exists()))) {
            status = 404;
            out = new JSONObject().element("message", "Not Found");
        } else if (file == null) {
            out = new JSONObject().element("name", p[3]).element("full_name", p[2] + "/" + p[3]).element("owner", new JSONObject().element("login", p[2]));
        } else if (file.isFile()) {
            byte[] b = Files.readAllBytes(file.toPath());
            out = entry(repo, file).element("encoding", "base64").element("content", Base64.getMimeEncoder(60, new byte[] { '\n' }).encodeToString(b) + "\n");
        } else {
            JSONArray list = new JSONArray();
            File[] files = file.listFiles();
            Arrays.sort(files);
            for (File f : files) list.add(entry(repo, f));
            out = list;
        }
        S3Server.send(ex, status, "application/json", out.toString().getBytes("UTF-8"));
    }

    /** A file's or folder's entry, as in a folder's list. */
    private static JSONObject entry(File repo, File f) throws IOException {
        String path = repo.toPath().relativize(f.toPath()).toString();
        // The sha here is SHA-1 of the raw bytes, or of the path for a folder, whereas GitHub
        // gives git's blob and tree ids, which also hash a type and size header.
        return new JSONObject().element("type", f.isFile() ? "file" : "dir").element("name", f.getName()).element("path", path)
                .element("size", f.isFile() ? f.length() : 0).element("sha", DigestUtils.sha1Hex(f.isFile() ? Files.readAllBytes(f.toPath()) : path.getBytes("UTF-8")));
    }
}
