/*
 * Serves a file for any path containing /static/, and answers 404 for names that resolve outside
 * the directory.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Serves GET .../static/<name> from <dataDir>/static (the placeholder PNGs, the radio items' WAV). */
final class StaticHandler {
    private final Path dir;

    StaticHandler(Path dir) {
        this.dir = dir;
    }

    static boolean accepts(String path) {
        return path.contains("/static/");
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf("/static/") + "/static/".length());
        Path file = dir.resolve(name).normalize();
        if (!file.startsWith(dir.normalize()) || !Files.isRegularFile(file)) {
            Exchanges.send(exchange, 404, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream");
        Exchanges.send(exchange, 200, "HEAD".equals(exchange.getRequestMethod()) ? new byte[0] : Files.readAllBytes(file));
    }
}
