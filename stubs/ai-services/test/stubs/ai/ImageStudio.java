/*
 * Part of the AI gateway stand-in (stubs/ai-services): the image-generation host behind the
 * app's AigcService (v1/images/generations and v1/images/detail) can't be had here. A submitted
 * prompt becomes a job; asking for the job gives its picture's address and the sign to fetch it
 * with, and the picture (v1/images/file/<job>.png) is drawn from the prompt: a ground coloured
 * from the whole prompt and, for each word, a disc coloured from that word, placed in turn around
 * the centre. The same prompt always draws the same picture.
 */
package stubs.ai;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class ImageStudio {

    private static final int SIZE = 480;
    /** Prompts of the submitted jobs, by job id. */
    public final Map<String, String> prompts = new ConcurrentHashMap<>();
    private final Map<String, String> signs = new ConcurrentHashMap<>();

    /** The answer for an image-generation path, or null when the path is not the studio's. */
    MockResponse answer(String path, RecordedRequest request, String body, String base) {
        if (path.endsWith("/v1/images/generations")) {
            JsonObject params = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("params");
            String prompt = params.get("query").getAsString().trim();
            if (prompt.isEmpty()) {
                return fail(400, "query is empty");
            }
            String jobId = UUID.randomUUID().toString();
            prompts.put(jobId, prompt + " | " + params.get("style").getAsString());
            signs.put(jobId, UUID.randomUUID().toString());
            Map<String, Object> job = new LinkedHashMap<>();
            job.put("jobId", jobId);
            job.put("waitTime", 1);
            job.put("queue", 0);
            return AiServer.ok(job);
        }
        if (path.endsWith("/v1/images/detail")) {
            String jobId = request.getRequestUrl().queryParameter("jobId");
            if (jobId == null || !prompts.containsKey(jobId)) {
                return fail(404, "no job " + jobId);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("imageSign", signs.get(jobId));
            result.put("images", Collections.singletonList(base + "aigc.wearhub.example/v1/images/file/" + jobId + ".png"));
            result.put("resizedImages", Collections.emptyList());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("sdJobId", jobId);
            info.put("jobId", jobId);
            info.put("waitTime", 0);
            info.put("jobStatus", 1);
            info.put("jobErrCode", 0);
            info.put("jobErrMsg", "");
            info.put("token", "");
            info.put("jobResult", result);
            return AiServer.ok(info);
        }
        if (path.contains("/v1/images/file/")) {
            String jobId = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
            String prompt = prompts.get(jobId);
            if (prompt == null || !signs.get(jobId).equals(request.getHeader("Authorization"))) {
                return new MockResponse().setResponseCode(403);
            }
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(draw(prompt)));
        }
        return null;
    }

    private static MockResponse fail(int code, String msg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", null);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new com.google.gson.Gson().toJson(result));
    }

    /** The picture of a prompt, as PNG. */
    static byte[] draw(String prompt) {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour(prompt, 0.35f));
        g.fillRect(0, 0, SIZE, SIZE);
        String[] words = prompt.split("[\\s,|]+");
        for (int i = 0; i < words.length; i++) {
            double angle = 2 * Math.PI * i / words.length;
            int r = SIZE / 6 + words[i].length() * 4;
            int x = (int) (SIZE / 2 + Math.cos(angle) * SIZE / 4) - r / 2;
            int y = (int) (SIZE / 2 + Math.sin(angle) * SIZE / 4) - r / 2;
            g.setColor(colour(words[i], 0.9f));
            g.fillOval(x, y, r, r);
        }
        g.dispose();
        return AiServer.png(image);
    }

    private static Color colour(String text, float brightness) {
        return Color.getHSBColor((text.hashCode() & 0xffff) / 65536f, 0.7f, brightness);
    }
}
