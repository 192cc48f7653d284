/*
 * Stand-in backend (stubs/backend): health, sport, movement, step and event uploads, kept per
 * user, and their read-back by time.
 */
package stubs.backend;

import static stubs.backend.UserRoutes.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers upload and read-back routes on a BackendServer. Most routes keep records in the
 * signed-in user's lists from Request.kept, but rooms go into one list that all users share. keep
 * takes a record's time from the first numeric field named in TIME, drops an earlier record with
 * the same time and re-sorts by time. A health read-back with beginTime and endTime therefore
 * returns that inclusive range in time order, and records without a time are left out. A health
 * path drops V2 from the kind and adds it back as a suffix, except on the Weight upload:
 * BlutdruckV2 uploads to setBlutdruckDayDataV2 and reads from getBlutdruckListV2.
 */
final class DataRoutes {

    /** Health kinds: upload set{Kind}DayData, read-back get{Kind}List, some with a V2 suffix. */
    private static final String[] HEALTH = {"Step", "Sleep", "Active", "Heartbeat", "BlutdruckV2",
            "Stress", "Oxygen", "Breathe", "Temperature", "Intensity", "Immunity", "Met",
            "WeightV2", "GlucoseV2"};

    /** Fields that may carry a record's time, in the order they are tried. */
    private static final String[] TIME = {"time", "timestamp", "startTime", "startingTime", "dayNo", "date",
            "createTime", "appTime"};

    private DataRoutes() {
    }

