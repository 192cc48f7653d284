/*
 * Stand-in backend (stubs/backend): device kinds (data/devices.json), bind and unbind records,
 * free functions, firmware checks, dials (data/dials.json, data/aigc_styles.json), and the
 * licence endpoint, which always refuses.
 */
package stubs.backend;

import static stubs.backend.UserRoutes.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Registers device, firmware and dial routes on a BackendServer. Device kinds come from
 * devices.json, and kind matches them on Bluetooth name, code or equipmentCode, answering 404 when
 * none matches. Binding keeps one record per mac, newest first. Firmware checks answer 10008
 * unless the kind's nextVersion is higher by compare, which reads digit runs as numbers, so 1.10
 * outranks 1.9 and 2.0 equals 2. downDial refuses a priced dial with 402 unless UserRoutes.view
 * reports the user as VIP, and the licence route always answers 403.
 */
final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void register(BackendServer s) {
        s.on("POST", "agentLicense/activateLicense", r -> {
            throw new BackendServer.Refused(403,
                    "licence " + text(r.obj(), "licenseCode") + " is not activated");
        });

        // The names the app scans for over LE: a headset (productId 7) is found among the bonded
        // devices by the app's headset search, from the info list, instead.
        s.on("GET", "sys/device/bluetoothNameList", r -> {
            JsonArray names = new JsonArray();
            for (JsonElement kind : s.dataList("devices.json")) {
                if (kind.getAsJsonObject().get("productId").getAsInt() != 7) {
                    names.add(kind.getAsJsonObject().get("bluetoothName"));
                }
            }
            return names;
        });
        s.on("GET", "sys/device/infoList", r -> {
            JsonArray infos = new JsonArray();
            for (JsonElement kind : s.dataList("devices.json")) {
                JsonObject info = new JsonObject();
                info.add("bluetoothName", kind.getAsJsonObject().get("bluetoothName"));
                info.add("productId", kind.getAsJsonObject().get("productId"));
                infos.add(info);
            }
            return infos;
        });
        s.on("GET", "sys/getFunctionFreeList",
                r -> kind(s, r.q("bluetoothName"), r.q("code")).get("functions"));
        s.on("GET", "sys/getApplicationMarketList",
                r -> kind(s, r.q("bluetoothName"), r.q("code")).get("applications"));
        s.on("GET", "sys/shortVideoControl", r -> {
            JsonObject control = new JsonObject();
            control.add("shortSwitch", kind(s, r.q("bluetoothName"), r.q("code")).get("shortSwitch"));
            return control;
        });
        s.on("POST", "sys/v2/firmware/update", r -> firmware(s, r.obj(),
                first(r.obj(), "equipmentCode", "code"), text(r.obj(), "equipmentVersion")));
        s.on("POST", "sys/firmwaresiche/update",
                r -> firmware(s, r.obj(), text(r.obj(), "code"), text(r.obj(), "version")));

        s.on("POST", "user/auth/device/connect", r -> {
            JsonObject body = r.obj();
            String mac = text(body, "mac");
            if (mac.isEmpty()) {
                throw new BackendServer.Refused(400, "mac is required");
            }
            String bluetoothName = first(body, "bluetoothName", "bandName");
            JsonObject kind = kind(s, bluetoothName, first(body, "code", "equipmentCode"));
            JsonObject device = body.deepCopy();
            device.addProperty("id", s.newId());
            device.addProperty("mac", mac);
            device.addProperty("bluetoothName", bluetoothName);
            device.addProperty("name", first(body, "name", "bandName", "bluetoothName"));
            device.addProperty("code", kind.get("code").getAsString());
            device.add("productId", kind.get("productId"));
            device.addProperty("createTime", BackendServer.now());
            List<JsonObject> devices = r.kept("devices");
            devices.removeIf(d -> mac.equals(text(d, "mac")));
            devices.add(0, device);
            return device;
        });
        s.on("POST", "user/auth/device/untie", r -> {
            if (!r.kept("devices").removeIf(d -> text(d, "mac").equals(r.q("mac")))) {
                throw new BackendServer.Refused(30104, "device " + r.q("mac") + " is not bound");
            }
            return null;
        });
        s.on("GET", "user/auth/device/list", r -> r.kept("devices"));
        s.on("POST", "api/zfbBind/addBindRecord", r -> {
            JsonObject record = r.obj().deepCopy();
            record.addProperty("createTime", BackendServer.now());
            r.kept("bindRecords").add(record);
            return null;
        });

        s.on("GET", "auth/dialMarketScreen/getAllDialList", r -> {
            JsonArray fit = new JsonArray();
            String type = r.q("dailType");
            for (JsonElement dial : dials(s, r.q("code"))) {
                if (type == null || type.isEmpty() || type.equals("0")
                        || type.equals(text(dial.getAsJsonObject(), "dialType"))) {
                    fit.add(dial);
                }
            }
            return UserRoutes.page(fit, (int) r.num("pageNum", 1), (int) r.num("pageSize", 20));
        });
        s.on("GET", "auth/dialMarketScreen/getFreeTypeDialList", r -> {
            JsonArray free = new JsonArray();
            for (JsonElement dial : dials(s, r.q("code"))) {
                if (dial.getAsJsonObject().get("price").getAsFloat() == 0) {
                    free.add(dial);
                }
            }
            return UserRoutes.page(free, (int) r.num("pageNum", 1), (int) r.num("pageSize", 20));
        });
        s.on("GET", "aigcExquisiteDial/getAigcExquisiteDialList", r -> s.dataList("aigc_styles.json"));
        s.on("GET", "auth/dialMarketScreen/getdialshow", r -> dials(s, r.q("code")));
        s.on("GET", "auth/dialMarketScreen/getDialPurchasedByUseid", r -> r.kept("purchasedDials"));
        s.on("GET", "auth/dialMarketScreen/getDownloadDial", r -> r.kept("downloadedDials"));
        s.on("POST", "auth/dialMarketScreen/downDial", r -> {
            JsonObject body = r.obj();
            long id = r.num("equipmentDialId", r.num("dialId", -1));
            JsonObject dial = null;
            for (JsonElement d : s.dataList("dials.json")) {
                if (d.getAsJsonObject().get("id").getAsLong() == id) {
                    dial = d.getAsJsonObject();
                }
            }
            if (dial == null) {
                throw new BackendServer.Refused(404, "no dial " + id);
            }
            boolean vip = UserRoutes.view(r.user()).get("isVip").getAsInt() == 1;
            if (dial.get("price").getAsFloat() > 0 && !vip) {
                throw new BackendServer.Refused(402, "dial " + id + " is not paid for");
            }
            dial.add("mac", body.get("mac"));
            List<JsonObject> downloaded = r.kept("downloadedDials");
            long dialId = id;
            downloaded.removeIf(d -> d.get("id").getAsLong() == dialId);
            downloaded.add(0, dial);
            return null;
        });
    }

    /** The device kind of this Bluetooth name (or device code, or the code the device reports) in data/devices.json. */
    static JsonObject kind(BackendServer s, String bluetoothName, String code) {
        for (JsonElement e : s.dataList("devices.json")) {
            JsonObject kind = e.getAsJsonObject();
            if (text(kind, "bluetoothName").equals(bluetoothName) || text(kind, "code").equals(code)
                    || text(kind, "equipmentCode").equals(code)) {
                return kind;
            }
        }
        throw new BackendServer.Refused(404, "unknown device " + bluetoothName + " / " + code);
    }

    static JsonArray dials(BackendServer s, String code) {
        JsonArray fit = new JsonArray();
        for (JsonElement dial : s.dataList("dials.json")) {
            if (code == null || code.equals(text(dial.getAsJsonObject(), "code"))) {
                fit.add(dial);
            }
        }
        return fit;
    }

    /**
     * The newer firmware of this device kind, with the address of its file here (FirmwareRoutes),
     * or code 10008 when the device already has it.
     */
    private static Object firmware(BackendServer s, JsonObject body, String code, String version) {
        JsonObject kind = kind(s, text(body, "bluetoothName"), code);
        JsonObject latest = kind.getAsJsonObject("firmware");
        if (compare(text(latest, "nextVersion"), version) <= 0) {
            throw new BackendServer.Refused(10008, "firmware " + version + " is the latest");
        }
        latest = latest.deepCopy();
        latest.addProperty("fileUrl", FirmwareRoutes.url(s, text(kind, "code"), text(latest, "nextVersion")));
        return latest;
    }

    /** Compares dotted versions number by number. */
    static int compare(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    static String first(JsonObject o, String... keys) {
        for (String key : keys) {
            if (!text(o, key).isEmpty()) {
                return text(o, key);
            }
        }
        return "";
    }
}
