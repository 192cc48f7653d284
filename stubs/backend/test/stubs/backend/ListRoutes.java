/*
 * Stand-in backend (stubs/backend): lists served from the data files (courses, music and
 * breathing, Koran and prayer texts, weather, settings texts), paged and filtered by the request,
 * with the user's likes, comments, favourites, plays and tasbih counts kept beside them.
 */
package stubs.backend;

import static stubs.backend.UserRoutes.page;
import static stubs.backend.UserRoutes.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

/**
 * Serves lists built from the server's data files, decorating each item on every request with
 * state kept beside them: the request's own kept lists (likes, favourite music and prayers,
 * breathing records, tasbih days), tallies in s.counts under share/, play/ and breath/ keys, and
 * course comments in s.saved under comments/ plus the course id. A like count is the number of
 * saved lists, under keys ending in /likes, that hold a matching like. An unknown course, comment,
 * music, breathing item or help code is refused with 404. Weather is computed from the nearest
 * place in weather.json, not looked up.
 */
final class ListRoutes {

    private ListRoutes() {
    }

    static void register(BackendServer s) {
        courses(s);
        music(s);
        religion(s);
        s.on("GET", "weather/allInfo", r -> weather(s, Double.parseDouble(r.q("lat")), Double.parseDouble(r.q("lon"))));
        s.on("GET", "app/help/info/get/qrcode", r -> {
            for (JsonElement e : s.dataList("help_qr.json")) {
                JsonObject page = e.getAsJsonObject();
                if (text(page, "qrType").equals(r.q("type")) && text(page, "tag").equals(r.q("tag"))) {
                    return page;
                }
            }
            throw new BackendServer.Refused(404, "unknown code " + r.q("type") + "/" + r.q("tag"));
        });
        s.on("GET", "user/auth/showmedal", r -> {
            JsonArray medals = new JsonArray();
            for (JsonElement e : s.dataList("medals.json")) {
                JsonObject medal = e.getAsJsonObject();
                String[] rule = text(medal, "rule").split(">=");
                long have = 0;
                for (JsonObject record : r.kept(rule[0])) {
                    have += rule[0].equals("steps") ? DataRoutes.first(record, "stepCount").orElse(0L) : 1;
                }
                medal.remove("rule");
                medal.addProperty("medalNum", have);
                medal.addProperty("isObtain", have >= Long.parseLong(rule[1]));
                medals.add(medal);
            }
            JsonObject list = new JsonObject();
            list.add("list", medals);
            return list;
        });
        s.on("GET", "sys/listAppPush", r -> s.dataList("push_packages.json"));
        for (String[] text : new String[][]{{"sys/regulations", "regulations"},
                {"sys/code/download", "download"}}) {
            s.on("GET", text[0], r -> UserRoutes.localized(
                    s.data("texts.json").getAsJsonObject().getAsJsonObject(text[1]),
                    r.q("locale") == null ? "en" : r.q("locale")));
        }
    }

