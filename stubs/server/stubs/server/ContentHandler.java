package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older version's content service (its CMS and portal), GET only, any path prefix:
 *   .../public/columns                           the column tree (children in "dlist")
 *   .../public/columns/{id}/contents?page=&size= the contents of a column, a page (1-based)
 *   .../public/contents/{id}, .../public/contents/code/{code}   one content's detail
 *   .../public/lives/{liveId}/programs            a TV channel's daily schedule [{start "HH:mm", name}]
 *   .../public/users/current[/follows?page=&size=|/tasks|/wallet]  the user of the "token" header
 * Answers are {"status":0,"message":"ok","data":...}; errors carry the HTTP code in status too
 * (401 no token, 404 unknown id). A user is made from the data file's template on the first
 * request with its token; the wallet holds the data's coins plus what today's tasks earned.
 */
final class ContentHandler {

    /** content.json as read by Gson. */
    static final class Data {
        List<JsonObject> columns = new ArrayList<>();
        List<JsonObject> contents = new ArrayList<>();
        JsonObject user = new JsonObject();
        List<JsonObject> tasks = new ArrayList<>();
        long coins;
        List<Long> follows = new ArrayList<>();
        Map<String, List<JsonObject>> programs = new HashMap<>();
    }

    private final Data data;
    private final Map<String, JsonObject> users = new HashMap<>();

    ContentHandler(Path file, String baseUrl) {
        try {
            String text = Files.readString(file, StandardCharsets.UTF_8).replace("{base}", baseUrl);
            data = Exchanges.GSON.fromJson(text, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    static boolean accepts(String path) {
        return path.contains("/public/columns") || path.contains("/public/contents")
                || path.contains("/public/lives") || path.contains("/public/users/current");
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = Exchanges.formFields(exchange);
        String[] parts = path.substring(path.indexOf("/public/") + "/public/".length()).split("/");
        int status = 200;
        Object answer;
        if (parts[0].equals("columns")) {
            answer = parts.length == 1 ? data.columns
                    : page(contentsOf(Long.parseLong(parts[1])), query);
        } else if (parts[0].equals("contents")) {
            answer = parts.length == 3 && parts[1].equals("code") ? find("code", parts[2]) : find("id", parts[1]);
            if (answer == null) status = 404;
        } else if (parts[0].equals("lives")) {
            answer = data.programs.get(parts[1]);
            if (answer == null) status = 404;
        } else {
            JsonObject user = user(exchange.getRequestHeaders().getFirst("token"));
            if (user == null) {
                status = 401;
                answer = null;
            } else {
                String what = parts.length > 2 ? parts[2] : "";
                answer = what.equals("follows") ? page(follows(user), query)
                        : what.equals("tasks") ? user.get("tasks")
                        : what.equals("wallet") ? wallet(user) : wrapUser(user);
            }
        }
        Exchanges.sendJson(exchange, status, Exchanges.envelope(status == 200 ? 0 : status,
                status == 200 ? "ok" : status == 401 ? "not signed in" : "not found", answer));
    }

    private List<JsonObject> contentsOf(long columnId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : data.contents) {
            if (c.get("column_id").getAsLong() == columnId) list.add(c);
        }
        return list;
    }

    private JsonObject find(String field, String value) {
        for (JsonObject c : data.contents) {
            if (c.has(field) && c.get(field).getAsString().equals(value)) return c;
        }
        return null;
    }

    private static List<JsonObject> page(List<JsonObject> all, Map<String, String> query) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("size", "20")));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The user of this token, made from the template on first sight; null without a token. */
    private synchronized JsonObject user(String token) {
        if (token == null || token.isEmpty()) return null;
        return users.computeIfAbsent(token, t -> {
            JsonObject user = data.user.deepCopy();
            user.addProperty("id", 1000 + users.size() + 1);
            JsonArray tasks = new JsonArray();
            data.tasks.forEach(task -> tasks.add(task.deepCopy()));
            user.add("tasks", tasks);
            return user;
        });
    }

    /** Account: {"user": the user without its tasks}. */
    private static JsonObject wrapUser(JsonObject user) {
        JsonObject bean = user.deepCopy();
        bean.remove("tasks");
        JsonObject account = new JsonObject();
        account.add("user", bean);
        return account;
    }

    private List<JsonObject> follows(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : data.follows) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", id);
            f.addProperty("follow_user_id", user.get("id").getAsLong());
            list.add(f);
        }
        return list;
    }

    /** The data's coins plus, per task, its coins for each time done up to the day count. */
    private JsonObject wallet(JsonObject user) {
        long coins = data.coins;
        for (JsonElement e : user.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            coins += Math.min(task.get("done_count").getAsLong(), task.get("day_count").getAsLong())
                    * task.get("coins").getAsLong();
        }
        JsonObject wallet = new JsonObject();
        wallet.addProperty("coins", coins);
        return wallet;
    }
}
