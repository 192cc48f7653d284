/*
 * Stand-in (stubs/ai-services): the AI gateway's transcription of a whole meeting file.
 * speechBigFileToText is given the address of a recording the app uploaded; it fetches it where
 * the backend setting points the app's uploads (the backend stand-in's object storage), hears it
 * as tone speech (a WAV or raw 16 kHz PCM) and keeps the text under a new task id.
 * getSpeechBigFileToText answers that task with the sentences heard and the recording's length.
 * summaryToWordFile writes the exported contents as a Word document (Apache POI's XWPF): the file
 * name as its title, then for each content its time and speaker, its text and its translation.
 */
package stubs.ai;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class MeetFiles {

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Map<String, Object>> tasks = new ConcurrentHashMap<>();

    /** The answer for a meeting-file path, or null when the path is not one of them. */
    Map<String, Object> answer(String path, String query, String body) {
        if (path.endsWith("/aiatoms/v1/speechBigFileToText")) {
            String fileUrl = JsonParser.parseString(body).getAsJsonObject().get("fileUrl").getAsString();
            byte[] pcm = fetch(fileUrl);
            String taskId = UUID.randomUUID().toString();
            Map<String, Object> result = new LinkedHashMap<>();
            List<Map<String, Object>> sentences = new ArrayList<>();
            String text = pcm == null ? "" : ToneSpeech.hear(pcm);
            if (!text.isEmpty()) {
                Map<String, Object> sentence = new LinkedHashMap<>();
                sentence.put("text", text);
                sentence.put("beginTime", 0);
                sentence.put("endTime", pcm.length / 32);
                sentences.add(sentence);
            }
            result.put("sentences", sentences);
            result.put("words", new ArrayList<>());
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("result", result);
            task.put("statusCode", pcm == null ? 41050002 : 21050000);
            task.put("statusText", pcm == null ? "FILE_DOWNLOAD_FAILED" : "SUCCESS");
            task.put("taskId", taskId);
            task.put("bizDuration", pcm == null ? 0 : pcm.length / 32);
            task.put("requestId", taskId);
            tasks.put(taskId, task);
            Map<String, Object> submitted = new LinkedHashMap<>();
            submitted.put("statusCode", 21050000);
            submitted.put("taskId", taskId);
            submitted.put("statusText", "SUCCESS");
            submitted.put("requestId", taskId);
            return submitted;
        }
        if (path.endsWith("/aiatoms/v1/getSpeechBigFileToText")) {
            String taskId = query.replaceAll(".*taskId=([^&]*).*", "$1");
            return tasks.get(taskId);
        }
        return null;
    }

    /** The Word document of a summaryToWordFile request ({fileName, contents: [{text, transText, textTime, spokesman}]}). */
    static byte[] word(String body) {
        JsonObject in = JsonParser.parseString(body).getAsJsonObject();
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XWPFRun title = doc.createParagraph().createRun();
            title.setBold(true);
            title.setText(in.get("fileName").getAsString());
            for (JsonElement each : in.getAsJsonArray("contents")) {
                JsonObject content = each.getAsJsonObject();
                String head = (content.get("textTime").getAsString() + " " + content.get("spokesman").getAsString()).trim();
                for (String line : new String[] {head, content.get("text").getAsString(), content.get("transText").getAsString()}) {
                    if (!line.isEmpty()) {
                        doc.createParagraph().createRun().setText(line);
                    }
                }
            }
            doc.write(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The file's audio as PCM: a WAV loses its header; null when it can't be fetched. */
    private byte[] fetch(String fileUrl) {
        String base = System.getProperty("bravalia.backend", "");
        String url = base.isEmpty() ? fileUrl : base + fileUrl.substring(fileUrl.indexOf("://") + 3);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null
                    || String.valueOf(response.header("Content-Type")).contains("json")) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            boolean wav = bytes.length > 44 && new String(bytes, 0, 4, "US-ASCII").equals("RIFF");
            return wav ? Arrays.copyOfRange(bytes, 44, bytes.length) : bytes;
        } catch (Exception e) {
            return null;
        }
    }
}