    private static void courses(BackendServer s) {
        s.on("GET", "course/getCourseTypeList", r -> s.data("courses.json").getAsJsonObject().get("types"));
        s.on("GET", "course/getCourseList", r -> {
            JsonArray fit = new JsonArray();
            for (JsonObject course : courses(s, r)) {
                if (text(course, "courseType").equals(r.q("courseType"))) {
                    fit.add(course);
                }
            }
            return pageBean(fit, (int) r.num("pageNum", 1), (int) r.num("pageSize", 10));
        });
        s.on("GET", "course/getRecommendListByType", r -> {
            JsonArray fit = new JsonArray();
            for (JsonObject course : courses(s, r)) {
                if (text(course, "recommendType").equals(r.q("recommendType"))) {
                    fit.add(course);
                }
            }
            return fit;
        });
        s.on("GET", "course/getAllCourseList", r -> {
            JsonArray sections = new JsonArray();
            for (JsonElement type : s.data("courses.json").getAsJsonObject().getAsJsonArray("types")) {
                JsonObject section = new JsonObject();
                section.add("name", type.getAsJsonObject().get("name"));
                JsonArray list = new JsonArray();
                for (JsonObject course : courses(s, r)) {
                    if (text(course, "courseType").equals(text(type.getAsJsonObject(), "id"))) {
                        list.add(course);
                    }
                }
                section.add("courseVOList", list);
                sections.add(section);
            }
            return sections;
        });
        s.on("GET", "course/getCourseDetails", r -> course(s, r, r.q("courseId")));
        s.on("GET", "course/increaseShare", r -> {
            course(s, r, r.q("courseId"));
            s.counts.merge("share/" + r.q("courseId"), 1, Integer::sum);
            return null;
        });
        s.on("POST", "course/like/increaseOrReduce", r -> {
            String id = text(r.obj(), "otherId");
            boolean onComment = text(r.obj(), "likeType").equals("1");
            if (onComment) {
                comment(s, id);
            } else {
                course(s, r, id);
            }
            List<JsonObject> likes = r.kept("likes");
            boolean liked = likes.removeIf(l -> likes(l, id, onComment));
            if (!liked) {
                likes.add(r.obj());
            }
            return !liked;
        });
        s.on("POST", "course/sendComment", r -> {
            JsonObject body = r.obj();
            String id = DeviceRoutes.first(body, "courseId", "otherId", "id");
            course(s, r, id);
            if (DeviceRoutes.first(body, "content", "comment").isEmpty()) {
                throw new BackendServer.Refused(400, "comment is empty");
            }
            JsonObject user = r.user();
            JsonObject comment = new JsonObject();
            comment.addProperty("id", s.newId());
            comment.addProperty("courseId", id);
            comment.addProperty("content", DeviceRoutes.first(body, "content", "comment"));
            comment.add("nickname", user.get("nickname"));
            comment.add("avatar", user.get("avatar"));
            comment.addProperty("createTime", BackendServer.now());
            comment.addProperty("commentDate", LocalDate.now().toString());
            comments(s, id).add(0, comment);
            return null;
        });
        s.on("GET", "course/getCommentList", r -> {
            List<JsonObject> comments = new java.util.ArrayList<>();
            for (JsonObject kept : comments(s, r.q("courseId"))) {
                JsonObject comment = kept.deepCopy();
                comments.add(comment);
                String id = text(comment, "id");
                comment.addProperty("isLike", r.kept("likes").stream().anyMatch(l -> likes(l, id, true)) ? 1 : 0);
                comment.addProperty("likeNum", likeNum(s, id, true));
            }
            return pageBean(comments, (int) r.num("pageNum", 1), (int) r.num("pageSize", 10));
        });
        s.on("GET", "course/getBackgroundImage",
                r -> s.data("courses.json").getAsJsonObject().get("backgroundImage"));
    }

    /** The courses with this user's like and the counts kept so far. */
    private static List<JsonObject> courses(BackendServer s, BackendServer.Request r) {
        List<JsonObject> courses = DataRoutes.list(s.data("courses.json").getAsJsonObject().getAsJsonArray("courses"));
        List<JsonObject> likes = r.kept("likes");
        for (JsonObject course : courses) {
            String id = text(course, "id");
            course.addProperty("isLike", likes.stream().anyMatch(l -> likes(l, id, false)) ? 1 : 0);
            course.addProperty("likeNum", likeNum(s, id, false));
            course.addProperty("commentNum", comments(s, id).size());
            course.addProperty("shareNum", s.counts.getOrDefault("share/" + id, 0));
        }
        return courses;
    }

    /** Whether this kept like is on the comment (likeType 1) or the course (likeType 0) with this id. */
    private static boolean likes(JsonObject like, String id, boolean onComment) {
        return text(like, "otherId").equals(id) && text(like, "likeType").equals("1") == onComment;
    }

