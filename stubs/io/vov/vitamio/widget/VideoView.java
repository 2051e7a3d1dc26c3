// Stand-in for the Vitamio player: Android's VideoView.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import io.vov.vitamio.MediaPlayer;

/**
 * Wraps Android's player anew for each prepared callback.
 */
public class VideoView extends android.widget.VideoView {
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(mediaPlayer -> listener.onPrepared(new MediaPlayer(mediaPlayer)));
    }
}
