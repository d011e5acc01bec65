/*
 * Stand-in for the Dhaka Stock Exchange web site (dsebd.org), which can't be reached here: an HTTP server that
 * answers any request with the file of a folder named by the last segment of the request's path, 404 when there is
 * none. Point the JVM's http.proxyHost and http.proxyPort at it, and the DSE parsers' requests reach it.
 */
package dsebd;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DseSite {

    private final HttpServer server;
    private final Path folder;

    /** Serves the files of the folder on the port of this machine (0: a free one). */
    public DseSite(Path folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Arguments: the folder of the pages and the port, e.g. src/test/resources/dse 8080. */
    public static void main(String[] args) throws IOException {
        new DseSite(Paths.get(args[0]), Integer.parseInt(args[1]));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Path name = Paths.get(exchange.getRequestURI().getPath()).getFileName();
        Path file = name == null ? null : folder.resolve(name);
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] page = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(page);
        }
    }
}