    /** How many users like the comment or course with this id. */
    private static int likeNum(BackendServer s, String id, boolean onComment) {
        int likeNum = 0;
        for (Map.Entry<String, List<JsonObject>> kept : s.saved.entrySet()) {
            if (kept.getKey().endsWith("/likes")) {
                likeNum += kept.getValue().stream().anyMatch(l -> likes(l, id, onComment)) ? 1 : 0;
            }
        }
        return likeNum;
    }

    private static JsonObject comment(BackendServer s, String id) {
        for (Map.Entry<String, List<JsonObject>> kept : s.saved.entrySet()) {
            if (kept.getKey().startsWith("comments/")) {
                for (JsonObject comment : kept.getValue()) {
                    if (text(comment, "id").equals(id)) {
                        return comment;
                    }
                }
            }
        }
        throw new BackendServer.Refused(404, "no comment " + id);
    }

    private static JsonObject course(BackendServer s, BackendServer.Request r, String id) {
        for (JsonObject course : courses(s, r)) {
            if (text(course, "id").equals(id)) {
                return course;
            }
        }
        throw new BackendServer.Refused(404, "no course " + id);
    }

    private static List<JsonObject> comments(BackendServer s, String courseId) {
        return s.saved.computeIfAbsent("comments/" + courseId, k -> new java.util.ArrayList<>());
    }

    /** A page in the app's CourseListBean / CommentBean shape. */
    private static JsonObject pageBean(JsonArray all, int pageNum, int pageSize) {
        return pageBean(DataRoutes.list(all), pageNum, pageSize);
    }

    private static JsonObject pageBean(List<JsonObject> all, int pageNum, int pageSize) {
        JsonObject bean = new JsonObject();
        bean.addProperty("current", pageNum);
        bean.addProperty("size", pageSize);
        bean.addProperty("total", all.size());
        bean.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        bean.add("records", page(all, pageNum, pageSize));
        return bean;
    }

