/*
 * Stand-in backend (stubs/backend): the dial market. Categories come from data/dial_types.json;
 * each category with dials of the device's kind (data/dials.json, by "dialType") is a market
 * group. A dial's detail, its download address and its file: the address is refused for a paid
 * dial unless the user is a member (only a test's own setVip makes one), and the file is made
 * from the dial's record, fileSize kilobytes long.
 */
package stubs.backend;

import static stubs.backend.UserRoutes.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class DialRoutes {

    private DialRoutes() {
    }

    static void register(BackendServer s) {
        s.on("GET", "dialTypeScreen/listEquipmentType", r -> s.dataList("dial_types.json"));
        s.on("GET", "auth/dialMarketScreen/getDialMarketShowListV2", r -> {
            JsonArray groups = new JsonArray();
            JsonArray dials = DeviceRoutes.dials(s, r.q("code"));
            for (JsonElement e : s.dataList("dial_types.json")) {
                JsonObject type = e.getAsJsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement dial : dials) {
                    if (text(dial.getAsJsonObject(), "dialType").equals(text(type, "typeId"))) {
                        list.add(dial);
                    }
                }
                JsonObject group = new JsonObject();
                group.add("id", type.get("typeId"));
                group.add("name", type.get("name"));
                group.add("dialList", list);
                groups.add(group);
            }
            return groups;
        });
        s.on("GET", "auth/dialMarketScreen/getdialdescbyids", r -> dial(s, r.q("dialId")));
        s.on("GET", "auth/dialMarketScreen/dialCheck", r -> {
            JsonObject dial = dial(s, r.q("dialId"));
            boolean vip = UserRoutes.view(r.user()).get("isVip").getAsInt() == 1;
            if (dial.get("price").getAsFloat() > 0 && !vip) {
                throw new BackendServer.Refused(402, "dial " + text(dial, "id") + " is not paid for");
            }
            return s.url() + "dialMarketScreen/dialFile/" + text(dial, "id");
        });
        s.on("GET", "dialMarketScreen/dialFile/{id}", r -> {
            JsonObject dial = dial(s, r.values.get(0));
            byte[] record = BackendServer.GSON.toJson(dial).getBytes(StandardCharsets.UTF_8);
            byte[] file = new byte[dial.get("fileSize").getAsInt() * 1024];
            for (int i = 0; i < file.length; i++) {
                file[i] = record[i % record.length];
            }
            return file;
        });
    }

    private static JsonObject dial(BackendServer s, String id) {
        for (JsonElement e : s.dataList("dials.json")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Refused(404, "no dial " + id);
    }
}
