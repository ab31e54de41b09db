package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The data file (assistant.json) and the rules that turn a question into an answer. The first rule
 * with a word found in the question wins; no rule gives answer_type 0 with defaultReply.
 * Placeholders in reply, message and ext: {question}, {keyword} (the question's words after the
 * matched word, else before it, else the word itself), {count} (news items sent); in message also
 * {word} (the matched word).
 */
final class ChatRules {

    /** assistant.json as read by Gson. */
    static final class Data {
        Prompts prompts;
        String defaultReply;
        List<String> fillers = new ArrayList<>();
        List<Rule> rules = new ArrayList<>();
        List<JsonObject> news = new ArrayList<>();
        List<String> history = new ArrayList<>();
    }

    /** The answer to getIntelligentChatPrompts; field names as AvatarOptionResponse has them. */
    static final class Prompts {
        String image;
        String ai_head_image;
        List<JsonObject> list = new ArrayList<>();
    }

    static final class Rule {
        List<String> words = new ArrayList<>();
        int answer_type;
        int status;          // non-zero: refuse with this status and message (506 = content rejected)
        String message;
        String reply;
        JsonElement ext;     // a string template, "{news}", or a JSON object sent as a JSON string
        boolean fromNews;    // take the jump fields from the first news item whose title has the keyword
    }

    /** One answer: status 0 with content/answer_type/ext, or an error status with a message. */
    static final class Answer {
        int status;
        String message = "ok";
        String content;
        int answerType;
        String ext = "";
    }

    final Data data;

    private ChatRules(Data data) {
        this.data = data;
    }

    static ChatRules load(Path file, String baseUrl) {
        try {
            String text = Files.readString(file, StandardCharsets.UTF_8).replace("{base}", baseUrl);
            return new ChatRules(Exchanges.GSON.fromJson(text, Data.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    Answer answer(String question) {
        Answer a = new Answer();
        for (Rule rule : data.rules) {
            String word = rule.words.stream().filter(question::contains).findFirst().orElse(null);
            if (word == null) continue;
            String keyword = keyword(question, word);
            if (rule.status != 0) {
                a.status = rule.status;
                a.message = fill(rule.message, question, keyword, 0, false).replace("{word}", word);
                return a;
            }
            a.answerType = rule.answer_type;
            int count = 0;
            if (rule.ext == null) {
                a.ext = "";
            } else if (rule.ext.isJsonPrimitive() && rule.ext.getAsString().equals("{news}")) {
                List<JsonObject> items = newsAbout(keyword);
                count = items.size();
                a.ext = Exchanges.GSON.toJson(items);
            } else if (rule.ext.isJsonPrimitive()) {
                a.ext = fill(rule.ext.getAsString(), question, keyword, 0, false);
            } else {
                JsonObject ext = rule.ext.getAsJsonObject().deepCopy();
                if (rule.fromNews) copyJumpFields(ext, keyword);
                a.ext = fill(Exchanges.GSON.toJson(ext), question, keyword, 0, true);
            }
            a.content = fill(rule.reply, question, keyword, count, false);
            return a;
        }
        a.content = fill(data.defaultReply, question, question, 0, false);
        return a;
    }

    /** The news items whose title contains the keyword; all of them when none does. */
    private List<JsonObject> newsAbout(String keyword) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject item : data.news) {
            if (item.get("title").getAsString().contains(keyword)) hits.add(item);
        }
        return hits.isEmpty() ? data.news : hits;
    }

    private void copyJumpFields(JsonObject ext, String keyword) {
        for (JsonObject item : data.news) {
            String title = item.get("title").getAsString();
            if (!title.contains(keyword)) continue;
            for (String f : new String[] {"jumpType", "jumpContentType", "jumpId"}) ext.add(f, item.get(f));
            JsonElement url = item.get("url");
            ext.addProperty("jumpUrl", url == null || url.isJsonNull() ? "" : url.getAsString());
            ext.addProperty("jumpTitle", title);
            return;
        }
    }

    private String keyword(String question, String word) {
        int at = question.indexOf(word);
        String after = trim(question.substring(at + word.length()));
        if (!after.isEmpty()) return after;
        String before = trim(question.substring(0, at));
        return before.isEmpty() ? word : before;
    }

    /** Strips white space, punctuation and filler words (data file "fillers") from both ends. */
    private String trim(String s) {
        String prev;
        do {
            prev = s;
            s = s.replaceAll("^[\\s\\p{P}]+|[\\s\\p{P}]+$", "");
            for (String f : data.fillers) {
                if (s.startsWith(f)) s = s.substring(f.length());
                if (s.endsWith(f)) s = s.substring(0, s.length() - f.length());
            }
        } while (!s.equals(prev));
        return s;
    }

    private static String fill(String template, String question, String keyword, int count, boolean inJson) {
        if (template == null) return "";
        return template.replace("{question}", inJson ? jsonEscaped(question) : question)
                .replace("{keyword}", inJson ? jsonEscaped(keyword) : keyword)
                .replace("{count}", String.valueOf(count));
    }

    private static String jsonEscaped(String s) {
        String quoted = Exchanges.GSON.toJson(s);
        return quoted.substring(1, quoted.length() - 1);
    }
}
