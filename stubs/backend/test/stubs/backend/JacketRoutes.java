/*
 * Stand-in backend (stubs/backend): the jacket part's calls. The live rooms of its voice and video
 * calls: a room made by createRoomToken is kept under a new channel name with the tokens the app
 * joins with; getRoomUserInfo tells whether it exists and who is in it. The meeting recordings
 * the app puts into object storage under ai/audio/, kept as sent and given back by their name.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class JacketRoutes {

    /** The meeting recordings put into object storage, by key. */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private JacketRoutes() {
    }

    static void register(BackendServer s) {
        s.on("POST", "room/v1/createRoomToken", r -> {
            JsonObject body = r.obj();
            String channel = "room" + (s.nextId++);
            JsonObject room = new JsonObject();
            room.addProperty("channelName", channel);
            room.addProperty("roomToken", UUID.randomUUID().toString());
            room.addProperty("uidToken", UUID.randomUUID().toString());
            room.addProperty("userId", (int) r.num("userId", 0));
            room.addProperty("shareUrl", "https://live.example/room/" + channel
                    + "?from=" + UserRoutes.text(body, "languageCode") + "&to=" + UserRoutes.text(body, "targetLanguageCode"));
            room.add("users", new JsonArray());
            s.saved.computeIfAbsent("rooms", k -> new ArrayList<>()).add(room);
            return room;
        });
        s.on("GET", "room/v1/getRoomUserInfo", r -> {
            List<JsonObject> rooms = s.saved.getOrDefault("rooms", new ArrayList<>());
            JsonObject room = rooms.stream().filter(o -> o.get("channelName").getAsString().equals(r.q("channelName")))
                    .findFirst().orElse(null);
            JsonArray users = room == null ? new JsonArray() : room.getAsJsonArray("users");
            JsonObject info = new JsonObject();
            info.addProperty("channel_exist", room != null);
            info.addProperty("mode", 1);
            info.addProperty("total", users.size());
            info.add("users", users);
            return info;
        });
        s.on("PUT", "bravalia-data.oss.example/ai/audio/{name}", r -> {
            FILES.put("ai/audio/" + r.values.get(0), r.raw);
            return null;
        });
        s.on("GET", "ai/audio/{name}", r -> {
            byte[] file = FILES.get("ai/audio/" + r.values.get(0));
            if (file == null) {
                throw new BackendServer.Refused(404, "no such file");
            }
            return file;
        });
    }
}
