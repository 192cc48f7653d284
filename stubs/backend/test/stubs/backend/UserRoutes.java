/*
 * Stand-in backend (stubs/backend): accounts, profile, token check, membership (always unpaid
 * unless a test calls BackendServer.setVip), feedback and the menstrual record.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class UserRoutes {

    /** Profile fields that userAllInfoUpdate may change; avatarUrl is kept as avatar. */
    private static final String[] PROFILE = {"areaId", "birthday", "gender", "goalNum", "healthType",
            "height", "listType", "nickname", "temperatureUnit", "unit", "weight", "goalExerciseTime",
            "goalExerciseCount", "goalActiveTime", "goalIntensityTime", "lastDate", "intervals", "len"};

    private UserRoutes() {
    }

    static void register(BackendServer s) {
        s.on("POST", "user/register", r -> {
            JsonObject body = r.obj();
            String account = text(body, "account");
            if (account.isEmpty() || text(body, "password").isEmpty()) {
                throw new BackendServer.Refused(400, "account and password are required");
            }
            if (s.usersByAccount.containsKey(account)) {
                throw new BackendServer.Refused(1001, "account already registered");
            }
            JsonObject user = new JsonObject();
            int uid = s.newId();
            user.addProperty("uid", uid);
            user.addProperty("account", account);
            user.addProperty("password", text(body, "password"));
            user.addProperty("areaId", (int) r.num("areaId", 0));
            user.addProperty("email", account.contains("@") ? account : null);
            user.addProperty("nickname", "");
            // metric, the unit the app's own sign-up (SetMotionActivity) saves
            user.addProperty("unit", 1);
            user.addProperty("createTime", BackendServer.now());
            user.addProperty("dueTime", 0L);
            user.addProperty("userIdEncrypt", Integer.toHexString(account.hashCode()) + uid);
            s.usersByAccount.put(account, user);
            return signIn(s, user);
        });
        s.on("POST", "user/login", r -> {
            JsonObject user = s.usersByAccount.get(text(r.obj(), "account"));
            if (user == null || !text(user, "password").equals(text(r.obj(), "password"))) {
                throw new BackendServer.Refused(1002, "wrong account or password");
            }
            return signIn(s, user);
        });
        s.on("GET", "user/auth/personal/allInfo", r -> view(r.user()));
        s.on("GET", "user/checkToken", r -> {
            r.user();
            return "token valid";
        });
        s.on("POST", "user/v2/auth/personal/userAllInfoUpdate", r -> {
            JsonObject user = r.user();
            JsonObject body = r.obj();
            for (String key : PROFILE) {
                if (body.has(key)) {
                    user.add(key, body.get(key));
                }
            }
            if (body.has("avatarUrl")) {
                user.add("avatar", body.get("avatarUrl"));
            }
            // The update carries no data; the app's HandleErrorInterceptor fills it in.
            return null;
        });
        s.on("POST", "sys/auth/save/menstruation", r -> {
            JsonObject user = r.user();
            for (String key : new String[]{"lastDate", "intervals", "len"}) {
                user.add(key, r.obj().get(key));
            }
            return null;
        });
        s.on("GET", "sys/auth/menstruation/forecasts", r -> {
            JsonObject user = r.user();
            if (!user.has("lastDate") || user.get("lastDate").getAsLong() == 0) {
                throw new BackendServer.Refused(1004, "no menstrual record");
            }
            JsonObject result = new JsonObject();
            for (String key : new String[]{"lastDate", "intervals", "len"}) {
                result.add(key, user.get(key));
            }
            return result;
        });

        // Membership: nothing the app sends makes a user a member.
        s.on("POST", "vip/members/getMembersUserInfo", r -> view(r.user()));
        s.on("POST", "vip/members/callback/payed", r -> view(r.user()));
        s.on("POST", "vip/members/getMemberskindList", r -> s.dataList("vip_kinds.json"));
        s.on("POST", "vip/members/getMemberAgreement",
                r -> localized(s.data("texts.json").getAsJsonObject().getAsJsonObject("memberAgreement"),
                        r.obj().has("locale") ? text(r.obj(), "locale") : "en"));
        s.on("POST", "vip/members/order", r -> {
            r.user();
            throw new BackendServer.Refused(402, "payment is not available: order unpaid");
        });
        s.on("POST", "vip/members/getUserOrderList", r -> {
            r.user();
            JsonObject page = new JsonObject();
            page.addProperty("prizeCount", 0);
            page.add("recordList", new JsonArray());
            return page;
        });
        s.on("POST", "auth/appPayScreen/updateOrderAndroidPay", r -> {
            r.user();
            throw new BackendServer.Refused(402, "order " + text(r.obj(), "orderNo") + " unpaid");
        });
        for (String pay : new String[]{"auth/appPayScreen/getZfbAppPay", "auth/appPayScreen/getWxAppPay"}) {
            s.on("GET", pay, r -> {
                r.user();
                throw new BackendServer.Refused(402, "payment is not available");
            });
        }

        s.on("POST", "vip/integral/saveBatchIntegralRecord", r -> {
            JsonObject user = r.user();
            long score = user.has("integralScore") ? user.get("integralScore").getAsLong() : 0;
            for (JsonElement e : r.array()) {
                score += DataRoutes.first(e.getAsJsonObject(), "taskScore", "integral", "score").orElse(0L);
                r.kept("integralRecords").add(e.getAsJsonObject());
            }
            user.addProperty("integralScore", score);
            return null;
        });
        s.on("POST", "vip/integral/getUserIntegralInfo", r -> {
            JsonObject user = r.user();
            JsonObject info = new JsonObject();
            info.add("userId", user.get("uid"));
            info.addProperty("integralScore", user.has("integralScore") ? user.get("integralScore").getAsLong() : 0);
            info.addProperty("signCount", r.kept("signIns").size());
            return info;
        });
        s.on("POST", "vip/integral/getIntegralAgreement",
                r -> localized(s.data("texts.json").getAsJsonObject().getAsJsonObject("integralAgreement"),
                        r.obj().has("locale") ? text(r.obj(), "locale") : "en"));

        s.on("POST", "user/auth/feedback", r -> {
            JsonObject body = r.obj();
            if (text(body, "issue").isEmpty()) {
                throw new BackendServer.Refused(400, "issue is required");
            }
            List<JsonObject> kept = r.kept("feedback");
            JsonObject record = new JsonObject();
            int id = s.newId();
            record.addProperty("id", id);
            record.addProperty("problemType", text(body, "problemType"));
            record.addProperty("problemTypeId", (int) r.num("problemType", 0));
            record.addProperty("issue", text(body, "issue"));
            record.addProperty("logFlag", text(body, "logFile").isEmpty() ? 0 : 1);
            record.addProperty("feedImgs", text(body, "feedImgs"));
            record.addProperty("issueNo", "FB" + id);
            kept.add(0, record);
            return record.get("issueNo").getAsString();
        });
        s.on("GET", "user/auth/feedback/history",
                r -> page(r.kept("feedback"), (int) r.num("pageNo", 1), (int) r.num("pageSize", 10)));
    }

    private static JsonObject signIn(BackendServer s, JsonObject user) {
        if (user.has("token")) {
            s.usersByToken.remove(user.get("token").getAsString());
        }
        String token = BackendServer.newToken();
        user.addProperty("token", token);
        s.usersByToken.put(token, user);
        return view(user);
    }

    /** The user as the app's UserModel reads it; isVip follows dueTime. */
    static JsonObject view(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("isVip", user.get("dueTime").getAsLong() > BackendServer.now() ? 1 : 0);
        return copy;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonElement localized(JsonObject texts, String locale) {
        return texts.has(locale) ? texts.get(locale) : texts.get("en");
    }

    /** Page pageNo (from 1) of pageSize items. */
    static JsonArray page(List<? extends JsonElement> all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static JsonArray page(JsonArray all, int pageNo, int pageSize) {
        return page(all.asList(), pageNo, pageSize);
    }
}
