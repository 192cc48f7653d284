/*
 * Stand-in backend (stubs/backend): the sport history's statistics, computed from the sport records
 * the app has submitted (DataRoutes keeps them): totals, months page by page, categories; the
 * sport music albums of data/sport_music.json; and the trail replay's music of
 * data/trail_music.json, each track's file the sound file its record names.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class SportRoutes {

    private SportRoutes() {
    }

    /** The app's sport categories and their sport types; any other type is its own category. */
    static int category(int sportType) {
        switch (sportType) {
            case 17: case 257: case 16: case 59: case 61: case 62: case 63: case 256: return 1001;
            case 259: return 1002;
            case 46: case 47: case 258: return 1003;
            case 27: case 65: return 1004;
            case 23: case 260: return 1005;
            default: return sportType >= 261 && sportType <= 272 ? 1006 : sportType;
        }
    }

    /** The records of the category named by the query key (all without one). */
    static List<JsonObject> records(BackendServer.Request r, String key) {
        long wanted = r.num(key, 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : r.kept("sport")) {
            if (wanted == 0 || category(record.get("sportType").getAsInt()) == wanted) {
                out.add(record);
            }
        }
        return out;
    }

    private static JsonObject sum(List<JsonObject> records) {
        JsonObject o = new JsonObject();
        long distance = 0, time = 0;
        double kcal = 0;
        for (JsonObject record : records) {
            distance += DataRoutes.first(record, "distance").orElse(0L);
            time += DataRoutes.first(record, "totalTime").orElse(0L);
            kcal += record.has("kcal") ? record.get("kcal").getAsDouble() : 0;
        }
        o.addProperty("count", records.size());
        o.addProperty("distance", distance);
        o.addProperty("totalTime", time);
        o.addProperty("kcal", kcal);
        return o;
    }

    static void register(BackendServer s) {
        s.on("GET", "systemFavorites/list", r -> {
            JsonArray albums = new JsonArray();
            for (com.google.gson.JsonElement e : s.dataList("sport_music.json")) {
                JsonObject album = e.getAsJsonObject();
                album.addProperty("count", album.remove("musicList").getAsJsonArray().size());
                albums.add(album);
            }
            JsonObject page = new JsonObject();
            page.add("data", albums);
            return page;
        });
        s.on("GET", "systemFavorites/getInfo/{id}", r -> {
            for (com.google.gson.JsonElement e : s.dataList("sport_music.json")) {
                JsonObject album = e.getAsJsonObject();
                if (album.get("favoritesId").getAsString().equals(r.values.get(0))) {
                    album.addProperty("count", album.getAsJsonArray("musicList").size());
                    return album;
                }
            }
            throw new BackendServer.Refused(404, "no album " + r.values.get(0));
        });
        s.on("GET", "movement/auth/listMovementMusic", r -> {
            List<JsonObject> tracks = DataRoutes.list(s.dataList("trail_music.json"));
            for (JsonObject track : tracks) {
                track.addProperty("filePath", s.url() + "movementMusic/" + track.remove("id").getAsString() + ".m4a");
                track.remove("file");
            }
            JsonObject page = new JsonObject();
            page.add("records", UserRoutes.page(tracks, (int) r.num("pageNum", 1), (int) r.num("pageSize", 100)));
            return page;
        });
        s.on("GET", "movementMusic/{file}", r -> {
            for (com.google.gson.JsonElement e : s.dataList("trail_music.json")) {
                JsonObject track = e.getAsJsonObject();
                if ((track.get("id").getAsString() + ".m4a").equals(r.values.get(0))) {
                    return s.dataBytes(track.get("file").getAsString());
                }
            }
            throw new BackendServer.Refused(404, "no track " + r.values.get(0));
        });
        s.on("GET", "sportRecord/statistics/total", r -> sum(records(r, "sportCategoryId")));

        s.on("GET", "sportRecord/listSportType", r -> {
            TreeMap<Integer, Boolean> categories = new TreeMap<>();
            for (JsonObject record : r.kept("sport")) {
                categories.put(category(record.get("sportType").getAsInt()), true);
            }
            JsonArray out = new JsonArray();
            for (int id : categories.keySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("categoryId", id);
                out.add(o);
            }
            return out;
        });

        s.on("GET", "sportRecord/statistics/month", r -> {
            // Months newest first; dayNo (yyyyMM), when given, is the latest month listed.
            long latest = r.num("dayNo", 0);
            TreeMap<Long, List<JsonObject>> months = new TreeMap<>((a, b) -> Long.compare(b, a));
            for (JsonObject record : records(r, "sportCategory")) {
                long dayNo = DataRoutes.first(record, "dayNo").orElse(0L);
                if (latest == 0 || dayNo <= latest) {
                    months.computeIfAbsent(dayNo, k -> new ArrayList<>()).add(record);
                }
            }
            int pageNum = (int) Math.max(1, r.num("pageNum", 1));
            int pageSize = (int) Math.max(1, r.num("pageSize", 10));
            JsonArray list = new JsonArray();
            int index = 0;
            for (Map.Entry<Long, List<JsonObject>> month : months.entrySet()) {
                if (index++ / pageSize != pageNum - 1) continue;
                JsonObject o = sum(month.getValue());
                o.addProperty("dayNo", month.getKey());
                Map<Integer, List<JsonObject>> types = new LinkedHashMap<>();
                for (JsonObject record : month.getValue()) {
                    types.computeIfAbsent(record.get("sportType").getAsInt(), k -> new ArrayList<>()).add(record);
                }
                JsonArray typeList = new JsonArray();
                for (Map.Entry<Integer, List<JsonObject>> type : types.entrySet()) {
                    JsonObject t = sum(type.getValue());
                    t.addProperty("sportType", type.getKey());
                    typeList.add(t);
                }
                o.add("typeList", typeList);
                list.add(o);
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageNum", pageNum);
            page.addProperty("pages", (months.size() + pageSize - 1) / pageSize);
            page.add("list", list);
            return page;
        });
    }
}
