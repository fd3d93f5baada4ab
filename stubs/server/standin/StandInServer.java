package standin;

/*
 * Stand-in web server (not the real servers, which can't be had here): one in-process HTTPS server on
 * a loopback address, port 443, for the app's config and content host (ChangeConstants' base URL, app-host.example), for
 * policy-host.example and for cdn.jsdelivr.net. The build's hosts file maps those names to this machine and its
 * trust store holds this server's self-signed certificate (res.sh makes both in the build directory).
 * - cdn.jsdelivr.net: /npm/country-flag-emoji-json@2.0.0/dist/... serves the files of that npm package
 *   (fetched by npm into the build directory).
 * - other hosts: /P serves stubs/server/files/P; for /X.zip with no such file, the folder stubs/server/files/X
 *   is zipped when asked. Placeholder art and copies of the machine's fonts live there.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    static final String CDN_PREFIX = "/npm/country-flag-emoji-json@2.0.0/dist/";
    private static HttpsServer server;

    /** Starts the server once; the build directory holds tls/ and cdn/. */
    public static synchronized void start(File buildDir, File filesDir) throws Exception {
        if (server != null) return;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(buildDir, "tls/ks.p12"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // The hosts file names the loopback address to listen on (one per build directory).
        String ip = Files.readString(new File(buildDir, "tls/hosts").toPath()).split(" ")[0];
        HttpsServer s = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ctx));
        File cdn = new File(buildDir, "cdn/package/dist");
        s.createContext("/", ex -> {
            try {
                String path = ex.getRequestURI().getPath();
                String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
                // For cdn.jsdelivr.net, only the one package's dist folder is served and every
                // other path gets 404, while jsDelivr serves any npm package.
                File f = host.startsWith("cdn.jsdelivr.net")
                        ? (path.startsWith(CDN_PREFIX) ? new File(cdn, path.substring(CDN_PREFIX.length())) : null)
                        : new File(filesDir, path);
                byte[] body = null;
                if (f != null && f.isFile()) {
                    body = Files.readAllBytes(f.toPath());
                } else if (f != null && path.endsWith(".zip")) {
                    File dir = new File(f.getPath().substring(0, f.getPath().length() - 4));
                    if (dir.isDirectory()) body = zip(dir);
                }
                send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body);
            } catch (IOException e) {
                send(ex, 500, new byte[0]);
            }
        });
        s.start();
        server = s;
    }

    static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            File[] files = dir.listFiles();
            java.util.Arrays.sort(files);
            for (File f : files) {
                if (!f.isFile()) continue;
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }
}
