/*
 * Starts the game screen: hands itself to JSBridge, puts up the splash dialog and records in
 * shared preferences whether this start came through the game center link. It also opens the
 * privacy and user agreement pages in whatever app handles a VIEW intent for their URLs.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class MainActivity extends Activity {
    /**
     * The privilege_start_uri that game2Center hands the game center; a start through it comes
     * from the center.
     */
    private static final Uri GAME_CENTER_URI = Uri.parse("game://fakegame.game.com");
    /**
     * Static, so each new onCreate replaces the dialog held here.
     */
    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.setActivty(this);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        Uri data = getIntent().getData();
        boolean fromGameCenter = data != null && GAME_CENTER_URI.getScheme().equals(data.getScheme())
                && GAME_CENTER_URI.getHost().equals(data.getHost());
        // Read back by JSBridge.checkStartFromGameCenter1.
        getSharedPreferences("fromGameCenter", Context.MODE_PRIVATE).edit()
                .putBoolean("fromGameCenter", fromGameCenter).apply();
    }

    public void jumpToPrivacy() {
        openUrl(R.string.privacy_url);
    }

    public void jumpToUserAgree() {
        openUrl(R.string.user_agree_url);
    }

    /**
     * The URL comes from a string resource, so the pages can change without code.
     */
    private void openUrl(int urlId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(urlId)));
        startActivity(intent);
    }
}
