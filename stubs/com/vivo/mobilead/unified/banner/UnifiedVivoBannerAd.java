// Stand-in for the vivo ad SDK, which cannot be had here: plain, it lets the app's code run.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {
    private static final int BANNER_HEIGHT = 150;
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** A ready hands over a plain grey strip as the banner's view. */
    public void loadAd() {
        VivoAdManager.getInstance().answerLoad(params, () -> {
            View view = new View(activity);
            view.setBackgroundColor(Color.GRAY);
            view.setMinimumHeight(BANNER_HEIGHT);
            listener.onAdReady(view);
        }, listener::onAdFailed);
    }

    public void destroy() {
    }
}
