/*
 * Plays one live stream in a Vitamio VideoView and starts or resizes it each time the system
 * reports a connectivity change. onCreate builds the layout and registers an inner receiver only
 * when Vitamio reports itself initialized. Each broadcast calls MyTV, which checks the active
 * network and then either expands the video area and loads the URL, or shrinks the area and shows
 * a notice. onDestroy unregisters the receiver only if it was created.
 */
package com.zalnovia.abdul.xclusiv;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class MainActivity extends Activity {

    // Set your stream link here
    private final String VIDEO_URL = "rtmp://203.0.113.74/tv/live";

    // Set your marquee link here
    private final String LINK2 = "STREAM LINK : http://stream.example";

    private VideoView videoview;
    private LinearLayout mVideoLayout;
    private MediaController mMC;
    /**
     * Stays null when Vitamio is not initialized, which is why onDestroy checks it.
     */
    private WifiReceiver wfR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// Check for Vitamio
        if (Vitamio.isInitialized(this)) {

            setContentView(R.layout.activity_main);
// Check device orientation
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                // These two views are filled only in portrait and skipped in any other
                // orientation.
                TextView Title = findViewById(R.id.TextViewTitle);
                TextView link2 = findViewById(R.id.TextView2);

// Display Channel Name
                Title.setText(R.string.TextViewTitle);

// Set link text
                link2.setText(LINK2);
            }

// Call main initializations
            videoview = findViewById(R.id.VideoView);
            mVideoLayout = findViewById(R.id.LinearVideo);

// Network listener starts the stream on connectivity change
            wfR = new WifiReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // Nothing else calls MyTV, so no stream loads until a connectivity broadcast arrives.
            registerReceiver(wfR, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wfR != null) unregisterReceiver(wfR);
    }

    private void MyTV() {
        if(checkInternet()){
            Toast.makeText(this,"BUFFERING... ",Toast.LENGTH_LONG).show();
            // The existing layout params are changed in place, and requestLayout is needed for the
            // new size to take effect.
            mVideoLayout.getLayoutParams().height=LinearLayout.LayoutParams.MATCH_PARENT;
            mVideoLayout.getLayoutParams().width=LinearLayout.LayoutParams.MATCH_PARENT;
            mVideoLayout.requestLayout();

// Compatible with internal Media Controller
            try {
									// Every broadcast builds a new controller and sets the URI
									// again, so repeated changes reload the stream.
									mMC = new MediaController(this);
                  mMC.setAnchorView(videoview);
                  Uri video = Uri.parse(VIDEO_URL);
                  videoview.setMediaController(mMC);
									videoview.setVideoURI(video);
            } catch (Exception e) {
                   Toast.makeText(this,R.string.server_missing,Toast.LENGTH_LONG).show();
                   Log.e("Error", e.getMessage());
									 e.printStackTrace();
            }
            videoview.requestFocus();
            // Playback begins only once the player reports it is prepared, at normal speed 1.0.
            videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setPlaybackSpeed(1.0f);
                    videoview.start();
                }

            });
        } else {
// Shrink the video area to 100dp when offline
            int HEIGHT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
            int WIDTH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
            mVideoLayout.getLayoutParams().height=HEIGHT;
            mVideoLayout.getLayoutParams().width=WIDTH;
            mVideoLayout.requestLayout();
            Toast.makeText(this, R.string.network_missing,Toast.LENGTH_LONG).show();
        }
    }


    private boolean checkInternet(){
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // This is also true while the network is still connecting, so loading may begin before the
        // link is fully up.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context c, Intent i) {
            // A receiver registered through the activity runs here on the main thread, so MyTV can
            // change views directly.
            MyTV();
        }

    }

}
