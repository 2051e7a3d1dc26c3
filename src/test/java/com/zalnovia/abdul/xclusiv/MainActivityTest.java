/*
 * Robolectric tests that launch MainActivity with or without a network and check what it shows:
 * the title and stream-link text, the buffering toast, stream URI and playback, the shrunk video
 * area and warning when offline, and the warning and log entry when setting the video URI throws.
 * Every test goes through launch, which fixes the connectivity state and sends a sticky
 * connectivity broadcast before the activity is built.
 */
package com.zalnovia.abdul.xclusiv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import android.view.ViewGroup;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Offline clears the active network info; online keeps Robolectric's default connected
     * network. setup() runs the activity through create, start and resume.
     */
    private MainActivity launch(boolean online) {
        Context app = RuntimeEnvironment.getApplication();
        if (!online) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        // Being sticky, this broadcast is handed to any receiver registered for it during setup,
        // so the activity sees the chosen state at once.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsTitleAndLinkInPortraitOnly() {
        MainActivity activity = launch(true);
        assertEquals(activity.getString(R.string.TextViewTitle), text(activity, R.id.TextViewTitle));
        assertEquals("STREAM LINK : http://stream.example", text(activity, R.id.TextView2));
        // Qualifiers only reach activities built after the change, so a second launch is needed;
        // in landscape the link view is expected to be empty.
        RuntimeEnvironment.setQualifiers("land");
        assertEquals("", text(launch(true), R.id.TextView2));
    }

    @Test
    public void onlineLaunchBuffersAndPlaysWhenPrepared() {
        VideoView video = launch(true).findViewById(R.id.VideoView);
        assertEquals("BUFFERING... ", ShadowToast.getTextOfLatestToast());
        assertEquals("rtmp://203.0.113.74/tv/live", shadowOf(video).getVideoURIString());
        assertTrue(video.isFocused());
        // Robolectric prepares no media, so the activity's listener is called by hand with a new
        // player.
        shadowOf(video).getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        assertTrue(video.isPlaying());
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // The first activity is still alive, so exactly one receiver left means destroy
        // unregistered the second activity's receiver.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void offlineShrinksVideoAndWarns() {
        MainActivity activity = launch(false);
        ViewGroup.LayoutParams area = activity.findViewById(R.id.LinearVideo).getLayoutParams();
        assertEquals(100, area.width);
        assertEquals(100, area.height);
        assertEquals(activity.getString(R.string.network_missing), ShadowToast.getTextOfLatestToast());
        // reset restores the default connected network. The broadcast is delivered only once the
        // main looper idles, and width can change only if the same params object is edited in
        // place.
        ShadowConnectivityManager.reset();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, area.width);
    }

    /**
     * Any VideoView.setVideoURI call throws, to drive the activity's error path under the Config
     * below.
     */
    @Implements(VideoView.class)
    public static class FailingVideoView extends ShadowVideoView {
        @Implementation
        protected void setVideoURI(Uri uri) {
            throw new IllegalStateException("no server");
        }
    }

    @Test
    @Config(shadows = FailingVideoView.class)
    public void playerErrorWarnsAndLogs() {
        MainActivity activity = launch(true);
        assertEquals(activity.getString(R.string.server_missing), ShadowToast.getTextOfLatestToast());
        assertEquals("no server", ShadowLog.getLogsForTag("Error").get(0).msg);
    }
}
