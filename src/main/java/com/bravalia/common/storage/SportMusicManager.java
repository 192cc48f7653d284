/*
 * Persists the chosen sport album's id and cover under two fixed cache keys, with each getter
 * returning what its matching save method stored.
 */
package com.bravalia.common.storage;

public class SportMusicManager {
    private static final String KEY_ALBUM_ID = "key_sport_album_id";
    private static final String KEY_ALBUM_COVER = "key_sport_album_cover";

    public static void saveAlbumId(long id) {
        CacheManager.INSTANCE.saveLong(KEY_ALBUM_ID, id);
    }

    public static long getAlbumId() {
        return CacheManager.INSTANCE.getLong(KEY_ALBUM_ID);
    }

    public static void saveAlbumCover(String cover) {
        CacheManager.INSTANCE.saveString(KEY_ALBUM_COVER, cover);
    }

    public static String getAlbumCover() {
        return CacheManager.INSTANCE.getString(KEY_ALBUM_COVER);
    }

}
