/*
 * Stand-in for DKPlayer's IjkPlayer module (player-ijk, not served by Maven Central, and a native
 * decoder): the factory the app installs hands out the served dkplayer-java Android MediaPlayer
 * backend, which plays the same URLs.
 */
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
