// Stand-in for the Vitamio player: always ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        // Always true here; real Vitamio reports whether its native libraries are ready.
        return true;
    }
}
