/*
 * Stand-in backend (stubs/backend): the access token that the app's backend issues for the cloud
 * speech service (module.tts's BaseAliMgr): a new token each call.
 */
package stubs.backend;

import java.util.UUID;

final class AiRoutes {

    private AiRoutes() {
    }

    static void register(BackendServer s) {
        s.on("GET", "ali/getToken", r -> UUID.randomUUID().toString().replace("-", ""));
    }
}
