/*
 * Stand-in backend (stubs/backend): the Me part's step ranking and its praise, the user's QR
 * code, the app's download address and object-storage uploads (avatar, feedback images, logs).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MeRoutes {

    private static final int PAGE_SIZE = 20;

    private MeRoutes() {
    }

    static void register(BackendServer s) {
        s.on("GET", "ranking/v2/global", r -> {
            int me = r.user().get("uid").getAsInt();
            List<JsonObject> ranking = ranking(s, me);
            JsonObject result = new JsonObject();
            result.add("globalRanking", UserRoutes.page(new ArrayList<>(ranking), (int) r.num("page", 1), PAGE_SIZE));
            JsonArray mine = new JsonArray();
            ranking.stream().filter(e -> e.get("userId").getAsInt() == me).forEach(mine::add);
            result.add("myRanking", mine);
            return result;
        });
        s.on("PUT", "ranking/v2/praise", r -> {
            String me = r.user().get("uid").getAsString();
            String userId = UserRoutes.text(r.obj(), "userId");
            List<JsonObject> praisers = s.saved.computeIfAbsent(userId + "/praise", k -> new ArrayList<>());
            praisers.removeIf(p -> p.get("uid").getAsString().equals(me));
            if ("1".equals(UserRoutes.text(r.obj(), "isPraise"))) {
                JsonObject praiser = new JsonObject();
                praiser.addProperty("uid", me);
                praisers.add(praiser);
            }
            return String.valueOf(praisers.size());
        });
        s.on("GET", "user/auth/qrcode", r -> {
            JsonObject code = new JsonObject();
            code.addProperty("qrCode", "bravalia://user/" + UserRoutes.text(r.user(), "userIdEncrypt"));
            return code;
        });
        s.on("GET", "sys/code/download", r -> "https://api.example/download?locale=" + r.q("locale"));
        for (String folder : new String[]{"cdn/example/{name}", "feedback/{uid}/{name}"}) {
            s.on("PUT", folder, r -> {
                JsonObject stored = new JsonObject();
                stored.addProperty("key", r.path.substring(r.path.indexOf(".oss.example/") + 13));
                stored.add("bytes", r.body);
                s.saved.computeIfAbsent("oss", k -> new ArrayList<>()).add(stored);
                return null;
            });
        }
    }

    /** Everyone's steps, most first, with rank, praise count and whether this user praised them. */
    private static List<JsonObject> ranking(BackendServer s, int me) {
        List<JsonObject> ranking = new ArrayList<>();
        for (JsonObject user : s.usersByAccount.values()) {
            int uid = user.get("uid").getAsInt();
            long steps = 0;
            for (JsonObject step : s.saved.getOrDefault(uid + "/steps", List.of())) {
                steps += DataRoutes.first(step, "stepCount").orElse(0L);
            }
            List<JsonObject> praisers = s.saved.getOrDefault(uid + "/praise", List.of());
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", uid);
            entry.addProperty("nickname", UserRoutes.text(user, "nickname"));
            entry.addProperty("avatar", UserRoutes.text(user, "avatar"));
            entry.addProperty("stepCount", steps);
            entry.addProperty("praiseCount", praisers.size());
            entry.addProperty("isPraise", praisers.stream().anyMatch(p -> p.get("uid").getAsInt() == me) ? 1 : 0);
            ranking.add(entry);
        }
        ranking.sort((a, b) -> Long.compare(b.get("stepCount").getAsLong(), a.get("stepCount").getAsLong()));
        for (int i = 0; i < ranking.size(); i++) {
            ranking.get(i).addProperty("ranking", i + 1);
        }
        return ranking;
    }
}
