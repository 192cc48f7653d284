/*
 * Stand-in backend (stubs/backend): family sharing. The phone's location uploads are kept per
 * user; the family home lists the users the signed-in user follows with their last locations, and
 * the location dates read back each user's last upload time.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class FriendRoutes {

    private FriendRoutes() {
    }

    static void register(BackendServer s) {
        s.on("POST", "location/save", r -> {
            r.kept("location").add(r.obj().deepCopy());
            return null;
        });
        s.on("GET", "relativesFriends/home", r -> {
            JsonArray users = new JsonArray();
            JsonArray locations = new JsonArray();
            for (JsonObject friend : r.kept("friends")) {
                users.add(friend);
                JsonObject last = last(s, friend.get("userId").getAsLong());
                if (last != null) {
                    JsonObject location = new JsonObject();
                    location.addProperty("userId", friend.get("userId").getAsLong());
                    location.add("address", last.get("address"));
                    location.add("locationData", last.get("location"));
                    location.add("locationTimestamp", last.get("collectionTimestamp"));
                    locations.add(location);
                }
            }
            JsonObject home = new JsonObject();
            home.add("userInfos", users);
            home.add("locationList", locations);
            return home;
        });
        s.on("GET", "location/userLocationDate", r -> {
            r.user();
            JsonArray dates = new JsonArray();
            for (String id : r.q("userIds").split(",")) {
                JsonObject last = last(s, Long.parseLong(id.trim()));
                JsonObject date = new JsonObject();
                date.addProperty("userId", Long.parseLong(id.trim()));
                date.add("timestamp", last == null ? null : last.get("collectionTimestamp"));
                dates.add(date);
            }
            JsonObject result = new JsonObject();
            result.add("userLocationDates", dates);
            return result;
        });
    }

    /** The last location this user uploaded, or null. */
    private static JsonObject last(BackendServer s, long uid) {
        List<JsonObject> kept = s.saved.get(uid + "/location");
        return kept == null || kept.isEmpty() ? null : kept.get(kept.size() - 1);
    }
}
