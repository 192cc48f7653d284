/*
 * Stand-in for the app's AI gateway (stubs/ai-services): the speech recognition, translation and
 * synthesis hosts behind com.bravalia.commponent.module.ai.DeviceChannel can't be had here. This
 * server, on OkHttp's MockWebServer on 127.0.0.1, answers the app's own endpoints in the app's
 * shapes, each reply computed from what it was sent:
 *  - languageList: the languages in stubs/ai-services/data/languages.json;
 *  - getTransLate: a word-by-word translation through data/glossary.json (words it lacks stay);
 *  - speechRecognition and transLateStream: the streamed recording heard as tone speech, and a
 *    text, answered as SSE recognition and translation results;
 *  - ttsStreamChunk: the text spoken as tones (ToneSpeech), as an SSE stream of audio chunks, or as
 *    one base64 WAV when not asked for a stream;
 *  - Ali's speech hosts (stream/v1/asr, stream/v1/tts) and Baidu's text translation
 *    (api/trans/vip/translate), in their own shapes, from the same tone speech and glossary;
 *  - getStreamCompletions (the robot chat): the answer worked out from the question, as SSE parts;
 *  - the song-writing service (MusicStudio);
 *  - the AIGC dial's image generation (ImageStudio);
 *  - summary (a meeting's): worked out from its text as the robot chat's answer is, with its first
 *    words as the title;
 *  - summaryToWordFile: a meeting's export, written as a Word document (MeetFiles);
 *  - ocrDocumentFile: the uploaded picture read as printed text (PrintedText);
 *  - the speechIdentify WebSocket: login, init, then each sentence of tone speech heard in the
 *    audio sent, as recognition and (when the languages differ) translation results, each a
 *    partial result (its first half) before the final one.
 * The setting Host.KEY_AI ("bravalia.ai") points DeviceChannel's URLs at it; shared() sets it.
 */
