package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The chat service: form POSTs to .../intelligentChat, .../getIntelligentChatHistory and
 * .../getIntelligentChatPrompts (any prefix). The app's fields are inside the form field "data"
 * (a JSON object, see HttpRequestEntity); a top-level form field of the same name is also read.
 * Answers are HttpResultEntity envelopes, always HTTP 200: {"status":0,"message":"ok","data":...}.
 * History is kept in memory as question/answer pairs of items with increasing ids.
 */
final class ChatHandler {
    private final ChatRules rules;
    private final List<JsonObject> history = new ArrayList<>();   // oldest first
    private long nextId = 1;

    ChatHandler(ChatRules rules) {
        this.rules = rules;
        for (String question : rules.data.history) {
            ChatRules.Answer a = rules.answer(question);
            if (a.status == 0) store(question, a);
        }
    }

    static boolean accepts(String path) {
        return path.endsWith("/intelligentChat") || path.endsWith("/getIntelligentChatHistory")
                || path.endsWith("/getIntelligentChatPrompts");
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = Exchanges.formFields(exchange);
        JsonObject params = new JsonObject();
        form.forEach(params::addProperty);
        try {
            JsonElement data = JsonParser.parseString(form.getOrDefault("data", "{}"));
            if (data.isJsonObject()) data.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
        } catch (RuntimeException e) {
            Exchanges.sendJson(exchange, 200, Exchanges.envelope(400, "data is not JSON", null));
            return;
        }
        JsonObject reply;
        if (path.endsWith("/intelligentChat")) {
            reply = chat(string(params, "content").trim(), string(params, "session_id"));
        } else if (path.endsWith("/getIntelligentChatHistory")) {
            reply = Exchanges.envelope(0, "ok", page(number(params, "last_id", 0), number(params, "page_size", 20)));
        } else {
            reply = Exchanges.envelope(0, "ok", rules.data.prompts);
        }
        Exchanges.sendJson(exchange, 200, reply);
    }

    /** data: MsgData {content, answer_type, session_id, ext, question_record_id}. */
    private synchronized JsonObject chat(String question, String sessionId) {
        if (question.isEmpty()) return Exchanges.envelope(400, "content is empty", null);
        ChatRules.Answer a = rules.answer(question);
        if (a.status != 0) return Exchanges.envelope(a.status, a.message, null);
        long questionId = store(question, a);
        JsonObject msg = new JsonObject();
        msg.addProperty("content", a.content);
        msg.addProperty("answer_type", a.answerType);
        msg.addProperty("session_id", sessionId.isEmpty() ? "s-" + UUID.randomUUID().toString().substring(0, 8) : sessionId);
        msg.addProperty("ext", a.ext);
        msg.addProperty("question_record_id", questionId);
        return Exchanges.envelope(0, a.message, msg);
    }

    private synchronized long store(String question, ChatRules.Answer a) {
        long questionId = nextId;
        history.add(item(nextId++, 0, question, 0, "", questionId));
        history.add(item(nextId++, 1, a.content, a.answerType, a.ext, questionId));
        return questionId;
    }

    private static JsonObject item(long id, int type, String content, int answerType, String ext, long questionId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);           // ChatItem.TYPE_Q = 0, TYPE_A = 1
        o.addProperty("content", content);
        o.addProperty("answer_type", answerType);
        o.addProperty("ext", ext);
        o.addProperty("question_id", questionId);
        return o;
    }

    /**
     * data: ChatResponse {list, last_id}. The newest items older than lastId (all for 0), whole
     * Q/A pairs (page_size items, at least one pair), oldest first. last_id is the id of the page's
     * oldest item, to be sent back for the next older page; an empty page keeps the given last_id.
     */
    private synchronized JsonObject page(long lastId, long pageSize) {
        int end = 0;
        while (end < history.size() && (lastId == 0 || history.get(end).get("id").getAsLong() < lastId)) end++;
        if (end > 0 && history.get(end - 1).get("type").getAsInt() == 0) end--;   // keep pairs whole
        int start = (int) Math.max(0, end - Math.max(2, pageSize / 2 * 2));
        JsonObject page = new JsonObject();
        List<JsonObject> list = history.subList(start, end);
        page.add("list", Exchanges.GSON.toJsonTree(list));
        page.addProperty("last_id", list.isEmpty() ? lastId : list.get(0).get("id").getAsLong());
        return page;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long number(JsonObject o, String key, long fallback) {
        try {
            String s = string(o, key);
            return s.isEmpty() ? fallback : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
