package releases;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;

/**
 * Stand-in for the releases server that UpdateChecker asks: a local HTTP server on this machine
 * that answers every request with the release list in a file the test or the run writes. The
 * app's URL stays as it is: https requests to that host are routed here; other https hosts are
 * not reachable from this stand-in.
 */
public final class ReleasesServer {
    public static final String HOST = "api.github.com";
    private static HttpServer server;
    private static File releases;
    private static boolean routed;

    private ReleasesServer() {
    }

    /** Serves the file's content as the release list from now on. */
    public static synchronized void serve(File releaseList) throws IOException {
        releases = releaseList;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same file, unlike the GitHub API, whose paths each name their own
        // resource.
        server.createContext("/", exchange -> {
            File file = releases;
            byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing or empty file gives a bodiless 404; GitHub answers a repository without
            // releases with 200 and an empty array.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        if (routed) {
            return;
        }
        routed = true;
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                HttpServer local = server;
                if (!HOST.equals(url.getHost()) || local == null) {
                    throw new IOException("No server for " + url.getHost());
                }
                return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), local.getAddress().getPort(), url.getFile()).openConnection();
            }
        });
    }

    /** Takes the server down: requests fail as with no network. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        releases = null;
    }
}