package stubs.ai;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public final class AiServer {

    /** Same name as com.bravalia.common.network.Host.KEY_AI. */
    public static final String SETTING = "bravalia.ai";

    private static AiServer shared;

    private static final Gson GSON = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final MeetFiles meetFiles = new MeetFiles();
    private final List<Map<String, Object>> languages;
    private final Map<String, Map<String, String>> glossary;
    /** The song-writing service (MusicStudio). */
    public final MusicStudio music;
    /** The image-generation host behind the AIGC dial (ImageStudio). */
    public final ImageStudio images = new ImageStudio();

    /** Texts the TTS endpoints were asked to speak, in order. */
    public final List<String> spoken = new CopyOnWriteArrayList<>();
    /** Sentences heard on the speech socket, in order. */
    public final List<String> heard = new CopyOnWriteArrayList<>();

    public AiServer(Path data) {
        languages = GSON.fromJson(read(data.resolve("languages.json")),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        glossary = GSON.fromJson(read(data.resolve("glossary.json")),
                new TypeToken<Map<String, Map<String, String>>>() { }.getType());
        music = new MusicStudio(glossary);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        try {
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One server a run, with the setting pointing at it. */
    public static synchronized AiServer shared() {
        if (shared == null) {
            String dir = System.getProperty("bravalia.ai.data", "stubs/ai-services/data");
            shared = new AiServer(Paths.get(dir));
            System.setProperty(SETTING, shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        return server.url("/").toString();
    }

    private static String read(Path p) {
        try {
            return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getPath() == null ? "" : request.getPath().split("\\?")[0];
        String body = path.endsWith("/stream/v1/asr") || path.endsWith("/function/speechRecognition")
                ? "" : request.getBody().clone().readUtf8();
        Map<String, Object> meetFile = meetFiles.answer(path, String.valueOf(request.getPath()), body);
        if (meetFile != null) {
            return ok(meetFile);
        }
        if (path.endsWith("/aiatoms/v1/summaryToWordFile")) {
            return new MockResponse().setHeader("Content-Type", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                    .setBody(new okio.Buffer().write(MeetFiles.word(body)));
        }
        if (path.endsWith("/aiChargeClient/languageList")) {
            return ok(languages);
        }
        if (path.endsWith("/aiatoms/v1/getTransLate")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            String from = code(in.get("fromLanguageId").getAsString());
            String to = code(in.get("toLanguageId").getAsString());
            String text = in.get("text").getAsString();
            Map<String, String> out = new LinkedHashMap<>();
            out.put("sourceLanguage", from);
            out.put("sourceContent", text);
            out.put("transLanguage", to);
            out.put("transContent", translate(text, from, to));
            return ok(out);
        }
        if (path.endsWith("/function/ttsStreamChunk")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            String text = in.get("text").getAsString();
            spoken.add(text);
            byte[] pcm = ToneSpeech.say(text);
            if (!"text/event-stream".equals(request.getHeader("Accept"))) {
                return ok(Base64.getEncoder().encodeToString(wav(pcm)));
            }
            StringBuilder sse = new StringBuilder("data: [start]\n\n");
            for (int off = 0; off < pcm.length; off += 3200) {
                byte[] chunk = java.util.Arrays.copyOfRange(pcm, off, Math.min(pcm.length, off + 3200));
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("dataType", 3);
                event.put("tts_results", java.util.Collections.singletonMap("audio", chunk));
                sse.append("data: ").append(GSON.toJson(event)).append("\n\n");
            }
            sse.append("data: [end]\n\n");
            return new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(sse.toString());
        }
        if (path.endsWith("/function/speechRecognition")) {
            // The recording streamed as the body; recognition, then translation when asked.
            okhttp3.HttpUrl url = request.getRequestUrl();
            String text = ToneSpeech.hear(request.getBody().readByteArray());
            heard.add(text);
            StringBuilder sse = new StringBuilder("data: [start]\n\n");
            if (text.isEmpty()) {
                sse.append("data: {\"dataType\":4,\"code\":100018}\n\n");
            } else {
                sse.append(event(1, "asr_results", text));
                if (Boolean.parseBoolean(url.queryParameter("transFlag"))) {
                    sse.append(event(2, "trans_results", translate(text,
                            code(url.queryParameter("fromLanguageId")), code(url.queryParameter("toLanguageId")))));
                }
            }
            return new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(sse.append("data: [end]\n\n").toString());
        }
        if (path.endsWith("/function/transLateStream")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            String text = in.get("text").getAsString();
            String out = translate(text, code(in.get("fromLanguageId").getAsString()), code(in.get("toLanguageId").getAsString()));
            return new MockResponse().setHeader("Content-Type", "text/event-stream")
                    .setBody("data: [start]\n\n" + event(2, "trans_results", out) + "data: [end]\n\n");
        }
        if (path.endsWith("/stream/v1/asr")) {
            // Ali's one-shot recognition: the raw PCM body, answered in its own shape.
            String text = ToneSpeech.hear(request.getBody().readByteArray());
            heard.add(text);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("task_id", java.util.UUID.randomUUID().toString());
            out.put("result", text);
            out.put("status", text.isEmpty() ? 40000004 : 20000000);
            out.put("message", text.isEmpty() ? "NO_SPEECH" : "SUCCESS");
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(GSON.toJson(out));
        }
        if (path.endsWith("/stream/v1/tts")) {
            // Ali's synthesis: the audio of the text, in the content type the app asks for.
            String text = JsonParser.parseString(body).getAsJsonObject().get("text").getAsString();
            spoken.add(text);
            return new MockResponse().setHeader("Content-Type", "audio/mpeg")
                    .setBody(new okio.Buffer().write(wav(ToneSpeech.say(text))));
        }
        if (path.endsWith("/api/trans/vip/translate")) {
            // Baidu's text translation: "auto" means Chinese when the text holds Han characters.
            okhttp3.HttpUrl url = request.getRequestUrl();
            String q = url.queryParameter("q");
            String from = url.queryParameter("from");
            if ("auto".equals(from)) {
                from = q.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) ? "zh" : "en";
            }
            Map<String, Object> pair = new LinkedHashMap<>();
            pair.put("src", q);
            pair.put("dst", translate(q, from, url.queryParameter("to")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("from", from);
            out.put("to", url.queryParameter("to"));
            out.put("trans_result", java.util.Collections.singletonList(pair));
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(GSON.toJson(out));
        }
        if (path.endsWith("/function/getStreamCompletions")) {
            // The robot chat: the answer computed from the question as the assistant's stand-in
            // computes it, streamed in parts between the "start" and "stop" markers.
            String answer = stubs.backend.GptChatRoutes.answer(
                    JsonParser.parseString(body).getAsJsonObject().get("content").getAsString().trim());
            StringBuilder sse = new StringBuilder(chat("start", ""));
            for (int off = 0; off < answer.length(); off += 12) {
                sse.append(chat(null, answer.substring(off, Math.min(answer.length(), off + 12))));
            }
            return new MockResponse().setHeader("Content-Type", "text/event-stream")
                    .setBody(sse.append(chat("stop", "")).toString());
        }
        if (path.endsWith("/function/summary")) {
            String content = JsonParser.parseString(body).getAsJsonObject().get("content").getAsString().trim();
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("paragraphSummary", java.util.Collections.singletonList(stubs.backend.GptChatRoutes.answer(content)));
            summary.put("fixed_title", content.length() > 20 ? content.substring(0, 20) : content);
            return ok(java.util.Collections.singletonMap("summarization", summary));
        }
        if (path.endsWith("/ocr/ocrDocumentFile")) {
            // The multipart's one file: its bytes lie between the part's headers and the closing boundary.
            byte[] all = request.getBody().readByteArray();
            String latin = new String(all, StandardCharsets.ISO_8859_1);
            int start = latin.indexOf("\r\n\r\n") + 4;
            int end = latin.lastIndexOf("\r\n--");
            String text = PrintedText.read(java.util.Arrays.copyOfRange(all, start, Math.max(start, end)));
            List<Object> results = new ArrayList<>();
            if (!text.isEmpty()) {
                results.add(java.util.Collections.singletonMap("words", java.util.Collections.singletonMap("word", text)));
            }
            return ok(java.util.Collections.singletonMap("results", results));
        }
        if (path.endsWith("/machine/websocket/speechIdentify")) {
            return new MockResponse().withWebSocketUpgrade(new SpeechSocket());
        }
        MockResponse image = images.answer(path, request, body, baseUrl());
        if (image != null) {
            return image;
        }
        MockResponse song = music.answer(path, request, body, baseUrl());
        if (song != null) {
            return song;
        }
        return new MockResponse().setResponseCode(404)
                .setBody("{\"code\":404,\"msg\":\"no such path: " + path + "\",\"data\":null}");
    }

    /** One SSE event of the chat stream: {"status":0,"index":0,"message":[{"content":...}],"finish_reason":...}. */
    private static String chat(String finish, String content) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("status", 0);
        event.put("index", 0);
        event.put("message", java.util.Collections.singletonList(java.util.Collections.singletonMap("content", content)));
        event.put("finish_reason", finish);
        return "data: " + GSON.toJson(event) + "\n\n";
    }

    /** One SSE event of a stream result: {"dataType":n, kind:{"text":...,"final_result":true}}. */
    private static String event(int dataType, String kind, String text) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("text", text);
        r.put("final_result", true);
        r.put("sentence_seq", 0);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("dataType", dataType);
        e.put(kind, r);
        return "data: " + GSON.toJson(e) + "\n\n";
    }

    static MockResponse ok(Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 200);
        result.put("msg", "success");
        result.put("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(GSON.toJson(result));
    }

    /** Language code of a language id ("175" -> "zh"); an unknown id stays as it is. */
    String code(String id) {
        for (Map<String, Object> lang : languages) {
            if (String.valueOf(((Number) lang.get("languageId")).intValue()).equals(id)) {
                return (String) lang.get("languageCode");
            }
        }
        return id;
    }

    /**
     * Longest glossary match first, whole words only where the source spaces its words; what the
     * glossary lacks is kept, and so are the spaces between words (none between two Chinese pieces).
     */
    String translate(String text, String from, String to) {
        if (from.equals(to)) {
            return text;
        }
        Map<String, String> words = glossary.getOrDefault(from + "-" + to, java.util.Collections.emptyMap());
        boolean chineseSource = "zh".equals(from);
        StringBuilder out = new StringBuilder();
        String rest = text.trim();
        while (!rest.isEmpty()) {
            String match = null;
            for (String key : words.keySet()) {
                boolean found = rest.toLowerCase().startsWith(key);
                boolean whole = found && (chineseSource || rest.length() == key.length() || !Character.isLetter(rest.charAt(key.length())));
                if (whole && (match == null || key.length() > match.length())) {
                    match = key;
                }
            }
            String piece;
            int used;
            if (match != null) {
                piece = words.get(match);
                used = match.length();
            } else {
                int space = rest.indexOf(' ');
                used = chineseSource ? 1 : (space < 0 ? rest.length() : space);
                piece = rest.substring(0, used);
            }
            boolean joined = out.length() > 0 && han(out.codePointBefore(out.length())) && han(piece.codePointAt(0));
            if (out.length() > 0 && !joined && !piece.matches("\\p{Punct}.*")) {
                out.append(' ');
            }
            out.append(piece);
            rest = rest.substring(used).trim();
        }
        return out.toString();
    }

    private static boolean han(int c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** A picture as PNG, as the OCR and image-generation stand-ins send and read pictures. */
    static byte[] png(java.awt.image.BufferedImage image) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static byte[] wav(byte[] pcm) {
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44 + pcm.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(ToneSpeech.RATE)
                .putInt(ToneSpeech.RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(pcm.length).put(pcm);
        return h.array();
    }

    /**
     * The speech socket: operationType 1 login, 2 init (languages), 10 switch languages, 5 end;
     * audio arrives as binary frames and each heard sentence goes back as operationType 8.
     */
    private final class SpeechSocket extends WebSocketListener {
        private final ToneSpeech.Listener ear = new ToneSpeech.Listener();
        private String from = "zh";
        private String to = "en";
        private int seq;

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject in = JsonParser.parseString(text).getAsJsonObject();
            int op = in.get("operationType").getAsInt();
            if (op == 2 || op == 10) {
                from = code(in.get("fromLanguageId").getAsString());
                to = code(in.get("toLanguageId").getAsString());
            }
            if (op == 5) {
                String rest = ear.flush();
                if (!rest.isEmpty()) {
                    sentence(socket, rest);
                }
                socket.close(1000, "end");
                return;
            }
            if (op == 1 || op == 2 || op == 10) {
                socket.send("{\"code\":200,\"operationType\":" + op + "}");
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            for (String s : ear.feed(bytes.toByteArray())) {
                sentence(socket, s);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
        }

        private void sentence(WebSocket socket, String text) {
            heard.add(text);
            int n = seq++;
            // as the service does: the sentence's first half heard so far, then the whole of it
            socket.send(result("asr_results", text.substring(0, text.length() / 2), n, false));
            socket.send(result("asr_results", text, n, true));
            if (!from.equals(to)) {
                String translated = translate(text, from, to);
                socket.send(result("trans_results", translated.substring(0, translated.length() / 2), n, false));
                socket.send(result("trans_results", translated, n, true));
            }
        }

        private String result(String kind, String text, int n, boolean last) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("text", text);
            r.put("final_result", last);
            r.put("sentence_seq", n);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put(kind, r);
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("code", 200);
            msg.put("operationType", 8);
            msg.put("data", data);
            return GSON.toJson(msg);
        }
    }

    public static void main(String[] args) {
        System.out.println(shared().baseUrl());
    }
}
