/*
 * Stand-in backend (stubs/backend): the firmware files that the firmware checks (DeviceRoutes)
 * point at. A file is made from its device kind's firmware record in data/devices.json: a zip
 * holding the update images in ota/ (outapp.bin and outres.bin), each filled with the kind's code
 * and the version, as the watch's update path unpacks and sends them; and, at its root, the Nordic
 * DFU package that a watch updated through Nordic DFU takes (manifest.json naming its init packet
 * and image: the init packet of the device stand-in's bootloader, image size and CRC-32).
 */
package stubs.backend;

import static stubs.backend.UserRoutes.text;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class FirmwareRoutes {

    private static final int IMAGE_SIZE = 64 * 1024;
    /** Nordic images are whole 32-bit words. */
    private static final int NORDIC_IMAGE_SIZE = 20 * 1024 + 100;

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
            nordic(zip, label);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** The Nordic DFU package: manifest.json, the application's init packet (.dat) and image (.bin). */
    private static void nordic(ZipOutputStream zip, String label) throws IOException {
        byte[] line = (label + " nordic app\n").getBytes(StandardCharsets.UTF_8);
        byte[] image = new byte[NORDIC_IMAGE_SIZE];
        for (int n = 0; n < image.length; n++) {
            image[n] = line[n % line.length];
        }
        CRC32 crc = new CRC32();
        crc.update(image);
        byte[] init = java.nio.ByteBuffer.allocate(8).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .putInt(image.length).putInt((int) crc.getValue()).array();
        zip.putNextEntry(new ZipEntry("manifest.json"));
        zip.write("{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}"
                .getBytes(StandardCharsets.UTF_8));
        zip.putNextEntry(new ZipEntry("app.dat"));
        zip.write(init);
        zip.putNextEntry(new ZipEntry("app.bin"));
        zip.write(image);
        zip.closeEntry();
    }
}
