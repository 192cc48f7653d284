/*
 * Stand-in for the assistant's outside services (stubs/gpt-chat), served by the backend stand-in
 * under the same setting: the chat service that WeikeChatGpt posts to
 * (https://chat.service.example/v1/chat/completions, an event stream of {"part","ended"}) and the
 * language detection the chat screen asks before reading an answer aloud
 * (https://mt.aliyuncs.com/?Action=GetDetectLanguage&SourceText=...). The services themselves
 * can't be had here. The answer is computed from the question (its words, its length, any sum in
 * it) and streamed in parts; the language is told from the script of the text.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class GptChatRoutes {

    private static final int PART_SIZE = 12;
    private static final Pattern SUM = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*([-+*/x])\\s*(-?\\d+(?:\\.\\d+)?)");

    private GptChatRoutes() {
    }

    static void register(BackendServer s) {
        s.on("POST", "v1/chat/completions", r -> {
            String prompt = UserRoutes.text(r.obj(), "prompt");
            List<String> events = new ArrayList<>();
            if (prompt == null || prompt.trim().isEmpty()) {
                events.add(event("", -1));
                return new BackendServer.Raw("text/event-stream", events);
            }
            String answer = answer(prompt.trim());
            for (int i = 0; i < answer.length(); i += PART_SIZE) {
                String part = answer.substring(i, Math.min(answer.length(), i + PART_SIZE));
                events.add(event(part, i + PART_SIZE >= answer.length() ? 1 : 0));
            }
            return new BackendServer.Raw("text/event-stream", events);
        });
        s.on("GET", "mt.aliyuncs.com/", r -> {
            JsonObject result = new JsonObject();
            result.addProperty("RequestId", UUID.randomUUID().toString());
            result.addProperty("DetectedLanguage", language(r.q("SourceText")));
            return new BackendServer.Raw("application/json", List.of(BackendServer.GSON.toJson(result)));
        });
    }

    /** The answer to a question: a sum in it worked out, then its main words and its length. */
    public static String answer(String question) {
        StringBuilder sb = new StringBuilder();
        Matcher sum = SUM.matcher(question);
        if (sum.find()) {
            double a = Double.parseDouble(sum.group(1));
            double b = Double.parseDouble(sum.group(3));
            double value;
            switch (sum.group(2)) {
                case "+": value = a + b; break;
                case "-": value = a - b; break;
                case "/": value = b == 0 ? Double.NaN : a / b; break;
                default: value = a * b;
            }
            String shown = value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
            sb.append(sum.group(0)).append(" = ").append(shown).append(". ");
        }
        List<String> words = Arrays.stream(question.split("[^\\p{L}\\p{N}]+"))
                .filter(w -> !w.isEmpty()).collect(Collectors.toList());
        String main = words.stream().distinct().sorted(Comparator.comparingInt(String::length).reversed())
                .limit(3).collect(Collectors.joining(", "));
        sb.append("About \"").append(question).append("\": ");
        if (!main.isEmpty()) {
            sb.append("the main words are ").append(main).append("; ");
        }
        sb.append("the question has ").append(words.size()).append(" words and ")
                .append(question.length()).append(" characters.");
        return sb.toString();
    }

    /** The language of a text, from the first letters of a known script in it. */
    static String language(String text) {
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            switch (script) {
                case HAN: return "zh";
                case HIRAGANA: case KATAKANA: return "ja";
                case HANGUL: return "ko";
                case ARABIC: return "ar";
                case CYRILLIC: return "ru";
                case THAI: return "th";
                case LATIN: return "en";
                default:
            }
        }
        return "";
    }

    private static String event(String part, int ended) {
        JsonObject data = new JsonObject();
        data.addProperty("part", part);
        data.addProperty("ended", ended);
        return "data: " + BackendServer.GSON.toJson(data) + "\n\n";
    }
}