    private static void music(BackendServer s) {
        s.on("GET", "musicType/listType/{categoryId}", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement type : s.data("music.json").getAsJsonObject().getAsJsonArray("types")) {
                if (text(type.getAsJsonObject(), "categoryId").equals(r.values.get(0))) {
                    types.add(type);
                }
            }
            return types;
        });
        s.on("GET", "music/pageList", r -> musicPage(s, r, false));
        s.on("GET", "music/sound/pageList", r -> musicPage(s, r, true));
        s.on("GET", "music/getDetail/{musicId}", r -> music(s, r, r.values.get(0)));
        s.on("GET", "musicRecommend/listRecommend/{musicId}", r -> {
            JsonObject one = music(s, r, r.values.get(0));
            JsonArray same = new JsonArray();
            for (JsonObject music : allMusic(s, r)) {
                if (!text(music, "id").equals(text(one, "id"))
                        && text(music, "musicCategoryId").equals(text(one, "musicCategoryId"))) {
                    same.add(music);
                }
            }
            return same;
        });
        s.on("POST", "music/play/{musicId}", r -> {
            music(s, r, r.values.get(0));
            return s.counts.merge("play/" + r.values.get(0), 1, Integer::sum);
        });
        s.on("POST", "breathingTraining/play/{id}", r -> {
            breathing(s, r.values.get(0));
            return s.counts.merge("breath/" + r.values.get(0), 1, Integer::sum);
        });
        s.on("POST", "userMusicFavorites/favorite/{musicId}", r -> {
            String id = text(music(s, r, r.values.get(0)), "id");
            List<JsonObject> favorites = r.kept("favoriteMusic");
            boolean was = favorites.removeIf(f -> text(f, "id").equals(id));
            if (!was) {
                JsonObject favorite = new JsonObject();
                favorite.addProperty("id", id);
                favorites.add(favorite);
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", was ? 0 : 1);
            return result;
        });
        s.on("GET", "userMusicFavorites/listMusicCategory", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement type : s.data("music.json").getAsJsonObject().getAsJsonArray("types")) {
                for (JsonObject music : favorites(s, r)) {
                    if (text(music, "musicTypeId").equals(text(type.getAsJsonObject(), "typeId"))) {
                        types.add(type);
                        break;
                    }
                }
            }
            return types;
        });
        s.on("GET", "userMusicFavorites/pageList", r -> {
            JsonArray fit = new JsonArray();
            for (JsonObject music : favorites(s, r)) {
                String category = r.q("musicCategoryId");
                if (category == null || category.isEmpty() || category.equals(text(music, "musicCategoryId"))) {
                    fit.add(music);
                }
            }
            return musicList(fit, r);
        });
        s.on("GET", "backgroundMusic/pageList",
                r -> musicList(s.data("music.json").getAsJsonObject().getAsJsonArray("background"), r));
        s.on("GET", "breathingTraining/pageList", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement b : s.data("music.json").getAsJsonObject().getAsJsonArray("breathing")) {
                all.add(breathing(s, text(b.getAsJsonObject(), "id")));
            }
            return musicList(all, r);
        });
        s.on("GET", "breathingTraining/getDetail/{id}", r -> breathing(s, r.values.get(0)));
        s.on("POST", "breathingTraining/submitRecord", r -> {
            List<JsonObject> records = r.kept("breathRecords");
            records.add(r.obj());
            int duration = 0;
            for (JsonObject record : records) {
                duration += (int) DataRoutes.first(record, "duration", "playTime", "time").orElse(0L).longValue();
            }
            JsonObject total = new JsonObject();
            total.addProperty("totalCount", records.size());
            total.addProperty("totalDuration", duration);
            return total;
        });
    }

    private static List<JsonObject> allMusic(BackendServer s, BackendServer.Request r) {
        List<JsonObject> all = DataRoutes.list(s.data("music.json").getAsJsonObject().getAsJsonArray("music"));
        List<JsonObject> favorites = r.kept("favoriteMusic");
        for (JsonObject music : all) {
            String id = text(music, "id");
            music.addProperty("isFavorite", favorites.stream().anyMatch(f -> text(f, "id").equals(id)) ? 1 : 0);
            music.addProperty("playTimes", s.counts.getOrDefault("play/" + id, 0));
        }
        return all;
    }

    private static List<JsonObject> favorites(BackendServer s, BackendServer.Request r) {
        List<JsonObject> all = allMusic(s, r);
        all.removeIf(m -> m.get("isFavorite").getAsInt() == 0);
        return all;
    }

    private static JsonObject music(BackendServer s, BackendServer.Request r, String id) {
        for (JsonObject music : allMusic(s, r)) {
            if (text(music, "id").equals(id)) {
                return music;
            }
        }
        throw new BackendServer.Refused(404, "no music " + id);
    }

    private static JsonObject musicPage(BackendServer s, BackendServer.Request r, boolean sound) {
        JsonArray fit = new JsonArray();
        for (JsonObject music : allMusic(s, r)) {
            String category = r.q("musicCategoryId");
            String type = r.q("musicTypeId");
            if (music.get("sound").getAsBoolean() == sound
                    && (category == null || category.isEmpty() || category.equals(text(music, "musicCategoryId")))
                    && (type == null || type.isEmpty() || type.equals("0") || type.equals(text(music, "musicTypeId")))) {
                fit.add(music);
            }
        }
        return musicList(fit, r);
    }

    /** A page in the shape of the app's MusicList, MusicCollect, BackgroundMusic, BreathingTrain. */
    private static JsonObject musicList(JsonArray all, BackendServer.Request r) {
        int pageNum = (int) r.num("pageNum", 1);
        int pageSize = (int) r.num("pageSize", 20);
        JsonObject list = new JsonObject();
        list.add("data", page(all, pageNum, pageSize));
        list.addProperty("pageNum", pageNum);
        list.addProperty("pageSize", pageSize);
        list.addProperty("total", all.size());
        return list;
    }

    private static JsonObject breathing(BackendServer s, String id) {
        for (JsonElement b : s.data("music.json").getAsJsonObject().getAsJsonArray("breathing")) {
            if (text(b.getAsJsonObject(), "id").equals(id)) {
                b.getAsJsonObject().addProperty("playTimes", s.counts.getOrDefault("breath/" + id, 0));
                return b.getAsJsonObject();
            }
        }
        throw new BackendServer.Refused(404, "no breathing training " + id);
    }

    private static void religion(BackendServer s) {
        for (String[] text : new String[][]{{"healthStatistics/show/auth/getQuranText", "quran"},
                {"healthStatistics/show/auth/getPrayText", "pray"}}) {
            s.on("GET", text[0], r -> {
                JsonArray fit = new JsonArray();
                for (JsonElement aya : s.data("religion.json").getAsJsonObject().getAsJsonArray(text[1])) {
                    if (text(aya.getAsJsonObject(), "sura").equals(r.q("sura"))) {
                        JsonObject one = aya.getAsJsonObject().deepCopy();
                        String ayaId = text(one, "ayaId");
                        if (text[1].equals("pray")) {
                            // Marked as the user's favourite when it is among those kept.
                            one.addProperty("favorite", r.kept("favoritePray").stream().anyMatch(f ->
                                    text(f, "sura").equals(r.q("sura")) && text(f, "ayaId").equals(ayaId)) ? 1 : 0);
                        }
                        fit.add(one);
                    }
                }
                JsonObject list = new JsonObject();
                list.add("list", page(fit, (int) r.num("pageNum", 1), (int) r.num("pageSize", 1000)));
                list.addProperty("total", fit.size());
                return list;
            });
        }
        s.on("POST", "healthStatistics/userFavoritePray/favorite", r -> {
            List<JsonObject> favorites = r.kept("favoritePray");
            String sura = text(r.obj(), "sura");
            String aya = text(r.obj(), "ayaId");
            boolean was = favorites.removeIf(f -> text(f, "sura").equals(sura) && text(f, "ayaId").equals(aya));
            if (!was) {
                favorites.add(r.obj());
            }
            return was ? 0 : 1;
        });
        s.on("GET", "healthStatistics/userFavoritePray/myFavorite", r -> {
            JsonObject list = new JsonObject();
            JsonArray all = new JsonArray();
            r.kept("favoritePray").forEach(all::add);
            list.add("data", all);
            list.addProperty("total", all.size());
            return list;
        });
        s.on("POST", "healthStatistics/save/auth/setIqiblaDayData", r -> {
            List<JsonObject> kept = r.kept("tasbih");
            for (JsonElement e : r.array()) {
                Long time = DataRoutes.time(e.getAsJsonObject());
                kept.removeIf(k -> time != null && time.equals(DataRoutes.time(k)));
                kept.add(e.getAsJsonObject());
            }
            return null;
        });
        s.on("GET", "healthStatistics/show/auth/countIqibla", r -> {
            long total = 0;
            for (JsonObject day : tasbih(r)) {
                total += count(day);
            }
            return total;
        });
        s.on("GET", "healthStatistics/show/auth/getIqiblaHistoryByMonth", r -> {
            // One entry a calendar month in the range, oldest first, each with its days.
            JsonArray months = new JsonArray();
            ZoneId zone = ZoneId.systemDefault();
            LocalDate month = java.time.Instant.ofEpochSecond(r.num("beginTime", 0)).atZone(zone).toLocalDate().withDayOfMonth(1);
            LocalDate last = java.time.Instant.ofEpochSecond(r.num("endTime", 0)).atZone(zone).toLocalDate();
            for (; !month.isAfter(last); month = month.plusMonths(1)) {
                JsonArray days = new JsonArray();
                for (JsonObject day : tasbih(r)) {
                    LocalDate date = java.time.Instant.ofEpochSecond(DataRoutes.first(day, "appTime").orElse(0L))
                            .atZone(zone).toLocalDate();
                    if (date.getYear() == month.getYear() && date.getMonth() == month.getMonth()) {
                        days.add(day);
                    }
                }
                JsonObject one = new JsonObject();
                one.addProperty("monthIndex", month.getMonthValue());
                one.add("historyList", days);
                months.add(one);
            }
            return months;
        });
        s.on("GET", "healthStatistics/show/auth/getIqiblaByWeek", r -> {
            JsonObject week = new JsonObject();
            JsonArray days = new JsonArray();
            long total = 0;
            for (JsonObject day : tasbih(r)) {
                days.add(day);
                total += count(day);
            }
            week.add("list", days);
            week.addProperty("total", total);
            return week;
        });
    }

    private static List<JsonObject> tasbih(BackendServer.Request r) {
        long begin = r.num("beginTime", 0);
        long end = r.num("endTime", Long.MAX_VALUE);
        List<JsonObject> fit = new java.util.ArrayList<>();
        for (JsonObject day : r.kept("tasbih")) {
            Long time = DataRoutes.first(day, "appTime").orElse(null);
            if (time != null && time >= begin && time <= end) {
                fit.add(day);
            }
        }
        return fit;
    }

    private static long count(JsonObject day) {
        return DataRoutes.first(day, "iqibla", "count", "num", "tasbih", "total").orElse(0L);
    }

    /**
     * Seven days of weather for the nearest place in data/weather.json: each day's temperatures
     * follow the place's monthly mean and range, each hour a daily curve.
     */
    private static JsonObject weather(BackendServer s, double lat, double lon) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : s.dataList("weather.json")) {
            JsonObject place = e.getAsJsonObject();
            double d = Math.pow(place.get("lat").getAsDouble() - lat, 2) + Math.pow(place.get("lon").getAsDouble() - lon, 2);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        JsonArray days = new JsonArray();
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        for (int i = 0; i < 7; i++) {
            LocalDate date = today.plusDays(i);
            double mean = nearest.getAsJsonArray("monthlyMean").get(date.getMonthValue() - 1).getAsDouble();
            double range = nearest.get("range").getAsDouble();
            int code = nearest.getAsJsonArray("codes").get(date.getDayOfYear() % nearest.getAsJsonArray("codes").size()).getAsInt();
            JsonObject day = new JsonObject();
            day.addProperty("date", date.toString());
            day.addProperty("city", text(nearest, "city"));
            day.addProperty("code", code);
            day.addProperty("tempMax", String.valueOf(Math.round(mean + range / 2)));
            day.addProperty("tempMin", String.valueOf(Math.round(mean - range / 2)));
            day.addProperty("pressure", String.valueOf(nearest.get("pressure").getAsInt()));
            day.addProperty("uvIndex", String.valueOf(Math.max(0, Math.round((mean + 5) / 5))));
            JsonArray hours = new JsonArray();
            for (int h = 0; h < 24; h++) {
                JsonObject hour = new JsonObject();
                hour.addProperty("hour", h);
                hour.addProperty("code", code);
                hour.addProperty("temp", String.valueOf(Math.round(mean - range / 2 * Math.cos((h - 3) * Math.PI / 12))));
                hour.addProperty("wind360", String.valueOf((h * 15) % 360));
                hour.addProperty("humidity", String.valueOf(60 + Math.round(20 * Math.cos((h - 3) * Math.PI / 12))));
                hour.addProperty("pressure", String.valueOf(nearest.get("pressure").getAsInt()));
                hours.add(hour);
            }
            day.add("hourlyVoList", hours);
            days.add(day);
        }
        JsonObject info = new JsonObject();
        info.addProperty("city", text(nearest, "city"));
        info.add("dailyVoList", days);
        return info;
    }
}
