// Stand-in for the Vitamio player: nothing native to unpack here, so it is ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