    static void register(BackendServer s) {
        for (String kind : HEALTH) {
            String name = kind.replace("V2", "");
            String suffix = kind.endsWith("V2") ? "V2" : "";
            String upload = "healthStatistics/save/auth/set" + name + "DayData"
                    + (name.equals("Weight") ? "" : suffix);
            s.on("POST", upload, r -> {
                keep(r.kept("health/" + name), r.body.isJsonArray() ? r.array() : one(r.obj()));
                return null;
            });
            s.on("GET", "healthStatistics/show/auth/get" + name + "List" + suffix, r -> {
                JsonObject result = new JsonObject();
                result.add("dataList", between(r.kept("health/" + name),
                        r.num("beginTime", 0), r.num("endTime", Long.MAX_VALUE)));
                return result;
            });
        }
        s.on("POST", "healthStatistics/save/auth/setRecentlyRealtime", r -> {
            JsonObject latest = r.obj().deepCopy();
            r.kept("health/realtime").clear();
            r.kept("health/realtime").add(latest);
            return null;
        });
        s.on("POST", "healthStatistics/save/auth/setUnusuallyRecord", r -> {
            keep(r.kept("health/unusually"), r.array());
            return null;
        });
        s.on("POST", "hr/health/real-time/batch", r -> {
            keep(r.kept("health/realtimeBatch"), r.array());
            return null;
        });

        s.on("POST", "ranking/v2/saveStep", r -> {
            JsonObject step = r.obj().deepCopy();
            step.addProperty("userId", r.user().get("uid").getAsInt());
            keep(r.kept("steps"), one(step));
            return null;
        });

        s.on("POST", "sportRecord/submitRecord", r -> {
            JsonObject record = r.obj().deepCopy();
            record.addProperty("id", s.newId());
            record.addProperty("appTime", r.num("appTime", BackendServer.now()));
            keep(r.kept("sport"), one(record));
            // The reply names the workout (its type and the app's time) and counts the user's workouts of that type.
            JsonObject reply = new JsonObject();
            reply.add("sportTypeId", record.get("sportType"));
            reply.add("startingTime", record.get("startingTime"));
            reply.add("appTime", record.get("appTime"));
            reply.addProperty("sportCount", r.kept("sport").stream()
                    .filter(k -> k.get("sportType").equals(record.get("sportType"))).count());
            return reply;
        });
        s.on("POST", "sportRecord/submitFeel", r -> {
            // The feeling is kept on the workout the app named by its time and type.
            for (JsonObject record : r.kept("sport")) {
                if (record.has("appTime") && record.get("appTime").getAsLong() == first(r.obj(), "appTime").orElse(-1L)
                        && record.get("sportType").getAsLong() == r.num("sportTypeId", -1)) {
                    record.addProperty("feel", r.num("feel", 0));
                    return "ok";
                }
            }
            throw new BackendServer.Refused(404, "no such workout");
        });
        s.on("POST", "sportRecord/saveRecord", r -> {
            for (JsonElement e : r.array()) {
                e.getAsJsonObject().addProperty("id", s.newId());
            }
            keep(r.kept("sport"), r.array());
            return null;
        });
        s.on("GET", "sportRecord/history", r -> {
            JsonArray month = new JsonArray();
            for (JsonObject record : SportRoutes.records(r, "sportCategory")) {
                if (text(record, "dayNo").equals(r.q("dayNo"))) {
                    month.add(record);
                }
            }
            return month;
        });

        s.on("POST", "movement/auth/integration", r -> {
            JsonObject body = r.obj();
            JsonObject movement = body.deepCopy();
            int id = s.newId();
            movement.addProperty("id", id);
            // A record without its own syncId is found by its id.
            movement.addProperty("syncId", text(body, "syncId").isEmpty() ? String.valueOf(id) : text(body, "syncId"));
            movement.addProperty("movementType", r.num("movementType", 0));
            movement.addProperty("createTime", first(body, "createTime", "movementTime", "startTime")
                    .orElse(r.num("appTime", BackendServer.now())));
            movement.addProperty("consumeKcal", decimal(body, "consumeKcal", "kcal"));
            movement.addProperty("distance", decimal(body, "distance"));
            movement.addProperty("motionDuration", first(body, "motionDuration", "duration").orElse(0L));
            movement.addProperty("fromType", text(body, "fromType"));
            movement.addProperty("name", text(body, "name"));
            movement.addProperty("courseType", first(body, "courseType").orElse(0L));
            r.kept("movements").add(0, movement);
            return null;
        });
        s.on("POST", "movement/auth/v2/movementList", r -> {
            long createTime = r.num("createTime", BackendServer.now());
            long sportType = r.num("sportType", 0);
            JsonArray month = new JsonArray();
            for (JsonObject movement : r.kept("movements")) {
                if (sameMonth(movement.get("createTime").getAsLong(), createTime)
                        && (sportType == 0 || movement.get("movementType").getAsLong() == sportType)) {
                    month.add(movement);
                }
            }
            return month;
        });

        s.on("POST", "movement/auth/movementDesc", r -> {
            JsonObject movement = movement(r, "syncId", r.q("syncId"));
            JsonObject result = new JsonObject();
            for (String key : new String[]{"movementType", "createTime", "distance", "fastest", "slowest"}) {
                result.add(key, movement.get(key));
            }
            // The track, sent as "lat,lng;lat,lng", is read back as points (X latitude, Y longitude).
            JsonArray track = new JsonArray();
            for (String point : text(movement, "locations").split(";")) {
                String[] xy = point.split(",");
                if (xy.length < 2) continue;
                JsonObject p = new JsonObject();
                p.addProperty("X", Double.parseDouble(xy[0]));
                p.addProperty("Y", Double.parseDouble(xy[1]));
                track.add(p);
            }
            result.add("locationList", track);
            result.add("nickName", r.user().get("nickname"));
            result.add("avatar", r.user().get("avatar"));
            JsonArray menu = new JsonArray();
            for (String key : new String[]{"consumeKcal", "motionDuration", "avgHeartRate", "stepCount", "avgSpeed"}) {
                if (movement.has(key)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("type", key);
                    item.addProperty("value", text(movement, key));
                    menu.add(item);
                }
            }
            result.add("manuList", menu);
            return result;
        });
        s.on("GET", "movement/auth/geMovementCourseDetails", r -> {
            JsonObject movement = movement(r, "id", r.q("id"));
            movement.addProperty("userId", r.user().get("uid").getAsString());
            return movement;
        });

        s.on("POST", "gateway/machine/room/v1/createRoomToken", r -> {
            JsonObject room = new JsonObject();
            int id = s.newId();
            room.addProperty("roomToken", BackendServer.newToken());
            room.addProperty("uidToken", BackendServer.newToken());
            room.addProperty("channelName", "room" + id);
            room.add("userId", r.user().get("uid"));
            room.addProperty("shareUrl", "https://h5.example/live?channel=room" + id);
            room.addProperty("roomType", (int) r.num("roomType", 0));
            s.saved.computeIfAbsent("rooms", k -> new ArrayList<>()).add(room);
            return room;
        });
        s.on("GET", "gateway/machine/room/v1/getRoomUserInfo", r -> {
            JsonObject info = new JsonObject();
            JsonArray users = new JsonArray();
            int mode = 0;
            for (JsonObject room : s.saved.getOrDefault("rooms", new ArrayList<>())) {
                if (text(room, "channelName").equals(r.q("channelName"))) {
                    users.add(room.get("userId"));
                    mode = room.get("roomType").getAsInt();
                }
            }
            info.addProperty("channel_exist", users.size() > 0);
            info.addProperty("mode", mode);
            info.addProperty("total", users.size());
            info.add("users", users);
            return info;
        });

        s.on("POST", "appdata/save", r -> {
            keep(r.kept("events"), r.body.isJsonArray() ? r.array() : one(r.obj()));
            return null;
        });
    }

