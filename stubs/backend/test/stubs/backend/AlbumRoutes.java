/*
 * Stand-in backend routes of the photo dial (stubs/backend): its styles (data/album_styles.json)
 * and the new screen's colours and styles (data/album_gallery.json).
 */
package stubs.backend;

final class AlbumRoutes {

    private AlbumRoutes() {
    }

    static void register(BackendServer s) {
        s.on("GET", "auth/dialMarketScreen/getdeafultdials", r -> s.dataList("album_styles.json"));
        s.on("GET", "galleryDial/listStyle", r -> s.data("album_gallery.json"));
    }
}
