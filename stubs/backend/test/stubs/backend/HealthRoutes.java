/*
 * Stand-in backend (stubs/backend): the object storage of the health and sport files
 * (bucket bravalia-data). An upload keeps the file as sent; a download gives it back as it is, or
 * 404 when there is none.
 */
package stubs.backend;

import java.util.HashMap;
import java.util.Map;

final class HealthRoutes {

    private HealthRoutes() {
    }

    static void register(BackendServer s) {
        Map<String, byte[]> files = new HashMap<>();
        for (String folder : new String[]{"bravalia-data.oss.example/health/{kind}/{name}",
                "bravalia-data.oss.example/sport/{uid}/{month}/{name}"}) {
            s.on("PUT", folder, r -> {
                files.put(key(r), r.raw);
                return null;
            });
            s.on("GET", folder, r -> {
                byte[] file = files.get(key(r));
                if (file == null) {
                    throw new BackendServer.Refused(404, "no such key: " + key(r));
                }
                return file;
            });
        }
    }

    private static String key(BackendServer.Request r) {
        return r.path.substring(r.path.indexOf(".oss.example/") + 13);
    }
}
