package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
 *   .../public/columns/{id}/contents?...&users=1,2  only the items of these authors (site_user_id);
 *                                                column -1: of every column
 *   .../public/columns/{id}/ads?from=&to=        the column's ads for list rows from..to-1
 *   .../public/ads/{id}/click                    counts a click on an ad: {"clicks": n}
 *   .../public/search?keyword=&page=&size=       the items whose title holds the keyword
 *   .../public/users/{id}                        a user of the data's "users"
 *   .../public/lives/{liveId}/programs            a TV channel's daily schedule [{start "HH:mm", name}]
 *   .../public/users/current[/follows?page=&size=|/tasks|/wallet]  the user of the "token" header
 *   .../public/users/current/follows/{id}        GET {"followed": 1|0}; POST follows, DELETE unfollows
 * Answers are {"status":0,"message":"ok","data":...}; errors carry the HTTP code in status too
 * (401 no token, 404 unknown id). A user is made from the data file's template on the first
 * request with its token, following the data's "follows"; the wallet holds the data's coins plus
 * what today's tasks earned.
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
        List<JsonObject> users = new ArrayList<>();
        List<JsonObject> ads = new ArrayList<>();
        Map<String, List<JsonObject>> programs = new HashMap<>();
    }

    private final Data data;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();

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
                || path.contains("/public/users/") || path.contains("/public/ads/")
                || path.contains("/public/search") || path.contains("/public/lives");
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = Exchanges.formFields(exchange);
        String[] parts = path.substring(path.indexOf("/public/") + "/public/".length()).split("/");
        int status = 200;
        Object answer;
        if (parts[0].equals("columns")) {
            answer = parts.length == 1 ? data.columns
                    : parts[2].equals("ads") ? adsOf(Long.parseLong(parts[1]), query)
                    : page(byAuthors(contentsOf(Long.parseLong(parts[1])), query.get("users")), query);
        } else if (parts[0].equals("ads")) {
            answer = Map.of("clicks", click(parts[1]));
        } else if (parts[0].equals("search")) {
            answer = page(search(query.getOrDefault("keyword", "")), query);
        } else if (parts[0].equals("users") && !parts[1].equals("current")) {
            answer = byId(data.users, parts[1]);
            if (answer == null) status = 404;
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
                answer = what.equals("follows") && parts.length > 3 ? follow(user, Long.parseLong(parts[3]), exchange.getRequestMethod())
                        : what.equals("follows") ? page(follows(user), query)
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
            long column = c.get("column_id").getAsLong();
            if (columnId == -1 ? column != 0 : column == columnId) list.add(c);
        }
        return list;
    }

    /** The items whose fieldsMap.site_user_id is one of the comma-joined ids; all without ids. */
    private static List<JsonObject> byAuthors(List<JsonObject> items, String ids) {
        if (ids == null) return items;
        List<String> authors = List.of(ids.split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : items) {
            JsonObject fields = c.getAsJsonObject("fieldsMap");
            if (fields != null && fields.has("site_user_id") && authors.contains(fields.get("site_user_id").getAsString())) list.add(c);
        }
        return list;
    }

    private List<JsonObject> adsOf(long columnId, Map<String, String> query) {
        int from = Integer.parseInt(query.getOrDefault("from", "0"));
        int to = Integer.parseInt(query.getOrDefault("to", "0"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ad : data.ads) {
            int position = ad.get("position").getAsInt();
            if (ad.get("column_id").getAsLong() == columnId && position >= from && position < to) list.add(ad);
        }
        return list;
    }

    private synchronized int click(String adId) {
        return clicks.merge(adId, 1, Integer::sum);
    }

    /** The column items (not the codes' articles) whose title holds the keyword. */
    private List<JsonObject> search(String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : contentsOf(-1)) {
            if (!keyword.isEmpty() && c.get("title").getAsString().contains(keyword)) list.add(c);
        }
        return list;
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (o.get("id").getAsString().equals(id)) return o;
        }
        return null;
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
            JsonArray follows = new JsonArray();
            data.follows.forEach(follows::add);
            user.add("follows", follows);
            return user;
        });
    }

    /** Account: {"user": the user without its tasks}. */
    private static JsonObject wrapUser(JsonObject user) {
        JsonObject bean = user.deepCopy();
        bean.remove("tasks");
        bean.remove("follows");
        JsonObject account = new JsonObject();
        account.add("user", bean);
        return account;
    }

    private List<JsonObject> follows(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("follows")) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", id.getAsLong());
            f.addProperty("follow_user_id", user.get("id").getAsLong());
            list.add(f);
        }
        return list;
    }

    /** GET: {"followed": 1|0}; POST adds the id to the user's follows, DELETE removes it. */
    private synchronized JsonObject follow(JsonObject user, long id, String method) {
        JsonArray follows = user.getAsJsonArray("follows");
        JsonPrimitive value = new JsonPrimitive(id);
        if (method.equals("POST") && !follows.contains(value)) follows.add(value);
        if (method.equals("DELETE")) follows.remove(value);
        JsonObject answer = new JsonObject();
        answer.addProperty("followed", follows.contains(value) ? 1 : 0);
        return answer;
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
