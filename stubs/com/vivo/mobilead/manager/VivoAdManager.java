// Stand-in for the vivo ad SDK, which cannot be had here: plain, it lets the app's code run.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.function.Consumer;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String mediaId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId) {
        this.mediaId = mediaId;
    }

    public void enableHotSplash(Application application, String posId, int orientation) {
    }

    public void repairNavigationBar(boolean repair) {
    }

    /**
     * The stand-in's own: answers an ad's load on the main thread, posted. It is ready when init
     * had a non-empty id and the ad has a pos id.
     */
    public void answerLoad(AdParams params, Runnable ready, Consumer<VivoAdError> failed) {
        final VivoAdError error = mediaId == null || mediaId.isEmpty() ? new VivoAdError(4001, "ad SDK not initialised")
                : params.getPositionId().isEmpty() ? new VivoAdError(4002, "empty pos id") : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                ready.run();
            } else {
                failed.accept(error);
            }
        });
    }
}
