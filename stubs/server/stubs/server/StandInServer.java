/*
 * Stand-in for the services the app calls, run locally on 127.0.0.1 only:
 *  - the chat service (intelligentChat, getIntelligentChatHistory, getIntelligentChatPrompts),
 *    answered by ChatHandler from the data file and from what it is sent;
 *  - Huawei SIS short-audio recognition (POST /v1/{project_id}/asr/short-audio), answered by
 *    SisHandler with a text computed from the audio itself;
 *  - the older version's content service (columns, contents, the current user's tasks and
 *    wallet), answered by ContentHandler from its data file and the token it is sent;
 *  - small static files (the placeholder images the data file points at), by StaticHandler.
 * Data: <dataDir>/assistant.json and content.json, in which "{base}" stands for this server's
 * base URL.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class StandInServer {

    /** A handler for the requests whose path it accepts. */
    interface Route {
        void handle(HttpExchange exchange) throws IOException;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<Predicate<String>, Route> routes = new LinkedHashMap<>();

    private StandInServer(int port, Path dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ChatHandler chat = new ChatHandler(ChatRules.load(dataDir.resolve("assistant.json"), base));
        SisHandler sis = new SisHandler();
        StaticHandler files = new StaticHandler(dataDir.resolve("static"));
        ContentHandler content = new ContentHandler(dataDir.resolve("content.json"), base);
        routes.put(SisHandler::accepts, sis::handle);
        routes.put(StaticHandler::accepts, files::handle);
        routes.put(ChatHandler::accepts, chat::handle);
        routes.put(ContentHandler::accepts, content::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
    }

    public static StandInServer start(int port, Path dataDir) {
        try {
            return new StandInServer(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            for (Map.Entry<Predicate<String>, Route> route : routes.entrySet()) {
                if (route.getKey().test(path)) {
                    route.getValue().handle(exchange);
                    return;
                }
            }
            Exchanges.sendJson(exchange, 404, Exchanges.envelope(404, "no such endpoint: " + path, null));
        } catch (Exception e) {
            e.printStackTrace();
            Exchanges.sendJson(exchange, 500, Exchanges.envelope(500, "stand-in error: " + e, null));
        } finally {
            System.err.println("[stand-in] " + exchange.getRequestMethod() + " " + path + " -> "
                    + exchange.getResponseCode());
            exchange.close();
        }
    }

    /** Arguments: [port (default 18080)] [data dir (default stubs/server/data)]. Runs until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer s = start(port, dataDir);
        System.out.println("stand-in server at " + s.baseUrl() + " (data " + dataDir.toAbsolutePath() + ")");
    }
}
