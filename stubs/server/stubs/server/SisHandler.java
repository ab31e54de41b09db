/*
 * Answers the short-audio endpoint without recognizing speech. After the method and body checks,
 * it reads the data as 16-bit little-endian samples. It replies with their duration, their RMS
 * loudness and the share of samples above 500 in magnitude.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Huawei SIS short-audio recognition (huaweicloud-sdk-sis RecognizeShortAudio):
 * POST /v1/{project_id}/asr/short-audio, body {"config":{"audio_format":"pcm16k16bit","property":...,
 * "add_punc":"yes"},"data":"<Base64 PCM, 16-bit little-endian mono>"}. The signature is not checked.
 * Success: 200 {"trace_id":..,"result":{"text":"语音<seconds>秒，音量<level>","score":..}}, where the
 * seconds come from the byte count and the level (0-100) from the RMS of the samples, and score is
 * the share of samples louder than silence. Failure: 400 {"error_code":"SIS.0001","error_msg":..}, the
 * fields the SDK's ExceptionUtils reads; every answer carries X-Request-Id.
 */
final class SisHandler {
    private static final Pattern PATH = Pattern.compile(".*/v1/[^/]+/asr/short-audio/?");

    static boolean accepts(String path) {
        return PATH.matcher(path).matches();
    }

    void handle(HttpExchange exchange) throws IOException {
        String requestId = UUID.randomUUID().toString().replace("-", "");
        exchange.getResponseHeaders().set("X-Request-Id", requestId);
        if (!"POST".equals(exchange.getRequestMethod())) {
            error(exchange, 405, "SIS.0002", "method not allowed: " + exchange.getRequestMethod());
            return;
        }
        JsonObject body;
        byte[] pcm;
        try {
            body = JsonParser.parseString(new String(Exchanges.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement data = body.get("data");
            pcm = data == null || data.isJsonNull() ? new byte[0] : Base64.getMimeDecoder().decode(data.getAsString());
        } catch (RuntimeException e) {
            error(exchange, 400, "SIS.0001", "invalid request body: " + e.getMessage());
            return;
        }
        if (pcm.length < 2) {
            error(exchange, 400, "SIS.0001", "data is empty: no audio was sent");
            return;
        }
        JsonElement config = body.get("config");
        String format = config != null && config.isJsonObject() && config.getAsJsonObject().has("audio_format")
                ? config.getAsJsonObject().get("audio_format").getAsString() : "pcm16k16bit";
        // Only a pcm8k prefix changes the byte rate; every other audio_format is timed as 16 kHz
        // 16-bit PCM.
        int bytesPerSecond = format.startsWith("pcm8k") ? 16000 : 32000;

        int samples = pcm.length / 2;
        double sumSquares = 0;
        int loud = 0;
        for (int i = 0; i < samples; i++) {
            int s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sumSquares += (double) s * s;
            if (Math.abs(s) > 500) loud++;
        }
        double seconds = pcm.length / (double) bytesPerSecond;
        long level = Math.round(Math.sqrt(sumSquares / samples) * 100 / 32768);
        JsonObject result = new JsonObject();
        result.addProperty("text", String.format(Locale.ROOT, "语音%.1f秒，音量%d", seconds, level));
        result.addProperty("score", Math.round(1000.0 * loud / samples) / 1000.0);
        JsonObject answer = new JsonObject();
        answer.addProperty("trace_id", requestId);
        answer.add("result", result);
        Exchanges.sendJson(exchange, 200, answer);
    }

    private static void error(HttpExchange exchange, int httpCode, String code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", message);
        Exchanges.sendJson(exchange, httpCode, o);
    }
}
