/*
 * Stand-in for Amazon S3 (s3.amazonaws.com), which these machines can't reach. The S3 client of
 * jalvilia.util.S3FileStrategy is pointed at it through the setting S3_ENDPOINT (path-style
 * requests). It answers on the port S3_PORT the calls S3FileStrategy makes: bucket exists (HEAD
 * /bucket), create bucket (PUT /bucket), put, get and delete object (PUT, GET, DELETE /bucket/key),
 * keeping each bucket as a folder and each object as a file under the setting S3_ROOT (default:
 * the temporary folder + /s3). Signatures are not checked.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.apache.commons.codec.digest.DigestUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import mm.spring.WebConfig;

/**
 * Ignores the query string and answers HEAD on an object, GET on a bucket and POST with 501
 * NotImplemented, whereas S3 returns object metadata, lists keys and runs multipart uploads.
 */
public class S3Server implements Runnable {

    private final File root = new File(WebConfig.setting("S3_ROOT", System.getProperty("java.io.tmpdir") + "/s3"));

    public void run() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(WebConfig.setting("S3_PORT", "8093"))), 0);
            server.createContext("/", this::handle);
            server.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String method = ex.getRequestMethod();
        int slash = path.indexOf('/');
        File bucket = new File(root, slash < 0 ? path : path.substring(0, slash));
        File object = slash < 0 || slash == path.length() - 1 ? null : new File(bucket, path.substring(slash + 1));
        File type = object == null ? null : new File(object.getPath() + ".content-type");
        byte[] in = StripeServer.readAll(ex);
        if (object == null && method.equals("HEAD")) {
            reply(ex, bucket.isDirectory() ? 200 : 404, null, null);
        } else if (object == null && method.equals("PUT")) {
            bucket.mkdirs();
            ex.getResponseHeaders().set("Location", "/" + bucket.getName());
            reply(ex, 200, null, null);
        } else if (object != null && !bucket.isDirectory()) {
            reply(ex, 404, "NoSuchBucket", bucket.getName());
        } else if (object != null && method.equals("PUT")) {
            object.getParentFile().mkdirs();
            Files.write(object.toPath(), in);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Files.write(type.toPath(), (ct == null ? "application/octet-stream" : ct).getBytes("UTF-8"));
            // There is no Content-MD5 check here, whereas S3 rejects a body whose MD5 differs from
            // that header with BadDigest.
            ex.getResponseHeaders().set("ETag", "\"" + DigestUtils.md5Hex(in) + "\"");
            reply(ex, 200, null, null);
        } else if (object != null && method.equals("DELETE")) {
            object.delete();
            type.delete();
            reply(ex, 204, null, null);
        } else if (object != null && method.equals("GET") && object.isFile()) {
            byte[] b = Files.readAllBytes(object.toPath());
            ex.getResponseHeaders().set("ETag", "\"" + DigestUtils.md5Hex(b) + "\"");
            send(ex, 200, new String(Files.readAllBytes(type.toPath()), "UTF-8"), b);
        } else if (object != null && method.equals("GET")) {
            reply(ex, 404, "NoSuchKey", path);
        } else {
            reply(ex, 501, "NotImplemented", method + " " + path);
        }
    }

    private static void reply(HttpExchange ex, int status, String code, String resource) throws IOException {
        // The Message repeats the code and the RequestId is always 1, whereas S3 gives a readable
        // message and a fresh id per request.
        send(ex, status, "application/xml", code == null ? new byte[0] : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + code + "</Message><Resource>/" + resource + "</Resource><RequestId>1</RequestId></Error>").getBytes("UTF-8"));
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        if (b.length > 0) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }
}
