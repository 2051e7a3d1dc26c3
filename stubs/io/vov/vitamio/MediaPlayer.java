// Stand-in for the Vitamio player: wraps Android's MediaPlayer.
package io.vov.vitamio;

import android.media.PlaybackParams;

/**
 * Sets speed on the wrapped Android player through PlaybackParams.
 */
public class MediaPlayer {
    private final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    public void setPlaybackSpeed(float speed) {
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }
}
