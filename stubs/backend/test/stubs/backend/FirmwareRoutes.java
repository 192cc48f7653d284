/*
 * Stand-in backend (stubs/backend): the firmware files that the firmware checks (DeviceRoutes)
 * point at. A file is made from its device kind's firmware record in data/devices.json: a zip
 * holding the update images in ota/ (outapp.bin and outres.bin), each filled with the kind's code
 * and the version, as the watch's update path unpacks and sends them.
 */
package stubs.backend;

import static stubs.backend.UserRoutes.text;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class FirmwareRoutes {

    private static final int IMAGE_SIZE = 64 * 1024;

    private FirmwareRoutes() {
    }

    static void register(BackendServer s) {
        s.on("GET", "firmware/{code}/{file}", r -> {
            JsonObject latest = DeviceRoutes.kind(s, "", r.values.get(0)).getAsJsonObject("firmware");
            String version = text(latest, "nextVersion");
            if (!r.values.get(1).equals(version + ".zip")) {
                throw new BackendServer.Refused(404, "no firmware " + r.values.get(1));
            }
            return zip(r.values.get(0) + " " + version);
        });
    }

    /** The address of a kind's newest firmware file on this server. */
    static String url(BackendServer s, String code, String version) {
        return s.url() + "firmware/" + code + "/" + version + ".zip";
    }

    private static byte[] zip(String label) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[]{"outapp.bin", "outres.bin"}) {
                zip.putNextEntry(new ZipEntry("ota/" + name));
                byte[] line = (label + " " + name + "\n").getBytes(StandardCharsets.UTF_8);
                for (int n = 0; n < IMAGE_SIZE; n += line.length) {
                    zip.write(line);
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
