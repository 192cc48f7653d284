/*
 * Part of the AI gateway stand-in (stubs/ai-services): the song-writing service behind
 * MusicPort and AiMusicViewModel can't be had here. A request for a song from a description
 * makes two songs, queued until their state is first asked, then complete: titled from the
 * description's words, sung as tones of the description (ToneSpeech) at music/<id>.wav. Saved
 * songs make the list of a user's creations (audioSort 1003) and the square (1001), newest first;
 * random lyrics are put together from the glossary's words.
 */
package stubs.ai;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class MusicStudio {

    private static final Gson GSON = new Gson();
    private final Map<String, Map<String, Object>> clips = new ConcurrentHashMap<>();
    /** Saved songs, newest first. */
    public final List<Map<String, Object>> saved = new CopyOnWriteArrayList<>();
    private final List<String> words = new ArrayList<>();
    private final Random random = new Random();

    MusicStudio(Map<String, Map<String, String>> glossary) {
        glossary.values().forEach(m -> words.addAll(m.keySet()));
    }

    /** The answer for a music path, or null when the path is not the studio's. */
    MockResponse answer(String path, RecordedRequest request, String body, String base) {
        HttpUrl url = request.getRequestUrl();
        if (path.endsWith("/ms/ttm/v1/getMusicRandomLyric")) {
            Collections.shuffle(words, random);
            Map<String, Object> lyric = new LinkedHashMap<>();
            lyric.put("contentLyric", String.join(" ", words.subList(0, Math.min(8, words.size()))));
            lyric.put("status", 0);
            lyric.put("remark", "");
            return AiServer.ok(lyric);
        }
        if (path.endsWith("/aiatoms/v1/getTextToMusic")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            String prompt = in.get("gpt_description_prompt").getAsString();
            String user = in.get("businessId").getAsString();
            List<Map<String, Object>> made = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                Map<String, Object> clip = clip(UUID.randomUUID().toString(), prompt, user, base);
                clips.put((String) clip.get("id"), clip);
                made.add(clip);
            }
            return AiServer.ok(made);
        }
        if (path.endsWith("/sound/ttm/v1/getTextToMusicById")) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (String id : url.queryParameter("ids").split(",")) {
                Map<String, Object> clip = clips.get(id);
                if (clip != null) {
                    found.add(new LinkedHashMap<>(clip));
                    clip.put("status", "complete");
                }
            }
            return AiServer.ok(found);
        }
        if (path.endsWith("/ms/ttm/v1/inertMusicResult")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            String user = in.get("businessId").getAsString();
            for (Object o : GSON.fromJson(in.get("musicResult").getAsString(), List.class)) {
                Map<?, ?> clip = (Map<?, ?>) o;
                Map<?, ?> meta = (Map<?, ?>) clip.get("metadata");
                Map<String, Object> song = new LinkedHashMap<>();
                song.put("id", UUID.randomUUID().toString());
                song.put("resultId", clip.get("id"));
                song.put("status", clip.get("status"));
                song.put("audioTitle", clip.get("title"));
                song.put("audioUser", clip.get("displayName"));
                song.put("audioLyric", meta.get("prompt"));
                song.put("audioSort", "1003");
                song.put("audioUrl", clip.get("audioUrl"));
                song.put("imageUrl", clip.get("imageUrl"));
                song.put("businessId", user);
                saved.add(0, song);
            }
            return AiServer.ok("saved");
        }
        if (path.endsWith("/ms/ttm/v1/getMusicPiazza")) {
            String user = url.queryParameter("businessId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> song : saved) {
                if (!"1003".equals(url.queryParameter("audioSort")) || song.get("businessId").equals(user)) {
                    list.add(song);
                }
            }
            int size = Integer.parseInt(url.queryParameter("pageSize"));
            int from = Math.min(list.size(), (Integer.parseInt(url.queryParameter("pageNum")) - 1) * size);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", list.subList(from, Math.min(list.size(), from + size)));
            page.put("total", list.size());
            page.put("size", size);
            page.put("current", Integer.parseInt(url.queryParameter("pageNum")));
            return AiServer.ok(page);
        }
        if (path.contains("/music/") && path.endsWith(".wav")) {
            Map<String, Object> clip = clips.get(path.substring(path.lastIndexOf('/') + 1, path.length() - 4));
            if (clip == null) {
                return new MockResponse().setResponseCode(404);
            }
            String prompt = (String) ((Map<?, ?>) clip.get("metadata")).get("prompt");
            return new MockResponse().setHeader("Content-Type", "audio/wav")
                    .setBody(new okio.Buffer().write(AiServer.wav(ToneSpeech.say(prompt))));
        }
        return null;
    }

    private static Map<String, Object> clip(String id, String prompt, String user, String base) {
        Map<String, Object> meta = new LinkedHashMap<>();
        String[] parts = prompt.trim().split("\\s+");
        meta.put("tags", String.join(" ", java.util.Arrays.asList(parts).subList(0, Math.min(3, parts.length))));
        meta.put("prompt", prompt);
        meta.put("gptDescriptionPrompt", prompt);
        meta.put("type", "gen");
        meta.put("stream", false);
        Map<String, Object> clip = new LinkedHashMap<>();
        clip.put("id", id);
        clip.put("videoUrl", "");
        clip.put("audioUrl", base + "music/" + id + ".wav");
        clip.put("imageUrl", "");
        clip.put("userId", user);
        clip.put("displayName", "user" + user);
        clip.put("createdAt", String.valueOf(System.currentTimeMillis()));
        clip.put("status", "queued");
        clip.put("title", "");
        clip.put("metadata", meta);
        return clip;
    }
}