    private static JsonObject movement(BackendServer.Request r, String key, String value) {
        for (JsonObject movement : r.kept("movements")) {
            if (text(movement, key).equals(value)) {
                return movement;
            }
        }
        throw new BackendServer.Refused(404, "no movement with " + key + " " + value);
    }

    private static JsonArray one(JsonObject o) {
        JsonArray array = new JsonArray();
        array.add(o);
        return array;
    }

    /** Adds the records, a record with the same time replacing the one kept before. */
    private static void keep(List<JsonObject> kept, JsonArray records) {
        for (JsonElement e : records) {
            if (!e.isJsonObject()) {
                throw new BackendServer.Refused(400, "records must be JSON objects");
            }
            JsonObject record = e.getAsJsonObject();
            Long time = time(record);
            if (time != null) {
                kept.removeIf(k -> time.equals(time(k)));
            }
            kept.add(record);
        }
        kept.sort((a, b) -> Long.compare(orZero(time(a)), orZero(time(b))));
    }

    private static JsonArray between(List<JsonObject> kept, long begin, long end) {
        JsonArray out = new JsonArray();
        for (JsonObject record : kept) {
            Long time = time(record);
            if (time != null && time >= begin && time <= end) {
                out.add(record);
            }
        }
        return out;
    }

    static Long time(JsonObject record) {
        return first(record, TIME).orElse(null);
    }

    private static long orZero(Long value) {
        return value == null ? 0 : value;
    }

    /** The first of these fields that holds a number. */
    static java.util.Optional<Long> first(JsonObject o, String... keys) {
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    return java.util.Optional.of((long) Double.parseDouble(e.getAsString()));
                } catch (NumberFormatException ignored) {
                    // not a number: try the next field
                }
            }
        }
        return java.util.Optional.empty();
    }

    private static float decimal(JsonObject o, String... keys) {
        for (String key : keys) {
            try {
                return Float.parseFloat(text(o, key));
            } catch (NumberFormatException ignored) {
                // absent or not a number: try the next field
            }
        }
        return 0;
    }

    private static boolean sameMonth(long a, long b) {
        ZonedDateTime x = Instant.ofEpochSecond(a).atZone(ZoneId.systemDefault());
        ZonedDateTime y = Instant.ofEpochSecond(b).atZone(ZoneId.systemDefault());
        return x.getYear() == y.getYear() && x.getMonthValue() == y.getMonthValue();
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
