/*
 * Stand-in backend (stubs/backend): the jacket part's calls (its live rooms are DataRoutes'): the
 * meeting recordings the app puts into object storage under ai/audio/, kept as sent and given back
 * by their name.
 */
package stubs.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class JacketRoutes {

    /** The meeting recordings put into object storage, by key. */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private JacketRoutes() {
    }

    static void register(BackendServer s) {
        s.on("PUT", "bravalia-data.oss.example/ai/audio/{name}", r -> {
            FILES.put("ai/audio/" + r.values.get(0), r.raw);
            return null;
        });
        s.on("GET", "ai/audio/{name}", r -> {
            byte[] file = FILES.get("ai/audio/" + r.values.get(0));
            if (file == null) {
                throw new BackendServer.Refused(404, "no such file");
            }
            return file;
        });
    }
}
