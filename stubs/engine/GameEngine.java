// Stand-in for the game engine that runs the game's JavaScript, which cannot be had here: it only
// logs each script under its own tag.
package engine;

import android.util.Log;

public class GameEngine {
    public static final String TAG = "GameEngine";

    public static void runJS(String script) {
        Log.i(TAG, script);
    }
}
