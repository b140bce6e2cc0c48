// Stand-in for the vivo ad SDK, which cannot be had here: plain, it lets the app's code run.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoFloaticonAd {
    private static final int ICON_SIZE = 120;
    private final AdParams params;
    private final UnifiedVivoFloaticonListener listener;
    private View icon;

    public UnifiedVivoFloaticonAd(Activity activity, AdParams params, UnifiedVivoFloaticonListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().answerLoad(params, listener::onAdReady, listener::onAdFailed);
    }

    /** Shows a plain square at x, y of the activity's content. */
    public void showAd(Activity activity, int x, int y) {
        icon = new View(activity);
        icon.setBackgroundColor(Color.YELLOW);
        icon.setX(x);
        icon.setY(y);
        activity.addContentView(icon, new FrameLayout.LayoutParams(ICON_SIZE, ICON_SIZE));
        listener.onAdShow();
    }

    public void destroy() {
        if (icon != null && icon.getParent() != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
    }
}
